/*
 * Wraps a group of user and payment SOAP operations for an Android client on top of
 * ServiceManager. Every operation pairs a private factory with a method. The factory returns an
 * anonymous RequestProcessor, and the method hands that processor and a SOAP operation name to
 * executeAsyncRequest. Each processor builds its request in getSoapEnvelope, turns the raw reply
 * into a typed value in processResult, and returns the caller's Response through getCallback;
 * ServiceManager decides when these run. Some factories read device or app values, or change their
 * argument, when they are created, while the user-information processor reads device values only
 * when its envelope is built.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.MobileContext;
import com.dratarel.wsmodule.models.userservice.BankIdentification;
import com.dratarel.wsmodule.models.userservice.GlobalPaymentLimits;
import com.dratarel.wsmodule.models.userservice.Nationalities;
import com.dratarel.wsmodule.models.userservice.PaymentRegistration;
import com.dratarel.wsmodule.models.userservice.PaymentSecurityCodes;
import com.dratarel.wsmodule.models.userservice.RegistrationOptions;
import com.dratarel.wsmodule.models.userservice.StateInfo;
import com.dratarel.wsmodule.models.userservice.UserInformation;

/**
 * Holds no state of its own. Each call makes a new processor and a new envelope, so concurrent
 * calls share only what ServiceManager keeps.
 */
class UserService extends ServiceManager {

    /**
     * The USER_SERVICE constant is what ties this instance to its service in ServiceManager; the
     * context is later read by the device and application lookups below.
     */
    UserService(final Context context) {
        super(context, ServicesConstant.USER_SERVICE);
    }

    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> savePaymentSecureCodesProcessor(final PaymentSecurityCodes info, final Response<Void> callback) {
        // Runs once, when the processor is created and before any envelope exists. It acts on the
        // caller's own info object, with the flag name and class passed by string and type.
        setField(info, true, "isRequest", PaymentSecurityCodes.class);

        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                // The mapping is added to this fresh envelope only, so ksoap2 can handle the
                // complex PaymentSecurityCodes argument under the element name used below. Each
                // new envelope has to register it again.
                newEnvelope.addMapping("", "paymentSecurityCodes", PaymentSecurityCodes.class);
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "savePaymentSecureCodes");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("paymentSecurityCodes");
                p4.setType(PaymentSecurityCodes.class);
                // A null info is replaced by SoapPrimitive.NullSkip, ksoap2's skip marker, so null
                // itself is never set as the property value.
                p4.setValue(info != null ? info : SoapPrimitive.NullSkip);
                Request.addProperty(p4);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // The reply is ignored, and a new non-null Object is returned even though the
                // callback type is Void.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Package-visible entry point. The operation name given here matches the SOAP method name set
     * in the envelope.
     */
    void savePaymentSecureCodes(PaymentSecurityCodes info, Response<Void> callback) {
        executeAsyncRequest(savePaymentSecureCodesProcessor(info, callback), "savePaymentSecureCodes");
    }

    /**
     * Sends a single countryCode string and maps the reply into GlobalPaymentLimits.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, GlobalPaymentLimits> getGlobalPaymentLimitsForCountryProcessor(final String countryCode, final Response<GlobalPaymentLimits> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, GlobalPaymentLimits>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "getGlobalPaymentLimitsForCountry");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("countryCode");
                p4.setType(PropertyInfo.STRING_CLASS);
                // Same null rule as above: a null countryCode becomes the NullSkip marker.
                p4.setValue(countryCode != null ? countryCode : SoapPrimitive.NullSkip);
                Request.addProperty(p4);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // Asks getResult to build a GlobalPaymentLimits from the reply property named
                // globalPaymentLimit, passing the envelope along with the raw result.
                return getResult(GlobalPaymentLimits.class, result, "globalPaymentLimit", response);
            }

            @Override
            public Response<GlobalPaymentLimits> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Private and not called in this class.
     */
    private void getGlobalPaymentLimitsForCountry(String countryCode, Response<GlobalPaymentLimits> callback) {
        executeAsyncRequest(getGlobalPaymentLimitsForCountryProcessor(countryCode, callback), "getGlobalPaymentLimitsForCountry");
    }

