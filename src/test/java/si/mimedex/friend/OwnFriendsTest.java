/*
 * Tests the signed-in user's own Friends tab under Robolectric, against a backend started per
 * test. It covers the Online (page 0), All (page 1) and Requests (page 2) lists, name search,
 * paging, and accepting or declining requests. setUp creates five users and makes two of them the
 * user's friends, leaving cid and dan free to send requests. Each test reaches the screen through
 * openFriendsTab, then checks both the views and what the backend stored or received.
 */
package si.mimedex.friend;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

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
import si.mimedex.ui.friend.main.FriendsOwnMainFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static si.mimedex.friend.FriendHost.*;

/** The Friends tab (online, all, requests, name search) and answering friend requests. */
@RunWith(RobolectricTestRunner.class)
public class OwnFriendsTest {

    private BackendServer backend;
    /**
     * cid and dan start with no link to me; tests turn them into request senders with follow.
     */
    private String me, bob, eva, cid, dan;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        me = backend.createUser("ana@mimedex.si", "Secret123", "Ana", "Novak", "ana");
        bob = backend.createUser("bob@mimedex.si", "Secret123", "Bob", "Kralj", "bob");
        eva = backend.createUser("eva@mimedex.si", "Secret123", "Eva", "Bobnar", "eva");
        cid = backend.createUser("cid@mimedex.si", "Secret123", "Cid", "Zupan", "cid");
        dan = backend.createUser("dan@mimedex.si", "Secret123", "Dan", "Horvat", "dan");
        befriend(backend, me, bob);
        befriend(backend, me, eva);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /** Opens the Friends tab and waits until the All tab holds that many friends. */
    private Fragment openFriendsTab(int friendCount) {
        Activity main = launchSignedIn(backend, me);
        mainTab(main, 2);
        // Both counts are checked: the All list must report friendCount items and show at least
        // one row. For the paging test friendCount is 25, the first page, though 30 friends exist.
        AppHost.waitFor(() -> fragment(main) instanceof FriendsOwnMainFragment && page(fragment(main), 1) != null
                && count(page(fragment(main), 1)) == friendCount && !rows(page(fragment(main), 1)).isEmpty());
        return fragment(main);
    }

    @Test
    public void friendsTabShowsOnlineAllAndRequestsAndSearchesByName() throws Exception {
        // bob is the one online friend; cid's follow of me then shows up as a request on page 2.
        online(backend, bob);
        follow(backend, cid, me, true);
        Fragment friends = openFriendsTab(2);

        assertEquals(Arrays.asList("Bob Kralj", "Eva Bobnar"), names(page(friends, 1)));
        // The Online page fills separately, with bob alone.
        AppHost.waitFor(() -> rows(page(friends, 0)).size() == 1);
        assertEquals(Collections.singletonList("Bob Kralj"), names(page(friends, 0)));

        tab(friends.getView(), 2);
        AppHost.waitFor(() -> page(friends, 2) != null && rows(page(friends, 2)).size() == 1);
        assertEquals(Collections.singletonList("Cid Zupan"), names(page(friends, 2)));

        // Search by name on the All tab: "bob" is also in Eva's surname, "kra" only in Bob's.
        tab(friends.getView(), 1);
        friends.getView().findViewById(R.id.ivSearch).performClick();
        EditText search = friends.getView().findViewById(R.id.etSearch);
        assertTrue(search.isShown());
        search.setText("kra");
        AppHost.waitFor(() -> rows(page(friends, 1)).size() == 1);
        assertEquals(Collections.singletonList("Bob Kralj"), names(page(friends, 1)));
        // The backend must have received exactly this search: my id, the string, the first page of
        // 25, and onlyOnline=false for the All tab.
        assertEquals(1, calls(backend, "GetAllFriendsForUserByUserName?userId=" + me + "&searchString=kra&skip=0&take=25&onlyOnline=false").size());

        // Closing the search shows the whole list again.
        friends.getView().findViewById(R.id.ivSearch).performClick();
        // Tapping the icon again hides the field and both friends come back.
        AppHost.waitFor(() -> rows(page(friends, 1)).size() == 2);
        assertFalse(search.isShown());
        assertEquals(Arrays.asList("Bob Kralj", "Eva Bobnar"), names(page(friends, 1)));
    }

