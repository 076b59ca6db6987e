/*
 * Pairs a data part with an error part in two public fields, each null until assigned.
 */
package com.pelratra.v2.repository.content.requests.profile;

public class GeneralInfoResponse {
    public GeneralInfoResponseData data;
    public GeneralInfoResponseError error;
}
