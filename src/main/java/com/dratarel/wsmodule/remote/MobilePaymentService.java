/*
 * Wraps the remote mobile payment SOAP service with one pair of methods per operation: a private
 * factory that builds an anonymous RequestProcessor, and a package-private entry point that hands
 * that processor to the inherited executeAsyncRequest together with an operation label. Each
 * processor's getSoapEnvelope starts from createEnvelope and registers the MobileContext mapping.
 * It then fills a SoapObject with a mobileContext property (country and language) and, for most
 * operations, a request object, and installs it as the outgoing body. processResult pulls the
 * named response element out through getResult, and getCallback returns the caller's Response.
 * Passwords and PINs pass through the inherited encryptAES before they enter a request, and device
 * locale values are read inside getSoapEnvelope rather than when the processor is created.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.PropertyInfo;
import c.b.a.NullHandling;
import c.b.a.SoapObject;

import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.MobileContext;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentTender;
import com.dratarel.wsmodule.models.mobilepaymentservice.InvalidRegistrationItems;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaddingMode;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentEnablingSetRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPINChangeRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPINInitializationRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPINValidationRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPINValidationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentPartnerships;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderConfirmation;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderConfirmationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderDeregistrationRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderDeregistrationResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderDynamicDataResponse;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderPreConfirmationRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistration;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistrationIdentifier;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistrationRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderRegistrations;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentProviderTenderValidationRequest;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaymentSettings;
import com.dratarel.wsmodule.models.recipeservice.PaymentProviderTender;

/**
 * Package-private service wrapper; every public-facing method returns void, so results only ever
 * reach the Response callback supplied by the caller.
 */
class MobilePaymentService extends ServiceManager {

    /**
     * Binds this manager to the service identified by ServicesConstant.MOBILE_PAYMENT_SERVICE and
     * passes the Context to the base class; the context that DeviceInfo reads in every envelope
     * builder below is not declared in this class.
     */
    MobilePaymentService(Context ctx) {
        super(ctx, ServicesConstant.MOBILE_PAYMENT_SERVICE);
    }

    /*
     * get all payment partnerships
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentPartnerships> getAllPaymentPartnershipsProcessor(final Integer limit, final Integer offset, final Response<PaymentPartnerships> callback) {
        // The anonymous processor only captures limit, offset and callback; creating it builds
        // nothing, and the envelope is assembled only when getSoapEnvelope is called, so a
        // processor could in principle be asked for a fresh envelope more than once.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentPartnerships>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                // createEnvelope is inherited; the mapping ties the element name mobileContext in
                // the empty namespace to MobileContext, which the envelope needs to write the
                // complex context object added below.
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // The second constructor argument is the SOAP operation element; the namespace
                // string is the same for every operation in this class.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "getAllPaymentPartnerships");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Country and language are taken from the device each time the envelope is built,
                // so a locale change between two calls shows up in the second request.
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                // All parameters use the empty namespace and fixed element names; the order of the
                // addProperty calls fixes the child order in the body: mobileContext, then limit,
                // then offset.
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass limit
                PropertyInfo limitParam = new PropertyInfo();
                limitParam.setNamespace("");
                limitParam.setName("limit");
                limitParam.setType(PropertyInfo.INTEGER_CLASS);
                // A null limit is replaced by the NullHandling.NullSkip marker instead of a
                // number, while zero is kept, so limit 0 is sent as 0 and limit null is not sent
                // as a number.
                limitParam.setValue(limit != null ? limit : NullHandling.NullSkip);
                soapObject.addProperty(limitParam);
                // pass offset
                PropertyInfo offsetParam = new PropertyInfo();
                offsetParam.setNamespace("");
                offsetParam.setName("offset");
                offsetParam.setType(PropertyInfo.INTEGER_CLASS);
                // Offset treats zero like null: both offset null and offset 0 become NullSkip,
                // while offset 20 is sent as 20. The unboxing in offset != 0 is only reached after
                // the null test, so a null offset never throws here.
                offsetParam.setValue(offset != null && offset != 0 ? offset : NullHandling.NullSkip);
                soapObject.addProperty(offsetParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // getResult reads the element paymentPartnerships as a PaymentPartnerships; when
                // it yields null, an empty PaymentPartnerships is returned instead, so this
                // processor never returns null.
                Object res = getResult(PaymentPartnerships.class, result, "paymentPartnerships", env);
                if (res == null) res = new PaymentPartnerships();
                return res;
            }

            @Override
            public Response<PaymentPartnerships> getCallback() {
                // Returns the same Response instance the caller passed in, every time it is asked.
                return callback;
            }
        };
    }

    /**
     * Entry point for listing partnerships: wraps the arguments in a processor and runs it through
     * executeAsyncRequest under the label getAllPaymentPartnerships; the outcome is only available
     * through callback.
     */
    void getAllPaymentPartnerships(final Integer limit, final Integer offset, final Response<PaymentPartnerships> callback) {
        executeAsyncRequest(getAllPaymentPartnershipsProcessor(limit, offset, callback), "getAllPaymentPartnerships");
    }

