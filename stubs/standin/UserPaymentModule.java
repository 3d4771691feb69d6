// Stand-in backend's payment registration of the user service (the older DPZ bank account registration): bank lookup, registration data check, registration, secure codes and payment state.
package standin;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A registration (userPayment: bank account or IBAN, phone number, policy accepted, optional PIN)
 * makes the user's DPZ bank account tender PENDING ({@code tenderRegistrations}, as the mobile
 * payment service keeps them) and issues two secure codes ({@code dpzSecureCodes}: one the SMS
 * brings, one the bank transfer); the codes the user saves are committed when both match, which
 * enables the tender. Banks are in section {@code banks} of payment-data.xml.
 */
public class UserPaymentModule implements StandInServer.Module {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(final StandInServer server) {
        final Store store = server.store();
        final Store.Table banks = store.table("banks", server.seed("banks"));
        final Store.Table states = store.table("paymentStates", server.seed("paymentStates"));
        final Store.Table partnerships = store.table("paymentPartnerships", server.seed("paymentPartnerships"));
        final Store.Table tenders = store.table("tenderRegistrations");
        final Store.Table codes = store.table("dpzSecureCodes");

        server.soap("getBankIdentification", call -> {
            call.registration();
            Map<String, String> bank = banks.find("bankNumber", call.text("bankNumber"));
            String account = call.text("bankAccount");
            if (bank == null || account == null || !account.matches("\\d{1,10}")) {
                throw new Soap.Fault("Unknown bank or account", "InvalidInputException");
            }
            String bban = bank.get("bankNumber") + String.format("%010d", Long.parseLong(account));
            int check = 98 - new BigInteger(bban + "131400").mod(BigInteger.valueOf(97)).intValue();
            return Soap.node("bankIdentification", Soap.leaf("iban", String.format("DE%02d%s", check, bban)), Soap.leaf("bic", bank.get("bic")));
        });

        server.soap("checkInappVPRegistrationData", call -> {
            call.registration();
            return invalidItems(invalid(call));
        });

        server.soap("registerUserPayment", call -> {
            Map<String, String> state = MobilePaymentModule.state(states, call);
            List<String[]> invalid = invalid(call);
            if (invalid.isEmpty()) {
                Map<String, String> partnership = partnerships.find("paymentProvider", "DPZ", "paymentTender", "BANK_ACCOUNT");
                Map<String, String> tender = tenders.find("userId", state.get("userId"), "paymentProvider", "DPZ", "paymentTender", "BANK_ACCOUNT");
                if (tender == null) {
                    tender = new LinkedHashMap<>();
                    tender.put("userId", state.get("userId"));
                    tender.put("paymentProvider", "DPZ");
                    tender.put("paymentTender", "BANK_ACCOUNT");
                    tender.put("retailerCountryId", partnership.get("retailerCountryId"));
                    tenders.add(tender);
                }
                tender.put("userIdentifier", iban(call));
                tender.put("phoneNumber", call.text("registration/userPayment/phoneNumber"));
                tender.put("status", "PENDING");
                String pin = call.text("registration/userPayment/userPin");
                if (pin != null && !pin.isEmpty() && state.get("pin") == null) {
                    state.put("pin", pin);
                }
                Map<String, String> issued = codes.find("userId", state.get("userId"));
                if (issued != null) {
                    codes.remove(issued);
                }
                issued = new LinkedHashMap<>();
                issued.put("userId", state.get("userId"));
                issued.put("smsCode", digits(6));
                issued.put("accountCode", digits(4));
                codes.add(issued);
            }
            return invalidItems(invalid);
        });

        server.soap("savePaymentSecureCodes", call -> {
            Map<String, String> issued = issued(codes, call);
            issued.put("smsSecureCode", call.text("paymentSecurityCodes/smsSecureCode"));
            issued.put("accountSecureCode", call.text("paymentSecurityCodes/accountSecureCode"));
            return "";
        });

        server.soap("getPaymentSecureCodes", call -> {
            Map<String, String> issued = issued(codes, call);
            return Soap.node("paymentSecurityCodes", Soap.leaf("smsSecureCode", issued.get("smsSecureCode")),
                    Soap.leaf("accountSecureCode", issued.get("accountSecureCode")),
                    Soap.leaf("secureCodesCommitted", "true".equals(issued.get("committed"))));
        });

