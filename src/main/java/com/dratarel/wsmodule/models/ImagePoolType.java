package com.dratarel.wsmodule.models;

/**
 * The image pool an image id belongs to; getValue is the pool parameter of the image URL.
 */
public enum ImagePoolType {
    APP_BANNER,
    COUPON,
    LINK_STRUCTURE,
    RETAILER_OFFER,
    RETAILER_TEASER;

    public String getValue() {
        return name();
    }
}
