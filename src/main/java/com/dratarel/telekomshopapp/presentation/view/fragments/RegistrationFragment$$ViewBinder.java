/*
 * Connects RegistrationFragment's fields and click handlers to the views of an inflated layout.
 * For each id it looks the view up in source with ButterKnife's Finder and casts it to the field's
 * widget type. bind must run after the layout exists and before the fragment reads any of these
 * fields, which stay null until then. Five views get a DebouncingOnClickListener that calls a
 * handler on the fragment, and unbind sets the same fields back to null. The ids here must stay in
 * step with the fragment's @Bind and @OnClick annotations.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

/**
 * target's fields are written directly, which works only because they are package-private in
 * RegistrationFragment and this class sits in the same package; the bound T lets subclasses of the
 * fragment use the same binder.
 */
public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is findRequiredView followed by castView on the same id. The quoted description
   * only feeds the exception message, so a missing id or a widget of the wrong type fails here,
   * naming the field, instead of later as a NullPointerException. target is final because the
   * anonymous click listeners capture it.
   */
  @Override
  @SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, and each castView or setOnClickListener acts
    // on the view fetched just before it, so the two lines of each pair must stay adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.registration_title_label, "field 'titleLabelTV'");
    target.titleLabelTV = (TextView) finder.castView(view, R.id.registration_title_label, "field 'titleLabelTV'");
    view = finder.findRequiredView(source, R.id.registration_title_error, "field 'titleErrorTV'");
    target.titleErrorTV = (TextView) finder.castView(view, R.id.registration_title_error, "field 'titleErrorTV'");
    // Each form row has two error containers, a RelativeLayout and a LinearLayout, which the
    // fragment shows and hides together; the same pairing repeats for first name, last name,
    // email, password and terms.
    view = finder.findRequiredView(source, R.id.registration_title_error_1, "field 'titleError1'");
    target.titleError1 = (RelativeLayout) finder.castView(view, R.id.registration_title_error_1, "field 'titleError1'");
    view = finder.findRequiredView(source, R.id.registration_title_error_2, "field 'titleError2'");
    target.titleError2 = (LinearLayout) finder.castView(view, R.id.registration_title_error_2, "field 'titleError2'");
    view = finder.findRequiredView(source, R.id.registration_title, "field 'titleTV'");
    target.titleTV = (TextView) finder.castView(view, R.id.registration_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.registration_first_name_label, "field 'firstNameLabelTV'");
    target.firstNameLabelTV = (TextView) finder.castView(view, R.id.registration_first_name_label, "field 'firstNameLabelTV'");
    view = finder.findRequiredView(source, R.id.registration_first_name_error, "field 'firstNameErrorTV'");
    target.firstNameErrorTV = (TextView) finder.castView(view, R.id.registration_first_name_error, "field 'firstNameErrorTV'");
    view = finder.findRequiredView(source, R.id.registration_first_name_error_1, "field 'firstNameError1'");
    target.firstNameError1 = (RelativeLayout) finder.castView(view, R.id.registration_first_name_error_1, "field 'firstNameError1'");
    // The fragment's field is spelled firstnameError2, with a lowercase n, and this line and
    // unbind must use that exact spelling.
    view = finder.findRequiredView(source, R.id.registration_first_name_error_2, "field 'firstnameError2'");
    target.firstnameError2 = (LinearLayout) finder.castView(view, R.id.registration_first_name_error_2, "field 'firstnameError2'");
    view = finder.findRequiredView(source, R.id.registration_first_name_input, "field 'firstNameET'");
    target.firstNameET = (EditText) finder.castView(view, R.id.registration_first_name_input, "field 'firstNameET'");
    view = finder.findRequiredView(source, R.id.registration_last_name_label, "field 'lastNameLabelTV'");
    target.lastNameLabelTV = (TextView) finder.castView(view, R.id.registration_last_name_label, "field 'lastNameLabelTV'");
    view = finder.findRequiredView(source, R.id.registration_last_name_error, "field 'lastNameErrorTV'");
    target.lastNameErrorTV = (TextView) finder.castView(view, R.id.registration_last_name_error, "field 'lastNameErrorTV'");
    view = finder.findRequiredView(source, R.id.registration_last_name_error_1, "field 'lastNameError1'");
    target.lastNameError1 = (RelativeLayout) finder.castView(view, R.id.registration_last_name_error_1, "field 'lastNameError1'");
    view = finder.findRequiredView(source, R.id.registration_last_name_error_2, "field 'lastNameError2'");
    target.lastNameError2 = (LinearLayout) finder.castView(view, R.id.registration_last_name_error_2, "field 'lastNameError2'");
    view = finder.findRequiredView(source, R.id.registration_last_name_input, "field 'lastNameET'");
    target.lastNameET = (EditText) finder.castView(view, R.id.registration_last_name_input, "field 'lastNameET'");
    view = finder.findRequiredView(source, R.id.registration_email_label, "field 'emailLabelTV'");
    target.emailLabelTV = (TextView) finder.castView(view, R.id.registration_email_label, "field 'emailLabelTV'");
    view = finder.findRequiredView(source, R.id.registration_email_error, "field 'emailErrorTV'");
    target.emailErrorTV = (TextView) finder.castView(view, R.id.registration_email_error, "field 'emailErrorTV'");
    view = finder.findRequiredView(source, R.id.registration_email_error_1, "field 'emailError1'");
    target.emailError1 = (RelativeLayout) finder.castView(view, R.id.registration_email_error_1, "field 'emailError1'");
    view = finder.findRequiredView(source, R.id.registration_email_error_2, "field 'emailError2'");
    target.emailError2 = (LinearLayout) finder.castView(view, R.id.registration_email_error_2, "field 'emailError2'");
    view = finder.findRequiredView(source, R.id.registration_email_input, "field 'emailET'");
    target.emailET = (EditText) finder.castView(view, R.id.registration_email_input, "field 'emailET'");
    view = finder.findRequiredView(source, R.id.registration_password_label, "field 'passwordLabelTV'");
    target.passwordLabelTV = (TextView) finder.castView(view, R.id.registration_password_label, "field 'passwordLabelTV'");
    // The description names both the field and the handler because this one view fills
    // passwordVisibilityIV and also triggers onPasswordVisibilityClick; the cast below only needs
    // the field part.
    view = finder.findRequiredView(source, R.id.registration_password_visibility, "field 'passwordVisibilityIV' and method 'onPasswordVisibilityClick'");
    target.passwordVisibilityIV = (ImageView) finder.castView(view, R.id.registration_password_visibility, "field 'passwordVisibilityIV'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs the handler once instead of flipping the visibility back
    // at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onPasswordVisibilityClick();
        }
      });
    view = finder.findRequiredView(source, R.id.registration_password_error, "field 'passwordErrorTV'");
    target.passwordErrorTV = (TextView) finder.castView(view, R.id.registration_password_error, "field 'passwordErrorTV'");
    view = finder.findRequiredView(source, R.id.registration_password_error_1, "field 'passwordError1'");
    target.passwordError1 = (RelativeLayout) finder.castView(view, R.id.registration_password_error_1, "field 'passwordError1'");
    view = finder.findRequiredView(source, R.id.registration_password_error_2, "field 'passwordError2'");
    target.passwordError2 = (LinearLayout) finder.castView(view, R.id.registration_password_error_2, "field 'passwordError2'");
    view = finder.findRequiredView(source, R.id.registration_password_input, "field 'passwordET'");
    target.passwordET = (EditText) finder.castView(view, R.id.registration_password_input, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.registration_password_strength, "field 'passwordStrengthTV'");
    target.passwordStrengthTV = (TextView) finder.castView(view, R.id.registration_password_strength, "field 'passwordStrengthTV'");
    view = finder.findRequiredView(source, R.id.registration_term_privacy_error, "field 'termPrivacyErrorTV'");
    target.termPrivacyErrorTV = (TextView) finder.castView(view, R.id.registration_term_privacy_error, "field 'termPrivacyErrorTV'");
    view = finder.findRequiredView(source, R.id.registration_term_privacy_error_1, "field 'termPrivacyError1'");
    target.termPrivacyError1 = (RelativeLayout) finder.castView(view, R.id.registration_term_privacy_error_1, "field 'termPrivacyError1'");
    view = finder.findRequiredView(source, R.id.registration_term_privacy_error_2, "field 'termPrivacyError2'");
    target.termPrivacyError2 = (LinearLayout) finder.castView(view, R.id.registration_term_privacy_error_2, "field 'termPrivacyError2'");
    view = finder.findRequiredView(source, R.id.registration_term_privacy, "field 'termPrivacyTV'");
    target.termPrivacyTV = (TextView) finder.castView(view, R.id.registration_term_privacy, "field 'termPrivacyTV'");
    // The checkbox image is both a field and the click target for onTermPrivacyClick, which flips
    // the fragment's termPrivacyChecked flag and redraws this same image.
    view = finder.findRequiredView(source, R.id.registration_term_privacy_box, "field 'termPrivacyBoxIV' and method 'onTermPrivacyClick'");
    target.termPrivacyBoxIV = (ImageView) finder.castView(view, R.id.registration_term_privacy_box, "field 'termPrivacyBoxIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onTermPrivacyClick();
        }
      });
    // registration_title_select is looked up only for its click handler and has no field; the
    // picked title is written into titleTV, a separate view bound above.
    view = finder.findRequiredView(source, R.id.registration_title_select, "method 'onTitleSelectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onTitleSelectClick();
        }
      });
    // The password info view likewise has no field; its handler forwards the tap to the fragment's
    // host listener when one is attached.
    view = finder.findRequiredView(source, R.id.registration_password_info, "method 'onPasswordInfoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onPasswordInfoClick();
        }
      });
    // onRegistrationClick saves, validates and may call presenter.register, so debouncing keeps a
    // double tap in the same main-thread turn from running it twice.
    view = finder.findRequiredView(source, R.id.registration_registration, "method 'onRegistrationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onRegistrationClick();
        }
      });
  }

  /**
   * Nulls exactly the 32 fields assigned in bind so the fragment no longer holds views of a
   * discarded layout. Click listeners stay on those views, and the three handler-only views have
   * nothing to clear here.
   */
  @Override
  public void unbind(T target) {
    target.titleLabelTV = null;
    target.titleErrorTV = null;
    target.titleError1 = null;
    target.titleError2 = null;
    target.titleTV = null;
    target.firstNameLabelTV = null;
    target.firstNameErrorTV = null;
    target.firstNameError1 = null;
    target.firstnameError2 = null;
    target.firstNameET = null;
    target.lastNameLabelTV = null;
    target.lastNameErrorTV = null;
    target.lastNameError1 = null;
    target.lastNameError2 = null;
    target.lastNameET = null;
    target.emailLabelTV = null;
    target.emailErrorTV = null;
    target.emailError1 = null;
    target.emailError2 = null;
    target.emailET = null;
    target.passwordLabelTV = null;
    target.passwordVisibilityIV = null;
    target.passwordErrorTV = null;
    target.passwordError1 = null;
    target.passwordError2 = null;
    target.passwordET = null;
    target.passwordStrengthTV = null;
    target.termPrivacyErrorTV = null;
    target.termPrivacyError1 = null;
    target.termPrivacyError2 = null;
    target.termPrivacyTV = null;
    target.termPrivacyBoxIV = null;
  }
}
