/*
 * Declares the asynchronous payment operations: tender registration and its credential forms,
 * payment settings, PINs and tokens, one-step identifiers, receipts and registration data. Every
 * method takes a Priority first and a typed ResponseCallback last, and returns nothing, so callers
 * receive results only through the callback. Several operations come in pairs. One kind of pair is
 * a paged form taking skip and take beside a form without them. The other is a plain form beside
 * one that also takes a username and password.
 */
package com.dratarel.modelmodule.payment;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentTender;
import com.dratarel.wsmodule.models.ValuePhoneSettings;
import com.dratarel.wsmodule.models.loyaltyservice.FormatedReceipt;
import com.dratarel.wsmodule.models.loyaltyservice.Receipts;
import com.dratarel.wsmodule.models.mobilepaymentservice.InvalidRegistrationItems;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPINValidationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPartnerships;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderConfirmationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderDeregistrationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderDynamicDataResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistration;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistrations;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentSettings;
import com.dratarel.wsmodule.models.mobileshoppingservice.ShoppingToken;
import com.dratarel.wsmodule.models.paymentservice.OneStepNowId;
import com.dratarel.wsmodule.models.paymentservice.ReceiptCancelId;
import com.dratarel.wsmodule.models.paymentservice.ValidateNowId;
import com.dratarel.wsmodule.models.recipeservice.PaymentProviderTender;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.userservice.BankIdentification;
import com.dratarel.wsmodule.models.userservice.Nationalities;
import com.dratarel.wsmodule.models.userservice.PaymentRegistration;
import com.dratarel.wsmodule.models.userservice.PaymentSecurityCodes;
import com.dratarel.wsmodule.models.userservice.RegistrationOptions;
import com.dratarel.wsmodule.models.userservice.StateInfo;

/**
 * This is a contract only. Each method's outcome type is fixed by the type parameter of its
 * callback.
 */
public interface PaymentApi extends ApiService {

    /* PaymentService */

    void getPaymentPartnerships(Priority priority, int skip, int take, ResponseCallback<PaymentPartnerships> callback);

    /**
     * This gives the same result type as getPaymentPartnerships but takes no skip or take, so any
     * paging is left to the implementing class.
     */
    void getPaymentPartnershipList(Priority priority, ResponseCallback<PaymentPartnerships> callback);

    /**
     * Skip and take are primitive ints, so they cannot be null, unlike the Integer skip and take
     * of getReceipts; this declaration puts no bound on them.
     */
    void getPaymentProviderTenderRegistrations(Priority priority, int skip, int take, ResponseCallback<PaymentProviderTenderRegistrations> callback);

    /**
     * This is the unpaged counterpart of getPaymentProviderTenderRegistrations. The final on its
     * callback parameter has no effect on callers of an interface method.
     */
    void getPaymentProviderTenderRegistrationList(Priority priority, final ResponseCallback<PaymentProviderTenderRegistrations> callback);

    /**
     * The link arrives as a plain String. The partnership is identified by an int id, as it is in
     * the registration calls.
     */
    void getPaymentProviderLink(Priority priority, PaymentProvider paymentProvider, int paymentPartnershipId, String email, ResponseCallback<String> callback);

    /**
     * Here the tender is named by a String id, while other calls identify registrations by an int
     * id or by a PaymentProviderTender object.
     */
    void getPaymentProviderInfo(Priority priority, int paymentPartnershipId, String providerTenderId, ResponseCallback<String> callback);

    void registerPaymentTender(Priority priority, final PaymentProvider provider, final PaymentTender paymentTender, final int paymentPartnershipId, final String email, final ResponseCallback<PaymentProviderTenderRegistration> callback);

    /**
     * This differs from registerPaymentTender only by the added username and password. The
     * parameter name tender in place of paymentTender does not change the call.
     */
    void registerPaymentTenderWithCredentials(Priority priority, final PaymentProvider provider, final PaymentTender tender, final int paymentPartnershipId, final String email, final String username, final String password, final ResponseCallback<PaymentProviderTenderRegistration> callback);

