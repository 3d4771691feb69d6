/*
 * Shows a bottom sheet dialog with a vertical list from HelpContactListAdapter and passes each row
 * click to the host, which must implement HelpContactListener. setupDialog inflates the sheet
 * layout. It then hooks a callback into the sheet's BottomSheetBehavior so that hiding the sheet
 * dismisses the fragment. Finally it wires the adapter's three click callbacks to the three
 * listener methods. The listener field is set in onAttach and cleared in onDetach.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratarel.telekomshopapp.presentation.view.adapters.HelpContactListAdapter;
import com.dratarel.uicomponents.recyclerviews.DividerItemDecoration;

import de.telekom.telekomshop.R;

public class HelpContactBottomSheetFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior<View> behavior;
    private HelpContactListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the hosting context does not implement
        // HelpContactListener, so every host of this sheet must implement it.
        listener = (HelpContactListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public static HelpContactBottomSheetFragment newInstance() {
        return new HelpContactBottomSheetFragment();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View view = View.inflate(getContext(), R.layout.bottom_sheet_help_and_contact, null);
        dialog.setContentView(view);

        // The inflated view's parent is the sheet container that carries the BottomSheetBehavior;
        // both this lookup and the params lookup below read that parent, so setContentView has to
        // run first or getParent() would still be null.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.help_contact__list);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 3, ContextCompat.getDrawable(getContext(), R.drawable.list_divider_help_contact_bottom_bar));
        recyclerView.addItemDecoration(dividerItemDecoration);

        HelpContactListAdapter adapter = new HelpContactListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Each adapter callback maps to one host method: the help row to onPhoneHelpSelected, the
        // contact row to onEmailHelpSelected, the forgot-login row to onChatHelpSelected.
        adapter.setListener(new HelpContactListAdapter.OnHelpContactClickListener() {
            @Override
            public void onHelpClick() {
                listener.onPhoneHelpSelected();
            }

            @Override
            public void onContactClick() {
                listener.onEmailHelpSelected();
            }

            @Override
            public void onForgotLoginClick() {
                listener.onChatHelpSelected();
            }
        });
    }

    /**
     * Once the sheet reaches STATE_HIDDEN, for example after the user drags it down, the dialog
     * fragment is dismissed as well, so the hidden sheet does not leave its dialog behind; slide
     * progress is ignored.
     */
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

    /**
     * Each method corresponds to exactly one row callback of the adapter.
     */
    public interface HelpContactListener {

        void onPhoneHelpSelected();

        void onEmailHelpSelected();

        void onChatHelpSelected();
    }
}
