/*
 * Lets the user edit the description of one photo, identified by an id passed in the fragment
 * arguments. getInstance stores the id, the overridden onObtainIncomingArguments reads it back,
 * and onCreate injects PhotoApi and creates the progress dialog. Each onResume loads the photo for
 * the device user and fills the description field, and onPause dismisses the dialog and cancels
 * that load. The accept menu item writes the field into the cached photo and sends it as JSON with
 * the progress dialog showing. On success it returns the updated photo as the activity result
 * before going back.
 */
package si.mimedex.ui.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.util.ProgressDialogFragment;

/**
 * Fragment for editing photo.
 */
public class EditUserPhotoFragment extends BaseInteractionFragment {

    private static final String TAG = EditUserPhotoFragment.class.getSimpleName();


    // region Constants

    private static final String ARG_USER_PHOTO_ID = "ARG_USER_PHOTO_ID";

    // endregion


    // region Fields and UI references

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ilDescription)
    TextInputLayout ilDescription;

    @BindView(R.id.etDescription)
    TextInputEditText etDescription;

    @Inject
    PhotoApi photoApi;

    /**
     * Created once in onCreate and reused for every save. It is shown when the update subscribes
     * and dismissed when the update ends or the fragment pauses.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Running load request, disposed on pause. A new one starts on every resume.
     */
    @Nullable
    private Disposable loadDisposable;

    /**
     * Photo last received from the load or the update. It is null until the first load succeeds,
     * and saving is refused while it is null.
     */
    @Nullable
    private UserPhoto mUserPhoto;

    /**
     * Set from the arguments by onObtainIncomingArguments and sent with every load request.
     */
    @NonNull
    private String mUserPhotoId;

    // endregion


    // region Construction and lifecycle

    /**
     * Create instance of this fragment.
     *
     * @param userPhotoId identifier of user photo
     * @return instance of this fragment
     */
    public static EditUserPhotoFragment getInstance(@NonNull String userPhotoId) {
        // Keeping the id in the arguments bundle lets it survive the fragment being recreated.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_USER_PHOTO_ID, userPhotoId);

        EditUserPhotoFragment fragment = new EditUserPhotoFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injections
        Application.getAppComponent().inject(this);

        progressDialog = new ProgressDialogFragment();
    }

    @Override
    protected void onObtainIncomingArguments() throws IncomingArgumentsNotFoundException {
        mUserPhotoId = getStringArgument(ARG_USER_PHOTO_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. The response overwrites the description field, so text typed
        // before leaving the screen is replaced by the server value.
        loadUserPhoto();
    }

    @Override
    public void onPause() {
        // The isAdded check skips dismissing a dialog that is not currently added.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
        // Cancelling here pairs with the new load started in onResume, so at most one load is
        // tracked at a time. Clearing the field means a later pause does not dispose the same
        // subscription again.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Bind ButterKnife
        ButterKnife.bind(this, view);

        // Options menu
        setHasOptionsMenu(true);

        // Inflate toolbar
        FragmentActivity activity = getActivity();
        // The instanceof check also covers the null case, so the toolbar is installed only when
        // the host is an AppCompatActivity.
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);

            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.title_edit_user_photo_description);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }
    }

    // endregion


    // region Get/Load and save data from the backend

    /**
     * Loads user photo data.
     */
    private void loadUserPhoto() {
        // The subscription is kept in loadDisposable so onPause can cancel it. Results arrive on
        // the main thread and go to onUserPhotoReceived, while a missing body is reported as a
        // photo not found.
        loadDisposable = photoApi.getPhotoById(getDeviceUserId(), mUserPhotoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            UserPhoto data = response.body();

                            if (data == null) {
                                showError(R.string.error_user_photo_not_found);
                            } else {
                                onUserPhotoReceived(data);
                            }
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(
                                throwable, R.string.error_load_user_photo_failed));
    }

    /**
     * Send edits to server and save them.
     */
    private void saveEditUserPhoto() {
        // If error when user is editing description
        if (ilDescription.isErrorEnabled()) {
            // An error shown on the description layout blocks sending.
            Toast.makeText(getContext(), R.string.common_notify_enter_correct_data, Toast.LENGTH_SHORT).show();
        }
        // Photo was not set yet correctly
        else if (mUserPhoto == null) {
            showError(R.string.error_user_photo_not_found);
        }
        // Start sending
        else {
            // Get value from UI
            String description = TextUtils.isEmpty(etDescription.getText().toString()) ?
                    null : etDescription.getText().toString();

            // An empty field becomes null rather than the old value, so clearing the text removes
            // the description. For example, an empty field sets the user description to null,
            // while "Sunset" is set as is.
            mUserPhoto.setUserDescription(description);

            // Serialize to JSON
            Gson gson = getGson();
            // The whole photo object is serialized, so fields this screen does not edit go back as
            // they were loaded.
            String jsonUserPhotoObject = gson.toJson(mUserPhoto);

            // Send to server
            photoApi.updatePhotouser(jsonUserPhotoObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        // A dialog still added from an earlier save is dismissed first, because
                        // the same DialogFragment instance cannot be added twice. With no fragment
                        // manager (the fragment is detached), no dialog is shown. doFinally then
                        // dismisses the dialog on success, error or disposal.
                        if (progressDialog.isAdded()) {
                            progressDialog.dismiss();
                        }
                        if (getFragmentManager() != null) {
                            progressDialog.show(getFragmentManager(), ProgressDialogFragment.TAG);
                        }
                    })
                    .doFinally(() -> progressDialog.dismiss())
                    .subscribe(
                            response -> {
                                UserPhoto data = response.body();

                                // Only a non-null body counts as success. The cache and the field
                                // are updated, and the photo is placed in the activity result
                                // under EditUserPhotoActivity.RESULT_DATA_TAG with RESULT_OK
                                // before the fragment goes back.
                                if (data != null) {
                                    showToast(R.string.notify_user_photo_update_success);
                                    onUserPhotoReceived(data);

                                    // Save result and return to previous activity
                                    Intent intent = new Intent();
                                    intent.putExtra(EditUserPhotoActivity.RESULT_DATA_TAG, data);

                                    // When the fragment is already detached, no result is set, but
                                    // goBack still runs.
                                    if (getActivity() != null) {
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                    }

                                    goBack();
                                } else {
                                    showError(R.string.error_user_photo_update_failed);
                                }
                            },
                            throwable -> handleNetworkExceptionOrShowOwnMessage(
                                    throwable, R.string.error_user_photo_update_failed));
        }
    }

    /**
     * Updates UI with data about user photo.
     */
    private void onUserPhotoReceived(UserPhoto data) {
        // Also used after a successful update, so the field then shows the server's copy of the
        // description rather than what was typed.
        mUserPhoto = data;

        etDescription.setText(mUserPhoto.getUserDescription());
    }

    // endregion


    // region Clicks and interactions from UI

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_photo_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Home leaves without saving, accept saves, and any other item goes to the superclass,
        // whose answer is returned.
        switch(item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
            case R.id.actionAccept:
                saveEditUserPhoto();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    // endregion


}
