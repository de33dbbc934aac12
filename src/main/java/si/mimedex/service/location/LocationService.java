/*
 * Runs a bound service that registers one listener with the device's network and GPS providers and
 * uploads each reported position. A client binds, may pass its settings callback, then calls
 * startLocationUpdates. Each fix reaches sendLocation on the main looper, which posts a JSON body
 * on an io thread and only logs the outcome. The stored flag becomes true only after at least one
 * provider is registered. It is reset to false when permission is missing, no provider is on,
 * permission is lost, or the service is unbound or destroyed.
 */
package si.mimedex.service.location;

import android.Manifest;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import si.mimedex.Application;
import si.mimedex.domain.geo.UserGeoPosition;
import si.mimedex.network.api.GeoPositionApi;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;

/**
 * Bound service that follows the device position through the platform LocationManager (network
 * and GPS providers) and sends every new position to the server with
 * GeoPositionApi.addGeolocation, so the user can be found by people around. Updates run from
 * startLocationUpdates until the last client unbinds; AppPrefs.requestingLocationUpdates tells
 * whether they are on.
 */
public class LocationService extends Service {
    private static final String TAG = LocationService.class.getSimpleName();

    /**
     * A provider reports at most once a minute, and only after the device moved this far.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 60 * 1000;
    private static final float MIN_DISTANCE_IN_METERS = 50;

    /**
     * Each enabled provider gets its own registration with the same listener. Order matters only
     * when two last-known fixes have equal times: the strict comparison below keeps the earlier
     * one, network.
     */
    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};

    /**
     * Hands clients this very instance, so a client in the same process calls startLocationUpdates
     * and setActivitySettingsCallback directly.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Holds every upload subscription, so onDestroy can dispose those still running.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private LocationManager mLocationManager;
    private GeoPositionApi mGeoPositionApi;
    private AppPrefs mAppPrefs;

    @Nullable
    private ActivityLocationSettingsCallback mActivitySettingsCallback;

    /**
     * One shared instance, so the single removeUpdates call with it drops the registrations of
     * both providers at once.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Runs on the main thread, because the main looper is passed to
            // requestLocationUpdates.
            sendLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mGeoPositionApi = Application.getAppComponent().getGeoPositionApi();
        mAppPrefs = Application.getAppComponent().getAppPrefs();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the client's callback, so a later settings failure is not sent to an activity that
        // has left.
        mActivitySettingsCallback = null;
        removeLocationUpdates();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        removeLocationUpdates();
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    public void setActivitySettingsCallback(@Nullable ActivityLocationSettingsCallback callback) {
        mActivitySettingsCallback = callback;
    }

    /**
     * Needs a location permission; without one nothing starts. When no provider is switched on,
     * the activity callback gets a resolution that opens the location settings. The last known
     * position, if any, is sent at once.
     */
    public void startLocationUpdates() {
        if (!hasLocationPermission()) {
            Log.w(TAG, "startLocationUpdates: no location permission");
            mAppPrefs.setRequestingLocationUpdates(false);
            return;
        }

        Location lastKnownLocation = null;
        boolean anyProviderEnabled = false;
        try {
            // Keeps the newest last-known fix across providers, e.g. network at time 1000 and GPS
            // at 2000 sends the GPS fix.
            for (String provider : PROVIDERS) {
                // requestLocationUpdates is reached only for a provider the device has and has
                // switched on.
                if (mLocationManager.getProvider(provider) == null
                        || !mLocationManager.isProviderEnabled(provider)) {
                    continue;
                }
                anyProviderEnabled = true;
                mLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_IN_MILLISECONDS,
                        MIN_DISTANCE_IN_METERS, mLocationListener, Looper.getMainLooper());

                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null
                        && (lastKnownLocation == null || location.getTime() > lastKnownLocation.getTime())) {
                    lastKnownLocation = location;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "startLocationUpdates: permission lost", e);
            removeLocationUpdates();
            return;
        }

        // E.g. both providers off: nothing was registered, the flag stays false and the client is
        // asked to open the settings.
        if (!anyProviderEnabled) {
            mAppPrefs.setRequestingLocationUpdates(false);
            onSettingsNotSatisfied();
            return;
        }

        mAppPrefs.setRequestingLocationUpdates(true);
        if (lastKnownLocation != null) {
            sendLocation(lastKnownLocation);
        }
    }

    private void removeLocationUpdates() {
        // The null checks let this run even when onCreate has not set the fields.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        if (mAppPrefs != null) {
            mAppPrefs.setRequestingLocationUpdates(false);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void onSettingsNotSatisfied() {
        // With no client callback set, the disabled-location case is dropped without notice.
        if (mActivitySettingsCallback == null) {
            return;
        }
        // The settings intent is wrapped in a PendingIntent so it can travel inside a Play
        // services Status; FLAG_IMMUTABLE keeps its content fixed.
        PendingIntent settingsIntent = PendingIntent.getActivity(this, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        // RESOLUTION_REQUIRED makes the exception resolvable, so the activity handles it with
        // startResolutionForResult.
        mActivitySettingsCallback.onSettingsNotSatisfied(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is disabled", settingsIntent)));
    }

    /**
     * Nothing is sent while no user is signed in. A failed upload is only logged; the next
     * position is sent anyway.
     */
    private void sendLocation(Location location) {
        String userId = mAppPrefs.getDeviceUserId();
        if (userId == null) {
            return;
        }

        UserGeoPosition position = new UserGeoPosition(userId, location.getLatitude(), location.getLongitude());
        // The API takes the position as a JSON string; the exclusion-strategy Gson decides which
        // fields are written.
        String json = GsonHelper.getWithExclusionStrategy().toJson(position);

        // Each upload is a separate request; several may be in flight at once, and all of them are
        // tracked in the composite.
        mCompositeDisposable.add(mGeoPositionApi.addGeolocation(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-2xx answer is logged with its status code only; the body is not read.
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "addGeolocation: " + response.code());
                    }
                }, throwable -> Log.w(TAG, "addGeolocation failed: " + throwable.getMessage())));
    }
}
