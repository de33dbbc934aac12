/*
 * Builds a new group message dialog from a set of friends passed in the fragment arguments and
 * posts it to the server. The user names the dialog and can choose an avatar from their stored
 * photos, the device gallery or the camera. Gallery and camera images are compressed and uploaded
 * into the user's default photo album, whose id is fetched in onCreate; the upload's photo
 * location becomes dialogAvatarUrl. The done button validates the name, serializes a
 * MessageObjectPost with participants and optional picture, and posts it. Every Rx subscription is
 * collected in compositeDisposable and disposed in onDestroy.
 */
package si.mimedex.ui.message.group;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.message.MessageObject;
import si.mimedex.domain.message.MessageObjectPost;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.user.UserProfileDao;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.base.OnFragmentInteractionListener;
import si.mimedex.ui.message.adapter.MessageCreateGroupDialogAdapter;
import si.mimedex.util.AndroidFileUriHelper;
import si.mimedex.util.FileAttachmentHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.GsonHelper;
import si.mimedex.util.ImageScalingUtilities;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;

public class MessageCreateGroupDialogFragment extends BaseInteractionFragment {

    private static final String TAG = MessageCreateGroupDialogFragment.class.getSimpleName();
    /**
     * Bundle key under which getInstance stores the participant set and onCreate reads it back.
     */
    private static final String ARG_PARTICIPANTS_LIST = "ARG_PARTICIPANTS_LIST";

    /**
     * The injected fields are filled by the Application component's inject call at the start of
     * onCreate, so they are null before then.
     */
    @Inject
    public FileExchangeApi exchangeApi;
    @Inject
    public FriendCommonRepository friendRepository;
    @Inject
    public PhotoApi photoApi;

