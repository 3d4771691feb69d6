/*
 * Registers a user through the registration service and fetches the conditions and policy URLs for
 * display. register shows progress, sends the user with fixed email options, and then either marks
 * invalid fields or stores the registered login state in shared preferences and shows success;
 * request failures go through showFatalError. The two request methods send the screen width and
 * country code and pass the returned string to showValue together with the caller's title. The
 * view must be set before any of these calls, since each one uses it without a null check.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.registration.RegistrationService;
import com.dratarel.modelmodule.registration.RegistrationServiceImpl;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.User;
import com.dratarel.wsmodule.models.registrationservice.EmailType;
import com.dratarel.wsmodule.models.registrationservice.Options;
import com.dratarel.wsmodule.models.registrationservice.RegistrationResponse;

public class RegistrationPresenter extends BasePresenter<RegistrationPresenter.RegistrationView> {

    public interface RegistrationView extends FormView {

        void showInvalidInputs(InvalidInputs invalidInputs);

        void showSuccess();

        void showValue(String type, String value);
    }

    private RegistrationView view;
    private RegistrationService registrationService;

    public RegistrationPresenter(Context context) {
        super(context);
        registrationService = new RegistrationServiceImpl(context);
    }

    public RegistrationPresenter(Context context, RegistrationService registrationService)
    {
        super(context);
        this.registrationService = registrationService;
    }

    @Override
    public RegistrationView getView() {
        return view;
    }

    public void setView(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void onStop() {
        // Nothing is done
    }

    @Override
    public void onStart() {
        // Nothing is done
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    public void register(User user)
    {
        if(view.isValid())
            view.showProgress();

        Priority priority = new Priority(1, false);

        Options options = new Options();
        // The bracketed placeholder in the activation link is sent as written.
        options.setActivationLink("tsg://?activationID=[accessCode]");
        options.setEmailType(EmailType.HTML);

        registrationService.registerUser(priority, user, options, new ResponseCallback<RegistrationResponse>() {
            @Override
            public void onSuccess(RegistrationResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if(view.isValid()){
                    view.hideProgress();
                    showFatalError(errorResponse);
                }
            }


            public void handleResponse(RegistrationResponse response) {
                if(view.isValid())
                {
                    view.hideProgress();

                    // A null response only hides the progress; neither invalid inputs nor success
                    // is shown.
                    if(response != null)
                    {
                        InvalidInputs inputs = response.getInvalidInputItems();

                        // A non-empty list of invalid inputs wins, and an empty or missing list
                        // counts as success.
                        if(inputs != null && inputs.size() > 0)
                            view.showInvalidInputs(inputs);
                        else {
                            // The registered state is saved before the view is told, so it is
                            // stored even though the view only reacts afterwards.
                            SharedPreferenceStore.getInstance(context).setUserRegistrationType(LoginState.REGISTERED);
                            view.showSuccess();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows no progress and ignores errors, and the result goes to the view without an isValid
     * check.
     */
    public void requestPrimaryValue(String title){

        Priority priority = new Priority(3, false);

        // Screen width and country code are sent so the service can choose the conditions URL for
        // this device and region.
        registrationService.getConditionsUrl(priority, SystemUtils.getScreenWidth(context), SystemUtils.getCountryCode(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String value) {
                handleValue(value);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            public void handleValue(String response)
            {
                // The title is the method argument captured by the callback, so each response is
                // paired with the title of its own request.
                view.showValue(title, response);
            }
        });
    }

    /**
     * Works like requestPrimaryValue but asks for the policy URL instead of the conditions URL.
     */
    public void requestSecondaryValue(String title){

        Priority priority = new Priority(3, false);

        registrationService.getPolicyUrl(priority, SystemUtils.getScreenWidth(context), SystemUtils.getCountryCode(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String value) {
                handleValue(value);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            public void handleValue(String response)
            {
                view.showValue(title, response);
            }
        });
    }
}
