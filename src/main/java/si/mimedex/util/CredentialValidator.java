package si.mimedex.util;

import android.support.annotation.Nullable;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Local checks of the sign-in and registration fields, run before anything is sent. A null value
 * is never valid.
 */
public class CredentialValidator {
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 50;
    public static final int NAME_MAX_LENGTH = 50;
    public static final int REFERRAL_CODE_MIN_LENGTH = 4;
    public static final int REFERRAL_CODE_MAX_LENGTH = 16;

    /**
     * Latin letters, digits, '_' and '.', at least 3 characters. The maximum length is checked by
     * the screen against its counter.
     */
    private static final Pattern NICKNAME_PATTERN = Pattern.compile("^[A-Za-z0-9_.]{3,}$");

    /**
     * No whitespace at all, and 6 to 50 characters.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^\\S{" + PASSWORD_MIN_LENGTH + ","
            + PASSWORD_MAX_LENGTH + "}$");

    public static boolean isEmailValid(@Nullable String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isPasswordValid(@Nullable String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * The confirmation must repeat a valid password exactly.
     */
    public static boolean isComfirmPasswordValid(@Nullable String password, @Nullable String confirmPassword) {
        return isPasswordValid(password) && password.equals(confirmPassword);
    }

    /**
     * 1 to 50 characters, not counting leading and trailing spaces.
     */
    public static boolean isNameValid(@Nullable String name) {
        return isLengthInRange(name, 1, NAME_MAX_LENGTH);
    }

    public static boolean isSurnameValid(@Nullable String surname) {
        return isLengthInRange(surname, 1, NAME_MAX_LENGTH);
    }

    public static boolean isNikcnameValid(@Nullable String nickname) {
        return nickname != null && NICKNAME_PATTERN.matcher(nickname).matches();
    }

    public static boolean isReferralCodeValid(@Nullable String referralCode) {
        return isLengthInRange(referralCode, REFERRAL_CODE_MIN_LENGTH, REFERRAL_CODE_MAX_LENGTH);
    }

    private static boolean isLengthInRange(@Nullable String value, int min, int max) {
        if (value == null) {
            return false;
        }
        int length = value.trim().length();
        return length >= min && length <= max;
    }
}