    /*
     * get all registered payment provider tenders
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistrations> getAllRegisteredPaymentProviderTendersProcessor(final Integer limit, final Integer offset, final Response<PaymentProviderTenderRegistrations> callback) {
        // Same paging shape as the partnerships processor: it captures limit, offset and callback
        // and defers all envelope work to getSoapEnvelope.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistrations>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for listing the user's registered tenders; the body carries no
                // user identifier, only context and paging values.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "getAllRegisteredPaymentProviderTenders");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Locale is again read from the device; unlike the tender registration calls
                // further down, this operation accepts no country or language override.
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass limit
                PropertyInfo limitParam = new PropertyInfo();
                limitParam.setNamespace("");
                limitParam.setName("limit");
                limitParam.setType(PropertyInfo.INTEGER_CLASS);
                // Paging rules match the partnerships call: a null limit becomes NullSkip, but
                // limit 0 is still sent as 0.
                limitParam.setValue(limit != null ? limit : NullHandling.NullSkip);
                soapObject.addProperty(limitParam);
                // pass offset
                PropertyInfo offsetParam = new PropertyInfo();
                offsetParam.setNamespace("");
                offsetParam.setName("offset");
                offsetParam.setType(PropertyInfo.INTEGER_CLASS);
                // Offset 0 and offset null are both turned into NullSkip, so the first page can be
                // requested with either value; any other offset, such as 40, is sent unchanged.
                offsetParam.setValue(offset != null && offset != 0 ? offset : NullHandling.NullSkip);
                soapObject.addProperty(offsetParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // A null parse result is swapped for an empty PaymentProviderTenderRegistrations,
                // so callers never receive null from this list operation.
                Object res = getResult(PaymentProviderTenderRegistrations.class, result, "paymentProviderTenderRegistrations", env);
                if (res == null) res = new PaymentProviderTenderRegistrations();
                return res;
            }

            @Override
            public Response<PaymentProviderTenderRegistrations> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs the registered-tenders processor asynchronously under the label
     * getAllRegisteredPaymentProviderTenders; nothing is returned directly.
     */
    void getAllRegisteredPaymentProviderTenders(final Integer limit, final Integer offset, final Response<PaymentProviderTenderRegistrations> callback) {
        executeAsyncRequest(getAllRegisteredPaymentProviderTendersProcessor(limit, offset, callback), "getAllRegisteredPaymentProviderTenders");
    }
    
    /*
     * get payment settings
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings> getPaymentSettingsProcessor(final Response<PaymentSettings> callback) {
        // Processor for reading the current payment settings; it needs only the callback because
        // the request has no parameters besides the context.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Only the mobileContext property is added to this body; there is no request
                // object and no paging.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "getPaymentSettings");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Device country and language fill the context; there is no override argument for
                // this operation.
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // Unlike the two list operations, a null result is passed through unchanged, so a
                // PaymentSettings callback for this call has to cope with null.
                return getResult(PaymentSettings.class, result, "paymentSettings", env);
            }

            @Override
            public Response<PaymentSettings> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Fetches settings asynchronously under the label getPaymentSettings.
     */
    void getPaymentSettings(final Response<PaymentSettings> callback) {
        executeAsyncRequest(getPaymentSettingsProcessor(callback), "getPaymentSettings");
    }

