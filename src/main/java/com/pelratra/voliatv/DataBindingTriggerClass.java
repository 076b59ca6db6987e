/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelratra.voliatv;

public class DataBindingTriggerClass {
}
