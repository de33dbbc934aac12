/*
 * Tests the profile details screen against a fresh stub backend for each test, with real spinner
 * selection switched on for the whole test. openFromOwnProfile launches the main screen, taps a
 * link on the own profile and returns the started details activity once its name is shown; tests
 * then read the views, or edit through the spinners and dialogs and save with the toolbar's
 * primary action. choose and dialog idle the main looper so selections and fragment transactions
 * have run before the next step, and the saved result is checked in the backend's stored profile
 * row. Other tests open another user's details and return to that user's profile, try to save a
 * nickname already taken, and fetch missing cities from the backend.
 */
package si.mimedex.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.catalog.CatalogGender;
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.profile.details.ProfileDetailsActivity;
import si.mimedex.ui.profile.details.dialog.EducationDialog;
import si.mimedex.ui.profile.details.dialog.InterestDialog;
import si.mimedex.ui.profile.details.dialog.LocationDialog;
import si.mimedex.ui.profile.details.dialog.WorkplaceDialog;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.profile.ProfileHost.count;
import static si.mimedex.profile.ProfileHost.text;

/** The profile details screen, viewed and edited through its dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileDetailsTest {

    /**
     * Catalog ids as the backend store uses them; the stored values are compared in upper case
     * below.
     */
    private static final String FEMALE = "0D29E08B-51B5-47F2-A30C-E4FF9789D6A6";
    private static final String CROATIA = "423E66A4-EE7B-4EC2-B70C-84F9E16596A6";
    private static final String AUSTRIA = "A614FE90-910B-4538-AB30-5EF6E6370337";

    /**
     * Created per test in setUp and stopped in tearDown.
     */
    private BackendServer backend;
    /**
     * The logged-in user's id, used to read and edit that user's stored profile row.
     */
    private String ann;

    @Before
    public void setUp() throws Exception {
        // Spinners tell their listener of a new selection when they lay out, as on a device
        // (Robolectric by default calls it at once on every setSelection, even of the same entry,
        // and the screen's listener selects again).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is set before the backend and app start, so every spinner the test creates
        // reports selections only on layout.
        backend = AppHost.startBackend();
        ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later test classes in the same JVM get Robolectric's default spinner
        // behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        backend.stop();
    }

    /** Launches as Ann and taps a link of her profile's info widget; returns the details screen. */
    private ProfileDetailsActivity openFromOwnProfile(int link) {
        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View own = ProfileHost.shown(main).getView();
        AppHost.waitFor(() -> "Ann Novak".equals(text(own, R.id.tvName)));
        // The link is a view id on the own profile; the click starts the details activity, and
        // AppHost.follow returns it.
        own.findViewById(link).performClick();
        ProfileDetailsActivity details = (ProfileDetailsActivity) AppHost.follow(main);
        // A non-empty name shows the details have loaded; both the read-only and the edit layouts
        // fill tvName.
        AppHost.waitFor(() -> text(details.findViewById(android.R.id.content), R.id.tvName).length() > 0);
        return details;
    }

    private static MenuItem primaryAction(Activity activity) {
        // The same item saves on the own editable screen and reopens the profile on another user's
        // details.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.primaryAction);
    }

    private static View dialog(AppCompatActivity activity, String tag) {
        // Idles first so the dialog fragment shown by the preceding click is committed; otherwise
        // the lookup returns null and getView throws.
        AppHost.idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Selects the spinner entry whose name is given, as a tap in its drop-down does. */
    private static <T> void choose(View root, int spinnerId, Function<T, String> name, String wanted) {
        AdapterView<?> spinner = root.findViewById(spinnerId);
        // The entries load in the background, so it waits until the wanted one is in the adapter.
        AppHost.waitFor(() -> position(spinner, name, wanted) >= 0);
        spinner.setSelection(position(spinner, name, wanted));
        // With real spinner selection, the first idle pass lets layout report the new selection to
        // the listener, and the second runs whatever that listener posted in turn.
        AppHost.idle();
        AppHost.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> int position(AdapterView<?> spinner, Function<T, String> name, String wanted) {
        // A linear scan that returns the first matching position, so with duplicate names the
        // earliest entry wins.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The unchecked cast fails with ClassCastException inside name.apply if T is not the
            // adapter's item type.
            if (wanted.equals(name.apply((T) spinner.getAdapter().getItem(i)))) return i;
        }
        // -1 when nothing matches, which choose treats as not loaded yet.
        return -1;
    }

    @Test
    public void ownDetailsAreShownReadOnly() {
        JsonObject row = ProfileHost.profile(backend, ann);
        row.addProperty("GenderId", FEMALE);
        // Stored as epoch seconds of local midnight, and shown as day, month and year separated by
        // colons.
        row.addProperty("Birthday", LocalDate.of(1991, 3, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        row.addProperty("CountryId", ProfileHost.SLOVENIA);
        row.addProperty("CityId", ProfileHost.LJUBLJANA);
        row.addProperty("RelationshipStatusId", ProfileHost.SINGLE);
        row.add("UserEducation", ProfileHost.list("TypeId", ProfileHost.UNIVERSITY, "Name", "FRI", "Description", "Computer science"));
        row.add("UserWorkplace", ProfileHost.list("Description", "Mimedex"));
        // The screen shows the interest type's catalog name together with the description, which
        // the checks below look for.
        row.add("UserInterest", ProfileHost.list("InterestTypeId", "77DBE45D-E48C-4252-A1EC-74E3CC2D1887", "Description", "Hiking"));

        ProfileDetailsActivity details = openFromOwnProfile(R.id.tvMoreInfo);
        View v = details.findViewById(android.R.id.content);
        // The title tells the own details ("My profile") apart from another user's ("Profile").
        assertEquals("My profile", details.getSupportActionBar().getTitle().toString());
        assertEquals("Ann", text(v, R.id.tvName));
        assertEquals("Novak", text(v, R.id.tvSurname));
        assertEquals("annie", text(v, R.id.tvNickname));
        assertEquals("15:03:1991", text(v, R.id.tvBirthDate));
        assertEquals("Female", text(v, R.id.tvGender));
        assertEquals("Ljubljana, Slovenia", text(v, R.id.tvLocation));
        assertEquals("Single", text(v, R.id.tvRelation));
        // Read-only mode hides the editable input layouts and the add buttons.
        assertEquals(View.GONE, v.findViewById(R.id.ilName).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ibAddEducation).getVisibility());
        assertEquals(1, count(v, R.id.recyclerViewEducationInfo));
        assertEquals(1, count(v, R.id.recyclerViewWorkInfo));
        assertEquals(1, count(v, R.id.recyclerViewInterestInfo));
        // An idle pass before reading the screen text lets the list rows bind.
        AppHost.idle();
        String screen = AppHost.screen(details);
        // An education row joins its name and description with a comma and a space.
        assertTrue(screen, screen.contains("FRI, Computer science"));
        assertTrue(screen, screen.contains("Mimedex"));
        assertTrue(screen, screen.contains("Travel"));
        assertTrue(screen, screen.contains("Hiking"));
    }

    @Test
    public void anotherUsersDetailsLeadBackToTheirProfile() {
        String bob = backend.createUser("bob@example.com", "Secret123", "Bob", "Kranjc", "bobby");
        // The friendship gives the friend strip one entry to tap.
        ProfileHost.befriend(backend, ann, bob);
        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        View own = ProfileHost.shown(main).getView();
        // Waits for a laid-out child as well as an adapter item, since the click needs an actual
        // row view.
        AppHost.waitFor(() -> count(own, R.id.recyclerViewFriends) == 1
                && ((android.view.ViewGroup) own.findViewById(R.id.recyclerViewFriends)).getChildCount() == 1);
        ((android.view.ViewGroup) own.findViewById(R.id.recyclerViewFriends)).getChildAt(0).performClick();
        AppHost.waitFor(() -> ProfileHost.shown(main) instanceof AnotherProfileFragment);
        View other = ProfileHost.shown(main).getView();
        AppHost.waitFor(() -> "Bob Kranjc".equals(text(other, R.id.tvName)));
        other.findViewById(R.id.tvMoreInfo).performClick();
        ProfileDetailsActivity details = (ProfileDetailsActivity) AppHost.follow(main);
        View v = details.findViewById(android.R.id.content);
        AppHost.waitFor(() -> "Bob".equals(text(v, R.id.tvName)));
        assertEquals("Profile", details.getSupportActionBar().getTitle().toString());
        assertEquals("Kranjc", text(v, R.id.tvSurname));

        // Kept so the wait below can tell a freshly shown profile fragment apart from this one.
        Fragment before = ProfileHost.shown(main);
        // On another user's details the primary action starts MainActivity with that user's
        // profile instead of saving.
        details.onOptionsItemSelected(primaryAction(details));
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        // MainActivity is singleTask and runs already, so Android hands it the intent.
        new Instrumentation().callActivityOnNewIntent(main, reopen);
        // Waits for a new fragment instance that has its view and shows the other user's name, not
        // just any AnotherProfileFragment.
        AppHost.waitFor(() -> ProfileHost.shown(main) instanceof AnotherProfileFragment && ProfileHost.shown(main) != before
                && ProfileHost.shown(main).getView() != null
                && "Bob Kranjc".equals(text(ProfileHost.shown(main).getView(), R.id.tvName)));
    }

    @Test
    public void editEverythingThroughTheDialogsAndSave() {
        // The edit link opens the same screen in its editable form.
        ProfileDetailsActivity details = openFromOwnProfile(R.id.tvEditProfile);
        View v = details.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ilName).getVisibility());
        // As a user does, wait until the spinners show their first entries (and have said so).
        AppHost.waitFor(() -> ((AdapterView<?>) v.findViewById(R.id.spinnerGender)).getSelectedView() != null
                && ((AdapterView<?>) v.findViewById(R.id.spinnerRelation)).getSelectedView() != null);
        // Two idle passes let the spinners' first selection reports, and whatever their listeners
        // post, run before the test makes its own choices.
        AppHost.idle();
        AppHost.idle();

        ((TextView) v.findViewById(R.id.etName)).setText("Anna");
        ((TextView) v.findViewById(R.id.etSurname)).setText("Kos");
        ((TextView) v.findViewById(R.id.etNickname)).setText("annak");
        // Gender and relation are chosen by catalog name, and their ids are checked later in the
        // stored row.
        choose(v, R.id.spinnerGender, (CatalogGender g) -> g.getName(), "Female");
        choose(v, R.id.spinnerRelation, (CatalogRelationshipStatus s) -> s.getName(), "Married");

        // The click shows a date picker fragment tagged with the activity's class name.
        v.findViewById(R.id.tvBirthDateEditable).performClick();
        AppHost.idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("ProfileDetailsActivity")).getDialog();
        // DatePicker months are zero-based: month 2 is the third month, matching LocalDate's month
        // 3 in the stored and shown checks below.
        picker.updateDate(1991, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();

        v.findViewById(R.id.tvLocationEditable).performClick();
        // The country is chosen before the city, because the city spinner lists only the chosen
        // country's cities.
        View location = dialog(details, LocationDialog.TAG);
        choose(location, R.id.spinnerCountry, (CatalogCountry c) -> c.getName(), "Croatia");
        choose(location, R.id.spinnerCity, (CatalogCity c) -> c.getName(), "Split");
        location.findViewById(R.id.btnAccept).performClick();
        AppHost.idle();

        v.findViewById(R.id.ibAddEducation).performClick();
        View education = dialog(details, EducationDialog.TAG);
        // The education and interest dialogs both use R.id.spinner; each lookup is scoped to its
        // own dialog's view.
        choose(education, R.id.spinner, (CatalogEducationType t) -> t.getName(), "University");
        ((TextView) education.findViewById(R.id.etName)).setText("FRI");
        ((TextView) education.findViewById(R.id.etDescription)).setText("Computer science");
        education.findViewById(R.id.btnAccept).performClick();
        AppHost.idle();

        v.findViewById(R.id.ibAddWorkplace).performClick();
        View workplace = dialog(details, WorkplaceDialog.TAG);
        ((TextView) workplace.findViewById(R.id.etName)).setText("Mimedex");
        workplace.findViewById(R.id.btnAccept).performClick();
        AppHost.idle();

        v.findViewById(R.id.ibAddInterest).performClick();
        View interest = dialog(details, InterestDialog.TAG);
        choose(interest, R.id.spinner, (CatalogInterestType t) -> t.getName(), "Travel");
        ((TextView) interest.findViewById(R.id.etDescription)).setText("Hiking");
        interest.findViewById(R.id.btnAccept).performClick();
        AppHost.idle();
        // Each dialog accepted adds one row to its list before anything is saved.
        assertEquals(1, count(v, R.id.recyclerViewEducationInfo));
        assertEquals(1, count(v, R.id.recyclerViewWorkInfo));
        assertEquals(1, count(v, R.id.recyclerViewInterestInfo));

        details.onOptionsItemSelected(primaryAction(details));
        // Waits for the toast and then for the reloaded location, since the screen redraws only
        // after reloading the profile.
        AppHost.waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitFor(() -> "Split, Croatia".equals(text(v, R.id.tvLocation)));

        JsonObject row = ProfileHost.profile(backend, ann);
        assertEquals("Anna", row.get("Name").getAsString());
        assertEquals("Kos", row.get("Surname").getAsString());
        assertEquals("annak", row.get("Nickname").getAsString());
        // Ids are upper-cased so the check does not depend on the case the backend stores them in.
        assertEquals(FEMALE, row.get("GenderId").getAsString().toUpperCase());
        // The birthday saved from the picker must equal local midnight of the chosen day, in epoch
        // seconds.
        assertEquals(LocalDate.of(1991, 3, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), row.get("Birthday").getAsLong());
        assertEquals(CROATIA, row.get("CountryId").getAsString().toUpperCase());
        // The saved lists each hold exactly the one entry added, so index 0 is read.
        JsonObject education1 = row.getAsJsonArray("UserEducation").get(0).getAsJsonObject();
        assertEquals(ProfileHost.UNIVERSITY, education1.get("TypeId").getAsString().toUpperCase());
        assertEquals("FRI", education1.get("Name").getAsString());
        assertEquals("Computer science", education1.get("Description").getAsString());
        assertEquals("Mimedex", row.getAsJsonArray("UserWorkplace").get(0).getAsJsonObject().get("Description").getAsString());
        assertEquals("Hiking", row.getAsJsonArray("UserInterest").get(0).getAsJsonObject().get("Description").getAsString());

        // Shown again from the reloaded profile, read-only.
        assertEquals(View.GONE, v.findViewById(R.id.ilName).getVisibility());
        assertEquals("Anna", text(v, R.id.tvName));
        assertEquals("Kos", text(v, R.id.tvSurname));
        assertEquals("annak", text(v, R.id.tvNickname));
        assertEquals("15:03:1991", text(v, R.id.tvBirthDate));
        assertEquals("Female", text(v, R.id.tvGender));
        assertEquals("Married", text(v, R.id.tvRelation));
    }

    @Test
    public void nicknameTakenByAnotherUserIsNotSaved() {
        // The second user holds the nickname that the logged-in user then tries to take.
        backend.createUser("bob@example.com", "Secret123", "Bob", "Kranjc", "bobby");
        ProfileDetailsActivity details = openFromOwnProfile(R.id.tvEditProfile);
        View v = details.findViewById(android.R.id.content);
        ((TextView) v.findViewById(R.id.etNickname)).setText("bobby");

        // Saving with the taken nickname must fail and leave the stored row unchanged.
        details.onOptionsItemSelected(primaryAction(details));
        AppHost.waitFor(() -> "Could not update the profile".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("annie", ProfileHost.profile(backend, ann).get("Nickname").getAsString());
    }

    @Test
    public void citiesMissingLocallyAreFetchedAndACountryWithoutCitiesCannotBeAccepted() throws Exception {
        ProfileDetailsActivity details = openFromOwnProfile(R.id.tvEditProfile);
        AppDatabase db = AppDatabase.getAppDatabase();
        // Removes both countries' locally stored cities, so the dialog has to ask the backend for
        // them.
        for (String country : new String[]{CROATIA, AUSTRIA}) {
            for (CatalogCity city : db.catalogCityDao().getAllByCountryId(country)) db.catalogCityDao().delete(city);
        }
        // Austria's cities are also removed on the backend, while Croatia's stay there to be
        // fetched.
        backend.store().deleteWhere(Store.CITIES, c -> AUSTRIA.equalsIgnoreCase(c.get("CountryId").getAsString()));
        details.findViewById(R.id.tvLocationEditable).performClick();
        View location = dialog(details, LocationDialog.TAG);
        AdapterView<?> cities = location.findViewById(R.id.spinnerCity);

        // A country without cities, here or on the backend: nothing to accept.
        choose(location, R.id.spinnerCountry, (CatalogCountry c) -> c.getName(), "Austria");
        // Upper-casing the log line makes the id match regardless of case; this proves the fetch
        // was made before the empty list is checked.
        AppHost.waitFor(() -> backend.requestLog().stream().anyMatch(l -> l.contains("GetCitiesByCountry") && l.toUpperCase().contains(AUSTRIA)));
        // Gives the empty answer time to arrive and reach the spinner.
        settle();
        assertEquals(0, cities.getAdapter().getCount());
        location.findViewById(R.id.btnAccept).performClick();
        AppHost.idle();
        // Accepting with no city is refused with a toast, and the dialog stays open.
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag(LocationDialog.TAG));

        // A country whose cities are not stored here: they come from the backend and are kept.
        choose(location, R.id.spinnerCountry, (CatalogCountry c) -> c.getName(), "Croatia");
        // Three cities stored locally show that the fetched list was saved, not just displayed.
        AppHost.waitFor(() -> db.catalogCityDao().getAllByCountryId(CROATIA).size() == 3);
        settle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) shown.add(((CatalogCity) cities.getAdapter().getItem(i)).getName());
        // Sorted because only the set of names is checked, not their order.
        Collections.sort(shown);
        assertEquals(Arrays.asList("Rijeka", "Split", "Zagreb"), shown);
        choose(location, R.id.spinnerCity, (CatalogCity c) -> c.getName(), "Split");
        location.findViewById(R.id.btnAccept).performClick();
        // Accepts the dialog and then saves, so the new location reaches the backend.
        details.onOptionsItemSelected(primaryAction(details));
        AppHost.waitFor(() -> "Split, Croatia".equals(text(details.findViewById(android.R.id.content), R.id.tvLocation)));
        assertEquals(CROATIA, ProfileHost.profile(backend, ann).get("CountryId").getAsString().toUpperCase());
    }

    /** Lets a second of background work (database, network) finish and post its results. */
    private static void settle() throws InterruptedException {
        // Worked: 40 rounds of a 25 ms sleep add up to 1000 ms, plus idle time; the sleeps give
        // background threads real time, and each idle runs what they have posted to the main
        // looper.
        for (int i = 0; i < 40; i++) {
            AppHost.idle();
            Thread.sleep(25);
        }
    }
}