    /*
     * check the payment PIN
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentPINValidationResponse> validatePaymentPINProcessor(final String paymentPin, final Response<PaymentPINValidationResponse> callback) {
        // Processor for checking a PIN; the plain PIN string is captured here and only encrypted
        // later, when getSoapEnvelope runs.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentPINValidationResponse>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for PIN validation; the answer is a dedicated
                // PaymentPINValidationResponse rather than PaymentSettings.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "validatePaymentPIN");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Context values come from the device, as in the settings call.
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // build request
                final PaymentPINValidationRequest request = new PaymentPINValidationRequest();
                // The request carries the padding mode PADDING_5 next to the PIN; the PIN field
                // holds only the value returned by the inherited encryptAES, never the argument
                // itself.
                request.setPaddingMode(PaddingMode.PADDING_5);
                // encryptAES is called with whatever string was passed in, including null or
                // empty; any handling of those cases belongs to the inherited method.
                request.setPaymentPIN(encryptAES(paymentPin));
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The property name paymentPINValidationRequest is paired with the
                // PaymentPINValidationRequest class so the request object is written as that
                // element.
                requestParam.setName("paymentPINValidationRequest");
                requestParam.setType(PaymentPINValidationRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The response is read from the element paymentPINValidationResponse; a null
                // result is not replaced.
                return getResult(PaymentPINValidationResponse.class, result, "paymentPINValidationResponse", env);
            }

            @Override
            public Response<PaymentPINValidationResponse> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Sends the PIN check asynchronously under the label validatePaymentPIN.
     */
    void validatePaymentPIN(final String paymentPin, final Response<PaymentPINValidationResponse> callback) {
        executeAsyncRequest(validatePaymentPINProcessor(paymentPin, callback), "validatePaymentPIN");
    }

    /*
     * initialize the payment PIN
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings> setPaymentPINProcessor(final String paymentPin, final Response<PaymentSettings> callback) {
        // Processor for first-time PIN setup; its result type is PaymentSettings, the same as the
        // settings read.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for PIN initialization; the Java method that uses this
                // processor is named setPaymentPIN, so search by this element name when tracing
                // server calls.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "initializePaymentPIN ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Device locale fills the context; no override parameters exist here.
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // build request
                final PaymentPINInitializationRequest request = new PaymentPINInitializationRequest();
                // Same padding mode as validation, PADDING_5, so both PIN operations describe
                // their encrypted value the same way.
                request.setPaddingMode(PaddingMode.PADDING_5);
                // The initialization request's setter is setPaymentPin; only the encrypted form of
                // the argument is stored.
                request.setPaymentPin(encryptAES(paymentPin));
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                requestParam.setName("paymentPINInitializationRequest");
                // The request element paymentPINInitializationRequest is bound to
                // PaymentPINInitializationRequest for serialization.
                requestParam.setType(PaymentPINInitializationRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The server's answer is parsed as updated PaymentSettings rather than a dedicated
                // response type; null passes through.
                return getResult(PaymentSettings.class, result, "paymentSettings", env);
            }

            @Override
            public Response<PaymentSettings> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The Java name says set, but the label handed to executeAsyncRequest is initializePaymentPIN,
     * matching the server operation rather than this method.
     */
    void setPaymentPIN(final String paymentPin, final Response<PaymentSettings> callback) {
        executeAsyncRequest(setPaymentPINProcessor(paymentPin, callback), "initializePaymentPIN");
    }

    /*
     * define the payment enabled flag
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings> setPaymentEnabledProcessor(final String email, final String password, final Boolean paymentEnabled, final Response<PaymentSettings> callback) {
        // Processor for switching payments on or off; it needs the user's email and password as
        // well as the flag.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for setting the payment-enabled flag.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "setPaymentEnabled ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // build request
                final PaymentEnablingSetRequest request = new PaymentEnablingSetRequest();
                // The email is placed in the request as given; of the three inputs only the
                // password goes through encryptAES.
                request.setUserEmail(email);
                request.setUserPassword(encryptAES(password));
                // paymentEnabled is a Boolean object and is handed over as is, so a null flag
                // reaches the request as null.
                request.setPaymentEnabled(paymentEnabled);
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The request travels as the element paymentEnablingSetRequest, bound to
                // PaymentEnablingSetRequest.
                requestParam.setName("paymentEnablingSetRequest");
                requestParam.setType(PaymentEnablingSetRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The reply is read as PaymentSettings, so the caller sees the resulting settings
                // after the change; null is not replaced.
                return getResult(PaymentSettings.class, result, "paymentSettings", env);
            }

            @Override
            public Response<PaymentSettings> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs the flag change asynchronously under the label setPaymentEnabled.
     */
    void setPaymentEnabled(final String email, final String password, final Boolean paymentEnabled, final Response<PaymentSettings> callback) {
        executeAsyncRequest(setPaymentEnabledProcessor(email, password, paymentEnabled, callback), "setPaymentEnabled");
    }

