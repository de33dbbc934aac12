/*
 * Boots the app process: it opens the ORMLite helper and the Room database, initialises Joda-Time,
 * builds the Dagger component kept in a static field, then loads catalog lists from JSON assets
 * into Room. The rest of the app reads the component through getAppComponent, so it exists only
 * after onCreate has run or a test has set it. logOut and clearDatabaseForNewUser share one wipe
 * of preferences, message views and profiles, and logOut also reopens the splash screen.
 */
package si.mimedex;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import si.mimedex.di.AppComponent;
import si.mimedex.di.DaggerAppComponent;
import si.mimedex.di.modules.AppModule;
import si.mimedex.di.modules.DatabaseModule;
import si.mimedex.di.modules.RepositoryModule;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogComplaintType;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.catalog.CatalogGender;
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.persistence.ormlite.DBHelperFactory;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.SplashActivity;
import si.mimedex.util.AppPrefs;

/**
 * Main application class
 */

public class Application extends android.app.Application {
    private static final String TAG = Application.class.getCanonicalName();

    /**
     * Null until onCreate builds it or a test sets it; being static, one instance serves the whole
     * process.
     */
    private static AppComponent sAppComponent;

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    /**
     * Lets tests swap in their own component; a later onCreate would overwrite it.
     */
    @VisibleForTesting
    public static void setAppComponent(@NonNull AppComponent appComponent) {
        sAppComponent = appComponent;
    }


    /**
     * Order matters: both databases are opened before the component is built, because
     * DatabaseModule and RepositoryModule receive AppDatabase.getAppDatabase(), and the catalog
     * load runs last since it writes to that same database.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Init ormlite db helper
        DBHelperFactory.setHelper(getApplicationContext());

        // Init room db
        AppDatabase.initDatabase(getApplicationContext());

        JodaTimeAndroid.init(this);

        sAppComponent = DaggerAppComponent.builder()
            .appModule(new AppModule(this))
            .databaseModule(new DatabaseModule(AppDatabase.getAppDatabase()))
            .repositoryModule(new RepositoryModule(AppDatabase.getAppDatabase()))
            .build();

        // Insert static data into db
        populateDatabaseWithStaticData();
    }

    /**
     * Android calls this only in emulated processes, so on a real device the helper release and
     * the Room teardown here do not run.
     */
    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate() called");
        // Destroy DB helper for ORMLite
        DBHelperFactory.releaseHelper();
        // Destroy DB instance for Room
        AppDatabase.destroyInstance();
        super.onTerminate();
    }

    /**
     * Log out the current user (removes all data and opens the splash screen)
     */
    public void logOut() {
        // clear() drops every preference key and apply() writes the change asynchronously, so the
        // in-memory prefs are already empty before the database deletes below run.
        AppPrefs.getInstance()
            .getAppPreferences()
            .edit()
            .clear()
            .apply();

        // Only the message object views, the message content views and the user profiles are
        // deleted; the catalog tables loaded at startup stay in place.
        AppDatabase.getAppDatabase().messageCommonDao().deleteAllMessageObjectView();
        AppDatabase.getAppDatabase().messageCommonDao().deleteAllMessageContentView();
        AppDatabase.getAppDatabase().userProfileDao().deleteAllProfiles();

        Intent intent = new Intent(this, SplashActivity.class);
        // Started from the application context, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Does the same wipe as logOut but leaves navigation to the caller, since no splash screen is
     * started.
     */
    public void clearDatabaseForNewUser() {
        AppPrefs.getInstance()
            .getAppPreferences()
            .edit()
            .clear()
            .apply();

        AppDatabase.getAppDatabase().messageCommonDao().deleteAllMessageObjectView();
        AppDatabase.getAppDatabase().messageCommonDao().deleteAllMessageContentView();
        AppDatabase.getAppDatabase().userProfileDao().deleteAllProfiles();
    }

    /**
     * Load all static data from assetts and populate DB
     */
    private void populateDatabaseWithStaticData() {
        // Each catalog is read from its own asset, parsed by Gson into a typed list and inserted.
        // A missing or unreadable asset yields null, so that catalog is skipped while the rest
        // still load. This runs on every process start.
        AppDatabase appDatabase = AppDatabase.getAppDatabase();
        Gson gson = new Gson();

        String citiesString = loadJSONFromAsset("catalog_city.json");
        if (citiesString != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CatalogCity objects rather than untyped maps.
            Type type = new TypeToken<List<CatalogCity>>() {}.getType();
            List<CatalogCity> cityList = gson.fromJson(citiesString, type);
            appDatabase.catalogCityDao().insertAll(cityList);
        }

        String countriesString = loadJSONFromAsset("catalog_country.json");
        if (countriesString != null) {
            Type type = new TypeToken<List<CatalogCountry>>() {}.getType();
            List<CatalogCountry> countryList = gson.fromJson(countriesString, type);
            appDatabase.catalogCountryDao().insertAll(countryList);
        }

        String educationString = loadJSONFromAsset("catalog_education.json");
        if (educationString != null) {
            Type type = new TypeToken<List<CatalogEducationType>>() {}.getType();
            List<CatalogEducationType> educationTypeList = gson.fromJson(educationString, type);
            appDatabase.catalogEducationTypeDao().insertAll(educationTypeList);
        }

        String interestString = loadJSONFromAsset("catalog_interest.json");
        if (interestString != null) {
            Type type = new TypeToken<List<CatalogInterestType>>() {}.getType();
            List<CatalogInterestType> interestTypeList = gson.fromJson(interestString, type);
            appDatabase.catalogInterestDao().insertAll(interestTypeList);
        }

        String relationString = loadJSONFromAsset("catalog_relation.json");
        if (relationString != null) {
            Type type = new TypeToken<List<CatalogRelationshipStatus>>() {}.getType();
            List<CatalogRelationshipStatus> interestTypeList = gson.fromJson(relationString, type);
            appDatabase.catalogRelationshipDao().insertAll(interestTypeList);
        }

        String genderString = loadJSONFromAsset("catalog_gender.json");
        if (genderString != null) {
            Type type = new TypeToken<List<CatalogGender>>() {}.getType();
            List<CatalogGender> genderList = gson.fromJson(genderString, type);
            appDatabase.catalogGenderDao().insertAll(genderList);
        }

        String complaintString = loadJSONFromAsset("catalog_complaint_type.json");
        if (complaintString != null) {
            Type type = new TypeToken<List<CatalogComplaintType>>() {
            }.getType();
            List<CatalogComplaintType> complaintTypeList =
                gson.fromJson(complaintString, type);
            // Complaint types go through insert with the whole list, not the insertAll used for
            // the other catalogs.
            appDatabase.catalogComplaintTypeDao().insert(complaintTypeList);
        }
    }


    /**
     * Reads an asset into a String decoded as UTF-8, with the buffer sized from available() and
     * filled by a single read. On IOException it prints the trace and returns null, which
     * populateDatabaseWithStaticData treats as no data.
     */
    @Nullable
    public String loadJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
