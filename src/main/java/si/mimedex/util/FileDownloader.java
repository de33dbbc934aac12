/*
 * Passes a URL to the system DownloadManager, which fetches it in the background and shows a
 * notification that stays after the download completes. A null context throws
 * NullPointerException, and a missing download service throws an Exception whose message is a
 * localized error string.
 */
package si.mimedex.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import si.mimedex.R;

public class FileDownloader {

    public static void downloadFile(@Nullable Context context, @NonNull String url) throws Exception {
        if (context == null) {
            throw new NullPointerException();
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            throw new Exception(context.getString(R.string.common_error_simple));
        }

        Uri uri = Uri.parse(url);
        // DownloadManager.Request throws IllegalArgumentException for a URI whose scheme is not
        // http or https.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        Long reference = downloadManager.enqueue(request);
    }
}
