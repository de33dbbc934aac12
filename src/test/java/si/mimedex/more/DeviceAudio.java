package si.mimedex.more;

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


/**
 * The device's side of an audio pick: a document provider that serves one song, as the system
 * picker's provider does (a content:// Uri with a display name, a type and the bytes).
 */
public class DeviceAudio extends ContentProvider {

    static final String AUTHORITY = "si.mimedex.test.deviceaudio";
    static final Uri SONG = Uri.parse("content://" + AUTHORITY + "/audio/7");
    static final String NAME = "Morning Song.mp3";
    static final byte[] BYTES = "ID3 morning song".getBytes();

    private static byte[] content = BYTES;

    /** Installs the provider with the song's bytes, which reach openInputStream through Robolectric's resolver. */
    static void install(byte[] bytes) {
        content = bytes;
        Robolectric.setupContentProvider(DeviceAudio.class, AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(SONG, () -> new ByteArrayInputStream(content));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{NAME, content.length});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
