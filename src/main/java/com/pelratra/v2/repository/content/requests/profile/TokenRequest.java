/*
 * Wraps one customer id string in a package-private field. The constructor sets it, and the setter
 * can replace it later.
 */
package com.pelratra.v2.repository.content.requests.profile;

public class TokenRequest {
    String ottCustomerId;

    public TokenRequest(String ottCustomerId) {
        this.ottCustomerId = ottCustomerId;
    }

    public String getOttCustomerId() {
        return ottCustomerId;
    }

    public void setOttCustomerId(String ottCustomerId) {
        this.ottCustomerId = ottCustomerId;
    }
}
