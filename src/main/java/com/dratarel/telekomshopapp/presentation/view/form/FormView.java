/*
 * Extends the validity-and-error contract with the display operations a form screen offers. These
 * are messages and errors, field text and flags set by string key, and an enabled state. It also
 * covers list and option dialogs that report choices through the dialog callbacks, a date picker
 * dialog returned to the caller, and progress, hidden progress and content states.
 */
package com.dratarel.telekomshopapp.presentation.view.form;

import android.app.DatePickerDialog;

import com.dratarel.uicomponents.dialogs.ConfirmDialog.ConfirmCallback;
import com.dratarel.uicomponents.dialogs.ConfirmDialog.DatePickListener;
import com.dratarel.uicomponents.dialogs.ConfirmDialog.ItemPickListener;

import java.util.List;

public interface FormView extends FormCallback {

    void showMessage(String message);

    void showError(String message);

    void setFieldText(String key, String value);

    void setEnabledState(boolean enabled);

    void setFlagValue(String key, boolean value);

    void showList(String title, List<String> list, ItemPickListener callback);

    void showOptions(String title, String message, boolean isCancelable, ConfirmCallback callback);

    DatePickerDialog createDatePicker(String title, DatePickListener callback);

    void showProgress();

    void hideProgress();

    void showContent();

}