    void checkPaymentTenderRegistration(Priority priority, PaymentProviderTenderRegistration paymentProviderTenderRegistration, ResponseCallback<InvalidRegistrationItems> callback);

    /**
     * Check, update and refresh each come as a pair, plain and with credentials, and every form
     * takes the existing PaymentProviderTenderRegistration.
     */
    void checkPaymentTenderRegistrationWithCredentials(Priority priority, PaymentProviderTenderRegistration tender, String username, String password, ResponseCallback<InvalidRegistrationItems> callback);

    void updatePaymentTenderRegistration(Priority priority, PaymentProviderTenderRegistration paymentProviderTenderRegistration, ResponseCallback<PaymentProviderTenderRegistration> callback);

    void updatePaymentTenderRegistrationWithCredentials(Priority priority, PaymentProviderTenderRegistration providerTenderRegistration, String username, String password, ResponseCallback<PaymentProviderTenderRegistration> callback);

    void confirmPaymentTender(Priority priority, PaymentProviderTender paymentProviderTender, ResponseCallback<PaymentProviderTenderConfirmationResponse> callback);

    /**
     * Cancel and deregister share the PaymentProviderTenderDeregistrationResponse result, but only
     * deregister takes a username and password.
     */
    void cancelPaymentTender(Priority priority, PaymentProviderTender paymentProviderTender, ResponseCallback<PaymentProviderTenderDeregistrationResponse> callback);

    void deregisterPaymentTender(Priority priority, PaymentProviderTender paymentProviderTender, String username, String password, ResponseCallback<PaymentProviderTenderDeregistrationResponse> callback);

    /**
     * The result type is Void, so the callback carries no value; the settings are named by a GUID
     * string together with a shop id.
     */
    void deletePaymentSettings(Priority priority, String paymentSettingsGuid, String shopId, ResponseCallback<Void> callback);

    /**
     * All four identifiers are Strings, including the tender registration id, which
     * getPaymentProviderTenderToken and getPaymentProviderStatus take as an int.
     */
    void updatePaymentSettings(Priority priority, String paymentSettingsRegistrationId, String shopId, String paymentTenderRegistrationId, String countryCode, ResponseCallback<PaymentSettings> callback);

    void getPaymentSettings(Priority priority, ResponseCallback<PaymentSettings> callback);

    /**
     * The answer arrives as a boxed Boolean in the callback.
     */
    void isPaymentEnabled(Priority priority, ResponseCallback<Boolean> callback);

    /**
     * Returns payment settings for a user.
     *
     * @param priority request priority
     * @param userId user id
     * @param callback response callback
     */
    void getPaymentSettingsForUser(Priority priority, String userId, ResponseCallback<PaymentSettings> callback);


    /**
     * This has the same parameter list and result type as getShoppingTokenForTender.
     */
    void requestShoppingToken(Priority priority, RetailerShop retailerShop, PaymentProviderTender paymentProviderTender, String pin, ResponseCallback<ShoppingToken> callback);

    void refreshPaymentTenderRegistration(Priority priority, PaymentProviderTenderRegistration paymentProviderTenderRegistration, ResponseCallback<PaymentProviderTenderRegistration> callback);

    void refreshPaymentTenderRegistrationWithCredentials(Priority priority, PaymentProviderTenderRegistration paymentProviderTenderRegistration, String username, String password, ResponseCallback<PaymentProviderTenderRegistration> callback);

    /**
     * This takes the registration by int id plus a pin, the same inputs as
     * getPaymentProviderStatus, and also delivers a String.
     */
    void getPaymentProviderTenderToken(Priority priority, int paymentProviderTenderRegistrationId, String pin, ResponseCallback<String> callback);

    void validatePaymentPin(Priority priority, String pin, ResponseCallback<PaymentPINValidationResponse> callback);

