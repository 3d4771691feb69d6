/*
 * Declares a form contract: report whether the input is valid, and clear any shown errors.
 */
package com.dratarel.telekomshopapp.presentation.view.form;

public interface FormCallback {

    boolean isValid();

    void clearErrors();

}
