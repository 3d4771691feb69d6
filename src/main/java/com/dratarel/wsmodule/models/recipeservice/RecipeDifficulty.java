/*
 * Three recipe difficulty levels, each paired with a fixed integer code.
 */
package com.dratarel.wsmodule.models.recipeservice;

public enum RecipeDifficulty {
    EASY(0), NORMAL(1), HARD(2);
    private int code;

    RecipeDifficulty(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Exact, case-sensitive name match, so "easy" returns null; null input throws
     * NullPointerException.
     */
    public static RecipeDifficulty fromString(String s) {
        if (s.equals("EASY")) return EASY;
        if (s.equals("NORMAL")) return NORMAL;
        if (s.equals("HARD")) return HARD;
        return null;
    }
}
