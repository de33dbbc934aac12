/*
 * Robolectric tests of the profile screen for a user other than the signed-in one. Each test seeds
 * friendships, follows, posts or blocks straight into the stub backend's store, launches the app
 * as ann through ProfileHost and reaches the other profile in one of two ways: the first person in
 * her friend strip, or the avatar on her wall's first post. It then taps the friend action, the
 * overflow menu or the complaint dialog. Results are checked in two places: the shown texts and
 * toasts, and the rows or request log the backend keeps. setUp and tearDown give each test its own
 * backend holding three users.
 */
package si.mimedex.profile;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import si.mimedex.ui.profile.main.OwnerProfileFragment;
import si.mimedex.ui.util.ComplaintDialogFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.profile.ProfileHost.count;
import static si.mimedex.profile.ProfileHost.text;

/**
 * Another user's profile, reached by tapping a person or a post's
 * author, with its friend action and its menu (remove friend, unfollow, block, report).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnotherProfileTest {

    /**
     * A new backend per test, with the ids it returned for the three users, so no rows carry over
     * between tests.
     */
    private BackendServer backend;
    private String ann;
    private String bob;
    private String cid;

    @Before
    public void setUp() throws Exception {
        // Started before the users are created, because createUser writes into this backend's
        // store.
        backend = AppHost.startBackend();
        ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
        bob = backend.createUser("bob@example.com", "Secret123", "Bob", "Kranjc", "bobby");
        cid = backend.createUser("cid@example.com", "Secret123", "Cid", "Horvat", "cido");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the backend of this test, so the next setUp starts from an empty store.
        AppHost.shutDown(backend);
    }

    /** Launches as Ann and taps the first person in her profile's friend strip. */
    private View openFriendFromStrip(AppCompatActivity main) {
        // The own profile fragment's root view, which holds the friend strip.
        View own = ProfileHost.shown(main).getView();
        // The strip fills only once the profile's friends have loaded, so tapping earlier would
        // find no child at index 0.
        AppHost.waitFor(() -> {
            RecyclerView strip = own.findViewById(R.id.recyclerViewFriends);
            return strip.getChildCount() > 0;
        });
        ((RecyclerView) own.findViewById(R.id.recyclerViewFriends)).getChildAt(0).performClick();
        return openedProfile(main);
    }

    /** Launches as Ann and taps the author's picture on the first post of her wall. */
    private View openPostAuthor(AppCompatActivity main) {
        // As in the friend strip, the posts list must have at least one laid-out row before child
        // 0 and its avatar can be tapped.
        View own = ProfileHost.shown(main).getView();
        AppHost.waitFor(() -> ((RecyclerView) own.findViewById(R.id.recyclerViewPosts)).getChildCount() > 0);
        ((RecyclerView) own.findViewById(R.id.recyclerViewPosts)).getChildAt(0).findViewById(R.id.ivAvatar).performClick();
        return openedProfile(main);
    }

    /**
     * Shared by both ways in: waits until the shown fragment is the other user's profile with a
     * view, then until its name is filled, meaning the profile data has arrived. Callers keep the
     * returned view and read it again after each action.
     */
    private View openedProfile(AppCompatActivity main) {
        AppHost.waitFor(() -> ProfileHost.shown(main) instanceof AnotherProfileFragment
                && ProfileHost.shown(main).getView() != null);
        View v = ProfileHost.shown(main).getView();
        // A fragment can be shown with an empty name before its load answers, so its type alone is
        // not enough.
        AppHost.waitFor(() -> text(v, R.id.tvName).length() > 0);
        return v;
    }

    /**
     * The friend action label is the state the tests follow: "Add to friends", "Following",
     * "Follows you" or "In your friends".
     */
    private static String action(View v) {
        return text(v, R.id.tvFriendAction);
    }

    @Test
    public void friendsProfileFromTheFriendStrip() throws Exception {
        // ann befriends bob and cid, and bob befriends cid, so bob has two friends and shares one
        // of them, cid, with ann.
        ProfileHost.befriend(backend, ann, bob);
        ProfileHost.befriend(backend, bob, cid);
        ProfileHost.befriend(backend, ann, cid);
        ProfileHost.profile(backend, bob).addProperty("CountryId", ProfileHost.SLOVENIA);
        ProfileHost.profile(backend, bob).addProperty("CityId", ProfileHost.LJUBLJANA);
        ProfileHost.photo(backend, bob);
        ProfileHost.post(backend, bob, bob, "Bob's own news");
        ProfileHost.post(backend, ann, ann, "Ann's own news");

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openFriendFromStrip(main);
        // Only bob's own post belongs on his wall, so the count settles at one; ann's post stays
        // on her wall.
        AppHost.waitFor(() -> count(v, R.id.recyclerViewPosts) == 1);

        assertEquals("Bob Kranjc", text(v, R.id.tvName));
        assertEquals("bobby", text(v, R.id.tvNickname));
        assertEquals("Ljubljana, Slovenia", text(v, R.id.tvLocation));
        // bob's friends are ann and cid, giving 2; the only friend he shares with ann is cid,
        // giving 1 in the next line.
        assertEquals("2", text(v, R.id.tvFriendsCount));
        assertEquals("1", text(v, R.id.tvCommonFriendsCount));
        assertEquals("1", text(v, R.id.tvPostCount));
        assertEquals("1", text(v, R.id.tvPhotoListCount));
        assertEquals(2, count(v, R.id.recyclerViewFriends));
        assertEquals("In your friends", action(v));
        AppHost.waitFor(() -> AppHost.screen(main).contains("Bob's own news"));
        // The profile came from the other-profile request for bob's id.
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.contains("GetAnotherProfile?userId=" + bob)));

        // The menu of a friend offers removing him.
        v.findViewById(R.id.ivMore).performClick();
        ProfileHost.pickPopupItem("Copy link");
        // This menu item gives only a toast and no backend call.
        assertEquals("Not available yet", ShadowToast.getTextOfLatestToast());

        // The Profile tab shows the own wall again, its post included.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(0).getCustomView().getParent()).performClick();
        AppHost.waitFor(() -> ProfileHost.shown(main) instanceof OwnerProfileFragment && ProfileHost.shown(main).getView() != null);
        // Its reload and its next page both answer (the list still held the post when it asked).
        String nextPage = "GetPostsForUser?userId=" + ann + "&currentUserId=" + ann + "&skip=1";
        // Both calls ask with skip=1, so exactly two requests match this string.
        AppHost.waitFor(() -> backend.requestLog().stream().filter(l -> l.contains(nextPage)).count() == 2);
        // Gives the late answers 500 ms to reach the list. If the next page's answer were applied
        // on top of the reload, the count below would not stay at one.
        long settled = System.currentTimeMillis() + 500;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, count(ProfileHost.shown(main).getView(), R.id.recyclerViewPosts));
    }

    @Test
    public void addToFriendsFromAPostAuthorsProfile() {
        ProfileHost.post(backend, ann, cid, "Hello Ann, I am Cid");

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openPostAuthor(main);
        assertEquals("Cid Horvat", text(v, R.id.tvName));
        assertEquals("Add to friends", action(v));

        v.findViewById(R.id.tvFriendAction).performClick();
        AppHost.waitFor(() -> "Following".equals(action(v)));
        assertEquals("Friend request sent to Cid Horvat", ShadowToast.getTextOfLatestToast());
        // No follower row was seeded, so any row found here is the one the tap created.
        JsonObject request = backend.store().first(Store.FOLLOWERS, f -> true);
        assertEquals(ann, request.get("FollowerId").getAsString());
        assertEquals(cid, request.get("FollowedId").getAsString());
        assertTrue(request.get("IsAdded").getAsBoolean());
    }

    @Test
    public void mutualFollowersWhoAreNotFriendsAreOfferedFriendship() {
        // Each follows the other, with the flag false and no friends row. The profile must still
        // offer a friendship and keep the action clickable.
        ProfileHost.follow(backend, ann, cid, false);
        ProfileHost.follow(backend, cid, ann, false);
        ProfileHost.post(backend, ann, cid, "Hello Ann, I am Cid");

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openPostAuthor(main);
        AppHost.waitFor(() -> "Add to friends".equals(action(v)));
        assertTrue(v.findViewById(R.id.tvFriendAction).hasOnClickListeners());
    }

    @Test
    public void leavingTheProfileBeforeTheChatIsCreatedOpensNoChat() throws Exception {
        ProfileHost.post(backend, ann, cid, "Hello Ann, I am Cid");
        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openPostAuthor(main);
        v.findViewById(R.id.tvSendMessage).performClick();
        // The backend answers; the answer reaches the main thread only after the profile is left.
        long end = System.currentTimeMillis() + 30000;
        // Polls the store for up to 30 s without idling the main looper. The chat row then exists
        // on the backend while its answer still waits for the main thread.
        while (backend.store().count(Store.DIALOGS, d -> true) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Back is pressed before the pending answer runs, and pending transactions are run at once
        // so the own profile is already shown when it arrives.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        long settled = System.currentTimeMillis() + 500;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(ProfileHost.shown(main) instanceof OwnerProfileFragment);
        // No chat activity was started once the answer was delivered to a profile already left.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void friendRequestRefusedByTheBackendRestoresTheAction() {
        ProfileHost.post(backend, ann, cid, "Hello Ann, I am Cid");
        // A block that cid placed on ann, so the backend refuses her friend request.
        JsonObject block = new JsonObject();
        block.addProperty("InitiatorId", cid);
        block.addProperty("LockedUserId", ann);
        backend.store().insert(Store.BLACKLIST, block);

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openPostAuthor(main);
        v.findViewById(R.id.tvFriendAction).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("Could not send the friend request"));
        // After the refusal, the label goes back to what it was before the tap, and no follower
        // row is left.
        assertEquals("Add to friends", action(v));
        assertEquals(0, backend.store().count(Store.FOLLOWERS, f -> true));
    }

    @Test
    public void removeFriendFromTheMenu() throws Exception {
        ProfileHost.befriend(backend, ann, bob);

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openFriendFromStrip(main);
        assertEquals("In your friends", action(v));
        v.findViewById(R.id.ivMore).performClick();
        ProfileHost.pickPopupItem("Remove from friends");

        // Removing the friendship leaves bob shown as following ann, and no friend rows remain in
        // the store.
        AppHost.waitFor(() -> "Follows you".equals(action(v)));
        assertEquals("Removed from friends", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store().count(Store.FRIENDS, f -> true));
    }

    @Test
    public void unfollowFromTheMenu() throws Exception {
        // ann already follows cid, so the action reads "Following" until she unfollows.
        ProfileHost.follow(backend, ann, cid, false);
        ProfileHost.post(backend, ann, cid, "Hello Ann, I am Cid");

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openPostAuthor(main);
        AppHost.waitFor(() -> "Following".equals(action(v)));
        v.findViewById(R.id.ivMore).performClick();
        ProfileHost.pickPopupItem("Unfollow");

        AppHost.waitFor(() -> "Add to friends".equals(action(v)));
        assertEquals(0, backend.store().count(Store.FOLLOWERS, f -> true));
    }

    @Test
    public void blockFromTheMenu() throws Exception {
        ProfileHost.befriend(backend, ann, bob);

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openFriendFromStrip(main);
        v.findViewById(R.id.ivMore).performClick();
        ProfileHost.pickPopupItem("Block");

        AppHost.waitFor(() -> backend.store().count(Store.BLACKLIST, b -> true) == 1);
        JsonObject row = backend.store().first(Store.BLACKLIST, b -> true);
        assertEquals(ann, row.get("InitiatorId").getAsString());
        assertEquals(bob, row.get("LockedUserId").getAsString());
        // The toast must match exactly, including its trailing space.
        AppHost.waitFor(() -> "Blocked user ".equals(ShadowToast.getTextOfLatestToast()));
        // Blocking ends the friendship; the reloaded profile shows it.
        AppHost.waitFor(() -> "Add to friends".equals(action(v)));
    }

    @Test
    public void reportWithAComplaintTypeFromTheCatalog() throws Exception {
        ProfileHost.befriend(backend, ann, bob);

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = openFriendFromStrip(main);
        Fragment profile = ProfileHost.shown(main);

        // With no type chosen the dialog only closes.
        v.findViewById(R.id.ivMore).performClick();
        ProfileHost.pickPopupItem("Report");
        // The complaint dialog is a child fragment of the profile, not of the activity, so it is
        // looked up there under its tag.
        View d = ((DialogFragment) profile.getChildFragmentManager().findFragmentByTag(ComplaintDialogFragment.TAG)).getView();
        d.findViewById(R.id.btnAccept).performClick();
        // Lets the dismissal commit, so the lookup below finds no fragment.
        AppHost.idle();
        assertNull(profile.getChildFragmentManager().findFragmentByTag(ComplaintDialogFragment.TAG));

        v.findViewById(R.id.ivMore).performClick();
        ProfileHost.pickPopupItem("Report");
        View dialog = ((DialogFragment) profile.getChildFragmentManager().findFragmentByTag(ComplaintDialogFragment.TAG)).getView();
        // The option labels come from the complaint type catalog; the first and sixth are checked
        // here.
        assertEquals("Spam", ((TextView) dialog.findViewById(R.id.rbFirst)).getText().toString());
        assertEquals("Other", ((TextView) dialog.findViewById(R.id.rbSix)).getText().toString());
        ((RadioButton) dialog.findViewById(R.id.rbSecond)).performClick();
        ((TextView) dialog.findViewById(R.id.etDescription)).setText("Keeps insulting me");
        dialog.findViewById(R.id.btnAccept).performClick();

        AppHost.waitFor(() -> "Your complaint has been sent".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> complaints = backend.store().all(Store.USER_COMPLAINTS);
        assertEquals(1, complaints.size());
        JsonObject complaint = complaints.get(0);
        // The id stored for the second option, the one picked above.
        assertEquals("27EB364E-9F5F-4579-A993-27671547E7B3", complaint.get("ComplaintTypeId").getAsString());
        assertEquals("Keeps insulting me", complaint.get("ComplaintDetail").getAsString());
        // The reporter's email and id are those of the signed-in user, and the indicted id is the
        // profile's owner.
        assertEquals("ann@example.com", complaint.get("UserEmail").getAsString());
        assertEquals(ann, complaint.get("ComplainantId").getAsString());
        assertEquals(bob, complaint.get("IndictedId").getAsString());
    }
}
