/*
 * Edits an existing group conversation: it loads the conversation through the view model, shows
 * its name, avatar and participants, and sends the changes back through the message API.
 * Participant user ids from the loaded conversation are resolved to friends. That friend list
 * seeds the adapter and is also kept as a baseline, so a submit can diff the edited list against
 * it into added users and removed participant ids. A new avatar comes from the camera or gallery
 * and is uploaded to the user's default photo album first, or is an existing user photo used as
 * is. Submit and delete both need the conversation to have loaded, and gallery or camera uploads
 * need the album id from the request started in onCreate.
 */
package si.mimedex.ui.message.group;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
import android.widget.LinearLayout;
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
import si.mimedex.domain.message.MessageObjectPost;
import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.RestApiManager;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.user.UserProfileDao;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.MessageCommonRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.message.adapter.MessageEditGroupDialogAdapter;
import si.mimedex.util.AndroidFileUriHelper;
import si.mimedex.util.FileAttachmentHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.GsonHelper;
import si.mimedex.util.ImageScalingUtilities;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.viewmodel.MessageViewModel;

public class MessageEditGroupDialogFragment extends BaseInteractionFragment {

    private static final String TAG = MessageEditGroupDialogFragment.class.getSimpleName();

    /**
     * Argument key for the conversation id; it is stored with putSerializable in getInstance and
     * read back in onCreate.
     */
    private static final String ARG_MESSAGE_OBJECT_ID = "ARG_MESSAGE_OBJECT_ID";

    @Inject
    public FriendCommonRepository friendRepository;

    @Inject
    public MessageCommonRepository messageRepository;

