/*
 * Checks registration input one field at a time: each static method takes one raw value and
 * returns a new InvalidRegistrationItems, which is empty when the value passes. A failing check
 * adds an item that pairs the field's RegistrationField name with a ValidationViolation, and
 * checks chained with if/else report only the first failure. The methods share no state and can be
 * called in any order. Emptiness comes from StringUtils.hasText, which counts only null and "" as
 * empty, so a value made of spaces goes on to the length checks.
 */
package com.dratarel.modelmodule.util;

import com.dratarel.modelmodule.state2.RegistrationField;
import com.dratarel.wsmodule.models.mobilepaymentservice.InvalidRegistrationItem;
import com.dratarel.wsmodule.models.mobilepaymentservice.InvalidRegistrationItems;
import com.dratarel.wsmodule.models.mobilepaymentservice.ValidationViolation;

import java.util.Calendar;
import java.util.Date;

public class RegistrationValidator {
    /**
     * A null or empty name gives EMPTY; otherwise fewer than five characters gives SHORT, so
     * "Main" fails and "Mains" passes. There is no upper length limit.
     */
    public static InvalidRegistrationItems validateStreet(
            String aStreetName) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aStreetName)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.STREET.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else if (aStreetName.length() < 5) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.STREET.toString());
            lItem.setViolation(ValidationViolation.SHORT);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * Only emptiness is checked; any non-empty city, even a single space, passes.
     */
    public static InvalidRegistrationItems validateCity(String aCity) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aCity)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.CITY.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * Only an upper bound applies: an empty value gives EMPTY and more than five characters gives
     * LONG, so "12a" and "12345" pass while "123456" fails. Every character counts toward the
     * length, including spaces.
     */
    public static InvalidRegistrationItems validateStreetNumber(String aStreetNumber) {

        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aStreetNumber)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.STREET_NUMBER.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else if (aStreetNumber.length() > 5) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.STREET_NUMBER.toString());
            lItem.setViolation(ValidationViolation.LONG);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * Accepts exactly five characters: 1 to 4 gives SHORT and 6 or more gives LONG. The content is
     * not examined, so any five-character string passes.
     */
    public static InvalidRegistrationItems validatePostalCode(
            String aPostalCode) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aPostalCode)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.PLZ.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else if (aPostalCode.length() > 0 && aPostalCode.length() < 5) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.PLZ.toString());
            lItem.setViolation(ValidationViolation.SHORT);
            lList.add(lItem);
        } else if (aPostalCode.length() > 5) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.PLZ.toString());
            lItem.setViolation(ValidationViolation.LONG);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * Null gives INVALID, and so does anyone under 18. Both cases use the same violation, so
     * callers cannot tell them apart.
     */
    public static InvalidRegistrationItems validateBirthday(Date aBirthday) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (null == aBirthday) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.BIRTHDAY.toString());
            lItem.setViolation(ValidationViolation.INVALID);
            lList.add(lItem);
        } else {
            // Both calendars use the default time zone and locale. lAdult holds the current moment
            // and is only compared against, never modified.
            Calendar lAdult = Calendar.getInstance();
            Calendar lBirthdayCal = Calendar.getInstance();

            lBirthdayCal.setTime(aBirthday);
            // Moving the birthday forward 18 years gives the moment of majority, and the value
            // passes only if now is strictly after it. The time of day stored in the Date counts:
            // a birthday exactly 18 years ago with a later time of day than now still fails. Any
            // future birthday fails as well.
            lBirthdayCal.add(Calendar.YEAR, 18);
            if (!lAdult.after(lBirthdayCal)) {
                InvalidRegistrationItem lItem = new InvalidRegistrationItem();
                lItem.setName(RegistrationField.BIRTHDAY.toString());
                lItem.setViolation(ValidationViolation.INVALID);
                lList.add(lItem);
            }
        }
        return lList;
    }

    /**
     * Three checks run in order: empty gives EMPTY, fewer than seven characters gives SHORT, and
     * anything else that does not begin with the literal prefix "+491" gives INVALID. So "+4915"
     * is reported as SHORT rather than INVALID, and "0123456789" is INVALID. Nothing after the
     * prefix is checked.
     */
    public static InvalidRegistrationItems validateTelephone(String aTelephone) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aTelephone)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.TELEPHONE.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else if (aTelephone.length() < 7) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.TELEPHONE.toString());
            lItem.setViolation(ValidationViolation.SHORT);
            lList.add(lItem);
        }
        else if(!aTelephone.startsWith("+491")){
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.TELEPHONE.toString());
            lItem.setViolation(ValidationViolation.INVALID);
            lList.add(lItem);
        }
        return lList;
    }


    /**
     * Only emptiness is checked; the title is not compared against any fixed set of values.
     */
    public static InvalidRegistrationItems validateTitle(String aTitle) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aTitle)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.TITLE.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * A single character gives SHORT and a name containing a digit gives INVALID, so "A" is SHORT
     * and "Jo3" is INVALID. The length check runs first, so "3" is SHORT.
     */
    public static InvalidRegistrationItems validateFirstName(String aFirstname) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aFirstname)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.FIRST_NAME.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else if (aFirstname.length() < 2) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.FIRST_NAME.toString());
            lItem.setViolation(ValidationViolation.SHORT);
            lList.add(lItem);
        } else if (aFirstname.matches(".*\\d.*")) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.FIRST_NAME.toString());
            lItem.setViolation(ValidationViolation.INVALID);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * Uses the same rules in the same order as validateFirstName, reported under LAST_NAME.
     */
    public static InvalidRegistrationItems validateLastName(String aLastName) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aLastName)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.LAST_NAME.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else if (aLastName.length() < 2) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.LAST_NAME.toString());
            lItem.setViolation(ValidationViolation.SHORT);
            lList.add(lItem);
        } else if (aLastName.matches(".*\\d.*")) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.LAST_NAME.toString());
            lItem.setViolation(ValidationViolation.INVALID);
            lList.add(lItem);
        }
        return lList;
    }

    public static InvalidRegistrationItems validateBankAccountIdentifier(
            String aBankAccountIdentifier) {
        // Declared final so that the anonymous callback below can add to it.
        final InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if (!StringUtils.hasText(aBankAccountIdentifier)) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.BANK_ACCOUND_IDENTIFIER.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        } else {
            // InputValidator.checkIban reports its outcome through the callback. The list is
            // returned as soon as checkIban returns, so only callbacks invoked during that call
            // appear in the result. onValid adds nothing and leaves the list empty, while the
            // other three add SHORT, LONG or INVALID.
            InputValidator.checkIban(aBankAccountIdentifier,
                    new InputValidator.IbanCallback() {
                        @Override
                        public void onValid() {
                            // do nothing
                        }

                        @Override
                        public void onTooShort() {
                            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
                            lItem.setName(RegistrationField.BANK_ACCOUND_IDENTIFIER.toString());
                            lItem.setViolation(ValidationViolation.SHORT);
                            lList.add(lItem);
                        }

                        @Override
                        public void onTooLong() {
                            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
                            lItem.setName(RegistrationField.BANK_ACCOUND_IDENTIFIER.toString());
                            lItem.setViolation(ValidationViolation.LONG);
                            lList.add(lItem);
                        }

                        @Override
                        public void onInvalid() {
                            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
                            lItem.setName(RegistrationField.BANK_ACCOUND_IDENTIFIER.toString());
                            lItem.setViolation(ValidationViolation.INVALID);
                            lList.add(lItem);
                        }
                    });
        }
        return lList;
    }

    /**
     * An unaccepted checkbox is reported as EMPTY rather than INVALID, the same violation a blank
     * required field gets.
     */
    public static InvalidRegistrationItems validatePaymentPrivacyTerms(boolean aPrivacyTermsAccepted) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if(!aPrivacyTermsAccepted) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.PAYMENT_PRIVACY_TERMS.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        }
        return lList;
    }

    /**
     * Same as validatePaymentPrivacyTerms, reported under PAYMENT_SEPA_TERMS.
     */
    public static InvalidRegistrationItems validatePaymentSepaTerms(boolean aSepaTermsAccepted) {
        InvalidRegistrationItems lList = new InvalidRegistrationItems();
        if(!aSepaTermsAccepted) {
            InvalidRegistrationItem lItem = new InvalidRegistrationItem();
            lItem.setName(RegistrationField.PAYMENT_SEPA_TERMS.toString());
            lItem.setViolation(ValidationViolation.EMPTY);
            lList.add(lItem);
        }
        return lList;
    }

}
