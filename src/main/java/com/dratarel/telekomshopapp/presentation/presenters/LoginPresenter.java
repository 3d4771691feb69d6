/*
 * Drives the login screen. login sends the email and password through RegistrationService. On
 * success it marks the user as registered in SharedPreferenceStore and notifies the view. On
 * failure, handleLoginError maps server error texts to specific view states. The three request*Url
 * methods fetch a URL and hand it to the view together with the caller's key, so one view can tell
 * the answers apart. Failures of those URL requests are ignored. A view must be bound through
 * bindView before any of these calls.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.payment.PaymentApi;
import com.dratarel.modelmodule.payment.PaymentServiceImpl;
import com.dratarel.modelmodule.registration.RegistrationService;
import com.dratarel.modelmodule.registration.RegistrationServiceImpl;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.LoginResponse;

public class LoginPresenter extends BasePresenter {

    private final PaymentApi deviceService;

    private final RegistrationService loginService;

    public LoginPresenter(Context context) {
        super(context);
        loginService = new RegistrationServiceImpl(this.context);
        deviceService = new PaymentServiceImpl(this.context);
    }

    /**
     * Uses the services given by the caller instead of creating the default implementations.
     */
    public LoginPresenter(Context context, RegistrationService loginService, PaymentApi deviceService) {
        super(context);
        this.loginService = loginService;
        this.deviceService = deviceService;
    }

    /**
     * Null until bindView or setView is called.
     */
    private LoginView view;

    @Override
    public void bindView(Object view) {
        this.setView((LoginView)view);
    }

    @Override
    public Object getView() {
        return getLoginView();
    }

    public LoginView getLoginView() {
        return view;
    }

    public void setView(LoginView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Logs in user according to given email and password. If login successful, it will set registration anonymous
     * state to registered.
     * @param email - String email.
     * @param password - String password.
     */
    public void login(String email, String password) {
        if (view.isValid()) view.showProgress();

        Priority priority = new Priority(1);
        loginService.loginUser(priority, email, password, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                handleLoginResponse(response);
            }

            public void handleLoginResponse(LoginResponse response) {
                // Stored before the view check, so the registered state persists even if the
                // screen has gone away.
                SharedPreferenceStore.getInstance(context).setUserRegistrationType(LoginState.REGISTERED);
                if (view.isValid()) {
                    view.hideProgress();
                    view.onLoginSuccess();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                handleLoginError(error);
            }
        });
    }

    /**
     * Request url of valid user contract.
     * @param key - String key of url.
     */
    public void requestConditionsUrl(final String key) {
        Priority priority = new Priority(3);
        // The request carries the screen width and country code from SystemUtils. The key is
        // handed back unchanged with the result.
        loginService.getConditionsUrl(priority, SystemUtils.getScreenWidth(context), SystemUtils.getCountryCode(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleValue(response);
            }

            public void handleValue(String response) {
                view.onValueReceived(key, response);
            }

            // Errors are dropped, and the view gets no callback in that case.
            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }

    /**
     * Request url of valid user privacy policy statements.
     * @param key - String key of url.
     */
    public void requestPolicyUrl(final String key) {
        Priority priority = new Priority(3);
        loginService.getPolicyUrl(priority, SystemUtils.getScreenWidth(context), SystemUtils.getCountryCode(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleValue(response);
            }

            public void handleValue(String response) {
                view.onValueReceived(key, response);
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }

    /**
     * Request url to request a forgotten password.
     * @param key - String key of url.
     */
    public void requestForgotPasswordUrl(final String key) {
        Priority priority = new Priority(3);
        // Unlike the other two URL requests, this one sends no screen width or country code.
        loginService.getForgotPasswordUrl(priority, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleValue(response);
            }

            public void handleValue(String response) {
                view.onValueReceived(key, response);
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }

    /**
     * Handles different login errors.
     * @param error - ErrorReponse returned from server.
     */
    private void handleLoginError(ErrorResponse error) {
        // Only a RESPONSE_500 error with a non-null message is parsed by text. Any other code, or
        // a null message, goes to showFatalError.
        if (view.isValid()) view.hideProgress();

        String message = error.getMessage();
        // The order of checks decides the result. "Account with username x is locked" reaches
        // showLocked through the nested branch. "Login failed, account locked" reaches
        // showWrongCredentials, because "Login failed" is checked before the general "locked"
        // test.
        if (error.getErrorCode() == ErrorResponse.ErrorCode.RESPONSE_500 && message != null) {
            if (message.contains("Invalid password")) {
                view.showWrongCredentials();
            } else if (message.contains("User identity") && message.contains("not found")) {
                view.showWrongCredentials();
            } else if (message.contains("Account with username")) {
                if (message.contains("not found")) {
                    view.showWrongCredentials();
                } else if (message.contains("is locked")) {
                    view.showLocked();
                } else if (message.contains("not been activated")) {
                    view.showNotActivated();
                } else {
                    // An "Account with username" message that matches none of the three sub-cases
                    // is treated as fatal.
                    showFatalError(error);
                }
            } else if (message.contains("Login failed")) {
                view.showWrongCredentials();
            } else if (message.contains("locked")) {
                view.showLocked();
            } else {
                showFatalError(error);
            }
        } else {
            showFatalError(error);
        }
    }

    /**
     * Each method is one outcome of login or of the URL requests that the presenter reports.
     */
    public interface LoginView extends FormView {
        void showWrongCredentials();
        void showNotActivated();
        void showLocked();
        void onValueReceived(String key, String value);
        void onLoginSuccess();
    }
}
