/*
 * Runs the account-creation chain after the registration form. It reads the registration and
 * profile objects from the launching intent, then sends register, token, save-token and
 * create-profile requests one after another; each request starts only when the previous response
 * succeeded and had a body. Each step's Observable is switched into the next, so a failed step
 * emits an error that skips the rest and lands in the single error handler. Until the chain ends
 * the progress bar spins and the bottom sheet is transparent; on success the sheet shows the
 * user's email and a button that opens the main screen. All subscriptions share one
 * CompositeDisposable that is disposed in onDestroy.
 */
package si.mimedex.ui.registration;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.account.User;
import si.mimedex.domain.account.UserToken;
import si.mimedex.domain.account.util.AuthEntity;
import si.mimedex.domain.account.util.RawToken;
import si.mimedex.domain.account.util.RegisterEntity;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.main.MainActivity;

public class RegistrationProgressActivity extends BaserFragmentInteractionActivity {

    private static final String TAG = RegistrationProgressActivity.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rlBottomSheet)
    View rlBottomSheet;
    @BindView(R.id.tvCreatingStatus)
    TextView tvCreatingStatus;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.btnOpenApp)
    Button btnOpenApp;
    @BindView(R.id.parent)
    ViewGroup parent;

    /**
     * Read from the intent in onCreate. It is sent as JSON in the register call, and its email and
     * password are reused for the token request.
     */
    private RegisterEntity mRegisterEntity;
    /**
     * Profile read from the intent. The chain writes the new user id into it and clears its
     * education, workplace and interest before posting it; its email is shown on success.
     */
    private UserProfile mProfile;
    /**
     * Id of the user whose referral code was entered; when it is null the referral request after
     * profile creation is skipped.
     */
    private String mReferralCodeOwnerUserId;
    /**
     * Holds every request subscription made here so onDestroy can cancel them together; once
     * disposed, any later add disposes the new subscription at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Inject
    public UserApi userApi;
    @Inject
    public AccountApi accountApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_progress);
        Application.getAppComponent().inject(this);
        // Binding needs the content view set above, and the component call fills in the APIs
        // before any request is made.
        ButterKnife.bind(this);
        setStatusBarTranslucent(true);

        // A missing required argument ends here: the error is shown and the activity finishes
        // before any view setup or network call.
        try {
            mRegisterEntity = (RegisterEntity) getSerializableArgument(getIntent().getExtras(),
                    "REGISTER_ENTITY_ARG");

            mProfile = (UserProfile) getSerializableArgument(getIntent().getExtras(),
                    "PROFILE_ARG ");

            // Checked for null before the referral request is sent.
            mReferralCodeOwnerUserId = optStringArgument(getIntent().getExtras(), "ARG_REFERRAL_CODE_OWNER_USER_ID");
        } catch (IncomingArgumentsNotFoundException e) {
            showError(e);
            goBack();
            // Stops onCreate so processRegistration never runs with unset fields.
            return;
        }

        // Spins with no measured progress until showViewAfterRegistration switches it to a 0 to
        // 100 animation; the sheet stays laid out but invisible until then.
        mProgressBar.setIndeterminate(true);
        rlBottomSheet.setAlpha(0);

        // Finishing after starting MainActivity keeps Back from returning to this registration
        // screen.
        btnOpenApp.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        // Called from onCreate, so a recreated activity runs the whole chain again.
        processRegistration();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any request still in flight, so no callback reaches the views of a
        // destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onUserIdNotFound() {

    }

    /**
     * Shows the code and message twice, as a long toast and as an alert; both dialog buttons only
     * dismiss it.
     */
    public void showApiError(int code, String error) {
        Toast.makeText(this, "Code: " + code + "\nmessage: " + error, Toast.LENGTH_LONG).show();
        AlertDialog.Builder builder;
        // The Material alert theme is applied only on API 21 and above; older devices get the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Registration error")
                .setMessage("Code: " + code + "\nmessage: " + error)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Alert for thrown errors; the text is the throwable's own message, and a null message appears
     * as "null" through string concatenation.
     */
    public void showApiError(Throwable throwable) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Registration error")
                .setMessage("Error: " + throwable.getMessage())
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showViewAfterRegistration() {
        // Leaving indeterminate mode and dropping its drawable lets the animated progress value be
        // drawn.
        mProgressBar.setIndeterminate(false);
        mProgressBar.setIndeterminateDrawable(null);

        animateProgressBar(0, 100);

        Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        rlBottomSheet.startAnimation(bottomDown);
        // Alpha has been 0 since onCreate; setting it to 1 makes the sheet visible while the
        // animations run.
        rlBottomSheet.setAlpha(1f);
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        rlBottomSheet.startAnimation(bottomUp);
        tvCreatingStatus.setText(getString(R.string.label_account_created_content));
        // Uses the profile passed in the intent, not the server's response.
        tvEmail.setText(mProfile.getEmail());
    }

    private void animateProgressBar(int from, int to) {
        // Animates the bar through its progress property from the given start to end over 500 ms;
        // here that is 0 to 100.
        ObjectAnimator.ofInt(mProgressBar, "progress", from, to).setDuration(500).start();
    }

    private void processRegistration() {
        // The register call takes the entity as a JSON string. Work runs on the IO scheduler and
        // results arrive on the main thread, so every switchMap lambda below and the subscriber
        // run on the main thread and may touch fields and views.
        mDisposables.add(accountApi.register(gson.toJson(mRegisterEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .switchMap((userResponse) -> {
                    User user = userResponse.body();
                    Observable<Response<RawToken>> observable;
                    // Only a successful response with a body continues. Anything else becomes an
                    // error carrying the registration error string and skips the token, save-token
                    // and profile steps.
                    if (userResponse.isSuccessful() && user != null) {
                        // Credentials come from the register entity rather than the response, so
                        // the token is requested for the email and password that were just
                        // registered.
                        AuthEntity authEntity = new AuthEntity(mRegisterEntity.getEmail(),
                                mRegisterEntity.getPassword());
                        // The credentials go as a plain-text body, in the format built by
                        // toAutheticateString.
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("text/plain"),
                                authEntity.toAutheticateString());

                        // Each inner request also observes on the main thread, so the next
                        // switchMap keeps running there.
                        observable = accountApi.token(
                                requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io());
                    } else {
                        observable = Observable.error(new Throwable(getApplication().getString(R.string.api_registration_error)));
                    }

                    return observable;
                })
                .switchMap((rawTokenResponse) -> {
                    RawToken rawToken = rawTokenResponse.body();
                    Observable<Response<UserToken>> observable;
                    // Same check for the token response; the suffix ": update raw token" in the
                    // error marks which step failed.
                    if (rawTokenResponse.isSuccessful() && rawToken != null) {
                        // Every field of the raw token is passed on, and the last argument is sent
                        // as null.
                        observable = accountApi.saveToken(
                                rawToken.getUserId(),
                                rawToken.getAccessToken(),
                                rawToken.getExpiresIn(),
                                rawToken.getExpires(),
                                rawToken.getIssued(),
                                null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io());
                    } else {
                        observable = Observable.error(new Throwable(getApplication().getString(R.string.api_auth_error) + ": update raw token"));
                    }
                    return observable;
                })
                .switchMap((userTokensResponse) -> {
                    UserToken userToken = userTokensResponse.body();
                    Observable<Response<UserProfile>> observable;
                    if (userTokensResponse.isSuccessful() && userToken != null) {
                        // The device user id and token are stored in preferences before the
                        // profile request, so they remain even if profile creation fails.
                        Application.getAppComponent().getAppPrefs().saveDeviceUserId(userToken.getUserId());
                        Application.getAppComponent().getAppPrefs().saveToken(userToken.getToken());
                        // The server's user id becomes the profile owner, and education, workplace
                        // and interest are set to null before the profile is serialized.
                        mProfile.setUserId(userToken.getUserId());
                        mProfile.setUserEducation(null);
                        mProfile.setUserWorkplace(null);
                        mProfile.setUserInterest(null);
                        observable = userApi.addNewProfile(gson.toJson(mProfile))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io());
                    } else {
                        observable = Observable.error(new Throwable(getApplication().getString(R.string.api_auth_error) + ": save token"));
                    }
                    return observable;
                })
                .subscribe((createdProfileResponse) -> {
                    // The success view appears for every response that reaches the subscriber,
                    // before that response's status and body are checked below.
                    showViewAfterRegistration();

                    UserProfile createdProfile = createdProfileResponse.body();
                    if (createdProfileResponse.isSuccessful() && createdProfile != null) {
                        // The referral request runs only after the profile exists and uses the
                        // created profile's user id. Its success response is ignored; only errors
                        // are reported.
                        if (mReferralCodeOwnerUserId != null) {
                            // Added to the same composite so it is cancelled with the others on
                            // destroy.
                            mDisposables.add(userApi.addRaitingByRefferallCode(
                                    createdProfile.getUserId(),
                                    mReferralCodeOwnerUserId
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .unsubscribeOn(Schedulers.io())
                                    .subscribe((referralResponse) -> {

                                            },
                                            throwable -> {
                                                handleNetworkExceptionOrShowOwnMessage(throwable, throwable.getMessage(), parent);
                                            }));
                        }
                    } else {
                        // A failed or empty profile response only shows an error, and the activity
                        // stays open.
                        showError(new Throwable(getString(R.string.api_auth_error) + ": create profile"));
                    }
                }, throwable -> {
                    // Receives the first error from any step. After reporting it, the activity
                    // closes for any error other than a NetworkException; a NetworkException
                    // leaves it open.
                    handleNetworkExceptionOrShowOwnMessage(throwable, throwable.getMessage(), parent);
                    if (!(throwable instanceof NetworkException)) {
                        finish();
                    }
                }));
    }

    /**
     * Adds or clears the translucent status-bar window flag; onCreate calls it with true.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
