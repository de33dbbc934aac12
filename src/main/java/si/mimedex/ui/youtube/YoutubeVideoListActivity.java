/*
 * Declares an activity that adds nothing to AppCompatActivity's behaviour.
 */
package si.mimedex.ui.youtube;

import android.support.v7.app.AppCompatActivity;

public class YoutubeVideoListActivity extends AppCompatActivity {

}
