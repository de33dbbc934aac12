package si.mimedex.ui.message.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import si.mimedex.R;

/**
 * Options for a message the device user sent: those of an incoming message, and edit. The chosen
 * option is reported through Callback and the dialog closes.
 */
public class DialogOwnMessageOption extends DialogIncomingMessageOption {

    public static final String TAG = DialogOwnMessageOption.class.getSimpleName();

    public static DialogOwnMessageOption getInstance(@NonNull Callback callback) {
        return withCallback(new DialogOwnMessageOption(), callback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvEdit && mCallback != null) {
            ((Callback) mCallback).OnEdit();
            dismiss();
        } else {
            super.onClick(v);
        }
    }

    public interface Callback extends DialogIncomingMessageOption.Callback {
        /**
         * Spelled with a capital O: BaseMessagingActivity overrides it under this name.
         */
        void OnEdit();
    }
}
