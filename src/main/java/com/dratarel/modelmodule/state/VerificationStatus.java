/*
 * Enumerates four verification states with integer codes 0 to 3 and looks them up by constant
 * name. The codes differ from ServiceStatus: ENABLED is 0 here but 3 there.
 */
package com.dratarel.modelmodule.state;

import com.dratarel.modelmodule.util.StringUtils;

public enum VerificationStatus {
     ENABLED(0), PENDING(1), REGISTERED_NOT_VERIFIED(2), REGISTRATION_VERIFICATION_STARTED(3);
    int code;
    VerificationStatus(int val) {
        this.code = val;
    }

    /**
     * Compares the input with each constant's name() in declaration order. Anything unmatched,
     * such as a code passed as text, returns null instead of throwing.
     */
    public static VerificationStatus fromValue(String value){
        if (StringUtils.equalsSafe(value, VerificationStatus.ENABLED.name()))
            return VerificationStatus.ENABLED;
        else if (StringUtils.equalsSafe(value, VerificationStatus.PENDING.name()))
            return VerificationStatus.PENDING;
        else if (StringUtils.equalsSafe(value, VerificationStatus.REGISTERED_NOT_VERIFIED.name()))
            return VerificationStatus.REGISTERED_NOT_VERIFIED;
        else if (StringUtils.equalsSafe(value, VerificationStatus.REGISTRATION_VERIFICATION_STARTED.name()))
            return VerificationStatus.REGISTRATION_VERIFICATION_STARTED;

        return null;
    }
}
