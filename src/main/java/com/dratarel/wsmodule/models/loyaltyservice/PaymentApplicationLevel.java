/*
 * Two levels, LOYALTY with code 0 and PAYMENT with code 1. fromString matches the exact,
 * case-sensitive name and returns null for anything else.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum PaymentApplicationLevel
{
    LOYALTY(0),
    PAYMENT(1);

    private int code;

    PaymentApplicationLevel(int c)
    {
        code = c;
    }

    public int getCode()
    {
        return code;
    }

    public static PaymentApplicationLevel fromString(String text)
    {
        if (text.equals("LOYALTY"))
            return PaymentApplicationLevel.LOYALTY;
        if (text.equals("PAYMENT"))
            return PaymentApplicationLevel.PAYMENT;
        return null;
    }

}
