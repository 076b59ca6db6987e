/*
 * Four public string fields; the amounts and balance are kept as text, not as numbers.
 */
package com.pelratra.v2.repository.content.requests.profile;

public class Payload {
    public String bonusAmount;
    public String currency;
    public String currentBalance;
    public String recomAmountToPay;
}
