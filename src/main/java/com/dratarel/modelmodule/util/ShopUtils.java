/*
 * Static helpers for a shop app: German-locale date and number formatting, opening-hours lookup
 * from a shop's capability entries, coupon and tender classification, bitmap padding, rotation and
 * saving, and copying plain lists into typed list classes. The opening-hours methods read
 * capability names built as a prefix plus a weekday suffix from _SO to _SA for the weekly default,
 * or as a prefix plus SONDER and a yyyy-MM-dd date for a one-day override. The override beats the
 * default. The class keeps no mutable state, so its methods can be called in any order.
 */
package com.dratarel.modelmodule.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseArray;
import android.widget.ImageView;

import com.dratarel.wsmodule.core.Log;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Capabilities;
import com.dratarel.wsmodule.models.Capability;
import com.dratarel.wsmodule.models.Coupon;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificate;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.PaymentMethod;
import com.dratarel.wsmodule.models.RetailerOfferGroup;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.loyaltyservice.ReceiptTender;
import com.dratarel.wsmodule.models.loyaltyservice.ReceiptTenders;
import com.dratarel.wsmodule.models.loyaltyservice.TenderType;
import com.dratarel.wsmodule.models.loyaltyservice.ValueUnit;
import com.dratarel.wsmodule.models.offerfinderservice.Banner;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class ShopUtils {

    public static final String TAG_CLOSE = "Schliessungstag";
    public static final String TAG_SPECIAL = "SONDER";
    /**
     * Resolves to TAG_CLOSE + "_SONDER_". checkOpeningHours matches this prefix by substring to
     * pick the closing time among entries that carry today's date.
     */
    public static final String TAG_SPECIAL_CLOSE = TAG_CLOSE + "_" + TAG_SPECIAL + "_";
    public static final String TAG_OPEN = "Oeffnungstag";
    public static final String TAG_SPECIAL_OPEN = TAG_OPEN + "_" + TAG_SPECIAL + "_";

    /**
     * Uses standard Java serialization, so obj and everything it references must be Serializable
     * or writeObject throws NotSerializableException.
     */
    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        return out.toByteArray();
    }

    /**
     * The inverse of serialize. Every class in the stream must be loadable here, or
     * ClassNotFoundException is thrown.
     */
    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInputStream is = new ObjectInputStream(in);
        return is.readObject();
    }

    public static String formatDateGerman(Date date) {
        // LONG style writes the German month name in full, independent of the device locale.
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.GERMANY).format(date);
    }

    public static String formatSlashDate(Date date) {
        return formatDate(date, "dd/MM/yyyy");
    }

    public static String formatIsoDateTime(Date date) {
        // Null gives an empty string, the same as formatDate. The explicit check is redundant but
        // harmless.
        return date == null ? "" : formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat is built on each call, so concurrent callers never share
        // formatter state. The German locale fixes month and day names whatever the device
        // language.
        return date == null ? "" : new SimpleDateFormat(format, Locale.GERMANY).format(date);
    }

    public static String formatDotDate(Date date) {
        return formatDate(date, "dd.MM.yyyy");
    }

    public static Date parseDate(String str, String format) throws ParseException {
        // Throws ParseException when the start of str does not fit the pattern. Callers that want
        // null instead use parseLongDateTime or parseDotDate.
        return new SimpleDateFormat(format, Locale.GERMANY).parse(str);
    }

    public static String formatShortDateTime(Date date) {
        return formatDate(date, "dd.MM.yy HH:mm");
    }

    public static String formatLongDateTime(Date date) {
        return formatDate(date, "dd MMM yyyy HH:mm:ss");
    }

    /**
     * Month abbreviations are read in German, so this accepts the output of formatLongDateTime.
     * Any parse failure is printed and yields null.
     */
    public static Date parseLongDateTime(String str) {
        Date result = null;
        try {
            result = parseDate(str, "dd MMM yyyy HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatMonthName(Date date) {
        // LLLL gives the stand-alone full month name in German, without a day or year.
        return formatDate(date, "LLLL");
    }

    public static String formatMonthNumber(Date date) {
        String month;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based. Indices 0 to 8 become "01" to "09" after the increment,
        // and 9 to 11 become "10" to "12". For example, index 2 becomes "03".
        int monthInt = cal.get(Calendar.MONTH);
        if (monthInt == -1) {
            month = "";
        } else if (monthInt >= 0 && monthInt <= 8) {
            monthInt++;
            month = formatString("%02d", monthInt);
        } else {
            monthInt++;
            month = String.valueOf(monthInt);
        }
        return month;
    }

    public static String formatDayOfMonth(Date date) {
        String dayOfMonth;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfMonthInt = cal.get(Calendar.DAY_OF_MONTH);
        if (dayOfMonthInt == -1) {
            dayOfMonth = "";
        } else if (dayOfMonthInt >= 0 && dayOfMonthInt <= 9) {
            dayOfMonth = formatString("%02d", dayOfMonthInt);
        } else {
            dayOfMonth = String.valueOf(dayOfMonthInt);
        }
        return dayOfMonth;
    }

    public static String formatDayNumber(Date date) {
        return formatDate(date, "dd");
    }

    public static String formatYear(Date date) {
        return formatDate(date, "yyyy");
    }

    public static String formatGermanDate(Date date) {
        return formatDate(date, "dd.MM.yyyy");
    }

    public static Date parseDotDate(String str) {
        Date result = null;
        // A null or blank input returns null without trying to parse.
        if (StringUtils.hasText(str)) {
            try {
                result = parseDate(str, "dd.MM.yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int daysBetween(Date date1, Date date2) {
        // Counts days inclusively. The float quotient gets 1 added and is then truncated. A
        // 36-hour gap gives 1.5 + 1 = 2.5, so 2, and equal dates give 1.
        return (int) ((date2.getTime() - date1.getTime()) / (1000f * 60 * 60 * 24) + 1);
    }

    public static int daysBetweenMillis(long start, long end) {
        // Same arithmetic as daysBetween, applied to raw millisecond timestamps.
        return (int) ((end - start) / (1000f * 60 * 60 * 24) + 1);
    }

    public static long hoursBetween(long startDate, long endDate) {
        // Integer division truncates twice, first to minutes and then to hours. A 90-minute gap of
        // 5,400,000 ms gives 90, then 1.
        return (endDate - startDate) / 60000l / 60l;
    }

    public static byte[] bitmapToPngBytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not affect the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns a new list holding the visible entries in their original order. A null input gives
     * null, not an empty list.
     */
    public static Capabilities filterVisible(Capabilities allCapabilities) {
        Capabilities visibleCapabilities;
        if (allCapabilities != null) {
            visibleCapabilities = new Capabilities();
            for (Capability capability : allCapabilities) {
                if (capability.isVisible()) {
                    visibleCapabilities.add(capability);
                }
            }
        } else {
            visibleCapabilities = null;
        }
        return visibleCapabilities;
    }

    public static String findClosingTime(Capabilities allCapabilities) {
        String closingTime;
        String dayOfWeek = "";
        closingTime = "";
        if (allCapabilities != null) {
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_WEEK);
            // Maps today's weekday to the suffix used in capability names. The same mapping is
            // repeated in findOpeningTime and checkOpeningHours.
            switch (day) {
                case Calendar.SUNDAY:
                    dayOfWeek = "_SO";
                    break;
                case Calendar.MONDAY:
                    dayOfWeek = "_MO";
                    break;
                case Calendar.TUESDAY:
                    dayOfWeek = "_DI";
                    break;
                case Calendar.WEDNESDAY:
                    dayOfWeek = "_MI";
                    break;
                case Calendar.THURSDAY:
                    dayOfWeek = "_DO";
                    break;
                case Calendar.FRIDAY:
                    dayOfWeek = "_FR";
                    break;
                case Calendar.SATURDAY:
                    dayOfWeek = "_SA";
                    break;
            }
            for (Capability capability : allCapabilities) {
                String name = capability.getName();
                if (StringUtils.isNotNull(name)) {
                    // a special entry for today's date wins over the weekday default
                    if (name.startsWith(TAG_CLOSE) && name.contains(TAG_SPECIAL)) {
                        // The date is taken from the character after SONDER plus one separator up
                        // to the end of the name. For a name ending in SONDER_ followed by a date,
                        // this yields the date alone, which isToday compares with today in
                        // yyyy-MM-dd form.
                        String dateStr = name.substring(name.indexOf(TAG_SPECIAL) + TAG_SPECIAL.length() + 1, name.length());
                        if (isToday(dateStr)) {
                            return capability.getDescription();
                        }
                    }
                    if (name.startsWith(TAG_CLOSE) && name.endsWith(dayOfWeek)) {
                        // This line does not break, so when several entries match today's weekday,
                        // the last one wins. A later special entry for today can still return
                        // ahead of it.
                        closingTime = capability.getDescription();
                    }
                }
            }
        }
        return closingTime;
    }

    /**
     * Mirrors findClosingTime, but uses TAG_OPEN entries. It returns an empty string when the
     * input is null or nothing matches.
     */
    public static String findOpeningTime(Capabilities allCapabilities) {
        String openingTime;
        String dayOfWeek = "";
        openingTime = "";
        if (allCapabilities != null) {
            Calendar cal = Calendar.getInstance();
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    dayOfWeek = "_SO";
                    break;
                case Calendar.MONDAY:
                    dayOfWeek = "_MO";
                    break;
                case Calendar.TUESDAY:
                    dayOfWeek = "_DI";
                    break;
                case Calendar.WEDNESDAY:
                    dayOfWeek = "_MI";
                    break;
                case Calendar.THURSDAY:
                    dayOfWeek = "_DO";
                    break;
                case Calendar.FRIDAY:
                    dayOfWeek = "_FR";
                    break;
                case Calendar.SATURDAY:
                    dayOfWeek = "_SA";
                    break;
            }
            for (Capability capability : allCapabilities) {
                String name = capability.getName();
                if (StringUtils.isNotNull(name)) {
                    // a special entry for today's date wins over the weekday default
                    if (name.startsWith(TAG_OPEN) && name.contains(TAG_SPECIAL)) {
                        String dateStr = name.substring(name.indexOf(TAG_SPECIAL) + TAG_SPECIAL.length() + 1, name.length());
                        if (isToday(dateStr)) {
                            return capability.getDescription();
                        }
                    }
                    if (name.startsWith(TAG_OPEN) && name.endsWith(dayOfWeek)) {
                        openingTime = capability.getDescription();
                    }
                }
            }
        }
        return openingTime;
    }

    private static boolean isToday(String dateToCheck) {
        // Uses the same yyyy-MM-dd form that capability names carry after SONDER, so the check is
        // a plain string equality.
        String today = formatDate(new Date(), "yyyy-MM-dd");
        return today != null && today.equals(dateToCheck);
    }

    /**
     * Calls exactly one callback method per invocation: onNoData, onInvalid or onHours. A null
     * callback makes the call do nothing visible, but shop must not be null.
     */
    public static void checkOpeningHours(RetailerShop shop, OpeningHoursCallback callback) {
        if (shop.getCapabilities() == null) {
            if (callback != null) callback.onNoData();
            return;
        }
        String today = formatDate(new Date(), "yyyy-MM-dd");
        String todayDotFormat = formatDate(new Date(), "dd.MM.yyyy");
        String dayOfWeek = null;
        String openingDefault = null;
        String closingDefault = null;
        Calendar cal = Calendar.getInstance();
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfWeek = "_SO";
                break;
            case Calendar.MONDAY:
                dayOfWeek = "_MO";
                break;
            case Calendar.TUESDAY:
                dayOfWeek = "_DI";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = "_MI";
                break;
            case Calendar.THURSDAY:
                dayOfWeek = "_DO";
                break;
            case Calendar.FRIDAY:
                dayOfWeek = "_FR";
                break;
            case Calendar.SATURDAY:
                dayOfWeek = "_SA";
                break;
        }
        // Calendar always yields one of the seven weekdays, so this guard is only a fallback when
        // no suffix was assigned.
        if (!StringUtils.hasText(dayOfWeek)) {
            if (callback != null) callback.onNoData();
            return;
        }
        // entries carrying today's date override the weekday defaults
        Capabilities todayCapabilities = new Capabilities();
        for (Capability capability : shop.getCapabilities()) {
            String name = capability.getName();
            if (StringUtils.hasText(name)) {
                // Any entry whose name contains today's yyyy-MM-dd date is collected, whatever its
                // prefix. The weekday checks below still run on it as well.
                if (name.contains(today)) {
                    todayCapabilities.add(capability);
                }
                if (name.startsWith(TAG_OPEN) && name.endsWith(dayOfWeek)) {
                    openingDefault = capability.getDescription();
                } else if (name.startsWith(TAG_CLOSE) && name.endsWith(dayOfWeek)) {
                    closingDefault = capability.getDescription();
                }
            }
        }
        if (todayCapabilities.size() > 0) {
            String opening = null, closing = null;
            for (Capability capability : todayCapabilities) {
                String name = capability.getName();
                // Only entries of the special-open and special-close type count. If several match,
                // the last one wins. Today's date in dd.MM.yyyy form is removed from the
                // description so that only the time text remains.
                if (name.contains(TAG_SPECIAL_OPEN)) {
                    opening = capability.getDescription();
                    if (capability.getDescription().contains(todayDotFormat)) {
                        opening = opening.replace(todayDotFormat, "");
                    }
                }
                if (name.contains(TAG_SPECIAL_CLOSE)) {
                    closing = capability.getDescription();
                    if (capability.getDescription().contains(todayDotFormat)) {
                        closing = closing.replace(todayDotFormat, "");
                    }
                }
            }
            // As soon as any entry mentions today, the weekday defaults are ignored. If only one
            // of the opening or closing overrides exists, the result is onInvalid rather than a
            // fallback.
            if (!StringUtils.hasText(opening) || !StringUtils.hasText(closing)) {
                if (callback != null) callback.onInvalid();
                return;
            }
            if (callback != null) callback.onHours(opening + " " + closing);
        } else {
            if (!StringUtils.hasText(openingDefault) || !StringUtils.hasText(closingDefault)) {
                if (callback != null) callback.onInvalid();
                return;
            }
            // Unlike the override branch, this output starts with a space.
            if (callback != null) callback.onHours(" " + openingDefault + " " + closingDefault);
        }
    }

    /**
     * Returns the distinct shop ids in first-seen order. A null list gives an empty id list, not
     * null. The contains check makes each add a linear scan, so the whole method is quadratic in
     * the list size.
     */
    public static RetailerShopIds collectShopIds(Context context, RetailerShops shops) {
        RetailerShopIds ids = new RetailerShopIds();
        if (shops != null) {
            for (RetailerShop shop : shops) {
                if (!ids.contains(shop.getId())) {
                    ids.add(shop.getId());
                }
            }
        }
        return ids;
    }

    public static boolean containsShopId(RetailerShop shop, RetailerShopIds ids) {
        boolean result = false;
        if (ids != null && shop != null) {
            for (Integer id : ids) {
                // Compares unboxed values, because == on two Integer objects would compare
                // references for values outside the small cached range.
                if (id.intValue() == shop.getId().intValue()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static String formatDecimalLocalized(BigDecimal input, int scale) {
        String res;
        if (input != null) {
            // The Locale is built from the system country code. Grouping and the decimal separator
            // follow that locale. Only the minimum number of fraction digits is set, so the
            // default maximum still rounds longer fractions.
            NumberFormat nf = NumberFormat.getInstance(new Locale(SystemUtils.getCountryCode()));
            nf.setMinimumFractionDigits(scale);
            res = nf.format(input);
        } else {
            res = "";
        }
        return res;
    }

    public static String formatDecimalComma(BigDecimal input, int scale) {
        String res;
        if (input != null) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMinimumFractionDigits(scale);
            nf.setGroupingUsed(false);
            // Grouping is turned off, and any dot from the default locale becomes a comma. With
            // scale 2, 1234.5 becomes "1234,50" on any device locale.
            res = nf.format(input).replaceAll("\\.", ",");
        } else {
            res = "";
        }
        return res;
    }

    public static String formatDecimalDot(BigDecimal input, int scale) {
        String res;
        if (input != null) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMinimumFractionDigits(scale);
            nf.setGroupingUsed(false);
            // The counterpart of formatDecimalComma: commas become dots, so 1234.5 with scale 2
            // gives "1234.50" whatever the default locale.
            res = nf.format(input).replaceAll(",", ".");
        } else {
            res = "";
        }
        return res;
    }

    /**
     * Has three outcomes. A null or empty list gives null, any VALUEPHONE tender gives VALUEPHONE,
     * and otherwise the result is OTHER.
     */
    public static TenderType findMobileTenderType(ReceiptTenders receiptTenders) {
        if (receiptTenders != null && receiptTenders.size() > 0) {
            for (ReceiptTender receiptTender : receiptTenders) {
                if (TenderType.VALUEPHONE == receiptTender.getTenderType()) {
                    return TenderType.VALUEPHONE;
                }
            }
        } else {
            return null;
        }
        return TenderType.OTHER;
    }

    /**
     * Applies the same three-way rule as findMobileTenderType to the receipt-service variants of
     * these types.
     */
    public static com.dratarel.wsmodule.models.mobilereceiptservice.TenderType findReceiptTenderType(
            com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptTenders receiptTenders) {
        if (receiptTenders != null && receiptTenders.size() > 0) {
            for (com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptTender receiptTender : receiptTenders) {
                if (com.dratarel.wsmodule.models.mobilereceiptservice.TenderType.VALUEPHONE == receiptTender.getTenderType()) {
                    return com.dratarel.wsmodule.models.mobilereceiptservice.TenderType.VALUEPHONE;
                }
            }
        } else {
            return null;
        }
        return com.dratarel.wsmodule.models.mobilereceiptservice.TenderType.OTHER;
    }

    public static String formatTime(Date time) {
        // kk counts hours from 1 to 24, so a time a quarter past midnight prints as "24:15", not
        // "00:15".
        return formatDate(time, "kk:mm");
    }

    public static String formatCurrency(int valueCents) {
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.GERMANY);
        // Converts cents to euros as a double before formatting. For example, 1999 becomes 19.99
        // and prints in German currency style with a decimal comma and the euro sign.
        return nf.format((double) valueCents / 100);
    }

    public static long toMinutesUp(long durationMillis) {
        // Truncates to whole minutes and then adds one. Both 60,000 ms and 90,000 ms give 2, and 0
        // gives 1.
        return (durationMillis / 1000 / 60) + 1;
    }

    /**
     * shop must not be null. Null payment methods count as false.
     */
    public static boolean hasNowPayment(RetailerShop shop) {
        if (shop.getPaymentMethods() != null) {
            for (PaymentMethod pm : shop.getPaymentMethods()) {
                if (pm == PaymentMethod.NOW_ID) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * barcode needs at least four characters, otherwise substring throws. For example, "0001234"
     * keeps "123", the computation runs over "308433123", and the method returns "1234".
     */
    public static String appendCheckDigit(String barcode) {
        // drop the first three characters and the last digit
        String digits = barcode.substring(3, barcode.length() - 1);
        // the check digit is computed over a fixed prefix plus the remaining digits
        String prefixed = "308433" + digits;

        int sum = 0;

        // Luhn-style sum from the rightmost digit: digits at even positions from the right are
        // doubled, and a two-digit product adds its digits. For "308433123", the values from the
        // right are 6, 2, 2, 3, 6, 4, 7 (from 16), 0 and 6, which sum to 36.
        for (int i = 0; i < prefixed.length(); i++) {
            int digit = (int) prefixed.charAt(prefixed.length() - i - 1) - '0';
            if (i % 2 == 0) digit = digit * 2;
            int decimals = (int) Math.floor(digit / 10);
            digit = digit % 10;
            sum = sum + decimals + digit;
        }

        // Gives the digit that lifts the sum to the next multiple of 10. A sum of 36 gives 4, and
        // a sum of 40 gives 0 rather than 10 because of the outer modulo.
        return digits + ((10 - sum % 10) % 10);
    }

    public static String randomFourDigits() {
        // nextInt(9999) returns 0 to 9998, and the result is zero-padded, so 42 becomes "0042".
        return formatString("%04d", new Random().nextInt(9999));
    }

    // make input bitmap square, insert into vertical / horizontal center while leaving 2 sides free
    public static Bitmap padToSquareDefault(Bitmap input) {
        return padToSquare(input, null);
    }

    /**
     * The square side is the larger dimension. For a 400x300 input, the result is 400x400 and the
     * image is drawn at rows 50 to 350. A square input takes the else branch and fills the whole
     * canvas. Without bgColor, the padding stays transparent because new ARGB_8888 bitmaps start
     * at zero.
     */
    public static Bitmap padToSquare(Bitmap input, Integer bgColor) {

        Bitmap bitmap;
        boolean scaleByWidth = input.getWidth() > input.getHeight();
        Rect destRect;
        if (scaleByWidth) {
            bitmap = Bitmap.createBitmap(input.getWidth(), input.getWidth(), Bitmap.Config.ARGB_8888);
            destRect = new Rect(0, (bitmap.getHeight() - input.getHeight()) / 2, input.getWidth(), (bitmap.getHeight() + input.getHeight()) / 2);
        } else {
            bitmap = Bitmap.createBitmap(input.getHeight(), input.getHeight(), Bitmap.Config.ARGB_8888);
            destRect = new Rect((bitmap.getWidth() - input.getWidth()) / 2, 0, (bitmap.getWidth() + input.getWidth()) / 2, input.getHeight());
        }

        if (bgColor != null) bitmap.eraseColor(bgColor);

        Rect srcRectangle = new Rect(0, 0, input.getWidth(), input.getHeight());

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(input, srcRectangle, destRect, null);

        return bitmap;
    }

    public static Bitmap decodeBitmap(byte[] src) {
        // Returns null when the bytes cannot be decoded as an image. A null src throws.
        return BitmapFactory.decodeByteArray(src, 0, src.length);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        // Adding 0x100 forces exactly three hex digits, and dropping the first keeps two with any
        // leading zero. Byte 0x0A gives 266, which is "10a", which becomes "0a". Byte -1 masks to
        // 255, which gives "1ff", which becomes "ff".
        for (byte b : bytes) result.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        return result.toString();
    }

    public static Bitmap rotateByExif(Bitmap src, File file) {

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Log.d("EXIF", "Exif: " + exifRotation);
            Matrix matrix = new Matrix();
            // Only the three pure rotations are handled. Any other orientation value leaves the
            // matrix as identity.
            if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } catch (Exception e) {
            return src;
        }
    }

    public static boolean hasPointsSymbol(Coupon coupon) {
        if (coupon != null) {
            // A non-null coupon must have a non-null currency, otherwise this line throws. Only
            // the symbol text is checked.
            String currencySymbol = coupon.getCurrency().getSymbol();
            if (currencySymbol != null && (currencySymbol.contains("*") || currencySymbol.contains("+"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Classifies by value unit, unlike hasPointsSymbol, which looks at the currency symbol.
     */
    public static boolean isPointsCoupon(Coupon coupon) {
        if (coupon != null) {
            ValueUnit valueUnit = coupon.getValueUnit();
            if (valueUnit != null && (valueUnit == ValueUnit.ADDITIONAL_POINT || valueUnit == ValueUnit.MULTIPLE_POINT)) {
                return true;
            }
        }
        return false;
    }

    public static SparseArray<Coupons> splitCouponsByType(Coupons coupons) {
        SparseArray<Coupons> result = new SparseArray<>();

        Coupons euroCoupons = new Coupons();
        Coupons pointsCoupons = new Coupons();

        if (coupons != null) {
            for (Coupon coupon : coupons) {
                if (isPointsCoupon(coupon)) {
                    pointsCoupons.add(coupon);
                } else {
                    euroCoupons.add(coupon);
                }
            }
        }

        // Both keys are always present, even when the input is null or empty. Key 0 holds
        // non-points coupons and key 1 holds points coupons.
        result.put(0, euroCoupons);
        result.put(1, pointsCoupons);

        return result;
    }

    public static SparseArray<GiftCertificates> splitGiftCertificates(GiftCertificates certificates) {
        SparseArray<GiftCertificates> result = new SparseArray<>();

        GiftCertificates euroCoupons = new GiftCertificates();
        GiftCertificates pointsCoupons = new GiftCertificates();

        // certificates and every title must be non-null. Certificates are put under key 1 when the
        // title contains the fixed phrase and under key 0 otherwise, using the same key layout as
        // splitCouponsByType.
        for (GiftCertificate certificate : certificates) {
            if (certificate.getTitle().contains("Gutschein aus Ihren DeutschlandCard Punkten")) {
                pointsCoupons.add(certificate);
            } else {
                euroCoupons.add(certificate);
            }
        }

        result.put(0, euroCoupons);
        result.put(1, pointsCoupons);

        return result;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static ServiceResult<Object> convertServiceResult(ServiceResult<Void> voidServiceResult) {
        ServiceResult<Object> objectServiceResult = new ServiceResult<>();
        // The result is always a new non-null Object, and the fault, status and message fields are
        // copied only when a source is given. The returned object is never null, even when the
        // input is null.
        objectServiceResult.setResult(new Object());
        if (voidServiceResult != null) {
            objectServiceResult.setSoapFault(voidServiceResult.getSoapFault());
            objectServiceResult.setCompleteServerFaultString(voidServiceResult.getCompleteServerFaultString());
            objectServiceResult.setHttpStatus(voidServiceResult.getHttpStatus());
            objectServiceResult.setUpdateLevel(voidServiceResult.getUpdateLevel());
            objectServiceResult.setUserMessage(voidServiceResult.getUserMessage());
        }
        return objectServiceResult;
    }

    public static String formatString(String format, Object value) {
        // The German locale affects decimal separators in the output, for example "%.2f" of 2.5
        // gives "2,50".
        return String.format(Locale.GERMANY, format, value);
    }

    public static String formatTwoDecimals(Object value) {
        // value must be a floating-point or BigDecimal type. An Integer throws
        // IllegalFormatConversionException. For example, 3.14159 gives "3,14".
        return String.format(Locale.GERMANY, "%.2f", value);
    }

    public static android.support.v4.util.Pair<String, String> splitDecimalParts(BigDecimal value) throws ParseException {
        final int decimals = 2;

        // The integer part comes from truncating the double. The fraction is the remainder scaled
        // by 100, with further digits cut off. For 12.345, this gives 12 and 34.5, which becomes
        // 34, so the result is ("12", "34"). For 12.05, the fraction is 5, which is padded to
        // "05".
        Integer preFloat = (int) value.doubleValue();
        Integer postFloat = value.remainder(BigDecimal.ONE).movePointRight(decimals).intValue();

        String postFloatStr = String.valueOf(postFloat);
        if (postFloat < 10) {
            postFloatStr = formatString("%02d", postFloat);
        }
        return new android.support.v4.util.Pair<>(String.valueOf(preFloat), postFloatStr);
    }

    public static String formatDecimalSimple(BigDecimal decimal) {
        String res = "";
        if (decimal != null) {
            // Keeps at most one fraction digit and drops a trailing zero, so 3.0 gives "3" and
            // 2.46 gives "2.5". The separator follows the default locale.
            res = new DecimalFormat("#.#").format(decimal.doubleValue());
        }
        return res;
    }

    public static Uri saveViewBitmap(ImageView imageView) {
        Uri result = null;
        // Only bitmap-backed drawables can be saved. Anything else returns null without touching
        // storage.
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            try {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root);
                // The millisecond timestamp in the file name keeps successive saves from
                // overwriting each other. The PNG quality value has no effect because PNG is
                // lossless.
                String fname = "example_shop_app_" + System.currentTimeMillis() + ".png";
                File file = new File(myDir, fname);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The Uri is set only after the file has been written and closed. On an
                // IOException, the method returns null.
                result = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies the elements in order into the typed list class. list must not be null. The three
     * methods below follow the same pattern for their own types.
     */
    public static CampaignCoupons toCampaignCoupons(ArrayList<CampaignCoupon> list) {
        CampaignCoupons result = new CampaignCoupons();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static CampaignGiftCertificates toCampaignGiftCertificates(ArrayList<CampaignGiftCertificate> list) {
        CampaignGiftCertificates result = new CampaignGiftCertificates();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static OffersList toOffersList(ArrayList<Offer> list) {
        OffersList result = new OffersList();
        for (int i = 0, size = list.size(); i < size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static Banners toBanners(ArrayList<Banner> list) {
        Banners result = new Banners();
        for (int i = 0, size = list.size(); i < size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static boolean isWithinLastDay(Date time) {
        // The comparison is strict, so a time exactly 24 hours old is outside the range.
        // 86,400,000 ms still fits in an int.
        return (time.getTime()) > (System.currentTimeMillis() - (1000 * 60 * 60 * 24));
    }

    public static List<Integer> collectGroupIds(HashMap<RetailerOfferGroup, OffersList> data) {
        List<Integer> result = new ArrayList<>();
        for (Map.Entry<RetailerOfferGroup, OffersList> entry : data.entrySet()) {
            // The order follows HashMap iteration and is unspecified. data must not be null.
            result.add(entry.getKey().getId());
        }
        return result;
    }

    /**
     * Receives the single outcome of checkOpeningHours. onHours gets the opening and closing text
     * joined by a space. onNoData means there are no capabilities. onInvalid means one of the two
     * times is missing.
     */
    public interface OpeningHoursCallback {
        void onHours(String hours);

        void onNoData();

        void onInvalid();
    }

    public static String formatAddress(RetailerShop shop) {
        // Location comes first and the street second. A null part prints as "null".
        return shop.getLocation() + ", " + shop.getStreet();
    }

    // Checks if the specified shop has the 'Getränkemarkt' capability
    public static boolean hasBeverageMarketCapability(RetailerShop shop) {
        if (shop != null && shop.getCapabilities() != null) {
            for (Capability capability : shop.getCapabilities()) {
                // The name is matched as a substring, and the description must be exactly "true".
                // Any other value, including null, does not count.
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
