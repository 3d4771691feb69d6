package com.dratarel.modelmodule.state2;

/**
 * Registration fields that RegistrationValidator reports. toString gives the field key, the same
 * key FormField gives for that field.
 */
public enum RegistrationField {

    TITLE(FormField.TITLE),
    FIRST_NAME(FormField.FIRST_NAME),
    LAST_NAME(FormField.LAST_NAME),
    STREET(FormField.STREET),
    STREET_NUMBER(FormField.STREET_NUMBER),
    PLZ(FormField.PLZ),
    CITY(FormField.CITY),
    BIRTHDAY(FormField.BIRTHDAY),
    TELEPHONE(FormField.TELEPHONE),
    BANK_ACCOUND_IDENTIFIER("payment.bankAccountIdentifier"),
    PAYMENT_PRIVACY_TERMS(FormField.PAYMENT_PRIVACY_TERMS),
    PAYMENT_SEPA_TERMS(FormField.PAYMENT_SEPA_TERMS);

    private final String key;

    RegistrationField(FormField field) {
        this(field.toString());
    }

    RegistrationField(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
