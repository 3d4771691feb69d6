/*
 * Enumerates three registration states with string values equal to their names and converts such
 * strings back to a state.
 */
package com.dratarel.modelmodule.state;

import com.dratarel.modelmodule.util.StringUtils;

public enum RegistrationState {
    ANONYMOUS("ANONYMOUS"),
    REGISTERED("REGISTERED"),
    NOT_REGISTERED("NOT_REGISTERED");

    private String value;

    RegistrationState(String val) {
        this.value = val;
    }

    public String getValue() {
        return value;
    }

    /**
     * Tests the input against each value in turn. An unmatched string gives null rather than an
     * exception, so callers need a null check before use.
     */
    public static RegistrationState fromValue(String value){
        if (StringUtils.equalsSafe(value, RegistrationState.ANONYMOUS.value))
            return RegistrationState.ANONYMOUS;
        else if (StringUtils.equalsSafe(value, RegistrationState.REGISTERED.value))
            return RegistrationState.REGISTERED;
        else if (StringUtils.equalsSafe(value, RegistrationState.NOT_REGISTERED.value))
            return RegistrationState.NOT_REGISTERED;

        return null;
    }
}
