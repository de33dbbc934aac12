package si.mimedex;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import si.mimedex.network.RestApiManager;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.service.location.LocationService;
import si.mimedex.service.media.MusicService;
import si.mimedex.service.websocket.WebsocketService;
import si.mimedex.util.AppPrefs;
import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android does it: starts the stand-in backend that the app is pointed at
 * (surefire sets mimedex.server to http://127.0.0.1:PORT; SMTP listens on PORT + 2), launches the launcher activity of the
 * manifest, follows the activities that the app starts, and reads or pictures what a screen shows.
 */
public final class AppHost {

    public static final int PORT = java.net.URI.create(System.getProperty("mimedex.server", "http://127.0.0.1:18089")).getPort();
    public static final int SMTP_PORT = PORT + 2;

    private AppHost() {
    }

    public static BackendServer startBackend() throws Exception {
        System.setProperty("mail.smtp.port", String.valueOf(SMTP_PORT));
        BackendServer backend = new BackendServer(PORT, SMTP_PORT);
        backend.start();
        return backend;
    }

    /**
     * Ends the app's process as Android would: stops the backend and drops the app's static singletons
     * (database, prefs, REST clients), which would otherwise outlive the test's Application.
     */
    public static void shutDown(BackendServer backend) throws Exception {
        if (backend != null) backend.stop();
        AppDatabase db = AppDatabase.getAppDatabase();
        if (db != null) db.close();
        AppDatabase.destroyInstance();
        for (Class<?> type : Arrays.asList(AppPrefs.class, RestApiManager.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * As Android does when an activity binds a service (Robolectric alone connects a null binder): the
     * app's services are created and their binders handed to bindService; location was granted before.
     */
    public static void provideServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (Class<? extends Service> type : Arrays.asList(MusicService.class, LocationService.class, WebsocketService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        }
    }

    /** Stores the user id and token as a sign-in does, so that the app starts signed in. */
    public static void signIn(String userId, String token) {
        Application.getAppComponent().getAppPrefs().saveDeviceUserId(userId);
        Application.getAppComponent().getAppPrefs().saveToken(token);
    }

    /**
     * Launches the launcher activity as Android would and follows the activities it starts. Frames are
     * drawn as the clock moves on (see idle), as on a device, rather than at once whenever a view asks.
     */
    public static Activity launch() {
        ShadowChoreographer.setPaused(true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(start(launcher));
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts each of the app's own activities that it asked for, until it asks for no more; returns the last
     * one. Intents for the system (a permission request, a picker) are left to the test.
     */
    public static Activity follow(Activity current) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) current = start(next);
        }
        return current;
    }

    /** Lets one frame's time pass on the main looper, running what is due by then. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity's name and the texts that its visible views show, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    public static void picture(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
