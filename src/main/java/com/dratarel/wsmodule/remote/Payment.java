package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentTender;
import com.dratarel.wsmodule.models.ValuePhoneSettings;
import com.dratarel.wsmodule.models.loyaltyservice.FormatedReceipt;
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
 * Payment API instance
 *
 */
public class Payment {
    private UserService userService;
    private LoyaltyService loyaltyService;
    private PaymentService paymentService;
    private UrlHelper urlHelper;
    private MobilePaymentService mobilePaymentService;
    private MobileShoppingService mobileShoppingService;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public Payment(Context context) {
        userService = new UserService(context);
        loyaltyService = new LoyaltyService(context);
        paymentService = new PaymentService(context);
        urlHelper = new UrlHelper(context);
        mobilePaymentService = new MobilePaymentService(context);
        mobileShoppingService = new MobileShoppingService(context);
    }

    /**
     * Load all known nationalities from the server, in language language
     * <p/>
     * NationalityList is needed for the registration form via ws: {@link #checkPaymentRegistrationData(PaymentRegistration, Response)}.
     * User data (country, language, and name) or language in case of unknown user data is necessary
     * to localize the data returned
     *
     * @param language language in which the nationality names should be translated
     * @param callback callback which gets called once the result is available
     * @deprecated Replaced with {@link #getAllPaymentPartnerships(Integer, Integer, Response)}.
     */
    @Deprecated
    public void getNationalityList(String language, Response<Nationalities> callback) {
        userService.getNationalityList(language, callback);
    }

    /**
     * Validates the inputs of the register form, according to the given nationality id.
     *
     * @param paymentRegistrationData registration data to the corresponding payment to validate
     * @param callback                callback to receive the result
     * @deprecated Pass {@link PaymentProviderTenderRegistration} to {@link #validatePaymentProviderTender(PaymentProviderTenderRegistration, String, String, Response)} to get validation errors.
     */
    @Deprecated
    public void checkPaymentRegistrationData(PaymentRegistration paymentRegistrationData, Response<InvalidInputs> callback) {
        userService.checkPaymentRegistrationData(paymentRegistrationData, callback);
    }

    /**
     * Register the share user details into the payment and sets the secured PIN to insecured state
     *
     * @param paymentRegistrationData dynamic data form that is set during registration. can be empty and user set it's own data directly in the web view
     * @param callback                callback to receive the result
     * @deprecated The {@link PaymentRegistration} is totally different than the new {@link PaymentProviderTenderRegistration} which corresponds to {@link Response} params of the new Payment API calls.
     * Use {@link #registerPaymentProviderTender(PaymentProviderTenderRegistration, String, String, Response)} to register a new payment.
     */
    @Deprecated
    public void registerUserPayment(PaymentRegistration paymentRegistrationData, Response<InvalidInputs> callback) {
        userService.registerUserPayment(paymentRegistrationData, callback);
    }

    /**
     * Returns the bank details per bank code and country
     *
     * @param bankCode the bank code
     * @param country  the country iso code
     * @param callback callback to receive the result
     * @deprecated Now, we don't have bank code or country ISO codes utilized in the new Payment API.
     */
    @Deprecated
    public void getBankIdentification(String bankCode, String country, Response<BankIdentification> callback) {
        userService.getBankIdentification(bankCode, country, callback);
    }

    /**
     * Returns the register options (dummy service)
     *
     * @param callback callback to receive the result
     * @deprecated Was dummy.
     */
    @Deprecated
    public void getRegistrationOptions(Response<RegistrationOptions> callback) {
        userService.getRegistrationOptions(callback);
    }

    /**
     * Loads the DPZ configuration from the server.
     * <p/>
     * Needed to know e.g. if PIN setting is necessary or not
     * <p/>
     * All additional known states of the DPZ account are transmitted as well. For states currentPin and
     * pinIsUsable only the EncodedInfo part is relevant
     *
     * @param callback callback which gets called one the settings are fully loaded
     * @deprecated New Payment API states are in {@link PaymentPartnerships} and in {@link PaymentSettings}.
     */
    @Deprecated
    public void loadDPZPaymentSettings(Response<StateInfo> callback) {
        userService.loadDPZPaymentSettings(callback);
    }

