/*
 * Shows a small menu of comment actions (copy, edit, delete, complain) and forwards the chosen one
 * to a CommentOptionDialogCallback. getInstance puts the OptionType and the callback into the
 * arguments, and onCreate reads them back, dismissing with a toast when either is missing.
 * onViewCreated shows only the actions the OptionType allows. Each tap calls one callback method
 * and then dismisses the dialog.
 */
package si.mimedex.ui.post.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;

/**
 * Comment options dialog.
 *
 */
public class PostCommentOptionDialog extends DialogFragment implements View.OnClickListener {


    public static final String TAG = PostCommentOptionDialog.class.getSimpleName();

    private static final String ARG_OPTION_TYPE = "ARG_OPTION_TYPE";
    private static final String ARG_CALLBACK = "ARG_CALLBACK";

    /**
     * Decides which of the four actions are visible.
     */
    private OptionType mOptionType;
    private CommentOptionDialogCallback mCallback;

    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvComplain)
    TextView tvComplain;


    public static PostCommentOptionDialog getInstance(@NonNull OptionType optionType, @NonNull CommentOptionDialogCallback callback) {
        PostCommentOptionDialog dialog = new PostCommentOptionDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_OPTION_TYPE, optionType);
        bundle.putSerializable(ARG_CALLBACK, callback);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Missing arguments show a short toast and close the dialog instead of building a menu
        // with no callback.
        if (bundle == null) {
            Toast.makeText(getContext(), "Dialog arguments are empty", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            mOptionType = (OptionType) bundle.getSerializable(ARG_OPTION_TYPE);
            mCallback = (CommentOptionDialogCallback) bundle.getSerializable(ARG_CALLBACK);

            if (mOptionType == null || mCallback == null) {
                Toast.makeText(getContext(), "Dialog arguments are empty", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All four actions share this dialog as their click listener, and onClick tells them apart
        // by view id.
        View rootView = inflater.inflate(R.layout.activity_single_post_own_comment_option_dialog, container);
        ButterKnife.bind(this, rootView);
        tvCopy.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvComplain.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sized to its content in both directions, so the menu is only as wide as its longest
            // action.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All four start hidden, then the switch shows the set for the type. OWN shows copy, edit
        // and delete; ANOTHER_ON_OWN_WALL shows copy, complain and delete; ANOTHER shows copy and
        // complain. Edit appears only for OWN.
        tvCopy.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        tvComplain.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);

        switch (mOptionType) {
            case OWN: {
                tvCopy.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                tvComplain.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
            }

            case ANOTHER_ON_OWN_WALL: {
                tvCopy.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                tvComplain.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
            }

            case ANOTHER: {
                tvCopy.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                tvComplain.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each handled id calls its callback and then dismisses; any other id does nothing.
        switch (v.getId()) {
            case R.id.tvCopy:
                mCallback.onCopyComment();
                dismiss();
                break;

            case R.id.tvEdit:
                mCallback.onEditComment();
                dismiss();
                break;

            case R.id.tvDelete:
                mCallback.onDeleteComment();
                dismiss();
                break;

            case R.id.tvComplain:
                mCallback.onComplaintComment();
                dismiss();
                break;
        }
    }

}
