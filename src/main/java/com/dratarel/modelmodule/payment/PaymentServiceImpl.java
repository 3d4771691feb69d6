/*
 * Turns calls on a Payment web-service client into prioritized Request jobs run through the
 * BaseInteractor machinery, and routes each service answer back to a caller's ResponseCallback.
 * Each worker method builds an anonymous Request named by one of the string constants. Its run()
 * calls one Payment method with a Response listener, and that listener's onFinished passes the
 * ServiceResult, tagged with the same constant, to dispatchResult or dispatchResultWithMessage.
 * Before submitRequest, each request gets a priority and a cancelled flag read from the caller's
 * Priority, plus the callback itself. The remaining methods are overloads that fill optional
 * arguments with null or zero and delegate to a worker method.
 */
package com.dratarel.modelmodule.payment;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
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
import com.dratarel.wsmodule.remote.Payment;

/**
 * Implements PaymentApi on top of BaseInteractor and uses its submitRequest, dispatchResult and
 * dispatchResultWithMessage. Every public method is void, so a caller learns the outcome only
 * through the ResponseCallback it passes in. The Payment instance made in the constructor is the
 * only state the requests share.
 */
public class PaymentServiceImpl extends BaseInteractor implements PaymentApi {

    /**
     * Each constant does two jobs inside a method: it names the Request and it tags the result
     * passed to the dispatch helper. Within any one method both uses name the same constant.
     * GET_POLICY_URL and GET_CONDITIONS_URL are each used by two different methods, so results
     * from those pairs carry identical tags.
     */
    private static final String LOAD_VP_PAYMENT_SETTINGS = "loadVPPaymentSettings";
    private static final String GET_REGISTRATION_OPTIONS = "getRegistrationOptions";
    private static final String GET_RECEIPTS = "getReceipts";
    private static final String GET_FORMATED_RECEIPT = "getFormatedReceipt";
    private static final String REQUEST_RECEIPT_CANCEL_ID = "requestReceiptCancelId";
    private static final String REGISTER_USER_PAYMENT = "registerUserPayment";
    private static final String GET_NATIONALITY_LIST = "getNationalityList";
    private static final String REQUEST_ONE_STEP_NOW_ID_BY_PIN = "requestOneStepNowIdByPin";
    private static final String VALIDATE_NOW_ID = "validateNowId";
    private static final String LOAD_DPZ_PAYMENT_SETTINGS = "loadDPZPaymentSettings";
    private static final String CHECK_PAYMNET_REGISTRATION_DATA = "checkPaymentRegistrationData";
    private static final String GET_BANK_IDENTIFICATION = "getBankIdentification";
    private static final String GET_POLICY_URL = "getPolicyUrl";
    private static final String GET_CONDITIONS_URL = "getConditionsUrl";
    /**
     * The string value here is "loadPaymentSecureCodes", not the constant's own name, so anything
     * matching tags by string must use that value.
     */
    private static final String GET_PAYMENT_SECURE_CODES = "loadPaymentSecureCodes";
    private static final String GET_PAYMENT_FAQ = "getPaymentFaq";
    private static final String SAVE_PAYMENT_SECURE_CODES = "savePaymentSecureCodes";
    private static final String COMMIT_PAYMENT_SECURE_CODES = "commitPaymentSecureCodes";
    private static final String VALIDATE_PAYMENT_PIN_STRENGTH = "validatePaymentPINStrength";
    private static final String SET_PAYMENT_PIN = "setPaymentPIN";
    private static final String GET_PAYMENT_SETTINGS = "getPaymentSettings";
    private static final String GET_ALL_PAYMENT_PRIVIDER_PARTNERSHIPS = "getAllPaymentProviderPartnerships";
    private static final String GET_ALL_REGISTERED_PAYMENT_PROVIDER_TENDERS = "getAllRegisteredPaymentProviderTenders";
    private static final String SET_PAYMENT_ENABLED = "setPaymentEnabled";
    private static final String CHANGE_PAYMENT_PIN = "changePaymentPIN";
    private static final String VALIDATE_PAYMENT_PROVIDER_TENDER = "validatePaymentProviderTender";
    private static final String REGISTER_PAYMENT_PROVIDER_TENDER = "registerPaymentProviderTender";
    private static final String PRE_CONFIRM_PAYMENT_PROVIDER_TENDER = "preConfirmPaymentProviderTender";
    private static final String CONFIRM_PAYMENT_PROVIDER_TENDER = "ConfirmPaymentProviderTender";
    private static final String DEREGISTER_PAYMENT_PROVIDER_TENDER = "deregisterPaymentProviderTender";
    private static final String GET_PAYMENT_PROVIDER_TENDER_REGISTRATION = "getPaymentProviderTenderRegistration";
    private static final String GET_PAYMENT_PROVIDER_TENDER_DYNAMIC_DATA = "getPaymentProviderTenderDynamicData";
    private static final String REQUEST_SHOPPING_TOKEN = "requestShoppingToken";
    private static final String REQUEST_SHOPPING_TOKEN_WITH_PIN_HASH = "requestShoppingTokenWithPinHash";
    private static final String REQUEST_SHOPPING_CANCEL_TOKEN = "requestShoppingCancelToken";

