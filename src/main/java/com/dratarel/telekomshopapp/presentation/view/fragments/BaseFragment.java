/*
 * Base for the app's fragments: inflates the layout a subclass names through getLayoutId, binds
 * ButterKnife fields once the view exists and unbinds them when it is destroyed, and answers the
 * FormView calls with dialogs and snackbars. onAttach and onDetach keep the host activity and the
 * attached flag that isValid reports, and onDetach also closes any progress dialog. showProgress,
 * setEnabledState and hideProgress share one progressDialog field, so whichever of the first two
 * runs first fixes the overlay's back-key behaviour until hideProgress clears it. Snackbars appear
 * only when the host is a BaseActivity with a coordinator layout.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratarel.telekomshopapp.presentation.view.activities.BaseActivity;
import com.dratarel.telekomshopapp.presentation.view.dialog.DialogHelper;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;

import de.telekom.telekomshop.R;

import java.util.List;

public abstract class BaseFragment extends Fragment
        implements FormView {

    /**
     * Host activity, set in onAttach and nulled in onDetach; the back-key and snackbar callbacks
     * check it for null before calling finish.
     */
    private Activity activity;

    /**
     * Progress overlay currently shown, or null; while it is non-null, showProgress and
     * setEnabledState do nothing, so only hideProgress lets a new one be built.
     */
    private Dialog progressDialog;

    /**
     * True only between onAttach and onDetach, and read by isValid.
     */
    private boolean attached = false;

    /**
     * Layout resource that onCreateView inflates; each subclass returns its own.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields set by factory methods
        // before attach, such as a URL, teaser or listener, survive rotation, while the view is
        // still rebuilt and rebound each time.
        this.setRetainInstance(true);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        attached = true;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
        // Closes any progress dialog before the activity reference is dropped, since the dialog
        // was built on that activity.
        hideProgress();
        this.activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would give the view a parent twice.
        return inflater.inflate(getLayoutId(),
                container, false);
    }

    @Override
    public void onViewCreated(final View view,
                              final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bind the view using ButterKnife
        ButterKnife.bind(this, view);
    }

    /**
     * Bound fields are cleared after this, so code must not touch them once the view is destroyed,
     * even though the retained instance lives on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // UnBind the view
        ButterKnife.unbind(this);
    }

    protected boolean isTwoColumnGrid() {
        // Reads the column count from a resource that can differ by screen configuration; any
        // value other than 2 gives false. Needs an attached context.
        return getContext().getResources().getInteger(R.integer.main_screen_grid_columns) == 2;
    }

    /**
     * Reports attachment only, not whether the view is currently bound.
     */
    @Override
    public boolean isValid() {
        return attached;
    }

    @Override
    public void showProgress() {
        // An existing dialog makes this a no-op, so repeated calls never stack overlays.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_default);
            // A transparent window background leaves only the progress layout visible over the
            // screen.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so a back press reaches only the key listener below.
            progressDialog.setCancelable(false);

            ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress);
            // Tints the spinner magenta by multiplying its drawable colours.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorMagenta), PorterDuff.Mode.MULTIPLY);

            progressDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts only to the first event of a back press, not to auto-repeats;
                    // returning false lets normal key handling continue.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        progressDialog.dismiss();
                    }
                    return false;
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void setEnabledState(final boolean enabled) {
        // Builds the same overlay as showProgress but cancelable, and the enabled value captured
        // here decides what back does; a later call with another value has no effect while a
        // dialog exists.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_default);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(true);

            ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorMagenta), PorterDuff.Mode.MULTIPLY);

            progressDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        // With enabled true, back closes the whole host activity; otherwise it
                        // only dismisses the overlay.
                        if (enabled) {
                            if (activity != null) {
                                activity.finish();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                    return false;
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog exists; clearing the field lets the next showProgress or
        // setEnabledState build a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void setFieldText(String title, String value) {
        // Shows title and value in an alert with an OK button instead of writing them into a
        // field.
        DialogHelper.showAlert(getContext(), title, value, getString(R.string.ok), true, null);
    }

    @Override
    public void clearErrors() {

    }

    @Override
    public void setFlagValue(String message, boolean isCorrect) {
        // Shows the message as an error dialog; isCorrect is not used.
        DialogHelper.showError(getContext(), message);
    }

    @Override
    public void showOptions(String title, String message, boolean isCancelable, ConfirmDialog.ConfirmCallback callback) {
        // The no and yes strings are passed as the two button labels, in that order.
        DialogHelper.showConfirmDialog(getContext(), title, message, getString(R.string.no), getString(R.string.yes), isCancelable, callback);
    }

    @Override
    public void showList(String title, List<String> arrayList, ConfirmDialog.ItemPickListener listener) {
        DialogHelper.showChoiceDialog(getContext(), title, arrayList, listener);
    }

    @Override
    public DatePickerDialog createDatePicker(String title, ConfirmDialog.DatePickListener listener) {
        return null;
    }

    @Override
    public void showContent() {
        // Navigates back through the host instead of rendering content; does nothing if the host
        // is detached or not a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).goBack();
        }
    }

    @Override
    public void showError(String message) {
        if (activity instanceof BaseActivity) {
            CoordinatorLayout rootLayout = ((BaseActivity) activity).getCoordinatorLayout();
            // A host without a coordinator layout gets no message.
            if (rootLayout != null) {
                Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
                TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                // Lets long messages wrap to five lines instead of the snackbar's default limit.
                textView.setMaxLines(5);
                snackbar.show();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity instanceof BaseActivity) {
            CoordinatorLayout rootLayout = ((BaseActivity) activity).getCoordinatorLayout();
            if (rootLayout != null) {
                // Indefinite duration keeps the message up until OK is tapped or it is otherwise
                // dismissed.
                final Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_INDEFINITE);
                TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setMaxLines(5);

                snackbar.setAction(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });

                // Any dismissal, by OK, swipe or a newer snackbar, finishes the host activity if
                // the fragment is still attached, so this message always ends the screen once it
                // goes away.
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
                snackbar.show();
            }
        }
    }

    protected boolean isOverlapping(final @NonNull View view1,
                                    final @NonNull View view2) {
        Rect view1_rect = new Rect();
        // getHitRect fills the rect with view1's bounds in its parent's coordinates.
        view1.getHitRect(view1_rect);
        // getLocalVisibleRect writes view2's visible area into the same rect and returns true when
        // that area is not empty.
        return view2.getLocalVisibleRect(view1_rect);
    }

}
