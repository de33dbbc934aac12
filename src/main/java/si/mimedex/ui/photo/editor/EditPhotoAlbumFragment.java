/*
 * Lets the user rename a photo album and change its description, working on the album whose id is
 * passed in the fragment arguments. getInstance stores that id, onCreate injects PhotoApi and
 * reads the id back, and onViewCreated binds the views, sets up the toolbar and attaches length
 * checks to both fields. Every onResume fetches the album into mUserPhotoAlbum. The accept menu
 * item then merges the field values into that cached object, sends it as JSON through PhotoApi and
 * leaves on success. Both requests register with mCompositeDisposable, which onDestroyView clears,
 * and saving only works after a load has completed.
 */
package si.mimedex.ui.photo.editor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaseInteractionFragment;

public class EditPhotoAlbumFragment extends BaseInteractionFragment {

    private static final String TAG = EditPhotoAlbumFragment.class.getSimpleName();

    /**
     * Bundle key under which getInstance stores the album id and onCreate reads it back; both
     * sides must use this same constant.
     */
    private static final String ARG_USER_PHOTO_ALBUM_ID = "ARG_USER_PHOTO_ALBUM_ID";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.etName)
    public TextInputEditText etName;

    @BindView(R.id.ilDescription)
    public TextInputLayout ilDescription;
    @BindView(R.id.etDescription)
    public TextInputEditText etDescription;

    @Inject
    public PhotoApi photoApi;

    /**
     * Last album received from the server, either by the load or as the update response. It stays
     * null until the first load succeeds, and saving refuses to run while it is null.
     */
    @Nullable
    private UserPhotoAlbum mUserPhotoAlbum;

    private String mUserPhotoAlbumId;

    /**
     * Collects the load and update subscriptions through doOnSubscribe, so onDestroyView can
     * cancel every one still running at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    // region Construction and lifecycle

    /**
     * Create instance of this fragment.
     *
     * @param userPhotoAlbumId identifier of user photo album
     * @return instance of this fragment
     */
    public static EditPhotoAlbumFragment getInstance(String userPhotoAlbumId) {
        // The id travels in the arguments bundle rather than in a field, so it survives the system
        // recreating the fragment.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_USER_PHOTO_ALBUM_ID, userPhotoAlbumId);

        EditPhotoAlbumFragment fragment = new EditPhotoAlbumFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injections
        Application.getAppComponent().inject(this);

        // A missing argument shows the error and asks to go back, and mUserPhotoAlbumId then stays
        // null.
        try {
            // Get incoming arguments
            mUserPhotoAlbumId = getStringArgument(ARG_USER_PHOTO_ALBUM_ID);
        } catch (IncomingArgumentsNotFoundException e) {
            showError(e);
            goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_photo_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Bind ButterKnife
        ButterKnife.bind(this, view);

        // Options menu
        setHasOptionsMenu(true);

        // Inflate toolbar
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The cast expects an AppCompatActivity host. When the fragment is not attached,
        // getActivity returns null and the toolbar setup is skipped.
        if (activity != null) {
            activity.setSupportActionBar(toolbar);

            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }

        // Add text change listeners
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the field invalid while the text is longer than the counter limit set on
                // the layout. For example, with a limit of 50, a 51-character name turns the error
                // on, and deleting one character turns it off again. saveEditUserPhotoAlbum reads
                // this error flag to block saving.
                if (s.toString().length() > ilName.getCounterMaxLength()) {
                    ilName.setErrorEnabled(true);
                    ilName.setError(getString(R.string.common_error_input_text_length_exceeded));
                } else {
                    ilName.setErrorEnabled(false);
                }
            }
        });

        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the description, checked against the description layout's own
                // counter limit.
                if (s.toString().length() > ilDescription.getCounterMaxLength()) {
                    ilDescription.setErrorEnabled(true);
                    ilDescription.setError(getString(R.string.common_error_input_text_length_exceeded));
                } else {
                    ilDescription.setErrorEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the cached album; each
        // call adds another subscription to mCompositeDisposable.
        loadUserPhotoAlbum();
    }

    // endregion


    // region Get/Load data from the backend

    /**
     * Loads data about user photo album.
     */
    private void loadUserPhotoAlbum() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks may touch fields and UI directly. Errors go to
        // handleNetworkExceptionOrShowOwnMessage with a load-specific fallback message.
        photoApi.getPhotoalbum(mUserPhotoAlbumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(response -> {
                            UserPhotoAlbum data = response.body();
                            // A successful response with no body is treated as an album that does
                            // not exist.
                            if (data == null) {
                                showError(R.string.error_user_photo_album_not_found);
                            } else {
                                onUserPhotoAlbumUpdate(data);
                            }
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(
                                throwable, R.string.error_load_user_photo_album_failed));
    }

    /**
     * Send edits to server and save them.
     */
    private void saveEditUserPhotoAlbum() {
        // The error flags set by the text watchers take priority: nothing is sent while either
        // field exceeds its limit.
        if (ilName.isErrorEnabled() || ilDescription.isErrorEnabled()) {
            Toast.makeText(getContext(), R.string.common_notify_enter_correct_data, Toast.LENGTH_SHORT).show();
        } else {
            if (mUserPhotoAlbum == null) {
                showError(R.string.error_user_photo_album_not_found);
            } else {
                // If name is empty, set same value as before
                String nameValue;
                // An empty field means "keep the current value", so clearing a field can never
                // blank the name. For example, with a cached name of "Holidays" and an empty
                // field, "Holidays" is sent.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    nameValue = mUserPhotoAlbum.getName();
                } else {
                    nameValue = etName.getText().toString();
                }

                // If description is empty, set same value as before
                String descriptionValue;
                if (TextUtils.isEmpty(etDescription.getText().toString())) {
                    descriptionValue = mUserPhotoAlbum.getDescription();
                } else {
                    descriptionValue = etDescription.getText().toString();
                }

                // The cached album is changed in place before sending, so if the request fails,
                // mUserPhotoAlbum keeps the edited values until the next load replaces it.
                mUserPhotoAlbum.setName(nameValue);
                mUserPhotoAlbum.setDescription(descriptionValue);

                // Serialize to JSON
                Gson gson = getGson();
                // The whole album object is serialized, including fields this screen does not
                // edit, so those are sent back as they were loaded.
                String jsonUserPhotoObject = gson.toJson(mUserPhotoAlbum);

                // Send to server
                photoApi.updatePhotoalbum(jsonUserPhotoObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                        .subscribe(
                                response -> {
                                    UserPhotoAlbum data = response.body();
                                    // Only a non-null body counts as success. The returned album
                                    // replaces the cached one before the fragment leaves.
                                    if (data != null) {
                                        showToast(R.string.notify_user_photo_album_update_success);
                                        onUserPhotoAlbumUpdate(data);
                                        goBack();
                                    } else {
                                        showError(R.string.error_user_photo_album_update_failed);
                                    }
                                },
                                throwable -> handleNetworkExceptionOrShowOwnMessage(
                                        throwable, R.string.error_user_photo_album_update_failed));
            }
        }
    }

    /**
     * Stores data about user photo album.
     */
    private void onUserPhotoAlbumUpdate(UserPhotoAlbum data) {
        mUserPhotoAlbum = data;
    }

    // endregion


    // region Clicks and interactions from UI

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_photo_album_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The home arrow leaves without saving, the accept item saves, and any other item goes to
        // the superclass, whose answer is returned.
        switch(item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
            case R.id.actionAccept:
                saveEditUserPhotoAlbum();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the view is torn down, so no load or update callback
        // arrives after the view is gone.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    // endregion


}
