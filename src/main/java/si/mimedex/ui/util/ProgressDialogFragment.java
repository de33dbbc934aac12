package si.mimedex.ui.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import si.mimedex.R;

/**
 * A spinning wheel shown while a request runs. Callers create it with the no-arg constructor,
 * usually make it non-cancelable, and show and dismiss it around the request.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    public ProgressDialogFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the wheel is visible: the window wraps it and has no background of its own.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Callers dismiss in doFinally, also when the show was skipped because there was no fragment
     * manager; a fragment that was never shown has nothing to remove, so that call is ignored.
     * The removal may happen after the host saved its state (a request ending while the screen is
     * in the background), so the state loss is allowed: a progress wheel has no state to lose.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
