package si.mimedex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Turns a picked Uri into a path of a readable file, as the image tools need one.
 */
public class FileAttachmentHelper {

    /**
     * A file:// Uri gives its own path, a media Uri the path the media store gives when that file
     * can be read. Any other content is copied into the cache directory first.
     */
    public static String getPath(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }

        String dataPath = queryDataColumn(context, uri);
        if (dataPath != null && new File(dataPath).canRead()) {
            return dataPath;
        }

        String fileName = AndroidFileUriHelper.getFileNameWithExtension(context, uri);
        return AndroidFileUriHelper.getFile(context, uri, fileName).getPath();
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Providers other than the media store have no such column.
        }
        return null;
    }
}
