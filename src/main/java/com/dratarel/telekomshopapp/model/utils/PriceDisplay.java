/*
 * Static helpers for showing prices and filtering lists. displayPrice writes a German-formatted
 * amount with its currency into a label, or hides the container when there is no price.
 * filterOfferItems keeps only the coupon and gift-certificate entries of a mixed list.
 */
package com.dratarel.telekomshopapp.model.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PriceDisplay {

    public static void displayPrice(String currency, BigDecimal price, LinearLayout container, TextView labelPrice) {
        if (price != null) {
            container.setVisibility(View.VISIBLE);
            // A "%" sign is appended directly and any other currency after a space. Examples: 10
            // with "%" gives "10%", and 1234.5 with "EUR" gives "1.234,5 EUR".
            if (StringUtils.equalsSafe(currency, "%")) {
                labelPrice.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(price) + currency);
            } else {
                labelPrice.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(price) + " " + currency);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public static ArrayList<CampaignItem> filterOfferItems(ArrayList<ListItem> items) {
        // Input order is kept. Entries of any other type are dropped, and only the two kept types
        // are cast to CampaignItem.
        ArrayList<CampaignItem> offers = new ArrayList<>();
        for (ListItem item : items) {
            if (item.getType() == CampaignItem.COUPON) {
                offers.add((CampaignItem) item);
            }
            if (item.getType() == CampaignItem.GIFT_CERTIFICATE) {
                offers.add((CampaignItem) item);
            }
        }
        return offers;
    }
}
