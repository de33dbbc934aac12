/*
 * Shows a dialog for creating or editing a workplace. getInstance puts the callback and an
 * optional existing item into the arguments. onCreate reads them back and sets edit mode when an
 * item is present. Accept writes the typed text into that item or a new one and reports it through
 * the create or edit callback. The description field is prefilled from the item once the view
 * exists.
 */
package si.mimedex.ui.profile.details.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;

public class WorkplaceDialog extends DialogFragment {

    public static final String TAG = WorkplaceDialog.class.getSimpleName();
    private static final String SELECT_CALLBACK_ARG = "SELECT_CALLBACK_ARG";
    private static final String EDIT_ITEM_ARG = "EDIT_ITEM_ARG";
    /**
     * Set in onCreate when an item to edit was passed; it decides which callback Accept calls.
     */
    private boolean isEditMode = false;

    @BindView(R.id.btnAccept) Button btnAccept;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.etDescription) EditText etDescription;
    @BindView(R.id.etName) EditText etName;

    private UserWorkplace mUserWorkplace;
    private SelectCallback selectCallback;

    public interface SelectCallback extends Serializable {
        void onWorkPlaceCreated(UserWorkplace workplace);
        void onWorkplaceEdit(UserWorkplace workplace);
    }

    public WorkplaceDialog() {
        Application.getAppComponent().inject(this);
    }

    /**
     * editItem may be null, which means the dialog creates a new workplace; the null is stored and
     * read back as null.
     */
    public static WorkplaceDialog getInstance(@NonNull SelectCallback selectCallback, @Nullable UserWorkplace editItem) {
        WorkplaceDialog fragment = new WorkplaceDialog();
        Bundle args = new Bundle();
        args.putSerializable(SELECT_CALLBACK_ARG, selectCallback);
        args.putSerializable(EDIT_ITEM_ARG, editItem);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the dialog shows a toast, dismisses itself and returns early.
        // selectCallback and mUserWorkplace then stay null.
        if (getArguments() == null) {
            Toast.makeText(getContext(), new IncomingArgumentsNotFoundException().getMessage(), Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        selectCallback = (SelectCallback) getArguments().getSerializable(SELECT_CALLBACK_ARG);

        UserWorkplace editItem = (UserWorkplace) getArguments().getSerializable(EDIT_ITEM_ARG);

        if (editItem != null) {
            isEditMode = true;
        }

        // Both modes work on one object, so the Accept handler needs no mode check until it picks
        // the callback.
        mUserWorkplace = editItem != null ? editItem : new UserWorkplace();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_profile_details_workplace_dialog, container);
        ButterKnife.bind(this, rootView);

        btnAccept.setOnClickListener(v -> {
            String name = etName.getText().toString();
            String description = etDescription.getText().toString();

            mUserWorkplace.setDescription(name + description);

            // Edit mode sends back the object taken from the arguments; create mode sends the new
            // UserWorkplace made in onCreate.
            if (isEditMode) {
                selectCallback.onWorkplaceEdit(mUserWorkplace);
            } else {
                selectCallback.onWorkPlaceCreated(mUserWorkplace);
            }

            dismiss();
        });

        btnCancel.setOnClickListener(v -> dismiss());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            //noinspection ConstantConditions
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views, so etDescription exists here; it relies on
        // mUserWorkplace set in onCreate.
        etDescription.setText(mUserWorkplace.getDescription());
    }
}
