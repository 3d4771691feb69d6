/*
 * Wizard step that asks to activate beacon geolocation and offers a privacy policy link. Creating
 * the view marks the beacon tutorial as shown in preferences and turns the end of the subtitle
 * into a blue, non-underlined link; tapping it fetches the policy URL from the registration
 * service and hands the privacy title and that URL to the listener. The activate button reports to
 * the same listener, which comes from newInstance or setListener rather than from the host
 * activity.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.registration.RegistrationService;
import com.dratarel.modelmodule.registration.RegistrationServiceImpl;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;

import de.telekom.telekomshop.R;

public class WizardBeaconGeolocationFragment extends BaseFragment {

    @Bind(R.id.wizard_beacon_geolocation_subtitle2)
    TextView wizardBeaconGeolocationsubtitleTV;

    /**
     * Created in onViewCreated, so it exists only once a view has been made; the link's click
     * handler relies on that.
     */
    private RegistrationService registrationService;

    /**
     * Set through newInstance or setListener, not in onAttach; it may be null, and both uses check
     * it.
     */
    private BeaconGeolocationListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizard_beacon_geolocation;
    }

    public static WizardBeaconGeolocationFragment newInstance(BeaconGeolocationListener listener) {
        WizardBeaconGeolocationFragment fragment = new WizardBeaconGeolocationFragment();

        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(BeaconGeolocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registrationService = new RegistrationServiceImpl(getContext());

        // Written every time the view is created, including after rotation, not only on the first
        // showing.
        SharedPreferenceStore.getInstance(getContext()).setBeaconTutorialShown(true);

        String subtitle = getString(R.string.wizard_beacon_geolocation_subtitle2);
        // The link covers the last 24 characters: for a 100-character subtitle the span runs from
        // index 76 to 100. Each translation must end with the link words and be at least that
        // long, because a negative start makes setSpan throw.
        int start = subtitle.length() - 24;
        SpannableString spannableSubtitle = new SpannableString(subtitle);
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableSubtitle);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                final Priority priority = new Priority(3, false);
                // Requests the policy URL for the current screen width and country code; the
                // callback arrives later, possibly after the user has left this step.
                registrationService.getPolicyUrl(priority,
                        SystemUtils.getScreenWidth(getContext()),
                        SystemUtils.getCountryCode(), new ResponseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                // The response must be the URL string; any other type throws
                                // ClassCastException here.
                                notifyListener((String) response);
                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {

                            }

                            public void notifyListener(String response) {
                                // A reply that comes after the wizard was left is dropped.
                                if (listener != null && isAdded()) {
                                    // The isAdded check also covers getString, which needs an
                                    // attached fragment to resolve the title.
                                    listener.onPrivacyAccepted(getString(R.string.registration_privacy), response);
                                }
                            }
                        });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in blue without an underline instead of the default link styling.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            }
        }, start, subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wizardBeaconGeolocationsubtitleTV.setText(builder);
        // LinkMovementMethod is what sends taps to the ClickableSpan; without it the text would
        // only look like a link.
        wizardBeaconGeolocationsubtitleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @OnClick(R.id.wizard_activate_beacon_geolocation_btn)
    public void onActivateBeaconGeolocation() {
        if (listener != null) {
            // Nothing happens when no listener was given.
            listener.onActivate();
        }
    }

    /**
     * Implemented by whoever creates the fragment: onActivate for the button, onPrivacyAccepted
     * with the privacy title and the fetched policy URL.
     */
    public interface BeaconGeolocationListener {
        void onActivate();

        void onPrivacyAccepted(String title, String policy);
    }

}
