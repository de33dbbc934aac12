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
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;

import si.mimedex.R;

/**
 * Confirms deleting own messages. A check box offers to delete them for the other participants as
 * well; its state is passed to Callback.onAccept. The subclasses give the texts.
 */
public abstract class DeleteOwnMessageDialogFragment extends DialogFragment {

    private static final String ARG_CALLBACK = "ARG_CALLBACK";
    private static final String ARG_INTERLOCUTOR_NAME = "ARG_INTERLOCUTOR_NAME";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.cbOption)
    CheckBox cbOption;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAccept)
    Button btnAccept;

    private Callback mCallback;
    @Nullable
    private String mInterlocutorName;

    /**
     * Set once the callback has been told the outcome, so a button press followed by the
     * dismissal is reported only once.
     */
    private boolean mResultReported = false;

    /**
     * @param interlocutorName name of the other participant, shown in the check box label; an
     *                         empty or null name gives a generic label
     */
    protected static <T extends DeleteOwnMessageDialogFragment> T withArguments(T dialog, @Nullable String interlocutorName,
                                                                               @NonNull Callback callback) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_INTERLOCUTOR_NAME, interlocutorName);
        bundle.putSerializable(ARG_CALLBACK, callback);
        dialog.setArguments(bundle);

        return dialog;
    }

    /** The string resources of the title and the question. */
    protected abstract int[] texts();

    /** The check box label, which names the other participant. */
    protected String optionLabel(@Nullable String interlocutorName) {
        return TextUtils.isEmpty(interlocutorName) ? getString(R.string.dialog_delete_also_for_interlocutor)
                : getString(R.string.dialog_delete_also_for_user, interlocutorName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallback = (Callback) getArguments().getSerializable(ARG_CALLBACK);
            mInterlocutorName = getArguments().getString(ARG_INTERLOCUTOR_NAME);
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
        btnAccept.setText(R.string.dialog_button_delete);

        cbOption.setVisibility(View.VISIBLE);
        cbOption.setChecked(false);
        cbOption.setText(optionLabel(mInterlocutorName));

        btnCancel.setOnClickListener(v -> {
            reportCancel();
            dismiss();
        });
        btnAccept.setOnClickListener(v -> {
            if (!mResultReported && mCallback != null) {
                mResultReported = true;
                mCallback.onAccept(cbOption.isChecked());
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
     * Back press or a touch outside: the delete is called off like with the cancel button.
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
        /**
         * @param deleteForAll true when the messages are to be deleted for the other participants too
         */
        void onAccept(boolean deleteForAll);

        void onCancel();
    }
}
