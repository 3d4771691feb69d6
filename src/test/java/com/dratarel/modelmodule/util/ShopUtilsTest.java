/*
 * Pins the formatting and lookup helpers of ShopUtils and DateFormats. These cover splitting a
 * BigDecimal into whole and two-digit fraction strings, comma decimals, German month names, a
 * round trip of the long date-time text, and choosing the current opening and closing time from a
 * shop's capabilities. Capability names are built by appending a weekday suffix or a yyyy-MM-dd
 * date to the TAG_ constants, which is the naming the lookups are expected to match.
 */
package com.dratarel.modelmodule.util;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.Pair;

import com.dratarel.wsmodule.models.Capabilities;
import com.dratarel.wsmodule.models.Capability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** Price, date and opening-hours rules that the shop, offer and teaser screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopUtilsTest {

    /**
     * Weekday suffixes are appended to TAG_OPEN and TAG_CLOSE. All seven are filled so the weekday
     * lookup finds a value whichever day the test runs.
     */
    private static final String[] DAYS = {"_MO", "_DI", "_MI", "_DO", "_FR", "_SA", "_SO"};

    @Test
    public void pricesAndDatesAreFormattedTheGermanWay() throws Exception {
        Pair<String, String> parts = ShopUtils.splitDecimalParts(new BigDecimal("12.05"));
        assertEquals("12", parts.first);
        assertEquals("05", parts.second);
        // A single fraction digit is padded, so 7.5 yields "50" and not "5".
        assertEquals("50", ShopUtils.splitDecimalParts(new BigDecimal("7.5")).second);
        assertEquals("29", ShopUtils.splitDecimalParts(new BigDecimal("12.29")).second);
        assertEquals("2,50", ShopUtils.formatDecimalComma(new BigDecimal("2.5"), 2));
        // No grouping separator is inserted: 1234.5 becomes "1234,50".
        assertEquals("1234,50", ShopUtils.formatDecimalComma(new BigDecimal("1234.5"), 2));
        // A plain %.2f pattern yields a comma as the decimal separator, giving "3,50" for 3.5.
        assertEquals("3,50", ShopUtils.formatString("%.2f", 3.5));

        // GregorianCalendar months are zero-based, hence Calendar.MARCH instead of a literal.
        // Minutes are set so that HH:mm is exercised.
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 15, 30).getTime();
        assertEquals("05. März 2024, 15:30", DateFormats.ddMMMMyyyyHHmm.format(date));
        assertEquals("05.03.2024", DateFormats.ddMMyyyy.format(date));
        // a teaser's validity is stored as text and read back
        assertEquals(date, ShopUtils.parseLongDateTime(ShopUtils.formatLongDateTime(date)));
    }

    @Test
    public void openingHoursTakeTodaysSpecialEntryOverTheWeekday() {
        Capabilities week = new Capabilities();
        for (String day : DAYS) {
            week.add(capability(ShopUtils.TAG_OPEN + day, "09:00"));
            week.add(capability(ShopUtils.TAG_CLOSE + day, "18:00"));
        }
        assertEquals("09:00", ShopUtils.findOpeningTime(week));
        assertEquals("18:00", ShopUtils.findClosingTime(week));

        String today = ShopUtils.formatDate(new Date(), "yyyy-MM-dd");
        // 86400000 ms is one day. A special closing entry dated yesterday must be ignored, so the
        // result stays at the weekday 18:00.
        String yesterday = ShopUtils.formatDate(new Date(System.currentTimeMillis() - 86400000L), "yyyy-MM-dd");
        week.add(capability(ShopUtils.TAG_SPECIAL_CLOSE + yesterday, "12:00"));
        assertEquals("18:00", ShopUtils.findClosingTime(week));
        // An entry dated today overrides the weekday closing time, turning 18:00 into 14:00.
        week.add(capability(ShopUtils.TAG_SPECIAL_CLOSE + today, "14:00"));
        assertEquals("14:00", ShopUtils.findClosingTime(week));
        // A null list yields an empty string instead of throwing.
        assertEquals("", ShopUtils.findClosingTime(null));
    }

    private static Capability capability(String name, String description) {
        Capability capability = new Capability();
        capability.setName(name);
        capability.setDescription(description);
        return capability;
    }
}
