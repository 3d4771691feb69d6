/*
 * Lists loyalty assignment types with numeric codes, plus a lookup from constant name to constant.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

/**
 * Loyalty assignment type enum for LoyaltyService.
 */
public enum LoyaltyAssignmentType
{
    RECEIPT(0),
    DISTRIBUTION(1),
    STARTING_POINTS(2);

    private int code;

    LoyaltyAssignmentType(int code)
    {
        this.code = code;
    }

    public int getCode() { return this.code; }

    public static LoyaltyAssignmentType fromString(String value)
    {
        // A switch on a null String throws NullPointerException. Unmatched or differently cased
        // text, such as receipt, returns null.
        switch (value)
        {
            case "RECEIPT":
                return RECEIPT;
            case "DISTRIBUTION":
                return DISTRIBUTION;
            case "STARTING_POINTS":
                return STARTING_POINTS;
            default:
                return null;
        }
    }
}
