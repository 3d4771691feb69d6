// Stand-in backend's loyalty programme (loyalty service and the common service's activation codes): cards, points, coupons and vouchers of a user.
package standin;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Seed data loyalty-data.xml. A registered user (registration with a userId) registers programme
 * cards ({@code loyaltyProgramCards}, checked by number, provider, birthday and zip code) as
 * {@code customerLoyaltyCards}; the points live on the programme card, its bookings in
 * {@code pointTransactions}. Points buy vouchers (pointsPrice); coupon and voucher instances of a
 * user ({@code couponInstances}, {@code voucherInstances}) are INACTIVE or READY. An activation
 * code gives a user a single-use creation token that activates an instance of a coupon or voucher
 * that is not public.
 */
public class LoyaltyModule implements StandInServer.Module {

    static final String LOYALTY = "http://loyalty.server.dratarel.com/";

    private static final String[] COUPON_FIELDS = {"id", "n", "t", "headline", "v", "valueUnit", "vf", "vt", "lt", "ct",
            "userActivationEnabled"};

    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(final StandInServer server) {
        final Store store = server.store();
        final Store.Table programCards = store.table("loyaltyProgramCards", server.seed("loyaltyProgramCards"));
        final Store.Table cards = store.table("customerLoyaltyCards", server.seed("customerLoyaltyCards"));
        final Store.Table bookings = store.table("pointTransactions", server.seed("pointTransactions"));
        final Store.Table programs = store.table("bonusPrograms", server.seed("bonusPrograms"));
        final Store.Table coupons = store.table("loyaltyCoupons", server.seed("loyaltyCoupons"));
        final Store.Table vouchers = store.table("loyaltyVouchers", server.seed("loyaltyVouchers"));
        final Store.Table codes = store.table("activationCodes", server.seed("activationCodes"));
        final Store.Table couponInstances = store.table("couponInstances");
        final Store.Table voucherInstances = store.table("voucherInstances");
        final Store.Table tokens = store.table("creationTokens");

        server.soap("registerCustomerLoyaltyCard", call -> {
            String user = call.userId();
            Map<String, String> programCard = programCards.find("cardNumber", call.text("cardNumber"),
                    "provider", call.text("loyaltyProvider"));
            if (programCard == null || !programCard.get("birthday").equals(call.text("birthday"))
                    || !programCard.get("zipCode").equals(call.text("zipCode"))) {
                throw new Soap.Fault("No loyalty card " + call.text("cardNumber") + " with this birthday and zip code",
                        "InvalidInputException");
            }
            if (cards.find("cardNumber", programCard.get("cardNumber")) != null) {
                throw new Soap.Fault("Loyalty card " + programCard.get("cardNumber") + " is already registered", "IllegalStateException");
            }
            Map<String, String> card = new LinkedHashMap<>();
            card.put("userId", user);
            card.put("cardNumber", programCard.get("cardNumber"));
            card.put("provider", programCard.get("provider"));
            card.put("retailerCountryId", programCard.get("retailerCountryId"));
            return Soap.leaf("customerLoyaltyCardId", cards.add(card).get("id"));
        });

        server.soap("deregisterCustomerLoyaltyCard", call -> {
            cards.remove(card(cards, call, "customerLoyaltyCardId"));
            return "";
        });

        server.soap("getP", call -> {
            Map<String, String> programCard = programCards.find("cardNumber", card(cards, call, "clcid").get("cardNumber"));
            List<Map<String, String>> booked = bookings(bookings, programCard);
            return Soap.node("p", Soap.leaf("points", programCard.get("points")), Soap.leaf("pointsPerEuro", programCard.get("pointsPerEuro")),
                    Soap.leaf("lastUpdate", booked.isEmpty() ? null : booked.get(0).get("dateTime")));
        });

        server.soap("getPointTransactions", call -> {
            Map<String, String> programCard = programCards.find("cardNumber", card(cards, call, "customerLoyaltyCardId").get("cardNumber"));
            List<String> list = new ArrayList<>();
            for (Map<String, String> booking : Content.page(bookings(bookings, programCard), Content.number(call, "offset", 0),
                    Content.number(call, "limit", 0))) {
                list.add(Soap.node("transaction", Content.leaves(booking, "dateTime", "assignmentType", "points", "title",
                        "description", "receiptId")));
            }
            return Soap.node("transactions", list);
        });

        server.soap("exchangeLoyaltyPointsForLoyaltyVoucher", call -> {
            Map<String, String> card = card(cards, call, "loyaltyCardId");
            String points = call.text("pointsCount");
            Map<String, String> voucher = null;
            for (Map<String, String> row : valid(vouchers.findAll("pointsPrice", points))) {
                voucher = row;
            }
            if (voucher == null) {
                throw new Soap.Fault("No voucher for " + points + " points", "InvalidInputException");
            }
            synchronized (programCards) {
                Map<String, String> programCard = programCards.find("cardNumber", card.get("cardNumber"));
                int balance = Integer.parseInt(programCard.get("points"));
                if (balance < Integer.parseInt(points)) {
                    throw new Soap.Fault("Card " + card.get("cardNumber") + " has " + balance + " points, not " + points,
                            "IllegalStateException");
                }
                programCard.put("points", String.valueOf(balance - Integer.parseInt(points)));
                Map<String, String> booking = new LinkedHashMap<>();
                booking.put("cardNumber", card.get("cardNumber"));
                booking.put("dateTime", now());
                booking.put("assignmentType", "DISTRIBUTION");
                booking.put("points", "-" + points);
                booking.put("title", voucher.get("title"));
                bookings.add(booking);
            }
            Map<String, String> instance = instance(voucherInstances, card.get("userId"), "voucherId", voucher.get("id"), "INACTIVE");
            instance.put("cardId", card.get("id"));
            return Soap.node("exchangedLoyaltyVoucherResponse",
                    Soap.node("loyaltyVoucher", Soap.leaf("id", voucher.get("id")), Soap.leaf("loyaltyCardId", card.get("id")),
                            Soap.leaf("title", voucher.get("title")), Soap.leaf("headline", voucher.get("headline")),
                            Soap.leaf("value", voucher.get("value")), Soap.leaf("longText", voucher.get("longText")),
                            Soap.leaf("imageId", voucher.get("imageId")), Soap.leaf("validFrom", voucher.get("validFrom")),
                            Soap.leaf("validTill", voucher.get("validTill")),
                            Soap.leaf("inactiveInstancesCount", count(voucherInstances, card.get("userId"), "voucherId", voucher.get("id"), "INACTIVE")),
                            Soap.leaf("activeInstancesCount", count(voucherInstances, card.get("userId"), "voucherId", voucher.get("id"), "READY"))),
                    Soap.leaf("usedPointsCount", points));
        });

        server.soap("gAC", call -> {
            Map<String, String> card = card(cards, call, "clcid");
            int after = Content.number(call, "lcid", 0);
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> coupon : forShop(valid(coupons.findAll("retailerCountryId", card.get("retailerCountryId"))), call)) {
                boolean owned = !couponInstances.findAll("userId", card.get("userId"), "couponId", coupon.get("id")).isEmpty();
                if (Integer.parseInt(coupon.get("id")) > after && (!"false".equals(coupon.get("publicCoupon")) || owned)) {
                    list.add(coupon);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (Map<String, String> coupon : Content.page(list, 0, Content.number(call, "lim", 0))) {
                sb.append(coupon("c", coupon, couponInstances, card.get("userId")));
            }
            return sb.toString();
        });

        server.soap("getPublicOrQRCodeCoupon", call -> {
            String user = call.userId();
            Map<String, String> coupon = coupons.find("id", call.text("couponId"));
            if (coupon == null || valid(java.util.Collections.singletonList(coupon)).isEmpty() || "false".equals(coupon.get("publicCoupon"))
                    && couponInstances.findAll("userId", user, "couponId", coupon.get("id")).isEmpty()) {
                throw new Soap.Fault("No coupon " + call.text("couponId"), "InvalidInputException");
            }
            return coupon("coupon", coupon, couponInstances, user);
        });

        server.soap("gGCs", call -> {
            Map<String, String> card = card(cards, call, "clcid");
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> instance : voucherInstances.findAll("userId", card.get("userId"))) {
                if (card.get("id").equals(instance.get("cardId"))) {
                    own.add(instance);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (Map<String, String> instance : Content.page(own, Content.number(call, "offset", 0), Content.number(call, "limit", 0))) {
                sb.append(voucher("gc", vouchers.find("id", instance.get("voucherId")), instance));
            }
            return sb.toString();
        });

        server.soap("getPublicOrQRCodeGiftCertificate", call -> {
            String user = call.userId();
            Map<String, String> voucher = vouchers.find("id", call.text("giftCertificateId"));
            Map<String, String> instance = voucher == null ? null : voucherInstances.find("userId", user, "voucherId", voucher.get("id"));
            if (voucher == null || instance == null && "false".equals(voucher.get("publicVoucher"))) {
                throw new Soap.Fault("No voucher " + call.text("giftCertificateId"), "InvalidInputException");
            }
            return voucher("giftCertificate", voucher, instance);
        });

        server.soap("makeLoyaltyCouponInstancesActive", call -> {
            String user = call.userId();
            boolean active = Boolean.parseBoolean(call.text("active"));
            for (org.w3c.dom.Element request : Store.children(call.element("loyaltyCouponInstanceActivationRequests"))) {
                Map<String, String> row = Store.row(request);
                Map<String, String> coupon = coupons.find("id", row.get("loyaltyCouponId"));
                if (coupon == null || !"true".equals(coupon.get("userActivationEnabled"))) {
                    throw new Soap.Fault("Coupon " + row.get("loyaltyCouponId") + " cannot be activated by the user", "InvalidInputException");
                }
                int wanted = Math.min(Integer.parseInt(row.get("instancesCount")), Integer.parseInt(coupon.get("maxInstances")));
                List<Map<String, String>> instances = couponInstances.findAll("userId", user, "couponId", coupon.get("id"));
                for (int i = instances.size(); active && i < wanted; i++) {
                    instances.add(instance(couponInstances, user, "couponId", coupon.get("id"), "INACTIVE"));
                }
                for (int i = 0; i < Math.min(wanted, instances.size()); i++) {
                    instances.get(i).put("status", active ? "READY" : "INACTIVE");
                }
            }
            return "";
        });

        server.soap("makeLoyaltyVoucherInstancesActive", call -> {
            String user = call.userId();
            boolean active = Boolean.parseBoolean(call.text("active"));
            for (org.w3c.dom.Element request : Store.children(call.element("loyaltyVoucherInstanceActivationRequests"))) {
                Map<String, String> row = Store.row(request);
                List<Map<String, String>> instances = voucherInstances.findAll("userId", user, "voucherId", row.get("loyaltyVoucherId"));
                if (instances.isEmpty()) {
                    throw new Soap.Fault("The user has no voucher " + row.get("loyaltyVoucherId"), "InvalidInputException");
                }
                for (int i = 0; i < Math.min(Integer.parseInt(row.get("instancesCount")), instances.size()); i++) {
                    instances.get(i).put("status", active ? "READY" : "INACTIVE");
                }
            }
            return "";
        });

        server.soap("requestActivationCodeUsage", call -> {
            String user = call.userId();
            Map<String, String> code = codes.find("code", call.text("activationCodeUsageRequest/activationCode"),
                    "retailerCountryId", call.text("activationCodeUsageRequest/retailerCountryId"));
            if (code == null) {
                throw new Soap.Fault("Unknown activation code", "InvalidInputException");
            }
            if (tokens.find("userId", user, "code", code.get("code")) != null) {
                throw new Soap.Fault("Activation code already used", "IllegalStateException");
            }
            Map<String, String> token = new LinkedHashMap<>();
            token.put("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            token.put("userId", user);
            token.put("code", code.get("code"));
            token.put("objectType", code.get("objectType"));
            token.put("objectId", code.get("objectId"));
            tokens.add(token);
            return Soap.node("activationCodeUsageResponse", Soap.leaf("objectType", code.get("objectType")),
                    Soap.leaf("objectCreationToken", token.get("token")));
        });

        server.soap("activateCouponInstanceFromCreationToken", call -> {
            Map<String, String> card = card(cards, call, "loyaltyCardId");
            Map<String, String> token = token(tokens, call, card.get("userId"), "LoyaltyCoupon");
            Map<String, String> coupon = coupons.find("id", token.get("objectId"));
            instance(couponInstances, card.get("userId"), "couponId", coupon.get("id"), "READY");
            return coupon("coupon", coupon, couponInstances, card.get("userId"));
        });

        server.soap("activateVoucherInstanceFromCreationToken", call -> {
            Map<String, String> card = card(cards, call, "loyaltyCardId");
            Map<String, String> token = token(tokens, call, card.get("userId"), "LoyaltyVoucher");
            Map<String, String> instance = instance(voucherInstances, card.get("userId"), "voucherId", token.get("objectId"), "READY");
            instance.put("cardId", card.get("id"));
            return voucher("giftCertificate", vouchers.find("id", token.get("objectId")), instance);
        });

        server.soap(LOYALTY, "getSubscribedRetailerCountries", call -> {
            Map<String, String> registration = call.registration();
            StringBuilder sb = new StringBuilder();
            for (Map<String, String> country : store.table("retailerCountries", server.seed("retailerCountries"))
                    .findAll("countryAlpha2", call.text("countryAlpha2"))) {
                List<String> list = new ArrayList<>();
                for (Map<String, String> program : programs.findAll("retailerCountryId", country.get("id"))) {
                    // the user's card of the programme registered last
                    Map<String, String> card = null;
                    for (Map<String, String> row : cards.findAll("userId", registration.get("userId"), "provider", program.get("identifier"))) {
                        card = registration.get("userId") != null ? row : null;
                    }
                    list.add(Soap.node("bonusProgram", Content.leaves(program, "id", "identifier", "name", "pointsName",
                            "couponsName", "giftCertificatesName", "logoImageId"), card == null ? ""
                            : Soap.node("customerLoyaltyCard", Soap.leaf("id", card.get("id")),
                            Soap.leaf("pointsCount", programCards.find("cardNumber", card.get("cardNumber")).get("points")),
                            Soap.leaf("giftCertificatesCount", voucherInstances.findAll("cardId", card.get("id")).size()))));
                }
                if (!list.isEmpty()) {
                    sb.append(Soap.node("retailerCountry", Content.leaves(country, "id", "retailerName", "countryAlpha2", "logoImageId"),
                            Soap.node("bonusPrograms", list)));
                }
            }
            return sb.toString();
        });
    }

    /** The user's registered card that the request names in this field. */
    private static Map<String, String> card(Store.Table cards, Soap.Call call, String field) throws Soap.Fault {
        Map<String, String> card = cards.find("id", call.text(field), "userId", call.userId());
        if (card == null) {
            throw new Soap.Fault("No loyalty card " + call.text(field) + " of this user", "InvalidInputException");
        }
        return card;
    }

    private static List<Map<String, String>> bookings(Store.Table bookings, Map<String, String> programCard) {
        List<Map<String, String>> list = bookings.findAll("cardNumber", programCard.get("cardNumber"));
        list.sort(Comparator.comparing((Map<String, String> booking) -> booking.get("dateTime")).reversed());
        return list;
    }

    private static List<Map<String, String>> valid(List<Map<String, String>> rows) {
        String now = now();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get("validFrom").compareTo(now) <= 0 && row.get("validTill").compareTo(now) >= 0) {
                list.add(row);
            }
        }
        return list;
    }

    /** The rows for the request's current shop (shopIds empty: every shop). */
    private static List<Map<String, String>> forShop(List<Map<String, String>> rows, Soap.Call call) {
        String shop = call.text("currentShopId");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            String shopIds = row.get("shopIds");
            if (shop == null || shopIds == null || java.util.Arrays.asList(shopIds.split(",")).contains(shop)) {
                list.add(row);
            }
        }
        return list;
    }

