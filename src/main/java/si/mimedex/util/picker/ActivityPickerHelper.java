/*
 * Starts system and in-app pickers with startActivityForResult, each in an Activity and a Fragment
 * version so the result returns to whichever one started it. It also defines the request codes and
 * intent extra keys that both the callers and the picker screens use. The in-app photo, video,
 * music and YouTube pickers receive a maximum pick count. The friend and message-creation pickers
 * receive a single or multiple flag instead. obtainPickedImages turns the result Intent of the
 * multi-image system picker into a list of URIs.
 */
package si.mimedex.util.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import si.mimedex.ui.picker.FriendPickerActivity;
import si.mimedex.ui.picker.MessageCreateDialogPickerActivity;
import si.mimedex.ui.picker.MessageDialogPickerActivity;
import si.mimedex.ui.picker.UserMusicPickerActivity;
import si.mimedex.ui.picker.UserPhotoPickerActivity;
import si.mimedex.ui.picker.UserVideoPickerActivity;
import si.mimedex.ui.picker.YouTubePickerActivity;

public class ActivityPickerHelper {

    /**
     * Each result handler tells pickers apart by these codes; the friend and message-creation
     * single pickers share 205, and their multiple versions share 206.
     */
    public static final int CAMERA_CAPTURE_REQUEST_CODE = 200;
    public static final int FILE_PICK_REQUEST_CODE = 43;
    public static final int USER_PHOTO_PICK_REQUEST_CODE = 201;
    public static final int USER_VIDEO_PICK_REQUEST_CODE = 202;
    public static final int USER_MUSIC_PICK_REQUEST_CODE = 203;
    public static final int YOUTUBE_PICK_REQUEST_CODE = 204;
    public static final int FRIEND_PICK_REQUEST_CODE = 205;
    public static final int FRIEND_PICK__MULTIPLE_REQUEST_CODE = 206;
    public static final int DIALOG_PICK_REQUEST_CODE = 207;


    public static final String USER_PHOTO_MAX_PICK_OBJECT_TAG = "USER_PHOTO_MAX_PICK_OBJECT_TAG";
    /**
     * This key, like the music and YouTube data keys below, ends with a space, so readers must use
     * these constants rather than retyped literals to find the extras.
     */
    public static final String USER_VIDEO_MAX_PICK_OBJECT_TAG = "USER_VIDEO_MAX_PICK_OBJECT_TAG ";
    public static final String USER_MUSIC_MAX_PICK_OBJECT_TAG = "USER_MUSIC_MAX_PICK_OBJECT_TAG";
    public static final String YOUTUBE_MAX_PICK_OBJECT_TAG = "YOUTUBE_MAX_PICK_OBJECT_TAG";

    public static final String FRIEND_PICK_SINGLE_TAG = "FRIEND_PICK_SINGLE_TAG";
    public static final String FRIEND_PICK_MULTIPLE_TAG = "FRIEND_PICK_MULTIPLE_TAG";

    public static final String USER_PHOTO_PICK_DATA_TAG = "USER_PHOTO_PICK_DATA_TAG";
    public static final String USER_VIDEO_PICK_DATA_TAG = "USER_VIDEO_PICK_DATA_TAG";
    public static final String USER_MUSIC_PICK_DATA_TAG = "USER_MUSIC_PICK_DATA_TAG ";
    public static final String YOUTUBE_PICK_DATA_TAG = "YOUTUBE_PICK_DATA_TAG ";
    public static final String FRIEND_SINGLE_DATA_TAG = "FRIEND_SINGLE_DATA_TAG";
    public static final String FRIEND_MULTIPLE_DATA_TAG = "FRIEND_MULTIPLE_DATA_TAG";
    public static final String DIALOG_RESULT_DATA_TAG = "DIALOG_RESULT_DATA_TAG";


    public static final int MULTIPLE_IMAGES_PICK_REQUEST_CODE = 6562;

    public static void callNativeCamera(Activity activity) {
        // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in the
        // result's "data" extra, not a full-size file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, CAMERA_CAPTURE_REQUEST_CODE);
    }

    public static void callNativeCamera(Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fragment.startActivityForResult(intent, CAMERA_CAPTURE_REQUEST_CODE);
    }

