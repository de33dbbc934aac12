/*
 * Base fragment that gives subclasses the host activity as an OnFragmentInteractionListener, the
 * device user id, a Gson instance and an injected CatalogApi. onAttach casts the context to the
 * listener. onCreate injects dependencies and then calls the onInitNecessaryVariables and
 * onObtainIncomingArguments hooks in that order, sending a missing-argument exception to
 * onRequiredArgumentNotFound, which by default shows an error and goes back. The get argument
 * helpers throw IncomingArgumentsNotFoundException when required values are absent, the opt
 * helpers return null, and the toast helpers format messages, with a NetworkException shown as a
 * snackbar instead.
 */
package si.mimedex.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.Serializable;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.exception.legacy.NonFragmentInteractionListenerImplementException;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;

public class BaseInteractionFragment extends Fragment {
    @Inject
    public CatalogApi catalogApi;
    private OnFragmentInteractionListener mInteractionListener;
    private String mDeviceUserId;
    private Gson mGson;


    /**
     * The user id is read once, at construction, so this instance keeps that value even if the
     * stored preference changes later.
     */
    public BaseInteractionFragment() {
        mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
        mGson = GsonHelper.getWithExclusionStrategy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener causes a ClassCastException; it is shown
            // as a toast and rethrown as a dedicated exception, so attaching to such a host fails.
            mInteractionListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            NonFragmentInteractionListenerImplementException exception = new NonFragmentInteractionListenerImplementException(getClass());
            Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            throw exception;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the hooks so that subclasses can already use catalogApi inside
        // them.
        Application.getAppComponent().inject(this);

        onInitNecessaryVariables();
        try {
            onObtainIncomingArguments();
        } catch (IncomingArgumentsNotFoundException e) {
            onRequiredArgumentNotFound(e);
        }
    }

    protected void goBack() {
        // Valid only after onAttach has set the listener; before that the field is null.
        mInteractionListener.goBack();
    }

    protected void onInitNecessaryVariables() {
    }

    protected void onObtainIncomingArguments() throws IncomingArgumentsNotFoundException {
    }

    protected void onRequiredArgumentNotFound(IncomingArgumentsNotFoundException exception) {
        showError(exception);
        goBack();
    }

    @NonNull
    protected String getStringArgument(String key) throws IncomingArgumentsNotFoundException {
        // Both a missing bundle and a missing key throw, but only the second puts the key into the
        // exception.
        if (getArguments() == null) throw new IncomingArgumentsNotFoundException("");
        String result = getArguments().getString(key);
        if (result == null) throw new IncomingArgumentsNotFoundException(key);
        return result;
    }

    @Nullable
    protected String optStringArgument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment, not here.
     */
    protected <T> T getSerializableArgument(String key) throws IncomingArgumentsNotFoundException {
        if (getArguments() == null) throw new IncomingArgumentsNotFoundException("");
        Serializable result = getArguments().getSerializable(key);
        if (result == null) throw new IncomingArgumentsNotFoundException(key);
        return (T) result;
    }

    @Nullable
    protected <T extends Serializable> T optSerializableArgument(String key) {
        T result = null;
        if (getArguments() != null) {
            Serializable tmp = getArguments().getSerializable(key);
            if (tmp != null) {
                result = (T) tmp;
            }
        }
        return result;
    }

    @NonNull
    protected boolean getBooleanArgument(String key) throws IncomingArgumentsNotFoundException {
        // Only a missing bundle throws; a bundle without the key yields false instead of an
        // exception.
        if (getArguments() == null) throw new IncomingArgumentsNotFoundException("");
        return getArguments().getBoolean(key);
    }

    @NonNull
    protected boolean getBooleanArgument(String key, boolean defaultValue) throws IncomingArgumentsNotFoundException {
        if (getArguments() == null) throw new IncomingArgumentsNotFoundException("");
        // Same rule, except that an absent key yields defaultValue.
        return getArguments().getBoolean(key, defaultValue);
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        String message = getString(resId);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showError(Throwable throwable) {
        // Every showError variant prefixes the text with "Error" and a line break.
        Toast.makeText(getActivity(), "Error\n" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    protected void showError(String error) {
        Toast.makeText(getActivity(), "Error\n" + error, Toast.LENGTH_SHORT).show();
    }

    protected void showError(int resId) {
        String message = getString(resId);
        Toast.makeText(getActivity(), "Error\n" + message, Toast.LENGTH_SHORT).show();
    }

    protected void handleNetworkExceptionOrShowOwnMessage(Throwable throwable, int resId) {
        handleNetworkExceptionOrShowOwnMessage(throwable, getString(resId));
    }

    protected void handleNetworkExceptionOrShowOwnMessage(Throwable throwable, @NonNull String message) {
        // A null throwable or any non-network error falls through to the plain error toast with
        // the given message.
        if (throwable != null && throwable instanceof NetworkException) {
            getInteractionListener().showNetworkErrorSnackbar(getView());
        } else {
            showError(message);
        }
    }

    public OnFragmentInteractionListener getInteractionListener() {
        return mInteractionListener;
    }

    public String getDeviceUserId() {
        return mDeviceUserId;
    }

    public Gson getGson() {
        return mGson;
    }
}
