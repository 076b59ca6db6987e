/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.pelratra.v2.repository.content.requests.currentsubtminfo;

public class Payload_$$ExternalSynthetic0 {
}
