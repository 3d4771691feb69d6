/*
 * Static checks for address, registration and payment form input, plus a password strength rater
 * and a German IBAN checker. Each validate method builds a fresh InvalidInputs and adds at most
 * one InvalidInput. That entry is keyed by the FormField name and tagged with the error type of
 * the first rule the value breaks, so an empty result means the value passed. validateTitle is the
 * exception: it returns null when the title is valid. ratePasswordStrength and checkIban report
 * through callbacks instead of return values and call exactly one callback method per call. No
 * shown method changes shared state, so the checks can be called in any order.
 */
package com.dratarel.modelmodule.util;

import android.os.ParcelFormatException;
import android.support.annotation.NonNull;

import com.dratarel.wsmodule.core.Log;
import com.dratarel.wsmodule.models.InvalidInput;
import com.dratarel.wsmodule.models.InvalidInputError;
import com.dratarel.wsmodule.models.InvalidInputs;
import com.dratarel.wsmodule.models.Title;
import com.dratarel.modelmodule.state2.FormField;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * All members are static, so callers use the class name directly; the only field is the letter
 * table read by expandCountryCode.
 */
public class InputValidator {

    /**
     * Lowercase alphabet used as a lookup table: a letter's index plus 10 gives its IBAN digit
     * value, so 'd' gives 13 and 'e' gives 14.
     */
    private static String alpha = "abcdefghijklmnopqrstuvwxyz";

    // <editor-fold desc="ADDRESS">

