/*
 * Shared constants for intents and activity results: string keys for shared-element transitions
 * and for offer and coupon adapter positions, and int request and result codes for the
 * registration flow. Each string key's value equals its own name.
 */
package com.dratarel.telekomshopapp.model.utils;

public class IntentKeys {

    // SharedElements
    public static final String SHARED_ELEMENT_FOR_OFFERS = "SHARED_ELEMENT_FOR_OFFERS";
    public static final String SHARED_ELEMENT_FOR_COUPONS = "SHARED_ELEMENT_FOR_COUPONS";

    // RegisterLogin
    public static final int REGISTRATION_REQUEST = 100;
    public static final int REGISTRATION_SUCCESS = 101;
    public static final int REGISTRATION_FAILURE = 102;

    // AdapterPosition
    public static final String STARTING_OFFER_POSITION = "STARTING_OFFER_POSITION";
    public static final String CURRENT_OFFER_POSITION = "CURRENT_OFFER_POSITION";
    public static final String STARTING_COUPON_POSITION = "STARTING_COUPON_POSITION";
    public static final String CURRENT_COUPON_POSITION = "CURRENT_COUPON_POSITION";
}
