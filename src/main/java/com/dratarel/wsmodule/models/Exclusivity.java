/*
 * Three constants, NONE, FULL and WITH_COUPONS, with integer codes 0 to 2; fromString matches
 * exact, case-sensitive names and returns null for other text.
 */
package com.dratarel.wsmodule.models;

public enum Exclusivity {
    NONE (0),
    FULL (1),
    WITH_COUPONS(2);

    private int code;
    private Exclusivity (int code)
    {
        this.code=code;
    }

    public int getCode(){return code;}

    public static Exclusivity fromString(String value){
        if(value.equals("NONE"))
            return NONE;
        if(value.equals("FULL"))
            return FULL;
        if(value.equals("WITH_COUPONS"))
            return WITH_COUPONS;
        return null;
    }
}
