/*
 * Three membership states with fixed codes 0 to 2, sent to the server as their names and read back
 * by name.
 */
package com.dratarel.wsmodule.models.friendservice;

public enum FriendsMembershipStatus {

    ENABLED(0),
    DISABLED(1),
    DENIED(2);

    private FriendsMembershipStatus(int c){
        this.code = c;
    }

    private int code;
    public int getCode(){ return code; };

    /**
     * Exact, case-sensitive match on the constant names: "enabled" or any other text returns null,
     * and a null s throws NullPointerException.
     */
    public static FriendsMembershipStatus fromString(String s) {

        if (s.equals("ENABLED")) {
            return ENABLED;
        } else if (s.equals("DISABLED")) {
            return DISABLED;
        } else if (s.equals("DENIED")) {
            return DENIED;
        }

        return null;
    }
}
