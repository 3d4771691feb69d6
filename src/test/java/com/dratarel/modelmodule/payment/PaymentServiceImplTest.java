/*
 * Exercises PaymentServiceImpl against the server that StandInRule runs, with each call made
 * through standIn.callback and its answer cast to the expected model type. After a call, the tests
 * read the server's store tables to check what it recorded. The first test depends on call order:
 * the PIN is set before payment is enabled and before it is changed. The tender is registered
 * before it is confirmed, and a now-id is created before it is validated. Cancelling the tender
 * must leave the registrations table empty. loggedInAt runs first wherever a call needs user 1's
 * session.
 */
package com.dratarel.modelmodule.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentRegistrationStatus;
import com.dratarel.wsmodule.models.PaymentTender;
import com.dratarel.wsmodule.models.UserPayment;
import com.dratarel.wsmodule.models.ValuePhoneSettings;
import com.dratarel.wsmodule.models.loyaltyservice.FormatedReceipt;
import com.dratarel.wsmodule.models.loyaltyservice.Receipts;
import com.dratarel.wsmodule.models.mobilepaymentservice.DPZBankAccountRegistrationData;
import com.dratarel.wsmodule.models.mobilepaymentservice.DPZRegistrationStatus;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPINValidationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPartnerships;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderConfirmationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderDynamicDataResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistration;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistrationStatus;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentSettings;
import com.dratarel.wsmodule.models.mobilepaymentservice.UserPaymentStatus;
import com.dratarel.wsmodule.models.mobilepaymentservice.ValidationViolation;
import com.dratarel.wsmodule.models.mobileshoppingservice.ShoppingToken;
import com.dratarel.wsmodule.models.paymentservice.ReceiptCancelId;
import com.dratarel.wsmodule.models.paymentservice.ValidateNowId;
import com.dratarel.wsmodule.models.recipeservice.PaymentProviderTender;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.userservice.BankIdentification;
import com.dratarel.wsmodule.models.userservice.PaymentRegistration;
import com.dratarel.wsmodule.models.userservice.StateInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.StandInRule;

