/*
 * Edits an existing post that arrives as a serializable extra and returns the changed post to the
 * caller as the activity result. The post's text goes into the input field. For posts without a
 * parent record id, its contents become attachment rows. New photos, documents and YouTube videos
 * are uploaded straight away, while picks from the user's own photo, video and music libraries are
 * taken as already stored. The postContents map ties each attachment row to the PostContent it
 * yields and is shared by the pickers, the upload callbacks and the send path. onCreate must bind
 * views, inject the APIs and build the adapter before anything else runs, and image uploads also
 * need the default album id that onCreate loads asynchronously.
 */
package si.mimedex.ui.post;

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
import si.mimedex.exception.api.UnexpectedApiResponse;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.VideoApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.post.adapter.AttachmentsAdapter;
import si.mimedex.ui.post.adapter.PostAttachmentItem;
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

public class EditPostActivity extends BaserFragmentInteractionActivity implements AttachmentsAdapter.OnAttachmentListener,
        AttachmentBottomSheet.Callback {
    private static final String TAG = EditPostActivity.class.getSimpleName();
    /**
     * Extra key for the PostObject that onCreate reads; without it the activity shows a toast and
     * finishes.
     */
    public static final String ARG_POST_OBJECT = "ARG_POST_OBJECT";
    public static final int REQUEST_CODE = 3951;
    public static final String TAG_ERROR_DATA = "TAG_ERROR_DATA";
    /**
     * Key under which returnEditedPost puts the edited post into the RESULT_OK intent.
     */
    public static final String TAG_RESULT_DATA = "TAG_RESULT_DATA";
    @BindView(R.id.etInput) EditText etInput;
    @BindView(R.id.ivAttachment) ImageView ivAttachment;
    @BindView(R.id.ivCamera) ImageView ivCamera;
    @BindView(R.id.ivSmile) ImageView ivSmile;
    @BindView(R.id.ivRecipient) ImageView ivRecipient;
    @BindView(R.id.ivSend) ImageView ivSend;
    @BindView(R.id.recyclerViewAttachments) RecyclerView recyclerViewAttachments;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @Inject public PhotoApi photoApi;
    @Inject public VideoApi videoApi;
    @Inject public FileExchangeApi exchangeApi;
    @Inject public PostApi postApi;
    @Inject public AppPrefs appPrefs;
    /**
     * Id of the user's default photo album, set by the request in onCreate once it succeeds; while
     * it is null, uploadImageAttachment shows an error and uploads nothing.
     */
    @Nullable private String mDownloadAlbumId;
    /**
     * Cap on attachments, checked against postContents.size() in getRemainingAttachmentsCount;
     * with 5 and three attachments present, the pickers are told two more may be picked.
     */
    private int mMaxPickedFilesCount = 5;
    private int mMaxFileSize = 30000;
    /**
     * The post being edited; returnEditedPost changes it in place and sends this same object back.
     */
    private PostObject mPost;
    /**
     * Serializes the video list sent to insertNewVideos and parses the document upload response.
     */
    private Gson gson = GsonHelper.getWithExclusionStrategy();
    /**
     * Read once when the activity is constructed and used as the user id for the album, document
     * and image requests.
     */
    private String mDeviceUserId = AppPrefs.getInstance().getDeviceUserId();
    private AttachmentBottomSheet attachmentBottomSheet;
    /**
     * Holds the upload and progress subscriptions so onDestroy can dispose of them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds the attachment rows in display order; the upload methods use an item's position in its
     * data set to update progress and status.
     */
    private AttachmentsAdapter adapter;
    // attachment -> uploaded content, null while the attachment is still waiting for upload
    private HashMap<PostAttachmentItem, PostContent> postContents = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before injection, and both happen before any view or API field is
        // touched below.
        super.onCreate(savedInstanceState);
        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_create_post);
        ButterKnife.bind(this);
        Application.getAppComponent().inject(this);

        mPost = (PostObject) getIntent().getSerializableExtra(ARG_POST_OBJECT);
        // With no post there is nothing to edit, so the early return also skips view setup, and
        // the adapter and bottom sheet are never created.
        if (mPost == null) {
            Toast.makeText(this, "Post not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Registers the three permissions that the camera click and the device pickers later check
        // with isPermissionGranted before asking for them through executePermissionRequest.
        registerPermission("android.permission.CAMERA");
        registerPermission("android.permission.READ_EXTERNAL_STORAGE");
        registerPermission("android.permission.WRITE_EXTERNAL_STORAGE");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setUpViews creates the adapter, so it must run before initViewsWithPostData attaches the
        // existing contents to it.
        setUpViews();
        initViewsWithPostData();

        // Loads the default album in the background. A non-successful response or an empty body
        // only shows a toast, and only a real album stores its id for later image uploads.
        photoApi.getDefaultPhotoalbum(mDeviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(userPhotoAlbumResponse -> {
                    if (!userPhotoAlbumResponse.isSuccessful()) {
                        Toast.makeText(this, "Default album load failed", Toast.LENGTH_SHORT).show();
                    } else {
                        UserPhotoAlbum selectedAlbum = userPhotoAlbumResponse.body();
                        if (selectedAlbum == null) {
                            Toast.makeText(this, "Default album load failed: " + new UnexpectedApiResponse().getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            mDownloadAlbumId = selectedAlbum.getId();
                        }
                    }
                }, throwable -> Toast.makeText(this, "Default album load failed: " + throwable.getMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen leaves the foreground, so it does not stay
        // open over the next screen.
        SoftKeyboardHelper.hideKeyboard(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposes the upload and progress subscriptions, so their callbacks stop touching the
        // adapter of a destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onRemoveAttachment(PostAttachmentItem item) {
        // Dropping the map entry frees a slot in getRemainingAttachmentsCount and keeps the item's
        // content out of returnEditedPost.
        postContents.remove(item);
    }

    @Override
    public void repeatUploadImageAttachment(PostAttachmentItem item) {
        // Retry entry from the adapter; the item keeps its postContents entry, so the retry reuses
        // the same row and key.
        uploadImageAttachment(item);
    }

    @Override
    public void repeatUploadVideoAttachment(PostAttachmentItem item) {
        uploadVideoAttachment(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch attaches a new item to the adapter first and then maps it in postContents.
        // Local media gets a null entry and starts an upload, while library picks are built into
        // content straight away and marked as uploaded.
        switch (requestCode) {
            case 200:
                if (resultCode != RESULT_OK) break;
                // Reads a Bitmap from the "data" extra and turns it into a Uri, because the image
                // upload path works only on a Uri; a null Uri attaches nothing.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri photoUri = AndroidFileUriHelper.getImageUri(this, photo);

                if (photoUri != null) {
                    PostAttachmentItem postAttachmentItem = new PostAttachmentItem(PostAttachmentItem.Type.CAMERA_IMAGE, photoUri);
                    // attachItem must come before the upload, because uploadImageAttachment looks
                    // up the item's adapter position and marks it failed when the position is
                    // negative.
                    adapter.attachItem(postAttachmentItem);
                    postContents.put(postAttachmentItem, null); // new items is always waiting for upload
                    uploadImageAttachment(postAttachmentItem);
                }
                break;
            case 6562:
                if (resultCode != RESULT_OK || data == null) return;

                // Each picked image gets its own row and its own upload, so several uploads can
                // run at once, each updating its own position.
                for (Uri pickedImageUri : ActivityPickerHelper.obtainPickedImages(data)) {
                    PostAttachmentItem postAttachmentItem = new PostAttachmentItem(PostAttachmentItem.Type.DEVICE_IMAGE, pickedImageUri);
                    adapter.attachItem(postAttachmentItem);
                    postContents.put(postAttachmentItem, null); // new items is always waiting for upload
                    uploadImageAttachment(postAttachmentItem);
                }
                break;
            case 43:
                if (resultCode != RESULT_OK || data == null) break;
                Uri result = data.getData();
                String fileName = AndroidFileUriHelper.getFileNameWithExtension(this, result);
                String simpleFileName = AndroidFileUriHelper.removeExtension(fileName);
                String fileExtension = AndroidFileUriHelper.getFileExtension(this, result);

                // The document row is uploaded through the multipart file exchange endpoint rather
                // than the photo album.
                PostAttachmentItem postAttachmentItem = new PostAttachmentItem(PostAttachmentItem.Type.DOCUMENT, result);
                adapter.attachItem(postAttachmentItem);
                postContents.put(postAttachmentItem, null); // new items is always waiting for upload
                uploadDocumentAttachment(postAttachmentItem);
                break;
            case 201:
                if (resultCode != RESULT_OK) break;

                ArrayList<UserPhoto> userPhotos = (ArrayList<UserPhoto>) data.getSerializableExtra("USER_PHOTO_PICK_DATA_TAG");
                if (userPhotos == null) return;

                for (UserPhoto userPhoto : userPhotos) {
                    PostAttachmentItem postAttachmentItem1 = new PostAttachmentItem(PostAttachmentItem.Type.USER_IMAGE, userPhoto);
                    postAttachmentItem1.uploadSuccess = true; // this item is already uploaded
                    // Uses the same content type literal and fields as a successful
                    // uploadImageAttachment, so picked photos and freshly uploaded photos yield
                    // identical content entries.
                    PostContent post = new PostContent("8C4FEE7B-53C2-4598-99B0-88D5643FE77B", userPhoto.getPhotoLocation(), userPhoto.getId());
                    adapter.attachItem(postAttachmentItem1);
                    postContents.put(postAttachmentItem1, post);
                }
                break;
            case 202:
                if (resultCode != RESULT_OK) break;
                ArrayList<UserVideoTrackList> userVideoTrackLists = (ArrayList<UserVideoTrackList>) data.getSerializableExtra("USER_VIDEO_PICK_DATA_TAG");
                for (UserVideoTrackList userVideoTrackList : userVideoTrackLists) {
                    // Tracks without a location are skipped, so no video content with a null
                    // location is added.
                    if (userVideoTrackList.getLocation() == null) continue;
                    PostAttachmentItem postAttachmentItem2 = new PostAttachmentItem(PostAttachmentItem.Type.USER_VIDEO, userVideoTrackList);
                    postAttachmentItem2.uploadSuccess = true; // this item is already uploaded
                    // Uses the same type literal as the success path of uploadVideoAttachment, and
                    // carries the cover location and user name along with location and id.
                    PostContent videoContent = new PostContent("B2E9935B-3CD2-4430-A7D8-D47378439F4A", userVideoTrackList.getLocation(), userVideoTrackList.getCoverLocation(), userVideoTrackList.getUserName(), userVideoTrackList.getId());
                    adapter.attachItem(postAttachmentItem2);
                    postContents.put(postAttachmentItem2, videoContent);
                }
                break;
            case 203:
                if (resultCode != RESULT_OK) break;
                ArrayList<UserMusicTrackList> userMusicTrackLists = (ArrayList<UserMusicTrackList>) data.getSerializableExtra("USER_MUSIC_PICK_DATA_TAG ");

                if (userMusicTrackLists == null) return;

                for (UserMusicTrackList userMusicTrackList : userMusicTrackLists) {
                    PostAttachmentItem musicPostAttachmentItem = new PostAttachmentItem(PostAttachmentItem.Type.USER_MUSIC, userMusicTrackList);
                    musicPostAttachmentItem.uploadSuccess = true; // this item is already uploaded
                    // Builds the music content from the song location, cover, name and id, with a
                    // type literal of its own.
                    PostContent musicPostContent = new PostContent("89A9FDCF-C4CE-4894-B53C-00C358060BD7", userMusicTrackList.getMusicSongLocation(), userMusicTrackList.getCoverLocation(), userMusicTrackList.getName(),
                            userMusicTrackList.getId());
                    adapter.attachItem(musicPostAttachmentItem);
                    postContents.put(musicPostAttachmentItem, musicPostContent);
                }
                break;
            case 204:
                if (resultCode != RESULT_OK) break;
                ArrayList<YoutubeVideo> buffer = (ArrayList<YoutubeVideo>) data.getSerializableExtra("YOUTUBE_PICK_DATA_TAG ");
                if (buffer == null) break;
                // YouTube picks are not stored on the server yet, so each one is registered
                // through uploadVideoAttachment before it counts as uploaded.
                for (YoutubeVideo youtubeVideo : buffer) {
                    PostAttachmentItem youtubeAttachmentItem = new PostAttachmentItem(PostAttachmentItem.Type.YOUTUBE_VIDEO, youtubeVideo);
                    adapter.attachItem(youtubeAttachmentItem);
                    postContents.put(youtubeAttachmentItem, null); // new items is always waiting for upload
                    uploadVideoAttachment(youtubeAttachmentItem);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuId = item.getItemId();
        boolean processed;
        switch (menuId) {
            // The toolbar's up arrow goes through onBackPressed, so it behaves exactly like the
            // system back button.
            case android.R.id.home:
                onBackPressed();
                processed = true;
                break;
            default:
                processed = super.onOptionsItemSelected(item);
                break;
        }

        return processed;
    }

    @Override
    public void goBack() {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED and the post
        // is left unchanged.
        finish();
    }

    @Override
    public void onUserPhotoSelect() {
        // The remaining count is passed to the picker so it can limit the selection; at zero,
        // getRemainingAttachmentsCount has already shown a toast and the sheet just closes.
        int remainingItemsCount = getRemainingAttachmentsCount();
        if (remainingItemsCount > 0) {
            attachmentBottomSheet.onUserPhotoSelect(this, remainingItemsCount);
        }
        attachmentBottomSheet.hide();
    }

    @Override
    public void onUserVideoSelect() {
        int remainingItemsCount = getRemainingAttachmentsCount();
        if (remainingItemsCount > 0) {
            attachmentBottomSheet.onUserVideoSelect(this, remainingItemsCount);
        }
        attachmentBottomSheet.hide();
    }

    @Override
    public void onUserMusicSelect() {
        int remainingItemsCount = getRemainingAttachmentsCount();
        if (remainingItemsCount > 0) {
            attachmentBottomSheet.onUserMusicSelect(this, remainingItemsCount);
        }
        attachmentBottomSheet.hide();
    }

    @Override
    public void onYouTubeVideoSelect() {
        int remainingItemsCount = getRemainingAttachmentsCount();
        if (remainingItemsCount > 0) {
            attachmentBottomSheet.onYouTubeVideoSelect(this, remainingItemsCount);
        }
        attachmentBottomSheet.hide();
    }

    @Override
    public void onDeviceImageSelect() {
        // The sheet is hidden first, so it closes even when the limit is reached or a permission
        // request follows.
        attachmentBottomSheet.hide();
        int remainingItemsCount = getRemainingAttachmentsCount();
        if (remainingItemsCount > 0) {
            // Without read storage permission, a one-shot callback is set and the request runs;
            // the picker opens only if the grant arrives later.
            if (isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                attachmentBottomSheet.onDeviceImageSelect(this);
            } else {
                setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                    @Override
                    public void onPermissionGranted(String permission) {
                        // The callback can report other registered permissions, so it reacts only
                        // to the read storage one.
                        if (permission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                            attachmentBottomSheet.onDeviceImageSelect(EditPostActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        if (permission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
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
        // Same flow as onDeviceImageSelect, but it opens the file picker whose result becomes a
        // DOCUMENT attachment.
        attachmentBottomSheet.hide();
        int remainingItemsCount = getRemainingAttachmentsCount();
        if (remainingItemsCount > 0) {
            if (isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                attachmentBottomSheet.onDeviceFileSelect(this);
            } else {
                setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                    @Override
                    public void onPermissionGranted(String permission) {
                        if (permission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                            attachmentBottomSheet.onDeviceFileSelect(EditPostActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        if (permission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                            showError(R.string.common_error_permission_denied);
                        }
                    }
                });
                executePermissionRequest();
            }
        }
    }

    private void setUpViews() {
        // Attachments scroll horizontally in a single row; the adapter receives this activity as
        // its listener for removal and retry events.
        adapter = new AttachmentsAdapter(this, this);
        recyclerViewAttachments.setHasFixedSize(true);
        recyclerViewAttachments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewAttachments.setAdapter(adapter);

        attachmentBottomSheet = new AttachmentBottomSheet(this, this, this);

        ivCamera.setOnClickListener(view -> {
            // The camera needs all three registered permissions. If any is missing, the
            // all-granted and all-denied callbacks either open the camera or show the permission
            // error, and both hide the sheet.
            if (isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") &&
                    isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE") &&
                    isPermissionGranted("android.permission.CAMERA")) {
                ActivityPickerHelper.callNativeCamera(this);
                attachmentBottomSheet.hide();
            } else {
                setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                    @Override
                    public void onAllPermissionGranted() {
                        ActivityPickerHelper.callNativeCamera(EditPostActivity.this);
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
        ivAttachment.setOnClickListener(view -> {
            attachmentBottomSheet.show();
        });
        // Send collects the text and uploaded contents through returnEditedPost.
        ivSend.setOnClickListener(view -> returnEditedPost());
    }

    private void initViewsWithPostData() {
        List<PostContent> postContentList = mPost.getPostContents();
        // Text is copied only when it is non-empty, so an empty-string text leaves the field
        // blank.
        if (mPost.getTextContent() != null && !mPost.getTextContent().equalsIgnoreCase("")) {
            etInput.setText(mPost.getTextContent());
        }

        // Posts with a parent record id keep their contents out of the editor, matching
        // returnEditedPost, which changes only their text.
        if (mPost.getParentRecordId() == null && postContentList != null) {
            for (PostContent postContent : postContentList) {
                PostAttachmentItem postAttachmentItem = new PostAttachmentItem(PostAttachmentItem.Type.POST_CONTENT, postContent);
                // Existing contents count as uploaded and map to themselves, so sending without
                // changes returns the same contents.
                postAttachmentItem.uploadSuccess = true; // this item is already uploaded
                adapter.attachItem(postAttachmentItem);
                postContents.put(postAttachmentItem, postContent);
            }
        }
    }

    private void uploadVideoAttachment(PostAttachmentItem postAttachmentItem) {
        // The cast requires the attachment to be a YoutubeVideo; only the YOUTUBE_VIDEO branch and
        // its retry call this method.
        YoutubeVideo selectedYouTubeVideo = (YoutubeVideo) postAttachmentItem.attachment;
        // The adapter position is read once here for the early failure; the success and error
        // callbacks later write to the attachment item itself.
        int index = adapter.getItemPosition(postAttachmentItem);
        if (selectedYouTubeVideo == null) {
            markAttachmentsAsFailed(index);
            return;
        }
        // Builds a server Video from the YouTube title, URL, thumbnail and description, owned by
        // the post's author id.
        Video youtubeVideo = new Video(selectedYouTubeVideo.getName(), mPost.getAuthorId(), selectedYouTubeVideo.getUrl());
        youtubeVideo.setCoverLocation(selectedYouTubeVideo.getImgUrl());
        youtubeVideo.setDescription(selectedYouTubeVideo.getDescription());

        // The endpoint takes a JSON list, so the single video is wrapped in a one-element list.
        String videoJson = gson.toJson(Arrays.asList(youtubeVideo));

        videoApi.insertNewVideos(videoJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(videoResponse -> {
                    List<Video> videos = videoResponse.body();
                    // The reply must hold exactly one video; an empty or larger list is treated
                    // like an error, and the row is marked failed by reference.
                    if (videos == null || videos.size() != 1) {
                        markAttachmentAsFailed(postAttachmentItem);
                        return;
                    }
                    Video video = videos.get(0);
                    // The content comes from the server's returned video, not the YouTube data, so
                    // it carries the stored location and id.
                    PostContent videoContent = new PostContent("B2E9935B-3CD2-4430-A7D8-D47378439F4A", video.getLocation(),
                            video.getCoverLocation(), video.getName(), video.getId());
                    postContents.put(postAttachmentItem, videoContent);
                    postAttachmentItem.progress = 100f;
                    postAttachmentItem.uploadSuccess = true;
                    postAttachmentItem.uploadFailed = false;
                    adapter.notifyDataSetChanged();
                }, throwable -> markAttachmentAsFailed(postAttachmentItem));
    }

    private void uploadDocumentAttachment(PostAttachmentItem postAttachmentItem) {
        Uri selectedDocument = (Uri) postAttachmentItem.attachment;

        // A negative position means the item is not in the adapter, and the method stops before
        // any work.
        int index = adapter.getItemPosition(postAttachmentItem);
        if (selectedDocument == null || index < 0) {
            markAttachmentsAsFailed(index);
            return;
        }

        String fileName = AndroidFileUriHelper.getFileNameWithExtension(this, selectedDocument);
        String simpleFileName = AndroidFileUriHelper.getSimpleFileName(this, selectedDocument);
        // A random UUID is prefixed to the name so repeated uploads of one file stay distinct, as
        // in "<uuid>-report.pdf".
        String UUId = UUID.randomUUID().toString() + "-" + fileName;
        MultipartBody.Part imagePart;
        ProgressRequestBodyObservable imageRequestBody;
        try {
            // Mime type lookup, file resolution and body creation share one try block, so a
            // failure in any of them marks the row failed and no request is sent.
            MediaType mediaType = MediaType.parse(AndroidFileUriHelper.getMimeType(this, selectedDocument));
            File file = AndroidFileUriHelper.getFile(this, selectedDocument, fileName);
            imageRequestBody = new ProgressRequestBodyObservable(file, mediaType);
            // The progress stream is subscribed before the upload starts, so each progress value
            // sent while the body is written updates the row at index.
            imageRequestBody.getProgressSubject()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .doOnComplete(() -> {
                    })
                    .subscribe(progress -> {
                        adapter.getDataSet().get(index).progress = progress;
                        adapter.notifyDataSetChanged();
                    }, throwable -> markAttachmentsAsFailed(index));
        } catch (Exception e2) {
            markAttachmentsAsFailed(index);
            return;
        }
        imagePart = MultipartBody.Part.createFormData("file", UUId, imageRequestBody);
        // No post content type exists for a file, so the uploaded document rides as a text content
        // holding its location, which the post views skip and the server stores as it is.
        exchangeApi.postDocumentMultipartFormData(mDeviceUserId, fileName, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(documentResponse -> {
                    // A Document is parsed only from a successful response with a body; any other
                    // reply, or one without a location, marks the row failed.
                    Document document = documentResponse.isSuccessful() && documentResponse.body() != null
                            ? gson.fromJson(documentResponse.body().string(), Document.class) : null;
                    if (document == null || document.getLocation() == null) {
                        markAttachmentsAsFailed(index);
                        return;
                    }
                    // The document content has no cover, so its cover slot is null; the name and
                    // id come from the server's reply.
                    postContents.put(postAttachmentItem, new PostContent("35D40AC9-D089-4A48-BEA5-98E88383BAC7",
                            document.getLocation(), null, document.getName(), document.getId()));
                    adapter.getDataSet().get(index).progress = 100f;
                    adapter.getDataSet().get(index).uploadSuccess = true;
                    adapter.getDataSet().get(index).uploadFailed = false;
                    adapter.notifyDataSetChanged();
                }, throwable -> markAttachmentsAsFailed(index));
    }

    private void uploadImageAttachment(PostAttachmentItem postAttachmentItem) {
        Uri selectedImage = (Uri) postAttachmentItem.attachment;
        // The position is captured once; progress and the result are later written to the item at
        // that position in the adapter's data set.
        int index = adapter.getItemPosition(postAttachmentItem);
        if (selectedImage == null || index < 0) {
            markAttachmentsAsFailed(index);
            return;
        }
        // Images are stored in the default album, so uploads cannot start until onCreate has
        // loaded its id.
        if (mDownloadAlbumId == null) {
            showError(R.string.error_load_download_album_not_found);
            return;
        }
        String filePath;
        Pair<MultipartBody.Part, ProgressRequestBodyObservable> partRequestBodyPair;
        try {
            // The image path is passed through ImageScalingUtilities.compress with 960 by 960, and
            // the path it returns, not the original, is uploaded.
            filePath = ImageScalingUtilities.compress(this, FileAttachmentHelper.getPath(this, selectedImage), 960, 960);
            partRequestBodyPair = FileUploader.prepareUploadImagePart(this, filePath);
        } catch (Exception e) {
            markAttachmentsAsFailed(index);
            // A preparation failure both marks the row and shows a general attachment error.
            showError(R.string.error_can_not_send_post_attachment);
            return;
        }

        MultipartBody.Part imagePart = partRequestBodyPair.first;
        ProgressRequestBodyObservable body = partRequestBodyPair.second;
        body.getProgressSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .doOnComplete(() -> {

                })
                .subscribe(progress -> {
                    adapter.getDataSet().get(index).progress = progress;
                    adapter.notifyDataSetChanged();
                }, throwable -> markAttachmentsAsFailed(index));

        // Uploads the prepared part into the default album under the device user id; the progress
        // stream above reports on this same request body.
        exchangeApi.postImageData(mDeviceUserId, mDownloadAlbumId, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(userPhotoResponse -> {
                    List<UserPhoto> userPhotos = userPhotoResponse.body();
                    // Exactly one photo must come back; its location and id form the content under
                    // the same type literal used for library photos.
                    if (userPhotos == null || userPhotos.size() != 1) {
                        markAttachmentsAsFailed(index);
                        return;
                    }
                    UserPhoto userPhoto = userPhotos.get(0);
                    PostContent post = new PostContent("8C4FEE7B-53C2-4598-99B0-88D5643FE77B", userPhoto.getPhotoLocation(), userPhoto.getId());
                    postContents.put(postAttachmentItem, post);
                    adapter.getDataSet().get(index).progress = 100f;
                    adapter.getDataSet().get(index).uploadSuccess = true;
                    adapter.getDataSet().get(index).uploadFailed = false;
                    adapter.notifyDataSetChanged();
                }, throwable -> markAttachmentsAsFailed(index));
    }

    private void markAttachmentsAsFailed(int index) {
        // Works by position. An index at or past the list size is ignored, so a row that is no
        // longer present is not touched.
        if (adapter.getDataSet().size() > index) {
            adapter.getDataSet().get(index).uploadSuccess = false;
            adapter.getDataSet().get(index).uploadFailed = true;
            adapter.notifyDataSetChanged();
        }
    }

    private void markAttachmentAsFailed(PostAttachmentItem item) {
        // Works on the item itself, so the right row is marked even after earlier rows have moved.
        item.uploadSuccess = false;
        item.uploadFailed = true;
        adapter.notifyDataSetChanged();
    }

    private int getRemainingAttachmentsCount() {
        // Every map entry counts, including pending and failed uploads; with 5 allowed and 5
        // entries present, remaining is 0, a toast is shown, and callers proceed only above zero.
        int remaining = mMaxPickedFilesCount - postContents.size();
        if (remaining <= 0) {
            Toast.makeText(this, "You can pick only " + mMaxPickedFilesCount + " items", Toast.LENGTH_SHORT).show();
        }
        return remaining;
    }

    private void returnEditedPost() {
        SoftKeyboardHelper.hideKeyboard(this);
        // Posts with a parent record id have only their text updated; their contents are sent back
        // as they are.
        if (mPost.getParentRecordId() != null) {
            String textContent = etInput.getText().toString();
            if (textContent.length() > 0) {
                mPost.setTextContent(textContent);
            } else {
                mPost.setTextContent(null);
            }
        } else {
            ArrayList<PostAttachmentItem> attachments = new ArrayList<>(postContents.keySet());
            boolean allUploaded = true;
            // Every mapped attachment must have uploadSuccess set; one pending or failed upload
            // blocks sending and shows an error.
            for (PostAttachmentItem p : attachments) {
                if (!p.uploadSuccess) allUploaded = false;
            }
            if (!allUploaded) {
                showError(R.string.error_some_attachment_was_not_upload);
                return;
            }
            String textContent = etInput.getText().toString();
            // An empty input clears the text to null rather than storing an empty string.
            if (textContent.length() > 0) {
                mPost.setTextContent(textContent);
            } else {
                mPost.setTextContent(null);
            }
            // Contents are replaced with the map values, which come out in HashMap iteration order
            // rather than the adapter's display order.
            mPost.setPostContents(new ArrayList<>(postContents.values()));
        }
        // The edited post goes back under TAG_RESULT_DATA with RESULT_OK, and the activity then
        // finishes.
        Intent data = new Intent();
        data.putExtra(TAG_RESULT_DATA, mPost);
        setResult(RESULT_OK, data);
        finish();
    }
}
