package si.mimedex.ui.util;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
 * A yes-or-no question whose answer is reported through Callback; the caller does the work. The
 * subclasses give the texts.
 */
public abstract class ConfirmDialogFragment extends DialogFragment {

    private static final String ARG_CALLBACK = "ARG_CALLBACK";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAccept)
    Button btnAccept;

    private Callback mCallback;

    /**
     * Set once the callback has been told the outcome, so a button press followed by the
     * dismissal is reported only once.
     */
    private boolean mResultReported = false;

    /**
     * The callback travels in the arguments bundle, so it must be Serializable.
     */
    protected static <T extends ConfirmDialogFragment> T withCallback(T dialog, @NonNull Callback callback) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CALLBACK, callback);
        dialog.setArguments(bundle);

        return dialog;
    }

    /** The string resources of the title, the question and the accept button. */
    protected abstract int[] texts();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallback = (Callback) getArguments().getSerializable(ARG_CALLBACK);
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
        tvTitle.setText(texts()[0]);
        tvMessage.setText(texts()[1]);
        btnAccept.setText(texts()[2]);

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
