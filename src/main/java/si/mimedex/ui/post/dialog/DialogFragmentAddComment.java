/*
 * Shows a text input dialog for writing a comment and reports the result to a listener passed in
 * the fragment arguments. getInstance stores the listener and the initial text in the Bundle,
 * onCreate reads them back, and onCreateView prefills the input and wires the accept and cancel
 * buttons. Accepting sends the typed text, or null when the input is empty, then hides the
 * keyboard and dismisses. Cancelling calls onCancel and does the same, and onDismiss hides the
 * keyboard once more on every dismissal.
 */
package si.mimedex.ui.post.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;

import si.mimedex.R;
import si.mimedex.util.SoftKeyboardHelper;

public class DialogFragmentAddComment extends DialogFragment {

    public static final String TAG = DialogFragmentAddComment.class.getSimpleName();
    private static final String ARG_CALLBACK = "ARG_CALLBACK";
    private static final String ARG_INIT_TEXT = "ARG_INIT_TEXT";

    /**
     * Must be Serializable because it travels in the arguments Bundle. It is null when no callback
     * was given, and then accept does nothing.
     */
    private OnCreateCommentListener listener;
    private String initText = null;

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.ivCancel)
    ImageButton ivCancel;
    @BindView(R.id.ivAccept)
    ImageButton ivAccept;

    public static DialogFragmentAddComment getInstance(String text, OnCreateCommentListener callback) {
        DialogFragmentAddComment fragment = new DialogFragmentAddComment();

        Bundle bundle = new Bundle();
        // Both values go into the arguments rather than fields, so they are still there when the
        // system recreates the fragment and onCreate reads them again.
        bundle.putSerializable(ARG_CALLBACK, callback);
        bundle.putSerializable(ARG_INIT_TEXT, text);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listener = (OnCreateCommentListener) getArguments().getSerializable(ARG_CALLBACK);
        initText = getArguments().getString(ARG_INIT_TEXT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_add_comment, container);
        ButterKnife.bind(this, rootView);

        etInput.setText(initText);
        ivAccept.setOnClickListener(v -> {
            // Without a listener, accept neither hides the keyboard nor dismisses, whereas cancel
            // still does both.
            if (listener != null) {
                // Empty input yields null rather than an empty string, e.g. a cleared field calls
                // onCreateComment(null).
                if (TextUtils.isEmpty(etInput.getText())) {
                    listener.onCreateComment(null);
                } else {
                    listener.onCreateComment(etInput.getText().toString());
                }
                SoftKeyboardHelper.hideKeyboard(getActivity(), etInput);
                dismiss();
            }
        });
        ivCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            SoftKeyboardHelper.hideKeyboard(getActivity(), etInput);
            dismiss();
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is showing, so sizing happens here. The dialog is
        // full width, as tall as its content and centered, with a transparent background so only
        // the layout's own background shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including back press, so the keyboard is hidden even when no
        // button was tapped.
        SoftKeyboardHelper.hideKeyboard(getActivity(), etInput);
        super.onDismiss(dialog);
    }

    /**
     * Create comment listener callback.
     *
     */
    public interface OnCreateCommentListener extends Serializable {
        /**
         * Text is null when the input was empty.
         */
        void onCreateComment(@Nullable String text);

        void onCancel();
    }
}
