/*
 * Picks the first real screen from the stored credentials. With both a saved device user id and a
 * token it opens the main screen; otherwise it opens sign-in. Injection in onCreate has to finish
 * before onResume reads the preferences.
 */
package si.mimedex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.util.AppPrefs;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @Inject
    public AppDatabase appDatabase;

    @Inject
    public AppPrefs appPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Fills appPrefs, which onResume reads; without this call the check would hit a null
        // field.
        Application.getAppComponent().inject(this);
    }

    /**
     * Routes, then finishes, so back from the next screen does not come here again. Only a null id
     * or null token counts as missing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String userId = appPrefs.getDeviceUserId();
        String token = appPrefs.getToken();

        // SingInActivity saves both values once its user token call succeeds.
        if(userId != null && token != null){
            startActivity(new Intent(this, MainActivity.class));
        }else{
            startActivity(new Intent(this, SingInActivity.class));
        }
        finish();
    }

}