/**
 * The payment calls of the model module against the stand-in server (payment-data.xml), as the
 * logged-in user 1 whose portal account is kunde@example.org / geheim-1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentServiceImplTest {

    /**
     * The same IBAN goes into the tender registration, the tender and the bank lookup, so the
     * server can match its records across these calls.
     */
    private static final String IBAN = "DE89370400440532013000";

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule, with
     * its own context, server and store.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * One priority object is passed to every service call in this class.
     */
    private final Priority priority = new Priority(Priority.PRIORITY_ONE);

    @Test
    public void aTenderIsRegisteredConfirmedAndPaysWithThePin() {
        // Shop 103 is reused below for the now-id and the shopping token; the token row later
        // shows shopId "103".
        RetailerShop shop = loggedInAt(103);
        PaymentServiceImpl payment = new PaymentServiceImpl(standIn.context);
        // The test expects exactly two partnerships, with DPZ first.
        PaymentPartnerships partnerships = (PaymentPartnerships) standIn.callback(c -> payment.getPaymentPartnerships(priority, 0, 2, c));
        assertEquals(2, partnerships.size());
        assertEquals(PaymentProvider.DPZ, partnerships.get(0).getPaymentProvider());

        // the PIN travels AES-encrypted; the server reads it back
        assertEquals(ValidationViolation.EASY, ((PaymentPINValidationResponse) standIn.callback(c -> payment.validatePaymentPin(priority, "1234", c))).getViolation());
        // Passing "4711" here stores it as the PIN; the next line confirms this by reading the
        // server's paymentStates row, not the response.
        assertTrue(((PaymentSettings) standIn.callback(c -> payment.getPaymentSettingsForUser(priority, "4711", c))).isPaymentPinSet());
        assertEquals("4711", paymentState().get("pin"));
        // Enabling payment needs the portal account's email and password; the wrongPins test shows
        // that a bad password returns an ErrorResponse instead.
        PaymentSettings enabled = (PaymentSettings) standIn.callback(c -> payment.setPaymentSettings(priority, "kunde@example.org", "geheim-1", true, c));
        assertEquals(UserPaymentStatus.ENABLED, enabled.getPaymentStatus());
        // The old PIN 4711 must match for the change to 8351 to take effect; every later PIN check
        // in this test uses 8351.
        standIn.callback(c -> payment.updatePaymentSettings(priority, "kunde@example.org", "geheim-1", "4711", "8351", c));
        assertEquals("8351", paymentState().get("pin"));

        PaymentProviderTenderRegistration registration = new PaymentProviderTenderRegistration();
        registration.setPaymentProvider(PaymentProvider.DPZ);
        registration.setPaymentTender(PaymentTender.BANK_ACCOUNT);
        registration.setRetailerCountryId(1);
        registration.setUserIdentifier(IBAN);
        DPZBankAccountRegistrationData data = new DPZBankAccountRegistrationData();
        data.setPhoneNumber("+49 228 123456");
        registration.setDpzBankAccountRegistrationData(data);
        // An empty list from the check means the server found nothing to object to in this
        // registration.
        assertTrue(((List<?>) standIn.callback(c -> payment.checkPaymentTenderRegistration(priority, registration, c))).isEmpty());
        // The update returns the registration with status PREFILLED before any confirmation.
        assertEquals(PaymentProviderTenderRegistrationStatus.PREFILLED, ((PaymentProviderTenderRegistration) standIn.callback(
                c -> payment.updatePaymentTenderRegistration(priority, registration, c))).getStatus());
        standIn.callback(c -> payment.refreshPaymentTenderRegistration(priority, registration, c));
        // The tender repeats the registration's provider, tender type, country and identifier,
        // which is how the following calls refer to the same registration.
        PaymentProviderTender tender = new PaymentProviderTender();
        tender.setPaymentProvider(PaymentProvider.DPZ);
        tender.setPaymentTender(PaymentTender.BANK_ACCOUNT);
        tender.setRetailerCountryId(1);
        tender.setUserIdentifier(IBAN);
        // Confirming the tender reports REGISTERED in its DPZ bank-account data.
        assertEquals(DPZRegistrationStatus.REGISTERED, ((PaymentProviderTenderConfirmationResponse) standIn.callback(
                c -> payment.confirmPaymentTender(priority, tender, c))).getDpzBankAccountConfirmationResponseData().getDpzRegistrationStatus());
        assertTrue(((PaymentProviderTenderDynamicDataResponse) standIn.callback(c -> payment.getPaymentProviderTenderDynamicData(priority, tender, c)))
                .getDpzBankAccountDynamicData().isPaymentPossible());
        assertEquals(PaymentRegistrationStatus.ENABLED,
                ((ValuePhoneSettings) standIn.callback(c -> payment.getValuePhoneSettings(priority, c))).getPaymentRegistrationStatus());

        // A now-id must exist before validateNowId is called, and it is validated with the current
        // PIN, 8351.
        standIn.callback(c -> payment.createOneStepNowId(priority, shop, c));
        assertTrue(((ValidateNowId) standIn.callback(c -> payment.validateNowId(priority, "8351", c))).isValid());
        // The shopping token needs the shop, the confirmed tender and the PIN; the store row shows
        // it was issued for shop 103.
        ShoppingToken token = (ShoppingToken) standIn.callback(c -> payment.requestShoppingToken(priority, shop, tender, "8351", c));
        assertEquals("103", standIn.server.store().table("shoppingTokens").find("token", token.getToken()).get("shopId"));

        Receipts receipts = (Receipts) standIn.callback(c -> payment.getReceipts(priority, "DE", 0, 10, c));
        assertEquals("Shop Köln Dom", receipts.get(0).getShopName());
        assertEquals(3, ((FormatedReceipt) standIn.callback(c -> payment.getFormattedReceipt(priority, 7001, c))).getLineItems().size());
        // The id returned by cancelReceipt is the same rcid the server stored for receipt 7001.
        ReceiptCancelId cancel = (ReceiptCancelId) standIn.callback(c -> payment.cancelReceipt(priority, 7001, c));
        assertEquals(cancel.getNowId(), standIn.server.store().table("receiptCancelIds").find("receiptId", "7001").get("rcid"));
        assertNotNull(((ShoppingToken) standIn.callback(c -> payment.getShoppingTokenForReceipt(priority, 7001, c))).getToken());

        // Cancelling the tender deletes the registration row, so the table size drops to zero.
        standIn.callback(c -> payment.cancelPaymentTender(priority, tender, c));
        assertEquals(0, standIn.server.store().table("tenderRegistrations").size());
    }

    @Test
    public void aBankAccountIsRegisteredWithItsSecureCodes() {
        loggedInAt(103);
        PaymentServiceImpl payment = new PaymentServiceImpl(standIn.context);
        // The bank code and account number are resolved on the server into the IBAN that the rest
        // of the test uses.
        BankIdentification bank = (BankIdentification) standIn.callback(c -> payment.getBankIdentification(priority, "37040044", "532013000", c));
        assertEquals(IBAN, bank.getIban());
        PaymentRegistration registration = new PaymentRegistration();
        UserPayment account = new UserPayment();
        account.setIban(bank.getIban());
        account.setPhoneNumber("+49 228 123456");
        account.setPolicyAccepted(true);
        registration.setUserPayment(account);
        // An empty InvalidInputs means the registration with IBAN, phone number and accepted
        // policy passed validation.
        assertTrue(((InvalidInputs) standIn.callback(c -> payment.validatePaymentRegistration(priority, registration, c))).isEmpty());

        // the codes the SMS and the bank transfer bring
        Map<String, String> codes = standIn.server.store().table("dpzSecureCodes").find("userId", "1");
        // Both secure codes from the server's dpzSecureCodes row are handed to
        // deletePaymentSettings; afterwards payment reports as enabled and the IBAN's registration
        // row reads ENABLED.
        standIn.callback(c -> payment.deletePaymentSettings(priority, codes.get("smsCode"), codes.get("accountCode"), c));
        assertEquals(Boolean.TRUE, standIn.callback(c -> payment.isPaymentEnabled(priority, c)));
        assertEquals("ENABLED", standIn.server.store().table("tenderRegistrations").find("userIdentifier", IBAN).get("status"));
        // Even with payment enabled, the state info still reports payment as not possible.
        assertFalse(((StateInfo) standIn.callback(c -> payment.getStateInfo(priority, c))).isPaymentPossible());
    }

    @Test
    public void policyPagesFollowTheLanguage() {
        PaymentServiceImpl payment = new PaymentServiceImpl(standIn.context);
        // The language argument picks the policy page: "en" yields the page named with the en
        // suffix.
        assertTrue(((String) standIn.callback(c -> payment.getPaymentProviderInfo(priority, 0, "en", c))).contains("policy_payment_dpz_en"));
        // With PAYMORROW and "de", the token answer names the German policy page of that provider.
        assertTrue(((String) standIn.callback(c -> payment.requestPaymentProviderToken(priority, PaymentProvider.PAYMORROW, 0, "de", c))).contains("policy_payment_paymorrow_de"));
    }

    @Test
    public void wrongPinsAreRefusedAndLockPayment() {
        RetailerShop shop = loggedInAt(103);
        PaymentServiceImpl payment = new PaymentServiceImpl(standIn.context);
        // This sets PIN 4711, which the rest of the test treats as the correct one.
        standIn.callback(c -> payment.getPaymentSettingsForUser(priority, "4711", c));
        // A wrong password is refused with an ErrorResponse, and the server leaves the payment
        // status DISABLED.
        assertTrue(standIn.callback(c -> payment.setPaymentSettings(priority, "kunde@example.org", "falsch", true, c)) instanceof ErrorResponse);
        assertEquals("DISABLED", paymentState().get("status"));

        // A wrong old PIN (1111) is refused, and the stored PIN stays 4711.
        assertTrue(standIn.callback(c -> payment.updatePaymentSettings(priority, "kunde@example.org", "geheim-1", "1111", "8351", c)) instanceof ErrorResponse);
        assertEquals("4711", paymentState().get("pin"));
        standIn.callback(c -> payment.createOneStepNowId(priority, shop, c));
        ValidateNowId wrong = (ValidateNowId) standIn.callback(c -> payment.validateNowId(priority, "1111", c));
        assertFalse(wrong.isValid());
        // The first wrong PIN is already counted as failure 2.
        assertEquals(Integer.valueOf(2), wrong.getFailuresCount());
        // A second wrong PIN locks payment, so the settings then report
        // LOCKED_BY_PIN_RULE_VIOLATION.
        standIn.callback(c -> payment.validateNowId(priority, "1111", c));
        assertEquals(UserPaymentStatus.LOCKED_BY_PIN_RULE_VIOLATION,
                ((PaymentSettings) standIn.callback(c -> payment.getPaymentSettings(priority, c))).getPaymentStatus());
        // Once locked, even the correct PIN 4711 fails validation.
        assertFalse(((ValidateNowId) standIn.callback(c -> payment.validateNowId(priority, "4711", c))).isValid());
    }

    /**
     * Reads user 1's row in the server's paymentStates table, where the PIN and status are kept.
     */
    private Map<String, String> paymentState() {
        return standIn.server.store().table("paymentStates").find("userId", "1");
    }

    /** The shop; the app's registration then belongs to user 1 (as after a login). */
    private RetailerShop loggedInAt(int shopId) {
        RetailerShop shop = standIn.shop(shopId);
        // The shop is looked up before switching to user 1.
        standIn.asUser("1");
        return shop;
    }
}
