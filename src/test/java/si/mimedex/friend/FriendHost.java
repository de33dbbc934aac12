package si.mimedex.friend;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What these tests need of the host besides AppHost: a signed-in start, a new intent for the running
 * singleTask activity, reading and clicking the screens, relations seeded in the stand-in backend.
 */
final class FriendHost {

    private FriendHost() {
    }

    /**
     * Starts the app signed in as the user, with the location permissions granted (MainActivity
     * asks for them otherwise) and the services it binds provided.
     */
    static Activity launchSignedIn(BackendServer backend, String userId) {
        AppHost.provideServices();
        AppHost.signIn(userId, backend.issueToken(userId));
        return AppHost.launch();
    }

    /**
     * Hands the next intent the app started to the running activity, as Android does for an
     * activity of launch mode singleTask (MainActivity) that is already in the task: onNewIntent,
     * not a new instance. Returns that activity.
     */
    static Activity deliverToRunning(Activity running) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !running.getClass().getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected an intent for " + running.getClass().getName() + ", got " + next);
        }
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(running, next);
        AppHost.idle();
        return running;
    }

    // ------------------------------------------------------------------ screens

    /** Clicks a tab of the main screen's bottom bar (the TabLayout outside the fragment container). */
    static void mainTab(Activity activity, int position) {
        View container = activity.findViewById(R.id.container);
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof TabLayout && !inside(v, container)) {
                ((View) ((TabLayout) v).getTabAt(position).view).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no main tab bar");
    }

    /** Clicks a tab of the TabLayout inside the view. */
    static void tab(View root, int position) {
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(position).view).performClick();
        AppHost.idle();
    }

    /** The fragment in the activity's container. */
    static Fragment fragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The view of the page at a position of the ViewPager inside the fragment (null while not made). */
    static View page(Fragment host, int position) {
        ViewPager pager = host.getView().findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    static boolean inside(View v, View ancestor) {
        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) return true;
        }
        return false;
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i)));
        }
        return out;
    }

    /** The texts the shown views under root show, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = ((TextView) v).getText();
                if (t.length() > 0) out.add(t.toString());
            }
        }
        return out;
    }

    private static RecyclerView recycler(View root) {
        return (RecyclerView) (root instanceof RecyclerView ? root : root.findViewById(R.id.recyclerView));
    }

    /** The rows a RecyclerView (or the one with id recyclerView inside root) shows now. */
    static List<View> rows(View root) {
        RecyclerView r = recycler(root);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) out.add(r.getChildAt(i));
        return out;
    }

    /** How many items the list holds (shown or not). */
    static int count(View root) {
        return recycler(root).getAdapter().getItemCount();
    }

    /** The row that shows the text; fails when none does. */
    static View row(View root, String text) {
        for (View r : rows(root)) {
            if (texts(r).contains(text)) return r;
        }
        throw new AssertionError("no row shows " + text + " in " + texts(recycler(root)));
    }

    /** The user names the rows show, in list order. */
    static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        for (View r : rows(root)) {
            out.add(((TextView) r.findViewById(R.id.tvUserName)).getText().toString());
        }
        return out;
    }

    // ------------------------------------------------------------------ backend

    static void befriend(BackendServer backend, String a, String b) {
        JsonObject row = new JsonObject();
        row.addProperty("Friend1_Id", a);
        row.addProperty("Friend2_Id", b);
        row.addProperty("IsLocked", false);
        backend.store().insert(Store.FRIENDS, row);
    }

    /** A follow row: a waiting friend request when request is true, else a subscription. */
    static String follow(BackendServer backend, String follower, String followed, boolean request) {
        JsonObject row = new JsonObject();
        row.addProperty("FollowerId", follower);
        row.addProperty("FollowedId", followed);
        row.addProperty("IsAdded", request);
        return backend.store().insert(Store.FOLLOWERS, row).get("Id").getAsString();
    }

    /** The user calls the backend with their own session, which makes them online there. */
    static void online(BackendServer backend, String userId) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl()
                + "/UserNFriendsWebApiV2/apiV2/UserProfile/GetProfile?userId=" + userId).openConnection();
        c.setRequestProperty("token", backend.issueToken(userId));
        if (c.getResponseCode() != 200) throw new AssertionError("GetProfile " + c.getResponseCode());
        c.disconnect();
    }

    /** The calls the backend got whose line contains the text. */
    static List<String> calls(BackendServer backend, String text) {
        List<String> out = new ArrayList<>();
        for (String line : backend.requestLog()) {
            if (line.contains(text)) out.add(line);
        }
        return out;
    }
}
