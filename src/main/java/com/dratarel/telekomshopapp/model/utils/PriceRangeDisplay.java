/*
 * Fills a price box from a start and end price plus optional upper and lower captions. Without a
 * start price the whole wrapper is hidden. A non-zero start fills the main number, currency and
 * captions, and shows the end price in the small label when it is non-zero. A zero start shows the
 * wrapper only if the end price is non-zero.
 */
package com.dratarel.telekomshopapp.model.utils;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Locale;

public class PriceRangeDisplay {

    public static void displayPriceRange(BigDecimal priceRangeStart, BigDecimal priceRangeEnd,
                                         String priceRangeTextStart, String priceRangeTextEnd,
                                         String currency, LinearLayout priceWrapper,
                                         TextView priceTextTop, TextView priceNumber, TextView priceCurrency,
                                         TextView priceTextBottom, TextView priceSmall) {


        // Captions are shown in upper case; null captions stay null.
        if (priceRangeTextStart != null)
            priceRangeTextStart = priceRangeTextStart.toUpperCase();
        if (priceRangeTextEnd != null)
            priceRangeTextEnd = priceRangeTextEnd.toUpperCase();

        // no prices
        if (priceRangeStart == null) {
            // With no start price nothing else is touched, so the child views keep whatever they
            // showed before.
            priceWrapper.setVisibility(View.GONE);
            return;
        }
        priceWrapper.setVisibility(View.VISIBLE);
        // visible prices
        if (priceRangeStart.doubleValue() != 0.0) {

            // prices and text
            try {

                // Each caption view is hidden when its text is empty, so no blank line takes up
                // space.
                if (StringUtils.hasText(priceRangeTextStart)) {
                    priceTextTop.setVisibility(View.VISIBLE);
                    priceTextTop.setText(priceRangeTextStart);
                }
                else {
                    priceTextTop.setVisibility(View.GONE);
                }

                // splitDecimalParts returns two strings: the first goes into the large number
                // view, and the second is joined with the currency in the currency view.
                Pair<String, String> priceParts = ShopUtils.splitDecimalParts(priceRangeStart);
                priceNumber.setText(priceParts.first);
                priceCurrency.setText(priceParts.second + " " + currency);

                if (StringUtils.hasText(priceRangeTextEnd)) {
                    priceTextBottom.setVisibility(View.VISIBLE);
                    priceTextBottom.setText(priceRangeTextEnd);
                }
                else {
                    priceTextBottom.setVisibility(View.GONE);
                }


                // doubleValue compares numerically, so 0.00 counts as zero just like 0. The end
                // price is cut to two decimals, not rounded, and then formatted German style:
                // 1234.567 becomes "1.234,56".
                if (priceRangeEnd != null && priceRangeEnd.doubleValue() != 0.0) {
                    String priceSmallText = String.format(Locale.GERMAN, "%,.2f", priceRangeEnd.setScale(2, RoundingMode.DOWN));
                    priceSmall.setVisibility(View.VISIBLE);
                    priceSmall.setText(priceSmallText + " " + currency);
                } else {
                    priceSmall.setVisibility(View.GONE);
                }

            } catch (ParseException e) {
                // A ParseException from splitDecimalParts is only logged. Views set before it keep
                // their new values and later ones keep their old values.
                e.printStackTrace();
            }

        } else
            // always visible small price
            try {
                // In the zero-start branch the wrapper stays visible only for a non-zero end
                // price. Here captions are written without changing their visibility.
                if (priceRangeEnd != null && priceRangeEnd.doubleValue() != 0.0) {

                    if (priceRangeEnd.doubleValue() == 0.0) {
                        priceWrapper.setVisibility(View.GONE);
                    } else {
                        priceWrapper.setVisibility(View.VISIBLE);
                        priceTextTop.setText(priceRangeTextStart);

                        Pair<String, String> priceParts = ShopUtils.splitDecimalParts(priceRangeStart);
                        priceNumber.setText(priceParts.first);
                        priceCurrency.setText(priceParts.second + " " + currency);
                        priceTextBottom.setText(priceRangeTextEnd);
                        priceSmall.setVisibility(View.VISIBLE);
                        priceSmall.setText(String.format(Locale.GERMAN, "%,.2f", priceRangeEnd.setScale(2, RoundingMode.DOWN)) + " " + currency);
                    }
                } else {
                    // A zero start with a null or zero end price hides the whole box.
                    priceWrapper.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
    }
}
