/*
 * Wraps one String; the no-argument constructor leaves the value null.
 */
package com.dratarel.telekomshopapp.model.event;

public class StringValue {
    private String value = null;

    public StringValue() {
    }

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
