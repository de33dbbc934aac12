/*
 * Dialog for adding or editing one education entry of a user's profile. getInstance packs a
 * serializable callback and an optional existing entry into the fragment arguments, and onCreate
 * reads them back. If an entry was given, onCreate switches to edit mode; otherwise it starts from
 * a new UserEducation. onCreateView wires the type spinner and buttons, then onViewCreated fills
 * the fields, loads education types from the local database and preselects the current type.
 * Accept copies the text fields into the entry and reports it through onUserEducationEdited or
 * onUserEducationSelect, then dismisses.
 */
package si.mimedex.ui.profile.details.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.profile.UserEducation;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.widget.BaseSpinnerAdapter;

public class EducationDialog extends DialogFragment {
    public static final String TAG = EducationDialog.class.getSimpleName();
    private static final String SELECT_CALLBACK_ARG = "SELECT_CALLBACK_ARG";
    private static final String EDIT_ITEM_ARG = "EDIT_ITEM_ARG";
    /**
     * Set only in onCreate when an entry arrives in the arguments; it decides which callback
     * method Accept calls.
     */
    private boolean isEditMode = false;

    @BindView(R.id.spinner)
    AppCompatSpinner spinner;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    private CatalogEducationSpinnerAdapter adapter;
    /**
     * Both the spinner listener, which writes the type id, and Accept, which writes name and
     * description, modify this object before it is handed to the callback.
     */
    private UserEducation mUserEducation;

    @Inject
    AppDatabase appDatabase;

    /**
     * Read back from the arguments, which is why SelectCallback extends Serializable.
     */
    private EducationDialog.SelectCallback selectCallback;

    /**
     * Both values travel in the argument Bundle and are restored after fragment recreation as long
     * as they serialize. A null editItem is stored as null, and onCreate later reads that as add
     * mode.
     */
    public static EducationDialog getInstance(@NonNull SelectCallback selectCallback,
                                              @Nullable UserEducation editItem) {
        EducationDialog instance = new EducationDialog();
        Bundle args = new Bundle();
        args.putSerializable(SELECT_CALLBACK_ARG, selectCallback);
        args.putSerializable(EDIT_ITEM_ARG, editItem);
        instance.setArguments(args);
        return instance;
    }

    public EducationDialog() {
        // Injection runs in the no-argument constructor, so appDatabase is set before any
        // lifecycle method, also for instances the framework recreates.
        Application.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the dialog shows a message and dismisses itself, and selectCallback
        // and mUserEducation stay unset.
        if (getArguments() == null) {
            Toast.makeText(getContext(), new IncomingArgumentsNotFoundException().getMessage(), Toast.LENGTH_SHORT)
                    .show();
            this.dismiss();
        } else {
            selectCallback = (EducationDialog.SelectCallback) getArguments().getSerializable(SELECT_CALLBACK_ARG);
            UserEducation item = (UserEducation) getArguments().getSerializable(EDIT_ITEM_ARG);
            if (item != null) {
                isEditMode = true;
            }
            this.mUserEducation =
                    item == null ? new UserEducation() : item;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle b) {
        View root = inflater.inflate(R.layout.activity_profile_details_education_dialog, container);
        ButterKnife.bind(this, root);
        // The adapter starts empty; onViewCreated, which runs after this method returns, supplies
        // the education types.
        adapter =
                new CatalogEducationSpinnerAdapter(getContext(), R.layout.common_spinner_item, R.id.textView,
                        new ArrayList<CatalogEducationType>());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the selected type's id into the entry on every selection, including the
                // spinner's own initial selection. A null item keeps the previous type id.
                CatalogEducationType educationType = adapter.getItem(i);
                if (educationType != null) {
                    mUserEducation.setTypeId(educationType.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner.setAdapter(adapter);

        // Name and description are always copied, even when empty, so an edit can clear them.
        btnAccept.setOnClickListener(v -> {
            String name = etName.getText().toString();
            String desc = etDescription.getText().toString();
            mUserEducation.setName(name);
            mUserEducation.setDescription(desc);
            // The callback is chosen by isEditMode alone, not by anything stored on the entry
            // itself.
            if (isEditMode) {
                selectCallback.onUserEducationEdited(mUserEducation);
            } else {
                selectCallback.onUserEducationSelect(mUserEducation);
            }
            dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog full width with content height; this is done in onStart, when the
        // dialog window is available.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        etName.setText(mUserEducation.getName());
        etDescription.setText(mUserEducation.getDescription());

        // Reads the whole education type catalog synchronously inside this lifecycle callback.
        List<CatalogEducationType> educationTypeList =
                appDatabase.catalogEducationTypeDao().getAll();
        adapter.setData(educationTypeList);
        if (isEditMode) {
            // Preselect the spinner entry matching the edited education's type
            Flowable<CatalogEducationType> flowable = Flowable.fromIterable(educationTypeList);
            // Type ids are compared ignoring case, and a null type id matches nothing. forEach
            // subscribes immediately and, with no scheduler, runs synchronously. Each match calls
            // setSelection, so with duplicate ids the last match wins.
            flowable.filter((et) -> {
                return mUserEducation.getTypeId() != null && mUserEducation.getTypeId().equalsIgnoreCase(et.getId());
            }).forEach((item) -> {
                spinner.setSelection(educationTypeList.indexOf(item));
            });
        }
    }


    /**
     * Shows each education type by its name, for both the closed spinner and its drop-down rows,
     * by casting the given view to TextView.
     */
    public class CatalogEducationSpinnerAdapter extends BaseSpinnerAdapter<CatalogEducationType> {

        public CatalogEducationSpinnerAdapter(Context context, int resource, int textViewResourceId,
                                              List<CatalogEducationType> data) {
            super(context, resource, textViewResourceId, data);
        }

        @NonNull
        @Override
        public View bindView(View parent, int position) {
            ((TextView) parent).setText(getValues().get(position).getName());
            return parent;
        }

        @Override
        public View bindDropDownView(View view, int position) {
            ((TextView) view).setText(getValues().get(position).getName());
            return view;
        }
    }

    /**
     * Extends Serializable so an implementation can be stored in the fragment arguments; anything
     * an implementation captures must serialize as well.
     */
    public interface SelectCallback extends Serializable {
        void onUserEducationSelect(UserEducation userEducation);

        void onUserEducationEdited(UserEducation editedUserEducation);
    }
}
