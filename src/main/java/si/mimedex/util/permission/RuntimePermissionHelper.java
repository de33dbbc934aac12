/*
 * Collects Android runtime permissions that are not yet granted, asks for them in one batch, and
 * turns the system's answer into callbacks. Callers chain addPermission, then call executeRequest,
 * and must pass the Activity's onRequestPermissionsResult on to this helper with a callback
 * already set, or no callback fires. For each result, the per-permission callbacks run first, then
 * at most one of the all-granted or all-denied callbacks. The registered list survives across
 * requests until clearRegisteredPermissionsList is called, so adding again without clearing can
 * request the same permission twice.
 */
package si.mimedex.util.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuntimePermissionHelper {

    public static final String TAG = RuntimePermissionHelper.class.getSimpleName();

    private Activity mActivity;
    /**
     * Only permissions that were ungranted when added; this is exactly what executeRequest asks
     * for.
     */
    private List<String> mPermissionsList = new ArrayList<>();
    private List<String> mPermissionsNeeded = new ArrayList<>();
    /**
     * onRequestPermissionsResult matches only this code and ignores results that arrive under any
     * other code.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Nullable
    private Callback callback;

    public RuntimePermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    public RuntimePermissionHelper(AppCompatActivity activity) {
        this.mActivity = activity;
    }


    public void executeRequest() {

        // When every added permission was already granted, no request is made, and so no result
        // and no callback follows.
        if (mPermissionsList.size() > 0) {

            ActivityCompat.requestPermissions(mActivity, mPermissionsList.toArray(new String[mPermissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }

    }


    public RuntimePermissionHelper addPermission(@NonNull String permission) {
        if (ContextCompat.checkSelfPermission(mActivity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionsList.add(permission);

            // The platform returns false here both before the first request and after the user
            // chose not to be asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                mPermissionsNeeded.add(permission + "\n");
            }
        }

        return this;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Without a callback, the results are dropped entirely.
        if (callback == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // Keyed by permission, so a permission requested twice keeps only its last result,
                // and the HashMap gives no fixed callback order.
                Map<String, Integer> perms = new HashMap<>();

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // fromIterable with no scheduler runs forEach synchronously on the calling thread,
                // so every per-permission callback finishes before the aggregate checks below.
                Flowable.fromIterable(perms.entrySet())
                        .forEach(entry -> {
                            String permission = entry.getKey();
                            Integer grantResult = entry.getValue();

                            if (grantResult != null) {
                                switch (grantResult) {
                                    case PackageManager.PERMISSION_GRANTED:
                                        callback.onPermissionGranted(permission);

                                        break;
                                    case PackageManager.PERMISSION_DENIED:
                                        callback.onPermissionDenied(permission);

                                }
                            }
                        });

                // An interrupted request delivers no results; report neither outcome then
                if (perms.isEmpty()) {
                    break;
                }

                // Check whether every requested permission ended the same way
                boolean allGranted = Flowable.fromIterable(perms.values())
                        .all(grantResult -> grantResult != null && grantResult == PackageManager.PERMISSION_GRANTED)
                        .blockingGet();
                if (allGranted) {
                    callback.onAllPermissionGranted();

                }

                // Because the map is not empty here, at most one of allGranted and allDenied can
                // be true.
                boolean allDenied = Flowable.fromIterable(perms.values())
                        .all(grantResult -> grantResult != null && grantResult == PackageManager.PERMISSION_DENIED)
                        .blockingGet();

                if (allDenied) {
                    callback.onAllPermissionDenied();

                }


            }
            break;
            default: {

            }

            break;
        }
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the live grant state again rather than the last result; an empty list gives true,
     * since all() on an empty source emits true.
     */
    public boolean isAllRegisteredPermissionGranted() {
        return Flowable.fromIterable(mPermissionsList)
                .all(this::isPermissionGranted)
                .blockingGet();
    }


    public void clearRegisteredPermissionsList() {
        mPermissionsList.clear();
        mPermissionsNeeded.clear();
    }


    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Receives the outcome of a batch request, delivered only through onRequestPermissionsResult.
     */
    public interface Callback {

        void onAllPermissionGranted();

        void onPermissionGranted(String grantedPermission);

        void onPermissionDenied(String deniedPermission);

        void onAllPermissionDenied();
    }


    /**
     * No-op defaults, so a subclass overrides only the events it needs.
     */
    public static abstract class CallbackImpl implements Callback {


        @Override
        public void onAllPermissionGranted() {

        }

        @Override
        public void onPermissionGranted(String grantedPermission) {

        }

        @Override
        public void onPermissionDenied(String deniedPermission) {

        }

        @Override
        public void onAllPermissionDenied() {

        }
    }



}
