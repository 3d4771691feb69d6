/*
 * Lists the kinds of deep link targets as enum constants, each storing its own name as text.
 * fromString turns incoming text back into a constant by exact, case-sensitive match and returns
 * null for anything unknown. parseKeyValuePairs is a separate helper that splits a string into a
 * map using two literal separators, one between entries and one between each key and its value.
 */
package com.dratarel.modelmodule.contenttype;

import android.text.TextUtils;

import com.dratarel.modelmodule.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public enum DeepLinkType {

    COUPON("COUPON"),
    OFFER("OFFER"),
    RECIPE("RECIPE"),
    GIFTCERTIFICATE("GIFTCERTIFICATE"),
    NEWS("NEWS"),
    CONTENT("CONTENT"),
    CAMPAIGN_COUPON("CAMPAIGN_COUPON"),
    CAMPAIGN_GIFTCERTIFICATE("CAMPAIGN_GIFTCERTIFICATE"),
    COUPON_LIST("COUPON_LIST"),
    GIFTCERTIFICATE_LIST("GIFTCERTIFICATE_LIST"),
    CAMPAIGN_COUPON_LIST("CAMPAIGN_COUPON_LIST"),
    CAMPAIGN_GIFTCERTIFICATE_LIST("CAMPAIGN_GIFTCERTIFICATE_LIST"),
    OFFER_LIST("OFFER_LIST"),
    RECIPE_LIST("RECIPE_LIST"),
    NEWS_LIST("NEWS_LIST"),
    STAMPCARD("STAMPCARD"),
    STAMPCARD_LIST("STAMPCARD_LIST"),
    RECEIPT("RECEIPT"),
    RECEIPT_LIST("RECEIPT_LIST"),
    CUSTOM_ENTRY("CUSTOM_ENTRY"),
    POINTS("POINTS"),
    BITPLACE("BITPLACE");


    /**
     * Always equals the constant's own name, because each constant passes its own name to the
     * constructor.
     */
    String value;

    private DeepLinkType(String value) {
        this.value = value;
    }

    /**
     * Matches only the exact upper-case spelling, so "COUPON" gives COUPON while "coupon" or "
     * COUPON" reach the final return null. Text that StringUtils.hasText rejects skips the switch
     * and also yields null.
     */
    public static DeepLinkType fromString(String text) {
        if (StringUtils.hasText(text)) {

            switch (text) {
                case "COUPON":
                    return COUPON;

                case "OFFER":
                    return OFFER;

                case "RECIPE":
                    return RECIPE;

                case "GIFTCERTIFICATE":
                    return GIFTCERTIFICATE;

                case "NEWS":
                    return NEWS;

                case "CONTENT":
                    return CONTENT;

                case "CAMPAIGN_COUPON":
                    return CAMPAIGN_COUPON;

                case "CAMPAIGN_GIFTCERTIFICATE":
                    return CAMPAIGN_GIFTCERTIFICATE;

                case "COUPON_LIST":
                    return COUPON_LIST;

                case "GIFTCERTIFICATE_LIST":
                    return GIFTCERTIFICATE_LIST;

                case "CAMPAIGN_COUPON_LIST":
                    return CAMPAIGN_COUPON_LIST;

                case "CAMPAIGN_GIFTCERTIFICATE_LIST":
                    return CAMPAIGN_GIFTCERTIFICATE_LIST;

                case "OFFER_LIST":
                    return OFFER_LIST;

                case "RECIPE_LIST":
                    return RECIPE_LIST;

                case "NEWS_LIST":
                    return NEWS_LIST;

                case "STAMPCARD":
                    return STAMPCARD;

                case "STAMPCARD_LIST":
                    return STAMPCARD_LIST;

                case "RECEIPT":
                    return RECEIPT;
                case "RECEIPT_LIST":
                    return RECEIPT_LIST;

                case "CUSTOM_ENTRY":
                    return CUSTOM_ENTRY;

                case "POINTS":
                    return POINTS;

                case "BITPLACE":
                    return BITPLACE;

            }
        }
        // Reached both for rejected input and for text that matches no case, so callers cannot
        // tell these apart.
        return null;
    }


    /**
     * Example: text "a=1&b=2&c" with separators "&" and "=" gives {a=1, b=2}; "c" has no key
     * separator and is skipped. Pattern.quote makes both separators literal, so "|" or "." are not
     * read as regex syntax. Leading empty pieces such as the one from "&a=1" are skipped by the
     * isEmpty check. Repeated keys keep the last value.
     */
    public static Map<String,String> parseKeyValuePairs(String text,String betweenKeyValues, String keyFromValue){
        Map<String,String> values = new HashMap<>();

        for(String entry : text.split(Pattern.quote(betweenKeyValues))){
            if(!TextUtils.isEmpty(entry) && entry.contains(keyFromValue)){
                // Limit -1 keeps trailing empty strings, so "a=" yields kv = ["a", ""] and kv[1]
                // exists. In "a=1=2" only "1" is stored, because later parts are ignored.
                String[] kv = entry.split(Pattern.quote(keyFromValue), -1);
                values.put(kv[0],kv[1]);
            }
        }
        return values;
    }
}
