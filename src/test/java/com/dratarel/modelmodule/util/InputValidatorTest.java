/*
 * Checks the static field rules of InputValidator and RegistrationValidator, along with the
 * password strength rating. InputValidator reports errors as InvalidInputs keyed by a FormField
 * name. RegistrationValidator returns items named by their registration field, each carrying a
 * ValidationViolation. ratePasswordStrength reports through a callback, and the test records which
 * callback fired.
 */
package com.dratarel.modelmodule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.dratarel.modelmodule.state2.FormField;
import com.dratarel.modelmodule.state2.RegistrationField;
import com.dratarel.wsmodule.models.InvalidInputError;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.Title;
import com.dratarel.wsmodule.models.mobilepaymentservice.InvalidRegistrationItems;
import com.dratarel.wsmodule.models.mobilepaymentservice.ValidationViolation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Input rules the registration form rests on. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void registrationFieldsReportTheFirstBrokenRuleUnderTheirKey() {
        // Each case breaks one rule: an empty first name is EMPTY, one letter is SHORT, and a
        // digit in the last name is INVALID.
        assertError(InputValidator.validateFirstName(""), FormField.FIRST_NAME, InvalidInputError.EMPTY);
        assertError(InputValidator.validateFirstName("A"), FormField.FIRST_NAME, InvalidInputError.SHORT);
        assertError(InputValidator.validateLastName("M4yer"), FormField.LAST_NAME, InvalidInputError.INVALID);
        // "a@b" counts as too short before its form is judged, while "anna.example" is long enough
        // but has no '@' and so is INVALID.
        assertError(InputValidator.validateEmail("a@b"), FormField.EMAIL, InvalidInputError.SHORT);
        assertError(InputValidator.validateEmail("anna.example"), FormField.EMAIL, InvalidInputError.INVALID);
        // Eight lowercase letters fail as INVALID, while "abcdefG1", which adds an uppercase
        // letter and a digit, passes.
        assertError(InputValidator.validatePassword("abcdefgh"), FormField.PASSWORD, InvalidInputError.INVALID);
        assertError(InputValidator.validateTitle(null), FormField.TITLE, InvalidInputError.EMPTY);
        assertTrue(InputValidator.validateEmail("anna@example.de").isEmpty());
        assertTrue(InputValidator.validatePassword("abcdefG1").isEmpty());
        // validateTitle returns null for a valid title rather than an empty list.
        assertNull(InputValidator.validateTitle(Title.WOMAN));

        // Street errors are named "user.street"; "Weg" is reported as SHORT.
        InvalidRegistrationItems street = RegistrationValidator.validateStreet("Weg");
        assertEquals("user.street", street.get(0).getName());
        assertEquals(ValidationViolation.SHORT, street.get(0).getViolation());
        // A six-digit postal code is reported as LONG.
        assertEquals(ValidationViolation.LONG, RegistrationValidator.validatePostalCode("123456").get(0).getViolation());
        assertTrue(RegistrationValidator.validateTelephone("+4915112345").isEmpty());
        // An empty bank account identifier is reported under the name of
        // RegistrationField.BANK_ACCOUND_IDENTIFIER.
        assertEquals(RegistrationField.BANK_ACCOUND_IDENTIFIER.toString(),
                RegistrationValidator.validateBankAccountIdentifier("").get(0).getName());
    }

    @Test
    public void passwordStrengthNamesOneRating() {
        // Each rating appends one word and a space, so the final string shows exactly one rating
        // per call and in call order.
        StringBuilder ratings = new StringBuilder();
        InputValidator.PasswordStrengthCallback callback = new InputValidator.PasswordStrengthCallback() {
            @Override public void onTooShort() { ratings.append("short "); }
            @Override public void onMissingCharacterVariety() { ratings.append("variety "); }
            @Override public void onWeak() { ratings.append("weak "); }
            @Override public void onMedium() { ratings.append("medium "); }
            @Override public void onStrong() { ratings.append("strong "); }
        };
        // "abc" is too short, and "abcdefgh" is long enough but has no variety.
        InputValidator.ratePasswordStrength("Anna", "abc", callback);
        InputValidator.ratePasswordStrength("Anna", "abcdefgh", callback);
        // When the first argument equals the password, even "Abcdefg1" rates only weak.
        InputValidator.ratePasswordStrength("Abcdefg1", "Abcdefg1", callback);
        assertEquals("short variety weak ", ratings.toString());
    }

    /**
     * Requires exactly one error, so a validator that reports a second broken rule fails the
     * assertion.
     */
    private static void assertError(InvalidInputs errors, FormField field, InvalidInputError type) {
        assertEquals(1, errors.size());
        assertEquals(field.toString(), errors.get(0).getKey());
        assertEquals(type, errors.get(0).getType());
    }
}