    /** A new instance of a coupon or voucher for the user. */
    private static Map<String, String> instance(Store.Table instances, String user, String field, String id, String status) {
        Map<String, String> instance = new LinkedHashMap<>();
        instance.put("userId", user);
        instance.put(field, id);
        instance.put("status", status);
        return instances.add(instance);
    }

    private static int count(Store.Table instances, String user, String field, String id, String status) {
        return instances.findAll("userId", user, field, id, "status", status).size();
    }

    /** The user's unused creation token of the request, of this object type; it is used up. */
    private static Map<String, String> token(Store.Table tokens, Soap.Call call, String user, String objectType) throws Soap.Fault {
        Map<String, String> token = tokens.find("token", call.text("creationToken"), "userId", user, "objectType", objectType);
        if (token == null || "true".equals(token.get("used"))) {
            throw new Soap.Fault("Creation token unknown or used", "InvalidInputException");
        }
        token.put("used", "true");
        return token;
    }

    private static String coupon(String element, Map<String, String> coupon, Store.Table instances, String user) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", coupon.get("id"));
        row.put("n", coupon.get("name"));
        row.put("t", coupon.get("title"));
        row.put("headline", coupon.get("headline"));
        row.put("v", coupon.get("value"));
        row.put("valueUnit", coupon.get("valueUnit"));
        row.put("vf", coupon.get("validFrom"));
        row.put("vt", coupon.get("validTill"));
        row.put("lt", coupon.get("longText"));
        row.put("ct", coupon.get("couponType"));
        row.put("userActivationEnabled", coupon.get("userActivationEnabled"));
        boolean ready = !instances.findAll("userId", user, "couponId", coupon.get("id"), "status", "READY").isEmpty();
        return Soap.node(element, Content.leaves(row, COUPON_FIELDS), Soap.node("u", Soap.leaf("s", coupon.get("currency"))),
                Soap.leaf("status", ready ? "READY" : "INACTIVE"), shopIds(coupon));
    }

    private static String voucher(String element, Map<String, String> voucher, Map<String, String> instance) {
        return Soap.node(element, Soap.leaf("id", voucher.get("id")), Soap.leaf("title", voucher.get("title")),
                Soap.leaf("headline", voucher.get("headline")), Soap.leaf("v", voucher.get("value")),
                Soap.node("c", Soap.leaf("s", voucher.get("currency"))), Soap.leaf("vf", voucher.get("validFrom")),
                Soap.leaf("vt", voucher.get("validTill")), Soap.leaf("longDescription", voucher.get("longText")),
                Soap.leaf("imageId", voucher.get("imageId")), Soap.leaf("clcid", instance != null ? instance.get("cardId") : null),
                Soap.leaf("status", instance != null ? instance.get("status") : "INACTIVE"), shopIds(voucher));
    }

    private static String shopIds(Map<String, String> row) {
        List<String> ids = new ArrayList<>();
        if (row.get("shopIds") != null) {
            for (String id : row.get("shopIds").split(",")) {
                ids.add(Soap.leaf("retailerShopId", id.trim()));
            }
        }
        return Soap.node("retailerShopIds", ids);
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return format.format(new Date());
    }
}