    /**
     * Loads the ValuePhone-specific configuration from the server.
     * <p/>
     * needed to know e.g. if PIN setting is necessary or not
     *
     * @param callback callback which gets called one the settings are fully loaded
     * @deprecated New Payment API states are in {@link PaymentPartnerships} and in {@link PaymentSettings}.
     */
    @Deprecated
    public void loadVPPaymentSettings(Response<ValuePhoneSettings> callback) {
        loyaltyService.loadVPPaymentSettings(callback);
    }

    /**
     * Returns the secure codes. This call requires a preceding setShortAppKey or registerDeviceToCard call,
     * as it is using the dynamically retrieved short app key.
     *
     * @param callback callback to receive the result
     * @deprecated Does not exist anymore.
     */
    @Deprecated
    public void getPaymentSecureCodes(Response<PaymentSecurityCodes> callback) {
        userService.getPaymentSecureCodes(callback);
    }

    /**
     * Sets the secure codes. This call requires an additional setShortAppKey or registerDeviceToCard call,
     * as it is using the dynamically retrieved short app key and the securePointCodes.oldProviderPin
     * must be the current PIN
     *
     * @param securePointCodes new secure codes to be set
     * @param callback         callback to receive the result
     * @deprecated Does not exist anymore. Please use {@link #changePaymentPIN(String, String, String, String, Response)}.
     */
    @Deprecated
    public void savePaymentSecureCodes(PaymentSecurityCodes securePointCodes, Response<Void> callback) {
        userService.savePaymentSecureCodes(securePointCodes, callback);
    }


    /**
     * Returns true if the current PIN was already checked by user
     *
     * @param callback callback to receive the result
     * @deprecated Was dummy.
     */
    @Deprecated
    public void commitPaymentSecureCodes(Response<Boolean> callback) {
        userService.commitPaymentSecureCodes(callback);
    }

    /**
     * Request an encrypted NowId for the given PIN. Use this method if you already have
     * a store information, e.g. from a POS system, as only the ID is required.
     * <p>
     * If you don't have a store already, you might want to use one of the methods
     * {@link #requestOneStepNowIdByPin(RetailerShop, String, Response)},
     * {@link #requestOneStepNowIdByHash(Integer, String, Response)},
     * or {@link #requestOneStepNowIdByHash(RetailerShop, String, Response)}
     * with a store found previously
     * via the find store activity.
     *
     * @param storeId  the id of the store
     * @param pin      the PIN, as a string of digits. It is recommended to use a secure input.
     * @param callback callback to receive the result
     * @deprecated Use {@link #validateNowIdByPin(String, Response)}.
     */
    @Deprecated
    public void requestOneStepNowIdByPin(Integer storeId, String pin, Response<OneStepNowId> callback) {
        paymentService.requestOneStepNowIdByPin(storeId, pin, callback);
    }

    /**
     * Request an encrypted NowId for the given PIN.
     *
     * @param retailerShop a RetailerShop instance obtained from find store activity
     * @param pin          the PIN, as a string of digits. It is recommended to use a secure input.
     * @param callback     callback to receive the result
     * @deprecated Use {@link #validateNowIdByPin(String, Response)}.
     */
    @Deprecated
    public void requestOneStepNowIdByPin(RetailerShop retailerShop, String pin, Response<OneStepNowId> callback) {
        paymentService.requestOneStepNowIdByPinWithShop(retailerShop, pin, callback);
    }


    /**
     * <p>Requests encrypted NowId for the given, hashed PIN. Use this method if you already have
     * a store information, e.g. from a POS system, as only the ID is required.</p>
     * <p>If you don't have a store already, you might want to use one of the methods
     * <ul>
     * <li>{@link #requestOneStepNowIdByPin(Integer, String, Response)}</li>
     * <li>{@link #requestOneStepNowIdByPin(RetailerShop, String, Response)}</li>
     * <li>{@link #requestOneStepNowIdByHash(RetailerShop, String, Response)}</li>
     * </ul>
     * with a store found previously via the find store activity.</p>
     *
     * @param storeId    the id of the store
     * @param pinAsMD5   the PIN in a irreversibly hashed MD5 String from the input PIN characters. It is recommended to use a secure input.
     * @param onResponse callback to receive the result
     * @deprecated Use {@link #validateNowIdByHash(String, Response)}.
     */
    @Deprecated
    public void requestOneStepNowIdByHash(Integer storeId, String pinAsMD5, Response<OneStepNowId> onResponse) {
        paymentService.requestOneStepNowIdByHash(storeId, pinAsMD5, onResponse);
    }

