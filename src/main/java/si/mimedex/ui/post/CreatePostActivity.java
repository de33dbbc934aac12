/*
 * Lets a user write a post with text and attachments and publish it from the author to a
 * destination user, both taken from the launching intent. Attachments come from the camera, device
 * pickers or the user's own photos, videos and music, and arrive in onActivityResult, where each
 * becomes an adapter item and a key in postContents. Device images, documents and YouTube videos
 * start with a null value that their upload callback replaces with a PostContent. Items from the
 * user's library get their PostContent at once. The album id loaded in onCreate must arrive before
 * any image upload can run, and sendPost publishes only when every attached item is flagged
 * uploadSuccess.
 */
package si.mimedex.ui.post;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.document.Document;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.domain.video.Video;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.VideoApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.post.adapter.AttachmentsAdapter;
import si.mimedex.ui.post.adapter.PostAttachmentItem;
import si.mimedex.ui.util.ProgressDialogFragment;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AndroidFileUriHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.FileAttachmentHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.GsonHelper;
import si.mimedex.util.ImageScalingUtilities;
import si.mimedex.util.SoftKeyboardHelper;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.widget.AttachmentBottomSheet;

/**
 * Serves as the adapter's listener for removing and retrying attachments and as the bottom sheet's
 * callback for choosing an attachment source, so both widgets route their events back into the
 * same postContents map.
 */
