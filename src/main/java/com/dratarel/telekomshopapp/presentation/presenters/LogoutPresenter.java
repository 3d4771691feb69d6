package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.notification.PushNotificationApi;
import com.dratarel.modelmodule.notification.PushNotificationService;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;

/**
 * Presenter for logging out. It tells the view directly when there is no push token to unregister.
 */
public class LogoutPresenter extends BasePresenter {

    private final PushNotificationApi sessionService;
    private LogoutView view;

    public LogoutPresenter(final Context context) {
        super(context);
        sessionService = new PushNotificationService(context);
    }

    public LogoutPresenter(final Context context, PushNotificationApi sessionService) {
        super(context);
        this.sessionService = sessionService;
    }

    public LogoutView getView() {
        return view;
    }

    public void setView(final LogoutView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * When pushEnabled is true, the view is told at once and no request is made. Otherwise push
     * notifications are disabled on the server. Only on success is the stored token cleared and
     * marked as not sent. Errors are ignored, and the stored token stays.
     */
    public void logout(boolean pushEnabled) {
        if (pushEnabled) {
            view.onLoggedOut();
        } else {
            Priority priority = new Priority(5, true);
            sessionService.disablePushNotification(priority, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    SharedPreferenceStore.getInstance(context).setPushToken(null);
                    SharedPreferenceStore.getInstance(context).setPushTokenAlreadySent(false);
                }

                @Override
                public void onError(ErrorResponse error) {
                }
            });
        }
    }

    public interface LogoutView
            extends FormView {
        void onLoggedOut();
    }
}
