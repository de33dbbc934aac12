package si.mimedex;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.backend.BackendServer;

/**
 * Starts the app: Robolectric creates the real Application from the manifest, the launcher activity starts as
 * Android would, with the stand-in backend running and the app pointed at it; prints the screen that shows and
 * saves its picture to target/app-start.png. Run: mvn -B test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = AppHost.startBackend();
        try {
            Activity screen = AppHost.launch();
            System.out.println(AppHost.screen(screen));
            File png = new File("target/app-start.png");
            AppHost.picture(screen, png);
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            AppHost.shutDown(backend);
        }
    }
}
