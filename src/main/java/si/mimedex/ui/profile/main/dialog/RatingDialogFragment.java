/*
 * getInstance stores two values in the arguments Bundle. onCreate reads them back, and
 * onViewCreated puts them on screen after onCreateView has let ButterKnife bind the views. The
 * copy button appears only when a referral code exists, and copying goes through the system
 * ClipboardManager with a toast for either outcome. onStart stretches the dialog window to full
 * width.
 */
package si.mimedex.ui.profile.main.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;

/**
 * Shows the profile owner's rating and referral code, opened from the rating bar of the own
 * profile. The code can be copied to the clipboard.
 */
public class RatingDialogFragment extends DialogFragment {

    public static final String TAG = RatingDialogFragment.class.getSimpleName();

    /**
     * Bundle keys: getInstance writes them and onCreate reads them.
     */
    private static final String ARG_RATING = "ARG_RATING";
    private static final String ARG_REFERRAL_CODE = "ARG_REFERRAL_CODE";

    @BindView(R.id.tvRating)
    TextView tvRating;
    @BindView(R.id.tvReferralCode)
    TextView tvReferralCode;
    @BindView(R.id.btnCopyCode)
    Button btnCopyCode;
    @BindView(R.id.btnClose)
    Button btnClose;

    /**
     * Stays 0, and mReferralCode stays null, when the fragment has no arguments.
     */
    private int mRating;
    @Nullable
    private String mReferralCode;

    /**
     * @param rating       the raw rating from the profile, shown as it is
     * @param referralCode the user's referral code; may be null when the user has none
     */
    public static RatingDialogFragment getInstance(int rating, @Nullable String referralCode) {
        RatingDialogFragment dialog = new RatingDialogFragment();

        // The values travel in the arguments because the framework recreates a fragment with its
        // arguments through the no-argument constructor, for example after a configuration change;
        // fields set any other way would be lost.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_RATING, rating);
        bundle.putString(ARG_REFERRAL_CODE, referralCode);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRating = getArguments().getInt(ARG_RATING);
            mReferralCode = getArguments().getString(ARG_REFERRAL_CODE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rating, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // String.valueOf is required, since setText(int) would treat the rating as a string
        // resource id. Example: rating 42 is shown as "42".
        tvRating.setText(String.valueOf(mRating));

        // Without a code there is nothing to copy, so the copy button is hidden.
        if (TextUtils.isEmpty(mReferralCode)) {
            tvReferralCode.setText(R.string.dialog_rating_no_referral_code);
            btnCopyCode.setVisibility(View.GONE);
        } else {
            tvReferralCode.setText(mReferralCode);
            btnCopyCode.setVisibility(View.VISIBLE);
            btnCopyCode.setOnClickListener(v -> copyReferralCode());
        }

        btnClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() shows the dialog, so its window exists from here on. Without this resize
        // the window keeps the default dialog width.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void copyReferralCode() {
        Context context = getContext();
        // getContext() is null once the fragment is detached, for example when the tap arrives as
        // the dialog goes away.
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label only describes the clip; the copied text is the referral code. The code is
            // non-empty here because the button is wired only in that case.
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.label_text_copy), mReferralCode));
            Toast.makeText(context, R.string.label_text_copy_to_clipboard, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.error_text_not_copy, Toast.LENGTH_SHORT).show();
        }
    }
}
