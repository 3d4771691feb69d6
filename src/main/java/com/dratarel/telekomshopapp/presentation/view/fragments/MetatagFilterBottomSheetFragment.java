/*
 * Shows a bottom sheet listing metatag FilterOptions and reports the one the user picks to the
 * host activity. newInstance stores a copy of the list in the fragment arguments. setupDialog
 * reads it back and hands it to MetatagFilterListAdapter, with this fragment as the adapter's
 * update listener. A pick first hides the sheet through its BottomSheetBehavior, which fires the
 * hidden-state callback that dismisses the fragment. The picked Metatags then goes to
 * MetatagFilterListener.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratarel.telekomshopapp.presentation.view.adapters.MetatagFilterListAdapter;
import com.dratarel.telekomshopapp.presentation.view.model.filter.FilterOption;
import com.dratarel.wsmodule.models.retailerservice.Metatags;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;

public class MetatagFilterBottomSheetFragment extends BottomSheetDialogFragment implements MetatagFilterListAdapter.OnMetatagsUpdateListener {

    private static final String METATAGS = "metatags";

    private BottomSheetBehavior<View> behavior;
    private MetatagFilterListener listener;
    private List<FilterOption> metatags;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the activity does not implement MetatagFilterListener.
        listener = (MetatagFilterListener) activity;
    }

    /**
     * setMetatags keeps the list in the fragment arguments, so the sheet shows it again when the
     * system re-creates the fragment.
     */
    public static MetatagFilterBottomSheetFragment newInstance(List<FilterOption> metatags) {
        MetatagFilterBottomSheetFragment bottomSheetFragment = new MetatagFilterBottomSheetFragment();
        bottomSheetFragment.setMetatags(metatags);
        return bottomSheetFragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View view = View.inflate(getContext(), R.layout.bottom_sheet_metatag_filter, null);
        dialog.setContentView(view);

        // The field keeps the parent's BottomSheetBehavior so that onMetatagsUpdate can hide the
        // sheet later; the local variable of the same name below is a separate lookup used only to
        // attach the callback.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        LinearLayoutManager metatagListLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView metatagList = (RecyclerView) view.findViewById(R.id.metatag_list);
        metatagList.setLayoutManager(metatagListLayoutManager);
        MetatagFilterListAdapter adapter = new MetatagFilterListAdapter(getContext());
        // Needs arguments set through newInstance or setMetatags before the dialog is set up,
        // since getArguments() is otherwise null; the list read here is the copy made in
        // setMetatags, so adding or removing items in the caller's list afterwards does not change
        // the sheet.
        metatags = (List<FilterOption>) getArguments().getSerializable(METATAGS);
        adapter.setFilterOptions(metatags);
        adapter.setListener(this);
        metatagList.setAdapter(adapter);
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onMetatagsUpdate(Metatags metatag) {
        // Hiding the sheet makes bottomSheetCallback dismiss the fragment; the selected metatag is
        // then forwarded if a host listener has been attached.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        if (listener != null) {
            listener.onMetatagSelected(metatag);
        }
    }

    public void setMetatags(List<FilterOption> metatags) {
        Bundle args = new Bundle();
        // Copying into an ArrayList, which is Serializable, lets putSerializable take whatever
        // List implementation the caller passes; a null list throws NullPointerException here.
        args.putSerializable(METATAGS, new ArrayList<>(metatags));
        setArguments(args);
    }

    public interface MetatagFilterListener {

        void onMetatagSelected(Metatags metatag);
    }
}