    /*
     * change the payment PIN
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings> changePaymentPINProcessor(final String userEmail, final String userPassword, final String oldPaymentPIN, final String newPaymentPIN, final Response<PaymentSettings> callback) {
        // Processor for replacing the PIN; it requires the account credentials plus both the old
        // and the new PIN.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSettings>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for changing the PIN.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "changePaymentPIN ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // build request
                final PaymentPINChangeRequest request = new PaymentPINChangeRequest();
                // The email stays plain while three secrets are encrypted separately: the
                // password, the old PIN and the new PIN, each by its own encryptAES call. No
                // padding mode is set on this request, unlike the validation and initialization
                // requests.
                request.setUserEmail(userEmail);
                request.setUserPassword(encryptAES(userPassword));
                request.setOldPaymentPIN(encryptAES(oldPaymentPIN));
                request.setNewPaymentPIN(encryptAES(newPaymentPIN));
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The change request is written as paymentPINChangeRequest and bound to
                // PaymentPINChangeRequest.
                requestParam.setName("paymentPINChangeRequest");
                requestParam.setType(PaymentPINChangeRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // Like the other settings-changing calls, the answer is parsed as PaymentSettings
                // and may be null.
                return getResult(PaymentSettings.class, result, "paymentSettings", env);
            }

            @Override
            public Response<PaymentSettings> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Sends the PIN change asynchronously under the label changePaymentPIN.
     */
    void changePaymentPIN(final String userEmail, final String userPassword, final String oldPaymentPIN, final String newPaymentPIN, final Response<PaymentSettings> callback) {
        executeAsyncRequest(changePaymentPINProcessor(userEmail, userPassword, oldPaymentPIN, newPaymentPIN, callback), "changePaymentPIN");
    }

    /*
     * validate the payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, InvalidRegistrationItems> validatePaymentProviderTenderProcessor(final PaymentProviderTenderRegistration paymentProviderTenderRegistration, final String countryAlpha2, final String languageAlpha2, final Response<InvalidRegistrationItems> callback) {
        // Processor for a server-side check of a tender registration before it is submitted; it
        // also accepts optional country and language overrides.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, InvalidRegistrationItems>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for validating a provider tender registration.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "validatePaymentProviderTender ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Explicit arguments override the device locale and null falls back to DeviceInfo,
                // checked separately for each value. Example: countryAlpha2 "FR" with
                // languageAlpha2 null sends FR together with the device language.
                if (countryAlpha2 == null) {
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                } else {
                    mobileContext.setCountryAlpha2(countryAlpha2);
                }
                if (languageAlpha2 == null) {
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                } else {
                    mobileContext.setLanguageAlpha2(languageAlpha2);
                }
                // build request
                PaymentProviderTenderValidationRequest request = new PaymentProviderTenderValidationRequest();
                // When the registration is null, an empty validation request is still sent.
                // Otherwise provider, tender, user identifier, retailer country and all four
                // provider-specific registration data blocks are transferred through their
                // setters.
                if(paymentProviderTenderRegistration != null){
                    request.setPaymentProvider(paymentProviderTenderRegistration.getPaymentProvider());
                    request.setPaymentTender(paymentProviderTenderRegistration.getPaymentTender());
                    request.setUserIdentifier(paymentProviderTenderRegistration.getUserIdentifier());
                    request.setRetailerCountryId(paymentProviderTenderRegistration.getRetailerCountryId());
                    request.setDummyBankAccountRegistrationData(paymentProviderTenderRegistration.getDummyBankAccountRegistrationData());
                    request.setDpzBankAccountRegistrationData(paymentProviderTenderRegistration.getDpzBankAccountRegistrationData());
                    request.setConcardisCreditCardRegistrationData(paymentProviderTenderRegistration.getConcardisCreditCardRegistrationData());
                    request.setPaymorrowBankAccountRegistrationData(paymentProviderTenderRegistration.getPaymorrowBankAccountRegistrationData());
                }
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The validation request is written as paymentProviderTenderValidationRequest and
                // bound to PaymentProviderTenderValidationRequest.
                requestParam.setName("paymentProviderTenderValidationRequest");
                requestParam.setType(PaymentProviderTenderValidationRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The reply lists the registration items the server rejected, read from the
                // element invalidRegistrationItems; null passes through.
                return getResult(InvalidRegistrationItems.class, result, "invalidRegistrationItems", env);
            }

            @Override
            public Response<InvalidRegistrationItems> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs the validation asynchronously under the label validatePaymentProviderTender; no local
     * phone number check happens here, unlike registration.
     */
    void validatePaymentProviderTender(final PaymentProviderTenderRegistration paymentProviderTenderRegistration, final String countryAlpha2, final String languageAlpha2, final Response<InvalidRegistrationItems> callback) {
        executeAsyncRequest(validatePaymentProviderTenderProcessor(paymentProviderTenderRegistration, countryAlpha2, languageAlpha2, callback), "validatePaymentProviderTender");
    }

