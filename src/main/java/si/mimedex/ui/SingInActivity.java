/*
 * Signs a user in with email and password. Input is checked as it is typed and again when login is
 * pressed. A chain of network calls then trades the credentials for a raw token and passes its
 * fields to a second account call that returns a user token. That token and its user id are saved
 * in app preferences, the user's own profile is fetched, and only then does the main screen open.
 * Between onStart and onStop a global layout listener shrinks the header art and logo while the
 * soft keyboard is up. The login subscription is kept in a field so that onDestroy can dispose it.
 */
package si.mimedex.ui;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.account.UserToken;
import si.mimedex.domain.account.util.AuthEntity;
import si.mimedex.domain.account.util.RawToken;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.registration.RegistrationActivity;
import si.mimedex.ui.util.ProgressDialogFragment;
import si.mimedex.util.CredentialValidator;

public class SingInActivity extends BaserFragmentInteractionActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, TextView.OnEditorActionListener {
    private static final String TAG = SingInActivity.class.getSimpleName();

    @BindView(R.id.ilEmail)
    TextInputLayout ilEmail;
    @BindView(R.id.ilPass)
    TextInputLayout ilPass;
    @BindView(R.id.etEmail)
    public AppCompatEditText etEmail;
    @BindView(R.id.etPass)
    public AppCompatEditText etPass;
    @BindView(R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.btnRegister)
    public TextView btnRegister;
    @BindView(R.id.ivTopBig)
    ImageView ivTopBig;
    @BindView(R.id.ivTopSmall)
    ImageView ivTopSmall;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.parent)
    NestedScrollView parent;

    @Inject
    public AccountApi accountApi;
    @Inject
    public UserApi userApi;

    /**
     * Does anything only on API 21 and later, where it makes the window fullscreen and turns the
     * status bar transparent. It reads no state of this screen, so any Activity can pass itself
     * in.
     */
    @TargetApi(21)
    public static void setStatusBarGradiant(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarGradiant(this);
        setContentView(R.layout.activity_sing_in);
        // Binding has to come before the layout transition and initListeners, because both use the
        // bound views. Injection then fills accountApi and userApi, which auth calls.
        ButterKnife.bind(this);
        Application.getAppComponent().inject(this);

        LayoutTransition layoutTransition = new LayoutTransition();
        // Views hidden in onGlobalLayout vanish at once with no animation, while views that appear
        // still animate.
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        parent.setLayoutTransition(layoutTransition);

        initListeners();
    }

    private void initListeners() {
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        etEmail.setOnEditorActionListener(this);
        etPass.setOnEditorActionListener(this);

        etEmail.setOnEditorActionListener(this);
        etPass.setOnEditorActionListener(this);

        // Validating after every change makes the field's error show or clear while the user
        // types, not only when login is pressed.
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
    }

    @Override
    protected void onStart() {
        // The same instance is added here and removed in onStop, so keyboard detection runs only
        // while the screen is visible and the removal finds the listener it added.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stays null until auth first runs. Disposing cancels a login still in flight.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }


    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin: {
                processLogin();
                break;
            }
            case R.id.btnRegister: {
                processRegistration();
                break;
            }
        }
    }

    /**
     * Estimates the keyboard height as the root view height minus the bottom of the visible window
     * frame, then switches between the compact and the default header.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        parent.getWindowVisibleDisplayFrame(r);
        int screenHeight = parent.getRootView().getHeight();

        int keypadHeight = screenHeight - r.bottom;

        // Example: a root of 2000 px with a visible bottom of 1200 px gives 800. That is above the
        // 300 px threshold (15%), so the compact layout is used. A 100 px gap from a navigation
        // bar stays under the threshold.
        if (keypadHeight > screenHeight * 0.15) {
            ivTopBig.setVisibility(View.GONE);
            ivTopSmall.setVisibility(View.VISIBLE);

            // The cast needs the logo's parent to be a RelativeLayout. The changed params are set
            // back on the view so that it is laid out again.
            RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) (ivLogo.getLayoutParams());
            logoLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.logo_width_small);
            logoLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.logo_height_small);
            
            logoLayoutParams.topMargin   = getResources().getDimensionPixelSize(R.dimen.logo_margin_top_small);
            logoLayoutParams.bottomMargin   = getResources().getDimensionPixelSize(R.dimen.logo_margin_bottom_small);
    
            ivLogo.setLayoutParams(logoLayoutParams);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (btnLogin.getLayoutParams());
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.btn_login_margin_bottom_small);

            btnLogin.setLayoutParams(layoutParams);
        } else {
            ivTopBig.setVisibility(View.VISIBLE);
            ivTopSmall.setVisibility(View.GONE);

            RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) (ivLogo.getLayoutParams());
            logoLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.logo_width_default);
            logoLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.logo_height_default);
    
            logoLayoutParams.topMargin   = getResources().getDimensionPixelSize(R.dimen.logo_margin_top_default);
            logoLayoutParams.bottomMargin   = getResources().getDimensionPixelSize(R.dimen.logo_margin_bottom_default);
            ivLogo.setLayoutParams(logoLayoutParams);
            
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (btnLogin.getLayoutParams());
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.btn_login_margin_bottom_default);   

            btnLogin.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only an Enter key-down event does anything; a null event is ignored. The method returns
        // true in every case.
        if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            switch (v.getId()) {
                case R.id.etEmail: {
                    etPass.requestFocus();
                    break;
                }
                case R.id.etPass: {
                    // Adds the grandparent's top to the button's own top to get a scroll position.
                    // With the grandparent at 400 and the button at 250, the view scrolls to 650.
                    int scrollTo = ((View) btnLogin.getParent().getParent()).getTop() + btnLogin.getTop();
                    parent.smoothScrollTo(0, scrollTo);
                    break;
                }
            }
        }

        return true;
    }

    @Override
    protected void onUserIdNotFound() {
    }

    private void processLogin() {
        ((Application) getApplication()).clearDatabaseForNewUser();

        // The nested checks short-circuit: the password is validated, and its error shown, only
        // once the email passes.
        if (validateEmail()) {
            if (validatePassword()) {
                auth(new AuthEntity(etEmail.getText().toString(), etPass.getText().toString()));
            }
        }
    }

    /**
     * Every switchMap step checks both isSuccessful and a non-null body, and turns any failure
     * into an error whose message comes from a string resource. That error skips the later steps
     * and lands in the error callback.
     */
    public void auth(AuthEntity authEntity) {
        ((Application) getApplication()).clearDatabaseForNewUser();
        hideProgress();

        // The request body is plain text built by toAutheticateString, not JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), authEntity.toAutheticateString());
        // Captures the calling thread's looper, so the progress and button updates posted from the
        // Rx callbacks run on that thread.
        Handler handler = new Handler(Looper.myLooper());
        
        loginDisposable = accountApi.token(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    // Runs when subscribing, before the request goes out. The dialog is posted
                    // rather than shown directly.
                    btnLogin.setEnabled(false);
                    handler.post(this::showProgress);
                })
                .switchMap(rawTokenResponse -> {
                    RawToken rawToken = rawTokenResponse.body();
                    // A failed response or an empty body becomes an error, so saveToken is never
                    // called with missing fields. Its last argument is passed as null.
                    return rawTokenResponse.isSuccessful() && rawToken != null ? accountApi.saveToken(
                            rawToken.getUserId(),
                            rawToken.getAccessToken(),
                            rawToken.getExpiresIn(),
                            rawToken.getExpires(),
                            rawToken.getIssued(),
                            null
                    ).subscribeOn(Schedulers.io()) : Observable.error(new Throwable(getApplication().getString(R.string.app_result_login_failed)));
                })
                .switchMap(userTokenResponse -> {
                    UserToken userToken = userTokenResponse.body();
                    Observable<Response<UserProfile>> observable;
                    if (userTokenResponse.isSuccessful() && userToken != null) {
                        // The user id and token are saved before the profile call, so they stay
                        // stored even if the profile request later fails. SplashActivity then
                        // treats the user as signed in on the next launch.
                        Application.getAppComponent().getAppPrefs().saveDeviceUserId(userToken.getUserId());
                        Application.getAppComponent().getAppPrefs().saveToken(userToken.getToken());


                        observable = userApi.getOwnProfile(userToken.getUserId()).subscribeOn(Schedulers.io());

                    } else {
                        observable = Observable.error(new Throwable(getApplication().getString(R.string.app_result_user_token_request_failed)));
                    }

                    return observable;
                })
                .switchMap(userProfileResponse -> {
                    UserProfile createdProfile = userProfileResponse.body();
                    // The profile is only checked here, not stored. A valid one becomes the
                    // success value.
                    return userProfileResponse.isSuccessful() && createdProfile != null ? Observable.just(createdProfile).subscribeOn(Schedulers.io())
                            : Observable.error(new Throwable(getApplication().getString(R.string.app_error_profile_request_failed)));
                })
                .doFinally(() -> handler.post(() -> {
                    btnLogin.setEnabled(true);
                    hideProgress();
                }))
                .subscribe(
                existingUserProfile -> {

                    handler.post(() -> {
                        hideProgress();
                        Toast.makeText(this, R.string.app_result_login_success, Toast.LENGTH_SHORT).show();
                    });

                    // Finishing here means back from the main screen does not return to sign-in.
                    startActivity(new Intent(SingInActivity.this, MainActivity.class));
                    finish();
                },
                throwable -> {
                    handler.post(() -> {
                        hideProgress();
                        handleNetworkExceptionOrShowOwnMessage(throwable, R.string.common_error_authenticate_failed, rlMain);
                    });
                }
        );
    }

    /**
     * Begins as an instance that has never been shown; showProgress replaces it each time it runs.
     */
    private ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

    private Disposable loginDisposable;

    private void hideProgress() {
        // A dialog that was never added has no fragment manager, so it is skipped. Dismissing with
        // state loss allowed avoids the exception that dismiss throws after the state has been
        // saved.
        if (progressDialogFragment != null && progressDialogFragment.getFragmentManager() != null) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    private void showProgress() {
        // A dialog that is still visible is dismissed first, so two never stack, and a fresh
        // instance is shown each time.
        if (progressDialogFragment != null && progressDialogFragment.isVisible()) {
            progressDialogFragment.dismiss();
        }
        progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }
    

    private void processRegistration() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }

    /**
     * Shows or clears the field's error and also returns the result, so one method serves both the
     * text watcher and the login check.
     */
    private boolean validateEmail() {
        String email = etEmail.getText().toString();
        boolean emailValid = CredentialValidator.isEmailValid(email);
        if (!emailValid) {
            ilEmail.setErrorEnabled(true);
            ilEmail.setError(getString(R.string.input_email_wrong_format));
        } else {
            ilEmail.setErrorEnabled(false);
        }
        return emailValid;
    }

    /**
     * Works the same way as validateEmail, for the password field, using CredentialValidator's
     * password rule.
     */
    private boolean validatePassword() {
        String pass = etPass.getText().toString();
        boolean passwordValid = CredentialValidator.isPasswordValid(pass);
        if (!passwordValid) {
            ilPass.setErrorEnabled(true);
            ilPass.setError(getString(R.string.input_password_wrong_format));
        } else {
            ilPass.setErrorEnabled(false);
        }
        return passwordValid;
    }
}
