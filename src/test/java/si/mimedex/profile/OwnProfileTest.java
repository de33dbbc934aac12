/*
 * Checks the own profile tab against a fresh stub backend for each test: it seeds the backend's
 * store, launches the main screen as the seeded user, waits for the asynchronous loads to fill the
 * views, and then reads texts, counters, strip sizes and the local database. Store rows fetched
 * through ProfileHost.profile are edited before launch, and the screen shows those edits, so each
 * test shapes what the backend answers by changing those rows. Other tests cover paging of the
 * wall, the rating dialog with its referral code copy, an empty new user, and a profile that fails
 * to load.
 */
package si.mimedex.profile;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.profile.main.OwnerProfileFragment;
import si.mimedex.ui.profile.main.dialog.RatingDialogFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.profile.ProfileHost.count;
import static si.mimedex.profile.ProfileHost.text;

/** The own profile (first tab) and the rating / referral code dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnProfileTest {

    /**
     * Started in setUp and stopped in tearDown for every test, so users and posts never carry over
     * between tests.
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
    public void ownProfileShowsHeaderCountersStripsAndWall() {
        // Three users: the first is the one logged in, the second becomes a friend, and the third
        // follows the first.
        String ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
        String bob = backend.createUser("bob@example.com", "Secret123", "Bob", "Kranjc", "bobby");
        String eve = backend.createUser("eve@example.com", "Secret123", "Eve", "Zupan", "evie");
        // Edits to this row before launch are what the backend later serves, which is how the
        // header fields below are set.
        JsonObject row = ProfileHost.profile(backend, ann);
        // The birthday is stored as epoch seconds of UTC midnight.
        long birthday = LocalDate.of(1990, 1, 1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        row.addProperty("Birthday", birthday);
        row.addProperty("CountryId", ProfileHost.SLOVENIA);
        row.addProperty("CityId", ProfileHost.LJUBLJANA);
        row.addProperty("RelationshipStatusId", ProfileHost.SINGLE);
        row.add("UserEducation", ProfileHost.list("TypeId", ProfileHost.UNIVERSITY, "Description", "FRI"));
        row.add("UserWorkplace", ProfileHost.list("Description", "Mimedex Ltd"));
        // Setup yields one friend, one follower relation, one photo and two wall posts, which the
        // counters below expect as 1, 1, 2 and 1.
        ProfileHost.befriend(backend, ann, bob);
        ProfileHost.follow(backend, eve, ann, false);
        ProfileHost.photo(backend, ann);
        ProfileHost.post(backend, ann, ann, "Hello wall");
        ProfileHost.post(backend, ann, bob, "Hi Ann, from Bob");

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        Fragment profile = ProfileHost.shown(main);
        assertTrue(profile instanceof OwnerProfileFragment);
        View v = profile.getView();
        // Several loads fill the screen at different times, so the wait covers both posts and the
        // nickname before any view is read.
        AppHost.waitFor(() -> AppHost.screen(main).contains("Hi Ann, from Bob") && AppHost.screen(main).contains("Hello wall")
                && "annie".equals(text(v, R.id.tvNickname)));

        // The expected age is computed from today's UTC date, so the check holds whenever the test
        // runs; getYears counts only whole years.
        int age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now(ZoneOffset.UTC)).getYears();
        assertEquals("Age: " + age, text(v, R.id.tvAge));
        assertEquals("Ljubljana, Slovenia", text(v, R.id.tvLocation));
        assertEquals("Single", text(v, R.id.tvRelationStatus));
        assertEquals("University FRI", text(v, R.id.tvEducationStatus));
        assertEquals("Mimedex Ltd", text(v, R.id.tvWorkplaceStatus));
        assertEquals("1", text(v, R.id.tvFriendsCount));
        assertEquals("1", text(v, R.id.tvSubscriptionsCount));
        assertEquals("2", text(v, R.id.tvPostCount));
        assertEquals("1", text(v, R.id.tvPhotoCount));
        // The strips count adapter items, which must match the photo and friend counters above.
        assertEquals(1, count(v, R.id.recyclerViewPhotos));
        assertEquals(1, count(v, R.id.recyclerViewFriends));
        assertEquals("Ann Novak", text(v, R.id.tvName));
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Bob Kranjc"));
        // The profile is kept in the local database, from which the screen is drawn.
        UserProfile cached = AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(ann);
        assertEquals("Ljubljana", cached.getCityName());
        assertEquals(1, cached.getUserFriends().size());
    }

    @Test
    public void wallLoadsPostsPastTheFirstPageOf25() {
        String ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
        // Thirty posts, more than the first page of 25, so the wall has to ask for a second page.
        for (int i = 1; i <= 30; i++) ProfileHost.post(backend, ann, ann, "Post " + i);

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View v = ProfileHost.shown(main).getView();
        // Worked: the first request returns posts 1 to 25, and only a second request with skip=25
        // brings the last 5, giving 30 rows.
        AppHost.waitFor(() -> count(v, R.id.recyclerViewPosts) == 30);
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.contains("GetPostsForUser") && l.contains("skip=25")));
        // The post counter may update separately from the list, so it gets its own wait.
        AppHost.waitFor(() -> "30".equals(text(v, R.id.tvPostCount)));
    }

    @Test
    public void ratingDialogShowsRatingAndCopiesReferralCode() {
        String ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
        // The rating is set on the stored row before launch, so the first profile load already
        // carries it.
        ProfileHost.profile(backend, ann).addProperty("Rating", 150);
        String code = ProfileHost.profile(backend, ann).get("ReferralCode").getAsString();

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        Fragment profile = ProfileHost.shown(main);
        ProgressBar bar = profile.getView().findViewById(R.id.progressBarRating);
        // The bar stays at 0 until the profile has loaded, so any positive progress means the
        // rating has been applied.
        AppHost.waitFor(() -> bar.getProgress() > 0);
        assertEquals(60000, bar.getProgress());

        // The click shows the dialog through the fragment's child manager, and idling commits that
        // transaction so the tag lookup finds it.
        bar.performClick();
        AppHost.idle();
        DialogFragment dialog = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag(RatingDialogFragment.TAG);
        View d = dialog.getView();
        assertEquals("150", text(d, R.id.tvRating));
        assertEquals(code, text(d, R.id.tvReferralCode));
        d.findViewById(R.id.btnCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the application clipboard's primary clip, where the copy button
        // puts the code.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to the clipboard", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btnClose).performClick();
        AppHost.idle();
        // After close and an idle pass, the dialog is no longer attached under its tag.
        assertNull(profile.getChildFragmentManager().findFragmentByTag(RatingDialogFragment.TAG));
    }

    @Test
    public void newUserWithoutFriendsPhotosPostsOrCode() {
        String ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
        // With no referral code in the row, the dialog must show its placeholder text and hide the
        // copy button.
        ProfileHost.profile(backend, ann).remove("ReferralCode");

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        Fragment profile = ProfileHost.shown(main);
        View v = profile.getView();
        AppHost.waitFor(() -> "Ann Novak".equals(text(v, R.id.tvName)));
        // Empty photo and friend strips are hidden rather than shown empty.
        assertEquals(View.GONE, v.findViewById(R.id.recyclerViewPhotos).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.recyclerViewFriends).getVisibility());
        assertEquals("", text(v, R.id.tvLocation));
        assertEquals("No information", text(v, R.id.tvRelationStatus));
        assertEquals("0", text(v, R.id.tvFriendsCount));
        assertEquals("0", text(v, R.id.tvPostCount));
        assertEquals(0, count(v, R.id.recyclerViewPosts));

        v.findViewById(R.id.progressBarRating).performClick();
        AppHost.idle();
        View d = ((DialogFragment) profile.getChildFragmentManager().findFragmentByTag(RatingDialogFragment.TAG)).getView();
        assertEquals("0", text(d, R.id.tvRating));
        assertEquals("You have no referral code yet", text(d, R.id.tvReferralCode));
        assertEquals(View.GONE, d.findViewById(R.id.btnCopyCode).getVisibility());
    }

    @Test
    public void profileThatFailsToLoadShowsAnErrorAndBlocksTheFollowersScreen() {
        String ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
        // Deleting the profile row makes the profile request fail with a not-found error.
        backend.store().deleteWhere(Store.PROFILES, p -> ann.equals(p.get("UserId").getAsString()));

        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        // The error toast appears on launch with no user action.
        AppHost.waitFor(() -> "Error\nProfile not found".equals(ShadowToast.getTextOfLatestToast()));
        View v = ProfileHost.shown(main).getView();
        // The reset lets the next read of the latest toast reflect only the click below.
        ShadowToast.reset();
        v.findViewById(R.id.llSubscriptionCountContainer).performClick();
        AppHost.idle();
        assertEquals("Error\nProfile not found", ShadowToast.getTextOfLatestToast());
        // peek does not consume the queue; null means the followers screen was not started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