    /**
     * Assigned from the Room database in onCreate rather than injected, and used there to load the
     * device user's profile.
     */
    public UserProfileDao profileDao;
    /**
     * Taken from the RestApiManager singleton; only createGroupDialog uses it.
     */
    private MessageApi messageApi;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvParticipantsCount)
    TextView tvParticipantsCount;
    @BindView(R.id.etDialogName)
    EditText etDialogName;
    @BindView(R.id.ilDialogName)
    TextInputLayout ilDialogName;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivDone)
    ImageView ivDone;

    private MessageCreateGroupDialogAdapter adapter;
    /**
     * The host activity cast in onCreate; it handles navigation back to the dialog list and into
     * the new group dialog.
     */
    private OnFragmentInteractionListener mInteractionListener;

    /**
     * A set, so a friend passed twice collapses to one entry; its size is the displayed count and
     * each entry becomes one posted participant.
     */
    private HashSet<Friend> groupDialogParticipants;

    /**
     * Stays null until the default album request succeeds, and uploadImageAttachment refuses to
     * upload while it is null.
     */
    @Nullable
    private String mDownloadAlbumId;
    /**
     * Null means the dialog is posted without a picture. It is set by a successful upload or a
     * stored-photo pick, and setEmptyAvatar resets it.
     */
    private String dialogAvatarUrl;

    /**
     * Gson with the helper's exclusion strategy, used to turn the MessageObjectPost into the JSON
     * body.
     */
    private Gson gson = GsonHelper.getWithExclusionStrategy();
    /**
     * Loaded in onCreate; createGroupDialog reads its name and surname for the creator field.
     */
    private UserProfile mDeviceUserProfile = null;
    /**
     * Holds the album, upload, progress and create subscriptions so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The set is stored as a Serializable argument, so the fragment can rebuild it when recreated
     * from its arguments.
     */
    public static MessageCreateGroupDialogFragment getInstance(HashSet<Friend> groupDialogParticipants) {
        MessageCreateGroupDialogFragment fragment = new MessageCreateGroupDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARTICIPANTS_LIST, groupDialogParticipants);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before photoApi is used further down, because the injected fields are empty
        // until then.
        Application.getAppComponent().inject(this);

        // Falls back to an empty set when no participants were passed.
        this.groupDialogParticipants = getArguments().getSerializable(ARG_PARTICIPANTS_LIST) != null
                ? (HashSet<Friend>) getArguments().getSerializable(ARG_PARTICIPANTS_LIST)
                : new HashSet<>();

        this.profileDao = AppDatabase.getAppDatabase().userProfileDao();
        this.messageApi = RestApiManager.getInstance().getMessageApi();
        // The host activity must implement OnFragmentInteractionListener or this cast throws
        // ClassCastException.
        this.mInteractionListener = (OnFragmentInteractionListener) getActivity();
        this.mDeviceUserProfile = profileDao.findByIdUserId(getDeviceUserId());

        // Registers the camera and storage permissions with the host; the pick methods later clear
        // and re-register only what they need.
        getInteractionListener().registerPermission(Manifest.permission.CAMERA);
        getInteractionListener().registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        getInteractionListener().registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Obtain default download album
        compositeDisposable.add(photoApi
                .getDefaultPhotoalbum(getDeviceUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            // A non-successful response, a null body and a network error all show
                            // the same message; only a success with a body stores the album id.
                            if (!response.isSuccessful()) {
                                showError(R.string.error_load_download_album_failed);
                            } else {
                                UserPhotoAlbum body = response.body();
                                if (body == null) {
                                    showError(R.string.error_load_download_album_failed);
                                } else {
                                    mDownloadAlbumId = body.getId();
                                }
                            }
                        },
                        throwable -> showError(R.string.error_load_download_album_failed)
                ));
    }

    @Override
    public void onDestroy() {
        // Disposing here stops pending callbacks from touching views or the listener after the
        // fragment is destroyed.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_create_group_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must happen before any view field is used; setEmptyAvatar below draws into
        // ivAvatar.
        ButterKnife.bind(this, view);
        // Enables option menu callbacks for this fragment.
        setHasOptionsMenu(true);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new MessageCreateGroupDialogAdapter();
        this.recyclerView.setAdapter(this.adapter);

        this.toolbar.setNavigationIcon(R.drawable.ic_close_dark);
        // The close icon navigates to the dialog list through the listener and is ignored when no
        // listener is set.
        this.toolbar.setNavigationOnClickListener(v -> {
            if (mInteractionListener != null) {
                mInteractionListener.openMessageDialogListFragment();
            }
        });
        this.toolbar.setTitle(R.string.title_fragment_message_create_group_dialog);
        this.tvTitle.setText(R.string.title_fragment_message_create_group_dialog);

        // The done icon is the only trigger for posting the dialog.
        this.ivDone.setOnClickListener(v -> createGroupDialog());

        // Starts with the placeholder image and a null avatar URL.
        setEmptyAvatar();
        this.ivAvatar.setOnClickListener(this::showPopup);
        // String concatenation turns the count into text; for three friends this shows "3".
        this.tvParticipantsCount.setText(groupDialogParticipants.size() + "");

        // The bar stays hidden until an upload subscribes to its progress.
        this.progressBar.setVisibility(View.GONE);
        // The adapter gets a list copy, in HashSet iteration order.
        this.adapter.setDataSet(new ArrayList<>(groupDialogParticipants));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is handled by reading the result format that its picker returns.
        switch (requestCode) {

            // Only the first picked image is used. Its preview is shown at once, while
            // uploadImageAttachment runs in the background.
            case 6562:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Uri> attachments = ActivityPickerHelper.obtainPickedImages(data);
                    if (attachments.size() > 0) {
                        GlideApp.with(getContext()).load(attachments.get(0)).apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.placeholder_choose_photo)
                                .into(this.ivAvatar);
                        uploadImageAttachment(attachments.get(0));
                    }
                }
                break;

            // A Bitmap is read from the "data" extra and turned into a Uri by the helper before
            // uploading. Missing extras show a toast and stop.
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data != null ? data.getExtras() : null;
                    if (extras == null) {
                        Toast.makeText(getContext(), R.string.common_error_pick_image_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bitmap imageBitmap = (Bitmap) extras.get("data");

                    Uri capturedPhotoUri = AndroidFileUriHelper.getImageUri(getContext(), imageBitmap);

                    GlideApp.with(getContext()).load(capturedPhotoUri).apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.placeholder_choose_photo)
                            .into(this.ivAvatar);
                    uploadImageAttachment(capturedPhotoUri);
                }
                break;
            // A stored photo already has a server location, so its URL is used directly and
            // nothing is uploaded.
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<UserPhoto> userPhotos = (ArrayList<UserPhoto>) data.getSerializableExtra("USER_PHOTO_PICK_DATA_TAG");
                    if (userPhotos != null && userPhotos.size() > 0) {
                        UserPhoto userPhoto = userPhotos.get(0);
                        this.dialogAvatarUrl = userPhoto.getPhotoLocation();
                        GlideApp.with(getContext()).load(userPhoto.getPhotoLocation())
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.placeholder_choose_photo)
                                .into(this.ivAvatar);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs two subscriptions: one on the request body's progress subject drives the progress bar,
     * and one on the actual post stores the resulting photo location. Every failure path calls
     * setEmptyAvatar, so a failed upload leaves dialogAvatarUrl null.
     */
    private void uploadImageAttachment(Uri imageUri) {

        // A null Uri, for example from the camera branch, is reported and the avatar reset.
        if (imageUri == null) {
            showError(new Throwable("Image file " + Uri.class.getSimpleName() + " is empty."));
            setEmptyAvatar();
            return;
        }

        // Uploading needs the album id from onCreate; if that request has not succeeded yet, the
        // upload is refused.
        if (mDownloadAlbumId == null) {
            showError(R.string.error_load_download_album_not_found);
            setEmptyAvatar();
            return;
        }

        Pair<MultipartBody.Part, ProgressRequestBodyObservable> requestPair;
        // The Uri is resolved to a file path and compressed with 960 by 960 passed as the bounds,
        // then wrapped into a multipart part. Any exception in these steps aborts the upload.
        try {
            String compressFilePath = ImageScalingUtilities.compress(getContext(), FileAttachmentHelper.getPath(getContext(), imageUri), 960, 960);
            requestPair = FileUploader.prepareUploadImagePart(getContext(), compressFilePath);
        } catch (Exception e) {
            showError(new Throwable("Can not prepare request for upload.", e));
            setEmptyAvatar();
            return;
        }

        MultipartBody.Part imagePart = requestPair.first;
        ProgressRequestBodyObservable requestBody = requestPair.second;

        // The progress stream is a separate subscription from the post; both dim the avatar state
        // through the same views.
        requestBody.getProgressSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(
                        disposable -> {
                            // Adding the disposable lets onDestroy cancel progress updates; the
                            // avatar is dimmed and the bar shown while uploading.
                            compositeDisposable.add(disposable);
                            this.ivAvatar.setAlpha(0.5f);
                            this.progressBar.setVisibility(View.VISIBLE);
                        }
                )
                .doOnComplete(
                        () -> { }
                )
                .subscribe(
                        (progress) -> {
                            // Progress is a float percentage rounded for the bar; for example,
                            // 37.6 becomes 38.
                            this.progressBar.setProgress(Math.round(progress));
                            // Exact equality, so the bar hides only when exactly 100.0 is emitted;
                            // the post's success handler does not hide it.
                            if (progress == 100.0f) {
                                this.progressBar.setVisibility(View.GONE);
                            }
                        },
                        throwable -> {
                            // A progress error clears the avatar URL even if the post itself later
                            // succeeds.
                            setEmptyAvatar();
                            showError(R.string.common_error_file_upload_failed);
                        }
                );

        // Posts the image into the device user's default album, the one fetched in onCreate.
        exchangeApi.postImageData(getDeviceUserId(), this.mDownloadAlbumId, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(
                        response -> {
                            // Expect exactly one created photo
                            List<UserPhoto> responseBody = response.body();
                            // Anything other than exactly one photo, including an empty list or a
                            // null body, is treated as a failed upload.
                            if (responseBody != null && responseBody.size() == 1) {
                                UserPhoto createdPhoto = responseBody.get(0);
                                this.dialogAvatarUrl = createdPhoto.getPhotoLocation();
                                // Restores full opacity only once the server location is known.
                                this.ivAvatar.setAlpha(1.0f);
                            } else {
                                setEmptyAvatar();
                                showError(R.string.common_error_file_upload_failed);
                            }
                        },
                        throwable -> {
                            setEmptyAvatar();
                            showError(R.string.common_error_file_upload_failed);
                        }
                );
    }

    /**
     * Clears the avatar URL, resets and hides the progress bar and draws the placeholder, so
     * createGroupDialog never sends a URL from a failed attempt.
     */
    private void setEmptyAvatar() {
        this.dialogAvatarUrl = null;
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.GONE);
        GlideApp.with(
                getContext())
                .load(ContextCompat.getDrawable(getContext(), R.drawable.placeholder_choose_photo))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_choose_photo)
                .into(this.ivAvatar);
    }

    /**
     * Shows the three avatar sources; the chosen picker returns through onActivityResult. The
     * click listener is attached after show, which is fine because clicks arrive later.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fragment_create_group_dialog_image_pick_menu, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.actionPickMyPhoto:
                    ActivityPickerHelper.callUserPhotoPickerActivity(this, 1);
                    return true;
                case R.id.actionPickFromGallery:
                    onPickImageFromGallery();
                    return true;
                case R.id.actionMakePhoto:
                    onCaptureCameraImage();
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * When both storage permissions are granted, it opens the picker directly. Otherwise it
     * replaces the host's registered permissions with just these two, so CAMERA from onCreate is
     * not requested here, and opens the picker from the grant callback.
     */
    private void onPickImageFromGallery() {
        final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (getInteractionListener().isPermissionsGranted(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)) {

            ActivityPickerHelper.callNativePhotoPickerActivity(this);

        } else {
            getInteractionListener().clearRegisteredPermissions();
            getInteractionListener().registerPermission(READ_EXTERNAL_STORAGE);
            getInteractionListener().registerPermission(WRITE_EXTERNAL_STORAGE);

            getInteractionListener().setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onAllPermissionGranted() {
                    ActivityPickerHelper.callNativePhotoPickerActivity(MessageCreateGroupDialogFragment.this);
                }

                @Override
                public void onPermissionDenied(String permission) {
                    // One denied permission is enough to show the error, and no picker opens.
                    MessageCreateGroupDialogFragment.this.showError(R.string.common_error_permission_denied);
                }
            });
            getInteractionListener().executePermissionRequest();
        }
    }

    /**
     * Same flow as the gallery pick, but it needs camera and both storage permissions before it
     * launches the camera.
     */
    private void onCaptureCameraImage() {
        final String CAMERA = Manifest.permission.CAMERA;
        final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (getInteractionListener().isPermissionsGranted(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)) {

            ActivityPickerHelper.callNativeCamera(this);

        } else {
            getInteractionListener().clearRegisteredPermissions();
            getInteractionListener().registerPermission(CAMERA);
            getInteractionListener().registerPermission(READ_EXTERNAL_STORAGE);
            getInteractionListener().registerPermission(WRITE_EXTERNAL_STORAGE);

            getInteractionListener().setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onAllPermissionGranted() {
                    ActivityPickerHelper.callNativeCamera(MessageCreateGroupDialogFragment.this);
                }

                @Override
                public void onPermissionDenied(String permission) {
                    MessageCreateGroupDialogFragment.this.showError(R.string.common_error_permission_denied);
                }
            });
            getInteractionListener().executePermissionRequest();
        }
    }

    /**
     * Stops if the name is empty, then builds the post from the name, device user id and the
     * creator's full name. It adds participants and the optional avatar, serializes with Gson and
     * posts it.
     */
    private void createGroupDialog() {
        if (!validateDialogName()) {
            return;
        }
        // Create message-object
        MessageObjectPost messageObject =
                new MessageObjectPost(
                        this.etDialogName.getText().toString(),
                        getDeviceUserId(),
                        mDeviceUserProfile.getName() + " " + mDeviceUserProfile.getSurname()
                );

        // Each participant is sent with the flag false. An empty set still posts a dialog with no
        // participants.
        ArrayList<MessageObjectPost.UserInfo> participants = new ArrayList<MessageObjectPost.UserInfo>();
        for (Friend participant : groupDialogParticipants) {
            participants.add(new MessageObjectPost.UserInfo(participant.getUserId(),false));
        }

        messageObject.setParticipants(participants);
        // When no avatar was chosen, or the upload failed, the picture field is left unset.
        if (dialogAvatarUrl != null) {
            messageObject.setPicture(dialogAvatarUrl);
        }
        // Transform to JSON format
        String json = gson.toJson(messageObject);


        // Send POST-REST API request
        compositeDisposable.add(messageApi.postMessageObject(json, getDeviceUserId(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            // A non-successful response, a null body and a network error all show
                            // the same creation error.
                            if (!response.isSuccessful()) {
                                showError(R.string.error_create_dialog_failed);
                            } else {
                                MessageObject body = response.body();
                                if(body == null) {
                                    showError(R.string.error_create_dialog_failed);
                                } else {
                                    // Opens the dialog list first and then the new group's
                                    // activity by its returned id; without a listener the created
                                    // dialog is not opened.
                                    if(mInteractionListener != null){
                                        mInteractionListener.openMessageDialogListFragment();
                                        mInteractionListener.openGroupDialogActivity(body.getId());
                                    }
                                }
                            }
                        },
                        throwable -> {
                            showError(R.string.error_create_dialog_failed);
                        }
                ));
    }

    /**
     * Verifies if message-dialog name is valid
     *
     * @return true if message-dialog name is valid
     */
    private boolean validateDialogName() {
        String dialogName = this.etDialogName.getText().toString();

        // Only an empty name is rejected; a name of two spaces has length 2 and passes.
        boolean validName = dialogName.length() > 0;

        if (!validName) {
            // Shows the required-field error on the layout until a later valid attempt disables
            // it.
            this.ilDialogName.setErrorEnabled(true);
            this.ilDialogName.setError(getString(R.string.input_error_required_field));
        } else {
            this.ilDialogName.setErrorEnabled(false);
        }

        return validName;
    }
}
