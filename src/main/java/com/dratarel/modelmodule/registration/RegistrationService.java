package com.dratarel.modelmodule.registration;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.User;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.LoginResponse;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileDeviceRegistrationResponse;
import com.dratarel.wsmodule.models.registrationservice.Captcha;
import com.dratarel.wsmodule.models.registrationservice.CaptchaImage;
import com.dratarel.wsmodule.models.registrationservice.Options;
import com.dratarel.wsmodule.models.registrationservice.RegistrationResponse;

/**
 * Service interface for registration for communication with the model layer
 */
public interface RegistrationService extends ApiService {


    /**
     * Login
     * <p>
     * Use to login with username and password
     *
     * @param priority The Priority of the request
     * @param username The username
     * @param password The password
     * @param callback Response of LoginResponse
     */
    void loginUser(Priority priority, String username, String password, ResponseCallback<LoginResponse> callback);

    /**
     * RegisterMobileDeviceForRegisteredUser
     * <p>
     * Use to register the mobile device with username and password
     *
     * @param priority The Priority of the request
     * @param username The username
     * @param password The password
     * @param callback Response of MobileDeviceRegistrationResponse
     */
    void registerMobileDeviceForRegisteredUser(Priority priority, String username, String password,
                                               ResponseCallback<MobileDeviceRegistrationResponse> callback);

    /**
     * RegisterMobileApplicationForRegisteredUser
     * <p>
     * Use to register a application with username and password
     *
     * @param priority               The Priority of the request
     * @param username               The username
     * @param password               The password
     * @param mobileApplicationRegId The ID of the application to register
     * @param callback               Response of MobileApplicationRegistration
     */
    void registerMobileApplicationForRegisteredUser(Priority priority, String username, String password, int mobileApplicationRegId,
                                                    ResponseCallback<MobileApplicationRegistration> callback);

    /**
     * create captcha
     */
    void createCaptcha(Priority priority, ResponseCallback<CaptchaImage> callback);

    /**
     * RegisterMobileApplicationForRegisteredUser
     * <p>
     * Use to register a application with username and password
     *
     * @param priority               The Priority of the request
     * @param username               The username
     * @param password               The password
     * @param mobileApplicationRegId The ID of the application to register
     * @param callback               Response of MobileApplicationRegistration
     */
    void registerMobileApplicationForRegisteredUser(Priority priority, String username, String password, Integer mobileApplicationRegId,
                                                    ResponseCallback<MobileApplicationRegistration> callback);

    /**
     * Url to Faq
     *
     * @param mobileLangId int
     * @param isoLanguage  String
     * @param callback     String
     */
    void getFaqUrl(Priority priority, int mobileLangId, String isoLanguage, ResponseCallback<String> callback);

    /**
     * Get Conditions Url
     *
     * @param mobileLangId int
     * @param isoLanguage  String
     * @param callback     String
     */
    void getConditionsUrl(Priority priority, int mobileLangId, String isoLanguage, ResponseCallback<String> callback);

    /**
     * Get url Policy Url
     *
     * @param mobileLangId int
     * @param isoLanguage  String
     * @param callback     String
     */
    void getPolicyUrl(Priority priority, int mobileLangId, String isoLanguage, ResponseCallback<String> callback);

    /**
     * Get forgot password url
     *
     * @param callback String
     */
    void getForgotPasswordUrl(Priority priority, ResponseCallback<String> callback);

    /**
     * Get change data url
     *
     * @param callback String
     */
    void getChangeDataUrl(Priority priority, ResponseCallback<String> callback);

    /**
     * Get activation url
     *
     * @param authCode the authentication code
     * @param callback String
     */
    void getActivationUrl(Priority priority, String authCode, ResponseCallback<String> callback);

    /**
     * Register new user
     *
     * @param user     UserPersonalData
     * @param callback RegistrationResponse
     */
    void registerUser(Priority priority, User user, ResponseCallback<RegistrationResponse> callback);

    /**
     * Register new user
     *
     * @param user     UserPersonalData
     * @param captcha  captcha data
     * @param callback RegistrationResponse
     */
    void registerUser(Priority priority, User user, Captcha captcha, ResponseCallback<RegistrationResponse> callback);

    /**
     * Register new user
     *
     * @param user     UserPersonalData
     * @param options  registration options
     * @param callback RegistrationResponse
     */
    void registerUser(Priority priority, User user, Options options, ResponseCallback<RegistrationResponse> callback);

    /**
     * Register new user
     *
     * @param user     UserPersonalData
     * @param captcha  captcha data
     * @param options  registration options
     * @param callback RegistrationResponse
     */
    void registerUser(Priority priority, User user, Captcha captcha, Options options, ResponseCallback<RegistrationResponse> callback);

    /**
     * Use to check if there exists a valid login
     *
     * @param priority The Priority of the request
     * @param callback receives an empty result, check errors
     */
    void checkMobileApplicationRegistrationLogin(Priority priority, ResponseCallback<Object> callback);

}
