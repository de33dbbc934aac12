package si.mimedex.persistence.ormlite;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds the one ORMLite helper of the process. OpenHelperManager counts the set/release pairs and
 * closes the database when the last user releases it.
 */
public class DBHelperFactory {
    private static DatabaseHelper databaseHelper;

    /**
     * Only builds the helper; the database file is opened on the first DAO use.
     */
    public static void setHelper(Context context) {
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }

    /**
     * Null before setHelper and after releaseHelper.
     */
    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }
}
