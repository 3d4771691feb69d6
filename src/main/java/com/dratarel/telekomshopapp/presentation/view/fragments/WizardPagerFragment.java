/*
 * Hosts the wizard pages in a ViewPager and passes their outcomes to the host activity, which must
 * implement WizardPagerListener: the adapter calls onFinished and onSelected, which become
 * onFinish and onAccept, and the skip button becomes onSkip.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.telekomshopapp.presentation.view.adapters.WizardPagerAdapter;

import de.telekom.telekomshop.R;

public class WizardPagerFragment extends BaseFragment
        implements WizardPagerAdapter.WizardPagerListener {

    public static final String FRAGMENT_TAG = WizardPagerFragment.class.getName();

    @Bind(R.id.wizard_pager)
    ViewPager pagerVP;

    private WizardPagerListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizard_pager;
    }

    public static WizardPagerFragment newInstance() {
        Bundle args = new Bundle();
        WizardPagerFragment fragment = new WizardPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerVP.setOffscreenPageLimit(0);
        // A new adapter is built each time the view is created; the child fragment manager makes
        // the page fragments belong to this fragment, and passing this routes page events to the
        // methods below.
        WizardPagerAdapter adapter = new WizardPagerAdapter(getChildFragmentManager(), this);
        pagerVP.setAdapter(adapter);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement WizardPagerListener.
        listener = (WizardPagerListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.wizard_skip)
    public void onWizardSkipClick() {
       // Skip clicks that arrive after detach are ignored.
       if (listener != null) {
           listener.onSkip();
       }
    }

    @Override
    public void onFinished() {
        listener.onFinish();
    }

    @Override
    public void onSelected(String title, String policy) {
        // Passes the title and policy from a page on to the host unchanged.
        listener.onAccept(title, policy);
    }

    public interface WizardPagerListener {
        void onSkip();

        void onFinish();

        void onAccept(String title, String policy);
    }
}
