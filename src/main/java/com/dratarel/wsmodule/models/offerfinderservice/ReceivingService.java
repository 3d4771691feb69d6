package com.dratarel.wsmodule.models.offerfinderservice;

/**
 * The channel an offer was recommended through (notifyOfferRecommended), as the app's sharing
 * offers them.
 */
public enum ReceivingService {
    EMAIL,
    FACEBOOK,
    TWITTER
}