public class CreatePostActivity extends BaserFragmentInteractionActivity
        implements AttachmentsAdapter.OnAttachmentListener,
                   AttachmentBottomSheet.Callback {

    private static final String TAG = CreatePostActivity.class.getSimpleName();

    /**
     * Both extras are required; onCreate shows a toast and finishes when either one is missing or
     * empty.
     */
    public static final String ARG_AUTHOR_ID = "ARG_AUTHOR_ID";
    public static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.ivRecipient)
    ImageView ivRecipient;
    @BindView(R.id.recyclerViewAttachments)
    RecyclerView recyclerViewAttachments;
    @BindView(R.id.ivAttachment)
    ImageView ivAttachment;
    @BindView(R.id.ivSmile)
    ImageView ivSmile;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ProgressDialogFragment progressDialogFragment;
    private AttachmentBottomSheet attachmentBottomSheet;
    private AttachmentsAdapter adapter;

    @Inject
    public VideoApi videoApi;
    @Inject
    public PhotoApi photoApi;
    @Inject
    public FileExchangeApi exchangeApi;
    @Inject
    public PostApi postApi;
    @Inject
    public AppPrefs appPrefs;

    /**
     * Stays null until getDefaultPhotoalbum returns a body; while it is null,
     * uploadImageAttachment refuses to upload and marks the item failed.
     */
    @Nullable
    private String mDownloadAlbumId; //should be filled in onCreate method

    /**
     * Compared against postContents.size(), so items still uploading and items whose upload failed
     * both count toward the limit until they are removed.
     */
    private int mMaxPickedFilesCount = 5;
    private int mMaxFileSize = 30000;
    private int mPickedFilesCount = 0;

    private String mAuthorId;
    private String mDestinationUserId;

    /**
     * Built in onCreate with the author and destination ids; sendPost later fills in the text and
     * the attachment contents before serializing it.
     */
    private PostObject mPost;

    /**
     * Read through the static AppPrefs instance because field initializers run before onCreate
     * injects the appPrefs field, which is still null at this point. Used as the owner id for
     * album lookup and uploads.
     */
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();

    /**
     * Shared for building the video insert payload, serializing the post and parsing the document
     * upload response.
     */
    private Gson gson = GsonHelper.getWithExclusionStrategy();
    /**
     * Holds the upload, progress and publish subscriptions, so that onDestroy can dispose them and
     * stop their callbacks from touching the adapter or dialog after the activity is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * A null value means the item's upload is pending or has failed. The keys decide how many more
     * attachments may be picked and which items sendPost checks. LinkedHashMap keeps the values in
     * attach order.
     */
    private HashMap<PostAttachmentItem, PostContent> postContents = new LinkedHashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_create_post);
        ButterKnife.bind(this);
        // Injection has to happen here, before photoApi is used below.
        Application.getAppComponent().inject(this);

        mAuthorId = getIntent().getStringExtra(ARG_AUTHOR_ID);
        mDestinationUserId = getIntent().getStringExtra(ARG_DESTINATION_USER_ID);
        if (mAuthorId == null || mAuthorId.isEmpty() || mDestinationUserId == null || mDestinationUserId.isEmpty()) {
            Toast.makeText(this, "Empty incoming arguments", Toast.LENGTH_SHORT).show();
            finish();
        }

        registerPermission(Manifest.permission.CAMERA);
        registerPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        registerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mPost = new PostObject(mAuthorId, mDestinationUserId, null);

        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setUpViews();

        // Fetches the device user's default album, whose id every image upload targets. An
        // unsuccessful response, an empty body or an error all leave mDownloadAlbumId null and
        // show the same error.
        photoApi.getDefaultPhotoalbum(mDeviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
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

        // Not cancelable, so the user cannot dismiss it while a publish is in flight; sendPost
        // shows it and hides it again.
        progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // Disposes every tracked subscription so that pending upload and publish callbacks do not
        // run after destruction.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void goBack() {
        // this will make default destination navigation
        super.onBackPressed();
    }

    @Override
    public void onRemoveAttachment(PostAttachmentItem item) {
        postContents.remove(item);
    }

    @Override
    public void repeatUploadImageAttachment(PostAttachmentItem item) {
        uploadImageAttachment(item);
    }

    @Override
    public void repeatUploadVideoAttachment(PostAttachmentItem item) {
        uploadVideoAttachment(item);
    }

    /**
     * Lays attachments out in a horizontal row and wires the camera, attachment and send buttons.
     * The bottom sheet receives this activity as its callback.
     */
    private void setUpViews() {
        adapter = new AttachmentsAdapter(this, this);
        recyclerViewAttachments.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAttachments.setLayoutManager(layoutManager);
        recyclerViewAttachments.setAdapter(adapter);

        attachmentBottomSheet = new AttachmentBottomSheet(this, this, this);

        ivCamera.setOnClickListener(view -> {
            // The camera opens at once only when all three permissions are already held. Otherwise
            // a callback is registered and the request is run, and the camera opens only if every
            // permission is granted.
            if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                isPermissionGranted(Manifest.permission.CAMERA)) {
                ActivityPickerHelper.callNativeCamera(CreatePostActivity.this);
                attachmentBottomSheet.hide();
            } else {
                // The callback has to be set before executePermissionRequest so that the result
                // has a handler to reach.
                setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                    @Override
                    public void onAllPermissionGranted() {
                        ActivityPickerHelper.callNativeCamera(CreatePostActivity.this);
                        attachmentBottomSheet.hide();
                    }

                    @Override
                    public void onAllPermissionDenied() {
                        showError(R.string.common_error_permission_denied);
                        attachmentBottomSheet.hide();
                    }
                });
                executePermissionRequest();
            }
        });

        ivAttachment.setOnClickListener(view -> attachmentBottomSheet.show());
        ivSend.setOnClickListener(view -> sendPost());
    }

    @Override
    protected void onPause() {
        attachmentBottomSheet.hide();

        if (progressDialogFragment.isVisible()) {
            progressDialogFragment.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A single result may carry several URIs. Each one becomes its own DEVICE_IMAGE item
            // with its own upload, so picking three images starts three parallel uploads.
            case 6562: {
                if (resultCode == RESULT_OK && data != null) {
                    List<Uri> uris = ActivityPickerHelper.obtainPickedImages(data);
                    for (Uri uri : uris) {
                        PostAttachmentItem attachmentItem =
                            new PostAttachmentItem(PostAttachmentItem.Type.DEVICE_IMAGE, uri);
                        adapter.attachItem(attachmentItem);
                        postContents.put(attachmentItem, null);

                        uploadImageAttachment(attachmentItem);
                    }
                }
                break;
            }
            case 200: {
                if (resultCode == RESULT_OK) {
                    // The Bitmap is read from the "data" extra and written out by getImageUri to
                    // get a URI. When that URI is null, nothing is attached.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri uri = AndroidFileUriHelper.getImageUri(this, photo);
                    if (uri != null) {
                        PostAttachmentItem attachmentItem =
                            new PostAttachmentItem(PostAttachmentItem.Type.CAMERA_IMAGE, uri);
                        adapter.attachItem(attachmentItem);
                        postContents.put(attachmentItem, null);

                        uploadImageAttachment(attachmentItem);
                    }
                }
                break;
            }
            case 43: {
                // The picked document's URI is stored as the attachment, and
                // uploadDocumentAttachment later reads its name, MIME type and file from it.
                if (resultCode == RESULT_OK && data != null) {
                    Uri imageUri = data.getData();
                    String fileName = AndroidFileUriHelper.removeExtension(
                        AndroidFileUriHelper.getFileNameWithExtension(this, imageUri));
                    String fileExtension = AndroidFileUriHelper.getFileExtension(this, imageUri);

                    PostAttachmentItem attachmentItem =
                        new PostAttachmentItem(PostAttachmentItem.Type.DOCUMENT, imageUri);
                    adapter.attachItem(attachmentItem);
                    postContents.put(attachmentItem, null);

                    uploadDocumentAttachment(attachmentItem);
                }
                break;
            }
            // Library photos are already stored on the server, so the item is marked uploaded at
            // once and its PostContent reuses the photo's location and id. The type identifier is
            // the same one used for freshly uploaded images.
            case 201: {
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    List<UserPhoto> photoList = (List<UserPhoto>) data.getSerializableExtra("USER_PHOTO_PICK_DATA_TAG");
                    if (photoList != null) {
                        for (UserPhoto photo : photoList) {
                            PostAttachmentItem attachmentItem =
                                new PostAttachmentItem(PostAttachmentItem.Type.USER_IMAGE, photo);
                            attachmentItem.uploadSuccess = true;
                            PostContent postContent = new PostContent(
                                "8C4FEE7B-53C2-4598-99B0-88D5643FE77B",
                                photo.getPhotoLocation(),
                                photo.getId()
                            );
                            adapter.attachItem(attachmentItem);
                            postContents.put(attachmentItem, postContent);
                        }
                    }
                }
                break;
            }
            case 202: {
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    List<UserVideoTrackList> videoList = (List<UserVideoTrackList>) data.getSerializableExtra("USER_VIDEO_PICK_DATA_TAG");
                    for (UserVideoTrackList track : videoList) {
                        // Tracks without a location are skipped, so they take no slot and do not
                        // appear in the adapter.
                        if (track.getLocation() != null) {
                            PostAttachmentItem attachmentItem =
                                new PostAttachmentItem(PostAttachmentItem.Type.USER_VIDEO, track);
                            attachmentItem.uploadSuccess = true;
                            PostContent postContent = new PostContent(
                                "B2E9935B-3CD2-4430-A7D8-D47378439F4A",
                                track.getLocation(),
                                track.getCoverLocation(),
                                track.getUserName(),
                                track.getId()
                            );
                            adapter.attachItem(attachmentItem);
                            postContents.put(attachmentItem, postContent);
                        }
                    }
                }
                break;
            }
            case 203: {
                // Music items carry the song location, cover, name and id, and are ready to
                // publish without any upload.
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    List<UserMusicTrackList> musicList = (List<UserMusicTrackList>) data.getSerializableExtra("USER_MUSIC_PICK_DATA_TAG ");
                    if (musicList != null) {
                        for (UserMusicTrackList music : musicList) {
                            PostAttachmentItem attachmentItem =
                                new PostAttachmentItem(PostAttachmentItem.Type.USER_MUSIC, music);
                            attachmentItem.uploadSuccess = true;
                            PostContent postContent = new PostContent(
                                "89A9FDCF-C4CE-4894-B53C-00C358060BD7",
                                music.getMusicSongLocation(),
                                music.getCoverLocation(),
                                music.getName(),
                                music.getId()
                            );
                            adapter.attachItem(attachmentItem);
                            postContents.put(attachmentItem, postContent);
                        }
                    }
                }
                break;
            }
            case 204: {
                // Each YouTube pick gets a placeholder and is then registered on the server as a
                // video by uploadVideoAttachment. Only after that does it have a PostContent.
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    List<YoutubeVideo> videoList = (List<YoutubeVideo>) data.getSerializableExtra("YOUTUBE_PICK_DATA_TAG ");
                    if (videoList != null) {
                        for (YoutubeVideo youtubeVideo : videoList) {
                            PostAttachmentItem attachmentItem =
                                new PostAttachmentItem(PostAttachmentItem.Type.YOUTUBE_VIDEO, youtubeVideo);
                            adapter.attachItem(attachmentItem);
                            postContents.put(attachmentItem, null);

                            uploadVideoAttachment(attachmentItem);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUserPhotoSelect() {
        int maxPick = getRemainingAttachmentsCount();
        if (maxPick > 0) {
            attachmentBottomSheet.onUserPhotoSelect(this, maxPick);
        }

        attachmentBottomSheet.hide();
    }

    @Override
    public void onUserVideoSelect() {
        int maxPick = getRemainingAttachmentsCount();
        if (maxPick > 0) {
            attachmentBottomSheet.onUserVideoSelect(this, maxPick);
        }

        attachmentBottomSheet.hide();
    }

    @Override
    public void onUserMusicSelect() {
        int maxPick = getRemainingAttachmentsCount();
        if (maxPick > 0) {
            attachmentBottomSheet.onUserMusicSelect(this, maxPick);
        }

        attachmentBottomSheet.hide();
    }

    @Override
    public void onYouTubeVideoSelect() {
        int maxPick = getRemainingAttachmentsCount();
        if (maxPick > 0) {
            attachmentBottomSheet.onYouTubeVideoSelect(this, maxPick);
        }

        attachmentBottomSheet.hide();
    }

    @Override
    public void onDeviceImageSelect() {
        attachmentBottomSheet.hide();
        int maxPick = getRemainingAttachmentsCount();
        if (maxPick > 0) {
            if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                attachmentBottomSheet.onDeviceImageSelect(this);
            } else {
                setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                    @Override
                    public void onPermissionGranted(String permission) {
                        if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            attachmentBottomSheet.onDeviceImageSelect(CreatePostActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showError(R.string.common_error_permission_denied);
                        }
                    }
                });
                executePermissionRequest();
            }
        }
    }

    @Override
    public void onDeviceFileSelect() {
        attachmentBottomSheet.hide();
        int maxPick = getRemainingAttachmentsCount();
        if (maxPick > 0) {
            if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                attachmentBottomSheet.onDeviceFileSelect(this);
            } else {
                setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                    @Override
                    public void onPermissionGranted(String permission) {
                        if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            attachmentBottomSheet.onDeviceFileSelect(CreatePostActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showError(R.string.common_error_permission_denied);
                        }
                    }
                });
                executePermissionRequest();
            }
        }
    }

    /**
     * Turns the picked YouTube model into a Video owned by the author, which keeps the model's
     * URL, cover and description, and sends it to insertNewVideos. The item's position is captured
     * once here and reused by every callback. A null model marks the item failed without any
     * request.
     */
    private void uploadVideoAttachment(PostAttachmentItem postItem) {
        YoutubeVideo videoModel = (YoutubeVideo) postItem.attachment;
        int itemPosition = adapter.getItemPosition(postItem);
        if (videoModel == null) {
            markAttachmentsAsFailed(itemPosition);
        } else {
            Video video = new Video(videoModel.getName(), mAuthorId, videoModel.getUrl());
            video.setCoverLocation(videoModel.getImgUrl());
            video.setDescription(videoModel.getDescription());
            // The video is wrapped in a one-element list, so the payload is a JSON array holding a
            // single object.
            String json = gson.toJson(Arrays.asList(video));

            videoApi.insertNewVideos(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(insertVideosResponse -> {
                    List<Video> responseBody = insertVideosResponse.body();
                    // Exactly one created video is expected back. An empty body or any other count
                    // counts as a failure, as does an error from the call.
                    if (responseBody != null && responseBody.size() == 1) {
                        Video createdVideo = responseBody.get(0);
                        // Uses the same type identifier as videos picked from the user's library,
                        // so both kinds publish the same way.
                        PostContent postContent = new PostContent(
                            "B2E9935B-3CD2-4430-A7D8-D47378439F4A",
                            createdVideo.getLocation(),
                            createdVideo.getCoverLocation(),
                            createdVideo.getName(),
                            createdVideo.getId()
                        );
                        postContents.put(postItem, postContent);
                        adapter.getDataSet().get(itemPosition).progress = 100.f;
                        adapter.getDataSet().get(itemPosition).uploadSuccess = true;
                        adapter.getDataSet().get(itemPosition).uploadFailed = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        markAttachmentsAsFailed(itemPosition);
                    }
                }, throwable -> markAttachmentsAsFailed(itemPosition));
        }
    }

    /**
     * Copies the picked document into a File, wraps it in a body that reports write progress, and
     * posts it as multipart form data. The parsed Document then becomes this item's PostContent. A
     * null URI or an item missing from the adapter (position -1) ends the call early.
     */
    private void uploadDocumentAttachment(PostAttachmentItem postItem) {
        Uri fileUri = (Uri) postItem.attachment;
        int itemPosition = adapter.getItemPosition(postItem);

        if (fileUri == null || itemPosition < 0) {
            markAttachmentsAsFailed(itemPosition);
            return;
        }

        String fileNameWithExtension = AndroidFileUriHelper.getFileNameWithExtension(this, fileUri);
        String fileNameWithoutExtension = AndroidFileUriHelper.getSimpleFileName(this, fileUri);
        // A random UUID prefix gives every upload a distinct form-data file name, for example
        // "<uuid>-notes.pdf", even when the same file is attached twice.
        String cachedFileName = UUID.randomUUID().toString() + "-" + fileNameWithExtension;
        MediaType mediaType;
        ProgressRequestBodyObservable requestFile;

        try {
            String realMimeType = AndroidFileUriHelper.getMimeType(this, fileUri);
            mediaType = MediaType.parse(realMimeType);

            File nativeFile = AndroidFileUriHelper.getFile(this, fileUri, fileNameWithExtension);
            requestFile = new ProgressRequestBodyObservable(nativeFile, mediaType);
            // Subscribing to progress before the request runs means each chunk written to the body
            // updates the item's progress bar.
            requestFile.getProgressSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(compositeDisposable::add)
                .doOnComplete(() -> {
                })
                .subscribe(progress -> {
                    adapter.getDataSet().get(itemPosition).progress = progress;
                    adapter.notifyDataSetChanged();
                }, throwable -> markAttachmentsAsFailed(itemPosition));
        } catch (Exception e) {
            markAttachmentsAsFailed(itemPosition);
            return;
        }

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", cachedFileName, requestFile);

        // No post content type exists for a file, so the uploaded document rides as a text content
        // holding its location, which the post views skip and the server stores as it is.
        exchangeApi.postDocumentMultipartFormData(mDeviceUserId, fileNameWithExtension, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .doOnSubscribe(compositeDisposable::add)
            .subscribe(uploadDocumentResponse -> {
                // The raw body is read as a string and parsed with gson. An unsuccessful response
                // or an empty body yields null. An exception thrown while reading goes to the
                // error consumer, which also marks the item failed.
                Document createdDocument = uploadDocumentResponse.isSuccessful() && uploadDocumentResponse.body() != null
                    ? gson.fromJson(uploadDocumentResponse.body().string(), Document.class) : null;
                // A Document with no location cannot be referenced from a post, so it is treated
                // as a failed upload.
                if (createdDocument != null && createdDocument.getLocation() != null) {
                    postContents.put(postItem, new PostContent("35D40AC9-D089-4A48-BEA5-98E88383BAC7",
                        createdDocument.getLocation(), null, createdDocument.getName(), createdDocument.getId()));
                    adapter.getDataSet().get(itemPosition).progress = 100.f;
                    adapter.getDataSet().get(itemPosition).uploadSuccess = true;
                    adapter.getDataSet().get(itemPosition).uploadFailed = false;
                    adapter.notifyDataSetChanged();
                } else {
                    markAttachmentsAsFailed(itemPosition);
                }
            }, throwable -> markAttachmentsAsFailed(itemPosition));
    }

    /**
     * Resolves the picked URI to a path, uploads a compressed copy to the default album with
     * progress reporting, and on success stores the created photo as this item's PostContent.
     */
    private void uploadImageAttachment(PostAttachmentItem postItem) {
        Uri fileUri = (Uri) postItem.attachment;
        // Callbacks below update postItem itself and look its position up again when marking it
        // failed, since earlier items may be removed while the upload runs.
        int itemPosition = adapter.getItemPosition(postItem);

        if (fileUri == null || itemPosition < 0) {
            markAttachmentsAsFailed(itemPosition);
            return;
        }

        // mDownloadAlbumId is filled asynchronously from onCreate. If it has not arrived yet, an
        // error is shown and the item is marked failed, so sendPost refuses to publish until a
        // retry succeeds.
        if (mDownloadAlbumId == null) {
            showError(R.string.error_load_download_album_not_found);
            markAttachmentsAsFailed(itemPosition);
        } else {
            Pair<MultipartBody.Part, ProgressRequestBodyObservable> requestPair;
            try {
                String originalFilePath = FileAttachmentHelper.getPath(this, fileUri);
                // The compressed copy, not the original file, is what gets uploaded. Any failure
                // in the path lookup, compression or part preparation is caught below.
                String compressedFilePath = ImageScalingUtilities.compress(this, originalFilePath, 960, 960);
                requestPair = FileUploader.prepareUploadImagePart(this, compressedFilePath);
            } catch (Exception e) {
                // Shows an error and marks the item failed, with no network call made.
                showError(R.string.error_can_not_send_post_attachment);
                markAttachmentsAsFailed(itemPosition);
                return;
            }

            MultipartBody.Part part = requestPair.first;
            ProgressRequestBodyObservable requestFile = requestPair.second;
            requestFile.getProgressSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(compositeDisposable::add)
                .doOnComplete(() -> {
                })
                .subscribe(progress -> {
                    postItem.progress = progress;
                    adapter.notifyDataSetChanged();
                }, throwable -> markAttachmentsAsFailed(adapter.getItemPosition(postItem)));

            exchangeApi.postImageData(mDeviceUserId, mDownloadAlbumId, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(uploadImageResponse -> {
                    List<UserPhoto> responseBody = uploadImageResponse.body();
                    if (responseBody != null && responseBody.size() == 1) {
                        UserPhoto createdImage = responseBody.get(0);
                        PostContent postContent = new PostContent(
                            "8C4FEE7B-53C2-4598-99B0-88D5643FE77B",
                            createdImage.getPhotoLocation(),
                            createdImage.getId()
                        );
                        // If the user removed the item during the upload, the key is gone and the
                        // result is dropped. The removed item therefore neither takes a slot again
                        // nor gets published.
                        if (postContents.containsKey(postItem)) {
                            postContents.put(postItem, postContent);
                        }
                        postItem.progress = 100.f;
                        postItem.uploadSuccess = true;
                        postItem.uploadFailed = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        markAttachmentsAsFailed(adapter.getItemPosition(postItem));
                    }
                }, throwable -> markAttachmentsAsFailed(adapter.getItemPosition(postItem)));
        }
    }

    /**
     * Accepts a position rather than an item. A position of -1, returned when the item is no
     * longer in the adapter, or one past the end of the list, is ignored. Only the flags change;
     * any stored PostContent stays in postContents.
     */
    private void markAttachmentsAsFailed(int itemPosition) {
        if (itemPosition >= 0 && adapter.getDataSet().size() > itemPosition) {
            adapter.getDataSet().get(itemPosition).uploadSuccess = false;
            adapter.getDataSet().get(itemPosition).uploadFailed = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the limit minus the number of attached items, and shows a toast when that is zero or
     * less. For example, 5 - 5 = 0 makes every caller skip its picker.
     */
    private int getRemainingAttachmentsCount() {
        int count = mMaxPickedFilesCount - postContents.size();
        if (count <= 0) {
            Toast.makeText(this, "You can pick only " + mMaxPickedFilesCount + " items", Toast.LENGTH_SHORT).show();
        }
        return count;
    }

    /**
     * Publishes only when every attached item is flagged uploadSuccess. With no attachments the
     * check passes, so text alone is enough. Empty input leaves the text content unset. The
     * progress dialog is shown on subscribe and dismissed in doFinally on both success and error.
     */
    private void sendPost() {
        SoftKeyboardHelper.hideKeyboard(this);

        // The keys are copied into a list before their flags are checked.
        ArrayList<PostAttachmentItem> postAttachmentItems = new ArrayList<>(postContents.keySet());
        boolean allSuccessUploaded = true;
        for (PostAttachmentItem item : postAttachmentItems) {
            if (!item.uploadSuccess) {
                allSuccessUploaded = false;
            }
        }

        if (!allSuccessUploaded) {
            showError(R.string.error_some_attachment_was_not_upload);
        } else {
            String content = etInput.getText().toString();

            if (content.length() > 0) {
                mPost.setTextContent(content);
            }

            // LinkedHashMap values come back in the order the items were attached.
            mPost.setPostContents(new ArrayList<>(postContents.values()));

            String json = gson.toJson(mPost);

            // On success a toast is shown and the activity finishes. On failure the base class
            // handler shows either the network error or the fallback post-creation message,
            // anchored to etInput.
            postApi.publishPostForUser(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (!progressDialogFragment.isVisible()) {
                        progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
                    }
                    compositeDisposable.add(disposable);
                })
                .doFinally(() -> {
                    if (progressDialogFragment.isVisible()) {
                        progressDialogFragment.dismiss();
                    }
                })
                .subscribe(response -> {
                    showToast(R.string.label_post_create_success);
                    finish();
                }, throwable -> {
                    handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_post_create_failed, etInput);
                });
        }
    }
}
