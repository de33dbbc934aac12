/*
 * Shows a dialog that lists up to six complaint types as radio buttons, with a free-text
 * description, and reports the choice to a Callback. getInstance stores the callback in the
 * arguments. onCreate reads the callback back and loads the complaint types from the Room
 * database. onViewCreated labels the buttons in list order, and Accept maps the checked button
 * back to the type at the same index. Cancel, no selection, a checked button with no matching
 * type, or a missing callback all dismiss without reporting.
 */
package si.mimedex.ui.util;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogComplaintType;
import si.mimedex.persistence.room.AppDatabase;

public class ComplaintDialogFragment extends DialogFragment {

    /**
     * Bundle key under which getInstance saves the callback and onCreate reads it back.
     */
    private final static String ARG_CALLBACK = "ARG_CALLBACK";

    public static final String TAG = ComplaintDialogFragment.class.getSimpleName();

    @BindView(R.id.rbGroup)
    public RadioGroup rbGroup;

    @BindView(R.id.rbFirst)
    RadioButton rbFirst;

    @BindView(R.id.rbSecond)
    RadioButton rbSecond;

    @BindView(R.id.rbThird)
    RadioButton rbThird;

    @BindView(R.id.rbFour)
    RadioButton rbFour;

    @BindView(R.id.rbFive)
    RadioButton rbFive;

    @BindView(R.id.rbSix)
    RadioButton rbSix;

    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnAccept)
    Button btnAccept;


    private Callback mCallback;
    /**
     * Types are read once in onCreate. A type's position in this list ties it to a radio button:
     * index 0 goes to rbFirst and so on through index 5 to rbSix.
     */
    private ArrayList<CatalogComplaintType> mComplaintTypes;

    /**
     * The callback travels in the arguments Bundle, so it must be Serializable, which Callback
     * guarantees by extending that interface.
     */
    public static ComplaintDialogFragment getInstance(Callback callback) {
        ComplaintDialogFragment fragment = new ComplaintDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CALLBACK, callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallback = (Callback) getArguments().getSerializable(ARG_CALLBACK);
        }
        // Copies the DAO result into an ArrayList. The fragment lifecycle runs onCreate before
        // onViewCreated, so the list is filled before the buttons are labelled.
        mComplaintTypes = new ArrayList(AppDatabase.getAppDatabase().catalogComplaintTypeDao().getAll());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comlaint_dialog, container);
        // ButterKnife fills the @BindView fields from rootView here, and they are null before this
        // call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        btnCancel.setOnClickListener(v -> dismiss());
        btnAccept.setOnClickListener(v -> processComplaint());

        // With four types, rbFirst through rbFour get names while rbFive and rbSix keep the
        // layout's text. Types after the sixth get no button.
        for (CatalogComplaintType complaintType : mComplaintTypes) {
            // indexOf returns the position of the first equal element in the list.
            switch (mComplaintTypes.indexOf(complaintType)) {
                case 0:
                    rbFirst.setText(complaintType.getName());
                    break;
                case 1:
                    rbSecond.setText(complaintType.getName());
                    break;
                case 2:
                    rbThird.setText(complaintType.getName());
                    break;
                case 3:
                    rbFour.setText(complaintType.getName());
                    break;
                case 4:
                    rbFive.setText(complaintType.getName());
                    break;
                case 5:
                    rbSix.setText(complaintType.getName());
                    break;
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog window exists. It stretches the window to full
        // width, wraps its height, centres it vertically and clears the window background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.CENTER_VERTICAL);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void processComplaint() {
        CatalogComplaintType complaintType = null;
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no case and
        // leaves complaintType null.
        switch (rbGroup.getCheckedRadioButtonId()) {
            case R.id.rbFirst:
                complaintType = typeAt(0);
                break;
            case R.id.rbSecond:
                complaintType = typeAt(1);
                break;
            case R.id.rbThird:
                complaintType = typeAt(2);
                break;
            case R.id.rbFour:
                complaintType = typeAt(3);
                break;
            case R.id.rbFive:
                complaintType = typeAt(4);
                break;
            case R.id.rbSix:
                complaintType = typeAt(5);
                break;
        }
        // complaintType is null here when no button is checked, or when the checked button has no
        // type, such as rbFive with only four types loaded.
        if (complaintType == null) {
            dismiss();
            return;
        }
        if (mCallback == null) {
            dismiss();
            return;
        }
        // An empty description is passed as null rather than "", matching the @Nullable comment
        // parameter.
        mCallback.onComplaint(complaintType, TextUtils.isEmpty(etDescription.getText().toString()) ? null :
                etDescription.getText().toString());

        dismiss();

    }

    /**
     * Bounds-checked lookup: for a list of size 4, typeAt(3) returns the fourth type and typeAt(4)
     * returns null instead of throwing.
     */
    @Nullable
    private CatalogComplaintType typeAt(int index) {
        return index < mComplaintTypes.size() ? mComplaintTypes.get(index) : null;
    }

    /**
     * Receives the chosen type and the optional comment. It extends Serializable so it can be
     * stored in the fragment's arguments.
     */
    public interface Callback extends Serializable {
        void onComplaint(CatalogComplaintType complaintType, @Nullable String comment);
    }
}
