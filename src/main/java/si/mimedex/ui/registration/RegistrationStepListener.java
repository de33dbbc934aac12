/*
 * Callbacks for each registration step, from name through common info, password and an optional
 * referral code, ending with onRegister; the type extends Serializable.
 */
package si.mimedex.ui.registration;

import android.support.annotation.Nullable;

import java.io.Serializable;

public interface RegistrationStepListener extends Serializable {

    int PROGRESS_STEP = 34;

    void onFillName(String firstName, String lastName, String nickname);

    void onFillCommonInfo(String sex, String phone, String country, long date);

    void onFillPassword(String password, String passwordConfirmation);

    void onFillReferralCode(@Nullable String referralCode);

    void onRegister();
}
