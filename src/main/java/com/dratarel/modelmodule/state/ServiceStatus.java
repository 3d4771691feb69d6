/*
 * Enumerates four service states, each with an integer code from 0 to 3 in declaration order, and
 * looks states up by name.
 */
package com.dratarel.modelmodule.state;

import com.dratarel.modelmodule.util.StringUtils;

public enum ServiceStatus {
    NOT_AVAILABLE(0), PRE_PENDING(1), PENDING(2), ENABLED(3);

    int code;

    ServiceStatus(int val) {
        this.code = val;
    }

    /**
     * Matching uses name(), so the numeric code plays no part. The string "ENABLED" yields
     * ENABLED, while any string that matches no name returns null.
     */
    public static ServiceStatus fromValue(String value){
        if (StringUtils.equalsSafe(value, ServiceStatus.NOT_AVAILABLE.name()))
            return ServiceStatus.NOT_AVAILABLE;
        else if (StringUtils.equalsSafe(value, ServiceStatus.PRE_PENDING.name()))
            return ServiceStatus.PRE_PENDING;
        else if (StringUtils.equalsSafe(value, ServiceStatus.PENDING.name()))
            return ServiceStatus.PENDING;
        else if (StringUtils.equalsSafe(value, ServiceStatus.ENABLED.name())) {
            return ServiceStatus.ENABLED;
        }

        return null;
    }
}