    /*
     * register the payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistration> registerPaymentProviderTenderProcessor(final PaymentProviderTenderRegistration paymentProviderTenderRegistration, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderRegistration> callback) {
        // Processor for actually registering a tender; its request is filled from the same
        // registration fields as the validation request.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistration>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for registering a provider tender.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "registerPaymentProviderTender ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Country and language overrides follow the same rule as validation: each null
                // argument falls back to the device value on its own.
                if (countryAlpha2 == null) {
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                } else {
                    mobileContext.setCountryAlpha2(countryAlpha2);
                }
                if (languageAlpha2 == null) {
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                } else {
                    mobileContext.setLanguageAlpha2(languageAlpha2);
                }
                // build request
                PaymentProviderTenderRegistrationRequest request = new PaymentProviderTenderRegistrationRequest();
                // A null registration produces an empty registration request; otherwise the
                // identifying fields and the four registration data blocks are transferred, with
                // no confirmation data involved at this step.
                if(paymentProviderTenderRegistration != null){
                    request.setPaymentProvider(paymentProviderTenderRegistration.getPaymentProvider());
                    request.setPaymentTender(paymentProviderTenderRegistration.getPaymentTender());
                    request.setUserIdentifier(paymentProviderTenderRegistration.getUserIdentifier());
                    request.setRetailerCountryId(paymentProviderTenderRegistration.getRetailerCountryId());
                    request.setDummyBankAccountRegistrationData(paymentProviderTenderRegistration.getDummyBankAccountRegistrationData());
                    request.setDpzBankAccountRegistrationData(paymentProviderTenderRegistration.getDpzBankAccountRegistrationData());
                    request.setConcardisCreditCardRegistrationData(paymentProviderTenderRegistration.getConcardisCreditCardRegistrationData());
                    request.setPaymorrowBankAccountRegistrationData(paymentProviderTenderRegistration.getPaymorrowBankAccountRegistrationData());
                }
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The request is written as paymentProviderTenderRegistrationRequest and bound to
                // PaymentProviderTenderRegistrationRequest.
                requestParam.setName("paymentProviderTenderRegistrationRequest");
                requestParam.setType(PaymentProviderTenderRegistrationRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The server answers with a PaymentProviderTenderRegistration, which can then be
                // fed into preConfirmPaymentProviderTender; null is not replaced.
                return getResult(PaymentProviderTenderRegistration.class, result, "paymentProviderTenderRegistration", env);
            }

            @Override
            public Response<PaymentProviderTenderRegistration> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Phone numbers are checked locally before sending, but only for the two registration data
     * blocks that carry one, and the branch order decides which: when both blocks are present,
     * only the block tested first has its number checked.
     */
    void registerPaymentProviderTender(final PaymentProviderTenderRegistration paymentProviderTenderRegistration, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderRegistration> callback) {
        if (paymentProviderTenderRegistration != null && paymentProviderTenderRegistration.getDpzBankAccountRegistrationData() != null) {
            // isValidPhoneNumber also receives the callback; when it returns false,
            // executeAsyncRequest is not called and no request is made from this method.
            if (isValidPhoneNumber(paymentProviderTenderRegistration.getDpzBankAccountRegistrationData().getPhoneNumber(), callback)) {
                executeAsyncRequest(registerPaymentProviderTenderProcessor(paymentProviderTenderRegistration, countryAlpha2, languageAlpha2, callback), "registerPaymentProviderTender");
            }
        } else if (paymentProviderTenderRegistration != null && paymentProviderTenderRegistration.getPaymorrowBankAccountRegistrationData() != null) {
            // The second data block stores its number under getCustomerPhoneNumber rather than
            // getPhoneNumber; the same validity gate applies.
            if (isValidPhoneNumber(paymentProviderTenderRegistration.getPaymorrowBankAccountRegistrationData().getCustomerPhoneNumber(), callback)) {
                executeAsyncRequest(registerPaymentProviderTenderProcessor(paymentProviderTenderRegistration, countryAlpha2, languageAlpha2, callback), "registerPaymentProviderTender");
            }
        } else {
            // A null registration, or one with neither phone-bearing block, skips local validation
            // and is sent directly; for null, the processor then sends an empty request object.
            executeAsyncRequest(registerPaymentProviderTenderProcessor(paymentProviderTenderRegistration, countryAlpha2, languageAlpha2, callback), "registerPaymentProviderTender");
        }
    }

