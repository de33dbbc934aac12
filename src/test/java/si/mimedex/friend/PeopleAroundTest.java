/*
 * Checks under Robolectric that device location fixes reach the backend's stored geolocation for
 * the signed-in user, and that People nearby lists only users close to that position. Fixes are
 * fed through the shadow LocationManager taken in setUp, and the backend store is read to see what
 * arrived. The second test switches both providers off. It then checks that the app opens the
 * location settings, lists nobody and posts no position.
 */
package si.mimedex.friend;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Collections;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.search.SearchPeopleAroundActivity;
import si.mimedex.ui.search.SearchPeopleMainFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.friend.FriendHost.*;

/**
 * LocationService sends the device's position (fed through Robolectric's location system)
 * to the backend, and "People nearby" lists the users near it.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleAroundTest {

    private BackendServer backend;
    private String me;
    /**
     * The shadow of the application's LocationManager; tests use it to enable providers, set the
     * last known fix and push new fixes.
     */
    private ShadowLocationManager location;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        me = backend.createUser("ana@mimedex.si", "Secret123", "Ana", "Novak", "ana");
        String bob = backend.createUser("bob@mimedex.si", "Secret123", "Bob", "Kralj", "bob");
        String dan = backend.createUser("dan@mimedex.si", "Secret123", "Dan", "Horvat", "dan");
        // Bob is 2 km north of where I will be; Dan is in Maribor, about 100 km away.
        backend.setGeoPosition(bob, 46.068, 14.5058);
        backend.setGeoPosition(dan, 46.5547, 15.6459);
        location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    @Test
    public void myPositionIsSentAndPeopleNearItAreListed() {
        // The device's last fix (in Celje) is sent as soon as the app starts, each new one as it comes.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(46.2397, 15.2677));
        Activity main = launchSignedIn(backend, me);
        // The backend must come to hold the Celje latitude, so the last known fix was sent at
        // start-up.
        AppHost.waitFor(() -> myLatitude() == 46.2397);

        // Two minutes later the device reports a fix in Ljubljana.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The new fix is delivered to listeners on the GPS provider enabled above.
        location.simulateLocation(fix(46.05, 14.5058));
        AppHost.waitFor(() -> myLatitude() == 46.05);
        // The same lookup by UserId now finds the Ljubljana fix, and its longitude must match too;
        // 1e-9 only allows for double rounding.
        JsonObject mine = backend.store().first(Store.GEO, g -> me.equals(g.get("UserId").getAsString()));
        assertEquals(14.5058, mine.get("Longitude").getAsDouble(), 1e-9);

        Activity around = openPeopleNearby(main);
        View list = around.findViewById(R.id.recyclerView);
        // Only bob is within range; dan, about 100 km away, is not listed.
        AppHost.waitFor(() -> rows(list).size() == 1);
        assertEquals(Collections.singletonList("Bob Kralj"), names(list));
        assertEquals("2.0 km", ((TextView) row(list, "Bob Kralj").findViewById(R.id.tvDistance)).getText().toString());
    }

    @Test
    public void withLocationOffTheSettingsAreOpenedAndNobodyIsAround() {
        Activity main = launchSignedIn(backend, me);
        // Location is switched off while the app is in the background; back in front, it starts again.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Stop, restart and start replay a return from the background, with both providers now
        // off.
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnStart(main);
        AppHost.idle();

        // The app must have started the system location settings screen.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // It must also have asked for a result through an IntentSender, with request code 1023.
        assertEquals(1023, shadowOf(main).getLastIntentSenderRequest().requestCode);

        Activity around = openPeopleNearby(main);
        View list = around.findViewById(R.id.recyclerView);
        // The nearby search is still made. Waiting for it and then idling lets any response reach
        // the list before its rows are counted.
        AppHost.waitFor(() -> calls(backend, "FindAroundUsers?userId=" + me).size() > 0);
        AppHost.idle();
        assertEquals(0, rows(list).size());
        // No fix was ever available, so no position request may have been made.
        assertEquals(0, calls(backend, "AddGeolocation").size());
    }

    private Activity openPeopleNearby(Activity main) {
        // The Search tab is main tab 3; tapping the nearby entry starts a new activity, which
        // AppHost.follow returns.
        mainTab(main, 3);
        AppHost.waitFor(() -> fragment(main) instanceof SearchPeopleMainFragment);
        main.findViewById(R.id.llShowFriendsAround).performClick();
        Activity around = AppHost.follow(main);
        assertTrue(around instanceof SearchPeopleAroundActivity);
        return around;
    }

    /** My latitude as the backend has it, or NaN. */
    private double myLatitude() {
        JsonObject mine = backend.store().first(Store.GEO, g -> me.equals(g.get("UserId").getAsString()));
        // Returns NaN while no row exists. Since NaN == x is false for every x, the latitude waits
        // above keep polling until a row arrives.
        return mine == null ? Double.NaN : mine.get("Latitude").getAsDouble();
    }

    /** A GPS fix taken now. */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy and both timestamps are set, with the provider from the constructor; these are
        // the fields Location.isComplete checks.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
