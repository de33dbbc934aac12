package si.mimedex.ui.message.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;

import si.mimedex.R;

/**
 * Options for a message someone else sent: forward, select, copy and delete. Editing is not
 * offered, since only the author may edit. The chosen option is reported through Callback and the
 * dialog closes.
 */
public class DialogIncomingMessageOption extends DialogFragment implements View.OnClickListener {

    public static final String TAG = DialogIncomingMessageOption.class.getSimpleName();

    private static final String ARG_CALLBACK = "ARG_CALLBACK";

    @BindView(R.id.tvForward)
    TextView tvForward;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    Callback mCallback;

    public static DialogIncomingMessageOption getInstance(@NonNull Callback callback) {
        return withCallback(new DialogIncomingMessageOption(), callback);
    }

    /**
     * The callback travels in the arguments bundle, so it must be Serializable; Callback extends
     * Serializable to enforce that.
     */
    static <T extends DialogIncomingMessageOption> T withCallback(T dialog, @NonNull Callback callback) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CALLBACK, callback);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallback = (Callback) getArguments().getSerializable(ARG_CALLBACK);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_message_option, container);
        ButterKnife.bind(this, rootView);

        tvForward.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // An incoming message cannot be edited; DialogOwnMessageOption shows the option again.
        tvEdit.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only from here on; it wraps the option list.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // As in the other option dialogs, the callback runs before dismiss. Without a callback
        // the dialog just closes.
        if (mCallback == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.tvForward:
                mCallback.onForward();
                break;
            case R.id.tvSelect:
                mCallback.onSelect();
                break;
            case R.id.tvCopy:
                mCallback.onCopy();
                break;
            case R.id.tvDelete:
                mCallback.onDelete();
                break;
        }
        dismiss();
    }

    public interface Callback extends Serializable {
        void onForward();

        void onSelect();

        void onCopy();

        void onDelete();
    }
}
