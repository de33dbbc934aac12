/*
 * Keeps a few user and app settings in one private SharedPreferences file, reached through a
 * single shared instance that is created on first use. The first getInstance call takes its
 * Context from the application component, so that component must already be set up before any
 * call. The stored values are a device user id, a token and a location-updates flag, each with a
 * typed getter and setter. Writes use apply, so they return before reaching disk, while later
 * reads in the same process already see the new value.
 */
package si.mimedex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import si.mimedex.Application;

public class AppPrefs {

    public static final String PREFS_NAME = "MyPrefsFile";
    public static final String TAG_USER_ID = "TAG_USER_ID";
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";
    public static final String TAG_USER_JSON = "TAG_USER_JSON";
    public static final String TAG_USER_TOKEN = "TAG_USER_TOKEN";


    /**
     * volatile makes sure other threads see a fully built instance when the double-checked lock
     * below hands it out.
     */
    private static volatile AppPrefs instance;
    private SharedPreferences mPref;
    private Gson gson;


    public static AppPrefs getInstance() {
        if (instance == null) {

            synchronized (AppPrefs.class) {
                // The second null check, made inside the lock, stops two threads that both saw
                // null from each building an instance.
                if (instance == null) {

                    instance = new AppPrefs();
                }
            }
        }


        return instance;
    }

    private AppPrefs() {

        super();

        mPref = Application.getAppComponent().getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gson = si.mimedex.util.GsonHelper.getWithExclusionStrategy();

    }

    public SharedPreferences getAppPreferences() {
        return mPref;
    }

    public boolean requestingLocationUpdates() {

        // Returns false until a value has been stored.
        return mPref.getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    public void setRequestingLocationUpdates(boolean requestingLocationUpdates) {

        mPref.edit().putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
                .apply();
    }

    public void saveDeviceUserId(String id) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(TAG_USER_ID, id);
        editor.apply();
    }

    public String getDeviceUserId() {
        // Returns null until saveDeviceUserId has stored a value; getToken behaves the same way
        // for the token.
        return mPref.getString(TAG_USER_ID, null);
    }

    public void saveToken(String token) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(TAG_USER_TOKEN, token);
        editor.apply();
    }

    public String getToken() {
        return mPref.getString(TAG_USER_TOKEN, null);
    }

}
