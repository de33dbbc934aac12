/*
 * Lets the user pick an image from storage and crop it to a 5-wide by 6-tall frame. The crop is
 * uploaded into the user's default photo album, set as the profile avatar and announced in a wall
 * post, and then the activity closes. onCreate starts two network loads that fill
 * mDeviceUserProfile and mDownloadAlbumId; uploadCroppedImage refuses to run until both are set
 * and a crop exists. Picking and cropping happen in the Crop library's screens and come back
 * through onActivityResult, which sets up the temporary crop file and records the cropped uri. The
 * accept action chains upload, profile update and post publishing; the upload subscriptions and
 * the temporary file are released in onDestroy.
 */
package si.mimedex.ui.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.util.ActivityFullscreenBackgroundHelper;
import si.mimedex.util.AndroidFileUriHelper;
import si.mimedex.util.FileUploader;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;

public class AvatarCropActivity
        extends BaserFragmentInteractionActivity {

    private static final String TAG =
            AvatarCropActivity.class.getSimpleName();

    /**
     * withAspect takes the horizontal value first, so the crop is 5 wide by 6 tall; a 500 px wide
     * crop comes out 600 px tall.
     */
    private static final int VERTICAL_ASPECT_RATIO = 6;
    private static final int HORIZONTAL_ASPECT_RATIO = 5;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.resultImageView)
    public ImageView resultImageView;

    @Nullable
    private Uri mPickedImageUri = null;

    /**
     * First holds the cache file the cropper writes to, then the cropper's output uri. It is reset
     * to null after a failed crop, which makes accepting report that no file was found.
     */
    @Nullable
    private Uri mCroppedImageUri = null;
    /**
     * The cache file chosen as crop output; onDestroy deletes it.
     */
    @Nullable
    private File tmpFile = null;

    /**
     * Set only by a successful default-album response; upload is refused while it is null.
     */
    @Nullable
    private String mDownloadAlbumId;
    @Nullable
    private UserProfile mDeviceUserProfile;

    /**
     * Holds the upload progress and upload request subscriptions so that onDestroy can dispose
     * them together.
     */
    private final CompositeDisposable mUploadDisposables = new CompositeDisposable();

    private final String mReadExternalStoragePermission;
    private final String mWriteExternalStoragePermission;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Inject
    public PhotoApi photoApi;
    @Inject
    public FileExchangeApi exchangeApi;
    @Inject
    public UserApi userApi;
    @Inject
    public PostApi postApi;

    public AvatarCropActivity() {
        mReadExternalStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        mWriteExternalStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityFullscreenBackgroundHelper.setStatusBarGradiant(this);
        setContentView(R.layout.activity_avatar_crop);
        // Injection must come before loadProfile and loadDownloadAlbum, which use the injected API
        // fields.
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_edit_profile_avatar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // Both storage permissions are registered before onCallImagePicker checks or requests
        // them.
        registerPermission(mReadExternalStoragePermission);
        registerPermission(mWriteExternalStoragePermission);

        // The loads run on every creation, because the fields they fill are not kept in the state
        // bundle. The picker opens only on first creation.
        // init load
        loadProfile();
        loadDownloadAlbum();
        if (savedInstanceState == null) {
            onCallImagePicker();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The crop file is deleted and the upload subscriptions are disposed before the base class
        // tears down.
        removeTmpFile();
        mUploadDisposables.clear();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent result) {
        switch (requestCode) {
            case Crop.REQUEST_PICK:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Handle Image pick
                        final ArrayList<Uri> imageUriList = ActivityPickerHelper.obtainPickedImages(result);
                        // The picker can return an empty list; then only a toast is shown, and no
                        // crop starts.
                        if (imageUriList.size() > 0) {
                            // Only the first picked image is used, even if several were returned.
                            final Uri imageUri = imageUriList.get(0);
                            setPickedImageUri(imageUri);

                            final String fileExtension = AndroidFileUriHelper.getFileExtension(this, imageUri);
                            // An unknown extension falls back to jpg; e.g. a png pick writes
                            // cropImage.png in the cache directory. The name is fixed, so each new
                            // crop overwrites the last one.
                            if (TextUtils.isEmpty(fileExtension)) {
                                tmpFile = new File(getCacheDir().getPath(), "cropImage.jpg");
                            } else {
                                tmpFile = new File(getCacheDir().getPath(), "cropImage." + fileExtension);
                            }
                            // The crop target must be stored before Crop.of reads mCroppedImageUri
                            // on the next line.
                            setCroppedImageUri(Uri.fromFile(tmpFile));

                            Crop.of(imageUri, mCroppedImageUri)
                                    .withAspect(HORIZONTAL_ASPECT_RATIO, VERTICAL_ASPECT_RATIO)
                                    .start(this);
                        } else {
                            Toast.makeText(this, R.string.error_file_path_not_found, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        Toast.makeText(this, R.string.error_image_not_picked, Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case Crop.REQUEST_CROP:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Crop.getOutput takes the saved image's uri from the result intent and
                        // replaces the cache-file uri set before cropping.
                        final Uri imageUri = Crop.getOutput(result);
                        setCroppedImageUri(imageUri);
                        resultImageView.setImageURI(mCroppedImageUri);
                        break;
                    default:
                        Toast.makeText(this, R.string.error_crop_image_failed, Toast.LENGTH_SHORT).show();
                        setCroppedImageUri(null);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_avatar_crop_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        // Accept and home are handled here and return true; other items go to the base class.
        switch(item.getItemId()) {
            case R.id.actionAccept:
                uploadCroppedImage();
                break;
            case android.R.id.home:
                goBack();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void goBack() {
        finish();
    }

    private void removeTmpFile() {
        if (tmpFile != null) {
            tmpFile.delete();
        }
    }

    /**
     * UI helper method. Load profile.
     */
    private void loadProfile() {
        // A non-null body becomes the cached profile; a null body shows an error and leaves the
        // field unset. Stream errors go to the shared handler with its own message and
        // resultImageView.
        userApi.getOwnProfile(deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            if (response.body() != null) {
                                mDeviceUserProfile = response.body();
                            } else {
                                showError(R.string.app_error_profile_not_found);
                            }
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                                R.string.app_error_profile_load_failed,
                                resultImageView));
    }

    private void loadDownloadAlbum() {
        // A failed or empty response leaves mDownloadAlbumId null without a message here.
        // Accepting later reports that the album was not found.
        photoApi.getDefaultPhotoalbum(deviceUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                            if (response.isSuccessful()) {
                                final UserPhotoAlbum body = response.body();
                                if (body != null) {
                                    mDownloadAlbumId = body.getId();
                                }
                            }
                        },
                        throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                                R.string.error_load_download_album_failed,
                                resultImageView));
    }

    /**
     * Checks, in order, profile, cropped uri and album id. The first missing one shows its own
     * error, and nothing is uploaded.
     */
    private void uploadCroppedImage() {
        if (mDeviceUserProfile == null) {
            showError(R.string.app_error_profile_not_found);
        } else {
            if (mCroppedImageUri == null) {
                showError(R.string.common_error_file_for_upload_not_found);
            } else if (mDownloadAlbumId == null) {
                showError(R.string.error_load_download_album_not_found);
            } else {
                try {
                    // Returns the multipart file part together with an observable of its upload
                    // progress. Any exception while preparing them, such as an unreadable uri,
                    // ends in the file-pick error.
                    final Pair<MultipartBody.Part, ProgressRequestBodyObservable> uploadImagePart =
                            FileUploader.prepareUploadImagePart(this, mCroppedImageUri);

                    final MultipartBody.Part croppedFileData = uploadImagePart.first;
                    final ProgressRequestBodyObservable progressObservable = uploadImagePart.second;

                    // The bar appears on subscribe and shows the rounded percentage, and it hides
                    // only at exactly 100. E.g. 99.6 displays as 100 but the bar stays visible
                    // until a value of 100 arrives.
                    mUploadDisposables.add(progressObservable.getProgressSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .doOnSubscribe(disposable -> {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                            )
                            .subscribe(percentage -> {
                                        progressBar.setProgress(Math.round(percentage.floatValue()));
                                        if (percentage.floatValue() == 100f) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    },
                                    throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                                            R.string.common_error_file_upload_failed,
                                            resultImageView)));

                    // The upload request and its progress stream are separate subscriptions. Both
                    // are added to the composite so onDestroy can cancel them.
                    mUploadDisposables.add(exchangeApi.postImageData(deviceUserId,
                            mDownloadAlbumId,
                            croppedFileData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(response -> {
                                        final List<UserPhoto> responseBody = response.body();
                                        if (responseBody != null) {
                                            // Exactly one created photo is expected; an empty or
                                            // longer list counts as a failed upload.
                                            if (responseBody.size() == 1) {
                                                final UserPhoto createdPhoto = responseBody.get(0);
                                                updateProfileAvatar(createdPhoto);
                                            } else {
                                                showError(R.string.common_error_file_upload_failed);
                                            }
                                        } else {
                                            showError(R.string.common_error_file_upload_failed);
                                        }
                                    },
                                    throwable -> handleNetworkExceptionOrShowOwnMessage(throwable,
                                            R.string.common_error_file_upload_failed,
                                            resultImageView)));
                } catch (Exception exception) {
                    showError(R.string.common_error_file_pick_failed);
                }
            }
        }
    }

    /**
     * Points the cached profile at the new photo's id and location, then sends the whole profile
     * as JSON. Because of this, the earlier profile load must have succeeded.
     */
    private void updateProfileAvatar(final UserPhoto createdPhoto) {
        if (mDeviceUserProfile == null) {
            showError(R.string.app_error_profile_not_found);
        } else {
            mDeviceUserProfile.setAvatarUserPhotoId(createdPhoto.getId());
            mDeviceUserProfile.setAvatarLocation(createdPhoto.getPhotoLocation());

            final String profileJson = gson.toJson(mDeviceUserProfile);

            userApi.updateProfile(profileJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(response -> {
                                // Only after the profile update succeeds does the activity publish
                                // a wall post about the new avatar.
                                showToast(R.string.app_result_profile_update_success);

                                // feature: add wall post about avatar change
                                PostObject postObject = new PostObject(deviceUserId, deviceUserId);
                                PostContent postContent = new PostContent("8C4FEE7B-53C2-4598-99B0-88D5643FE77B", createdPhoto.getPhotoLocation(), createdPhoto.getId());

                                ArrayList<PostContent> postContents = new ArrayList<>();
                                postContents.add(postContent);
                                postObject.setPostContents(postContents);

                                String postObjectJson = gson.toJson(postObject);

                                postApi.publishPostForUser(postObjectJson)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .unsubscribeOn(Schedulers.io())
                                        .subscribe(createPostResponse -> {
                                            // The activity closes whether publishing the post
                                            // succeeds or fails, because the avatar is already
                                            // updated by then.
                                            finish();
                                        }, throwable -> {
                                            finish();
                                        });
                            },
                            throwable -> showToast(R.string.app_error_profile_update_failed));
        }
    }

    /**
     * With both storage permissions granted, the picker opens at once. Otherwise a callback is
     * registered and the request runs; a denial shows an error and opens no picker.
     */
    private void onCallImagePicker() {
        if (isPermissionsGranted(
                mReadExternalStoragePermission,
                mWriteExternalStoragePermission)) {
            Crop.pickImage(this);
        } else {
            setPermissionRequestCallback(new RuntimePermissionHelper.CallbackImpl() {
                @Override
                public void onAllPermissionGranted() {
                    Crop.pickImage(AvatarCropActivity.this);
                }

                @Override
                public void onPermissionDenied(final String deniedPermission) {
                    showError(R.string.common_error_permission_denied);
                }
            });
            executePermissionRequest();
        }
    }

    /**
     * Called before cropping with the target file's uri, after a successful crop with the output
     * uri, and with null after a failed crop.
     */
    public void setCroppedImageUri(@Nullable final Uri uri) {
        this.mCroppedImageUri = uri;
    }

    public void setPickedImageUri(@Nullable final Uri uri) {
        this.mPickedImageUri = uri;
    }
}
