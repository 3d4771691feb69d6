/*
 * Lists five conflict resolutions, each with a fixed integer code from 0 to 4 that getCode
 * returns, and maps their exact constant names back through fromString.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

public enum Solution {

    SERVER_ACTION   (0),
    MOBILE_ACTION   (1),
    MERGE           (2),
    RENAME          (3),
    SPLIT           (4);

    private int code;

    private Solution(int code){

        this.code=code;

    }

    public int getCode(){

        return code;

    }

    public static Solution fromString(String value) {

        // Matching is exact and case-sensitive: "MERGE" gives MERGE (code 2), while "merge" or
        // unknown text gives null. A null value throws NullPointerException.
        if (value.equals("SERVER_ACTION")) return SERVER_ACTION;
        else if (value.equals("MOBILE_ACTION")) return MOBILE_ACTION;
        else if (value.equals("MERGE")) return MERGE;
        else if (value.equals("RENAME")) return RENAME;
        else if (value.equals("SPLIT")) return SPLIT;

        return null;
    }

}
