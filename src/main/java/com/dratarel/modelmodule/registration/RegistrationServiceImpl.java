/*
 * Turns each login, device or application registration, captcha request and URL lookup of the
 * remote Registration client into a queued Request run through BaseInteractor. Every submitting
 * method follows the same order: build a tagged Request whose run calls the remote client, set its
 * priority and cancelled flag from the Priority, attach the callback, then submit. When the remote
 * Response finishes, captcha, URL lookups and user registration go through dispatchResult, while
 * login and registration of devices and applications go through dispatchResultWithMessage with a
 * fault text as message. Overloads of registerUser and the Integer-id registration delegate to one
 * implementing method instead of building requests themselves.
 */
package com.dratarel.modelmodule.registration;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.User;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.LoginResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDeviceRegistrationResponse;
import com.dratarel.wsmodule.models.registrationservice.Captcha;
import com.dratarel.wsmodule.models.registrationservice.CaptchaImage;
import com.dratarel.wsmodule.models.registrationservice.Options;
import com.dratarel.wsmodule.models.registrationservice.RegistrationResponse;
import com.dratarel.wsmodule.remote.Registration;

/**
 * Service class for registration communication with model layer
 */
public class RegistrationServiceImpl extends BaseInteractor implements RegistrationService {

    /**
     * Each method passes the same tag to its Request constructor and to its dispatch call, so both
     * sides of one request carry an identical name.
     */
    private static final String LOGIN_USER = "loginUser";
    private static final String LOGIN_USER_WITH_MOBILE_DEVICE_ID = "loginUserWithMobileDeviceId";
    private static final String REGISTER_MOBILE_APPLICATION_FOR_REGISTERED_USER = "registerMobileApplicationForRegisteredUser";
    private static final String REGISTER_MOBILE_DEVICE_FOR_REGISTERED_USER = "registerMobileDeviceForRegisteredUser";
    /**
     * Created once in the constructor and shared by every request this instance submits; run
     * methods reach it through the enclosing instance.
     */
    private Registration registration;
    private static final String CREATE_CAPTCHA = "createRapcha";
    private static final String GET_FAQ_URL = "getFaqUrl";
    private static final String GET_CONDITIONS_URL = "getConditionsUrl";
    private static final String GET_POLICY_URL = "getPolicyUrl";
    private static final String GET_FORGOT_PASSWORD_URL = "getForgotPasswordUrl";
    private static final String GET_CHANGE_DATA_URL = "getChangeDataUrl";
    private static final String GET_ACTIVATION_URL = "getActivationUrl";


    /**
     * super(context) must run first, as Java requires, and the remote client is then built from
     * the same Context.
     */
    public RegistrationServiceImpl(Context context) {
        super(context);
        registration = new Registration(context);
    }

