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
 * Chooser shown from the message list: start a new private dialog or a new group dialog. The
 * choice is reported through OnSelectListener and the chooser closes.
 */
public class DialogFragmentCreateMessageDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = DialogFragmentCreateMessageDialog.class.getSimpleName();

    private static final String ARG_CALLBACK = "ARG_CALLBACK";

    @BindView(R.id.tvCreatePrivateDialog)
    TextView tvCreatePrivateDialog;
    @BindView(R.id.tvCreateGroupDialog)
    TextView tvCreateGroupDialog;

    private OnSelectListener mListener;

    /**
     * The listener travels in the arguments bundle, so it must be Serializable; OnSelectListener
     * extends Serializable to enforce that.
     */
    public static DialogFragmentCreateMessageDialog getInstance(@NonNull OnSelectListener listener) {
        DialogFragmentCreateMessageDialog dialog = new DialogFragmentCreateMessageDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CALLBACK, listener);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mListener = (OnSelectListener) getArguments().getSerializable(ARG_CALLBACK);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_create_message_dialog, container);
        ButterKnife.bind(this, rootView);

        tvCreatePrivateDialog.setOnClickListener(this);
        tvCreateGroupDialog.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only from here on; it wraps the two choices.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss. Without a listener the chooser just closes.
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.tvCreatePrivateDialog:
                    mListener.onChooseCreatePrivateDialog();
                    break;
                case R.id.tvCreateGroupDialog:
                    mListener.onChooseCreateGroupDialog();
                    break;
            }
        }
        dismiss();
    }

    public interface OnSelectListener extends Serializable {
        /**
         * The user wants a dialog with one other person.
         */
        void onChooseCreatePrivateDialog();

        /**
         * The user wants a dialog with several participants.
         */
        void onChooseCreateGroupDialog();
    }
}
