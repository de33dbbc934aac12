package si.mimedex.message;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import si.mimedex.AppHost;

import si.mimedex.service.media.MusicService;
import si.mimedex.service.websocket.WebsocketService;

import static org.robolectric.Shadows.shadowOf;

/** The system's part in the chat: it creates the app's WebsocketService and hands its binder to every client that binds. */
final class Chat {

    private Chat() {
    }

    /**
     * As the system does for bound services: creates the real WebsocketService (it connects in onBind) and MusicService
     * (MainActivity binds both), and hands each one's binder to every client that binds it. Call after sign-in.
     */
    static WebsocketService startServices() {
        bind(MusicService.class);
        return bind(WebsocketService.class);
    }

    private static <T extends Service> T bind(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(app, type);
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        return service;
    }

    /** Waits until the app starts another of its activities, and returns it. */
    static Activity next(Activity current) {
        Activity[] next = {current};
        AppHost.waitFor(() -> (next[0] = AppHost.follow(current)) != current);
        return next[0];
    }
}
