package si.mimedex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Names, types and contents of files picked as Uris. Both file:// Uris and content:// Uris of a
 * content provider are handled.
 */
public class AndroidFileUriHelper {
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
    private static final String DEFAULT_FILE_NAME = "file";
    private static final String CAMERA_DIRECTORY = "camera";
    private static final int BUFFER_SIZE = 8192;

    /**
     * The display name a content provider gives, else the last path segment, e.g. "report.pdf".
     */
    @NonNull
    public static String getFileNameWithExtension(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // The provider cannot tell the name; the path is used instead.
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name != null ? name : DEFAULT_FILE_NAME;
    }

    /**
     * The file name without its extension, e.g. "report".
     */
    @NonNull
    public static String getSimpleFileName(Context context, Uri uri) {
        return removeExtension(getFileNameWithExtension(context, uri));
    }

    /**
     * The extension without the dot, e.g. "pdf": from the file name, else from the MIME type.
     * Empty when neither tells it.
     */
    @NonNull
    public static String getFileExtension(Context context, Uri uri) {
        String extension = extensionOf(getFileNameWithExtension(context, uri));
        if (extension.isEmpty()) {
            String fromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri));
            if (fromMimeType != null) {
                extension = fromMimeType;
            }
        }
        return extension;
    }

    /**
     * "report.pdf" gives "report". A name without extension, or starting with its only dot, is
     * returned as it is.
     */
    public static String removeExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * The type the content provider reports, else the one the extension implies, else
     * "application/octet-stream". Never null.
     */
    @NonNull
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = context.getContentResolver().getType(uri);
        }
        if (mimeType == null) {
            String fileName = getFileNameWithExtension(context, uri);
            String extension = extensionOf(fileName).toLowerCase(Locale.ROOT);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromName(fileName);
            }
        }
        return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
    }

    /**
     * A file:// Uri gives its own file. Any other Uri is copied into the cache directory under
     * fileName, replacing an earlier copy of that name.
     */
    public static File getFile(Context context, Uri uri, String fileName) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }

        File file = new File(context.getCacheDir(), new File(fileName).getName());
        try (InputStream in = openInputStream(context, uri);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        return file;
    }

    /**
     * Saves a camera thumbnail as a JPEG in the cache directory and returns its file:// Uri, or
     * null when there is no bitmap or it cannot be written.
     */
    @Nullable
    public static Uri getImageUri(Context context, @Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File directory = new File(context.getCacheDir(), CAMERA_DIRECTORY);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * The whole content, read into memory.
     */
    public static byte[] getBytes(Context context, Uri uri) throws IOException {
        try (InputStream in = openInputStream(context, uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }

    private static InputStream openInputStream(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return in;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String extensionOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }
}