    /**
     * <p>Requests encrypted NowId for the given, hashed PIN.</p>
     *
     * @param retailerShop a RetailerShop instance obtained from find store activity
     * @param pinAsMD5     the PIN in a irreversibly hashed MD5 String from the input PIN characters. It is recommended to use a secure input.
     * @param callback     callback to receive the result
     * @deprecated Use {@link #validateNowIdByHash(String, Response)}.
     */
    @Deprecated
    public void requestOneStepNowIdByHash(RetailerShop retailerShop, String pinAsMD5, Response<OneStepNowId> callback) {
        paymentService.requestOneStepNowIdByHashWithShop(retailerShop, pinAsMD5, callback);
    }

    /**
     * <p>Validates NowId by PIN.</p>
     *
     * @param pin        the PIN, as a string of digits. It is hashed before it is sent. It is recommended to use a secure input.
     * @param onResponse callback to receive the result
     */
    public void validateNowIdByPin(String pin, Response<ValidateNowId> onResponse) {
        paymentService.validateNowId(pin, onResponse);
    }

    /**
     * <p>Validates NowId by hash.</p>
     *
     * @param pinAsMD5   the PIN in a irreversibly hashed MD5 String from the input PIN characters. It is recommended to use a secure input.
     * @param onResponse callback to receive the result
     */
    public void validateNowIdByHash(String pinAsMD5, Response<ValidateNowId> onResponse) {
        paymentService.validateNowIdByHash(pinAsMD5, onResponse);
    }

    /**
     * Request a NowId to cancel a check out for a given shop and transaction. This method does not check the
     * availability of the cancelation feature. The requirement is that the ReceiptTransactionId is given
     * by a {@see CheckoutReceipts} call.
     *
     * @param receiptTransactionId RecipeTransactionId which is the identifying value of a transaction at a PaymentSystem
     * @param callback             callback to receive the result
     */
    public void requestReceiptCancelId(Integer receiptTransactionId, Response<ReceiptCancelId> callback) {
        paymentService.requestReceiptCancelId(receiptTransactionId, callback);
    }

    /**
     * Load all known receipts of the user.
     * <p/>
     * The result is the same as the getSnapshot.receipts field.
     * The difference is that this request can be used to load more receipts asynchronously.
     *
     * @param userId   userID of the dpz account
     * @param offset   the paging value of the loaded data grid, starting based on zero.
     * @param pageSize the paging value of the loaded data grid, starting based on zero.
     * @param callback callback to receive the result
     */
    public void getReceipts(String userId, Integer offset, Integer pageSize, Response<com.dratarel.wsmodule.models.loyaltyservice.Receipts> callback) {
        loyaltyService.getReceipts(userId, offset, pageSize, callback);
    }

    /**
     * Load a formatted receipt by a receipt id.
     * <p/>
     * Use high resolution receipts for printers.
     * Use non-high resolution receipts for display.
     * <p/>
     * If the receipt is from a legacy Icrate system the ticketId is the printed ticket id.
     * The TerminalId is the selectionNumber of the printed ticket.
     *
     * @param receiptId is the checkoutId of a DPZ, ClicknShop and ICrate receipt.
     * @param callback  callback to receive the result
     */
    public void getFormatedReceipt(Integer receiptId, Response<FormatedReceipt> callback) {
        loyaltyService.getFormatedReceipt(receiptId, callback);
    }

    /**
     * Get faq URL for the given payment service and language .
     *
     * @param paymentId Deprecated Use paymentProviderId . Id of payment wanted to get faq url for . MUST be one of {@link ServicesConstant#ID_DPZ}, {@link ServicesConstant#ID_CONCARDIS}, {@link ServicesConstant#ID_PAYMORROW}
     * @param language  target language of url(de / en / it / zh)
     * @param callback  callback to receive the result
     */
    public void getFaqUrl(int paymentId, String language, Response<String> callback) {
        urlHelper.getPaymentFaqUrl(paymentId, language, callback);
    }

