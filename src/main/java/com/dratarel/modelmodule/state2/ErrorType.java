/*
 * Connection error kinds, each tagged with a private integer code.
 */
package com.dratarel.modelmodule.state2;

public enum ErrorType {

    OFFLINE(0),
    CONNECTION_ERROR(1),
    AUTHENICATION_FAILED(2);


    private int code;

    ErrorType(int code) {
        this.code = code;
    }
}