    /**
     * Passes the result's SOAP fault as the message argument, unlike the URL lookups, which call
     * dispatchResult without a separate message.
     */
    @Override
    public void loginUser(Priority priority, final String username, final String password, final ResponseCallback callback) {
        final Request request = new Request(LOGIN_USER) {
            @Override
            public void run() {
                registration.loginUser(username, password, new Response<LoginResponse>() {
                    @Override
                    public void onFinished(ServiceResult<LoginResponse> result) {
                        dispatchResultWithMessage(LOGIN_USER, result.getSoapFault(), result, callback);
                    }
                });
            }
        };

        // Priority and urgency are copied onto the request before submitRequest hands it over; the
        // cancelled flag mirrors isUrgent(), not any request state.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void registerMobileDeviceForRegisteredUser(Priority priority, final String username, final String password,
                                                      final ResponseCallback<MobileDeviceRegistrationResponse> callback) {
        // Same shape as loginUser: the credentials are captured by the anonymous Request and sent
        // only when run executes, and the outcome is dispatched with its SOAP fault as message.
        final Request request = new Request(REGISTER_MOBILE_DEVICE_FOR_REGISTERED_USER) {
            @Override
            public void run() {
                registration.registerMobileDeviceForRegisteredUser(username, password, new Response<MobileDeviceRegistrationResponse>() {
                    @Override
                    public void onFinished(ServiceResult<MobileDeviceRegistrationResponse> result) {
                        dispatchResultWithMessage(REGISTER_MOBILE_DEVICE_FOR_REGISTERED_USER, result.getSoapFault(), result, callback);
                    }
                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void registerMobileApplicationForRegisteredUser(Priority priority, final String username, final String password,
                                                           final int mobileApplicationRegId, final ResponseCallback<MobileApplicationRegistration> callback) {
        final Request request = new Request(REGISTER_MOBILE_APPLICATION_FOR_REGISTERED_USER) {
            @Override
            public void run() {
                // The int id is captured by the anonymous Request and passed unchanged to the
                // remote call; the result is again dispatched with its SOAP fault as message.
                registration.registerMobileApplicationForRegisteredUser(username, password, mobileApplicationRegId, new Response<MobileApplicationRegistration>() {
                    @Override
                    public void onFinished(ServiceResult<MobileApplicationRegistration> result) {
                        dispatchResultWithMessage(REGISTER_MOBILE_APPLICATION_FOR_REGISTERED_USER, result.getSoapFault(), result, callback);
                    }
                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void createCaptcha(Priority priority, final ResponseCallback<CaptchaImage> callback) {
        // Takes no input besides priority and callback; the captcha image result goes to the
        // callback through plain dispatchResult, with no separate message.
        final Request request = new Request(CREATE_CAPTCHA) {
            @Override
            public void run() {
                registration.createCaptcha(new Response<CaptchaImage>() {
                    @Override
                    public void onFinished(ServiceResult<CaptchaImage> result) {
                        dispatchResult(CREATE_CAPTCHA, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void registerMobileApplicationForRegisteredUser(Priority priority, final String username, final String password,
                                                           final Integer mobileApplicationRegId, final ResponseCallback callback) {
        // Unboxes the Integer id before delegating, so a null id throws NullPointerException here,
        // synchronously in the caller, before any request is built or submitted.
        registerMobileApplicationForRegisteredUser(priority, username, password, mobileApplicationRegId.intValue(), callback);
    }

    @Override
    public void getFaqUrl(Priority priority, final int mobileLangId, final String isoLanguage, final ResponseCallback callback) {
        final Request request = new Request(GET_FAQ_URL) {
            @Override
            public void run() {
                // mobileLangId and isoLanguage reach the remote call unchanged when the request
                // runs; the returned String result is dispatched without a separate message.
                registration.getFaqUrl(mobileLangId, isoLanguage, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> result) {
                        dispatchResult(GET_FAQ_URL, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void getConditionsUrl(Priority priority, final int mobileLangId, final String isoLanguage, final ResponseCallback callback) {
        final Request request = new Request(GET_CONDITIONS_URL) {
            @Override
            public void run() {
                // Identical flow to getFaqUrl, differing only in the tag and the remote method
                // called.
                registration.getConditionsUrl(mobileLangId, isoLanguage, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> result) {
                        dispatchResult(GET_CONDITIONS_URL, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void getPolicyUrl(Priority priority, final int mobileLangId, final String isoLanguage, final ResponseCallback callback) {
        final Request request = new Request(GET_POLICY_URL) {
            @Override
            public void run() {
                // Identical flow to getFaqUrl and getConditionsUrl, with its own tag and remote
                // method.
                registration.getPolicyUrl(mobileLangId, isoLanguage, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> result) {
                        dispatchResult(GET_POLICY_URL, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void getForgotPasswordUrl(Priority priority, final ResponseCallback callback) {
        final Request request = new Request(GET_FORGOT_PASSWORD_URL) {
            @Override
            public void run() {
                // Needs no parameters; only the priority and the callback shape the request.
                registration.getForgotPasswordUrl(new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> result) {
                        dispatchResult(GET_FORGOT_PASSWORD_URL, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void getChangeDataUrl(Priority priority, final ResponseCallback callback) {
        final Request request = new Request(GET_CHANGE_DATA_URL) {
            @Override
            public void run() {
                // Same parameterless flow as getForgotPasswordUrl, with its own tag and remote
                // method.
                registration.getChangeDataUrl(new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> result) {
                        dispatchResult(GET_CHANGE_DATA_URL, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void getActivationUrl(Priority priority, final String code, final ResponseCallback callback) {
        final Request request = new Request(GET_ACTIVATION_URL) {
            @Override
            public void run() {
                // The code argument is forwarded as given when the request runs; the remote method
                // name is called exactly as the Registration client declares it.
                registration.getActivitationUrl(code, new Response<String>() {
                    @Override
                    public void onFinished(ServiceResult<String> result) {
                        dispatchResult(GET_ACTIVATION_URL, result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void registerUser(Priority priority, User user, ResponseCallback<RegistrationResponse> callback) {
        // Delegates with both captcha and options null; the four-argument overload passes whatever
        // it receives straight to the remote client.
        registerUser(priority, user, null, null, callback);
    }

    @Override
    public void registerUser(Priority priority, User user, Options options, ResponseCallback callback) {
        // Only options are supplied here, so captcha reaches the remote client as null.
        registerUser(priority, user, null, options, callback);
    }

    @Override
    public void registerUser(Priority priority, User user, Captcha captcha, ResponseCallback callback) {
        // Only captcha is supplied, so options is null; because this overload and the Options one
        // differ only in the third parameter's type, a bare null in that position would not
        // compile as ambiguous.
        registerUser(priority, user, captcha, null, callback);
    }

    @Override
    public void registerUser(Priority priority, final User user, final Captcha captcha, final Options options, final ResponseCallback<RegistrationResponse> callback) {
        // The tag is a literal rather than a constant, and the same literal is repeated in the
        // dispatch call below; the two copies stay identical, like the constants used elsewhere.
        final Request request = new Request("registerUser") {
            @Override
            public void run() {
                registration.registerUser(user, captcha, options, new Response<RegistrationResponse>() {
                    @Override
                    public void onFinished(ServiceResult<RegistrationResponse> result) {
                        dispatchResult("registerUser", result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    @Override
    public void checkMobileApplicationRegistrationLogin(Priority priority, final ResponseCallback callback) {
        // Also uses a literal tag, repeated in the dispatch call further down.
        final Request request = new Request("checkMobileApplicationRegistrationLogin") {
            @Override
            public void run() {
                registration.checkMobileApplicationRegistrationLogin(new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> result) {
                        // The remote result is Void-typed, so a new Object-typed result is built
                        // that holds a placeholder Object instead of a value and copies the SOAP
                        // fault, complete fault string, HTTP status, update level and user
                        // message, keeping all error detail for the callback.
                        ServiceResult<Object> sr = new ServiceResult<Object>();
                        sr.setResult(new Object());
                        sr.setSoapFault(result.getSoapFault());
                        sr.setCompleteServerFaultString(result.getCompleteServerFaultString());
                        sr.setHttpStatus(result.getHttpStatus());
                        sr.setUpdateLevel(result.getUpdateLevel());
                        sr.setUserMessage(result.getUserMessage());

                        // Unlike login and device or application registration, the message passed
                        // here is the complete server fault string rather than the SOAP fault.
                        dispatchResultWithMessage("checkMobileApplicationRegistrationLogin", sr.getCompleteServerFaultString(), sr, callback);
                    }

                });
            }
        };
        // Same setup order as every other method: priority, cancelled flag from urgency, callback,
        // then submission.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }
}