    /**
     * Get conditions URL for the given payment service and language .
     *
     * @param paymentId Deprecated Use paymentProviderId . Id of payment wanted to get faq url for . MUST be one of {@link ServicesConstant#ID_DPZ}, {@link ServicesConstant#ID_CONCARDIS}, {@link ServicesConstant#ID_PAYMORROW}
     * @param language  target language of url(de / en / it / zh)
     * @param callback  callback to receive the result
     * @deprecated Use {@link #getConditionsUrl(PaymentProvider, int, String, Response)}.
     */
    @Deprecated
    public void getConditionsUrl(int paymentId, String language, Response<String> callback) {
        urlHelper.getPaymentConditionsUrl(paymentId, language, callback);
    }

    public void getConditionsUrl(PaymentProvider provider, int paymentProviderId, String language, Response<String> callback) {
        switch (provider) {
            case DPZ:
                urlHelper.getPaymentConditionsUrl(paymentProviderId, language, callback);
                break;
            case CONCARDIS:
                urlHelper.getPaymentConditionsConcardisUrl(paymentProviderId, language, callback);
                break;
            case PAYMORROW:
                urlHelper.getPaymentConditionsPaymorrowUrl(paymentProviderId, language, callback);
                break;
            default:
        }
    }

    /**
     * Get policy URL for the given payment service and language .
     *
     * @param paymentId Deprecated Use paymentProviderId . Id of payment wanted to get faq url for . MUST be one of {@link ServicesConstant#ID_DPZ}, {@link ServicesConstant#ID_CONCARDIS}, {@link ServicesConstant#ID_PAYMORROW}
     * @param language  target language of url(de / en / it / zh)
     * @param callback  callback to receive the result
     * @deprecated Use {@link #getPolicyUrl(PaymentProvider, int, String, Response)}.
     */
    @Deprecated
    public void getPolicyUrl(int paymentId, String language, Response<String> callback) {
        urlHelper.getPaymentPolicyUrl(paymentId, language, callback);
    }

    public void getPolicyUrl(PaymentProvider provider, int paymentProviderId, String language, Response<String> callback) {
        switch (provider) {
            case DPZ:
                urlHelper.getPaymentPolicyUrl(paymentProviderId, language, callback);
                break;
            case CONCARDIS:
                urlHelper.getPaymentPolicyConcardisUrl(paymentProviderId, language, callback);
                break;
            case PAYMORROW:
                urlHelper.getPaymentPolicyPaymorrowUrl(paymentProviderId, language, callback);
                break;
            default:
        }
    }

