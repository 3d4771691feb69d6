/*
 * Shows a bottom sheet listing the installed activities that accept ACTION_SEND for the selected
 * ShareType, and reports the chosen one to the host activity. newInstance and setShareType set the
 * type, and onSaveInstanceState and onCreate carry it across re-creation. setupDialog queries the
 * PackageManager with that type and fills ShareListAdapter with the results. A tap forwards the
 * package name and ResolveInfo to ShareTargetListener, and dragging the sheet to hidden dismisses
 * the fragment.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratarel.telekomshopapp.presentation.view.adapters.ShareListAdapter;
import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

import java.util.List;

public class ShareBottomSheetFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior<View> behavior;
    private static final String KEY_SHARE_TYPE = "share_type";
    /**
     * Per instance, so each sheet keeps its own value. The last setShareType call on this sheet
     * decides which targets it queries. The default is TEXT.
     */
    private ShareType type = ShareType.TEXT;

    private ShareTargetListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the activity does not implement ShareTargetListener;
        // onDetach sets the field back to null, and the click handler checks for that.
        listener = (ShareTargetListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment re-created by the system is built through the no-argument constructor, so
        // without this restore the type would fall back to TEXT; onCreate runs before setupDialog,
        // so the restored type is the one queried.
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_SHARE_TYPE) != null) {
            type = (ShareType) savedInstanceState.getSerializable(KEY_SHARE_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SHARE_TYPE, type);
    }

    public static ShareBottomSheetFragment newInstance(ShareType type) {
        ShareBottomSheetFragment bottomSheetFragment = new ShareBottomSheetFragment();
        bottomSheetFragment.setShareType(type);
        return bottomSheetFragment;
    }

    public void setShareType(ShareType type) {
        // Writes this instance's field, so the change applies to this sheet only.
        this.type = type;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View view = View.inflate(getContext(), R.layout.bottom_sheet_share, null);
        dialog.setContentView(view);

        behavior = BottomSheetBehavior.from((View) view.getParent());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        VpTextView headerTxt = (VpTextView) view.findViewById(R.id.share_header_txt);
        headerTxt.setText(getString(R.string.header_share));

        LinearLayoutManager shareLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView shareList = (RecyclerView) view.findViewById(R.id.share_list);
        shareList.setLayoutManager(shareLayoutManager);
        final ShareListAdapter adapter = new ShareListAdapter(getContext());
        // The targets are queried once, when the dialog is set up; a setShareType call after this
        // point only takes effect when the dialog is set up again.
        adapter.setResolveInfos(queryShareTargets(getContext()));
        shareList.setAdapter(adapter);
        adapter.setListener(new ShareListAdapter.OnShareClickListener() {
            @Override
            public void onShareTargetClick(String packageName, ResolveInfo resolveInfo) {
                if (listener != null) {
                    listener.onShareTargetSelected(packageName, resolveInfo);
                }
            }
        });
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

    /**
     * Builds an ACTION_SEND intent whose MIME type comes from type: PDF gives application/pdf,
     * while TEXT and any other value give text/plain. queryIntentActivities with flags 0 returns
     * the matching activities, and an empty list leaves the sheet without rows. A null type throws
     * NullPointerException at the switch.
     */
    private List<ResolveInfo> queryShareTargets(Context context) {
        Intent targetShareIntent = new Intent();
        targetShareIntent.setAction(Intent.ACTION_SEND);
        switch (type) {
            case PDF:
                targetShareIntent.setType("application/pdf");
                break;
            case TEXT:
            default:
                targetShareIntent.setType("text/plain");
                break;
        }

        return context.getPackageManager().queryIntentActivities(targetShareIntent, 0);
    }

    public interface ShareTargetListener {

        void onShareTargetSelected(String packageName, ResolveInfo currentTarget);
    }

    /**
     * Saved with putSerializable; enum constants are Serializable, and a restored value is the
     * same constant.
     */
    public enum ShareType {
        TEXT,
        PDF
    }
}
