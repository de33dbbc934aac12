package si.mimedex.cache;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import si.mimedex.cache.exception.ObtainFileNameFromPathException;

/**
 * Downloaded files (songs) kept in the "files" folder of the app's cache directory, each under the
 * name it was written with. The system may clear the cache at any time, so a missing file just
 * means it has to be downloaded again.
 */
public class CacheManager {
    private static final String TAG = CacheManager.class.getSimpleName();
    private static final String CACHE_DIRECTORY = "files";
    private static final int BUFFER_SIZE = 8192;

    /**
     * The Uri of the cached file, or null when it is not cached (or is empty).
     */
    @Nullable
    public static Uri retrieveFileUri(Context context, String fileName) {
        if (fileName == null) {
            return null;
        }
        File file = getCacheFile(context, fileName);
        return file.isFile() && file.length() > 0 ? Uri.fromFile(file) : null;
    }

    /**
     * The file name the server knows a file by: the last segment of its location, without query
     * or fragment. "music/1b2c_a.mp3" gives "1b2c_a.mp3".
     */
    public static String getCachedFileNameFromLocation(String location) throws ObtainFileNameFromPathException {
        if (location == null) {
            throw new ObtainFileNameFromPathException(null);
        }
        String path = location;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String fileName = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        if (fileName.isEmpty()) {
            throw new ObtainFileNameFromPathException(location);
        }
        return fileName;
    }

    /**
     * Streams the body into the cache under fileName and closes it. The file appears only once it
     * is complete, so a failed download never looks cached. Returns whether it was written.
     */
    public static boolean writeResponseBodyToDisk(Context context, ResponseBody body, String fileName) {
        if (body == null || fileName == null) {
            return false;
        }
        File file = getCacheFile(context, fileName);
        File directory = file.getParentFile();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            body.close();
            return false;
        }

        File partFile = new File(directory, file.getName() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partFile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "writeResponseBodyToDisk: " + fileName, e);
            partFile.delete();
            return false;
        } finally {
            body.close();
        }

        if (file.exists()) {
            file.delete();
        }
        return partFile.renameTo(file);
    }

    private static File getCacheFile(Context context, String fileName) {
        // Only the name part is used, so a name cannot point outside the cache folder.
        return new File(new File(context.getCacheDir(), CACHE_DIRECTORY), new File(fileName).getName());
    }

    private static int indexOfAny(String text, char first, char second) {
        int a = text.indexOf(first);
        int b = text.indexOf(second);
        if (a < 0) {
            return b;
        }
        return b < 0 ? a : Math.min(a, b);
    }
}
