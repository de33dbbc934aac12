/*
 * Shows a bottom sheet dialog offering six attachment sources and reports each tap to the
 * Callback. A tap does not open anything itself. The caller reacts by calling the matching
 * onXxxSelect overload with its Activity or Fragment, which starts the picker through
 * ActivityPickerHelper and then dismisses the sheet. Both constructors build the same view and
 * wiring, and one BottomSheetDialog instance is reused across show, hide and dismiss.
 */
package si.mimedex.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import si.mimedex.R;
import si.mimedex.util.picker.ActivityPickerHelper;

public class AttachmentBottomSheet {

    private BottomSheetDialog attachmentBottomSheet;
    private LinearLayout llAddDeviceFile;
    private LinearLayout llAddMyAudio;
    private LinearLayout llAddYoutubeVideo;
    private LinearLayout llAddDevicePhoto;
    private LinearLayout llAddMyVideo;
    private LinearLayout llAddMyPhoto;

    /**
     * Assigned once in the constructor. The click lambdas read it each time a row is tapped.
     */
    @NonNull
    private Callback mCallback;

    public AttachmentBottomSheet(@NonNull Context context, @NonNull Activity pickerCallTarget, @NonNull Callback callback) {

        // Inflated with no parent; setContentView below gives the view its place in the dialog
        // window.
        View attachmentBottomView = LayoutInflater.from(context).inflate(R.layout.common_attachment_bottom_sheet, null, false);

        llAddMyPhoto = attachmentBottomView.findViewById(R.id.llAddMyPhoto);
        llAddMyAudio = attachmentBottomView.findViewById(R.id.llAddMyAudio);
        llAddMyVideo = attachmentBottomView.findViewById(R.id.llAddMyVideo);
        llAddDevicePhoto = attachmentBottomView.findViewById(R.id.llAddDevicePhoto);
        llAddYoutubeVideo = attachmentBottomView.findViewById(R.id.llAddYoutubeVideo);
        llAddDeviceFile = attachmentBottomView.findViewById(R.id.llAddDeviceFile);

        attachmentBottomSheet = new BottomSheetDialog(context);
        attachmentBottomSheet.setContentView(attachmentBottomView);

        mCallback = callback;

        // Each row only notifies the callback with no arguments. The sheet stays open until the
        // caller calls an onXxxSelect method, hide or dismiss.
        llAddMyPhoto.setOnClickListener(v -> mCallback.onUserPhotoSelect());
        llAddMyVideo.setOnClickListener(v -> mCallback.onUserVideoSelect());
        llAddMyAudio.setOnClickListener(v -> mCallback.onUserMusicSelect());
        llAddYoutubeVideo.setOnClickListener(v -> mCallback.onYouTubeVideoSelect());
        llAddDevicePhoto.setOnClickListener(v -> mCallback.onDeviceImageSelect());
        llAddDeviceFile.setOnClickListener(v -> mCallback.onDeviceFileSelect());

    }

    /**
     * Matches the Activity constructor line for line; only the type of the second parameter
     * differs.
     */
    public AttachmentBottomSheet(@NonNull Context context, @NonNull Fragment pickerCallTarget, @NonNull Callback callback) {

        View attachmentBottomView = LayoutInflater.from(context).inflate(R.layout.common_attachment_bottom_sheet, null, false);

        llAddMyPhoto = attachmentBottomView.findViewById(R.id.llAddMyPhoto);
        llAddMyAudio = attachmentBottomView.findViewById(R.id.llAddMyAudio);
        llAddMyVideo = attachmentBottomView.findViewById(R.id.llAddMyVideo);
        llAddDevicePhoto = attachmentBottomView.findViewById(R.id.llAddDevicePhoto);
        llAddYoutubeVideo = attachmentBottomView.findViewById(R.id.llAddYoutubeVideo);
        llAddDeviceFile = attachmentBottomView.findViewById(R.id.llAddDeviceFile);

        attachmentBottomSheet = new BottomSheetDialog(context);
        attachmentBottomSheet.setContentView(attachmentBottomView);

        mCallback = callback;

        llAddMyPhoto.setOnClickListener(v -> mCallback.onUserPhotoSelect());
        llAddMyVideo.setOnClickListener(v -> mCallback.onUserVideoSelect());
        llAddMyAudio.setOnClickListener(v -> mCallback.onUserMusicSelect());
        llAddYoutubeVideo.setOnClickListener(v -> mCallback.onYouTubeVideoSelect());
        llAddDevicePhoto.setOnClickListener(v -> mCallback.onDeviceImageSelect());
        llAddDeviceFile.setOnClickListener(v -> mCallback.onDeviceFileSelect());

    }