    public static void callNativeFilePickerActivity(Activity activity) {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        chooseFile = Intent.createChooser(chooseFile, "Choose a file");
        activity.startActivityForResult(chooseFile, FILE_PICK_REQUEST_CODE);
    }

    public static void callNativeFilePickerActivity(Fragment fragment) {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        chooseFile = Intent.createChooser(chooseFile, "Choose a file");
        fragment.startActivityForResult(chooseFile, FILE_PICK_REQUEST_CODE);
    }

    public static void callNativePhotoPickerActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        // With multiple selection allowed, the result may carry one URI in getData or several in
        // ClipData, which is why obtainPickedImages checks both.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Pictures"), MULTIPLE_IMAGES_PICK_REQUEST_CODE);
    }

    public static void callNativePhotoPickerActivity(Fragment fragment) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Pictures"), MULTIPLE_IMAGES_PICK_REQUEST_CODE);
    }

    public static void callUserPhotoPickerActivity(Activity activity, int maxPickObject) {
        Intent intent = new Intent(activity, UserPhotoPickerActivity.class);
        intent.putExtra(USER_PHOTO_MAX_PICK_OBJECT_TAG, maxPickObject);
        activity.startActivityForResult(intent, USER_PHOTO_PICK_REQUEST_CODE);
    }

    public static void callUserPhotoPickerActivity(Fragment fragment, int maxPickObject) {
        // fragment.getContext() is null when the fragment is detached, and building the Intent
        // then fails, so call this only while the fragment is attached.
        Intent intent = new Intent(fragment.getContext(), UserPhotoPickerActivity.class);
        intent.putExtra(USER_PHOTO_MAX_PICK_OBJECT_TAG, maxPickObject);
        fragment.startActivityForResult(intent, USER_PHOTO_PICK_REQUEST_CODE);
    }

    public static void callUserVideoPickerActivity(Activity activity, int maxPickObject) {
        Intent intent = new Intent(activity, UserVideoPickerActivity.class);
        intent.putExtra(USER_VIDEO_MAX_PICK_OBJECT_TAG, maxPickObject);
        activity.startActivityForResult(intent, USER_VIDEO_PICK_REQUEST_CODE);
    }

    public static void callUserVideoPickerActivity(Fragment fragment, int maxPickObject) {
        Intent intent = new Intent(fragment.getContext(), UserVideoPickerActivity.class);
        intent.putExtra(USER_VIDEO_MAX_PICK_OBJECT_TAG, maxPickObject);
        fragment.startActivityForResult(intent, USER_VIDEO_PICK_REQUEST_CODE);
    }

    public static void callUserMusicPickerActivity(Activity activity, int maxPickObject) {
        Intent intent = new Intent(activity, UserMusicPickerActivity.class);
        intent.putExtra(USER_MUSIC_MAX_PICK_OBJECT_TAG, maxPickObject);
        activity.startActivityForResult(intent, USER_MUSIC_PICK_REQUEST_CODE);
    }

    public static void callUserMusicPickerActivity(Fragment fragment, int maxPickObject) {
        Intent intent = new Intent(fragment.getContext(), UserMusicPickerActivity.class);
        intent.putExtra(USER_MUSIC_MAX_PICK_OBJECT_TAG, maxPickObject);
        fragment.startActivityForResult(intent, USER_MUSIC_PICK_REQUEST_CODE);
    }

    public static void callYouTubePickerActivity(Activity activity, int maxPickObject) {
        Intent intent = new Intent(activity, YouTubePickerActivity.class);
        intent.putExtra(YOUTUBE_MAX_PICK_OBJECT_TAG, maxPickObject);
        activity.startActivityForResult(intent, YOUTUBE_PICK_REQUEST_CODE);
    }

    public static void callYouTubePickerActivity(Fragment fragment, int maxPickObject) {
        Intent intent = new Intent(fragment.getContext(), YouTubePickerActivity.class);
        intent.putExtra(YOUTUBE_MAX_PICK_OBJECT_TAG, maxPickObject);
        fragment.startActivityForResult(intent, YOUTUBE_PICK_REQUEST_CODE);
    }

    public static void callFriendSinglePickerActivity(Activity activity) {
        Intent intent = new Intent(activity, FriendPickerActivity.class);
        // The value repeats its key; single and multiple mode differ by which key is set and by
        // the request code.
        intent.putExtra(FRIEND_PICK_SINGLE_TAG, FRIEND_PICK_SINGLE_TAG);
        activity.startActivityForResult(intent, FRIEND_PICK_REQUEST_CODE);
    }

    public static void callFriendSinglePickerActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), FriendPickerActivity.class);
        intent.putExtra(FRIEND_PICK_SINGLE_TAG, FRIEND_PICK_SINGLE_TAG);
        fragment.startActivityForResult(intent, FRIEND_PICK_REQUEST_CODE);
    }

    public static void callFriendMultiplePickerActivity(Activity activity) {
        Intent intent = new Intent(activity, FriendPickerActivity.class);
        intent.putExtra(FRIEND_PICK_MULTIPLE_TAG, FRIEND_PICK_MULTIPLE_TAG);
        activity.startActivityForResult(intent, FRIEND_PICK__MULTIPLE_REQUEST_CODE);
    }

    public static void callFriendMultiplePickerActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), FriendPickerActivity.class);
        intent.putExtra(FRIEND_PICK_MULTIPLE_TAG, FRIEND_PICK_MULTIPLE_TAG);
        fragment.startActivityForResult(intent, FRIEND_PICK__MULTIPLE_REQUEST_CODE);
    }

    public static void callMessageDialogInstantiateSingleActivity(Activity activity) {
        Intent intent = new Intent(activity, MessageCreateDialogPickerActivity.class);
        // Shares FRIEND_PICK_REQUEST_CODE with the friend single picker, so a handler cannot tell
        // the two results apart by code alone.
        intent.putExtra(FRIEND_PICK_SINGLE_TAG, FRIEND_PICK_SINGLE_TAG);
        activity.startActivityForResult(intent, FRIEND_PICK_REQUEST_CODE);
    }

    public static void callMessageDialogInstantiateSingleActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MessageCreateDialogPickerActivity.class);
        intent.putExtra(FRIEND_PICK_SINGLE_TAG, FRIEND_PICK_SINGLE_TAG);
        fragment.startActivityForResult(intent, FRIEND_PICK_REQUEST_CODE);
    }

    public static void callMessageDialogInstantiateMultipleActivity(Activity activity) {
        Intent intent = new Intent(activity, MessageCreateDialogPickerActivity.class);
        intent.putExtra(FRIEND_PICK_MULTIPLE_TAG, FRIEND_PICK_MULTIPLE_TAG);
        activity.startActivityForResult(intent, FRIEND_PICK__MULTIPLE_REQUEST_CODE);
    }

    public static void callMessageDialogInstantiateMultipleActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MessageCreateDialogPickerActivity.class);
        intent.putExtra(FRIEND_PICK_MULTIPLE_TAG, FRIEND_PICK_MULTIPLE_TAG);
        fragment.startActivityForResult(intent, FRIEND_PICK__MULTIPLE_REQUEST_CODE);
    }

    public static void callDialogPickerActivity(Activity activity) {
        // No extras are passed; the picker gets only the request code.
        Intent intent = new Intent(activity, MessageDialogPickerActivity.class);
        activity.startActivityForResult(intent, DIALOG_PICK_REQUEST_CODE);
    }

    public static void callDialogPickerActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MessageDialogPickerActivity.class);
        fragment.startActivityForResult(intent, DIALOG_PICK_REQUEST_CODE);
    }


    /**
     * data must not be null. A single URI in getData wins over ClipData; for example, three
     * selected images arrive as ClipData with three items and give a list of three URIs in
     * selection order. When the Intent holds neither, the list is empty.
     */
    @NonNull
    public static ArrayList<Uri> obtainPickedImages(Intent data) {
        ArrayList<Uri> list = new ArrayList<>();
        if (data.getData() != null) {
            Uri mImageUri = data.getData();
            list.add(mImageUri);
        } else if (data.getClipData() != null) {
            ClipData mClipData = data.getClipData();
            // Items are read in ClipData order, so the list keeps the order the picker reported.
            for (int i = 0; i < mClipData.getItemCount(); i++) {

                ClipData.Item item = mClipData.getItemAt(i);
                Uri uri = item.getUri();
                list.add(uri);
            }
        } else {
            list = new ArrayList<>();
        }

        return list;
    }


}
