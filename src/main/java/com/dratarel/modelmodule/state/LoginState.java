/*
 * Enumerates three login states, each with a string value equal to its name, and maps such strings
 * back to a state.
 */
package com.dratarel.modelmodule.state;

import com.dratarel.modelmodule.util.StringUtils;

public enum LoginState {
    ANONYMOUS("ANONYMOUS"),
    REGISTERED("REGISTERED"),
    REGISTERED_PIN_SET("REGISTERED_PIN_SET");

    private String value;

    LoginState(String val) {
        this.value = val;
    }

    public String getValue() {
        return value;
    }

    /**
     * Checks the input against each constant's value in declaration order with equalsSafe. A
     * string that matches none returns null, where valueOf would throw, so callers must handle
     * null.
     */
    public static LoginState fromValue(String value){
       if (StringUtils.equalsSafe(value, LoginState.ANONYMOUS.value))
           return LoginState.ANONYMOUS;
       else if (StringUtils.equalsSafe(value, LoginState.REGISTERED.value))
           return LoginState.REGISTERED;
        else if (StringUtils.equalsSafe(value, LoginState.REGISTERED_PIN_SET.value))
            return LoginState.REGISTERED_PIN_SET;

        return null;
    }
}