    /**
     * Sends country and language codes given by the caller. Unlike most factories here, it passes
     * both values through as they are, with no NullSkip replacement for null.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyPreLogoutProcessor(final String countryAlpha2, final String languageAlpha2, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "notifyPreLogout");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("countryAlpha2");
                p4.setType(PropertyInfo.STRING_CLASS);
                p4.setValue(countryAlpha2);
                Request.addProperty(p4);
                PropertyInfo p5 = new PropertyInfo();
                p5.setNamespace("");
                p5.setName("languageAlpha2");
                p5.setType(PropertyInfo.STRING_CLASS);
                p5.setValue(languageAlpha2);
                Request.addProperty(p5);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // Returns null for the Void result. The save and post-login processors return a
                // new Object instead.
                return null;
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Private and not called in this class. It forwards its two codes unchanged.
     */
    private void notifyPreLogout(String countryAlpha2, String languageAlpha2, Response<Void> callback) {
        executeAsyncRequest(notifyPreLogoutProcessor(countryAlpha2, languageAlpha2, callback), "notifyPreLogout");
    }

    private RequestProcessor<ExtendedSoapSerializationEnvelope, BankIdentification> getBankIdentificationProcessor(final String bankNumber, final String bankAccount, final Response<BankIdentification> callback) {
        // The device country is read once, when the processor is created, so a change in device
        // settings after this point does not reach the request.
        final String countryAlpha2 = DeviceInfo.getCountryAlpha2(context);

        return new RequestProcessor<ExtendedSoapSerializationEnvelope, BankIdentification>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "getBankIdentification");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p3 = new PropertyInfo();
                p3.setNamespace("");
                p3.setName("bankNumber");
                p3.setType(PropertyInfo.STRING_CLASS);
                // The three string properties go out in the order bankNumber, bankAccount,
                // countryAlpha2. Each one becomes NullSkip when null.
                p3.setValue(bankNumber != null ? bankNumber : SoapPrimitive.NullSkip);
                Request.addProperty(p3);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("bankAccount");
                p4.setType(PropertyInfo.STRING_CLASS);
                p4.setValue(bankAccount != null ? bankAccount : SoapPrimitive.NullSkip);
                Request.addProperty(p4);
                PropertyInfo p5 = new PropertyInfo();
                p5.setNamespace("");
                p5.setName("countryAlpha2");
                p5.setType(PropertyInfo.STRING_CLASS);
                p5.setValue(countryAlpha2 != null ? countryAlpha2 : SoapPrimitive.NullSkip);
                Request.addProperty(p5);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // The reply property bankIdentification is mapped into BankIdentification by
                // getResult.
                return getResult(BankIdentification.class, result, "bankIdentification", response);
            }

            @Override
            public Response<BankIdentification> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The callback parameter is named listener here but plays the same role as callback elsewhere.
     */
    void getBankIdentification(String bankNumber, String bankAccount, Response<BankIdentification> listener) {
        executeAsyncRequest(getBankIdentificationProcessor(bankNumber, bankAccount, listener), "getBankIdentification");
    }

    /**
     * Takes no input. The SOAP method it calls, paymentStateInfo, has a different name from the
     * Java method that uses it.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, StateInfo> loadDPZPaymentSettingsProcessor(final Response<StateInfo> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, StateInfo>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                // A request with no child properties. The operation has no parameters.
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "paymentStateInfo");
                newEnvelope.setOutputSoapObject(Request);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // Maps the stateInfo property of the reply into StateInfo.
                return getResult(StateInfo.class, result, "stateInfo", response);
            }

            @Override
            public Response<StateInfo> getCallback() {
                return callback;
            }
        };
    }

    void loadDPZPaymentSettings(Response<StateInfo> callback) {
        // The operation name passed here is paymentStateInfo, matching the envelope, not the Java
        // method name.
        executeAsyncRequest(loadDPZPaymentSettingsProcessor(callback), "paymentStateInfo");
    }

    /**
     * Sends an empty commitSecureCodes request and reads one boolean flag back, without using
     * getResult.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Boolean> commitSecureCodesProcessor(final Response<Boolean> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Boolean>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "commitSecureCodes");
                newEnvelope.setOutputSoapObject(Request);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // The raw result must be a SoapObject for this cast to succeed; a reply of any
                // other type throws here.
                SoapObject resultSoapObject = (SoapObject) result;
                // Reads the flag by property name. For example, a reply whose committed text is
                // TRUE yields Boolean.TRUE.
                Object objBoolean = resultSoapObject.getProperty("committed");

                // A SoapPrimitive is parsed, using Boolean.valueOf. So "true" in any
                // letter case gives true, and any other text, such as "1" or "yes", gives false. A
                // value that is already a Boolean is kept. Anything else, including a missing
                // value, becomes null.
                if (objBoolean instanceof SoapPrimitive)
                    objBoolean = Boolean.valueOf(((SoapPrimitive) objBoolean).toString());
                else if (objBoolean == null || !(objBoolean instanceof Boolean))
                    objBoolean = null;

                return objBoolean;
            }

            @Override
            public Response<Boolean> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The Java name says commitPaymentSecureCodes, while the SOAP operation is commitSecureCodes.
     */
    void commitPaymentSecureCodes(Response<Boolean> callback) {
        executeAsyncRequest(commitSecureCodesProcessor(callback), "commitSecureCodes");
    }


    /**
     * Validates a PaymentRegistration on the server, through the SOAP method
     * checkInappVPRegistrationData.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, InvalidInputs> checkPaymentRegistrationDataProcessor(final PaymentRegistration registration, final Response<InvalidInputs> callback) {
        // Fills in a missing user country code from the device before the request is built. This
        // changes the caller's registration object in place, and a country code that is already
        // set is kept.
        if (registration != null && registration.getUser() != null && registration.getUser().getCountryCode() == null)
            registration.getUser().setCountryCode(DeviceInfo.getCountryAlpha2(context));

        return new RequestProcessor<ExtendedSoapSerializationEnvelope, InvalidInputs>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                // Registers PaymentRegistration on this envelope under the element name
                // registration, which matches the property added below.
                newEnvelope.addMapping("", "registration", PaymentRegistration.class);
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "checkInappVPRegistrationData");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("registration");
                p4.setType(PaymentRegistration.class);
                p4.setValue(registration != null ? registration : SoapPrimitive.NullSkip);
                Request.addProperty(p4);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // getResult reads invalidInputItems from the reply. Its return value is cast, so
                // it must be an InvalidInputs or null.
                InvalidInputs invalidInputs = (InvalidInputs) getResult(InvalidInputs.class, result, "invalidInputItems", response);
                // A null result becomes an empty InvalidInputs, so this processResult never
                // returns null.
                return invalidInputs != null ? invalidInputs : new InvalidInputs();
            }

            @Override
            public Response<InvalidInputs> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Checks are done in a fixed order: a non-null registration, then a non-null user payment,
     * then isValidPhoneNumber on its phone number. The request is sent only when all three pass.
     */
    void checkPaymentRegistrationData(PaymentRegistration registration, Response<InvalidInputs> callback) {
        // If registration or its user payment is null, nothing is sent and this method itself
        // never touches the callback. The phone check receives the callback and may use it.
        if (registration != null && registration.getUserPayment() != null && isValidPhoneNumber(registration.getUserPayment().getPhoneNumber(), callback)) {
            executeAsyncRequest(checkPaymentRegistrationDataProcessor(registration, callback), "checkInappVPRegistrationData");
        }
    }

    /**
     * Builds the post-login notice from device and application values, with no caller input
     * besides the callback.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> notifyPostLoginProcessor(final Response<Void> callback) {
        // All five values are read here, once, when the processor is created, rather than when the
        // envelope is built.
        final String countryAlpha2 = DeviceInfo.getCountryAlpha2(context);
        final String languageAlpha2 = DeviceInfo.getLanguageAlpha2(context);
        final String currentApplicationVersion = ApplicationInfo.getAppVersion(context);
        final String currentPlatform = ApplicationInfo.getPlatform(context);
        final int currentPlatformVersion = ApplicationInfo.getPlatformVersion(context);

        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "notifyPostLogin");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("countryAlpha2");
                p4.setType(PropertyInfo.STRING_CLASS);
                // These values are set as they are, with no NullSkip replacement, unlike the
                // guarded properties elsewhere.
                p4.setValue(countryAlpha2);
                Request.addProperty(p4);
                PropertyInfo p5 = new PropertyInfo();
                p5.setNamespace("");
                p5.setName("languageAlpha2");
                p5.setType(PropertyInfo.STRING_CLASS);
                p5.setValue(languageAlpha2);
                Request.addProperty(p5);
                PropertyInfo p6 = new PropertyInfo();
                p6.setNamespace("");
                p6.setName("currentApplicationVersion");
                p6.setType(PropertyInfo.STRING_CLASS);
                p6.setValue(currentApplicationVersion);
                Request.addProperty(p6);
                PropertyInfo p7 = new PropertyInfo();
                p7.setNamespace("");
                p7.setName("currentPlatform");
                p7.setType(PropertyInfo.STRING_CLASS);
                p7.setValue(currentPlatform);
                Request.addProperty(p7);
                PropertyInfo p8 = new PropertyInfo();
                p8.setNamespace("");
                p8.setName("currentPlatformVersion");
                p8.setType(PropertyInfo.STRING_CLASS);
                // currentPlatformVersion is an int, while the property type is declared as the
                // string class.
                p8.setValue(currentPlatformVersion);
                Request.addProperty(p8);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // The reply is ignored, and a new Object is returned for the Void callback.
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * The name says app start, but it sends the notifyPostLogin operation built above.
     */
    void notifyAppStart(Response<Void> callback) {
        executeAsyncRequest(notifyPostLoginProcessor(callback), "notifyPostLogin");
    }

    /**
     * Submits a PaymentRegistration through registerUserPayment. It does not fill in the user
     * country code, unlike the check factory above.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, InvalidInputs> registerUserPaymentProcessor(final PaymentRegistration registration, final Response<InvalidInputs> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, InvalidInputs>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                newEnvelope.addMapping("", "registration", PaymentRegistration.class);
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "registerUserPayment");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p4 = new PropertyInfo();
                p4.setNamespace("");
                p4.setName("registration");
                p4.setType(PaymentRegistration.class);
                // A null registration becomes NullSkip. The public method below never lets null
                // reach this point.
                p4.setValue(registration != null ? registration : SoapPrimitive.NullSkip);
                Request.addProperty(p4);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                InvalidInputs invalidInputs = (InvalidInputs) getResult(InvalidInputs.class, result, "invalidInputItems", response);
                // As in the check processor, an empty InvalidInputs replaces a null result, so the
                // callback gets a non-null value from this step.
                return invalidInputs != null ? invalidInputs : new InvalidInputs();
            }

            @Override
            public Response<InvalidInputs> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Uses the same three-step guard as checkPaymentRegistrationData. When any step fails, no
     * request is sent from here.
     */
    void registerUserPayment(PaymentRegistration registration, Response<InvalidInputs> callback) {
        if (registration != null && registration.getUserPayment() != null && isValidPhoneNumber(registration.getUserPayment().getPhoneNumber(), callback)) {
            executeAsyncRequest(registerUserPaymentProcessor(registration, callback), "registerUserPayment");
        }
    }

    /**
     * Takes no input. Its SOAP method name is getVPRegistrationOptions.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, RegistrationOptions> getRegistrationOptionsProcessor(final Response<RegistrationOptions> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, RegistrationOptions>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "getVPRegistrationOptions");
                newEnvelope.setOutputSoapObject(Request);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // Maps the options property of the reply into RegistrationOptions.
                return getResult(RegistrationOptions.class, result, "options", response);
            }

            @Override
            public Response<RegistrationOptions> getCallback() {
                return callback;
            }
        };
    }

    void getRegistrationOptions(Response<RegistrationOptions> callback) {
        executeAsyncRequest(getRegistrationOptionsProcessor(callback), "getVPRegistrationOptions");
    }

    /**
     * Sends one language string, or NullSkip when it is null.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Nationalities> getNationalityListProcessor(final String language, final Response<Nationalities> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Nationalities>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "getNationalityList");
                newEnvelope.setOutputSoapObject(Request);
                PropertyInfo p3 = new PropertyInfo();
                p3.setNamespace("");
                p3.setName("language");
                p3.setType(PropertyInfo.STRING_CLASS);
                p3.setValue(language != null ? language : SoapPrimitive.NullSkip);
                Request.addProperty(p3);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // The property name read here, getNationalityListResponse, has the form of a
                // response element name rather than a field name like the other processors use.
                return getResult(Nationalities.class, result, "getNationalityListResponse", response);
            }

            @Override
            public Response<Nationalities> getCallback() {
                return callback;
            }
        };
    }

    void getNationalityList(String language, Response<Nationalities> callback) {
        executeAsyncRequest(getNationalityListProcessor(language, callback), "getNationalityList");
    }

    /**
     * Takes no input and reads back a PaymentSecurityCodes under the same element name that the
     * save operation uses for its argument.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSecurityCodes> getPaymentSecureCodesProcessor(final Response<PaymentSecurityCodes> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, PaymentSecurityCodes>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "getPaymentSecureCodes");
                newEnvelope.setOutputSoapObject(Request);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                // Maps the paymentSecurityCodes property into PaymentSecurityCodes.
                return getResult(PaymentSecurityCodes.class, result, "paymentSecurityCodes", response);
            }

            @Override
            public Response<PaymentSecurityCodes> getCallback() {
                return callback;
            }
        };
    }

    void getPaymentSecureCodes(Response<PaymentSecurityCodes> callback) {
        executeAsyncRequest(getPaymentSecureCodesProcessor(callback), "getPaymentSecureCodes");
    }

    /**
     * Sends a MobileContext built from the device and maps the userInformation reply.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, UserInformation> getUserInformationProcessor(final Response<UserInformation> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, UserInformation>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                ExtendedSoapSerializationEnvelope newEnvelope = createEnvelope();
                SoapObject Request = new SoapObject("http://user.server.dratarel.com/", "getUserInformation");
                newEnvelope.setOutputSoapObject(Request);
                // Built inside getSoapEnvelope, so country and language are read each time an
                // envelope is made, not when the processor is created. A new MobileContext is made
                // for each envelope.
                MobileContext mobileContext = new MobileContext();
                mobileContext.setCountryAlpha2(DeviceInfo.getCountryAlpha2(context));
                mobileContext.setLanguageAlpha2(DeviceInfo.getLanguageAlpha2(context));
                PropertyInfo p3 = new PropertyInfo();
                p3.setNamespace("");
                p3.setName("mobileContext");
                // MobileContext is set as the property type, but no addMapping call is made for it
                // on this envelope.
                p3.setType(MobileContext.class);
                p3.setValue(mobileContext);
                Request.addProperty(p3);
                newEnvelope.bodyOut = Request;
                return newEnvelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope response, Object result) {
                return getResult(UserInformation.class, result, "userInformation", response);
            }

            @Override
            public Response<UserInformation> getCallback() {
                return callback;
            }
        };
    }

    /**
     * Takes only the callback. All request data comes from the device settings at envelope time.
     */
    void getUserInformation(Response<UserInformation> callback) {
        executeAsyncRequest(getUserInformationProcessor(callback), "getUserInformation");
    }

}