    /*
     * pre-confirmation of the payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistration> preConfirmPaymentProviderTenderProcessor(final PaymentProviderTenderRegistration paymentProviderTenderRegistration, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderRegistration> callback) {
        // Processor for the pre-confirmation step; it takes a full registration object, typically
        // the one returned by registration.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistration>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for pre-confirming a provider tender.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "preConfirmPaymentProviderTender ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Each of country and language falls back to the device value only when its own
                // argument is null.
                if (countryAlpha2 == null) {
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                } else {
                    mobileContext.setCountryAlpha2(countryAlpha2);
                }
                if (languageAlpha2 == null) {
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                } else {
                    mobileContext.setLanguageAlpha2(languageAlpha2);
                }
                // build request
                PaymentProviderTenderPreConfirmationRequest request = new PaymentProviderTenderPreConfirmationRequest();
                // Unlike registration, this copies the confirmation data blocks instead of the
                // registration data, and only three of them, next to the four identifying fields;
                // a null registration leaves the request empty.
                if(paymentProviderTenderRegistration != null){
                    request.setPaymentProvider(paymentProviderTenderRegistration.getPaymentProvider());
                    request.setPaymentTender(paymentProviderTenderRegistration.getPaymentTender());
                    request.setUserIdentifier(paymentProviderTenderRegistration.getUserIdentifier());
                    request.setRetailerCountryId(paymentProviderTenderRegistration.getRetailerCountryId());
                    request.setDummyBankAccountConfirmationData(paymentProviderTenderRegistration.getDummyBankAccountConfirmationData());
                    request.setDpzBankAccountConfirmationData(paymentProviderTenderRegistration.getDpzBankAccountConfirmationData());
                    request.setConcardisCreditCardConfirmationData(paymentProviderTenderRegistration.getConcardisCreditCardConfirmationData());
                }
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The request is written as paymentProviderTenderPreConfirmationRequest and bound
                // to PaymentProviderTenderPreConfirmationRequest.
                requestParam.setName("paymentProviderTenderPreConfirmationRequest");
                requestParam.setType(PaymentProviderTenderPreConfirmationRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The reply is parsed as a full PaymentProviderTenderRegistration, the same type
                // registration returns, and may be null.
                return getResult(PaymentProviderTenderRegistration.class, result, "paymentProviderTenderRegistration", env);
            }

            @Override
            public Response<PaymentProviderTenderRegistration> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs pre-confirmation asynchronously under the label preConfirmPaymentProviderTender.
     */
    void preConfirmPaymentProviderTender(final PaymentProviderTenderRegistration paymentProviderTenderRegistration, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderRegistration> callback) {
        executeAsyncRequest(preConfirmPaymentProviderTenderProcessor(paymentProviderTenderRegistration, countryAlpha2, languageAlpha2, callback), "preConfirmPaymentProviderTender");
    }

    /*
     * confirmation of the payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderConfirmationResponse> confirmPaymentProviderTenderProcessor(final PaymentProviderTender paymentProviderTender, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderConfirmationResponse> callback) {
        // Processor for the final confirmation; its input is a PaymentProviderTender from the
        // recipeservice models rather than a registration object.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderConfirmationResponse>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for confirming a provider tender.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "confirmPaymentProviderTender ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Locale override rule as in the other tender calls: a non-null argument wins,
                // null means the device value.
                if (countryAlpha2 == null) {
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                } else {
                    mobileContext.setCountryAlpha2(countryAlpha2);
                }
                if (languageAlpha2 == null) {
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                } else {
                    mobileContext.setLanguageAlpha2(languageAlpha2);
                }
                // build request
                PaymentProviderTenderConfirmation request = new PaymentProviderTenderConfirmation();
                // Only the four identifying fields are forwarded, so no registration or
                // confirmation data is sent; a null tender leaves the confirmation request empty.
                if (paymentProviderTender != null) {
                    request.setPaymentProvider(paymentProviderTender.getPaymentProvider());
                    request.setPaymentTender(paymentProviderTender.getPaymentTender());
                    request.setUserIdentifier(paymentProviderTender.getUserIdentifier());
                    request.setRetailerCountryId(paymentProviderTender.getRetailerCountryId());
                }
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The element name paymentProviderTenderConfirmationRequest differs from the bound
                // class PaymentProviderTenderConfirmation; both strings have to stay as they are
                // for the request to be written under that element.
                requestParam.setName("paymentProviderTenderConfirmationRequest");
                requestParam.setType(PaymentProviderTenderConfirmation.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The result is read from paymentProviderTenderConfirmationResponse; null passes
                // through.
                return getResult(PaymentProviderTenderConfirmationResponse.class, result, "paymentProviderTenderConfirmationResponse", env);
            }

            @Override
            public Response<PaymentProviderTenderConfirmationResponse> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs confirmation asynchronously under the label confirmPaymentProviderTender.
     */
    void confirmPaymentProviderTender(final PaymentProviderTender paymentProviderTender, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderConfirmationResponse> callback) {
        executeAsyncRequest(confirmPaymentProviderTenderProcessor(paymentProviderTender, countryAlpha2, languageAlpha2, callback), "confirmPaymentProviderTender");
    }