    /**
     * Created once in the constructor and captured by every anonymous Request in this class. Every
     * remote call made here goes through this one client.
     */
    private final Payment payment;

    /**
     * super(context) has to run first, as Java requires, and the Payment client is then built from
     * the same Context the base class received.
     */
    public PaymentServiceImpl(Context context) {
        super(context);
        payment = new Payment(context);
    }

    /**
     * Requests ValuePhoneSettings through loadVPPaymentSettings. The callback is a raw
     * ResponseCallback, so the compiler does not tie it to the ValuePhoneSettings payload the
     * listener produces.
     */
    @Override
    public void getValuePhoneSettings(Priority priority, final ResponseCallback response) {

        // The anonymous Request only describes the work; the Payment call happens when something
        // invokes run(). The response parameter is final so that run() and the inner listener can
        // capture it.
        final Request request = new Request(LOAD_VP_PAYMENT_SETTINGS) {
            @Override
            public void run() {
                // Fully qualified form of the same Response type imported at the top; later
                // methods use the short name for the identical type.
                payment.loadVPPaymentSettings(new com.dratarel.wsmodule.core.Response<ValuePhoneSettings>() {
                    @Override
                    public void onFinished(ServiceResult<ValuePhoneSettings> serviceResult) {
                        // The listener does not branch on success or failure; it hands the whole
                        // ServiceResult and the tag to dispatchResult, which decides what the
                        // callback sees.
                        dispatchResult(LOAD_VP_PAYMENT_SETTINGS, serviceResult, response);
                    }
                });
            }
        };
        // Copies the numeric priority from the caller's Priority. The same three setters precede
        // submitRequest in every worker method, so changing how a Priority maps onto a Request
        // means changing each method.
        request.setPriority(priority.getPriority());
        // The request's cancelled flag is taken from Priority.isUrgent(); every worker method in
        // this class sets it the same way.
        request.setCancelled(priority.isUrgent());
        // The callback is attached to the Request as well as captured by the listener, so the
        // interactor holds its own reference to it apart from the listener.
        request.setCallback(response);
        // Hands the built request to BaseInteractor. Nothing is returned here; the outcome arrives
        // only through response.
        submitRequest(request);
    }

