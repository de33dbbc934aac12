/*
 * Takes an optional referral code as a registration step, checks its format, then asks UserApi
 * which user owns the code and passes that id to the host activity; Skip passes null instead. The
 * lookup runs on an io thread and its result is delivered on the main thread. While the lookup is
 * pending, a non-cancelable progress dialog is shown and both buttons are disabled. The dialog is
 * dismissed in onPause, and the pending request is disposed in onDestroyView so its callbacks stop
 * reaching the views. Dependencies are injected in onCreate, before any request can start.
 */
package si.mimedex.ui.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.network.api.UserApi;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.util.ProgressDialogFragment;
import si.mimedex.util.CredentialValidator;
import si.mimedex.util.SoftKeyboardHelper;

public class FillReferralCodeFragment extends BaseInteractionFragment implements TextView.OnEditorActionListener {
    private static final String TAG = FillReferralCodeFragment.class.getSimpleName();

    @BindView(R.id.parent)
    NestedScrollView parent;

    @BindView(R.id.ilCode)
    TextInputLayout ilCode;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;

    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnSkip)
    Button btnSkip;

    /**
     * Filled by the app component's inject call in onCreate.
     */
    @Inject
    public UserApi userApi;

    private RegistrationStepListener listener;
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Holds the latest lookup so onDestroyView can dispose it; each Accept press that passes
     * validation overwrites it with the newest request.
     */
    private Disposable referralCodeDisposable;


    public static FillReferralCodeFragment getInstance() {
        FillReferralCodeFragment fillReferralCodeFragment = new FillReferralCodeFragment();
        Bundle args = new Bundle();
        fillReferralCodeFragment.setArguments(args);
        return fillReferralCodeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getAppComponent().inject(this);

        listener = (RegistrationStepListener) getActivity();
        // This instance is replaced on first use by showProgressDialog; creating it here gives
        // hideProgressDialog a non-null dialog to check before any request.
        progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_registration_fragment_fill_referral_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setListeners();
    }

    @Override
    public void onPause() {
        // Dismisses the dialog when the screen leaves the foreground; the request itself keeps
        // running until onDestroyView.
        hideProgressDialog();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (referralCodeDisposable != null) {
            referralCodeDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a key-down Enter on the code field scrolls Accept into view. Every other event is
        // still reported as handled, because the method always returns true.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            switch (v.getId()) {
                case R.id.etCode:
                    int scrollTo = ((View) btnAccept.getParent().getParent()).getTop() + btnAccept.getTop();
                    parent.smoothScrollTo(0, scrollTo);
                    break;
            }
        }

        return true;
    }

    private void showProgressDialog() {
        // Showing the dialog needs the activity's fragment manager, so nothing happens when the
        // fragment is detached.
        if (getActivity() != null) {
            // A dialog that is still added is dismissed before a fresh non-cancelable one replaces
            // it.
            if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                progressDialogFragment.dismiss();
            }

            progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setCancelable(false);
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    private void hideProgressDialog() {
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismiss();
        }
    }

    private void setListeners() {
        btnAccept.setOnClickListener(v ->
                processNextStep()
        );
        btnSkip.setOnClickListener(v ->
                skipNextStep()
        );

        etCode.setOnEditorActionListener(this);


    }

    private void processNextStep() {
        // Nothing is sent unless the code's format is accepted.
        boolean validCode = validateNameInput();

        if (validCode) {
            String referralCode = etCode.getText().toString();

            referralCodeDisposable = userApi.getUserIdByReferralCode(referralCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        showProgressDialog();
                        btnAccept.setEnabled(false);
                        btnSkip.setEnabled(false);
                    })
                    .doFinally(() -> {
                        hideProgressDialog();
                        btnAccept.setEnabled(true);
                        btnSkip.setEnabled(true);
                    })
                    .subscribe(response -> {
                                String referralCodeOwnerUserId = response.body();

                                // A null body is treated as an unknown code: the error is shown on
                                // the input and the step does not advance.
                                if (referralCodeOwnerUserId != null) {
                                    listener.onFillReferralCode(referralCodeOwnerUserId);
                                    SoftKeyboardHelper.hideKeyboard(getActivity(), etCode);
                                } else {
                                    ilCode.setErrorEnabled(true);
                                    ilCode.setError(getString(R.string.error_wrong_referral_code));
                                }
                            },
                            throwable -> handleNetworkExceptionOrShowOwnMessage(
                                    throwable,
                                    getString(R.string.error_referral_code_verify_request_failed)
                            )
                    );
        }
    }

    private void skipNextStep() {
        // Null tells the activity that there is no referral code owner.
        listener.onFillReferralCode(null);
    }

    /**
     * Checks the referral code's format, shows the length error on failure, clears it otherwise
     * and returns the result.
     */
    private boolean validateNameInput() {
        String referral = etCode.getText().toString();
        boolean isValid = CredentialValidator.isReferralCodeValid(referral);

        if (!isValid) {
            ilCode.setErrorEnabled(true);
            ilCode.setError(getString(R.string.input_referral_code_wrong_length));
        } else {
            ilCode.setErrorEnabled(false);
        }
        return isValid;
    }
}