    /**
     * Get all Payment Partnerships, consisting of all user Payment Provider Tenders with their registration data, regardless of their registration status.
     *
     * @param onResponse   the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void getAllPaymentPartnerships(Integer offset, Integer pageSize, Response<PaymentPartnerships> onResponse) {
        mobilePaymentService.getAllPaymentPartnerships(pageSize, offset, onResponse);
    }

    /**
     * <p>Get Registered Payment Provider Tenders.</p>
     * <p>Get all registered Payment Provider Tenders, together with their shortened registration data. It is mainly used in case of the account general iteration.</p>
     *
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void getAllRegisteredPaymentProviderTenders(Integer offset, Integer pageSize, Response<PaymentProviderTenderRegistrations> onResponse) {
        mobilePaymentService.getAllRegisteredPaymentProviderTenders(pageSize, offset, onResponse);
    }

    /**
     * Get the user’s payment settings (like activation etc.)
     *
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void getPaymentSettings(Response<PaymentSettings> onResponse) {
        mobilePaymentService.getPaymentSettings(onResponse);
    }

    /**
     * Validate payment PIN strength.
     *
     * @param pinAsMD5   new PIN to be set
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void validatePaymentPINStrength(String pinAsMD5, Response<PaymentPINValidationResponse> onResponse) {
        mobilePaymentService.validatePaymentPIN(pinAsMD5, onResponse);
    }

    /**
     * Set payment PIN for the first time.
     *
     * @param pinAsMD5   PIN to be set
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void setPaymentPIN(String pinAsMD5, Response<PaymentSettings> onResponse) {
        mobilePaymentService.setPaymentPIN(pinAsMD5, onResponse);
    }

    /**
     * Set user’s payment enabledness, can be performed only to enable or disable all users’ NowId-Tenders.
     *
     * @param userId     of the account
     * @param tenderType they are currently only of NowId type
     * @param enabled    true to enable false otherwise
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void setPaymentEnabled(String userId, String tenderType, Boolean enabled, Response<PaymentSettings> onResponse) {
        mobilePaymentService.setPaymentEnabled(userId, tenderType, enabled, onResponse);
    }

    /**
     * Change the payment PIN.
     *
     * @param currentPIN this is the currently set users payment PIN and is only mandatory in case of the PIN setting through WS (IsPinSetByApp is false). It can be only set through mobile channels if no PIN exists yet (server-side validation).
     * @param newPIN     new PIN to be set
     * @param repeatedPIN the new PIN, repeated
     * @param tamperedId deprecated as it is related to MD5-based PIN (which can be only set once). Keyword MANDATORY otherwise.
     * @param onResponse  the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void changePaymentPIN(String currentPIN, String newPIN, String repeatedPIN, String tamperedId, Response<PaymentSettings> onResponse) {
        mobilePaymentService.changePaymentPIN(currentPIN, newPIN, repeatedPIN, tamperedId, onResponse);
    }

    /**
     * Validate a payment Provider Tender registration data.
     *
     * @param paymentProviderTenderRegistration this is the main object of payment tender registration composed of
     * @param languageCode            this is one of the supported languages (parallel to the current android phone) + possibly selected language (on the webservice account language).
     * @param countryCode             this is one of the supported countries (parallel to the current android phone) + possibly registered country (on the webservice account country).
     * @param onResponse              the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void validatePaymentProviderTender(PaymentProviderTenderRegistration paymentProviderTenderRegistration, String languageCode, String countryCode, Response<InvalidRegistrationItems> onResponse) {
        mobilePaymentService.validatePaymentProviderTender(paymentProviderTenderRegistration, languageCode, countryCode,  onResponse);
    }

    /**
     * Register a payment Provider Tender.
     *
     * @param paymentProviderTenderRegistration the main object containing multiple payment data for multiple payment providers
     * @param languageCode                      this is one of the supported languages (parallel to the current android phone) + possibly selected language (on the webservice account language).
     * @param countryCode                       this is one of the supported countries (parallel to the current android phone) + possibly registered country (on the webservice account country).
     * @param onResponse                        the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void registerPaymentProviderTender(PaymentProviderTenderRegistration paymentProviderTenderRegistration, String languageCode, String countryCode, Response<PaymentProviderTenderRegistration> onResponse) {
        mobilePaymentService.registerPaymentProviderTender(paymentProviderTenderRegistration, languageCode, countryCode, onResponse);
    }

    /**
     * Pre-confirm a payment Provider Tender when provider service has already been called for the required approbation of user data (from originally registered user or updated).
     *
     * @param paymentProviderTenderRegistration the main object containing multiple payment data for multiple payment providers
     * @param languageCode                      this is one of the supported languages (parallel to the current android phone) + possibly selected language (on the webservice account language).
     * @param countryCode                       this is one of the supported countries (parallel to the current android phone) + possibly registered country (on the webservice account country).
     * @param onResponse                        the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void preConfirmPaymentProviderTender(PaymentProviderTenderRegistration paymentProviderTenderRegistration, String languageCode, String countryCode, Response<PaymentProviderTenderRegistration> onResponse) {
        mobilePaymentService.preConfirmPaymentProviderTender(paymentProviderTenderRegistration, languageCode, countryCode, onResponse);
    }

    /**
     * <p>Confirm a payment Provider Tender.</p>
     * <p>to allow the tender’s further use for payments (or automatic tender actualization).
     * In case of a first-time invalid card tender registering (variable version), this one uses ValidateNowId functionality with outcome of «invalid NowId» to indicate no payment provider’s further liability as an integrity control.
     * It is used in {@link #requestOneStepNowIdByPin(Integer, String, Response)} etc.).
     * Primary use of this service is to fix ClickNShop’s limitation of simultaneous tender registration and its confirmation</p>
     *
     * @param paymentProviderTender             this is the payment Tender by whose ID an object of status within WS module is extracted. Alternatively, the api call performs re-validation or data update, if Payment Provider Tender object status is PreConfirmed
     * @param languageCode                      this is one of the supported languages (parallel to the current android phone) + possibly selected language (on the webservice account language).
     * @param countryCode                       this is one of the supported countries (parallel to the current android phone) + possibly registered country (on the webservice account country).
     * @param onResponse                        the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void confirmPaymentProviderTender(PaymentProviderTender paymentProviderTender, String languageCode, String countryCode, Response<PaymentProviderTenderConfirmationResponse> onResponse) {
        mobilePaymentService.confirmPaymentProviderTender(paymentProviderTender, languageCode, countryCode, onResponse);
    }

    /**
     * <p>DeRegister a payment Provider Tender.</p>
     * <p>Remove an already set Payment Provider tender</p>
     * <p>This service must be called also as a validation service in case of ClicknShop limitation described in the Confirmation service above.</p>
     *
     * @param paymentProviderTender             this is the payment Tender which is needed to be removed
     * @param languageCode                      this is one of the supported languages (parallel to the current android phone) + possibly selected language (on the webservice account language).
     * @param countryCode                       this is one of the supported countries (parallel to the current android phone) + possibly registered country (on the webservice account country).
     * @param onResponse                        the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void deregisterPaymentProviderTender(PaymentProviderTender paymentProviderTender, String languageCode, String countryCode, Response<PaymentProviderTenderDeregistrationResponse> onResponse) {
        mobilePaymentService.deregisterPaymentProviderTender(paymentProviderTender, languageCode, countryCode, onResponse);
    }

    /**
     * Request a ShoppingToken to perform a checkout for a given shop and PIN.
     *
     * @param shop        RetailerShop obtained from find store activity
     * @param tender      PaymentProviderTender
     * @param pinAsMD5    Pin as MD5 hashed pin
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void requestShoppingToken(RetailerShop shop, PaymentProviderTender tender, String pinAsMD5, Response<ShoppingToken> onResponse) {
        mobileShoppingService.requestShoppingToken(shop, tender, pinAsMD5, onResponse);
    }

    /**
     * Request a ShoppingToken to perform a checkout for a given shop and PIN hash.
     *
     * @param shop        RetailerShop obtained from find store activity
     * @param tender      PaymentProviderTender
     * @param pinAsMD5    Pin as MD5 hashed pin
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void requestShoppingTokenWithPinHash(RetailerShop shop, PaymentProviderTender tender, String pinAsMD5, Response<ShoppingToken> onResponse) {
        mobileShoppingService.requestShoppingTokenWithPinHash(shop, tender, pinAsMD5, onResponse);
    }

    /**
     * Request a ShoppingCancelToken to cancel a check out for a given shop and transaction.
     *
     * @param receiptTransactionId RecipeTransactionId which is the identifying value of a transaction at a PaymentSystem
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void requestShoppingCancelToken(Integer receiptTransactionId, Response<ShoppingToken> onResponse) {
        mobileShoppingService.requestShoppingCancelToken(null, receiptTransactionId, onResponse);
    }

    /**
     * Request a PaymentProviderTenderRegistration to build a form for a given parameters.
     *
     * @param paymentProvider           the payment provider
     * @param paymentTender             the payment tender
     * @param paymentId                 the payment id
     * @param languageCode              this is one of the supported languages (parallel to the current android phone) + possibly selected language (on the webservice account language).
     * @param countryCode               this is one of the supported countries (parallel to the current android phone) + possibly registered country (on the webservice account country).
     * @param paymentProviderTenderGuid is a virtual identifier (generated as GUID using .net method) to allow for the possibility of a parallel register the validation approach.
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void getPaymentProviderTenderRegistration(PaymentProvider paymentProvider, PaymentTender paymentTender, int paymentId, String languageCode, String countryCode, String paymentProviderTenderGuid, Response<PaymentProviderTenderRegistration> onResponse) {
        mobilePaymentService.getPaymentProviderTenderRegistration(paymentProvider, paymentTender, paymentId, languageCode, countryCode, paymentProviderTenderGuid, onResponse);
    }

    /**
     * Get a PaymentProviderTenderDynamicDataResponse to build LoyaltyPlusBSV purchase/topup url.
     *
     * @param paymentProviderTender this object is the same as the one on Register/Validate forw
     * @param onResponse the asynchronous callback: received when the request finishes successfully or with any error. It is called on the main thread.
     */
    public void getPaymentProviderTenderDynamicData(PaymentProviderTender paymentProviderTender, Response<PaymentProviderTenderDynamicDataResponse> onResponse) {
        mobilePaymentService.getPaymentProviderTenderDynamicData(paymentProviderTender, onResponse);
    }

}
