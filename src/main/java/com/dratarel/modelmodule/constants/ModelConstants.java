/*
 * Holds the app's shared constants as static finals: integer request and result codes, login
 * message fragments, and lists of barcode format names. The two format lists are built once by a
 * private helper and cannot be changed afterwards.
 */
package com.dratarel.modelmodule.constants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ModelConstants {

    public static final int DEFAULT_BANNER_ID = 888;
    public static final int POINTS_BANNER_ID = 999;

    // activity result request codes
    public static final int REQUEST_CHECK_SETTINGS = 1;
    public static final int REQUES_CODE_SETTINGS = 100;
    public static final int REQUEST_OPEN_POINTS_AFTER_USER_REG = 33;
    public static final int REQUEST_RETAILER_OFFER_GROUP_ID = 30;

    public static final int SHOPPINGLIST_FOR_SPEACH_REQUEST = 20;
    public static final int REQUEST_TAKE_FROM_ALBUM = 22;
    public static final int REQUEST_TAKE_PICTURE = 11;

    public static final int REQUEST_FOR_AVATAR_IMAGE_CROPPING = 40;
    /**
     * The result codes sit next to their request code, 40, so the cropping request and its two
     * outcomes use the consecutive values 40 to 42.
     */
    public static final int RESULT_SUCCESS_FOR_AVATAR_IMAGE_CROPPING = 41;
    public static final int RESULT_FAILURE_FOR_AVATAR_IMAGE_CROPPING = 42;

    public static final int REQUEST_FOR_IMAGE_SELECT = 7243;

    /**
     * These are short text fragments, not full messages. For example, "not found" and "Account
     * with username" are separate pieces.
     */
    public static final String LOGIN_LOGIN_FAILED = "Login failed";
    public static final String LOGIN_USER_IDENTIFY = "User identity";
    public static final String LOGIN_NOT_BEEN_ACTIVATED = "not been activated";
    public static final String LOGIN_LOCKED = "locked";
    public static final String LOGIN_IS_LOCKED = "is locked";
    public static final String LOGIN_INVALID_PASSWORD = "Invalid password";
    public static final String LOGIN_ACCOUNT_WITH_USERNAME = "Account with username";
    public static final String LOGIN_NOT_FOUND = "not found";


    /**
     * This list is a subset of APPSCANNER_CODES. It holds only the two EAN formats, in the same
     * order.
     */
    public static final Collection<String> EAN_SCANNER = unmodifiableListOf("EAN_8", "EAN_13");

    public static final Collection<String> APPSCANNER_CODES = unmodifiableListOf("EAN_8",
                    "EAN_13",
                    "QR_CODE",
                    "DATA_MATRIX");

    /**
     * Arrays.asList keeps the given order, and the unmodifiable wrapper makes add, remove and set
     * throw UnsupportedOperationException, so callers can share these lists without copying them.
     */
    private static List<String> unmodifiableListOf(String... values) {
        return Collections.unmodifiableList(Arrays.asList(values));
    }
}