    /*
     * de-registration of the payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderDeregistrationResponse> deregisterPaymentProviderTenderProcessor(final PaymentProviderTender paymentProviderTender, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderDeregistrationResponse> callback) {
        // Processor for removing a tender registration, identified by the same four fields as
        // confirmation.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderDeregistrationResponse>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for deregistering a provider tender.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "deregisterPaymentProviderTender ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Country and language are chosen per value: override when given, device locale
                // otherwise.
                if (countryAlpha2 == null) {
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                } else {
                    mobileContext.setCountryAlpha2(countryAlpha2);
                }
                if (languageAlpha2 == null) {
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                } else {
                    mobileContext.setLanguageAlpha2(languageAlpha2);
                }
                // build request
                PaymentProviderTenderDeregistrationRequest request = new PaymentProviderTenderDeregistrationRequest();
                // The tender's getters are called without a null test, so paymentProviderTender
                // has to be non-null by the time getSoapEnvelope runs.
                request.setPaymentProvider(paymentProviderTender.getPaymentProvider());
                request.setPaymentTender(paymentProviderTender.getPaymentTender());
                request.setUserIdentifier(paymentProviderTender.getUserIdentifier());
                request.setRetailerCountryId(paymentProviderTender.getRetailerCountryId());
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The request is written as paymentProviderTenderDeregistrationRequest and bound
                // to PaymentProviderTenderDeregistrationRequest.
                requestParam.setName("paymentProviderTenderDeregistrationRequest");
                requestParam.setType(PaymentProviderTenderDeregistrationRequest.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The outcome is read from paymentProviderTenderDeregistrationResponse; null is
                // not replaced.
                return getResult(PaymentProviderTenderDeregistrationResponse.class, result, "paymentProviderTenderDeregistrationResponse", env);
            }

            @Override
            public Response<PaymentProviderTenderDeregistrationResponse> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs deregistration asynchronously under the label deregisterPaymentProviderTender; pass a
     * non-null tender.
     */
    void deregisterPaymentProviderTender(final PaymentProviderTender paymentProviderTender, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderDeregistrationResponse> callback) {
        executeAsyncRequest(deregisterPaymentProviderTenderProcessor(paymentProviderTender, countryAlpha2, languageAlpha2, callback), "deregisterPaymentProviderTender");
    }

