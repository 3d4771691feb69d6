/*
 * Resets session state by clearing the retailer country session held by its singleton accessor.
 */
package com.dratarel.modelmodule.session;

import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;

public abstract class SessionBootstrap {

    /**
     * Refreshes the retailer country session singleton.
     */
    public static void refresh() {
        RetailerCountrySession.getInstance().clearInstance();
    }

}
