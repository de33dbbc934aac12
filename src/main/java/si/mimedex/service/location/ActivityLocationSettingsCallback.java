package si.mimedex.service.location;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Implemented by the activity that starts location updates. The service cannot show UI, so it
 * hands the failure to the activity, which resolves it with startResolutionForResult.
 */
public interface ActivityLocationSettingsCallback {

    /**
     * Location is switched off on the device. The resolution opens the system location settings.
     */
    void onSettingsNotSatisfied(ResolvableApiException resolvable);
}
