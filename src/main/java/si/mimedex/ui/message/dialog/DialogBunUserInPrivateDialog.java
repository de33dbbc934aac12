package si.mimedex.ui.message.dialog;

import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;

import si.mimedex.R;

/**
 * Asks whether the other participant of a private dialog should be blocked. The answer is
 * reported through Callback; the caller does the block.
 */
public class DialogBunUserInPrivateDialog extends DialogFragment {

    public static final String TAG = DialogBunUserInPrivateDialog.class.getSimpleName();

    private static final String ARG_CALLBACK = "ARG_CALLBACK";
    private static final String ARG_USER_NAME = "ARG_USER_NAME";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAccept)
    Button btnAccept;

    private Callback mCallback;
    @Nullable
    private String mUserName;

    /**
     * Set once the callback has been told the outcome, so a button press followed by the
     * dismissal is reported only once.
     */
    private boolean mResultReported = false;

    /**
     * @param userName name of the person to block, shown in the question; an empty or null name
     *                 gives a generic question
     */
    public static DialogBunUserInPrivateDialog getInstance(@Nullable String userName, @NonNull Callback callback) {
        DialogBunUserInPrivateDialog dialog = new DialogBunUserInPrivateDialog();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_NAME, userName);
        bundle.putSerializable(ARG_CALLBACK, callback);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallback = (Callback) getArguments().getSerializable(ARG_CALLBACK);
            mUserName = getArguments().getString(ARG_USER_NAME);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_confirm, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tvTitle.setText(R.string.dialog_block_user_title);
        if (TextUtils.isEmpty(mUserName)) {
            tvMessage.setText(R.string.dialog_block_interlocutor_text);
        } else {
            tvMessage.setText(getString(R.string.dialog_block_user_text, mUserName));
        }
        btnAccept.setText(R.string.dialog_button_block);

        btnCancel.setOnClickListener(v -> {
            reportCancel();
            dismiss();
        });
        btnAccept.setOnClickListener(v -> {
            if (!mResultReported && mCallback != null) {
                mResultReported = true;
                mCallback.onAccept();
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Back press or a touch outside counts as the cancel button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        reportCancel();
    }

    private void reportCancel() {
        if (!mResultReported && mCallback != null) {
            mResultReported = true;
            mCallback.onCancel();
        }
    }

    public interface Callback extends Serializable {
        void onAccept();

        void onCancel();
    }
}
