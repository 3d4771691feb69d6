/*
 * Lists the loyalty providers, each with an int code equal to its position from 0 to 6, and maps a
 * text name back to a constant.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum LoyaltyProvider
{
    CARD_N_MORE(0),
    EDEKA(1),
    GERMANY_CARD(2),
    KELLER_WARTH(3),
    MIGROS(4),
    NETTO(5),
    VALUEPHONE(6);

    private int code;

    LoyaltyProvider(int c)
    {
        code = c;
    }

    public int getCode()
    {
        return code;
    }

    /**
     * Matches the exact, case-sensitive constant name, so "edeka" gives null. Any unmatched text
     * gives null, and a null text throws NullPointerException.
     */
    public static LoyaltyProvider fromString(String text)
    {
        if (text.equals("CARD_N_MORE"))
            return LoyaltyProvider.CARD_N_MORE;
        if (text.equals("EDEKA"))
            return LoyaltyProvider.EDEKA;
        if (text.equals("GERMANY_CARD"))
            return LoyaltyProvider.GERMANY_CARD;
        if (text.equals("KELLER_WARTH"))
            return LoyaltyProvider.KELLER_WARTH;
        if (text.equals("MIGROS"))
            return LoyaltyProvider.MIGROS;
        if (text.equals("NETTO"))
            return LoyaltyProvider.NETTO;
        if (text.equals("VALUEPHONE"))
            return LoyaltyProvider.VALUEPHONE;
        return null;
    }

}
