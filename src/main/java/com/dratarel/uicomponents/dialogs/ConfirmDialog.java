package com.dratarel.uicomponents.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.List;

/**
 * Question and choice dialogs whose answers go to a callback.
 */
public final class ConfirmDialog {

    /**
     * Answers of a question dialog. The positive button calls onPositive, which by default calls
     * onConfirm; the negative button calls onNegative, which by default calls onDecline. Back or a
     * tap outside calls onCancel; onDismiss follows every close.
     */
    public abstract static class ConfirmCallback {
        public void onPositive() {
            onConfirm();
        }

        public void onNegative() {
            onDecline();
        }

        public void onNeutral() {
        }

        public void onConfirm() {
        }

        public void onDecline() {
        }

        public void onCancel() {
        }

        public void onDismiss() {
        }
    }

    /**
     * Callback of an alert that only needs to know when it is closed.
     */
    public abstract static class DismissCallback extends ConfirmCallback {
    }

    public interface ItemPickListener {
        void onItemPicked(int position);
    }

    public interface DatePickListener {
    }

    private ConfirmDialog() {
    }

    /**
     * Shows a question. A null button text leaves that button out; a null callback ignores the
     * answer.
     */
    public static AlertDialog show(Context context, String title, String message, String negative, String neutral,
                                   String positive, boolean cancelable, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (positive != null) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.onPositive();
                }
            });
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.onNeutral();
                }
            });
        }
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.onNegative();
                }
            });
        }
        if (callback != null) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onCancel();
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDismiss();
                }
            });
        }
        return builder.show();
    }

    /**
     * Shows a list to pick one entry from; the listener gets the picked position.
     */
    public static AlertDialog showChoice(Context context, String title, List<String> options,
                                         final ItemPickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(options.toArray(new String[options.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onItemPicked(which);
                    }
                })
                .show();
    }
}
