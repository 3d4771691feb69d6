/*
 * Presents a login form with email and password fields and a terms checkbox whose label holds two
 * clickable links. A login attempt goes ahead only when the terms are accepted and both trimmed
 * fields have text; then LoginPresenter.login runs, and results come back through onLoginSuccess
 * or one of the error callbacks. Link taps and the forgot-data button pass a title to the
 * presenter. Values returned through onValueReceived go to the attached LoginListener, as do
 * registration requests and successful logins. The host window is marked secure when the view is
 * created.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.telekomshopapp.presentation.presenters.LoginPresenter;

import de.telekom.telekomshop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that shows the page to login a user.
 */
public class LoginFragment extends BaseFragment implements LoginPresenter.LoginView {

    private LoginPresenter presenter;
    /**
     * Starts false and is not written to instance state, so a recreated fragment begins with the
     * terms unaccepted.
     */
    private boolean termsAccepted = false;

    //control flags
    private boolean emailError = false;
    /**
     * Both error flags are reset at the start of every login attempt and only decide which message
     * is chosen.
     */
    private boolean passwordError = false;

    @Bind(R.id.login_email)
    EditText emailET;
    @Bind(R.id.login_password)
    EditText passwordET;
    @Bind(R.id.login_box)
    ImageView termPrivacyBoxIV;
    @Bind(R.id.login_term_privacy)
    TextView termPrivacyTV;

    private LoginListener listener;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to implement LoginListener; any other context throws
        // ClassCastException.
        listener = (LoginListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it is
        // set on the whole host activity window, not just this fragment's view.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new LoginPresenter(getContext());
        presenter.setView(this);
        setupTermsText();

        passwordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                // The keyboard's done action on the password field runs the same validation as the
                // login button and consumes the event; other actions fall through to default
                // handling.
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    onLoginClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Makes the terms and the privacy parts of the terms and privacy text clickable.
     */
    private void setupTermsText() {
        final String term = getString(R.string.login_term);
        final String privacy = getString(R.string.login_privacy);
        // fullText must contain both the term string and the privacy string. indexOf finds the
        // first match, and each span runs from that point for the length of its string.
        String fullText = getString(R.string.login_term_privacy);

        SpannableString fullString = new SpannableString(fullText);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fullString);

        // A ClickableSpan is drawn underlined by default; overriding updateDrawState removes the
        // underline and colors the link blue.
        ClickableSpan termClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.requestConditionsUrl(term);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            }
        };
        int termStart = fullText.indexOf(term);
        stringBuilder.setSpan(termClickableSpan, termStart, (termStart + term.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.requestPolicyUrl(privacy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            }
        };
        int privacyStart = fullText.indexOf(privacy);
        stringBuilder.setSpan(privacyClickableSpan, privacyStart, (privacyStart + privacy.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termPrivacyTV.setText(stringBuilder);
        // LinkMovementMethod passes touches on the text to the spans; without it the
        // ClickableSpans would not receive clicks.
        termPrivacyTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Toggles the acceptance of terms and privacy. The login only proceeds while they are accepted.
     */
    @OnClick(R.id.login_box)
    public void onTermPrivacyClick() {
        // Each tap flips the flag and swaps the checkbox image to match.
        termsAccepted = !termsAccepted;
        if (termsAccepted) {
            termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_checked));
        } else {
            termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }
    }

    @OnClick(R.id.login_login)
    public void onLoginClick() {
        String email = emailET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();

        emailError = false;
        passwordError = false;
        // With the terms accepted: both fields empty gives login_error_empty_user_password, only
        // the password empty gives login_error_empty_password, and only the email empty gives
        // login_error_empty_user. The password check runs second, so its message replaces the
        // email one. Without accepted terms only the terms message appears, whatever the fields
        // hold.
        if (termsAccepted) {
            String errorMessage = null;
            if (!StringUtils.hasText(email)) {
                emailError = true;
                errorMessage = getString(R.string.login_error_empty_user);
            }
            if (!StringUtils.hasText(password)) {
                passwordError = true;
                if (emailError) {
                    errorMessage = getString(R.string.login_error_empty_user_password);
                } else {
                    errorMessage = getString(R.string.login_error_empty_password);
                }
            }
            if (emailError || passwordError) {
                setFlagValue(errorMessage, false);
            } else {
                showProgress();
                presenter.login(email, password);
            }
        } else {
            String errorMessage = getString(R.string.login_error_term);
            setFlagValue(errorMessage, false);
        }
    }

    @OnClick(R.id.login_registration)
    public void onRegistrationClick() {
        // The request is forwarded only while a listener is attached, since onDetach sets it to
        // null.
        if (listener != null) {
            listener.onRegistrationRequested();
        }
    }

    @OnClick(R.id.login_forgot_data)
    public void onForgotDataClick() {
        presenter.requestForgotPasswordUrl(getString(R.string.login_forgot_data));
    }

    @Override
    public void onLoginSuccess() {
        // Posting the trigger as sticky keeps it available to subscribers that register after the
        // login has completed.
        EventBus.getDefault().postSticky(new UpdateTrigger(UpdateTrigger.UpdateEvent.UPDATE_AT_LOGIN));
        if (listener != null) {
            listener.onLoginSucceeded();
        }
    }

    @Override
    public void showWrongCredentials() {
        showError(getString(R.string.error_login));
    }

    @Override
    public void showNotActivated() {
        showError(getString(R.string.error_login_unactivated));
    }

    @Override
    public void showLocked() {
        showError(getString(R.string.error_login_locked));
    }

    /**
     * Passes the two received values on to the listener.
     */
    @Override
    public void onValueReceived(String title, String url) {
        if (listener != null) {
            listener.onLoginRequested(title, url);
        }
    }

    /**
     * Status interface, responsible for communicating the {@link LoginFragment} to the attached Activity.
     */
    public interface LoginListener {

        /**
         * Called when the user wants to register.
         */
        void onRegistrationRequested();

        /**
         * Called when the login succeeded.
         */
        void onLoginSucceeded();

        /**
         * Called with the two values received from the presenter.
         */
        void onLoginRequested(String title, String url);

    }
}
