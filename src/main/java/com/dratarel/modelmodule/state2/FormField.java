/*
 * Names the registration and payment form fields. Each field carries a dotted key that toString
 * returns and an index running from 0 to 21 in declaration order. Because toString is overridden,
 * printing or concatenating a field yields its key, while name() still gives the constant name.
 */
package com.dratarel.modelmodule.state2;

public enum FormField {

    TITLE("user.title", 0),
    FIRST_NAME("user.firstName", 1),
    LAST_NAME("user.lastName", 2),
    EMAIL("user.email", 3),
    PASSWORD("user.password", 4),
    PRIVACY_TERMS("user.terms", 5),

    STREET("user.street", 6),
    STREET_NUMBER("user.streetnumber", 7),
    PLZ("user.zip", 8),
    CITY("user.city", 9),
    NATIONALITY("user.nationality", 10),
    BIRTHDAY("user.birthday", 11),
    TELEPHONE("user.phoneNumber", 12),

    USER_PIN("payment.userPin", 13),
    USER_PIN_REPEAT("payment.userPin.reenter", 14),
    BANK_NUMBER("payment.bankNumber", 15),
    ACCOUNT_NUMBER("payment.accountNumber", 16),
    PAYMENT_PRIVACY_TERMS("payment.terms", 17),
    PAYMENT_SEPA_TERMS("payment.sepa", 18),

    PERSONAL_QUESTION("personal_question", 19),
    PERSONAL_ANSWER("personal_answer", 20),

    CAPTCHA("capcha", 21);

    private String key;
    private int index;

    FormField(String key, int index) {
        this.key = key;
        this.index = index;
    }

    /**
     * For example, EMAIL prints as "user.email" and CAPTCHA as "capcha".
     */
    @Override
    public String toString() {
        return key;
    }
}
