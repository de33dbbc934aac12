package si.mimedex.more;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.joda.time.DateTime;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.service.media.MusicService;
import stubs.backend.BackendServer;

/** The way into the More tab for the tests of this package: a signed-in user, the app started, More chosen. */
final class More {

    static final String EMAIL = "ann@example.com";
    static final int MORE_TAB = 4;

    static String userId;
    /** The MusicService that binding hands out. */
    static MusicService musicService;

    private More() {
    }

    /** Ann Lee, 30 years old, signed in; the app started and the More tab shown. Returns MainActivity. */
    static Activity launchSignedIn(BackendServer backend) {
        userId = backend.createUser(EMAIL, "secret123", "Ann", "Lee", "ann");
        backend.store().profileOf(userId).addProperty("Birthday",
                new DateTime().minusYears(30).minusDays(10).getMillis() / 1000);
        AppHost.signIn(userId, backend.issueToken(userId));
        AppHost.provideServices();

        Activity main = AppHost.launch();
        musicService = boundMusicService(main);
        // The owner profile that the first tab loads is what Help reads the user's details from.
        AppHost.waitFor(() -> AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(userId) != null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The tab's view is the custom view's parent.
        ((View) tabs.getTabAt(MORE_TAB).getCustomView().getParent()).performClick();
        AppHost.idle();
        return main;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** The MusicService that MainActivity is bound to, taken from its binder as a client takes it. */
    private static MusicService boundMusicService(Activity main) {
        MusicService[] service = new MusicService[1];
        main.bindService(new Intent(main, MusicService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((MusicService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        AppHost.waitFor(() -> service[0] != null);
        return service[0];
    }
}
