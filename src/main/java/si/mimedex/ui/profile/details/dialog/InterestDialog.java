/*
 * Dialog for adding or editing one interest on a user's profile. getInstance stores a serializable
 * callback and an optional existing interest in the fragment arguments, and onCreate restores
 * them. onCreate enters edit mode only when an interest was given. onCreateView wires the interest
 * type spinner and buttons, then onViewCreated fills the description, loads interest types from
 * the local database and preselects the current one. Accept reports the interest through
 * onInterestEdited or onInterestSelected and then dismisses.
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
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.profile.UserInterest;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.widget.BaseSpinnerAdapter;

public class InterestDialog extends DialogFragment {
    public static final String TAG = InterestDialog.class.getSimpleName();

    private static final String SELECT_CALLBACK_ARG = "SELECT_CALLBACK_ARG";
    private static final String EDIT_INTEREST_ARG = "EDIT_INTEREST_ARG";

    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.spinner)
    AppCompatSpinner spinner;

    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    private InterestSpinnerAdapter adapter;

    /**
     * The spinner listener writes the type id and Accept writes the description; the whole object
     * is then passed to the callback.
     */
    private UserInterest mInterest;

    /**
     * Stays false unless onCreate finds an interest in the arguments; it picks the callback method
     * on Accept.
     */
    private boolean isEditMode;
    @Inject
    AppDatabase appDatabase;

    private InterestDialog.SelectCallback selectCallback;

    /**
     * A null interest is stored as null under its key, and onCreate reads that as add mode.
     */
    public static InterestDialog getInstance(@NonNull SelectCallback selectCallback,
                                             @Nullable UserInterest interest) {
        InterestDialog instance = new InterestDialog();
        Bundle args = new Bundle();
        args.putSerializable(SELECT_CALLBACK_ARG, selectCallback);
        args.putSerializable(EDIT_INTEREST_ARG, interest);
        instance.setArguments(args);
        return instance;
    }

    public InterestDialog() {
        // Injecting in the constructor sets appDatabase before any lifecycle method, including for
        // instances recreated through this constructor.
        Application.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments lead to a message and dismissal, leaving mInterest and selectCallback
        // unset.
        if (getArguments() == null) {
            Toast.makeText(getContext(), new IncomingArgumentsNotFoundException().getMessage(), Toast.LENGTH_SHORT)
                    .show();
            this.dismiss();
        } else {
            selectCallback = (InterestDialog.SelectCallback) getArguments().getSerializable(SELECT_CALLBACK_ARG);
            UserInterest interest = (UserInterest) getArguments().getSerializable(EDIT_INTEREST_ARG);
            if (interest != null) {
                isEditMode = true;
            }
            this.mInterest = interest == null ? new UserInterest() : interest;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_profile_details_interest_dialog, container);
        ButterKnife.bind(this, root);

        // Empty until onViewCreated supplies the interest catalog.
        adapter =
                new InterestSpinnerAdapter(getContext(), R.layout.common_spinner_item, R.id.textView, new ArrayList<>());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected interest type's id replaces the interest's type id on every
                // selection, including the spinner's initial one.
                CatalogInterestType educationType = adapter.getItem(i);
                if (educationType != null) {
                    mInterest.setInterestTypeId(educationType.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner.setAdapter(adapter);

        btnAccept.setOnClickListener(v -> {
            String desc = etDescription.getText().toString();
            // An empty description leaves the stored one untouched. For example, an interest
            // described as "Chess" still has "Chess" after the field is cleared and Accept is
            // pressed.
            if (!desc.equalsIgnoreCase("")) {
                mInterest.setDescription(desc);
            }
            if (isEditMode) {
                selectCallback.onInterestEdited(mInterest);
            } else {
                selectCallback.onInterestSelected(mInterest);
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
        // Full-width, content-height window, applied in onStart once the dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        etDescription.setText(mInterest.getDescription());
        // Loaded synchronously from the local database each time the view is created.
        List<CatalogInterestType> interestList = appDatabase.catalogInterestDao().getAll();
        adapter.setData(interestList);

        if (isEditMode) {
            // Preselect the spinner entry matching the edited interest's type
            Flowable<CatalogInterestType> flowable = Flowable.fromIterable(interestList);
            // The comparison ignores case, and a null type id preselects nothing. Matching runs
            // synchronously during subscription, and with duplicate ids the last matching index
            // ends up selected.
            flowable.filter((it) -> {
                return mInterest.getInterestTypeId() != null
                        && mInterest.getInterestTypeId().equalsIgnoreCase(it.getId());
            }).forEach((it) -> {
                spinner.setSelection(interestList.indexOf(it));
            });
        }
    }

    /**
     * Renders each interest type by its name in both the closed spinner and the drop-down, casting
     * the received view to TextView.
     */
    public class InterestSpinnerAdapter extends BaseSpinnerAdapter<CatalogInterestType> {
        public InterestSpinnerAdapter(Context context, int resource, int textViewResourceId,
                                      List<CatalogInterestType> data) {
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
     * Serializable so the callback fits in the argument Bundle; implementations must serialize
     * along with everything they capture.
     */
    public interface SelectCallback extends Serializable {
        void onInterestSelected(UserInterest interest);

        void onInterestEdited(UserInterest editedInterest);
    }
}
