/*
 * Names three PIN padding modes, each with a fixed integer code from 0 to 2, and maps their exact
 * constant names back to values.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public enum PaddingMode {
    NO_PADDING(0), PADDING_5(1), PADDING_7(2);
    
    private int code;
    
    private PaddingMode(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return this.code;
    }
    
    /**
     * Matching is case-sensitive, so "padding_5", null or any other text returns null.
     */
    public static PaddingMode fromString(String value) {
        if ("NO_PADDING".equals(value)) {
            return NO_PADDING;
        } else if ("PADDING_5".equals(value)) {
            return PADDING_5;
        } else if ("PADDING_7".equals(value)) {
            return PADDING_7;
        }
        
        return null;
    }
}
