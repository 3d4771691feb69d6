/*
 * Supplies the fragment_registration_final layout id to BaseFragment through getLayoutId and holds
 * no state or arguments.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import de.telekom.telekomshop.R;

public class RegistrationFinalFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration_final;
    }

    public static RegistrationFinalFragment newInstance() {
        return new RegistrationFinalFragment();
    }
}
