/*
 * Collects a first name, surname and nickname for registration. Each field is validated as the
 * user types, with errors shown on its TextInputLayout, and Enter moves focus down the fields and
 * then scrolls to Next. Next re-validates all three. If all pass, it asks the server whether the
 * nickname exists, running the request on an io thread and handling the answer on the main thread.
 * Only a successful response with a false body advances through onFillName. The pending request is
 * kept in nicknameCheck and disposed in onDestroyView.
 */
package si.mimedex.ui.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.network.api.UserApi;
import si.mimedex.util.CredentialValidator;
import si.mimedex.util.SoftKeyboardHelper;

/**
 * One onEditorAction serves all three edit fields, switching on the view id.
 */
public class FillNameFragment
        extends Fragment
        implements TextView.OnEditorActionListener {

    private static final String TAG = FillNameFragment.class.getSimpleName();

    @Inject
    public UserApi userApi;

    @BindView(R.id.parent)
    NestedScrollView parent;

    @BindView(R.id.ilName)
    TextInputLayout ilName;

    @BindView(R.id.etName)
    AppCompatEditText etName;

    @BindView(R.id.ilSurname)
    TextInputLayout ilSurname;

    @BindView(R.id.etSurname)
    AppCompatEditText etSurname;

    @BindView(R.id.ilNick)
    TextInputLayout ilNickname;

    @BindView(R.id.etNick)
    AppCompatEditText etNick;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tvTerms)
    TextView tvTerms;

    /**
     * The hosting activity, cast in onCreate. It receives the three values after the nickname
     * check passes.
     */
    private RegistrationStepListener listener;

    /**
     * Subscription of the latest nickname check. onDestroyView disposes it so its callback does
     * not run against released views.
     */
    private Disposable nicknameCheck;

    public static FillNameFragment getInstance() {

        FillNameFragment fragment = new FillNameFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Application.getAppComponent().inject(this);
        // Throws ClassCastException if the hosting activity does not implement
        // RegistrationStepListener.
        listener = (RegistrationStepListener) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_registration_fragment_fill_name, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since every listener is attached to a bound view.
        setListeners();
    }

    @Override
    public void onDestroyView() {

        if (nicknameCheck != null) {

            nicknameCheck.dispose();
            nicknameCheck = null;
        }
        super.onDestroyView();
    }

    private void setListeners() {

        btnNext.setOnClickListener(v -> processNextStep());
        etName.setOnEditorActionListener(this);
        etSurname.setOnEditorActionListener(this);
        etNick.setOnEditorActionListener(this);
        // Name and surname are validated after each edit, and the nickname during each edit, so
        // errors update on every keystroke.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                validateNameInput();
            }
        });
        etSurname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                validateSurnameInput();
            }
        });
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                validateNickname();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvTerms.setOnClickListener(v -> {

            // Using the child fragment manager ties the terms dialog to this fragment.
            TermsDialogFragment.getInstance().show(getChildFragmentManager(), TermsDialogFragment.TAG);
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only an Enter key-down moves focus. IME action buttons arrive with a null event and are
        // ignored. The method returns true for every call, so the action counts as handled even
        // when nothing moves.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            switch (v.getId()) {

                case R.id.etName:
                    etSurname.requestFocus();
                    break;
                case R.id.etSurname:
                    etNick.requestFocus();
                    break;
                case R.id.etNick:
                    // Adds btnNext's top within its parent to the top of that parent's parent. For
                    // example, a grandparent top of 400 and a button top of 120 scrolls to y =
                    // 520.
                    int scrollTo = ((View) btnNext.getParent().getParent()).getTop() + btnNext.getTop();
                    parent.smoothScrollTo(0, scrollTo);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private void processNextStep() {

        // All three validators run before the results are combined, so every invalid field shows
        // its error at once.
        boolean nameValid = validateNameInput();
        boolean surnameValid = validateSurnameInput();
        boolean nicknameValid = validateNickname();
        // The texts are read now, so the request callback uses the values present when Next was
        // pressed.
        String name = etName.getText().toString();
        String surname = etSurname.getText().toString();
        String nickname = etNick.getText().toString();

        if (nameValid && surnameValid && nicknameValid) {

            nicknameCheck = userApi.isExistNickname(nickname)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(response -> {

                        if (response.isSuccessful()) {

                            Boolean exists = response.body();
                            // A successful response with a null body is treated as a failed check.
                            if (exists == null) {

                                Toast.makeText(getContext(), R.string.error_nickname_verify_request_failed, Toast.LENGTH_SHORT).show();

                            } else {

                                if (!exists) {

                                    listener.onFillName(name, surname, nickname);
                                    SoftKeyboardHelper.hideKeyboard(getActivity(), etNick);

                                } else {

                                    // Nickname taken: shows the error and moves focus back to the
                                    // field.
                                    ilNickname.setErrorEnabled(true);
                                    ilNickname.setError(getString(R.string.input_nickname_exist));
                                    etNick.clearFocus();
                                    etNick.requestFocus();
                                }
                            }

                        } else {

                            Toast.makeText(getContext(), R.string.error_nickname_verify_request_failed, Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> {

                        Toast.makeText(getContext(), R.string.error_nickname_verify_request_failed, Toast.LENGTH_SHORT).show();
                    });

        } else if (!nameValid) {

            // Focus goes to the first invalid field in the order name, surname, nickname. Clearing
            // focus first makes the later requestFocus take effect even if the field already has
            // focus.
            etName.clearFocus();
            etName.requestFocus();

        } else if (!surnameValid) {

            etSurname.clearFocus();
            etSurname.requestFocus();

        } else {

            etNick.clearFocus();
            etNick.requestFocus();
        }

    }

    /**
     * Sets or clears the name error and returns the result. It runs on every name edit and again
     * from processNextStep.
     */
    private boolean validateNameInput() {

        String name = etName.getText().toString();
        boolean nameValid = CredentialValidator.isNameValid(name);

        if (!nameValid) {

            ilName.setErrorEnabled(true);
            ilName.setError(getString(R.string.input_name_wrong_length));

        } else {

            ilName.setErrorEnabled(false);
        }

        return nameValid;
    }

    /**
     * Same pattern as validateNameInput for the surname field.
     */
    private boolean validateSurnameInput() {

        String surname = etSurname.getText().toString();
        boolean surnameValid = CredentialValidator.isSurnameValid(surname);

        if (!surnameValid) {

            ilSurname.setErrorEnabled(true);
            ilSurname.setError(getString(R.string.input_surname_wrong_length));

        } else {

            ilSurname.setErrorEnabled(false);
        }

        return surnameValid;
    }

    /**
     * The over-length check shows its own message and also makes the result false, so an
     * over-length nickname with a valid format returns false.
     */
    private boolean validateNickname() {

        String nickname = etNick.getText().toString();
        boolean nicknameValid = CredentialValidator.isNikcnameValid(nickname);

        if (!nicknameValid) {

            ilNickname.setErrorEnabled(true);
            ilNickname.setError(getString(R.string.input_nickname_wrong_format));

        } else if (ilNickname.getCounterMaxLength() < nickname.length()) {

            // getCounterMaxLength is the layout's counter limit. With a limit of 20, a
            // 21-character nickname that passes the format check lands here.
            ilNickname.setErrorEnabled(true);
            ilNickname.setError(getString(R.string.input_nickname_wrong_length));
            nicknameValid = false;

        } else {

            ilNickname.setErrorEnabled(false);
        }

        return nicknameValid;
    }

}