    /**
     * Here a provider token String is passed in alongside the provider and the registration id,
     * and another String comes back.
     */
    void requestPaymentProviderToken(Priority priority, PaymentProvider paymentProvider, int paymentProviderTenderRegistrationId, String token, ResponseCallback<String> callback);

    void getPaymentSecurityCodes(Priority priority, ResponseCallback<PaymentSecurityCodes> callback);

    /**
     * A OneStepNowId can be created from a receipt id and pin, or from a retailer shop, with or
     * without a token.
     */
    void createReceiptOneStepNowId(Priority priority, Integer receiptId, String pin, ResponseCallback<OneStepNowId> callback);

    void getRegistrationOptions(Priority priority, ResponseCallback<RegistrationOptions> callback);

    /**
     * The language id is passed as a String.
     */
    void getNationalities(Priority priority, String applicationLanguageId, ResponseCallback<Nationalities> callback);

    void getBankIdentification(Priority priority, String iban, String bic, ResponseCallback<BankIdentification> callback);

    void createOneStepNowIdForShop(Priority priority, RetailerShop retailerShop, String token, ResponseCallback<OneStepNowId> callback);

    void createOneStepNowId(Priority priority, RetailerShop retailerShop, ResponseCallback<OneStepNowId> callback);

    void getShoppingToken(Priority priority, RetailerShop retailerShop, ResponseCallback<ShoppingToken> callback);

    /**
     * Update and validate take the same PaymentRegistration and both report InvalidInputs.
     */
    void updatePaymentRegistration(Priority priority, PaymentRegistration paymentRegistration, ResponseCallback<InvalidInputs> callback);

    void validatePaymentRegistration(Priority priority, PaymentRegistration paymentRegistration, ResponseCallback<InvalidInputs> callback);

    void getPaymentProviderStatus(Priority priority, int paymentProviderTenderRegistrationId, String pin, ResponseCallback<String> callback);

    /**
     * The isEnabled flag is a primitive boolean, so it cannot be null.
     */
    void setPaymentSettings(Priority priority, String shopId, String token, boolean isEnabled, ResponseCallback<PaymentSettings> callback);

    void getFormattedReceipt(Priority priority, Integer receiptId, ResponseCallback<FormatedReceipt> callback);

    /**
     * Skip and take are boxed Integers here, so null can be passed, unlike the int paging
     * arguments of the partnership and registration lists.
     */
    void getReceipts(Priority priority, String token, Integer skip, Integer take, ResponseCallback<Receipts> callback);

    void getPaymentProviderTenderDynamicData(Priority priority, PaymentProviderTender paymentProviderTender, ResponseCallback<PaymentProviderTenderDynamicDataResponse> callback);

    /**
     * Of the shopping-token calls, this one needs only a receipt id, getShoppingToken needs only a
     * shop, and the tender forms also need a tender and pin.
     */
    void getShoppingTokenForReceipt(Priority priority, Integer receiptId, ResponseCallback<ShoppingToken> callback);

    void getShoppingTokenForTender(Priority priority, RetailerShop retailerShop, PaymentProviderTender paymentProviderTender, String pin, ResponseCallback<ShoppingToken> callback);

    /**
     * The identifier to validate is passed as the String oneClickWalletId.
     */
    void validateNowId(Priority priority, String oneClickWalletId, ResponseCallback<ValidateNowId> callback);

    /**
     * The receipt is identified by appReceiptId, whereas getFormattedReceipt takes a receiptId.
     */
    void cancelReceipt(Priority priority, Integer appReceiptId, ResponseCallback<ReceiptCancelId> callback);

    /**
     * This call and getStateInfo take no input besides the priority.
     */
    void getValuePhoneSettings(Priority priority, ResponseCallback<ValuePhoneSettings> callback);

    void getStateInfo(Priority priority, ResponseCallback<StateInfo> callback);
}
