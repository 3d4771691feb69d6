/*
 * Runs the registration form: it keeps form state across view and instance recreation, rates the
 * password as it is typed, checks entries locally and either hands a filled User to
 * RegistrationPresenter or marks the failing fields. Form content moves from the widgets into the
 * user field through saveUserInput, on pause and on the register tap. It goes back out through
 * showUser, on view creation and resume. Failures from local checks and from the presenter both
 * land in invalidInputs and are drawn by markInvalidInputs, which clears old marks first. The
 * hosting Context must implement RegistrationListener.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.util.InputValidator;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.state2.FormField;
import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.telekomshopapp.presentation.presenters.RegistrationPresenter;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.wsmodule.models.InvalidInput;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.Title;
import com.dratarel.wsmodule.models.User;

import de.telekom.telekomshop.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RegistrationFragment extends BaseFragment implements RegistrationPresenter.RegistrationView {

    @Bind(R.id.registration_title_label)
    TextView titleLabelTV;
    @Bind(R.id.registration_title_error)
    TextView titleErrorTV;
    @Bind(R.id.registration_title_error_1)
    RelativeLayout titleError1;
    @Bind(R.id.registration_title_error_2)
    LinearLayout titleError2;
    @Bind(R.id.registration_title)
    TextView titleTV;
    @Bind(R.id.registration_first_name_label)
    TextView firstNameLabelTV;
    @Bind(R.id.registration_first_name_error)
    TextView firstNameErrorTV;
    @Bind(R.id.registration_first_name_error_1)
    RelativeLayout firstNameError1;
    @Bind(R.id.registration_first_name_error_2)
    LinearLayout firstnameError2;
    @Bind(R.id.registration_first_name_input)
    EditText firstNameET;
    @Bind(R.id.registration_last_name_label)
    TextView lastNameLabelTV;
    @Bind(R.id.registration_last_name_error)
    TextView lastNameErrorTV;
    @Bind(R.id.registration_last_name_error_1)
    RelativeLayout lastNameError1;
    @Bind(R.id.registration_last_name_error_2)
    LinearLayout lastNameError2;
    @Bind(R.id.registration_last_name_input)
    EditText lastNameET;
    @Bind(R.id.registration_email_label)
    TextView emailLabelTV;
    @Bind(R.id.registration_email_error)
    TextView emailErrorTV;
    @Bind(R.id.registration_email_error_1)
    RelativeLayout emailError1;
    @Bind(R.id.registration_email_error_2)
    LinearLayout emailError2;
    @Bind(R.id.registration_email_input)
    EditText emailET;
    @Bind(R.id.registration_password_label)
    TextView passwordLabelTV;
    @Bind(R.id.registration_password_visibility)
    ImageView passwordVisibilityIV;
    @Bind(R.id.registration_password_error)
    TextView passwordErrorTV;
    @Bind(R.id.registration_password_error_1)
    RelativeLayout passwordError1;
    @Bind(R.id.registration_password_error_2)
    LinearLayout passwordError2;
    @Bind(R.id.registration_password_input)
    EditText passwordET;
    @Bind(R.id.registration_password_strength)
    TextView passwordStrengthTV;
    @Bind(R.id.registration_term_privacy_error)
    TextView termPrivacyErrorTV;
    @Bind(R.id.registration_term_privacy_error_1)
    RelativeLayout termPrivacyError1;
    @Bind(R.id.registration_term_privacy_error_2)
    LinearLayout termPrivacyError2;
    @Bind(R.id.registration_term_privacy)
    TextView termPrivacyTV;
    @Bind(R.id.registration_term_privacy_box)
    ImageView termPrivacyBoxIV;

    /**
     * These two flags live here rather than in the widgets; onSaveInstanceState writes them under
     * "termPrivacy" and "pwVisible" and onViewCreated reads them back.
     */
    private boolean termPrivacyChecked = false;
    private boolean passwordVisible = false;
    private RegistrationPresenter presenter;
    /**
     * Snapshot of the form filled by saveUserInput; it is also the object passed to
     * presenter.register and to the host after success. It stays null until the first pause or
     * register tap unless restored.
     */
    private User user;
    /**
     * Latest failures, built by validateInput or received through showInvalidInputs, kept so they
     * can be redrawn after recreation.
     */
    private InvalidInputs invalidInputs;
    /**
     * Every use checks for null, so a call after onDetach does nothing.
     */
    private RegistrationListener listener;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement RegistrationListener,
        // so this fragment only works inside such a host.
        listener = (RegistrationListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE is set on the whole activity window, not only this fragment's views, keeping
        // screen content out of screenshots and non-secure displays while the form is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps one presenter for the life of this fragment instance; setView still
        // runs every time so the presenter reaches the current view.
        if (presenter == null)
            presenter = new RegistrationPresenter(getContext());
        presenter.setView(this);

        // Restoring comes before any widget setup below, because the visibility branch, showUser
        // and markInvalidInputs all read these fields; the keys must match onSaveInstanceState.
        if (savedInstanceState != null) {
            user = (User) savedInstanceState.getSerializable("user");
            invalidInputs = (InvalidInputs) savedInstanceState.getSerializable("invalidInputs");
            passwordVisible = savedInstanceState.getBoolean("pwVisible");
            termPrivacyChecked = savedInstanceState.getBoolean("termPrivacy");
        }
        setupTermPrivacyText();

        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                // Every edit rates the whole password against the trimmed first name as it is at
                // that moment. Editing only the first name does not re-rate, since only passwordET
                // has a watcher. The callback InputValidator chooses decides the strength text.
                InputValidator.ratePasswordStrength(firstNameET.getText().toString().trim(), s.toString(), new InputValidator.PasswordStrengthCallback() {
                    @Override
                    public void onTooShort() {
                        passwordStrengthTV.setText(getString(R.string.registration_password_strength_short));
                    }

                    @Override
                    public void onMissingCharacterVariety() {
                        passwordStrengthTV.setText(getString(R.string.registration_password_strength_invalide));
                    }

                    @Override
                    public void onWeak() {
                        passwordStrengthTV.setText(getString(R.string.registration_password_strength_low));
                    }

                    @Override
                    public void onMedium() {
                        passwordStrengthTV.setText(getString(R.string.registration_password_strength_medium));
                    }

                    @Override
                    public void onStrong() {
                        passwordStrengthTV.setText(getString(R.string.registration_password_strength_strong));
                    }
                });
            }
        });

        // A null transformation shows the password as plain text, while
        // PasswordTransformationMethod masks it.
        if (passwordVisible) {
            passwordVisibilityIV.setImageResource(R.drawable.ic_action_invisibility);
            passwordET.setTransformationMethod(null);
        } else {
            passwordVisibilityIV.setImageResource(R.drawable.ic_action_visibility);
            passwordET.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Resetting first puts labels and checkbox in their plain state from the restored flag.
        // markInvalidInputs resets again before adding saved marks, so the result is the same with
        // or without saved failures.
        resetErrorStates();
        if (user != null) {
            showUser(user);
        }
        if (invalidInputs != null) {
            markInvalidInputs(invalidInputs);
        }
    }

    @Override
    public void onPause() {
        // Copying the widgets into user here lets onResume's showUser, and a later
        // onSaveInstanceState, see the latest input.
        saveUserInput();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Missing keys come back as null from getSerializable on restore, which the null checks in
        // onViewCreated then skip.
        if (user != null) {
            outState.putSerializable("user", user);
        }
        if (invalidInputs != null) {
            outState.putSerializable("invalidInputs", invalidInputs);
        }
        outState.putBoolean("pwVisible", passwordVisible);
        outState.putBoolean("termPrivacy", termPrivacyChecked);
    }

    private void setupTermPrivacyText() {
        final String registrationTerm = getString(R.string.registration_term);
        final String privacy = getString(R.string.registration_privacy);

        String termPrivacyText = getString(R.string.login_term_privacy);
        SpannableString spannableString = new SpannableString(termPrivacyText);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link passes its own visible text to the presenter; presenter results reach
                // this fragment through RegistrationView methods such as showValue.
                presenter.requestPrimaryValue(registrationTerm);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            }
        };

        int startIndex = termPrivacyText.indexOf(registrationTerm);
        spannableStringBuilder.setSpan(clickableSpan1, startIndex, startIndex + registrationTerm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.requestSecondaryValue(privacy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            }
        };

        startIndex = termPrivacyText.indexOf(privacy);
        spannableStringBuilder.setSpan(clickableSpan2, startIndex, startIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termPrivacyTV.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither link would fire.
        termPrivacyTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Hides both error containers of every row, turns all labels grey and redraws the checkbox
     * from termPrivacyChecked. Error texts are left as they were; they stay out of sight until
     * markInvalidInputs shows their containers with new text.
     */
    private void resetErrorStates() {
        titleError1.setVisibility(View.GONE);
        titleError2.setVisibility(View.GONE);
        titleLabelTV.setTextColor(getResources().getColor(R.color.colorMediumGrey));
        firstNameError1.setVisibility(View.GONE);
        firstnameError2.setVisibility(View.GONE);
        firstNameLabelTV.setTextColor(getResources().getColor(R.color.colorMediumGrey));
        lastNameError1.setVisibility(View.GONE);
        lastNameError2.setVisibility(View.GONE);
        lastNameLabelTV.setTextColor(getResources().getColor(R.color.colorMediumGrey));
        emailError1.setVisibility(View.GONE);
        emailError2.setVisibility(View.GONE);
        emailLabelTV.setTextColor(getResources().getColor(R.color.colorMediumGrey));
        passwordError1.setVisibility(View.GONE);
        passwordError2.setVisibility(View.GONE);
        passwordLabelTV.setTextColor(getResources().getColor(R.color.colorMediumGrey));
        termPrivacyError1.setVisibility(View.GONE);
        termPrivacyError2.setVisibility(View.GONE);
        if (termPrivacyChecked) {
            termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_checked));
        } else {
            termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }
    }

    private void markInvalidInputs(InvalidInputs invalidInputs) {
        // Resetting first means a field fixed since the last pass loses its mark. Each key is
        // compared with a FormField's string form, keys matching none are ignored, and a repeated
        // key just overwrites that row's text.
        resetErrorStates();
        for (InvalidInput invalidInput : invalidInputs) {
            if (invalidInput.getKey().equals(FormField.TITLE.toString())) {
                titleError1.setVisibility(View.VISIBLE);
                titleError2.setVisibility(View.VISIBLE);
                titleLabelTV.setTextColor(getResources().getColor(R.color.colorMagenta));
                // Title and terms failures use a fixed message, while the four text fields take
                // theirs from the failure type through showInputError.
                titleErrorTV.setText(getString(R.string.registration_error_title));
            } else if (invalidInput.getKey().equals(FormField.FIRST_NAME.toString())) {
                firstNameError1.setVisibility(View.VISIBLE);
                firstnameError2.setVisibility(View.VISIBLE);
                firstNameLabelTV.setTextColor(getResources().getColor(R.color.colorMagenta));
                showInputError(invalidInput, firstNameErrorTV);
            } else if (invalidInput.getKey().equals(FormField.LAST_NAME.toString())) {
                lastNameError1.setVisibility(View.VISIBLE);
                lastNameError2.setVisibility(View.VISIBLE);
                lastNameLabelTV.setTextColor(getResources().getColor(R.color.colorMagenta));
                showInputError(invalidInput, lastNameErrorTV);
            } else if (invalidInput.getKey().equals(FormField.EMAIL.toString())) {
                emailError1.setVisibility(View.VISIBLE);
                emailError2.setVisibility(View.VISIBLE);
                emailLabelTV.setTextColor(getResources().getColor(R.color.colorMagenta));
                showInputError(invalidInput, emailErrorTV);
            } else if (invalidInput.getKey().equals(FormField.PASSWORD.toString())) {
                passwordError1.setVisibility(View.VISIBLE);
                passwordError2.setVisibility(View.VISIBLE);
                passwordLabelTV.setTextColor(getResources().getColor(R.color.colorMagenta));
                showInputError(invalidInput, passwordErrorTV);
            } else if (invalidInput.getKey().equals(FormField.PRIVACY_TERMS.toString())) {
                termPrivacyError1.setVisibility(View.VISIBLE);
                termPrivacyError2.setVisibility(View.VISIBLE);
                // The error icon replaces the checkbox image until the next resetErrorStates or
                // onTermPrivacyClick draws a checked or unchecked box.
                termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_error));
                termPrivacyErrorTV.setText(getString(R.string.error_term_privacy_not_checked));
            }
        }
    }

    private void showInputError(InvalidInput invalidInput, TextView errorTextView) {
        // INVALID and any unlisted type share one message; a null type throws
        // NullPointerException, as any switch on a null enum does.
        switch (invalidInput.getType()) {
            case EMPTY:
                errorTextView.setText(getString(R.string.error_registration_empty));
                break;
            case SHORT:
                errorTextView.setText(getString(R.string.error_registration_short));
                break;
            case LONG:
                errorTextView.setText(getString(R.string.error_registration_long));
                break;
            case NONUNIQUE:
                errorTextView.setText(getString(R.string.error_registration_non_unique));
                break;
            case INVALID:
                errorTextView.setText(getString(R.string.error_registration_invalid));
                break;
            default:
                errorTextView.setText(getString(R.string.error_registration_invalid));
                break;
        }
    }

    /**
     * A null user skips the body. A title other than MAN or WOMAN, or an empty string, leaves the
     * widget as it is, so a stored blank never wipes visible text.
     */
    private void showUser(User user) {
        if (user != null) {
            if (user.getTitle() != null) {
                if (user.getTitle() == Title.MAN) {
                    titleTV.setText(R.string.registration_title_male);
                } else if (user.getTitle() == Title.WOMAN) {
                    titleTV.setText(R.string.registration_title_female);
                }
            }
            if (StringUtils.hasText(user.getFirstName())) {
                firstNameET.setText(user.getFirstName());
            }
            if (StringUtils.hasText(user.getLastName())) {
                lastNameET.setText(user.getLastName());
            }
            if (StringUtils.hasText(user.getEmail())) {
                emailET.setText(user.getEmail());
            }
            // Only the display mode and cursor are reapplied here; setSelection moves the cursor
            // after the text already in passwordET so typing continues at the end.
            if (StringUtils.hasText(user.getPassword())) {
                if (passwordVisible) {
                    passwordVisibilityIV.setImageResource(R.drawable.ic_action_invisibility);
                    passwordET.setTransformationMethod(null);
                    passwordET.setSelection(passwordET.getText().toString().length());
                } else {
                    passwordVisibilityIV.setImageResource(R.drawable.ic_action_visibility);
                    passwordET.setTransformationMethod(new PasswordTransformationMethod());
                    passwordET.setSelection(passwordET.getText().toString().length());
                }
            }
            if (termPrivacyChecked) {
                termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_checked));
            } else {
                termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show user is null and showUser does nothing; after a pause it writes back what
        // saveUserInput captured.
        showUser(user);
    }

    /**
     * The title comes from comparing titleTV's text with the two localized labels, so
     * onTitleSelectClick's choice becomes Title.MAN or Title.WOMAN. Any other text keeps the
     * previous title, which is null on a new User. Text fields are trimmed, so "  Anna " is stored
     * as "Anna", and the password is trimmed too.
     */
    private void saveUserInput() {
        if (user == null) {
            user = new User();
        }
        if (titleTV.getText().toString().equals(getString(R.string.registration_title_male))) {
            user.setTitle(Title.MAN);
        } else if (titleTV.getText().toString().equals(getString(R.string.registration_title_female))) {
            user.setTitle(Title.WOMAN);
        }
        user.setFirstName(firstNameET.getText().toString().trim());
        user.setLastName(lastNameET.getText().toString().trim());
        user.setEmail(emailET.getText().toString().trim());
        user.setPassword(passwordET.getText().toString().trim());
    }

    @OnClick(R.id.registration_title_select)
    public void onTitleSelectClick() {
        // List order fixes the picker index: 0 is the male label and 1 the female label, and the
        // picked string goes to titleTV for saveUserInput to map back.
        final List<String> options = new ArrayList<>();
        options.add(getString(R.string.registration_title_male));
        options.add(getString(R.string.registration_title_female));
        showList(getString(R.string.registration_hint_title), options, new ConfirmDialog.ItemPickListener() {
                    @Override
                    public void onItemPicked(int index) {
                        titleTV.setText(options.get(index));
                    }
                }
        );
    }

    @OnClick(R.id.registration_password_visibility)
    public void onPasswordVisibilityClick() {
        // The cursor moves to the end in both branches, and the flag flips only after the icon and
        // transformation match its new value.
        if (passwordVisible) {
            passwordVisibilityIV.setImageResource(R.drawable.ic_action_visibility);
            passwordET.setTransformationMethod(new PasswordTransformationMethod());
            passwordET.setSelection(passwordET.getText().toString().length());
            passwordVisible = false;
        } else {
            passwordVisibilityIV.setImageResource(R.drawable.ic_action_invisibility);
            passwordET.setTransformationMethod(null);
            passwordET.setSelection(passwordET.getText().toString().length());
            passwordVisible = true;
        }
    }

    @OnClick(R.id.registration_password_info)
    public void onPasswordInfoClick() {
        if (listener != null) {
            listener.onPasswordInfoRequested();
        }
    }

    @OnClick(R.id.registration_term_privacy_box)
    public void onTermPrivacyClick() {
        // Only the flag and image change; the terms row's error containers stay visible until
        // markInvalidInputs or resetErrorStates runs.
        termPrivacyChecked = !termPrivacyChecked;
        if (termPrivacyChecked) {
            termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_checked));
        } else {
            termPrivacyBoxIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }
    }

    @OnClick(R.id.registration_registration)
    public void onRegistrationClick() {
        // saveUserInput must come first because it creates and fills user, and validateInput reads
        // user's fields without a null check. On success the personal question and the value from
        // ShopUtils.randomFourDigits are set just before register. On failure the list
        // validateInput just built is drawn.
        saveUserInput();
        if (validateInput()) {
            user.setPersonalQuestion(getString(R.string.registration_puk_question));
            user.setPersonalQuestionAnswer(ShopUtils.randomFourDigits());
            presenter.register(user);
        } else {
            markInvalidInputs(invalidInputs);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration;
    }

    @Override
    public void showValue(String title, String value) {
        if (listener != null) {
            listener.onCredentialsChanged(title, value);
        }
    }

    @Override
    public void showSuccess() {
        // postSticky keeps the event in EventBus so subscribers that register later still receive
        // it; the host then gets the same user object that was registered.
        EventBus.getDefault().postSticky(new UpdateTrigger(UpdateTrigger.UpdateEvent.UPDATE_AT_USER_REGISTRATION));
        if (listener != null) {
            listener.onUserUpdated(user);
        }
    }

    @Override
    public void showInvalidInputs(InvalidInputs invalidInputs) {
        // Storing the list lets onSaveInstanceState keep presenter-reported failures, so they are
        // redrawn after recreation.
        this.invalidInputs = invalidInputs;
        hideProgress();
        markInvalidInputs(invalidInputs);
    }

    private boolean validateInput() {
        // A new list replaces the old one, so only current failures count; the result is true only
        // when no validator added anything.
        invalidInputs = new InvalidInputs();
        addInvalidInputs(InputValidator.validatePrivacyTerms(termPrivacyChecked));
        addInvalidInputs(InputValidator.validateTitle(user.getTitle()));
        addInvalidInputs(InputValidator.validateFirstName(user.getFirstName()));
        addInvalidInputs(InputValidator.validateLastName(user.getLastName()));
        addInvalidInputs(InputValidator.validateEmail(user.getEmail()));
        addInvalidInputs(InputValidator.validatePassword(user.getPassword()));
        if (invalidInputs.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends into the invalidInputs field that validateInput has just replaced; a null result
     * from a validator adds nothing.
     */
    private void addInvalidInputs(InvalidInputs invalidInputsToAdd) {
        if (invalidInputsToAdd != null) {
            for (InvalidInput invalidInput : invalidInputsToAdd) {
                invalidInputs.add(invalidInput);
            }
        }
    }

    /**
     * The cast in onAttach requires the host to implement this. It receives the registered user, a
     * title and value pair from the presenter, and taps on the password info view.
     */
    public interface RegistrationListener {
        void onUserUpdated(User user);

        void onCredentialsChanged(String title, String value);

        void onPasswordInfoRequested();
    }

}