    @Test
    public void acceptAndDeclineFriendRequests() {
        // Two pending requests, from cid and dan, both shown on page 2.
        follow(backend, cid, me, true);
        follow(backend, dan, me, true);
        Fragment friends = openFriendsTab(2);
        tab(friends.getView(), 2);
        AppHost.waitFor(() -> page(friends, 2) != null && rows(page(friends, 2)).size() == 2);
        View requests = page(friends, 2);

        row(requests, "Cid Zupan").findViewById(R.id.ivAccept).performClick();
        AppHost.waitFor(() -> "Cid Zupan is now your friend".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitFor(() -> !names(requests).contains("Cid Zupan"));
        // Accepting stores one friendship for me and cid, matched in either column order through
        // pair, and leaves no follower record for cid.
        assertEquals(1, backend.store().count(Store.FRIENDS, f -> pair(f, me, cid)));
        assertEquals(0, backend.store().count(Store.FOLLOWERS, f -> cid.equals(f.get("FollowerId").getAsString())));

        row(requests, "Dan Horvat").findViewById(R.id.ivCancel).performClick();
        AppHost.waitFor(() -> !names(requests).contains("Dan Horvat"));
        // Declining stores no friendship for dan.
        assertEquals(0, backend.store().count(Store.FRIENDS, f -> pair(f, me, dan)));
        // A declined request leaves the sender a follower.
        JsonObject declined = backend.store().first(Store.FOLLOWERS, f -> dan.equals(f.get("FollowerId").getAsString()));
        assertFalse(declined.get("IsAdded").getAsBoolean());
    }

    @Test
    public void answeringARequestTheSenderWithdrewShowsErrorsAndSearchOnRequestsIsNotAvailable() {
        follow(backend, cid, me, true);
        follow(backend, dan, me, true);
        Fragment friends = openFriendsTab(2);
        tab(friends.getView(), 2);
        AppHost.waitFor(() -> page(friends, 2) != null && rows(page(friends, 2)).size() == 2);
        View requests = page(friends, 2);
        // Every follower record goes after the rows are shown, so the screen still lists both
        // requests while the backend has none to answer.
        backend.store().deleteWhere(Store.FOLLOWERS, f -> true);

        row(requests, "Cid Zupan").findViewById(R.id.ivAccept).performClick();
        // Accepting fails with this toast.
        AppHost.waitFor(() -> "Error\nCould not add to friends: Cid Zupan".equals(ShadowToast.getTextOfLatestToast()));
        row(requests, "Dan Horvat").findViewById(R.id.ivCancel).performClick();
        // Declining fails with this toast.
        AppHost.waitFor(() -> "Error\nRequest failed".equals(ShadowToast.getTextOfLatestToast()));
        // Both rows stay listed, in this order, and no friendship was stored.
        assertEquals(Arrays.asList("Dan Horvat", "Cid Zupan"), names(requests));
        assertEquals(0, backend.store().count(Store.FRIENDS, f -> pair(f, me, cid)));

        friends.getView().findViewById(R.id.ivSearch).performClick();
        ((EditText) friends.getView().findViewById(R.id.etSearch)).setText("cid");
        assertEquals("Error\nNot available yet", ShadowToast.getTextOfLatestToast());
        // Closing the search sends the tab no empty query.
        ShadowToast.reset();
        friends.getView().findViewById(R.id.ivSearch).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAllTabLoadsTheNextPageOfFriendsOnScroll() {
        // The 28 created friends plus bob and eva make 30: a full first page of 25, then 5 more.
        for (int i = 1; i <= 28; i++) {
            befriend(backend, me, backend.createUser("f" + i + "@mimedex.si", "Secret123", "Friend", String.format("%02d", i), "f" + i));
        }
        Fragment friends = openFriendsTab(25);
        RecyclerView all = page(friends, 1).findViewById(R.id.recyclerView);

        // A scroll far past the end reaches the last row, and the next page is fetched: skip 25,
        // take 25, which brings the count to 25 + 5 = 30.
        all.scrollBy(0, 100_000);
        AppHost.waitFor(() -> count(all) == 30);
        // Exactly one request must ask for that second page.
        assertEquals(1, calls(backend, "GetAllFriendsForUser?userId=" + me + "&take=25&skip=25").size());
    }

    /**
     * True when the friendship record links a and b in either id field. For example,
     * Friend1_Id=cid and Friend2_Id=me still matches pair(f, me, cid).
     */
    private static boolean pair(JsonObject friendship, String a, String b) {
        String one = friendship.get("Friend1_Id").getAsString();
        String two = friendship.get("Friend2_Id").getAsString();
        return (one.equals(a) && two.equals(b)) || (one.equals(b) && two.equals(a));
    }
}