    @Inject
    public PhotoApi photoApi;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.ivDone)
    ImageView ivDone;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.ilDialogName)
    TextInputLayout ilDialogName;

    @BindView(R.id.etDialogName)
    EditText etDialogName;

    @BindView(R.id.tvParticipantsCount)
    TextView tvParticipantsCount;

    @BindView(R.id.ivAddParticipants)
    ImageView ivAddParticipants;

    @BindView(R.id.llAddParticipantContainer)
    LinearLayout llAddParticipantContainer;

    @BindView(R.id.tvAddParticipant)
    TextView tvAddParticipant;

    /**
     * Holds the participant list being edited. Its data set, not mLoadedParticipants, is what a
     * submit treats as the wanted membership.
     */
    private MessageEditGroupDialogAdapter adapter;

    private MessageViewModel mViewModel;

    /**
     * Set on every SUCCESS emission of the conversation, including a null one. While it is null,
     * both update and delete refuse to run and leave the screen.
     */
    private MessageObjectView mCurrentMessageObject;

    /**
     * Baseline of participants resolved to friends at load time. It is replaced on each friend
     * load and left untouched by adds and removals in the adapter, so the submit can tell which
     * loaded members were dropped.
     */
    private final List<Friend> mLoadedParticipants = new ArrayList<>();

    /**
     * Serializes the list of newly added users into the JSON string the update call sends.
     */
    private Gson gson = GsonHelper.getWithExclusionStrategy();
    /**
     * Collects every Rx subscription of this fragment so onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FileExchangeApi exchangeApi = RestApiManager.getInstance().getFileExchangeApi();

    /**
     * Creates the fragment with the conversation id to edit. Use this factory so onCreate finds
     * the argument.
     */
    public static MessageEditGroupDialogFragment getInstance(final String messageObjectId) {
        MessageEditGroupDialogFragment fragment = new MessageEditGroupDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_MESSAGE_OBJECT_ID, messageObjectId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A SUCCESS with null or empty data leaves the adapter and the baseline as they were, so an
     * empty lookup never wipes a list already shown.
     */
    private Observer<Resource<List<Friend>>> friendsObserver = friendListResource -> {
        if (friendListResource != null) {
            switch (friendListResource.status) {
                case SUCCESS:
                    if (friendListResource.data != null && friendListResource.data.size() > 0) {
                        updateParticipantList(friendListResource.data);
                    }
                    break;
                case ERROR:
                    showFriendsFetchError(friendListResource.error);
                    break;
                default:
                    break;
            }
        }
    };

    private Observer<Resource<MessageObjectView>> messageObjectViewObserver = messageObjectViewResource -> {
        if (messageObjectViewResource != null) {
            switch (messageObjectViewResource.status) {
                case SUCCESS:
                    // Assigned before the null check, so a null result also clears the current
                    // object and disables later update and delete.
                    mCurrentMessageObject = messageObjectViewResource.data;
                    // The local row is gone once the dialog is deleted: nothing to show then.
                    if (messageObjectViewResource.data != null) updateDialogInfo(messageObjectViewResource.data);
                    break;
                case ERROR:
                    showError(messageObjectViewResource.error);
                    break;
                default:
                    break;
            }
        }
    };
    private String mMessageObjectId;
    /**
     * Avatar location to submit. Null means keep the conversation's existing picture. It is set by
     * a finished upload or by picking an own photo, and setEmptyAvatar clears it.
     */
    private String dialogAvatarUrl;
    @Nullable
    private String mDownloadAlbumId;
    public UserProfileDao profileDao;
    private MessageApi messageApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the repositories and photoApi used below are null
        // until it runs.
        Application.getAppComponent().inject(this);
        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        mMessageObjectId = optStringArgument(ARG_MESSAGE_OBJECT_ID);
        profileDao = AppDatabase.getAppDatabase().userProfileDao();
        messageApi = RestApiManager.getInstance().getMessageApi();

        // Registers all three permissions up front. The gallery and camera actions clear this set
        // and register their own before they ask.
        getInteractionListener().registerPermission(Manifest.permission.CAMERA);
        getInteractionListener().registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        getInteractionListener().registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The observer is attached before the load starts, so the first result of
        // loadSingleMessageObject reaches updateDialogInfo.
        mViewModel.getMessageObjectLiveData().observe(this, messageObjectViewObserver);
        mViewModel.loadSingleMessageObject(getDeviceUserId(), mMessageObjectId);

        // Fetches the default album whose id later serves as the upload destination. A failed
        // response, an empty body or a thrown error all show the same message and leave
        // mDownloadAlbumId null.
        photoApi.getDefaultPhotoalbum(getDeviceUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        showError(R.string.error_load_download_album_failed);

                    } else {
                        UserPhotoAlbum album = response.body();

                        if (album == null) {
                            showError(R.string.error_load_download_album_failed);

                        } else {
                            mDownloadAlbumId = album.getId();
                        }
                    }
                }, throwable -> showError(R.string.error_load_download_album_failed));
    }

    @Override
    public void onDestroy() {
        mViewModel.getMessageObjectLiveData().removeObserver(messageObjectViewObserver);
        // Disposes the album request, in-flight uploads and the update call.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_edit_group_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound here, before any of them is used below or in the observers that fire
        // once the view exists.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; the participant list fills it after the conversation
        // and its friends have loaded.
        adapter = new MessageEditGroupDialogAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // The count follows the list: its load and added participants (both through setDataSet)
        // and removed rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Shows the adapter's current row count as plain text, for example "3" for three
                // participants.
                tvParticipantsCount.setText(adapter.getItemCount() + "");
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_close_dark);
        toolbar.setNavigationOnClickListener(v -> goBack());
        toolbar.setTitle(R.string.title_fragment_message_create_group_dialog);
        tvTitle.setText(R.string.title_fragment_message_create_group_dialog);

        // Opens the multiple-friend picker, whose result comes back under request code 206.
        llAddParticipantContainer.setOnClickListener(v -> ActivityPickerHelper.callFriendMultiplePickerActivity(this));
        ivDone.setOnClickListener(v -> makeApiCallForUpdateDialog());
        ivMore.setOnClickListener(v -> showToolbarPopup(ivMore));

        // Starts with the placeholder image. updateDialogInfo later replaces it with the
        // conversation's picture.
        setEmptyAvatar();
        ivAvatar.setOnClickListener(this::showAvatarPopup);

        // Hidden until an upload subscribes to its progress.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // friends multiple picker
            case 206: {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked friends arrive as a HashSet and are merged into the current list
                    // by attachNewParticipants.
                    HashSet<Friend> pickedFriends = (HashSet<Friend>) data.getSerializableExtra("FRIEND_MULTIPLE_DATA_TAG");
                    attachNewParticipants(pickedFriends);
                }
                break;
            }
            // native gallery image picker
            case 6562: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Uri> pickedImages = ActivityPickerHelper.obtainPickedImages(data);
                    // Only the first picked image is used. Its upload starts, and the local file
                    // is shown right away as a preview while the upload dims it.
                    if (pickedImages.size() > 0) {
                        uploadImageAttachment(pickedImages.get(0));
                        GlideApp.with(getContext())
                                .load(pickedImages.get(0))
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.placeholder_choose_photo)
                                .into(ivAvatar);
                    }
                }
                break;
            }
            // native camera
            case 200: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        showError(R.string.common_error_picked_file_not_found);
                        break;
                    }
                    // Reads the camera's bitmap from the "data" extra and turns it into a Uri, so
                    // it follows the same upload path as a gallery image.
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    Uri capturedPhotoUri = AndroidFileUriHelper.getImageUri(getContext(), imageBitmap);
                    uploadImageAttachment(capturedPhotoUri);
                    GlideApp.with(getContext())
                            .load(capturedPhotoUri)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.placeholder_choose_photo)
                            .into(ivAvatar);
                }
                break;
            }
            // user's own photo picker
            case 201: {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<UserPhoto> pickedPhotos = (ArrayList<UserPhoto>) data.getSerializableExtra("USER_PHOTO_PICK_DATA_TAG");
                    if (pickedPhotos != null && pickedPhotos.size() > 0) {
                        UserPhoto userPhoto = pickedPhotos.get(0);
                        // An own photo is already hosted, so its location becomes the avatar
                        // directly with no upload.
                        dialogAvatarUrl = userPhoto.getPhotoLocation();
                        GlideApp.with(getContext())
                                .load(userPhoto.getPhotoLocation())
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.placeholder_choose_photo)
                                .into(ivAvatar);
                    }
                }
                break;
            }
        }
    }

    /**
     * Uploads one image as the new avatar. The steps are: reject a null Uri, reject a missing
     * album id, compress the file with 960 and 960 as the size arguments, build the multipart part
     * with its progress observable, subscribe to progress, then post. Any exception while
     * preparing aborts with an error before anything is sent. Only a successful post sets
     * dialogAvatarUrl; every failure path resets the avatar through setEmptyAvatar.
     */
    private void uploadImageAttachment(final Uri imageUri) {
        if (imageUri == null) {
            showError(new Throwable("Image file " + Uri.class.getSimpleName() + " is empty."));
            setEmptyAvatar();
            return;
        }

        if (mDownloadAlbumId == null) {
            showError(R.string.error_load_download_album_not_found);
            return;
        }

        Pair<MultipartBody.Part, ProgressRequestBodyObservable> pair;

        try {
            String compressFilePath = ImageScalingUtilities.compress(getContext(), FileAttachmentHelper.getPath(getContext(), imageUri), 960, 960);
            pair = FileUploader.prepareUploadImagePart(getContext(), compressFilePath);

        } catch (Exception e) {
            showError(new Throwable("Can not prepare request for upload.", e));
            return;
        }

        MultipartBody.Part filePart = pair.first;
        ProgressRequestBodyObservable progressObservable = pair.second;

        // Subscribing to progress dims the avatar to half opacity and shows the bar, which marks
        // that an upload is in flight.
        progressObservable.getProgressSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mCompositeDisposable.add(disposable);
                    ivAvatar.setAlpha(0.5f);
                    progressBar.setVisibility(View.VISIBLE);
                })
                .doOnComplete(() -> {
                })
                .subscribe(progress -> {
                    // Progress values are rounded for the bar, so 42.6 shows as 43.
                    progressBar.setProgress(Math.round(progress));
                    // The bar hides here only on a value of exactly 100. Otherwise it stays until
                    // setEmptyAvatar hides it.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    setEmptyAvatar();
                    showError(R.string.common_error_file_upload_failed);
                });

        // Posts the image into the default album. The response must list exactly one created
        // photo; a missing body or any other count counts as a failure.
        exchangeApi.postImageData(getDeviceUserId(), mDownloadAlbumId, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(response -> {
                            List<UserPhoto> responseBody = response.body();

                            if (responseBody == null || responseBody.size() != 1) {
                                setEmptyAvatar();
                                showError(R.string.common_error_file_upload_failed);

                            } else {
                                UserPhoto createdPhoto = responseBody.get(0);
                                dialogAvatarUrl = createdPhoto.getPhotoLocation();
                                // Full opacity is restored here; on failure setEmptyAvatar
                                // replaces the image and restores it as well.
                                ivAvatar.setAlpha(1f);
                            }
                        },
                        throwable -> {
                            setEmptyAvatar();
                            showError(R.string.common_error_file_upload_failed);
                        });
    }

    /**
     * Resets everything an upload changed: it clears dialogAvatarUrl, restores opacity, zeroes and
     * hides the bar, and shows the placeholder. Because the URL is cleared, a later submit falls
     * back to the conversation's stored picture instead of a failed upload.
     */
    private void setEmptyAvatar() {
        dialogAvatarUrl = null;
        ivAvatar.setAlpha(1f);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        GlideApp.with(getContext())
                .load(ContextCompat.getDrawable(getContext(), R.drawable.placeholder_choose_photo))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_choose_photo)
                .into(ivAvatar);
    }

    /**
     * Offers camera, gallery or own-photo as avatar sources. The listener returns true only for
     * these three items, which marks the click as handled.
     */
    public void showAvatarPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fragment_create_group_dialog_image_pick_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(item -> {
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.actionMakePhoto:
                    onCaptureCameraImage();
                    result = true;
                    break;
                case R.id.actionPickFromGallery:
                    onPickImageFromGallery();
                    result = true;
                    break;
                case R.id.actionPickMyPhoto:
                    ActivityPickerHelper.callUserPhotoPickerActivity(MessageEditGroupDialogFragment.this, 1);
                    result = true;
                    break;
            }
            return result;
        });
    }

    /**
     * Opens the gallery picker when both storage permissions are already granted. Otherwise it
     * replaces the registered permission set with exactly those two, installs a callback that
     * opens the picker once all are granted and shows an error on any denial, and then starts the
     * request.
     */
    private void onPickImageFromGallery() {
        if (getInteractionListener().isPermissionsGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityPickerHelper.callNativePhotoPickerActivity(MessageEditGroupDialogFragment.this);
            return;
        }

        getInteractionListener().clearRegisteredPermissions();
        getInteractionListener().registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        getInteractionListener().registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        getInteractionListener().setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {

            @Override
            public void onAllPermissionGranted() {
                ActivityPickerHelper.callNativePhotoPickerActivity(MessageEditGroupDialogFragment.this);
            }

            @Override
            public void onPermissionDenied(String denyPermission) {
                showError(R.string.common_error_permission_denied);
            }
        });
        getInteractionListener().executePermissionRequest();
    }

    /**
     * Same flow as the gallery action, but it needs the camera permission along with both storage
     * permissions before it opens the native camera.
     */
    private void onCaptureCameraImage() {
        if (getInteractionListener().isPermissionsGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityPickerHelper.callNativeCamera(MessageEditGroupDialogFragment.this);
            return;
        }

        getInteractionListener().clearRegisteredPermissions();
        getInteractionListener().registerPermission(Manifest.permission.CAMERA);
        getInteractionListener().registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        getInteractionListener().registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        getInteractionListener().setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {

            @Override
            public void onAllPermissionGranted() {
                ActivityPickerHelper.callNativeCamera(MessageEditGroupDialogFragment.this);
            }

            @Override
            public void onPermissionDenied(String denyPermission) {
                showError(R.string.common_error_permission_denied);
            }
        });
        getInteractionListener().executePermissionRequest();
    }

    /**
     * The toolbar menu's only handled action is deleting the conversation. Any other item returns
     * false.
     */
    public void showToolbarPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fragment_edit_group_dialog_tollbar_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(item -> {
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.actionDeleteDialog:
                    removeCurrentDialog();
                    result = true;
                    break;
            }
            return result;
        });
    }

    /**
     * Fills the form from the loaded conversation: its name, its picture (the placeholder on
     * error), and the creator id the adapter needs. It then collects each participant's user or
     * group id and resolves them to friends through the repository. Each SUCCESS emission starts a
     * new lookup observed by friendsObserver.
     */
    private void updateDialogInfo(MessageObjectView data) {
        etDialogName.setText(data.getName());
        GlideApp.with(getContext())
                .load(data.getPicture())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_choose_photo)
                .error(R.drawable.placeholder_choose_photo)
                .into(ivAvatar);
        adapter.setDialogCreatorUserId(data.getUserId());
        ArrayList<String> participantsUsersIds = new ArrayList<>();
        for (MessageParticipant participant : data.getParticipants()) {
            participantsUsersIds.add(participant.getUserOrGroupId());
        }
        friendRepository.loadFriendsByIds(participantsUsersIds).observe(this, friendsObserver);
    }

    private void showFriendsFetchError(final Throwable error) {
        Toast.makeText(getContext(), "Can not load participants list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the friends into the baseline and shows them. The baseline keeps its own list, so
     * later adapter edits do not change it.
     */
    private void updateParticipantList(List<Friend> data) {
        mLoadedParticipants.clear();
        mLoadedParticipants.addAll(data);
        adapter.setDataSet(data);
    }

    /**
     * Merges the picked friends into the current list. The passed set itself is filled with the
     * existing rows, so duplicates collapse according to Friend's equals and hashCode. For
     * example, rows A and B plus picked B and C give A, B and C. The resulting order follows the
     * set's iteration, not the order rows were shown in.
     */
    private void attachNewParticipants(final HashSet<Friend> friends) {
        friends.addAll(adapter.getDataSet());
        adapter.clearDataSet();
        adapter.setDataSet(new ArrayList<>(friends));
    }

    /**
     * Deletes the conversation through the repository. Success and error each show a message and
     * finish the activity; other statuses are ignored. Without a loaded conversation it only warns
     * and finishes.
     */
    private void removeCurrentDialog() {
        if (mCurrentMessageObject == null) {
            Toast.makeText(getContext(), "Can not delete current dialog. Actual data was not loaded.", Toast.LENGTH_LONG).show();
            getActivity().finish();

        } else {

            messageRepository.removeGroupDialog(mCurrentMessageObject.getId(), getDeviceUserId()).observe(this, resource -> {
                if (resource != null) {
                    switch (resource.status) {
                        case SUCCESS:
                            showToast(R.string.notify_dialog_message_delete_success);
                            getActivity().finish();
                            break;
                        case ERROR:
                            showError(R.string.notify_dialog_message_delete_failed);
                            getActivity().finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Sends the edited name, avatar and membership. It needs a loaded conversation and a non-empty
     * name. Added users are sent as a JSON list of user infos, and removals as participant ids,
     * not user ids.
     */
    private void makeApiCallForUpdateDialog() {
        if (mCurrentMessageObject == null) {
            Toast.makeText(getContext(), "Can not update current dialog info. Actual data was not loaded.", Toast.LENGTH_LONG).show();
            goBack();

        } else {

            if (!validateDialogName()) {
                return;
            }

            ArrayList<MessageObjectPost.UserInfo> newParticipants = new ArrayList<>();
            ArrayList<String> deletedParticipantsIds = new ArrayList<>();

            // Diffs the adapter list against the loaded participants by case-insensitive user id:
            // anyone in the list but not among the participants is added, and the next loop
            // removes loaded participants missing from the list. With no changes, both lists are
            // empty.
            List<Friend> currentList = adapter.getDataSet() != null ? adapter.getDataSet() : new ArrayList<>();
            // Example: participants P1 (user u1), P2 (u2) and P3 (u3), with only u1 and u2
            // resolved to friends, and the list edited to u1 and u4. This loop adds u4. The next
            // loop removes P2, because it was loaded but is no longer listed. P3 was never loaded,
            // so its flag stays false and it is kept.
            for (Friend friend : currentList) {
                boolean isParticipantExist = false;

                for (MessageParticipant participant : mCurrentMessageObject.getParticipants()) {
                    if (friend.getUserId().equalsIgnoreCase(participant.getUserOrGroupId())) {
                        isParticipantExist = true;
                    }
                }
                if (!isParticipantExist) {
                    // The second argument is false for every newly added user.
                    newParticipants.add(new MessageObjectPost.UserInfo(friend.getUserId(), false));
                }
            }

            for (MessageParticipant participant : mCurrentMessageObject.getParticipants()) {
                boolean isParticipantRemoved = false;

                for (Friend friend : mLoadedParticipants) {
                    if (participant.getUserOrGroupId().equalsIgnoreCase(friend.getUserId())) {
                        isParticipantRemoved = true;
                    }
                }

                for (Friend friend : currentList) {
                    if (participant.getUserOrGroupId().equalsIgnoreCase(friend.getUserId())) {
                        isParticipantRemoved = false;
                    }
                }
                if (isParticipantRemoved) {
                    // The participant record's own id is sent, not the user id the match used.
                    deletedParticipantsIds.add(participant.getId());
                }
            }

            String newDialogName;
            // A field that matches the stored name sends the stored name; otherwise the typed text
            // is sent.
            if (etDialogName.getText().toString().equals(mCurrentMessageObject.getName())) {
                newDialogName = mCurrentMessageObject.getName();
            } else {
                newDialogName = etDialogName.getText().toString();
            }

            // Falls back to the stored picture when no new avatar was chosen or an upload failed.
            String avatarUrl = dialogAvatarUrl != null ? dialogAvatarUrl : mCurrentMessageObject.getPicture();

            messageApi.updateMessageObject(mMessageObjectId, getDeviceUserId(), newDialogName,
                    avatarUrl, gson.toJson(newParticipants), deletedParticipantsIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                    .subscribe(response -> {
                        // On success the screen leaves through the interaction listener after
                        // showing a confirmation; errors keep the user on the form.
                        showToast(R.string.notify_dialog_message_update_success);
                        getInteractionListener().goBack();
                    }, throwable -> showError(R.string.notify_dialog_message_update_failed));
        }
    }

    /**
     * Checks only that the name is not empty, so a name of two spaces has length 2 and passes. The
     * error is shown on the input layout when the check fails and cleared when it passes.
     */
    private boolean validateDialogName() {
        String dialogName = etDialogName.getText().toString();
        boolean nameValid = dialogName.length() > 0;
        if (!nameValid) {
            ilDialogName.setErrorEnabled(true);
            ilDialogName.setError(getString(R.string.input_error_required_field));
        } else {
            ilDialogName.setErrorEnabled(false);
        }
        return nameValid;
    }
}
