// Stand-in backend's mobile payment: partnerships, a user's payment tenders, payment PIN and settings, NOW id validation, receipt cancel ids, shopping tokens and the loyalty service's payment receipts.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seed data payment-data.xml. A user's payment state ({@code paymentStates}: status, PIN, failed
 * PIN entries) is changed only with the PIN or the portal account ({@code paymentUsers}). PINs and
 * passwords sent with paddingMode PADDING_5 are AES encrypted as the app does it (AES/CBC/PKCS5,
 * zero IV, key: the hex MD5 of the registration's user name); a PIN hash is
 * md5(md5(PIN) + md5(registration id)). Three wrong PINs lock payment. Tender registrations of a
 * user ({@code tenderRegistrations}) go PREFILLED (registered), PENDING (pre-confirmed), ENABLED
 * (confirmed); shopping tokens need an ENABLED tender and the PIN.
 */
public class MobilePaymentModule implements StandInServer.Module {

    private static final String[] TENDER_FIELDS = {"paymentProvider", "paymentTender", "userIdentifier", "retailerCountryId"};
    private static final int MAX_FAILURES = 3;

    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(final StandInServer server) {
        final Store store = server.store();
        final Store.Table partnerships = store.table("paymentPartnerships", server.seed("paymentPartnerships"));
        final Store.Table users = store.table("paymentUsers", server.seed("paymentUsers"));
        final Store.Table states = store.table("paymentStates", server.seed("paymentStates"));
        final Store.Table settings = store.table("paymentTokenSettings", server.seed("paymentTokenSettings"));
        final Store.Table tenders = store.table("tenderRegistrations");
        final Store.Table cancelIds = store.table("receiptCancelIds");
        final Store.Table shoppingTokens = store.table("shoppingTokens");
        final Store.Table receipts = store.table("receipts", server.seed("receipts"));

        server.soap("getAllPaymentPartnerships", call -> {
            call.registration();
            List<String> list = new ArrayList<>();
            for (Map<String, String> row : Content.page(partnerships.findAll(), Content.number(call, "offset", 0),
                    Content.number(call, "limit", 0))) {
                list.add(Soap.node("paymentPartnership", Soap.leaf("retailerCountryId", row.get("retailerCountryId")),
                        Soap.leaf("paymentProvider", row.get("paymentProvider")),
                        Soap.node("supportedPaymentTenders", Soap.node("supportedPaymentTender",
                                Soap.leaf("paymentTender", row.get("paymentTender")), clientData(row)))));
            }
            return Soap.node("paymentPartnerships", list);
        });

        server.soap("getAllRegisteredPaymentProviderTenders", call -> {
            String user = call.userId();
            List<String> list = new ArrayList<>();
            for (Map<String, String> tender : Content.page(tenders.findAll("userId", user), Content.number(call, "offset", 0),
                    Content.number(call, "limit", 0))) {
                list.add(tender("paymentProviderTenderRegistration", tender));
            }
            return Soap.node("paymentProviderTenderRegistrations", list);
        });

        server.soap("getPaymentSettings", call -> settings(state(states, call)));

        server.soap("validatePaymentPIN", call -> {
            call.registration();
            return Soap.node("paymentPINValidationResponse",
                    Soap.leaf("violation", violation(secret(call, "paymentPINValidationRequest/paymentPIN"))));
        });

        server.soap("initializePaymentPIN", call -> {
            Map<String, String> state = state(states, call);
            if (state.get("pin") != null) {
                throw new Soap.Fault("The payment PIN is already set", "IllegalStateException");
            }
            String pin = secret(call, "paymentPINInitializationRequest/paymentPIN");
            if (violation(pin) != null) {
                throw new Soap.Fault("Payment PIN too weak: " + violation(pin), "InvalidInputException");
            }
            state.put("pin", pin);
            return settings(state);
        });

        server.soap("setPaymentEnabled", call -> {
            Map<String, String> state = state(states, call);
            account(users, call, state, "paymentEnablingSetRequest");
            boolean enabled = Boolean.parseBoolean(call.text("paymentEnablingSetRequest/paymentEnabled"));
            if (enabled && state.get("pin") == null) {
                throw new Soap.Fault("Set the payment PIN first", "IllegalStateException");
            }
            if (!"LOCKED_BY_PIN_RULE_VIOLATION".equals(state.get("status"))) {
                state.put("status", enabled ? "ENABLED" : "DISABLED");
            }
            return settings(state);
        });

        server.soap("changePaymentPIN", call -> {
            Map<String, String> state = state(states, call);
            String type = call.element("paymentPINChangeRequest").getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
            if (!type.isEmpty() && (type.indexOf(':') < 1 || call.element("paymentPINChangeRequest")
                    .lookupNamespaceURI(type.substring(0, type.indexOf(':'))) == null)) {
                throw new Soap.Fault("paymentPINChangeRequest: xsi:type " + type + " is no type name", "ServiceException");
            }
            account(users, call, state, "paymentPINChangeRequest");
            checkPin(state, secret(call, "paymentPINChangeRequest/oldPaymentPIN"));
            String pin = secret(call, "paymentPINChangeRequest/newPaymentPIN");
            if (violation(pin) != null) {
                throw new Soap.Fault("Payment PIN too weak: " + violation(pin), "InvalidInputException");
            }
            state.put("pin", pin);
            return settings(state);
        });

        server.soap("validatePaymentProviderTender", call -> {
            call.registration();
            List<String> items = new ArrayList<>();
            for (String[] invalid : invalid(partnerships, call, "paymentProviderTenderValidationRequest")) {
                items.add(Soap.node("invalidRegistrationItem", Soap.leaf("name", invalid[0]), Soap.leaf("violation", invalid[1])));
            }
            return Soap.node("invalidRegistrationItems", items);
        });

        server.soap("registerPaymentProviderTender", call -> {
            String user = call.userId();
            String path = "paymentProviderTenderRegistrationRequest";
            List<String[]> invalid = invalid(partnerships, call, path);
            if (!invalid.isEmpty()) {
                throw new Soap.Fault("Invalid tender registration: " + invalid.get(0)[0] + " " + invalid.get(0)[1], "InvalidInputException");
            }
            Map<String, String> tender = find(tenders, user, call, path);
            if (tender == null) {
                tender = new LinkedHashMap<>();
                tender.put("userId", user);
                for (String field : TENDER_FIELDS) {
                    tender.put(field, call.text(path + "/" + field));
                }
                tender.put("created", now());
                tenders.add(tender);
            }
            tender.put("phoneNumber", call.text(path + "/DPZBankAccountRegistrationData/phoneNumber"));
            tender.put("status", "PREFILLED");
            tender.put("modified", now());
            return tender("paymentProviderTenderRegistration", tender);
        });

        server.soap("preConfirmPaymentProviderTender", call -> {
            Map<String, String> tender = registered(tenders, call, "paymentProviderTenderPreConfirmationRequest");
            tender.put("status", "PENDING");
            tender.put("modified", now());
            return tender("paymentProviderTenderRegistration", tender);
        });

        server.soap("confirmPaymentProviderTender", call -> {
            Map<String, String> tender = registered(tenders, call, "paymentProviderTenderConfirmationRequest");
            tender.put("status", "ENABLED");
            tender.put("modified", now());
            String data = "DPZ".equals(tender.get("paymentProvider"))
                    ? Soap.node("DPZBankAccountConfirmationResponseData", Soap.leaf("dpzRegistrationStatus", "REGISTERED")) : "";
            return Soap.node("paymentProviderTenderConfirmationResponse", data);
        });

        server.soap("deregisterPaymentProviderTender", call -> {
            Map<String, String> tender = registered(tenders, call, "paymentProviderTenderDeregistrationRequest");
            return Soap.node("paymentProviderTenderDeregistrationResponse", Soap.leaf("removed", tenders.remove(tender)));
        });

        server.soap("getPaymentProviderTenderRegistration", call -> {
            String user = call.userId();
            String path = "paymentProviderTenderRegistrationIdentifier";
            Map<String, String> tender = find(tenders, user, call, path);
            if (tender == null) {
                // the blank form of a partnership the user has not registered
                if (partnership(partnerships, call, path) == null) {
                    throw new Soap.Fault("No such payment partnership", "InvalidInputException");
                }
                tender = new LinkedHashMap<>();
                for (String field : TENDER_FIELDS) {
                    tender.put(field, call.text(path + "/" + field));
                }
                tender.put("status", "NOT_AVAILABLE");
            }
            return tender("paymentProviderTenderRegistration", tender);
        });

        server.soap("getPaymentProviderTenderDynamicData", call -> {
            String path = "paymentProviderTenderRegistrationIdentifier";
            Map<String, String> tender = registered(tenders, call, path);
            Map<String, String> partnership = partnership(partnerships, call, path);
            String data = "";
            if ("DPZ".equals(tender.get("paymentProvider"))) {
                boolean enabled = "ENABLED".equals(tender.get("status"))
                        && "ENABLED".equals(state(states, call).get("status"));
                data = Soap.node("DPZBankAccountDynamicData", Soap.leaf("limit", partnership.get("limit")),
                        Soap.leaf("maxLimit", partnership.get("maxLimit")), Soap.leaf("mobileBlocked", false),
                        Soap.leaf("accountBlocked", false), Soap.leaf("paymentPossible", enabled));
            }
            return Soap.node("paymentProviderTenderDynamicDataResponse", data);
        });

        server.soap("validateNowId", call -> {
            Map<String, String> state = state(states, call);
            Map<String, String> registration = call.registration();
            Map<String, String> nowId = null;
            for (Map<String, String> row : store.table("nowIds").findAll("username", registration.get("username"))) {
                if (Long.parseLong(row.get("expires")) > System.currentTimeMillis()) {
                    nowId = row;
                }
            }
            if (nowId == null) {
                throw new Soap.Fault("No NOW id to validate", "IllegalStateException");
            }
            boolean valid = state.get("pin") != null && !"LOCKED_BY_PIN_RULE_VIOLATION".equals(state.get("status"))
                    && pinHash(state.get("pin"), registration.get("id")).equals(call.text("pinHash"));
            if (valid) {
                state.put("failures", "0");
                nowId.put("validated", "true");
            } else {
                failed(state);
            }
            return Soap.node("validateNowIdReply", Soap.leaf("isValid", valid), Soap.leaf("failuresCount", state.get("failures")));
        });

        server.soap("requestReceiptCancelId", call -> {
            String user = call.userId();
            Map<String, String> receipt = receipts.find("id", call.text("tid"), "userId", user);
            if (receipt == null) {
                throw new Soap.Fault("No receipt " + call.text("tid"), "InvalidInputException");
            }
            Map<String, String> setting = settings.find();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("receiptId", receipt.get("id"));
            row.put("rcid", digits(Integer.parseInt(setting.get("cancelIdLength"))));
            row.put("expires", String.valueOf(System.currentTimeMillis() + Long.parseLong(setting.get("ttl")) * 1000));
            cancelIds.add(row);
            return Soap.node("receiptCancelIdReply", Soap.leaf("rcid", row.get("rcid")), Soap.leaf("length", row.get("rcid").length()),
                    Soap.leaf("ttl", setting.get("ttl")));
        });

        server.soap("requestShoppingToken", call -> {
            Map<String, String> state = state(states, call);
            String path = "shoppingTokenRequest/paymentProviderTenderRegistrationRequirement";
            Content.shop(server, call.text("shoppingTokenRequest/retailerShopId"));
            Map<String, String> tender = registered(tenders, call, path);
            if (!"ENABLED".equals(tender.get("status")) || !"ENABLED".equals(state.get("status"))) {
                throw new Soap.Fault("Payment with this tender is not enabled", "IllegalStateException");
            }
            org.w3c.dom.Element pin = call.element(path + "/paymentPIN");
            if ("NO_PADDING".equals(pin.getAttribute("paddingMode"))) {
                if (!pinHash(state.get("pin"), call.registration().get("id")).equals(call.text(path + "/paymentPIN"))) {
                    failed(state);
                    throw new Soap.Fault("Wrong payment PIN", "InvalidInputException");
                }
            } else {
                checkPin(state, secret(call, path + "/paymentPIN"));
            }
            return token(shoppingTokens, settings, "shoppingToken", call.text("shoppingTokenRequest/retailerShopId"), null);
        });

        server.soap("requestShoppingCancelToken", call -> {
            String user = call.userId();
            String receiptId = call.text("shoppingCancelTokenRequest/ReceiptIdentifier/receiptId");
            if (receiptId == null) {
                receiptId = call.text("shoppingCancelTokenRequest/RetailerPOSTransactionIdentifier/retailerPOSTransactionId");
            }
            if (receipts.find("id", receiptId, "userId", user) == null) {
                throw new Soap.Fault("No receipt " + receiptId, "InvalidInputException");
            }
            return token(shoppingTokens, settings, "shoppingCancelToken", null, receiptId);
        });

        server.soap("lS", call -> {
            Map<String, String> state = state(states, call);
            boolean registered = !tenders.findAll("userId", state.get("userId"), "status", "ENABLED").isEmpty();
            return Soap.node("s", Soap.leaf("pe", "ENABLED".equals(state.get("status"))),
                    Soap.leaf("pr", registered ? "ENABLED" : "NOT_AVAILABLE"), Soap.leaf("pl", registered ? "PAYMENT" : "LOYALTY"));
        });

        server.soap("gRs", call -> {
            String user = call.userId();
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> receipt : receipts.findAll("userId", user)) {
                if (!"true".equals(receipt.get("hidden")) && (Content.number(call, "lrid", 0) == 0
                        || Integer.parseInt(receipt.get("id")) < Content.number(call, "lrid", 0))) {
                    own.add(receipt);
                }
            }
            own.sort(Comparator.comparing((Map<String, String> receipt) -> receipt.get("dateAndTime")).reversed());
            StringBuilder sb = new StringBuilder();
            for (Map<String, String> receipt : Content.page(own, 0, Content.number(call, "lim", 0))) {
                Map<String, String> shop = store.table("shops", server.seed("shops")).find("id", receipt.get("shopId"));
                sb.append(Soap.node("r", Soap.leaf("id", receipt.get("id")), Soap.leaf("pn", receipt.get("phoneName")),
                        Soap.leaf("d", receipt.get("dateAndTime")), Soap.leaf("s", receipt.get("sum")),
                        Soap.leaf("sa", receipt.get("savedAmount")), Soap.node("c", Soap.leaf("s", receipt.get("currencySymbol"))),
                        Soap.leaf("sn", shop != null ? shop.get("name") : null),
                        Soap.leaf("shopCity", shop != null ? shop.get("location") : null)));
            }
            return sb.toString();
        });

        server.soap("getFormatedReceipt", call -> {
            Map<String, String> receipt = receipts.find("id", call.text("receiptId"), "userId", call.userId());
            if (receipt == null) {
                throw new Soap.Fault("No receipt " + call.text("receiptId"), "InvalidInputException");
            }
            Map<String, String> shop = store.table("shops", server.seed("shops")).find("id", receipt.get("shopId"));
            List<String> lines = new ArrayList<>();
            for (Map<String, String> line : store.table("receiptLines", server.seed("receiptLines")).findAll("receiptId", receipt.get("id"))) {
                lines.add(Soap.node("lineItem", Content.leaves(line, "lineType", "leftSide", "rightSide")));
            }
            Map<String, String> cancel = cancelIds.find("receiptId", receipt.get("id"));
            return Soap.node("receipt", Soap.leaf("id", receipt.get("id")), Soap.leaf("sum", receipt.get("sum")),
                    Soap.leaf("savedAmount", receipt.get("savedAmount")), Soap.node("currency", Soap.leaf("s", receipt.get("currencySymbol"))),
                    Soap.leaf("canceled", cancel != null && "true".equals(cancel.get("used"))),
                    Soap.leaf("header", shop != null ? shop.get("name") : null), Soap.leaf("sessionId", receipt.get("sessionId")),
                    Soap.node("lineItems", lines), Soap.leaf("shopName", shop != null ? shop.get("name") : null),
                    Soap.leaf("shopCity", shop != null ? shop.get("location") : null));
        });
    }

    /** The payment state of the request's user, made on first use. */
    static Map<String, String> state(Store.Table states, Soap.Call call) throws Soap.Fault {
        String user = call.userId();
        synchronized (states) {
            Map<String, String> state = states.find("userId", user);
            if (state == null) {
                state = new LinkedHashMap<>();
                state.put("userId", user);
                state.put("status", "DISABLED");
                state.put("failures", "0");
                states.add(state);
            }
            return state;
        }
    }

    private static String settings(Map<String, String> state) {
        return Soap.node("paymentSettings", Soap.leaf("paymentStatus", state.get("status")),
                Soap.leaf("paymentAuthenticationFailuresCount", state.get("failures")), Soap.leaf("paymentPINSet", state.get("pin") != null));
    }

    /** The portal account of the request's user must match its e-mail and password. */
    private static void account(Store.Table users, Soap.Call call, Map<String, String> state, String path) throws Soap.Fault {
        Map<String, String> account = users.find("userId", state.get("userId"));
        String password = secret(call, path + "/userPassword");
        if (account == null || !account.get("email").equals(call.text(path + "/userEmail")) || !account.get("password").equals(password)) {
            throw new Soap.Fault("User authentication failed", "InvalidInputException");
        }
    }

    /** A wrong PIN counts as a failure; the third one locks payment. */
    private static void checkPin(Map<String, String> state, String pin) throws Soap.Fault {
        if ("LOCKED_BY_PIN_RULE_VIOLATION".equals(state.get("status"))) {
            throw new Soap.Fault("Payment is locked", "IllegalStateException");
        }
        if (state.get("pin") == null || !state.get("pin").equals(pin)) {
            failed(state);
            throw new Soap.Fault("Wrong payment PIN", "InvalidInputException");
        }
        state.put("failures", "0");
    }

    private static void failed(Map<String, String> state) {
        int failures = Integer.parseInt(state.get("failures")) + 1;
        state.put("failures", String.valueOf(failures));
        if (failures >= MAX_FAILURES) {
            state.put("status", "LOCKED_BY_PIN_RULE_VIOLATION");
        }
    }

    /** What makes a PIN weak, or null: 4 to 6 digits, not one digit repeated, not a run. */
    static String violation(String pin) {
        if (pin == null || pin.isEmpty()) {
            return "EMPTY";
        }
        if (!pin.matches("\\d+")) {
            return "INVALID";
        }
        if (pin.length() < 4) {
            return "SHORT";
        }
        if (pin.length() > 6) {
            return "LONG";
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pin.length(); i++) {
            int step = pin.charAt(i) - pin.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down ? "EASY" : null;
    }

    /** A PIN or password of the request: decrypted when its paddingMode says it is encrypted. */
    private static String secret(Soap.Call call, String path) throws Soap.Fault {
        org.w3c.dom.Element element = call.element(path);
        if (element == null) {
            return null;
        }
        String text = call.text(path);
        if (!"PADDING_5".equals(element.getAttribute("paddingMode")) || text == null) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(call.username).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Soap.Fault("Cannot decrypt " + path, "InvalidInputException");
        }
    }

    /** The PIN hash the app sends: md5(md5(PIN) + md5(registration id)). */
    private static String pinHash(String pin, String registrationId) {
        return pin == null ? "" : md5(md5(pin) + md5(registrationId));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> partnership(Store.Table partnerships, Soap.Call call, String path) {
        return partnerships.find("retailerCountryId", call.text(path + "/retailerCountryId"),
                "paymentProvider", call.text(path + "/paymentProvider"), "paymentTender", call.text(path + "/paymentTender"));
    }

    /** The invalid items (name, violation) of a tender's registration data. */
    private static List<String[]> invalid(Store.Table partnerships, Soap.Call call, String path) {
        List<String[]> invalid = new ArrayList<>();
        if (partnership(partnerships, call, path) == null) {
            invalid.add(new String[]{"paymentProvider", "INVALID"});
        }
        String user = call.text(path + "/userIdentifier");
        if (user == null || user.isEmpty()) {
            invalid.add(new String[]{"userIdentifier", "EMPTY"});
        }
        if ("DPZ".equals(call.text(path + "/paymentProvider"))) {
            String phone = call.text(path + "/DPZBankAccountRegistrationData/phoneNumber");
            if (phone == null || phone.isEmpty()) {
                invalid.add(new String[]{"phoneNumber", "EMPTY"});
            } else if (!phone.matches("\\+?[0-9 ]{6,}")) {
                invalid.add(new String[]{"phoneNumber", "INVALID"});
            }
        }
        return invalid;
    }

    private static Map<String, String> find(Store.Table tenders, String user, Soap.Call call, String path) {
        return tenders.find("userId", user, "paymentProvider", call.text(path + "/paymentProvider"),
                "paymentTender", call.text(path + "/paymentTender"), "retailerCountryId", call.text(path + "/retailerCountryId"));
    }

    /** The user's registration of the tender the request names; a fault if there is none. */
    private static Map<String, String> registered(Store.Table tenders, Soap.Call call, String path) throws Soap.Fault {
        Map<String, String> tender = find(tenders, call.userId(), call, path);
        if (tender == null) {
            throw new Soap.Fault("The payment tender is not registered", "InvalidInputException");
        }
        return tender;
    }

    private static String tender(String element, Map<String, String> tender) {
        return Soap.node(element, Content.leaves(tender, TENDER_FIELDS), Content.leaves(tender, "created", "modified", "status"),
                tender.get("phoneNumber") != null ? Soap.node("DPZBankAccountRegistrationData", Soap.leaf("phoneNumber", tender.get("phoneNumber"))) : "");
    }

    private static String clientData(Map<String, String> partnership) {
        switch (partnership.get("paymentProvider")) {
            case "DPZ":
                return Soap.node("DPZBankAccountClientData", Soap.leaf("daysUntilFullPaymentVerification",
                        partnership.get("daysUntilFullPaymentVerification")));
            case "CONCARDIS":
                return Soap.node("ConcardisCreditCardClientData", Soap.leaf("registrationURL", partnership.get("registrationURL")));
            case "DUMMY":
                return Soap.node("DummyBankAccountClientData", Soap.leaf("identifier", partnership.get("identifier")));
            default:
                return "";
        }
    }

    private String token(Store.Table tokens, Store.Table settings, String element, String shopId, String receiptId) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        row.put("shopId", shopId);
        row.put("receiptId", receiptId);
        row.put("created", now());
        row.put("validTill", format(new Date(System.currentTimeMillis() + Long.parseLong(settings.find().get("ttl")) * 1000)));
        tokens.add(row);
        return Soap.node(element, Content.leaves(row, "token", "created", "validTill"));
    }

    private String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return format.format(date);
    }
}