        server.soap("commitSecureCodes", call -> {
            Map<String, String> issued = issued(codes, call);
            boolean committed = issued.get("smsCode").equals(issued.get("smsSecureCode"))
                    && issued.get("accountCode").equals(issued.get("accountSecureCode"));
            if (committed) {
                issued.put("committed", "true");
                tenders.find("userId", issued.get("userId"), "paymentProvider", "DPZ", "paymentTender", "BANK_ACCOUNT").put("status", "ENABLED");
            }
            return Soap.leaf("committed", committed);
        });

        server.soap("paymentStateInfo", call -> {
            Map<String, String> state = MobilePaymentModule.state(states, call);
            Map<String, String> tender = tenders.find("userId", state.get("userId"), "paymentProvider", "DPZ", "paymentTender", "BANK_ACCOUNT");
            Map<String, String> partnership = partnerships.find("paymentProvider", "DPZ", "paymentTender", "BANK_ACCOUNT");
            boolean possible = tender != null && "ENABLED".equals(tender.get("status")) && "ENABLED".equals(state.get("status"));
            return Soap.node("stateInfo", Soap.leaf("limit", partnership.get("limit")), Soap.leaf("maxLimit", partnership.get("maxLimit")),
                    Soap.leaf("mobileBlocked", false), Soap.leaf("accountBlocked", "LOCKED_BY_PIN_RULE_VIOLATION".equals(state.get("status"))),
                    Soap.leaf("paymentPossible", possible));
        });

        server.soap("getVPRegistrationOptions", call -> {
            call.registration();
            List<String> retailers = new ArrayList<>();
            for (Map<String, String> country : store.table("retailerCountries", server.seed("retailerCountries")).findAll()) {
                retailers.add(Soap.node("retailer", Soap.leaf("id", country.get("id")), Soap.leaf("name", country.get("retailerName"))));
            }
            return Soap.node("options", Soap.node("retailers", retailers));
        });
    }

    /** The secure codes issued to the request's user at registration. */
    private static Map<String, String> issued(Store.Table codes, Soap.Call call) throws Soap.Fault {
        Map<String, String> issued = codes.find("userId", call.userId());
        if (issued == null) {
            throw new Soap.Fault("No payment registration", "IllegalStateException");
        }
        return issued;
    }

    private static String iban(Soap.Call call) {
        String iban = call.text("registration/userPayment/iban");
        return iban != null && !iban.isEmpty() ? iban.replace(" ", "")
                : call.text("registration/userPayment/bankNumber") + "/" + call.text("registration/userPayment/accountNumber");
    }

    /** The invalid items (key, type) of the registration data of the request. */
    private static List<String[]> invalid(Soap.Call call) {
        List<String[]> invalid = new ArrayList<>();
        String p = "registration/userPayment/";
        String iban = call.text(p + "iban");
        if (iban != null && !iban.isEmpty()) {
            String compact = iban.replace(" ", "").toUpperCase();
            if (!compact.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}") || !ibanChecks(compact)) {
                invalid.add(new String[]{"iban", "INVALID"});
            }
        } else if (empty(call.text(p + "bankNumber")) || empty(call.text(p + "accountNumber"))) {
            invalid.add(new String[]{"iban", "EMPTY"});
        }
        String phone = call.text(p + "phoneNumber");
        if (empty(phone)) {
            invalid.add(new String[]{"phoneNumber", "EMPTY"});
        } else if (!phone.matches("\\+?[0-9 ]{6,}")) {
            invalid.add(new String[]{"phoneNumber", "INVALID"});
        }
        if (!"true".equals(call.text(p + "policyAccepted"))) {
            invalid.add(new String[]{"policyAccepted", "EMPTY"});
        }
        String pin = call.text(p + "userPin");
        if (!empty(pin) && MobilePaymentModule.violation(pin) != null) {
            invalid.add(new String[]{"userPin", MobilePaymentModule.violation(pin)});
        }
        return invalid;
    }

    private static boolean ibanChecks(String iban) {
        StringBuilder digits = new StringBuilder();
        for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String invalidItems(List<String[]> invalid) {
        List<String> items = new ArrayList<>();
        for (String[] item : invalid) {
            items.add(Soap.node("item", Soap.leaf("key", item[0]), Soap.leaf("type", item[1])));
        }
        return Soap.node("invalidInputItems", items);
    }

    private String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
