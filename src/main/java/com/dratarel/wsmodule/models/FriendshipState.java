/*
 * Five constants with codes 0 to 4, from REQUESTED to REQUESTING. fromString matches the exact
 * constant name, so "accepted" returns null, and a null argument throws NullPointerException from
 * value.equals.
 */
package com.dratarel.wsmodule.models;

public enum FriendshipState {
    REQUESTED (0),
    ACCEPTED (1),
    BLOCKED(2),
    DELETED(3),
    REQUESTING(4);

    private int code;
    private FriendshipState (int code)
    {
        this.code=code;
    }

    public int getCode(){return code;}

    public static FriendshipState fromString(String value){
        if(value.equals("REQUESTED"))
            return REQUESTED;
        if(value.equals("ACCEPTED"))
            return ACCEPTED;
        if(value.equals("BLOCKED"))
            return BLOCKED;
        if(value.equals("DELETED"))
            return DELETED;
        if(value.equals("REQUESTING"))
            return REQUESTING;
        return null;
    }
}
