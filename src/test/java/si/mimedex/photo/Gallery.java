package si.mimedex.photo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import static org.robolectric.Shadows.shadowOf;

/** The device's image store as the system picker hands it out: content:// images with a name and a type. */
public class Gallery extends ContentProvider {

    static final String AUTHORITY = "media.gallery";

    /** Registers the store; its images are named by the last path segment, e.g. content://media.gallery/images/beach.png. */
    static void install() {
        Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
    }

    /** An image of the store; its bytes are read through the content resolver (Robolectric's file descriptors do not open on Java 17). */
    static Uri image(String name) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/images/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(Photos.PNG));
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{uri.getLastPathSegment(), Photos.PNG.length});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
