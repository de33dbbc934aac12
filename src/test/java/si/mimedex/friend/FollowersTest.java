/*
 * Drives the followers and subscriptions screen end to end. It seeds five users and four follow
 * rows, launches the app signed in, and opens the lists from the own profile's subscriptions
 * counter. It then checks both pager pages, filters each through one search field, and closes the
 * search. Finally, a tap on a row finishes the lists screen and delivers the intent to the running
 * main activity. The backend request log confirms one query per search term and none with an empty
 * search string.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.follower.FollowerSubscribeActivity;
import si.mimedex.ui.follower.FollowerSubscribeMainFragment;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static si.mimedex.friend.FriendHost.*;

/** Followers and subscriptions, opened from the own profile's counter, with name search. */
@RunWith(RobolectricTestRunner.class)
public class FollowersTest {

    /**
     * Started before and stopped after each test, so request-log checks see only this test's
     * calls.
     */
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
    public void followersAndSubscriptionsWithSearch() {
        String me = backend.createUser("ana@mimedex.si", "Secret123", "Ana", "Novak", "ana");
        String bob = backend.createUser("bob@mimedex.si", "Secret123", "Bob", "Kralj", "bob");
        String eva = backend.createUser("eva@mimedex.si", "Secret123", "Eva", "Bobnar", "eva");
        String cid = backend.createUser("cid@mimedex.si", "Secret123", "Cid", "Zupan", "cid");
        String dan = backend.createUser("dan@mimedex.si", "Secret123", "Dan", "Horvat", "dan");
        // follow(follower, followed, request): two users follow the signed-in user, one as a
        // waiting request and one as a subscription, and the signed-in user follows two others the
        // same two ways; each list is expected to show both kinds.
        follow(backend, cid, me, true);
        follow(backend, dan, me, false);
        follow(backend, me, bob, false);
        follow(backend, me, eva, true);

        Activity main = launchSignedIn(backend, me);
        // Waiting for the counter to read 2 means the own profile has loaded before the counter is
        // clicked.
        AppHost.waitFor(() -> "2".equals(((TextView) main.findViewById(R.id.tvSubscriptionsCount)).getText().toString()));
        main.findViewById(R.id.llSubscriptionCountContainer).performClick();
        Activity screen = AppHost.follow(main);
        assertTrue(screen instanceof FollowerSubscribeActivity);
        Fragment lists = fragment(screen);
        assertTrue(lists instanceof FollowerSubscribeMainFragment);
        assertEquals("Ana Novak", ((TextView) lists.getView().findViewById(R.id.tvTitle)).getText().toString());
        // Page 0 holds followers and page 1 holds subscriptions; both load asynchronously, so the
        // test waits for two rows on each.
        AppHost.waitFor(() -> rows(page(lists, 0)).size() == 2 && rows(page(lists, 1)).size() == 2);
        // Sorted because only the set of names is checked, not the row order.
        assertEquals(Arrays.asList("Cid Zupan", "Dan Horvat"), sorted(names(page(lists, 0))));
        assertEquals(Arrays.asList("Bob Kralj", "Eva Bobnar"), sorted(names(page(lists, 1))));

        // Search the followers, then, with search still on, the subscriptions.
        lists.getView().findViewById(R.id.ivSearch).performClick();
        EditText search = lists.getView().findViewById(R.id.etSearch);
        // A lowercase fragment matches a capitalised surname, leaving one follower.
        search.setText("zup");
        AppHost.waitFor(() -> rows(page(lists, 0)).size() == 1);
        assertEquals(Collections.singletonList("Cid Zupan"), names(page(lists, 0)));
        // The search stays open across the tab switch, and typing now filters the subscriptions
        // page.
        tab(lists.getView(), 1);
        search.setText("kra");
        AppHost.waitFor(() -> rows(page(lists, 1)).size() == 1);
        assertEquals(Collections.singletonList("Bob Kralj"), names(page(lists, 1)));
        // Exactly one request carried this term with onlyFollower=false, the subscriptions query.
        assertEquals(1, calls(backend, "GetAllFollowForUserByUserName?onlyFollower=false&userId=" + me + "&searchString=kra").size());

        // Closing the search shows the whole lists again and asks for no empty query.
        lists.getView().findViewById(R.id.ivSearch).performClick();
        // Closing the search brings both full lists back.
        AppHost.waitFor(() -> rows(page(lists, 0)).size() == 2 && rows(page(lists, 1)).size() == 2);

        // A tap on a person closes the lists and opens that profile on the main screen.
        row(page(lists, 1), "Bob Kralj").performClick();
        // The row tap finishes the lists screen at once.
        assertTrue(screen.isFinishing());
        // The main activity is singleTask, so the profile intent arrives through onNewIntent
        // instead of a new instance.
        deliverToRunning(main);
        AppHost.waitFor(() -> fragment(main) instanceof AnotherProfileFragment
                && "Bob Kralj".equals(((TextView) main.findViewById(R.id.tvName)).getText().toString()));
        // No request anywhere in the run carried an empty search string, including the reload
        // after the search closed.
        assertTrue(calls(backend, "searchString=&").isEmpty());
    }

    private static List<String> sorted(List<String> names) {
        // Sorts a copy so the list passed in is left in row order.
        List<String> out = new ArrayList<>(names);
        Collections.sort(out);
        return out;
    }
}
