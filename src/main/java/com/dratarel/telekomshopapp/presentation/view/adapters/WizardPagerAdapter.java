/*
 * Supplies a one-page wizard whose only page is a WizardBeaconGeolocationFragment created with
 * this adapter as its listener. It forwards that fragment's callbacks to the WizardPagerListener
 * given at construction: onActivate becomes onFinished, and onPrivacyAccepted becomes onSelected
 * with the same title and policy.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dratarel.telekomshopapp.presentation.view.fragments.WizardBeaconGeolocationFragment;

public class WizardPagerAdapter extends FragmentPagerAdapter implements WizardBeaconGeolocationFragment.BeaconGeolocationListener {
    private WizardPagerListener listener;

    public WizardPagerAdapter(FragmentManager fm, WizardPagerListener listener) {
        super(fm);

        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 return null; getCount keeps the pager at a single page.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = WizardBeaconGeolocationFragment.newInstance(this);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public void onActivate() {
        // The listener is called without a null check, so the one passed to the constructor must
        // not be null.
        listener.onFinished();
    }

    @Override
    public void onPrivacyAccepted(String title, String policy) {
        listener.onSelected(title, policy);
    }

    public interface WizardPagerListener {
        void onSelected(String title, String policy);
        void onFinished();
    }
}
