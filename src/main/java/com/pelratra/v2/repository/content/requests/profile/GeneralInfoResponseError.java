/*
 * Holds three public string fields, code, message and type, with no behaviour of its own.
 */
package com.pelratra.v2.repository.content.requests.profile;

public class GeneralInfoResponseError {
    public String code;
    public String message;
    public String type;
}
