package si.mimedex.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds one service to one client (an activity, or a fragment's context). Override onBond to take
 * the service from its binder and onUnbound to drop it. Binding twice or unbinding when not bound
 * does nothing, so the calls may follow the client's lifecycle freely.
 *
 * The context is only kept here and first used in bindToService, so a manager may be built in a
 * field initializer, before the activity is attached.
 */
public class ServiceConnectionManager {
    private final Context context;
    private final Class<? extends Service> serviceClass;
    private boolean bound = false;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onBond(service);
        }

        /**
         * Only called when the service's process dies. The binding stays, and the system connects
         * again once the service restarts.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            onUnbound();
        }
    };

    public ServiceConnectionManager(Context context, Class<? extends Service> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void bindToService() {
        if (!bound) {
            bound = context.bindService(new Intent(context, serviceClass), serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindFromService() {
        if (bound) {
            bound = false;
            context.unbindService(serviceConnection);
            onUnbound();
        }
    }

    /**
     * The service is connected; binder is what its onBind returned.
     */
    public void onBond(IBinder binder) {
    }

    /**
     * The service is gone: unbound by the client, or its process died.
     */
    public void onUnbound() {
    }
}
