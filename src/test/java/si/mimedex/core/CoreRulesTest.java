/*
 * Checks the core rules under Robolectric against a backend started fresh in setUp and shut down
 * in tearDown. Repository tests attach a forever observer through observe, record every Resource
 * emitted, and poll the newest one with AppHost.waitFor. The backend's request log then shows
 * whether a network call happened. Other tests check CredentialValidator bounds, the two Room
 * converters' handling of null, empty and round-tripped values, and the catalog row counts before
 * and after a second Application.onCreate.
 */
package si.mimedex.core;

import android.arch.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.Application;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.network.RestApiManager;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.converter.MessageContentViewConverter;
import si.mimedex.persistence.room.converter.UserWorkplaceConverter;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.ProfileRepository;
import si.mimedex.repository.util.Resource;
import si.mimedex.repository.util.Status;
import si.mimedex.util.CredentialValidator;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the core classes hold (database-first loading, input checks, Room converters, catalogs). */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Country id that the catalog test filters cities by; every city returned for it must carry
     * this id back.
     */
    private static final String SLOVENIA = "D2DF9C0B-5FB9-4865-B868-3506E9369A9C";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own backend, so log checks such as the absence of GetCountry cover
        // only that test's calls.
        backend = AppHost.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the backend this test started so it does not outlive the test.
        AppHost.shutDown(backend);
    }

    @Test
    public void networkBoundResourceServesStoredCatalogWithoutFetching() {
        // observe registers before any emission can be missed, so the first recorded value is the
        // initial LOADING.
        List<Resource<List<CatalogCountry>>> seen = observe(
                new CatalogRepository(AppDatabase.getAppDatabase(), RestApiManager.getInstance().getCatalogApi()).getCatalogCountry());

        AppHost.waitFor(() -> last(seen).status == Status.SUCCESS);
        assertEquals(Status.LOADING, seen.get(0).status);
        // The 4 countries are the rows seeded at start, and no GetCountry request in the log shows
        // the stored rows were served without fetching.
        assertEquals(4, last(seen).data.size());
        assertFalse(backend.requestLog().stream().anyMatch(l -> l.contains("GetCountry")));
    }

    @Test
    public void networkBoundResourceSavesFetchedDataAndReportsAFailedFetchWithTheCachedData() {
        String id = backend.createUser("ana@example.com", "secret1", "Ana", "Novak", "ana");
        // A valid token for the new user, so the first fetch succeeds.
        AppHost.signIn(id, backend.issueToken(id));
        ProfileRepository repository = new ProfileRepository(AppDatabase.getAppDatabase());

        List<Resource<UserProfile>> fetched = observe(repository.getOwnUserProfile(id));
        AppHost.waitFor(() -> last(fetched).status == Status.SUCCESS);
        assertEquals("Ana", last(fetched).data.getName());
        // The fetched profile was written to Room, not only emitted.
        assertEquals("Ana", AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(id).getName());
        // Every emission before the final SUCCESS is LOADING without data, since nothing was
        // stored for this user yet.
        assertTrue(fetched.stream().limit(fetched.size() - 1).allMatch(r -> r.status == Status.LOADING && r.data == null));

        // The server refuses the next fetch: the stored profile comes with the error.
        AppHost.signIn(id, "expired");
        // The token is now rejected, so this fetch fails after the stored profile exists.
        List<Resource<UserProfile>> failed = observe(repository.getOwnUserProfile(id));
        AppHost.waitFor(() -> last(failed).status == Status.ERROR);
        // An ERROR still carries the stored profile, together with a non-null error.
        assertEquals("Ana", last(failed).data.getName());
        assertNotNull(last(failed).error);
        // The newest logged request is the refused fetch, recorded with status 401.
        assertTrue(backend.requestLog().get(backend.requestLog().size() - 1).endsWith("-> 401"));
    }

    @Test
    public void credentialValidatorRules() {
        // Padding around an address is accepted, a domain without a dot is not, and null yields
        // false rather than throwing.
        assertTrue(CredentialValidator.isEmailValid(" ana@example.com "));
        assertFalse(CredentialValidator.isEmailValid("ana@example"));
        assertFalse(CredentialValidator.isEmailValid(null));

        // Password length bounds are inclusive: 5 fails, 6 and 50 pass, 51 fails.
        assertFalse(CredentialValidator.isPasswordValid("12345"));
        assertTrue(CredentialValidator.isPasswordValid("123456"));
        assertTrue(CredentialValidator.isPasswordValid(repeat('x', 50)));
        assertFalse(CredentialValidator.isPasswordValid(repeat('x', 51)));
        // A space makes a password invalid even at an allowed length of 8.
        assertFalse(CredentialValidator.isPasswordValid("abc def1"));
        assertFalse(CredentialValidator.isPasswordValid(null));

        assertTrue(CredentialValidator.isComfirmPasswordValid("secret1", "secret1"));
        assertFalse(CredentialValidator.isComfirmPasswordValid("secret1", "secret2"));
        // A matching pair still fails when the password itself is too short, so confirmation also
        // applies the password rules.
        assertFalse(CredentialValidator.isComfirmPasswordValid("abc", "abc"));

        // Blank names fail, padding around one letter passes, and surnames allow at most 50
        // characters.
        assertFalse(CredentialValidator.isNameValid("   "));
        assertTrue(CredentialValidator.isNameValid(" A "));
        assertTrue(CredentialValidator.isSurnameValid(repeat('a', 50)));
        assertFalse(CredentialValidator.isSurnameValid(repeat('a', 51)));

        // Letters, digits, dot and underscore pass; 2 characters, a hyphen or a non-ASCII letter
        // fail.
        assertTrue(CredentialValidator.isNikcnameValid("a.b_9"));
        assertFalse(CredentialValidator.isNikcnameValid("ab"));
        assertFalse(CredentialValidator.isNikcnameValid("ana-b"));
        assertFalse(CredentialValidator.isNikcnameValid("žan"));

        // A padded three-letter code fails, while 4 to 16 characters pass and 17 fail.
        assertFalse(CredentialValidator.isReferralCodeValid(" abc "));
        assertTrue(CredentialValidator.isReferralCodeValid("abcd"));
        assertTrue(CredentialValidator.isReferralCodeValid(repeat('A', 16)));
        assertFalse(CredentialValidator.isReferralCodeValid(repeat('A', 17)));
    }

    @Test
    public void roomConvertersStoreNullAsEmptyAndKeepElementTypes() {
        UserWorkplaceConverter lists = new UserWorkplaceConverter();
        // A null list is written as "", and both "" and null read back as an empty list rather
        // than null.
        assertEquals("", lists.convertListToString(null));
        assertEquals(Collections.emptyList(), UserWorkplaceConverter.convertStringToList(""));
        assertEquals(Collections.emptyList(), UserWorkplaceConverter.convertStringToList(null));
        // The round trip returns typed UserWorkplace elements, so their getters work on the
        // decoded list.
        List<UserWorkplace> back = UserWorkplaceConverter.convertStringToList(
                lists.convertListToString(Arrays.asList(new UserWorkplace("w1", "Baker", "p1"))));
        assertEquals("Baker", back.get(0).getDescription());
        assertEquals("p1", back.get(0).getUserProfileId());

        MessageContentViewConverter content = new MessageContentViewConverter();
        // Unlike the list converter, this one maps null to null and "" back to null.
        assertNull(content.convertObjectString(null));
        assertNull(content.convertStringObject(""));
        MessageContentView message = new MessageContentView("u1", "d1", "t1");
        message.setText("hello");
        assertEquals("hello", content.convertStringObject(content.convertObjectString(message)).getText());
    }

    @Test
    public void catalogsAreLoadedFromTheAssetsAtEveryStartWithoutDuplicates() {
        AppDatabase db = AppDatabase.getAppDatabase();
        // Row counts seeded from the assets at start: 4 countries, 13 cities, 3 genders, 6
        // complaint types.
        assertEquals(4, db.catalogCountryDao().getAll().size());
        assertEquals(13, db.catalogCityDao().getAll().size());
        assertEquals(3, db.catalogGenderDao().getAll().size());
        assertEquals(6, db.catalogComplaintTypeDao().getAll().size());
        List<CatalogCity> slovenian = db.catalogCityDao().getAllByCountryId(SLOVENIA);
        assertFalse(slovenian.isEmpty());
        List<String> names = new ArrayList<>();
        for (CatalogCity city : slovenian) {
            assertEquals(SLOVENIA, city.getCountryId());
            names.add(city.getName());
        }
        assertTrue(names.contains("Ljubljana"));

        // The next start inserts the same rows again.
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(4, AppDatabase.getAppDatabase().catalogCountryDao().getAll().size());
        assertEquals(13, AppDatabase.getAppDatabase().catalogCityDao().getAll().size());
        assertEquals(6, AppDatabase.getAppDatabase().catalogComplaintTypeDao().getAll().size());
    }

    // ------------------------------------------------------------------ helpers

    private static <T> List<Resource<T>> observe(LiveData<Resource<T>> live) {
        List<Resource<T>> seen = new ArrayList<>();
        // Each emitted value is appended, so the list keeps the full status sequence in order.
        live.observeForever(seen::add);
        return seen;
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list, so callers need at least one
        // emission.
        return list.get(list.size() - 1);
    }

    private static String repeat(char c, int n) {
        // Builds a string of n copies of c for length-bound checks.
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
