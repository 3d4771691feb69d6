/*
 * Static string helpers that tolerate null. hasText, isNullOrEmpty and isEmptyString differ only
 * in how they treat null, and none of them treats whitespace as empty.
 */
package com.dratarel.modelmodule.util;

import java.util.HashSet;
import java.util.Set;

public class StringUtils {
    public static final String EMPTY = "";

    public static boolean isNull(String str) {
        return str == null;
    }

    public static boolean isNotNull(String str) {
        return str != null;
    }

    public static boolean hasText(String str) {
        return str != null && !str.isEmpty();
    }

    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyString(String str) {
        return str != null && str.isEmpty();
    }

    /**
     * Two nulls are not equal here: if either argument is null the result is false.
     */
    public static boolean equalsSafe(String str1, String str2) {
        return str1 != null && str2 != null && str1.equals(str2);
    }

    /**
     * Collects aSelection's characters into a set, then scans aString from the left and returns
     * the first index holding any of them, or -1. For example, ("a-b", "_-") gives 1, and an empty
     * selection always gives -1.
     */
    public static int indexOfAnyChar(String aString, String aSelection) {
        int lIdx = 0;
        Set<Character> lSet = new HashSet<Character>();
        for (int i = 0; i < aSelection.length(); i++)
            lSet.add(aSelection.charAt(i));

        for (; lIdx < aString.length(); lIdx++) {
            if (lSet.contains(aString.charAt(lIdx))) {
                return lIdx;
            }
        }
        return -1;
    }

    public static String[] splitWhitespace(String aString) {
        String[] lResult = null;
        try {
            // Any failure, including a null argument, is swallowed and the method returns null.
            // Leading whitespace leaves an empty first element, so " a b" gives ["", "a", "b"].
            lResult = aString.split("\\s+");
        } catch (Exception e) {

        }

        return lResult;
    }

    /**
     * Replace the first character of the string with lowercase
     */
    public static String decapitalize(String aString) {
        String retValue = aString;
        if (StringUtils.isNotNull(aString) && aString.length() > 0) {
            char[] strCharArray = aString.toCharArray();
            strCharArray[0] = Character.toLowerCase(aString.toCharArray()[0]);
            retValue = new String(strCharArray);
        }
        return retValue;
    }


    /**
     * Capitalize the first character of each word in a string
     */
    public static String capitalizeWords(String aString) {
        StringBuffer sb = new StringBuffer();

        // Splits on single spaces only, so runs of spaces keep their width: "a  b" becomes "A  B".
        // A null argument throws.
        String[] splittedString = aString.split(" ");
        for (String subString : splittedString) {
            char[] cs = subString.trim().toCharArray();
            if (cs.length > 0) {
                cs[0] = Character.toUpperCase(cs[0]);
            }
            sb.append(String.valueOf(cs)).append(" ");
        }

        return sb.toString().trim();
    }


}
