/*
 * Enumerates three prompt frequencies, each holding a string equal to its constant name, and turns
 * such a string back into a constant.
 */
package com.dratarel.modelmodule.state;

import com.dratarel.modelmodule.util.StringUtils;

public enum PromptFrequency {
    NEVER("NEVER"),
    SHOW_AFTER_TWO_WEEKS("SHOW_AFTER_TWO_WEEKS"),
    SHOW_AFTER_THREEE_MONTHS("SHOW_AFTER_THREEE_MONTHS");

    private final String value;

    PromptFrequency(String text) {
        this.value = text;
    }

    /**
     * Compares the input against the stored values, not name(), in declaration order. Any string
     * that matches none yields null instead of an exception, so the caller must check the result.
     */
    public static PromptFrequency fromValue(String value){
        if (StringUtils.equalsSafe(value, PromptFrequency.NEVER.value)) {
            return PromptFrequency.NEVER;
        } else if (StringUtils.equalsSafe(value, PromptFrequency.SHOW_AFTER_TWO_WEEKS.value)) {
            return PromptFrequency.SHOW_AFTER_TWO_WEEKS;
        } else if (StringUtils.equalsSafe(value, PromptFrequency.SHOW_AFTER_THREEE_MONTHS.value)) {
            return PromptFrequency.SHOW_AFTER_THREEE_MONTHS;
        }
        return null;
    }
}
