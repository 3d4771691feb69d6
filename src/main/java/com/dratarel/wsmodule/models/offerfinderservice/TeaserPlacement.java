/*
 * Enumerates the eight values of a teaser's place field, coded 0 to 7 in declaration order.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

public enum TeaserPlacement {
    ON_APPSTART (0),
    ON_COUPONS (1),
    ON_OFFERS (2),
    ON_STORES (3),
    ON_INDIVIDUAL_POINT (4),
    ON_RECIPES (5),
    ON_NEWS (6),
    ON_SCANNER(7);

    private int code;
    TeaserPlacement(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Compares the value against each constant name in turn, case-sensitively, so "on_news" or an
     * unknown name returns null. A null value throws NullPointerException from equals, and Teaser
     * passes only non-null text.
     */
    public static TeaserPlacement fromString(String value) {
        return (value.equals("ON_APPSTART") ? ON_APPSTART  : (
                value.equals("ON_COUPONS") ? ON_COUPONS  : (
                        value.equals("ON_OFFERS") ? ON_OFFERS  : (
                                value.equals("ON_STORES") ? ON_STORES  : (
                                        value.equals("ON_INDIVIDUAL_POINT") ? ON_INDIVIDUAL_POINT  : (
                                                value.equals("ON_RECIPES") ? ON_RECIPES  : (
                                                        value.equals("ON_NEWS") ? ON_NEWS  : (
                                                                value.equals("ON_SCANNER") ? ON_SCANNER  : null))))))));
    }


}
