package si.mimedex.ui.photo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaseInteractionFragment;

/**
 * Screen for creating a new photo album of the device user from a name and an optional
 * description. It has the same form as EditPhotoAlbumFragment and uses its layout and menu.
 */
public class CreatePhotoAlbumFragment extends BaseInteractionFragment {

    private static final String TAG = CreatePhotoAlbumFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ilName)
    public TextInputLayout ilName;
    @BindView(R.id.etName)
    public AppCompatEditText etName;

    @BindView(R.id.ilDescription)
    public TextInputLayout ilDescription;
    @BindView(R.id.etDescription)
    public AppCompatEditText etDescription;

    @Inject
    public PhotoApi photoApi;

    /**
     * True while the create request runs, so a second tap on accept does not create a second
     * album.
     */
    private boolean mSaving = false;

    /**
     * Holds the create subscription so onDestroyView can drop it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    // region Construction and lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injections
        Application.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The edit screen's form has exactly the fields this screen binds.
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
        if (activity != null) {
            activity.setSupportActionBar(toolbar);

            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_create_photo_album);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }

        // Add text change listeners
        etName.addTextChangedListener(new LengthWatcher(ilName));
        etDescription.addTextChangedListener(new LengthWatcher(ilDescription));
    }

    @Override
    public void onDestroyView() {
        // A pending request is dropped with the view, so its callbacks never touch a dead view.
        mCompositeDisposable.clear();
        mSaving = false;
        super.onDestroyView();
    }

    // endregion


    // region Send data to the backend

    /**
     * Checks the form and sends the new album to the server. On success the screen closes and the
     * album list, which reloads on resume, shows the new album.
     */
    private void createUserPhotoAlbum() {
        if (mSaving) {
            return;
        }

        String nameValue = etName.getText() == null ? "" : etName.getText().toString().trim();
        String descriptionValue = etDescription.getText() == null ? "" : etDescription.getText().toString().trim();

        // The name is required: the server stores it as a non-null column.
        if (TextUtils.isEmpty(nameValue)) {
            ilName.setErrorEnabled(true);
            ilName.setError(getString(R.string.input_error_required_field));
            return;
        }

        // The watchers keep isErrorEnabled in step with the text length, so an error on either
        // field blocks the save.
        if (ilName.isErrorEnabled() || ilDescription.isErrorEnabled()) {
            Toast.makeText(getContext(), R.string.common_notify_enter_correct_data, Toast.LENGTH_SHORT).show();
            return;
        }

        UserPhotoAlbum album = new UserPhotoAlbum();
        album.setName(nameValue);
        // An empty description is sent as null, never as an empty string.
        album.setDescription(TextUtils.isEmpty(descriptionValue) ? null : descriptionValue);
        album.setUserId(getDeviceUserId());

        // The API takes a JSON list, like the other insert calls, so the album is wrapped in a
        // one-element list, and the created album comes back in a list.
        List<UserPhotoAlbum> albums = new ArrayList<>();
        albums.add(album);
        Gson gson = getGson();
        String jsonUserPhotoAlbumList = gson.toJson(albums);

        mSaving = true;
        photoApi.insertNewPhotoalbum(jsonUserPhotoAlbumList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .doFinally(() -> mSaving = false)
                .subscribe(
                        response -> {
                            List<UserPhotoAlbum> data = response.body();
                            // Only a successful response that returns the created album counts.
                            if (response.isSuccessful() && data != null && !data.isEmpty()) {
                                showToast(R.string.notify_user_photo_album_create_success);
                                goBack();
                            } else {
                                showError(R.string.error_user_photo_album_create_failed);
                            }
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(
                                throwable, R.string.error_user_photo_album_create_failed));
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
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
            case R.id.actionAccept:
                createUserPhotoAlbum();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    // endregion


    /**
     * Turns the field's error on while its text is longer than the layout's counter maximum, and
     * off otherwise. Without a counter maximum in the layout there is no limit.
     */
    private class LengthWatcher implements TextWatcher {

        private final TextInputLayout inputLayout;

        LengthWatcher(TextInputLayout inputLayout) {
            this.inputLayout = inputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            int maxLength = inputLayout.getCounterMaxLength();
            if (maxLength > 0 && s.toString().length() > maxLength) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getString(R.string.common_error_input_text_length_exceeded));
            } else {
                inputLayout.setErrorEnabled(false);
            }
        }
    }
}
