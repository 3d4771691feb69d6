/*
 * Lists four login error kinds, each holding a string equal to its constant name.
 */
package com.dratarel.modelmodule.state;

public enum LoginErrorType {

     AUTHENTICATION_FAILED("AUTHENTICATION_FAILED"),
     UNACTIVATED_ACCOUNT("UNACTIVATED_ACCOUNT"),
     LOCKED_ACCOUNT("LOCKED_ACCOUNT"),
     EXPIRED_ACCOUNT("EXPIRED_ACCOUNT");

    private final String value;

    LoginErrorType(String text) {
        this.value = text;
    }


}
