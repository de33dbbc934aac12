/*
 * Routes the result of a picker or camera activity to one method of a Callback, choosing the
 * branch by request code. handlePickResult takes the arguments an Activity or Fragment receives in
 * its result hook and reads the Intent without keeping it. Only results with Activity.RESULT_OK
 * reach the callback, and request codes without a case are ignored. List results that come back
 * with zero items go to onPickEmptyAttachment instead of the typed callback.
 */
package si.mimedex.util.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.util.AndroidFileUriHelper;

/**
 * Holds the context needed to turn a camera bitmap into a Uri and the callback that receives each
 * dispatched result; both are set once, in the constructor.
 */
public class PickerResultHandler {
    @NonNull private Context mContext;
    @NonNull private Callback mCallback;

    public PickerResultHandler(@NonNull Context context, @NonNull Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Any result other than RESULT_OK, including a cancelled picker, produces no callback at all.
     * Exceptions from the casts, the Uri helper or the callback reach the caller, since the method
     * declares throws Exception.
     */
    public void handlePickResult(int requestCode, int resultCode, Intent data) throws Exception {
        switch (requestCode) {
            case 43:
                // Request code 43 passes the Intent's data Uri straight through; getData may
                // return null, which the callback's @Nullable parameter allows.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri fileUri = data.getData();
                    mCallback.onFilePicked(fileUri);
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // For 200 the captured image is read as a Bitmap from the "data" extra; if the
                    // Intent carries no extras, no callback fires.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap imageBitmap = (Bitmap) extras.get("data");
                        // The bitmap goes to AndroidFileUriHelper.getImageUri together with
                        // mContext, so the callback receives a Uri and not the bitmap itself.
                        Uri capturedPhotoUri = AndroidFileUriHelper.getImageUri(mContext, imageBitmap);

                        mCallback.onCameraCapturePicked(capturedPhotoUri);
                    }
                }
                break;
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    //noinspection unchecked
                    ArrayList<UserPhoto> pickedPhotos = (ArrayList<UserPhoto>) data.getSerializableExtra("USER_PHOTO_PICK_DATA_TAG");

                    // Codes 201 to 204 each read a serialized ArrayList under their own extra key,
                    // and the unchecked cast assumes the sending activity stored that element
                    // type. A list with at least one element goes to the typed callback and an
                    // empty one goes to onPickEmptyAttachment.
                    if (pickedPhotos.size() > 0) {
                        mCallback.onUserPhotoPicked(pickedPhotos);
                    } else {
                        mCallback.onPickEmptyAttachment();
                    }
                }
                break;
            case 202:
                if (resultCode == Activity.RESULT_OK) {
                    //noinspection unchecked
                    ArrayList<UserVideoTrackList> pickedVideos = (ArrayList<UserVideoTrackList>) data.getSerializableExtra("USER_VIDEO_PICK_DATA_TAG");

                    if (pickedVideos.size() > 0) {
                        mCallback.onUserVideoPicked(pickedVideos);
                    } else {
                        mCallback.onPickEmptyAttachment();
                    }
                }
                break;
            case 203:
                if (resultCode == Activity.RESULT_OK) {
                    //noinspection unchecked
                    ArrayList<UserMusicTrackList> pickedMusic = (ArrayList<UserMusicTrackList>) data.getSerializableExtra("USER_MUSIC_PICK_DATA_TAG ");

                    if (pickedMusic.size() > 0) {
                        mCallback.onUserMusicPicked(pickedMusic);
                    } else {
                        mCallback.onPickEmptyAttachment();
                    }
                }
                break;
            case 204:
                if (resultCode == Activity.RESULT_OK) {
                    //noinspection unchecked
                    ArrayList<YoutubeVideo> pickedVideos = (ArrayList<YoutubeVideo>) data.getSerializableExtra("YOUTUBE_PICK_DATA_TAG ");

                    if (pickedVideos.size() > 0) {
                        mCallback.onYouTubeVideoPicked(pickedVideos);
                    } else {
                        mCallback.onPickEmptyAttachment();
                    }
                }
                break;
            case 6562:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // For 6562 the Uri list comes from ActivityPickerHelper.obtainPickedImages,
                    // and its size chooses between onMultipleImagePicked and
                    // onPickEmptyAttachment, as in the serialized-list branches.
                    ArrayList<Uri> uris = ActivityPickerHelper.obtainPickedImages(data);
                    if (uris.size() > 0) {
                        mCallback.onMultipleImagePicked(uris);
                    } else {
                        mCallback.onPickEmptyAttachment();
                    }
                }
        }
    }

    /**
     * Exactly one of these methods runs per handled result, on the thread that called
     * handlePickResult.
     */
    public interface Callback {
        void onFilePicked(@Nullable Uri fileUri);

        void onCameraCapturePicked(@Nullable Uri capturedPhotoUri);

        void onUserPhotoPicked(@NonNull ArrayList<UserPhoto> pickedPhotos);

        void onUserVideoPicked(@NonNull ArrayList<UserVideoTrackList> pickedVideos);

        void onUserMusicPicked(@NonNull ArrayList<UserMusicTrackList> pickedMusic);

        void onYouTubeVideoPicked(@NonNull ArrayList<YoutubeVideo> pickedVideos);

        void onMultipleImagePicked(@NonNull ArrayList<Uri> uris);

        /**
         * Shared by every list-returning branch and given no argument, so it does not say which
         * picker returned the empty list.
         */
        void onPickEmptyAttachment();
    }
}
