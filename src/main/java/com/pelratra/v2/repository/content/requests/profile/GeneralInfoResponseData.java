/*
 * Holds a message string and a Payload in public fields, both null until set.
 */
package com.pelratra.v2.repository.content.requests.profile;

public class GeneralInfoResponseData {
    public String message;
    public Payload payload;

}
