/*
 * Tests, under Robolectric and against a backend started per test, the Search tab's popular and
 * new people lists and the search-by-parameters screen with its filter drawer. Users are created
 * in the backend store, and person gives them a surname, city, gender, birthday and relationship
 * status. The tests then work the drawer's text fields, pickers, radio buttons and spinners before
 * tapping Show. Results are read both from the result list and from the requests the backend
 * recorded, so the shown rows and the exact query parameters are both checked. openFilters and
 * select wrap the drawer and spinner steps that need drawing or an idle looper.
 */
package si.mimedex.friend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import si.mimedex.ui.search.SearchPeopleByParamActivity;
import si.mimedex.ui.search.SearchPeopleMainFragment;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static si.mimedex.friend.FriendHost.*;

/** The Search tab (popular and new people) and the search by parameters. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest {

    // Catalog ids, as in the app's catalog assets.
    private static final String SLOVENIA = "D2DF9C0B-5FB9-4865-B868-3506E9369A9C";
    private static final String LJUBLJANA = "87578D74-6DD5-4324-9BF1-65CCB26312D1";
    private static final String MARIBOR = "8923D9E6-3312-461B-9594-FC616C9415A8";
    private static final String FEMALE = "0D29E08B-51B5-47F2-A30C-E4FF9789D6A6";
    private static final String MALE = "7DF2057B-949E-42F6-89DD-1FC08020F5B0";
    private static final String SINGLE = "670F4F32-45B8-4AF3-A8F3-38F9D2189BCB";
    private static final String MARRIED = "168DFA37-95CF-432B-BE80-18C1C933BAF9";

    private BackendServer backend;
    private String me;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        me = backend.createUser("ana@mimedex.si", "Secret123", "Ana", "Novak", "ana");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    @Test
    public void searchTabShowsPopularAndNewPeople() {
        String bob = backend.createUser("bob@mimedex.si", "Secret123", "Bob", "Kralj", "bob");
        String eva = backend.createUser("eva@mimedex.si", "Secret123", "Eva", "Bobnar", "eva");
        backend.createUser("cid@mimedex.si", "Secret123", "Cid", "Zupan", "cid");
        // bob gets rating 10, eva 90 and cid none, so the popular order is eva, bob, cid. Newest
        // first, by creation, the order is cid, eva, bob.
        backend.store().profileOf(bob).addProperty("Rating", 10);
        backend.store().profileOf(eva).addProperty("Rating", 90);

        Activity main = launchSignedIn(backend, me);
        mainTab(main, 3);
        AppHost.waitFor(() -> fragment(main) instanceof SearchPeopleMainFragment
                && rows(main.findViewById(R.id.recyclerViewPopular)).size() == 3
                && rows(main.findViewById(R.id.recyclerViewNew)).size() == 3);
        // Popular: highest rating first; new: latest registered first. I am in neither.
        assertEquals(Arrays.asList("Eva Bobnar", "Bob Kralj", "Cid Zupan"), names(main.findViewById(R.id.recyclerViewPopular)));
        assertEquals(Arrays.asList("Cid Zupan", "Eva Bobnar", "Bob Kralj"), names(main.findViewById(R.id.recyclerViewNew)));

        // Tapping a popular row opens that person's profile, recognised by its name field.
        row(main.findViewById(R.id.recyclerViewPopular), "Eva Bobnar").performClick();
        AppHost.waitFor(() -> fragment(main) instanceof AnotherProfileFragment
                && "Eva Bobnar".equals(((TextView) main.findViewById(R.id.tvName)).getText().toString()));
    }

    @Test
    public void searchPeopleByNameCountryCityGenderAgeAndRelationship() {
        // The five share the surname Kos. Each differs from Maja in one filter: Nina by city, Luka
        // by gender, Tina by age, Zala by relationship. So the final search matches Maja alone.
        person("Maja", LJUBLJANA, FEMALE, 25, SINGLE);
        person("Nina", MARIBOR, FEMALE, 25, SINGLE);
        person("Luka", LJUBLJANA, MALE, 25, SINGLE);
        person("Tina", LJUBLJANA, FEMALE, 40, SINGLE);
        person("Zala", LJUBLJANA, FEMALE, 25, MARRIED);
        // bob is no Kos, so the surname filter drops him: 6 rows before, 5 after.
        backend.createUser("bob@mimedex.si", "Secret123", "Bob", "Kralj", "bob");
        Activity search = openSearchByParams();
        // With no filter yet, everyone else is listed.
        AppHost.waitFor(() -> rows(result(search)).size() == 6);

        openFilters(search);
        ((EditText) search.findViewById(R.id.etSurname)).setText("Kos");
        search.findViewById(R.id.tvShow).performClick();
        AppHost.waitFor(() -> rows(result(search)).size() == 5);
        // Names are compared sorted, so the result order does not matter here.
        assertEquals(Arrays.asList("Luka Kos", "Maja Kos", "Nina Kos", "Tina Kos", "Zala Kos"), sortedNames(search));

        // Country (found by typing part of its name), then its city.
        openFilters(search);
        search.findViewById(R.id.llCountryContainer).performClick();
        ((EditText) search.findViewById(R.id.etSearchCountry)).setText("slov");
        View countries = search.findViewById(R.id.recyclerViewCountry);
        // Typing "slov" must narrow the country list to one row.
        AppHost.waitFor(() -> rows(countries).size() == 1);
        row(countries, "Slovenia").performClick();
        assertEquals("Slovenia", ((TextView) search.findViewById(R.id.tvCountryName)).getText().toString());
        search.findViewById(R.id.llCityContainer).performClick();
        View cities = search.findViewById(R.id.recyclerViewCity);
        // The city list is awaited by text, not by count, since it may hold other cities.
        AppHost.waitFor(() -> texts(cities).contains("Ljubljana"));
        row(cities, "Ljubljana").performClick();
        assertEquals("Ljubljana", ((TextView) search.findViewById(R.id.tvCityName)).getText().toString());
        search.findViewById(R.id.rbFemale).performClick();
        // The ages are passed as Integer, so they match only entries equal to those Integer
        // values. The 25-year-olds fall in 20–30; the 40-year-old does not.
        select(search.findViewById(R.id.spinnerAgeFrom), 20);
        select(search.findViewById(R.id.spinnerAgeTo), 30);
        select(search.findViewById(R.id.spinnerRelationType), "Single");
        search.findViewById(R.id.tvShow).performClick();
        AppHost.waitFor(() -> rows(result(search)).size() == 1);
        assertEquals(Collections.singletonList("Maja Kos"), names(result(search)));
        // The request must carry every filter in this order, for the first page of 25.
        assertEquals(1, calls(backend, "SearchFriendsByParameter?surname=Kos&countryId=" + SLOVENIA + "&cityId=" + LJUBLJANA
                + "&genderId=" + FEMALE + "&ageFrom=20&ageTo=30&statusRelationId=" + SINGLE + "&skip=0&take=25").size());
    }

    @Test
    public void showSearchesOnlyAfterAChangeTheGenderIsTheLastPickedAndResetClears() {
        person("Maja", LJUBLJANA, FEMALE, 25, SINGLE);
        person("Luka", LJUBLJANA, MALE, 25, SINGLE);
        Activity search = openSearchByParams();
        AppHost.waitFor(() -> rows(result(search)).size() == 2);
        openFilters(search);

        // Nothing changed since the last Show: no new request.
        search.findViewById(R.id.tvShow).performClick();
        // The unfiltered load on opening made the first such request; this first Show makes the
        // second.
        AppHost.waitFor(() -> calls(backend, "SearchFriendsByParameter?skip=0").size() == 2);
        search.findViewById(R.id.tvShow).performClick();
        // Idling lets any request from the repeated Show go out before the count is checked; it
        // must stay at 2.
        AppHost.idle();
        assertEquals(2, calls(backend, "SearchFriendsByParameter?skip=0").size());

        // Female, then male: the search is for men.
        search.findViewById(R.id.rbFemale).performClick();
        // Gender is a single choice, so the later male pick replaces female.
        search.findViewById(R.id.rbMale).performClick();
        search.findViewById(R.id.tvShow).performClick();
        AppHost.waitFor(() -> rows(result(search)).size() == 1);
        assertEquals(Collections.singletonList("Luka Kos"), names(result(search)));
        // Only the gender filter is sent with the first page.
        assertEquals(1, calls(backend, "SearchFriendsByParameter?genderId=" + MALE + "&skip=0").size());

        // Reset drops every filter.
        search.findViewById(R.id.tvCancel).performClick();
        search.findViewById(R.id.tvShow).performClick();
        AppHost.waitFor(() -> rows(result(search)).size() == 2);
        // Three unfiltered requests in all: the load on opening, the first Show and this one after
        // the reset.
        assertEquals(3, calls(backend, "SearchFriendsByParameter?skip=0").size());
    }

    private Activity openSearchByParams() {
        Activity main = launchSignedIn(backend, me);
        mainTab(main, 3);
        AppHost.waitFor(() -> fragment(main) instanceof SearchPeopleMainFragment);
        main.findViewById(R.id.llShowByParams).performClick();
        Activity search = AppHost.follow(main);
        assertTrue(search instanceof SearchPeopleByParamActivity);
        return search;
    }

    /**
     * Opens the filter drawer (once a closing one has slid out) and waits until it has slid in. The
     * drawer slides as frames are drawn, so each wait draws the screen as a device would.
     */
    private static void openFilters(Activity search) {
        DrawerLayout drawer = search.findViewById(R.id.drawerLayout);
        // Any earlier closing slide must be over, with the drawer neither visible nor open, before
        // the icon is tapped.
        AppHost.waitFor(() -> drawn(search) && !drawer.isDrawerVisible(GravityCompat.END) && !drawer.isDrawerOpen(GravityCompat.END));
        search.findViewById(R.id.ivOpenFilters).performClick();
        // The drawer counts as open only once the draws made in these waits have carried its slide
        // through.
        AppHost.waitFor(() -> drawn(search) && drawer.isDrawerOpen(GravityCompat.END));
    }

    private static boolean drawn(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Draws the whole window onto an off-screen bitmap. Bitmap.createBitmap rejects a width or
        // height of 0, hence at least 1 before layout. It always returns true so it can lead a
        // waitFor condition.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** A user named "<name> Kos" who lives in the city (of Slovenia) and is of the gender, age and relationship. */
    private void person(String name, String cityId, String genderId, int age, String relationshipId) {
        // Email and user name both come from the lower-cased first name, so first names must
        // differ within a test.
        String id = backend.createUser(name.toLowerCase() + "@mimedex.si", "Secret123", name, "Kos", name.toLowerCase());
        JsonObject profile = backend.store().profileOf(id);
        profile.addProperty("CountryId", SLOVENIA);
        profile.addProperty("CityId", cityId);
        profile.addProperty("GenderId", genderId);
        // Birthday in epoch seconds at midnight UTC, age years and 30 days before today. For
        // example, age 25 gives 25 years and a month, so a day's difference in how the age is
        // worked out still gives 25.
        profile.addProperty("Birthday", LocalDate.now(ZoneOffset.UTC).minusYears(age).minusDays(30)
                .atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        profile.addProperty("RelationshipStatusId", relationshipId);
    }

    private static View result(Activity search) {
        return search.findViewById(R.id.recyclerViewSearchResult);
    }

    private static List<String> sortedNames(Activity search) {
        // The names are copied before sorting, so the list names returned is left as it was.
        List<String> out = new ArrayList<>(names(result(search)));
        Collections.sort(out);
        return out;
    }

    /** Picks the spinner entry that holds the value, as a pick from its drop-down does. */
    private static void select(Spinner spinner, Object value) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            // Relationship entries are catalog objects compared by their name; any other entry is
            // compared as it is.
            Object shown = item instanceof CatalogRelationshipStatus ? ((CatalogRelationshipStatus) item).getName() : item;
            if (value.equals(shown)) {
                spinner.setSelection(i);
                // Idling lets the spinner's selection take effect before the next step.
                AppHost.idle();
                return;
            }
        }
        // No entry matched, so the test fails here rather than searching with the previous value.
        throw new AssertionError("no spinner entry " + value);
    }
}