    /**
     * Starts the picker before dismissing the sheet. maxPickObjects goes to ActivityPickerHelper
     * unchanged; no range check happens here.
     */
    public void onUserPhotoSelect(Activity pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callUserPhotoPickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onUserVideoSelect(Activity pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callUserVideoPickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onUserMusicSelect(Activity pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callUserMusicPickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onYouTubeVideoSelect(Activity pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callYouTubePickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    /**
     * Device image and device file pickers take no maximum count, unlike the four user and YouTube
     * pickers.
     */
    public void onDeviceImageSelect(Activity pickerCallTarget) {
        ActivityPickerHelper.callNativePhotoPickerActivity(pickerCallTarget);
        attachmentBottomSheet.dismiss();
    }

    public void onDeviceFileSelect(Activity pickerCallTarget) {
        ActivityPickerHelper.callNativeFilePickerActivity(pickerCallTarget);
        attachmentBottomSheet.dismiss();
    }

    /**
     * The Fragment overloads mirror the Activity overloads one for one. They pass the Fragment to
     * the same ActivityPickerHelper methods and then dismiss the sheet.
     */
    public void onUserPhotoSelect(Fragment pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callUserPhotoPickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onUserVideoSelect(Fragment pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callUserVideoPickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onUserMusicSelect(Fragment pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callUserMusicPickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onYouTubeVideoSelect(Fragment pickerCallTarget, int maxPickObjects) {
        ActivityPickerHelper.callYouTubePickerActivity(pickerCallTarget, maxPickObjects);
        attachmentBottomSheet.dismiss();
    }

    public void onDeviceImageSelect(Fragment pickerCallTarget) {
        ActivityPickerHelper.callNativePhotoPickerActivity(pickerCallTarget);
        attachmentBottomSheet.dismiss();
    }

    public void onDeviceFileSelect(Fragment pickerCallTarget) {
        ActivityPickerHelper.callNativeFilePickerActivity(pickerCallTarget);
        attachmentBottomSheet.dismiss();
    }

    /**
     * The visibility reset runs after show() on each call, so reopening works whether the sheet
     * was last hidden, dismissed, or both.
     */
    public void show() {
        attachmentBottomSheet.show();
        // A hide() followed by a dismiss() leaves the window's decor hidden, which show() does not undo.
        attachmentBottomSheet.getWindow().getDecorView().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the window without dismissing the dialog; isShowing and a later show() act on this
     * same instance.
     */
    public void hide() {
        attachmentBottomSheet.hide();
    }

    /**
     * Closes the dialog. Because the same BottomSheetDialog is kept, show() can open it again
     * without rebuilding the view.
     */
    public void dismiss() {
        attachmentBottomSheet.dismiss();
    }

    public boolean isShowing() {
        return attachmentBottomSheet.isShowing();
    }

    /**
     * One method per row. They are invoked from the click listeners and so run on the main thread.
     */
    public interface Callback {

        void onUserPhotoSelect();

        void onUserVideoSelect();

        void onUserMusicSelect();

        void onYouTubeVideoSelect();

        void onDeviceImageSelect();

        void onDeviceFileSelect();

    }

}