    public static InvalidInputs validateStreet(String street) {
        // A new collection per call, so results for different fields never share entries; it stays
        // empty when the street passes.
        InvalidInputs iex = new InvalidInputs();

        // Checks run in order and stop at the first failure: a blank value is EMPTY, otherwise
        // fewer than five characters is SHORT. For example "Ring" (4) is SHORT and "Ringe" passes;
        // there is no upper limit or content check.
        if (!StringUtils.hasText(street)) {
            //street is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.STREET.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (street.length() < 5) {
            //too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.STREET.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateCity(String city) {
        InvalidInputs iex = new InvalidInputs();

        // Only presence is checked; any non-blank city passes.
        if (!StringUtils.hasText(city)) {
            //city is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.CITY.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateStreetNumber(String streetNr) {
        InvalidInputs iex = new InvalidInputs();

        // Blank gives EMPTY and more than five characters gives LONG; there is no lower bound or
        // digit check, so "12a" and "x" both pass.
        if (!StringUtils.hasText(streetNr)) {
            //street number is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.STREET_NUMBER.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (streetNr.length() > 5) {
            //street number is too long
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.STREET_NUMBER.toString());
            invalidInput.setType(InvalidInputError.LONG);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePostalCode(String plz) {
        InvalidInputs iex = new InvalidInputs();

        // Exactly five characters are required: under five is SHORT and over five is LONG. Content
        // is not checked, so "ABCDE" passes.
        if (!StringUtils.hasText(plz)) {
            //postal code is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PLZ.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (plz.length() > 0 && plz.length() < 5) {
            //postal code is too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PLZ.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (plz.length() > 5) {
            //postal code is too long
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PLZ.toString());
            invalidInput.setType(InvalidInputError.LONG);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateNationality(String nationality) {
        InvalidInputs iex = new InvalidInputs();

        // Only presence is checked; the value is not matched against any list.
        if (!StringUtils.hasText(nationality)) {
            //nationality is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.NATIONALITY.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateBirthday(Date birthday) {
        InvalidInputs iex = new InvalidInputs();

        // A missing date is reported as INVALID, not EMPTY.
        if (birthday == null) {
            //birthday is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.BIRTHDAY.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        } else {
            // Adds 18 years to the birthday, keeping its time of day, and accepts only if the
            // current moment is strictly later; a birthday in the future always fails.
            Calendar eighteenLater = Calendar.getInstance();
            eighteenLater.setTime(birthday);
            eighteenLater.add(Calendar.YEAR, 18);

            if(!Calendar.getInstance().after(eighteenLater)) {
                //not adult

                InvalidInput invalidInput = new InvalidInput();
                invalidInput.setKey(FormField.BIRTHDAY.toString());
                invalidInput.setType(InvalidInputError.INVALID);
                iex.add(invalidInput);
            }
        }
        return iex;
    }

    public static InvalidInputs validateGermanMobile(String germanMobilePhoneNumber) {
        InvalidInputs iex = new InvalidInputs();

        // Rules apply in order: blank is EMPTY, under seven characters is SHORT, otherwise the
        // number must start with the literal "+491". A national form such as "0151..." is INVALID,
        // and "+4915" is SHORT despite its prefix.
        if (!StringUtils.hasText(germanMobilePhoneNumber)) {
            //number is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.TELEPHONE.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (germanMobilePhoneNumber.length() < 7) {
            //number is too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.TELEPHONE.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (!germanMobilePhoneNumber.startsWith("+491")) {
            //does not start with +491
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.TELEPHONE.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateInternationalPhone(String phoneNumber) {
        InvalidInputs iex = new InvalidInputs();

        // Only the leading "+" is checked; digits, length and spacing are not, so "+ab" passes.
        if (!StringUtils.hasText(phoneNumber)) {
            //phone number is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.TELEPHONE.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (!phoneNumber.startsWith("+")) {
            //does not start with +
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.TELEPHONE.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    // </editor-fold>

    // <editor-fold desc="REGISTRATION">

    public static InvalidInputs validateTitle(Title title) {
        //will be an error if the title is empty or not any of the proper values
        if (title == Title.MAN || title == Title.WOMAN)
            return null;

        // Reached for null or any Title other than MAN or WOMAN, and every such case is reported
        // as EMPTY. Callers must handle the null returned on success, which differs from the empty
        // InvalidInputs the other validators return.
        InvalidInputs iex = new InvalidInputs();
        InvalidInput invalidInput = new InvalidInput();
        invalidInput.setKey(FormField.TITLE.toString());
        invalidInput.setType(InvalidInputError.EMPTY);
        iex.add(invalidInput);
        return iex;
    }

    public static InvalidInputs validateFirstName(String firstName) {
        InvalidInputs iex = new InvalidInputs();

        // Blank is EMPTY, a single character is SHORT, and a digit anywhere makes it INVALID:
        // matches() covers the whole string, so ".*\\d.*" finds a digit at any position, e.g.
        // "Jo3" fails. Other characters such as hyphens or spaces pass.
        if (!StringUtils.hasText(firstName)) {
            //firstName is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.FIRST_NAME.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (firstName.length() < 2) {
            //firstName is too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.FIRST_NAME.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (firstName.matches(".*\\d.*")) {
            //firstName contains digits
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.FIRST_NAME.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateLastName(String lastName) {
        InvalidInputs iex = new InvalidInputs();

        // Same rules and thresholds as validateFirstName, reported under LAST_NAME.
        if (!StringUtils.hasText(lastName)) {
            //lastName is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.LAST_NAME.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (lastName.length() < 2) {
            //lastName is too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.LAST_NAME.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (lastName.matches(".*\\d.*")) {
            //lastName contains digits
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.LAST_NAME.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateEmail(String email) {
        InvalidInputs iex = new InvalidInputs();

        // Only rough shape is checked: at least six characters and both "@" and "." somewhere, in
        // any order. So "a.bc@d" passes while "abc@de" is INVALID.
        if (!StringUtils.hasText(email)) {
            //email is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.EMAIL.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (email.length() < 6) {
            //email is too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.EMAIL.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (!email.contains("@") || !email.contains(".")) {
            //email does not contain @ or .
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.EMAIL.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePassword(String password) {
        InvalidInputs iex = new InvalidInputs();

        // Blank is EMPTY, under eight characters is SHORT, then hasRequiredCharacterVariety must
        // hold. ratePasswordStrength applies the same two gates, so a password that passes here
        // never gets onTooShort or onMissingCharacterVariety there.
        if (!StringUtils.hasText(password)) {
            //password is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PASSWORD.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (password.length() < 8) {
            //password too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PASSWORD.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (!hasRequiredCharacterVariety(password)) {
            //does not have enough character variety
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PASSWORD.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePersonalQuestion(String personalQuestion) {
        InvalidInputs iex = new InvalidInputs();

        // Only presence is checked.
        if (!StringUtils.hasText(personalQuestion)) {
            //personal question is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PERSONAL_QUESTION.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePersonalAnswer(String personalAnswer) {
        InvalidInputs iex = new InvalidInputs();

        // Only presence is checked; the answer is not compared with the question.
        if (!StringUtils.hasText(personalAnswer)) {
            //personal answer is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PERSONAL_ANSWER.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateCaptcha(String captcha) {
        InvalidInputs iex = new InvalidInputs();

        // Only presence is checked here; whether the captcha text is correct is not decided by
        // this method.
        if (!StringUtils.hasText(captcha)) {
            //captcha is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.CAPTCHA.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePrivacyTerms(boolean privacyTerms) {
        InvalidInputs iex = new InvalidInputs();

        // An unchecked box uses the EMPTY error type, like a missing field.
        if (!privacyTerms) {
            //privacy terms not marked
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PRIVACY_TERMS.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateUserPin(String userPin, String userPinRepeat, Date birthday) {
        //check to see if birthday is easy
        boolean easyDate = false;

        // These birthday-derived PINs are computed before the other checks but only take effect in
        // the last branch, after the length and repeat checks pass. They are the birthday
        // formatted through ShopUtils.formatDate with the patterns ddMM, MMdd and yyyy. A null
        // birthday or PIN leaves easyDate false.
        if (birthday != null && userPin != null) {
            String ddMM = ShopUtils.formatDate(birthday, "ddMM");
            String MMdd = ShopUtils.formatDate(birthday, "MMdd");
            String yyyy = ShopUtils.formatDate(birthday, "yyyy");

            if (userPin.equals(ddMM) || userPin.equals(MMdd) || userPin.equals(yyyy)) {
                easyDate = true;
            }
        }
        InvalidInputs iex = new InvalidInputs();

        // Only the first failing rule is reported, in this order: blank, longer than four, shorter
        // than four, mismatch with the repeat, then easy. A mismatch is keyed on USER_PIN_REPEAT
        // rather than USER_PIN. The easy check is reached only with exactly four characters, which
        // isRepeatingOrSequentialPin needs. No rule requires the PIN to be digits.
        if (!StringUtils.hasText(userPin)) {
            //userPin is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.USER_PIN.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if (userPin.length() > 4) {
            //userPin too long
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.USER_PIN.toString());
            invalidInput.setType(InvalidInputError.LONG);
            iex.add(invalidInput);
        } else if (userPin.length() < 4) {
            //userPin too short
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.USER_PIN.toString());
            invalidInput.setType(InvalidInputError.SHORT);
            iex.add(invalidInput);
        } else if (!StringUtils.equalsSafe(userPin, userPinRepeat)) {
            //must be equal to user pin 2
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.USER_PIN_REPEAT.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        } else if (isRepeatingOrSequentialPin(userPin) || easyDate) {
            //pin is repeating, sequential or derived from the birthday
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.USER_PIN.toString());
            invalidInput.setType(InvalidInputError.EASY);
            iex.add(invalidInput);
        }
        return iex;
    }

    // </editor-fold>

    // <editor-fold desc="PAYMENT">

    public static InvalidInputs validateAccountNumber(String accountNumber) {
        InvalidInputs iex = new InvalidInputs();

        // Only presence is checked; length and digits are not.
        if (!StringUtils.hasText(accountNumber)) {
            //accountNumber is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.ACCOUNT_NUMBER.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validateBankNumber(String bankNumber) {
        InvalidInputs iex = new InvalidInputs();

        // Blank is EMPTY. Fewer than eight characters is INVALID rather than SHORT, and longer
        // values or non-digits pass.
        if (!StringUtils.hasText(bankNumber)) {
            //bankNumber is empty
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.BANK_NUMBER.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        } else if(bankNumber.length() < 8) {
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.BANK_NUMBER.toString());
            invalidInput.setType(InvalidInputError.INVALID);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePaymentPrivacyTerms(boolean privacyTerms) {
        InvalidInputs iex = new InvalidInputs();

        // An unchecked box uses the EMPTY error type, under the payment-specific field key.
        if (!privacyTerms) {
            //privacy terms not marked
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PAYMENT_PRIVACY_TERMS.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }

    public static InvalidInputs validatePaymentSepaTerms(boolean sepaTerms) {
        InvalidInputs iex = new InvalidInputs();

        // Same pattern as the privacy box, keyed on PAYMENT_SEPA_TERMS.
        if (!sepaTerms) {
            //sepa terms not marked
            InvalidInput invalidInput = new InvalidInput();
            invalidInput.setKey(FormField.PAYMENT_SEPA_TERMS.toString());
            invalidInput.setType(InvalidInputError.EMPTY);
            iex.add(invalidInput);
        }
        return iex;
    }
    // </editor-fold>

    //helpers
    private static boolean hasRequiredCharacterVariety(String pw) {
        // Each pattern must match the whole password and begins with a fixed class. So this holds
        // when the first character is a lowercase letter, uppercase letter, digit or listed
        // symbol, and some later character comes from another of those four groups. "aaaaaaa1"
        // passes through the lowercase/digit pattern, while ".abcdEFG" fails because no pattern
        // accepts a leading '.'. The symbol class also matches a comma, since the commas between
        // its symbols are part of the class.
        return Pattern.compile("([a-z].*[A-Z].*)|([A-Z].*[a-z].*)").matcher(pw).matches()
                || Pattern.compile("([A-Z].*[a-z].*)|([a-z].*[A-Z].*)").matcher(pw).matches()
                || Pattern.compile("([a-z].*[0-9].*)|([0-9].*[a-z].*)").matcher(pw).matches()
                || Pattern.compile("(([A-Z].*[0-9].*)|([0-9].*[A-Z].*))").matcher(pw).matches()
                || Pattern.compile("([a-z].*[!,@,#,$,%,^,&,*,?,_,~].*)|([!,@,#,$,%,^,&,*,?,_,~].*[a-z].*)").matcher(pw).matches()
                || Pattern.compile("([A-Z].*[!,@,#,$,%,^,&,*,?,_,~].*)|([!,@,#,$,%,^,&,*,?,_,~].*[A-Z].*)").matcher(pw).matches()
                || Pattern.compile("([0-9].*[!,@,#,$,%,^,&,*,?,_,~].*)|([!,@,#,$,%,^,&,*,?,_,~].*[0-9].*)").matcher(pw).matches();
    }

    /**
     * Reads only the first four characters, so input shorter than four throws
     * StringIndexOutOfBoundsException; validateUserPin calls it only with exactly four. Any of the
     * four flag tests returning true short-circuits before the distinct-character count.
     */
    public static boolean isRepeatingOrSequentialPin(String pin) {

        boolean tripleDigits = false;
        boolean separateDigits = false;
        boolean tripleDecremental = false;
        boolean tripleIncremental = false;

        // Four equal characters, e.g. "7777".
        if (pin.charAt(0) == pin.charAt(1)
                && pin.charAt(1) == pin.charAt(2)
                && pin.charAt(2) == pin.charAt(3)) {
            tripleDigits = true;
        }

        // A leading pair and a trailing pair, such as "1155"; "7777" also matches here.
        if (pin.charAt(0) == pin.charAt(1)
                && pin.charAt(2) == pin.charAt(3)) {
            separateDigits = true;
        }

        // Comparisons are on char code points, so ascending means each character is one above the
        // previous: "3456" counts, and so does "abcd".
        if (pin.charAt(0) == pin.charAt(1) - 1
                && pin.charAt(1) == pin.charAt(2) - 1
                && pin.charAt(2) == pin.charAt(3) - 1) {
            tripleIncremental = true;
        }

        // Descending by one, e.g. "8765". "1098" does not count: '1' to '0' is one down, but '0'
        // to '9' is not.
        if (pin.charAt(0) - 1 == pin.charAt(1)
                && pin.charAt(1) - 1 == pin.charAt(2)
                && pin.charAt(2) - 1 == pin.charAt(3)) {
            tripleDecremental = true;
        }

        if (tripleDigits || separateDigits || tripleDecremental || tripleIncremental) {
            return true;
        }

        // Counts distinct characters among the four. Three or four distinct, as in "1123", returns
        // false, while two, as in "1212" or "1221", returns true.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            if (!list.contains(pin.charAt(i) + "")) {
                list.add(pin.charAt(i) + "");
            }
        }

        if (list.size() > 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Calls exactly one callback method. password must be non-null, and firstName is dereferenced
     * once the first two gates pass. A password equal to the first name, compared
     * case-sensitively, is weak regardless of score.
     */
    public static void ratePasswordStrength(String firstName, String password, PasswordStrengthCallback callback) {
        if (password.length() < 8) {
            //password too short
            callback.onTooShort();
        } else if (!hasRequiredCharacterVariety(password)) {
            callback.onMissingCharacterVariety();
        } else if (firstName.equals(password)) {

            // When the password equals the first name, the result is weak without any scoring.
            callback.onWeak();
        } else {
            //The complexity score is composed of:
            //1) 4 times the amount of characters in the password
            //2) minus 1 for each character dropped as part of a repeated group of one, two, three or four characters
            //3) plus 5 for each of the digit and symbol patterns
            //4) plus 10 for both lower and upper case letters
            //5) plus 15 for each pair of letters, digits and symbols that both occur
            //6) minus 10 if the password consists only of letters or only of digits
            int lcaPassword = 0;    //: length Complexity Add
            int rccPassword = 0;    //: repeat Character Complexity Add
            int rgfPassword = 0;    //: repeat group of two characters
            int rggPassword = 0;    //: repeat group of three characters
            int rgtPassword = 0;    //: repeat group of four characters
            int lowercasePassword = 0;
            int uppercasePassword = 0;

            // Worked example for "Abcdefg1". Eight characters give 32 and there are no repeats.
            // The digit, symbol and mixed-case whole-string patterns all fail, and letters plus
            // digits add 15. That totals 47, which is medium.
            lcaPassword = password.length() * 4;
            // Each term is the shortened length minus the original, so it is zero or negative:
            // "aaab" with block size 1 shrinks to "ab" and adds -2.
            rccPassword = removeRepeatedBlocks(1, password).length() - password.length();
            rgfPassword = removeRepeatedBlocks(2, password).length() - password.length();
            rggPassword = removeRepeatedBlocks(3, password).length() - password.length();
            rgtPassword = removeRepeatedBlocks(4, password).length() - password.length();

            rccPassword *= 1;
            rgfPassword *= 1;
            rggPassword *= 1;
            rgtPassword *= 1;

            // matches() must cover the whole password, so this adds 5 only when there are three
            // digits and the password ends in a digit: "ab1c2d3" scores, "a1b2c3d" does not.
            Pattern matchExp = Pattern.compile("(.*[0-9].*[0-9].*[0-9])");
            if (matchExp.matcher(password).matches()) {
                lowercasePassword += 5;
            }

            // Likewise needs two listed symbols, with the last character being a symbol.
            matchExp = Pattern.compile("(.*[!,@,#,$,%,^,&,*,?,_,~].*[!,@,#,$,%,^,&,*,?,_,~])");
            if (matchExp.matcher(password).matches()) {
                lowercasePassword += 5;
            }

            // Needs letters of opposite case at the two ends of the password, e.g. "abcdefgH" or
            // "Abcdefgh"; "Abcdefg1" gets nothing here.
            matchExp = Pattern.compile("([a-z].*[A-Z])|([A-Z].*[a-z])");
            if (matchExp.matcher(password).matches()) {
                uppercasePassword += 10;
            }

            matchExp = Pattern.compile("([a-zA-Z])");
            Pattern matchExp2 = Pattern.compile("([0-9])");
            // find() searches anywhere, so these three pair bonuses depend only on which groups
            // occur, not on position; all three together add 45.
            if (matchExp.matcher(password).find() && matchExp2.matcher(password).find()) {
                uppercasePassword += 15;
            }
            matchExp = Pattern.compile("([!,@,#,$,%,^,&,*,?,_,~])");
            matchExp2 = Pattern.compile("([0-9])");
            if (matchExp.matcher(password).find() && matchExp2.matcher(password).find()) {
                uppercasePassword += 15;
            }
            matchExp = Pattern.compile("([!,@,#,$,%,^,&,*,?,_,~])");
            matchExp2 = Pattern.compile("([a-zA-Z])");
            if (matchExp.matcher(password).find() && matchExp2.matcher(password).find()) {
                uppercasePassword += 15;
            }

            // calculate the sum of all different groups of characters
            int totalCharsPassword = 0;
            totalCharsPassword = lcaPassword + rccPassword + rgfPassword
                    + rggPassword + rgtPassword
                    + lowercasePassword + uppercasePassword + 0;

            matchExp = Pattern.compile("^\\w+$");
            matchExp2 = Pattern.compile("[0-9]+");
            matchExp.matcher(password);
            // Subtracts 10 when every character is a letter by Character.isLetter, non-ASCII
            // letters included, or every character is an ASCII digit.
            if (isAllLetters(password) || matchExp2.matcher(password).matches()) {
                totalCharsPassword -= 10;
            }

            // Bands: below 34 is weak, 34 to 67 is medium, and 68 and above is strong.
            if (totalCharsPassword < 34) {
                callback.onWeak();
            } else if (totalCharsPassword < 68) {
                callback.onMedium();
            } else {
                callback.onStrong();
            }
        }
    }

    /**
     * Exactly one of these is invoked per ratePasswordStrength call, synchronously on the calling
     * thread.
     */
    public interface PasswordStrengthCallback {
        public void onTooShort();
        public void onMissingCharacterVariety();
        public void onWeak();
        public void onMedium();
        public void onStrong();
    }


    /**
     * Returns true for an empty string, since the loop never finds a non-letter.
     */
    private static boolean isAllLetters(String string) {
        for (char c : string.toCharArray()) {
            if (!Character.isLetter(c)) {
                return false;
            }
        }
        return true;
    }

    //removes each group of "pLen" characters that is directly followed by the same group
    private static String removeRepeatedBlocks(int pLen, String str) {
        String res = "";

        // Walks left to right and keeps character i unless the pLen characters starting at i equal
        // the next pLen; a repeated block is skipped whole. For pLen 2, "abab" becomes "ab": at 0,
        // "ab" equals the next "ab" and is skipped, then the last two lack a following block and
        // are kept.
        for (int i = 0; i < str.length(); i++) {
            Log.i("RegistrationValidator", "i=" + i + " str.length=" + str.length());
            int j;
            //flag indicating whether the group starting at i is repeated
            boolean repeated = true;
            // Stops early when the following block would run past the end, leaving j below pLen.
            for (j = 0; j < pLen && (j + i + pLen) < str.length(); j++) {
                Log.i("RegistrationValidator", "j=" + j + " - pLen=" + pLen
                        + " - (j+i+pLen)= " + (j + i + pLen) + " str.length=" + str.length());
                if (repeated) {
                    repeated = (str.charAt(i + j) == str.charAt(j + i + pLen));
                } else {
                    repeated = false;
                }

            }
            Log.i("RegistrationValidator", "repeated = " + repeated);

            // A block with no full copy after it is never counted as repeated, so the final
            // characters are kept whenever the walk reaches them.
            if (j < pLen) {
                Log.i("RegistrationValidator", " j < pLen");
                repeated = false;
                Log.i("RegistrationValidator", "repeated = " + repeated);
            }

            if (repeated) {
                // Moves to the last character of the skipped block. The loop's i++ then lands on
                // the second copy, which is itself compared with what follows, so "aaa" with pLen
                // 1 shrinks to "a".
                i += (pLen - 1);
                Log.i("RegistrationValidator", "i = " + i);
            } else {
                res = res.concat(str.charAt(i) + "");
                Log.i("RegistrationValidator", "res.length = " + res.length());
            }
        }
        Log.i("checkRepetition", "repeated String length = " + res.length());

        return res;
    }

    /**
     * Only spaces are removed, so grouped input like "DE12 3456 ..." is accepted. The result must
     * then be exactly 22 characters and start with uppercase "DE", both checked before the
     * checksum. A null IBAN is reported as too short.
     */
    public static void checkIban(String iban, @NonNull IbanCallback callback) {
        if (iban != null) {
            iban = iban.replace(" ", "");
        }
        if (iban == null || iban.length() < 22) {
            callback.onTooShort();
            // missing or too short
        } else if (iban.length() > 22) {
            //too long
            callback.onTooLong();
        } else if (!iban.substring(0, 2).equals("DE")) {
            //length is fine, but not a german iban
            callback.onInvalid();
        } else if (!isIbanChecksumValid(iban)) {
            //check sum failure
            callback.onInvalid();
        } else {
            //valid iban
            callback.onValid();
        }
    }

    private static boolean isIbanChecksumValid(String iban) {
        //check sum validation
        boolean checksumValid = false;

        // The two digits after the country code are compared with 98 minus the mod-97 remainder of
        // the rearranged number. That number is the remaining 18 characters, then the country code
        // as digits ("DE" becomes "1314"), then "00". For example, a remainder of 9 expects check
        // digits 89.
        String checkDigitsStr = iban.substring(2, 4);
        // Letters in the check digits or the account part make BigInteger throw
        // NumberFormatException; the result then stays false, so checkIban reports onInvalid.
        try {
            BigInteger checkDigits = new BigInteger(checkDigitsStr);
            String reOrderedIban = iban.substring(4) + expandCountryCode(iban) + "00";
            BigInteger checksum = new BigInteger(reOrderedIban).mod(BigInteger.valueOf(97));
            BigInteger identifiedCheckDigits = BigInteger.valueOf(98).subtract(checksum);
            if (identifiedCheckDigits.equals(checkDigits)) {
                checksumValid = true;
            }

        } catch (ParcelFormatException pe) {
            pe.printStackTrace();
        } catch (NumberFormatException pe) {
            pe.printStackTrace();
        }
        return checksumValid;
    }

    private static String expandCountryCode(String iban) {
        String countryNumberExp = "";
        String countryCode = iban.substring(0, 2);
        // Each letter becomes its position in alpha plus 10, case-insensitively, written as two
        // digits: 'D' is 13 and 'E' is 14.
        for (int i = 0; i < countryCode.length(); i++) {
            String charAt = String.valueOf(countryCode.charAt(i));
            countryNumberExp = countryNumberExp + String.valueOf(alpha.indexOf(charAt.toLowerCase()) + 10);
        }
        return countryNumberExp;
    }

    /**
     * checkIban calls exactly one of these methods per call, synchronously; the callback must not
     * be null.
     */
    public interface IbanCallback {
        public void onInvalid();
        public void onTooShort();
        public void onTooLong();
        public void onValid();
    }

}
