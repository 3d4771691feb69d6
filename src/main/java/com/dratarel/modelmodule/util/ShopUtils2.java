package com.dratarel.modelmodule.util;

import com.dratarel.wsmodule.models.Capability;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public class ShopUtils2 {

    public static String formatAddress(RetailerShop shop) {
        // The shop must be non-null. Because this is string concatenation, a null location or
        // street appears as the text "null".
        return shop.getLocation() + ", " + shop.getStreet();
    }

    // Checks if the specified shop has the 'Getränkemarkt' capability
    public static boolean hasBeverageMarketCapability(RetailerShop shop) {
        if (shop != null && shop.getCapabilities() != null) {
            for (Capability capability : shop.getCapabilities()) {
                // The name only has to contain the ASCII spelling "Getraenkemarkt". The
                // description must equal "true" exactly, so "TRUE" or "yes" do not count.
                if (capability.getName().contains("Getraenkemarkt")
                        && capability.getDescription() != null
                        && capability.getDescription().equals("true")) {
                    return true;
                }
            }
        }
        return false;
    }
}
