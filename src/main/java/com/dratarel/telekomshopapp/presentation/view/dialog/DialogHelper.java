package com.dratarel.telekomshopapp.presentation.view.dialog;

import android.content.Context;

import com.dratarel.uicomponents.dialogs.ConfirmDialog;

import de.telekom.telekomshop.R;

import java.util.List;

/**
 * The app's dialogs, shown through {@link ConfirmDialog}. A null callback ignores the answer.
 */
public class DialogHelper {

    /**
     * A question with a negative and a positive button.
     */
    public static void showConfirmDialog(Context context, String title, String message, String negative,
                                         String positive, boolean cancelable, ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog.show(context, title, message, negative, null, positive, cancelable, callback);
    }

    /**
     * A question with a negative and a positive button; it has no neutral button, so onNeutral is
     * not called.
     */
    public static void showThreeButtonDialog(Context context, String title, String message, String negative,
                                             String positive, boolean cancelable, ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog.show(context, title, message, negative, null, positive, cancelable, callback);
    }

    /**
     * A message with one button.
     */
    public static void showAlert(Context context, String title, String message, String button, boolean cancelable,
                                 ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog.show(context, title, message, null, null, button, cancelable, callback);
    }

    /**
     * An error message under the notice title, with an OK button.
     */
    public static void showError(Context context, String message) {
        showAlert(context, context.getString(R.string.hinweis), message, context.getString(R.string.ok), true, null);
    }

    public static void showChoiceDialog(Context context, String title, List<String> options,
                                        ConfirmDialog.ItemPickListener listener) {
        ConfirmDialog.showChoice(context, title, options, listener);
    }
}
