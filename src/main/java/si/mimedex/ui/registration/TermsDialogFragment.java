package si.mimedex.ui.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;

/**
 * Shows the terms of use during registration (the terms link on the name step). It only informs:
 * closing it changes nothing.
 */
public class TermsDialogFragment extends DialogFragment {

    public static final String TAG = TermsDialogFragment.class.getSimpleName();

    @BindView(R.id.btnClose)
    Button btnClose;

    public static TermsDialogFragment getInstance() {
        TermsDialogFragment dialog = new TermsDialogFragment();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_terms, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        btnClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width so the text is readable; the height wraps the text up to the screen height,
        // beyond which the text scrolls.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
