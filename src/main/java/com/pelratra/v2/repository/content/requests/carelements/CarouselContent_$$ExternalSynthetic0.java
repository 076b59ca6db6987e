/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelratra.v2.repository.content.requests.carelements;

public class CarouselContent_$$ExternalSynthetic0 {

}
