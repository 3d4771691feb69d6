package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.User;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.LoginResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDeviceRegistrationResponse;
import com.dratarel.wsmodule.models.registrationservice.Captcha;
import com.dratarel.wsmodule.models.registrationservice.CaptchaImage;
import com.dratarel.wsmodule.models.registrationservice.Options;
import com.dratarel.wsmodule.models.registrationservice.RegistrationResponse;

/**
 * Functions to register a user, log a user in on this device, and the portal pages that go with
 * them (FAQ, terms, privacy, forgotten password, change of data, account activation).
 */
public class Registration {

    private MobileDeviceRegistrationService mobileDeviceRegistrationService;
    private RegistrationService registrationService;
    private UrlHelper urlHelper;

    /**
     * @param context the Android Context
     */
    public Registration(Context context) {
        mobileDeviceRegistrationService = new MobileDeviceRegistrationService(context);
        registrationService = new RegistrationService(context);
        urlHelper = new UrlHelper(context);
    }

    /**
     * Logs the user in: this device is looked up or registered for the user, then the application
     * is registered for it and its credentials replace the anonymous ones.
     */
    public void loginUser(final String username, final String password, final Response<LoginResponse> callback) {
        mobileDeviceRegistrationService.loginUser(username, password, callback);
    }

    public void registerMobileDeviceForRegisteredUser(final String username, final String password,
                                                      final Response<MobileDeviceRegistrationResponse> callback) {
        mobileDeviceRegistrationService.registerMobileDeviceForRegisteredUser(username, password, callback);
    }

    public void registerMobileApplicationForRegisteredUser(final String username, final String password, final int mobileDeviceId,
                                                           final Response<MobileApplicationRegistration> callback) {
        mobileDeviceRegistrationService.registerMobileApplicationForRegisteredUser(username, password, mobileDeviceId, callback);
    }

    /**
     * Checks that the stored credentials of this application are still accepted.
     */
    public void checkMobileApplicationRegistrationLogin(final Response<Void> callback) {
        mobileDeviceRegistrationService.checkMobileApplicationRegistrationLogin(callback);
    }

    public void createCaptcha(final Response<CaptchaImage> callback) {
        registrationService.createCaptcha(callback);
    }

    /**
     * Registers a new user; captcha and options may be null.
     */
    public void registerUser(final User user, final Captcha captcha, final Options options,
                             final Response<RegistrationResponse> callback) {
        registrationService.registerUser(user, captcha, options, callback);
    }

    /**
     * @param screenWidth the width the page is laid out for
     * @param language    "en" for the English page, else the German one
     */
    public void getFaqUrl(final int screenWidth, final String language, final Response<String> callback) {
        urlHelper.getRegistrationFaqUrl(screenWidth, language, callback);
    }

    public void getConditionsUrl(final int screenWidth, final String language, final Response<String> callback) {
        urlHelper.getRegistrationConditionsUrl(screenWidth, language, callback);
    }

    public void getPolicyUrl(final int screenWidth, final String language, final Response<String> callback) {
        urlHelper.getRegistrationPolicyUrl(screenWidth, language, callback);
    }

    public void getForgotPasswordUrl(final Response<String> callback) {
        urlHelper.getForgotPasswordUrl(callback);
    }

    public void getChangeDataUrl(final Response<String> callback) {
        urlHelper.getChangeDataUrl(callback);
    }

    /**
     * @param code the activation code of the link the user was sent
     */
    public void getActivitationUrl(final String code, final Response<String> callback) {
        urlHelper.getActivationUrl(code, callback);
    }
}
