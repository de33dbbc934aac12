/*
 * Drives the signed-in app under Robolectric, against a backend started for the test, to check
 * another user's friends screen. The common-friends counter on that user's profile opens a
 * three-tab list of online, all and common friends. The test first builds users and friendships in
 * the backend, then launches the app. It waits on view state with AppHost.waitFor because the
 * lists fill asynchronously, using the FriendHost helpers brought in by static import.
 */
package si.mimedex.friend;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.friend.main.FriendsOtherMainFragment;
import si.mimedex.ui.friend.main.FriendsOwnMainFragment;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static si.mimedex.friend.FriendHost.*;

/** Another user's friends (online, all, common with me), reached from that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class OtherFriendsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    @Test
    public void anotherUsersFriendsWithTheCommonOnes() throws Exception {
        String me = backend.createUser("ana@mimedex.si", "Secret123", "Ana", "Novak", "ana");
        String bob = backend.createUser("bob@mimedex.si", "Secret123", "Bob", "Kralj", "bob");
        String eva = backend.createUser("eva@mimedex.si", "Secret123", "Eva", "Bobnar", "eva");
        String dan = backend.createUser("dan@mimedex.si", "Secret123", "Dan", "Horvat", "dan");
        // The friendships are me–bob, me–eva, bob–eva and bob–dan. So eva is the only friend that
        // me and bob share, and bob has three friends: me, eva and dan.
        befriend(backend, me, bob);
        befriend(backend, me, eva);
        befriend(backend, bob, eva);
        befriend(backend, bob, dan);
        // Only dan is marked online here, yet the Online tab check below expects the signed-in
        // user there too.
        online(backend, dan);

        // Friends tab -> All -> Bob -> his profile -> the common friends counter.
        Activity main = launchSignedIn(backend, me);
        mainTab(main, 2);
        // Page 1 is the All tab, and it must hold both of my friends (bob and eva) before a row
        // can be tapped.
        AppHost.waitFor(() -> fragment(main) instanceof FriendsOwnMainFragment && page(fragment(main), 1) != null
                && rows(page(fragment(main), 1)).size() == 2);
        row(page(fragment(main), 1), "Bob Kralj").performClick();
        // The counter must read 1, the single shared friend eva traced above.
        AppHost.waitFor(() -> fragment(main) instanceof AnotherProfileFragment
                && "1".equals(((TextView) main.findViewById(R.id.tvCommonFriendsCount)).getText().toString()));
        main.findViewById(R.id.llCommonFriendsContainer).performClick();
        // Tapping the counter opens bob's friends with page 2, the common tab, holding one row.
        AppHost.waitFor(() -> fragment(main) instanceof FriendsOtherMainFragment && page(fragment(main), 2) != null
                && rows(page(fragment(main), 2)).size() == 1);
        Fragment friends = fragment(main);

        assertEquals("Bob Kralj", ((TextView) friends.getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Collections.singletonList("Eva Bobnar"), names(page(friends, 2)));
        // The All page fills on its own, so it is awaited separately until it shows bob's three
        // friends.
        AppHost.waitFor(() -> rows(page(friends, 1)).size() == 3);
        assertEquals(Arrays.asList("Ana Novak", "Dan Horvat", "Eva Bobnar"), names(page(friends, 1)));
        // Exactly one request for the first page of common friends (skip 0, take 25) must have
        // reached the backend.
        assertEquals(1, calls(backend, "GetCommonFriend?userId=" + bob + "&myUserId=" + me + "&skip=0&take=25").size());

        // Common friends cannot be searched; Bob's whole list can.
        friends.getView().findViewById(R.id.ivSearch).performClick();
        EditText search = friends.getView().findViewById(R.id.etSearch);
        search.setText("hor");
        // On the common tab, typing only raises this toast.
        assertEquals("Not available yet", ShadowToast.getTextOfLatestToast());
        tab(friends.getView(), 0);
        // Online: Dan, who called the backend, and I; not Eva.
        AppHost.waitFor(() -> page(friends, 0) != null && rows(page(friends, 0)).size() == 2);
        assertEquals(Arrays.asList("Ana Novak", "Dan Horvat"), names(page(friends, 0)));
        tab(friends.getView(), 1);
        // The same search field serves the All tab: "ova" occurs only in the signed-in user's
        // surname, so one row remains.
        search.setText("ova");
        AppHost.waitFor(() -> rows(page(friends, 1)).size() == 1);
        assertEquals(Collections.singletonList("Ana Novak"), names(page(friends, 1)));
    }
}
