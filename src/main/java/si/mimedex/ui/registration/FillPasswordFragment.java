/*
 * Collects an email, a password and its confirmation as a registration step, and passes the email
 * and password to the hosting activity once all three pass CredentialValidator. Each field
 * re-validates itself after every edit and shows or clears an error on its TextInputLayout. The
 * Next button runs all three checks together, then either hands the values on through
 * RegistrationStepListener or focuses the first failing field. Pressing Enter moves focus from
 * email to password to confirmation, then scrolls the Next button into view.
 */
package si.mimedex.ui.registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;
import si.mimedex.util.CredentialValidator;
import si.mimedex.util.SoftKeyboardHelper;

public class FillPasswordFragment extends Fragment implements TextView.OnEditorActionListener {
    @BindView(R.id.parent)
    NestedScrollView parent;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.ilEmail)
    TextInputLayout ilEmail;
    @BindView(R.id.etPass)
    AppCompatEditText etPass;
    @BindView(R.id.ilPass)
    TextInputLayout ilPass;
    @BindView(R.id.etConfirmPass)
    AppCompatEditText etConfirmPass;
    @BindView(R.id.ilConfirmPass)
    TextInputLayout ilConfirmPass;
    @BindView(R.id.btnNext)
    public Button btnNext;

    /**
     * The hosting activity, cast in onCreate; it receives the credentials once validation passes.
     */
    private RegistrationStepListener listener;

    /**
     * The argument bundle stays empty because all input comes from the user.
     */
    public static FillPasswordFragment getInstance() {
        FillPasswordFragment fillPasswordFragment = new FillPasswordFragment();
        Bundle args = new Bundle();
        fillPasswordFragment.setArguments(args);
        return fillPasswordFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement RegistrationStepListener, otherwise this cast throws
        // ClassCastException when the fragment is created.
        listener = (RegistrationStepListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_registration_fragment_fill_password, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setListeners, since every listener is attached to a bound view.
        ButterKnife.bind(this, view);
        setListeners();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key events return true so Enter is consumed. When there is no key event, as with an IME
        // action button press, the method returns false and leaves that action to the default
        // handling.
        boolean handled = true;
        if (event != null) {
            int action = event.getAction();
            int keyCode = event.getKeyCode();
            // Only the key-down half of Enter is acted on, so one press moves focus or scrolls
            // once rather than twice.
            if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                switch (v.getId()) {
                    case R.id.etEmail:
                        etPass.requestFocus();
                        break;
                    case R.id.etPass:
                        etConfirmPass.requestFocus();
                        break;
                    case R.id.etConfirmPass:
                        // Adds the top of the button's grandparent to the button's own top to get
                        // the target scroll offset; for example, a grandparent at 600 px with the
                        // button 40 px into its parent scrolls to y = 640.
                        int scrollTo = ((View) btnNext.getParent().getParent()).getTop() + btnNext.getTop();
                        parent.smoothScrollTo(0, scrollTo);
                        break;
                }
            }
        } else {
            handled = false;
        }

        return handled;
    }


    private void setListeners() {
        btnNext.setOnClickListener(v ->
                processNextStep()
        );

        etEmail.setOnEditorActionListener(this);
        etPass.setOnEditorActionListener(this);
        etConfirmPass.setOnEditorActionListener(this);

        // Only afterTextChanged does work; TextWatcher requires the other two callbacks, which are
        // left empty here and in the two watchers below.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateEmail();
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validatePassword();
            }
        });

        // The confirmation is re-checked only when its own text changes. If the password is edited
        // afterwards, the confirmation error stays as it was until the confirmation is edited or
        // Next is pressed.
        etConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateConfirmPassword();
            }
        });
    }

    /**
     * All three validators run before their results are combined, so every invalid field shows its
     * error at once rather than only the first.
     */
    private void processNextStep() {
        boolean validEmail = validateEmail();
        boolean validPassword = validatePassword();
        boolean validConfirmPassword = validateConfirmPassword();

        if (validEmail && validPassword && validConfirmPassword) {
            // Only email and password go to the listener; the confirmation is used solely for
            // checking.
            listener.onFillPassword(
                    etEmail.getText().toString(),
                    etPass.getText().toString()
            );
            SoftKeyboardHelper.hideKeyboard(getActivity(), etConfirmPass);
        } else if (!validEmail) {
            etEmail.clearFocus();
            etEmail.requestFocus();
        } else if (!validPassword) {
            etPass.clearFocus();
            etPass.requestFocus();
        } else {
            etConfirmPass.clearFocus();
            etConfirmPass.requestFocus();
        }
    }

    /**
     * Shows the format error when CredentialValidator rejects the email and disables it otherwise,
     * returning the result to the caller.
     */
    private boolean validateEmail() {
        String email = etEmail.getText().toString();
        boolean isValid = CredentialValidator.isEmailValid(email);

        if (!isValid) {
            ilEmail.setErrorEnabled(true);
            ilEmail.setError(getString(R.string.input_email_wrong_format));
        } else {
            ilEmail.setErrorEnabled(false);
        }

        return isValid;
    }

    private boolean validatePassword() {
        String pass = etPass.getText().toString();
        boolean isValid = CredentialValidator.isPasswordValid(pass);

        if (!isValid) {
            ilPass.setErrorEnabled(true);
            ilPass.setError(getString(R.string.input_password_wrong_format));
        } else {
            ilPass.setErrorEnabled(false);
        }

        return isValid;
    }

    /**
     * Checks the confirmation against the password currently typed, so the result depends on both
     * fields.
     */
    private boolean validateConfirmPassword() {
        String password = etPass.getText().toString();
        String confirmPass = etConfirmPass.getText().toString();
        boolean isValid = CredentialValidator.isComfirmPasswordValid(password, confirmPass);

        if (!isValid) {
            ilConfirmPass.setErrorEnabled(true);
            ilConfirmPass.setError(getString(R.string.input_confirm_password_wrong_format));
        } else {
            ilConfirmPass.setErrorEnabled(false);
        }

        return isValid;
    }
}