    /**
     * Loads RegistrationOptions with no input arguments; unlike getValuePhoneSettings, the
     * callback is typed to its payload.
     */
    @Override
    public void getRegistrationOptions(Priority priority, final ResponseCallback<RegistrationOptions> response) {

        final Request request = new Request(GET_REGISTRATION_OPTIONS) {
            @Override
            public void run() {
                payment.getRegistrationOptions(new com.dratarel.wsmodule.core.Response<RegistrationOptions>() {
                    @Override
                    public void onFinished(ServiceResult<RegistrationOptions> serviceResult) {
                        dispatchResult(GET_REGISTRATION_OPTIONS, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Forwards pageInformation, page and firstImageSize unchanged. Because page and firstImageSize
     * are boxed Integer, a null from the caller reaches Payment.getReceipts as is.
     */
    @Override
    public void getReceipts(Priority priority, final String pageInformation, final Integer page, final Integer firstImageSize, final ResponseCallback<Receipts> response) {

        final Request request = new Request(GET_RECEIPTS) {
            @Override
            public void run() {
                // Argument order mirrors the method's parameters: pageInformation, then page, then
                // firstImageSize.
                payment.getReceipts(pageInformation, page, firstImageSize, new com.dratarel.wsmodule.core.Response<Receipts>() {
                    @Override
                    public void onFinished(ServiceResult<Receipts> serviceResult) {
                        dispatchResult(GET_RECEIPTS, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Loads one receipt in formatted form through Payment.getFormatedReceipt, keyed only by
     * receiptId.
     */
    @Override
    public void getFormattedReceipt(Priority priority, final Integer receiptId, final ResponseCallback<FormatedReceipt> response) {

        final Request request = new Request(GET_FORMATED_RECEIPT) {
            @Override
            public void run() {
                payment.getFormatedReceipt(receiptId, new com.dratarel.wsmodule.core.Response<FormatedReceipt>() {
                    @Override
                    public void onFinished(ServiceResult<FormatedReceipt> serviceResult) {
                        dispatchResult(GET_FORMATED_RECEIPT, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Performs no local cancellation. It asks the service for a ReceiptCancelId for the given
     * receipt and passes that result to the callback.
     */
    @Override
    public void cancelReceipt(Priority priority, final Integer receiptId, final ResponseCallback<ReceiptCancelId> response) {

        final Request request = new Request(REQUEST_RECEIPT_CANCEL_ID) {
            @Override
            public void run() {
                payment.requestReceiptCancelId(receiptId, new com.dratarel.wsmodule.core.Response<ReceiptCancelId>() {
                    @Override
                    public void onFinished(ServiceResult<ReceiptCancelId> serviceResult) {
                        dispatchResult(REQUEST_RECEIPT_CANCEL_ID, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Sends the registration through Payment.registerUserPayment under the REGISTER_USER_PAYMENT
     * tag, and the callback receives an InvalidInputs payload.
     */
    @Override
    public void validatePaymentRegistration(Priority priority, final PaymentRegistration paymentRegistration, final ResponseCallback<InvalidInputs> response) {

        final Request request = new Request(REGISTER_USER_PAYMENT) {
            @Override
            public void run() {
                payment.registerUserPayment(paymentRegistration, new com.dratarel.wsmodule.core.Response<InvalidInputs>() {
                    @Override
                    public void onFinished(ServiceResult<InvalidInputs> serviceResult) {
                        dispatchResult(REGISTER_USER_PAYMENT, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Loads the Nationalities list for the given language code; the callback is raw, as in
     * getValuePhoneSettings.
     */
    @Override
    public void getNationalities(Priority priority, final String languageCode, final ResponseCallback response) {

        final Request request = new Request(GET_NATIONALITY_LIST) {
            @Override
            public void run() {
                payment.getNationalityList(languageCode, new com.dratarel.wsmodule.core.Response<Nationalities>() {
                    @Override
                    public void onFinished(ServiceResult<Nationalities> serviceResult) {
                        dispatchResult(GET_NATIONALITY_LIST, serviceResult, response);
                    }
                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Passes the shop's id as the receiptId argument of createReceiptOneStepNowId, with no device
     * identification. For example, a shop whose id is 7 leads to requestOneStepNowIdByPin(7, null,
     * ...). shop.getId() is evaluated on the caller's thread before any request exists, so a null
     * shop throws here rather than inside run().
     */
    @Override
    public void createOneStepNowId(Priority priority, RetailerShop shop, ResponseCallback<OneStepNowId> response) {
        createReceiptOneStepNowId(priority, shop.getId(), null, response);
    }

    /**
     * Same path as createOneStepNowId but forwards a device identification. Here the callback is
     * raw, while createOneStepNowId's is typed to OneStepNowId.
     */
    @Override
    public void createOneStepNowIdForShop(Priority priority, RetailerShop shop, String deviceIdentification, ResponseCallback response) {
        createReceiptOneStepNowId(priority, shop.getId(), deviceIdentification, response);
    }

    /**
     * The single worker behind both shop-based overloads. receiptId and deviceIdentification are
     * forwarded untouched, so a null deviceIdentification from createOneStepNowId goes to the
     * service as null.
     */
    @Override
    public void createReceiptOneStepNowId(Priority priority, final Integer receiptId, final String deviceIdentification, final ResponseCallback response) {

        final Request request = new Request(REQUEST_ONE_STEP_NOW_ID_BY_PIN) {
            @Override
            public void run() {
                payment.requestOneStepNowIdByPin(receiptId, deviceIdentification, new Response<OneStepNowId>() {
                    @Override
                    public void onFinished(ServiceResult<OneStepNowId> serviceResult) {
                        // This is one of two listeners, the other being in validateNowId, that use
                        // dispatchResultWithMessage. The SOAP fault is pulled out of the result
                        // and passed as its own argument ahead of the result.
                        dispatchResultWithMessage(REQUEST_ONE_STEP_NOW_ID_BY_PIN, serviceResult.getSoapFault(), serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Checks a now id through Payment.validateNowIdByPin and tags the answer VALIDATE_NOW_ID.
     */
    @Override
    public void validateNowId(Priority priority, final String nowId, final ResponseCallback response) {

        final Request request = new Request(VALIDATE_NOW_ID) {
            @Override
            public void run() {
                payment.validateNowIdByPin(nowId, new Response<ValidateNowId>() {
                    @Override
                    public void onFinished(ServiceResult<ValidateNowId> serviceResult) {
                        // Like the one-step request, passes the result's SOAP fault separately to
                        // dispatchResultWithMessage.
                        dispatchResultWithMessage(VALIDATE_NOW_ID, serviceResult.getSoapFault(), serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Obtains StateInfo from Payment.loadDPZPaymentSettings under the LOAD_DPZ_PAYMENT_SETTINGS
     * tag.
     */
    @Override
    public void getStateInfo(Priority priority, final ResponseCallback response) {

        final Request request = new Request(LOAD_DPZ_PAYMENT_SETTINGS) {
            @Override
            public void run() {
                payment.loadDPZPaymentSettings(new Response<StateInfo>() {
                    @Override
                    public void onFinished(ServiceResult<StateInfo> serviceResult) {
                        dispatchResult(LOAD_DPZ_PAYMENT_SETTINGS, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Sends the registration to Payment.checkPaymentRegistrationData. The callback receives
     * InvalidInputs, the same payload type as validatePaymentRegistration but under a different
     * tag.
     */
    @Override
    public void updatePaymentRegistration(Priority priority, final PaymentRegistration paymentRegistration, final ResponseCallback responseCallback) {

        final Request request = new Request(CHECK_PAYMNET_REGISTRATION_DATA) {
            @Override
            public void run() {
                payment.checkPaymentRegistrationData(paymentRegistration, new Response<InvalidInputs>() {
                    @Override
                    public void onFinished(ServiceResult<InvalidInputs> serviceResult) {
                        dispatchResult(CHECK_PAYMNET_REGISTRATION_DATA, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Looks up BankIdentification for an IBAN and a country code. Both are Strings, so swapping
     * them at a call site compiles without complaint.
     */
    @Override
    public void getBankIdentification(Priority priority, final String iban, final String countryCode, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_BANK_IDENTIFICATION) {
            @Override
            public void run() {
                payment.getBankIdentification(iban, countryCode, new Response<BankIdentification>() {
                    @Override
                    public void onFinished(ServiceResult<BankIdentification> serviceResult) {
                        dispatchResult(GET_BANK_IDENTIFICATION, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Returns the String from the getPolicyUrl overload keyed by an int payment id and a language
     * string.
     */
    @Override
    public void getPaymentProviderInfo(Priority priority, final int paymentId, final String language, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_POLICY_URL) {
            @Override
            public void run() {
                payment.getPolicyUrl(paymentId, language, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> serviceResult) {
                        dispatchResult(GET_POLICY_URL, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Java picks a different getPolicyUrl overload here from the PaymentProvider, int and String
     * arguments. The result is tagged GET_POLICY_URL, the same as in getPaymentProviderInfo, so a
     * tag alone cannot tell the two answers apart.
     */
    @Override
    public void requestPaymentProviderToken(Priority priority, final PaymentProvider paymentProvider, final int serviceProvider, final String optOutFlag, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_POLICY_URL) {
            @Override
            public void run() {
                payment.getPolicyUrl(paymentProvider, serviceProvider, optOutFlag, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> serviceResult) {
                        dispatchResult(GET_POLICY_URL, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Returns the String from the getConditionsUrl overload taking an int provider id and a
     * language code.
     */
    @Override
    public void getPaymentProviderTenderToken(Priority priority, final int providerId, final String languageCode, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_CONDITIONS_URL) {
            @Override
            public void run() {
                payment.getConditionsUrl(providerId, languageCode, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> serviceResult) {
                        dispatchResult(GET_CONDITIONS_URL, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Uses the getConditionsUrl overload that takes a PaymentProvider, a service provider int and
     * an opt-out flag. It shares the GET_CONDITIONS_URL tag with getPaymentProviderTenderToken.
     */
    @Override
    public void getPaymentProviderLink(Priority priority, final PaymentProvider paymentProvider, final int serviceProvider, final String optOutFlag, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_CONDITIONS_URL) {
            @Override
            public void run() {
                payment.getConditionsUrl(paymentProvider, serviceProvider, optOutFlag, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> serviceResult) {
                        dispatchResult(GET_CONDITIONS_URL, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Loads PaymentSecurityCodes through Payment.getPaymentSecureCodes with no arguments.
     */
    @Override
    public void getPaymentSecurityCodes(Priority priority, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_PAYMENT_SECURE_CODES) {
            @Override
            public void run() {
                payment.getPaymentSecureCodes(new Response<PaymentSecurityCodes>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentSecurityCodes> serviceResult) {
                        dispatchResult(GET_PAYMENT_SECURE_CODES, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Packs the SMS code and account code into one PaymentSecurityCodes object and sends it
     * through savePaymentSecureCodes.
     */
    @Override
    public void deletePaymentSettings(Priority priority, final String smsCode, final String accountCode, final ResponseCallback responseCallback) {

        // The codes object is filled on the caller's thread before the Request is created, and
        // run() captures the final reference. Values are stored exactly as passed, including null.
        final PaymentSecurityCodes codes = new PaymentSecurityCodes();
        codes.setSmsSecureCode(smsCode);
        codes.setAccountSecureCode(accountCode);

        final Request request = new Request(SAVE_PAYMENT_SECURE_CODES) {
            @Override
            public void run() {
                payment.savePaymentSecureCodes(codes, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> serviceResult) {
                        // This is the only call whose result goes through
                        // ShopUtils.convertServiceResult before dispatch, and the only
                        // one with a Void payload. If convertServiceResult is dropped, the
                        // callback gets the raw Void result.
                        dispatchResult(SAVE_PAYMENT_SECURE_CODES, ShopUtils.convertServiceResult(serviceResult), responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Answers through Payment.commitPaymentSecureCodes, whose payload is a Boolean, under the
     * COMMIT_PAYMENT_SECURE_CODES tag.
     */
    @Override
    public void isPaymentEnabled(Priority priority, final ResponseCallback responseCallback) {

        final Request request = new Request(COMMIT_PAYMENT_SECURE_CODES) {
            @Override
            public void run() {
                payment.commitPaymentSecureCodes(new Response<Boolean>() {
                    @Override
                    public void onFinished(ServiceResult<Boolean> serviceResult) {
                        dispatchResult(COMMIT_PAYMENT_SECURE_CODES, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Returns the String from Payment.getFaqUrl for the payment id and language, tagged
     * GET_PAYMENT_FAQ.
     */
    @Override
    public void getPaymentProviderStatus(Priority priority, final int paymentId, final String language, final ResponseCallback responseCallback) {

        final Request request = new Request(GET_PAYMENT_FAQ) {
            @Override
            public void run() {
                payment.getFaqUrl(paymentId, language, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> serviceResult) {
                        dispatchResult(GET_PAYMENT_FAQ, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Sends the PIN to validatePaymentPINStrength, and the PaymentPINValidationResponse goes back
     * through dispatchResult unchanged.
     */
    @Override
    public void validatePaymentPin(Priority priority, final String pin, final ResponseCallback<PaymentPINValidationResponse> responseCallback) {

        final Request request = new Request(VALIDATE_PAYMENT_PIN_STRENGTH) {
            @Override
            public void run() {
                payment.validatePaymentPINStrength(pin, new Response<PaymentPINValidationResponse>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentPINValidationResponse> serviceResult) {
                        dispatchResult(VALIDATE_PAYMENT_PIN_STRENGTH, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Submits confirmPin through Payment.setPaymentPIN. The PaymentSettings the service returns is
     * what reaches the callback.
     */
    @Override
    public void getPaymentSettingsForUser(Priority priority, final String confirmPin, final ResponseCallback<PaymentSettings> responseCallback) {

        final Request request = new Request(SET_PAYMENT_PIN) {
            @Override
            public void run() {
                payment.setPaymentPIN(confirmPin, new Response<PaymentSettings>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentSettings> serviceResult) {
                        dispatchResult(SET_PAYMENT_PIN, serviceResult, responseCallback);
                    }
                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * A plain read of PaymentSettings with no arguments under the GET_PAYMENT_SETTINGS tag.
     */
    @Override
    public void getPaymentSettings(Priority priority, final ResponseCallback<PaymentSettings> responseCallback) {

        final Request request = new Request(GET_PAYMENT_SETTINGS) {
            @Override
            public void run() {
                payment.getPaymentSettings(new Response<PaymentSettings>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentSettings> serviceResult) {
                        dispatchResult(GET_PAYMENT_SETTINGS, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * pageNumber and pageSize are primitive ints, so they can never be null and go to
     * getAllPaymentPartnerships as given.
     */
    @Override
    public void getPaymentPartnerships(Priority priority, final int pageNumber, final int pageSize, final ResponseCallback<PaymentPartnerships> responseCallback) {

        final Request request = new Request(GET_ALL_PAYMENT_PRIVIDER_PARTNERSHIPS) {
            @Override
            public void run() {
                payment.getAllPaymentPartnerships(pageNumber, pageSize, new Response<PaymentPartnerships>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentPartnerships> serviceResult) {
                        dispatchResult(GET_ALL_PAYMENT_PRIVIDER_PARTNERSHIPS, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void getPaymentPartnershipList(Priority priority, ResponseCallback<PaymentPartnerships> response) {
        // Builds exactly the request getPaymentPartnerships would build for page 0 and size 0.
        // Traced through: a Request named getAllPaymentProviderPartnerships calls
        // getAllPaymentPartnerships(0, 0, listener). What zero paging means is decided by the
        // service.
        getPaymentPartnerships(priority, 0, 0, response);
    }

    /**
     * from and to are forwarded unchanged to getAllRegisteredPaymentProviderTenders. No range
     * check happens here, so from greater than to reaches the service as is.
     */
    @Override
    public void getPaymentProviderTenderRegistrations(Priority priority, final int from, final int to, final ResponseCallback<PaymentProviderTenderRegistrations> responseCallback) {

        final Request request = new Request(GET_ALL_REGISTERED_PAYMENT_PROVIDER_TENDERS) {
            @Override
            public void run() {
                payment.getAllRegisteredPaymentProviderTenders(from, to, new Response<PaymentProviderTenderRegistrations>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderRegistrations> serviceResult) {
                        dispatchResult(GET_ALL_REGISTERED_PAYMENT_PROVIDER_TENDERS, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void getPaymentProviderTenderRegistrationList(Priority priority, ResponseCallback<PaymentProviderTenderRegistrations> response) {
        // Delegates with from 0 and to 0, the same way getPaymentPartnershipList fixes its paging
        // values.
        getPaymentProviderTenderRegistrations(priority, 0, 0, response);
    }

    /**
     * Forwards accountId, pin and the enabled flag to Payment.setPaymentEnabled, and the returned
     * PaymentSettings reaches the callback.
     */
    @Override
    public void setPaymentSettings(Priority priority, final String accountId, final String pin, final boolean enabled, final ResponseCallback<PaymentSettings> responseCallback) {

        final Request request = new Request(SET_PAYMENT_ENABLED) {
            @Override
            public void run() {
                payment.setPaymentEnabled(accountId, pin, enabled, new Response<PaymentSettings>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentSettings> serviceResult) {
                        dispatchResult(SET_PAYMENT_ENABLED, serviceResult, responseCallback);
                    }
                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Passes the four PIN strings to changePaymentPIN in the order old, confirm-old, new,
     * confirm-new. They all share one type, so a reordered call still compiles.
     */
    @Override
    public void updatePaymentSettings(Priority priority, final String oldPin, final String confirmOldPin, final String newPin, final String confirmNewPin, final ResponseCallback<PaymentSettings> responseCallback) {

        final Request request = new Request(CHANGE_PAYMENT_PIN) {
            @Override
            public void run() {
                payment.changePaymentPIN(oldPin, confirmOldPin, newPin, confirmNewPin, new Response<PaymentSettings>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentSettings> serviceResult) {
                        dispatchResult(CHANGE_PAYMENT_PIN, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Validates tender registration data, with an optional tender name and opt-out flag, through
     * validatePaymentProviderTender. Entries the service rejects come back as
     * InvalidRegistrationItems.
     */
    @Override
    public void checkPaymentTenderRegistrationWithCredentials(Priority priority, final PaymentProviderTenderRegistration tenderData, final String tenderName, final String optOutFlag, final ResponseCallback<InvalidRegistrationItems> responseCallback) {

        final Request request = new Request(VALIDATE_PAYMENT_PROVIDER_TENDER) {
            @Override
            public void run() {
                payment.validatePaymentProviderTender(tenderData, tenderName, optOutFlag, new Response<InvalidRegistrationItems>() {
                    @Override
                    public void onFinished(ServiceResult<InvalidRegistrationItems> serviceResult) {
                        dispatchResult(VALIDATE_PAYMENT_PROVIDER_TENDER, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void checkPaymentTenderRegistration(Priority priority, final PaymentProviderTenderRegistration tenderData, final ResponseCallback<InvalidRegistrationItems> responseCallback) {
        // The short form supplies null for both the tender name and the opt-out flag.
        checkPaymentTenderRegistrationWithCredentials(priority, tenderData, null, null, responseCallback);
    }

    /**
     * Registers tender data through registerPaymentProviderTender and delivers the resulting
     * PaymentProviderTenderRegistration.
     */
    @Override
    public void updatePaymentTenderRegistrationWithCredentials(Priority priority, final PaymentProviderTenderRegistration tenderData, final String tenderName, final String optOutFlag, final ResponseCallback<PaymentProviderTenderRegistration> responseCallback) {

        final Request request = new Request(REGISTER_PAYMENT_PROVIDER_TENDER) {
            @Override
            public void run() {
                payment.registerPaymentProviderTender(tenderData, tenderName, optOutFlag, new Response<PaymentProviderTenderRegistration>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderRegistration> serviceResult) {
                        dispatchResult(REGISTER_PAYMENT_PROVIDER_TENDER, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void updatePaymentTenderRegistration(Priority priority, final PaymentProviderTenderRegistration tenderData, final ResponseCallback<PaymentProviderTenderRegistration> responseCallback) {
        // Same registration call with null tender name and null opt-out flag.
        updatePaymentTenderRegistrationWithCredentials(priority, tenderData, null, null, responseCallback);
    }

    /**
     * Goes to preConfirmPaymentProviderTender. In both this signature and the Payment call,
     * contractId comes before tenderName; both are Strings, so their order must stay aligned.
     */
    @Override
    public void refreshPaymentTenderRegistrationWithCredentials(Priority priority, final PaymentProviderTenderRegistration tenderData, final String contractId, final String tenderName, final ResponseCallback<PaymentProviderTenderRegistration> responseCallback) {

        final Request request = new Request(PRE_CONFIRM_PAYMENT_PROVIDER_TENDER) {
            @Override
            public void run() {
                payment.preConfirmPaymentProviderTender(tenderData, contractId, tenderName, new Response<PaymentProviderTenderRegistration>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderRegistration> serviceResult) {
                        dispatchResult(PRE_CONFIRM_PAYMENT_PROVIDER_TENDER, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void refreshPaymentTenderRegistration(Priority priority, final PaymentProviderTenderRegistration tenderData, final ResponseCallback<PaymentProviderTenderRegistration> responseCallback) {
        // Delegates with null contractId and null tenderName.
        refreshPaymentTenderRegistrationWithCredentials(priority, tenderData, null, null, responseCallback);
    }

    /**
     * Always passes null for the two middle arguments of confirmPaymentProviderTender. No method
     * here lets a caller supply them.
     */
    @Override
    public void confirmPaymentTender(Priority priority, final PaymentProviderTender tender, final ResponseCallback<PaymentProviderTenderConfirmationResponse> responseCallback) {

        final Request request = new Request(CONFIRM_PAYMENT_PROVIDER_TENDER) {
            @Override
            public void run() {
                payment.confirmPaymentProviderTender(tender, null, null, new Response<PaymentProviderTenderConfirmationResponse>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderConfirmationResponse> serviceResult) {
                        dispatchResult(CONFIRM_PAYMENT_PROVIDER_TENDER, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    /**
     * Sends the tender with userId and password to deregisterPaymentProviderTender; the response
     * is a PaymentProviderTenderDeregistrationResponse.
     */
    @Override
    public void deregisterPaymentTender(Priority priority, final PaymentProviderTender tender, final String userId, final String password, final ResponseCallback<PaymentProviderTenderDeregistrationResponse> responseCallback) {

        final Request request = new Request(DEREGISTER_PAYMENT_PROVIDER_TENDER) {
            @Override
            public void run() {
                payment.deregisterPaymentProviderTender(tender, userId, password, new Response<PaymentProviderTenderDeregistrationResponse>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderDeregistrationResponse> serviceResult) {
                        dispatchResult(DEREGISTER_PAYMENT_PROVIDER_TENDER, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void cancelPaymentTender(Priority priority, final PaymentProviderTender tender, final ResponseCallback<PaymentProviderTenderDeregistrationResponse> responseCallback) {
        // Runs the same deregistration with null userId and password, under the same
        // DEREGISTER_PAYMENT_PROVIDER_TENDER tag.
        deregisterPaymentTender(priority, tender, null, null, responseCallback);
    }

    /**
     * Requests a tender registration through getPaymentProviderTenderRegistration. It forwards
     * provider, tender, partnership id, callback URL and optional credentials in the same order as
     * its own parameters.
     */
    @Override
    public void registerPaymentTenderWithCredentials(Priority priority, final PaymentProvider paymentProvider, final PaymentTender paymentTender, final int paymentPartnershipId, final String callbackUrl, final String userId, final String password, final ResponseCallback<PaymentProviderTenderRegistration> responseCallback) {

        final Request request = new Request(GET_PAYMENT_PROVIDER_TENDER_REGISTRATION) {
            @Override
            public void run() {
                // paymentPartnershipId is forwarded to the service as a value. The Priority argument only
                // configures the local request's priority and flag and never reaches the remote
                // call.
                payment.getPaymentProviderTenderRegistration(paymentProvider, paymentTender, paymentPartnershipId, callbackUrl, userId, password, new Response<PaymentProviderTenderRegistration>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderRegistration> serviceResult) {
                        dispatchResult(GET_PAYMENT_PROVIDER_TENDER_REGISTRATION, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void registerPaymentTender(Priority priority, final PaymentProvider paymentProvider, final PaymentTender paymentTender, final int paymentPartnershipId, final String callbackUrl, final ResponseCallback<PaymentProviderTenderRegistration> responseCallback) {
        // Delegates with null userId and password; the other arguments pass through unchanged.
        registerPaymentTenderWithCredentials(priority, paymentProvider, paymentTender, paymentPartnershipId, callbackUrl, null, null, responseCallback);
    }

    /**
     * Fetches dynamic data for a single tender through getPaymentProviderTenderDynamicData.
     */
    @Override
    public void getPaymentProviderTenderDynamicData(Priority priority, final PaymentProviderTender paymentProviderTender, final ResponseCallback<PaymentProviderTenderDynamicDataResponse> responseCallback) {

        final Request request = new Request(GET_PAYMENT_PROVIDER_TENDER_DYNAMIC_DATA) {
            @Override
            public void run() {
                payment.getPaymentProviderTenderDynamicData(paymentProviderTender, new Response<PaymentProviderTenderDynamicDataResponse>() {
                    @Override
                    public void onFinished(ServiceResult<PaymentProviderTenderDynamicDataResponse> serviceResult) {
                        dispatchResult(GET_PAYMENT_PROVIDER_TENDER_DYNAMIC_DATA, serviceResult, responseCallback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(responseCallback);
        submitRequest(request);
    }

    @Override
    public void getShoppingToken(Priority priority, final RetailerShop shop, final ResponseCallback<ShoppingToken> response) {
        // Shop-only form: tender and tenderPass are both null when requestShoppingToken runs.
        requestShoppingToken(priority, shop, null, null, response);
    }

    /**
     * Forwards shop, tender and tenderPass to Payment.requestShoppingToken; nulls from
     * getShoppingToken pass through untouched.
     */
    @Override
    public void requestShoppingToken(Priority priority, final RetailerShop shop, final PaymentProviderTender tender, final String tenderPass, final ResponseCallback<ShoppingToken> response) {

        final Request request = new Request(REQUEST_SHOPPING_TOKEN) {
            @Override
            public void run() {
                payment.requestShoppingToken(shop, tender, tenderPass, new Response<ShoppingToken>() {
                    @Override
                    public void onFinished(ServiceResult<ShoppingToken> serviceResult) {
                        dispatchResult(REQUEST_SHOPPING_TOKEN, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Uses requestShoppingTokenWithPinHash and hands over password exactly as given; nothing in
     * this class transforms it.
     */
    @Override
    public void getShoppingTokenForTender(Priority priority, final RetailerShop shop, final PaymentProviderTender paymentProviderTender, final String password, final ResponseCallback<ShoppingToken> response) {

        final Request request = new Request(REQUEST_SHOPPING_TOKEN_WITH_PIN_HASH) {
            @Override
            public void run() {
                payment.requestShoppingTokenWithPinHash(shop, paymentProviderTender, password, new Response<ShoppingToken>() {
                    @Override
                    public void onFinished(ServiceResult<ShoppingToken> serviceResult) {
                        dispatchResult(REQUEST_SHOPPING_TOKEN_WITH_PIN_HASH, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }

    /**
     * Obtains a ShoppingToken for a receipt id through requestShoppingCancelToken, tagged
     * REQUEST_SHOPPING_CANCEL_TOKEN.
     */
    @Override
    public void getShoppingTokenForReceipt(Priority priority, final Integer receiptId, final ResponseCallback<ShoppingToken> response) {

        final Request request = new Request(REQUEST_SHOPPING_CANCEL_TOKEN) {
            @Override
            public void run() {
                payment.requestShoppingCancelToken(receiptId, new Response<ShoppingToken>() {
                    @Override
                    public void onFinished(ServiceResult<ShoppingToken> serviceResult) {
                        dispatchResult(REQUEST_SHOPPING_CANCEL_TOKEN, serviceResult, response);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(response);
        submitRequest(request);
    }
}
