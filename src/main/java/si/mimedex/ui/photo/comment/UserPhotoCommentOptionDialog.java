/*
 * Shows a small option menu for one photo comment and reports the chosen action back through a
 * callback. getInstance packs the option type and callback into the fragment arguments, and
 * onCreate reads them back. onCreateView inflates the four option rows and routes their clicks to
 * this fragment. onViewCreated shows only the rows allowed for the option type, and onClick calls
 * the matching callback method and closes the dialog. If the arguments are missing, a toast is
 * shown and the dialog dismisses itself.
 */
package si.mimedex.ui.photo.comment;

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
import si.mimedex.ui.post.dialog.CommentOptionDialogCallback;
import si.mimedex.ui.post.dialog.OptionType;

public class UserPhotoCommentOptionDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_OPTION_TYPE = "ARG_OPTION_TYPE";
    private static final String ARG_CALLBACK = "ARG_CALLBACK";

    public static final String TAG = UserPhotoCommentOptionDialog.class.getSimpleName();

    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @BindView(R.id.tvEdit)
    TextView tvEdit;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.tvComplain)
    TextView tvComplain;

    /**
     * Read from the arguments in onCreate and used by onClick for every option.
     */
    private CommentOptionDialogCallback mCallback;
    /**
     * Selects which option rows onViewCreated makes visible.
     */
    private OptionType mOptionType;

    /**
     * Both values go into the arguments bundle with putSerializable, so the callback's type must
     * be Serializable for this call to compile.
     */
    public static UserPhotoCommentOptionDialog getInstance(@NonNull OptionType optionType,
                                                           @NonNull CommentOptionDialogCallback callback) {

        UserPhotoCommentOptionDialog fragment = new UserPhotoCommentOptionDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OPTION_TYPE, optionType);
        args.putSerializable(ARG_CALLBACK, callback);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle and a missing value inside it both end in the same toast and dismissal.
        Bundle arguments = getArguments();
        if (arguments == null) {
            Toast.makeText(getContext(), "Dialog arguments are empty", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            mOptionType = (OptionType) arguments.getSerializable(ARG_OPTION_TYPE);
            mCallback = (CommentOptionDialogCallback) arguments.getSerializable(ARG_CALLBACK);

            if (mOptionType == null || mCallback == null) {
                Toast.makeText(getContext(), "Dialog arguments are empty", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The four option views are bound before click listeners are set on them.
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

        // Sizing is skipped when getDialog() or its window is null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All four rows start hidden, so only the cases below make rows visible, and an option
        // type not listed here leaves the menu empty.
        tvCopy.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        tvComplain.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);

        // Example: ANOTHER shows Copy and Complain, ANOTHER_ON_OWN_WALL adds Delete to those, and
        // OWN shows Copy, Edit and Delete.
        switch (mOptionType) {
            case OWN:
                tvCopy.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                tvComplain.setVisibility(View.GONE); //this time disable: complain
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case ANOTHER:
                tvCopy.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                tvComplain.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                break;
            case ANOTHER_ON_OWN_WALL:
                tvCopy.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                tvComplain.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each option notifies the callback first and then dismisses the dialog; a click on any
        // other view does nothing.
        switch (id) {
            case R.id.tvCopy:
                mCallback.onCopyComment();
                UserPhotoCommentOptionDialog.this.dismiss();
                break;
            case R.id.tvEdit:
                mCallback.onEditComment();
                UserPhotoCommentOptionDialog.this.dismiss();
                break;
            case R.id.tvDelete:
                mCallback.onDeleteComment();
                UserPhotoCommentOptionDialog.this.dismiss();
                break;
            case R.id.tvComplain:
                mCallback.onComplaintComment();
                UserPhotoCommentOptionDialog.this.dismiss();
                break;
        }
    }
}