    /*
     * fetching payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistration> getPaymentProviderTenderRegistrationProcessor(final PaymentProvider paymentProvider, final PaymentTender paymentTender, final int retailerCountryId, final String userIdentifier, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderRegistration> callback) {
        // Processor for looking up one registration from its separate identifying values instead
        // of from a model object.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderRegistration>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for fetching a single tender registration.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "getPaymentProviderTenderRegistration ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // Locale overrides apply independently to country and language, falling back to
                // DeviceInfo for each null.
                if (countryAlpha2 == null) {
                    mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                } else {
                    mobileContext.setCountryAlpha2(countryAlpha2);
                }
                if (languageAlpha2 == null) {
                    mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                } else {
                    mobileContext.setLanguageAlpha2(languageAlpha2);
                }
                // build request
                PaymentProviderTenderRegistrationIdentifier request = new PaymentProviderTenderRegistrationIdentifier();
                // The identifier is built from the individual arguments: provider, tender and user
                // identifier are set as given, including null, while retailerCountryId is a
                // primitive int and so always has a value, 0 if the caller passes 0.
                request.setPaymentProvider(paymentProvider);
                request.setPaymentTender(paymentTender);
                request.setUserIdentifier(userIdentifier);
                request.setRetailerCountryId(retailerCountryId);
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                // The lookup key is written as paymentProviderTenderRegistrationIdentifier and
                // bound to PaymentProviderTenderRegistrationIdentifier.
                requestParam.setName("paymentProviderTenderRegistrationIdentifier");
                requestParam.setType(PaymentProviderTenderRegistrationIdentifier.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The found registration is parsed as PaymentProviderTenderRegistration; a missing
                // result reaches the caller as null.
                return getResult(PaymentProviderTenderRegistration.class, result, "paymentProviderTenderRegistration", env);
            }

            @Override
            public Response<PaymentProviderTenderRegistration> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs the lookup asynchronously under the label getPaymentProviderTenderRegistration.
     */
    void getPaymentProviderTenderRegistration(final PaymentProvider paymentProvider, final PaymentTender paymentTender, final int retailerCountryId, final String userIdentifier, final String countryAlpha2, final String languageAlpha2, final Response<PaymentProviderTenderRegistration> callback) {
        executeAsyncRequest(getPaymentProviderTenderRegistrationProcessor(paymentProvider, paymentTender, retailerCountryId, userIdentifier, countryAlpha2, languageAlpha2, callback), "getPaymentProviderTenderRegistration");
    }
    
    /*
     * get dynamic data for payment provider tender
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderDynamicDataResponse> getPaymentProviderTenderDynamicDataProcessor(final PaymentProviderTender paymentProviderTender, final Response<PaymentProviderTenderDynamicDataResponse> callback) {
        // Processor for fetching dynamic data belonging to a registered tender.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentProviderTenderDynamicDataResponse>() {

            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope env = createEnvelope();
                env.addMapping("", "mobileContext", MobileContext.class);
                // Operation element for retrieving a tender's dynamic data.
                final SoapObject soapObject = new SoapObject("http://payment.mobile.appserver.example/", "getPaymentProviderTenderDynamicData ");
                env.setOutputSoapObject(soapObject);
                // build context
                final MobileContext mobileContext = new MobileContext();
                // This operation always uses the device country and language; it has no override
                // parameters.
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                // build request
                PaymentProviderTenderRegistrationIdentifier request = new PaymentProviderTenderRegistrationIdentifier();
                // Reuses the registration identifier type from the lookup call, filled from the
                // tender's four identifying fields; a null tender leaves the identifier empty but
                // the request is still built.
                if(paymentProviderTender != null){
                    request.setPaymentProvider(paymentProviderTender.getPaymentProvider());
                    request.setPaymentTender(paymentProviderTender.getPaymentTender());
                    request.setUserIdentifier(paymentProviderTender.getUserIdentifier());
                    request.setRetailerCountryId(paymentProviderTender.getRetailerCountryId());
                }
                // pass context
                PropertyInfo mobileContextParam = new PropertyInfo();
                mobileContextParam.setNamespace("");
                mobileContextParam.setName("mobileContext");
                mobileContextParam.setType(MobileContext.class);
                mobileContextParam.setValue(mobileContext);
                soapObject.addProperty(mobileContextParam);
                // pass request
                PropertyInfo requestParam = new PropertyInfo();
                requestParam.setNamespace("");
                requestParam.setName("paymentProviderTenderRegistrationIdentifier");
                requestParam.setType(PaymentProviderTenderRegistrationIdentifier.class);
                requestParam.setValue(request);
                soapObject.addProperty(requestParam);
                // done!
                env.bodyOut = soapObject;
                return env;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope env, Object result) {
                // The reply is read from paymentProviderTenderDynamicDataResponse; null passes
                // through.
                return getResult(PaymentProviderTenderDynamicDataResponse.class, result, "paymentProviderTenderDynamicDataResponse", env);
            }

            @Override
            public Response<PaymentProviderTenderDynamicDataResponse> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Runs the dynamic data request asynchronously under the label
     * getPaymentProviderTenderDynamicData.
     */
    void getPaymentProviderTenderDynamicData(final PaymentProviderTender paymentProviderTender, final Response<PaymentProviderTenderDynamicDataResponse> callback) {
        executeAsyncRequest(getPaymentProviderTenderDynamicDataProcessor(paymentProviderTender, callback), "getPaymentProviderTenderDynamicData");
    }
}
