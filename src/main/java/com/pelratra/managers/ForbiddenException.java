/*
 * Checked exception with no fields or message of its own.
 */
package com.pelratra.managers;

public class ForbiddenException extends Exception {
}
