/*
 * Maps service error responses to messages on a form view and lets each subclass supply that view
 * through getView, which both error helpers read on every call. showError shows text through the
 * view's showError, while showFatalError uses showMessage; both open a confirm dialog for a
 * missing retailer shop, and confirming it returns the view to its content. setView passes a view
 * to bindView, which passes it to the empty attachView hook unless a subclass overrides a step.
 * Lifecycle handling in restoreState, onStart and onStop is left to subclasses.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;

import de.telekom.telekomshop.R;

public abstract class BasePresenter<T> {

    /**
     * Used to resolve the string resources for every error text; subclasses also pass it on to
     * their services.
     */
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * Shows nothing when the view is not a FormView, when the response is null or when it has no
     * error code; codes other than the five cases below fall through the switch silently.
     */
    protected void showError(ErrorResponse response)
    {
        if(getView() instanceof FormView)
        {
            if(response != null && response.getErrorCode() != null)
            {
                switch (response.getErrorCode())
                {
                    case RESPONSE_500:
                        ((FormView) getView()).showError(context.getString(R.string.error_general));
                        break;
                    case SERVER_MAINTAINANCE:
                        ((FormView) getView()).showError(context.getString(R.string.error_503));
                        break;
                    // Network errors reuse the error_404 text rather than a separate network
                    // message.
                    case NETWORK_ERROR:
                        ((FormView) getView()).showError(context.getString(R.string.error_404));
                        break;
                    case AUTHORIZATION_ERROR:
                        ((FormView) getView()).showError(context.getString(R.string.error_401));
                        break;
                    // This case opens a dialog with a hint title instead of showing inline text,
                    // so the form stays behind it until it is confirmed.
                    case RETAILER_SHOP_NOT_FOUND:
                        ((FormView) getView()).showOptions(context.getString(R.string.hinweis), context.getString(R.string.error_retailer_shop_not_found), true, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // return to the content once the dialog is confirmed
                                ((FormView) getView()).showContent();
                            }

                            // Cancelling or dismissing leaves the view as it is; only confirming
                            // calls showContent.
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Same guards and error-code mapping as showError, but text goes through showMessage; the
     * retailer-shop dialog is identical.
     */
    protected void showFatalError(ErrorResponse response)
    {
        if(getView() instanceof FormView)
        {
            if(response != null && response.getErrorCode() != null)
            {
                switch (response.getErrorCode())
                {
                    case RESPONSE_500:
                        ((FormView) getView()).showMessage(context.getString(R.string.error_general));
                        break;
                    case SERVER_MAINTAINANCE:
                        ((FormView) getView()).showMessage(context.getString(R.string.error_503));
                        break;
                    case NETWORK_ERROR:
                        ((FormView) getView()).showMessage(context.getString(R.string.error_404));
                        break;
                    case AUTHORIZATION_ERROR:
                        ((FormView) getView()).showMessage(context.getString(R.string.error_401));
                        break;
                    case RETAILER_SHOP_NOT_FOUND:
                        ((FormView) getView()).showOptions(context.getString(R.string.hinweis), context.getString(R.string.error_retailer_shop_not_found), true, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // return to the content once the dialog is confirmed
                                ((FormView) getView()).showContent();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        break;
                }
            }
        }
    }


    /**
     * restores state of the current view
     * @param savedState the saved state, or null
     */
    public abstract void restoreState(Bundle savedState);

    public abstract void onStart();

    public abstract void onStop();


    /**
     * Hands the view to the presenter. Presenters that keep a typed view override this, or take
     * the view untyped in bindView or attachView.
     */
    public void setView(T v) {
        // The presenters in this package override setView with their own view type, so for them
        // this forwarding to bindView and attachView is not used.
        bindView(v);
    }

    public void bindView(Object view) {
        attachView(view);
    }

    public void attachView(Object view) {
    }

    public Object getViewObject() {
        // Returns the same object as getView, typed as Object for callers that do not know T.
        return getView();
    }

    /**
     * May return null before a view is set; the error helpers then fail the instanceof check and
     * show nothing.
     */
    public abstract T getView();
}
