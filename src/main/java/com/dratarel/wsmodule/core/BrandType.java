/*
 * Maps a fixed set of brand names to enum constants that each carry an integer code, and
 * fromString turns an exact brand name back into its constant.
 */
package com.dratarel.wsmodule.core;

enum BrandType {

    VALUEPHONE(0), NETTO(1), KELLER_WARTH(2), EDEKA(3), MIGROS(4), SAPAM(5), TSG(6), ROSSMANN(7), MPREIS(8), PAYSMART(9), PAYSMART_MERCHANT(10),
    MARKTKAUF(11), KUNDL(12), GK(13), SAMPLE_US(14), SAMPLE_DE(15), LIDL(16);

    /**
     * Holds the code given to the constructor; for every constant it equals the declaration
     * position, from VALUEPHONE 0 to LIDL 16.
     */
    private int code = 0;

    private BrandType(int code){
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }

    /**
     * Matches the exact, case-sensitive constant name and returns null for anything else, e.g.
     * "LIDL" gives LIDL but "lidl" gives null; code must be non-null.
     */
    public static BrandType fromString(String code){
        return code.equals("VALUEPHONE") ? BrandType.VALUEPHONE : code.equals("NETTO") ? BrandType.NETTO : code.equals("KELLER_WARTH") ?
                BrandType.KELLER_WARTH : code.equals("EDEKA") ? BrandType.EDEKA : code.equals("MIGROS") ? BrandType.MIGROS : code.equals("SAPAM") ? BrandType.SAPAM : code.equals("TSG") ?
                BrandType.TSG : code.equals("ROSSMANN") ? BrandType.ROSSMANN : code.equals("MPREIS") ? BrandType.MPREIS : code.equals("PAYSMART") ? BrandType.PAYSMART :
                code.equals("PAYSMART_MERCHANT") ? BrandType.PAYSMART_MERCHANT : code.equals("MARKTKAUF") ? BrandType.MARKTKAUF : code.equals("KUNDL") ? BrandType.KUNDL :
                code.equals("GK") ? BrandType.GK : code.equals("SAMPLE_US") ? BrandType.SAMPLE_US : code.equals("SAMPLE_DE") ? BrandType.SAMPLE_DE : code.equals("LIDL") ? BrandType.LIDL : null;
    }
}
