/*
 * Final wizard screen with a done button: each click is passed to the host activity, which must
 * implement WizardDoneListener, and clicks while the fragment is detached are ignored.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import de.telekom.telekomshop.R;

public class WizardBeaconGeolocationActivatedFragment extends BaseFragment {

    /**
     * Fully qualified class name, unique per class, for use as a fragment tag.
     */
    public static final String FRAGMENT_TAG = WizardBeaconGeolocationActivatedFragment.class.getName();

    private WizardDoneListener listener;

    public static WizardBeaconGeolocationActivatedFragment newInstance() {
        Bundle args = new Bundle();
        WizardBeaconGeolocationActivatedFragment fragment = new WizardBeaconGeolocationActivatedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizard_beacon_geolocation_activated;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement WizardDoneListener.
        listener = (WizardDoneListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host here means a late click after detach reaches no activity.
        listener = null;
    }

    @OnClick(R.id.wizard_done)
    public void onWizardDoneClick() {
        if (listener != null) {
            listener.onDone();
        }
    }

    public interface WizardDoneListener {
        void onDone();
    }

}
