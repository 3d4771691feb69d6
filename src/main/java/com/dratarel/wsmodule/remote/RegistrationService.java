/*
 * Builds and sends the two registration SOAP calls. Each public method wraps a RequestProcessor
 * and hands it to the inherited executeAsyncRequest, which later asks the processor for its
 * callback. The processor's getSoapEnvelope builds a request element in NAMESPACE named after the
 * operation. Its processResult then reads a typed model out of one named answer element through
 * the inherited getResult. The same operation string names both the request element and the
 * executeAsyncRequest call.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.SoapElement;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.User;
import com.dratarel.wsmodule.models.registrationservice.Captcha;
import com.dratarel.wsmodule.models.registrationservice.CaptchaImage;
import com.dratarel.wsmodule.models.registrationservice.Options;
import com.dratarel.wsmodule.models.registrationservice.RegistrationResponse;

/**
 * Client for the registration SOAP service: a captcha to show, and the registration of a new
 * user. On success registerUser's mobile registration replaces the stored credentials (the
 * communication layer does that for the operation name "registerUser").
 */
class RegistrationService extends ServiceManager {

    /**
     * Qualifies both request elements built in this class.
     */
    private static final String NAMESPACE = "http://registration.mobile.server.dratarel.com/";

    RegistrationService(Context context) {
        // Binds this client to REGISTRATION_SERVICE through the base class constructor.
        super(context, ServicesConstant.REGISTRATION_SERVICE);
    }

    private RequestProcessor<ExtendedSoapSerializationEnvelope, CaptchaImage> createCaptchaProcessor(final Response<CaptchaImage> callback) {
        // A new processor is built for each call and captures only the callback, since the captcha
        // request carries no children.
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, CaptchaImage>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "createCaptcha");
                envelope.setOutputSoapObject(request);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // The answer is looked up under the element name captchaImage and converted to
                // CaptchaImage by the inherited getResult.
                return getResult(CaptchaImage.class, result, "captchaImage", envelope);
            }

            @Override
            public Response<CaptchaImage> getCallback() {
                return callback;
            }
        };
    }

    void createCaptcha(final Response<CaptchaImage> callback) {
        // Returns after handing the request off; the captcha reaches the caller only through
        // callback.
        executeAsyncRequest(createCaptchaProcessor(callback), "createCaptcha");
    }

    /**
     * Sends the user with the solved captcha and the e-mail options; either of the two may be
     * null and is then left out.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, RegistrationResponse> registerUserProcessor(final User user, final Captcha captcha, final Options options, final Response<RegistrationResponse> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, RegistrationResponse>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, "registerUser");
                envelope.setOutputSoapObject(request);
                // The children go out in the order user, captcha, options, each tagged with its
                // model class so the inherited addProperty knows how to write it.
                addProperty(request, "user", User.class, user);
                addProperty(request, "captcha", Captcha.class, captcha);
                addProperty(request, "options", Options.class, options);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // Unlike the captcha call, the answer is read from the element
                // registrationResponse.
                return getResult(RegistrationResponse.class, result, "registrationResponse", envelope);
            }

            @Override
            public Response<RegistrationResponse> getCallback() {
                return callback;
            }
        };
    }

    void registerUser(final User user, final Captcha captcha, final Options options, final Response<RegistrationResponse> callback) {
        // The operation name must stay exactly registerUser, because the class comment ties the
        // credential replacement to that string.
        executeAsyncRequest(registerUserProcessor(user, captcha, options, callback), "registerUser");
    }
}
