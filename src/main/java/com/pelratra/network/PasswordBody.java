/*
 * Wraps one customer identifier that is sent as the body of MinervaService.getPassword; the field
 * is package-private as well as reachable through its getter and setter.
 */
package com.pelratra.network;

public class PasswordBody {
    String ottCustomerId;

    public PasswordBody(String ottCustomerId) {
        this.ottCustomerId = ottCustomerId;
    }

    public String getOttCustomerId() {
        return ottCustomerId;
    }

    public void setOttCustomerId(String ottCustomerId) {
        this.ottCustomerId = ottCustomerId;
    }
}
