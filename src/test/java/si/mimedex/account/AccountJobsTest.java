/*
 * Drives the account screens end to end under Robolectric. Each test starts the backend and binds
 * the app's services, launches the launcher activity through AppHost, and acts on real views as a
 * user would. It then checks what is shown, what the app saved in its prefs and database, and what
 * the backend recorded in its store and request log. AppHost.idle and waitFor advance the paused
 * main looper, so every click whose result is posted or fetched needs one of them before the
 * checks. Activities the app asks for are only created when follow runs, so the tests call it
 * after each step that navigates.
 */
package si.mimedex.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.SingInActivity;
import si.mimedex.ui.additional.AdditionalFragment;
import si.mimedex.ui.additional.DialogExitFromApp;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.profile.main.OwnerProfileFragment;
import si.mimedex.ui.registration.FillCommonInfoFragment;
import si.mimedex.ui.registration.FillNameFragment;
import si.mimedex.ui.registration.FillPasswordFragment;
import si.mimedex.ui.registration.FillReferralCodeFragment;
import si.mimedex.ui.registration.RegistrationActivity;
import si.mimedex.ui.registration.RegistrationProgressActivity;
import si.mimedex.ui.registration.TermsDialogFragment;
import si.mimedex.util.AppPrefs;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign in, register and log out, from the launcher on, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The gender id that the registration test expects in the stored profile after the female
     * radio button is chosen.
     */
    private static final String FEMALE = "0D29E08B-51B5-47F2-A30C-E4FF9789D6A6";

    /**
     * A new server is started before each test and stopped after it. Each test adds the users it
     * needs with createUser.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        // Services are provided before any launch, because activities that bind them would
        // otherwise be connected to a null binder.
        AppHost.provideServices();
    }

    @After
    public void tearDown() throws Exception {
        // This also drops the app's static singletons, so the database, prefs and REST clients of
        // one test do not carry over into the next Application.
        AppHost.shutDown(backend);
    }

    @Test
    public void startRoutesToSignInOrToMainWithFiveTabsAndOwnProfileFirst() {
        // With no saved user, launch ends on the sign-in screen.
        assertTrue(AppHost.launch() instanceof SingInActivity);
        // The start screen routes and leaves, so back from sign-in does not bring sign-in again.
        Activity splash = AppHost.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // start is used instead of launch because launch returns only the activity it ends on.
        // Here the splash itself must be checked, and then follow shows where it routed.
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.follow(splash) instanceof SingInActivity);

        // An id without a token counts as signed out.
        String id = backend.createUser("ana@example.com", "secret1", "Ana", "Novak", "ana");
        prefs().saveDeviceUserId(id);
        assertTrue(AppHost.launch() instanceof SingInActivity);

        // signIn writes both the id and a token issued by the backend, which is what a launch
        // needs to open the main screen.
        AppHost.signIn(id, backend.issueToken(id));
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // There are five bottom tabs, and the first one is selected on start.
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(shown((FragmentActivity) main) instanceof OwnerProfileFragment);
        // The profile name arrives from the backend in the background, so the screen text is
        // polled until it appears.
        AppHost.waitFor(() -> AppHost.screen(main).contains("Ana Novak"));
    }

    @Test
    public void signInWithEmailAndPasswordOpensMainWithOwnProfile() {
        String id = backend.createUser("ana@example.com", "secret1", "Ana", "Novak", "ana");
        SingInActivity signIn = (SingInActivity) AppHost.launch();

        // Both fields are checked as they are typed.
        signIn.etEmail.setText("ana@example");
        // setText alone triggers the check, so the field error is visible without pressing the
        // button.
        assertEquals(signIn.getString(R.string.input_email_wrong_format), error(signIn, R.id.ilEmail));
        signIn.etEmail.setText("ana@example.com");
        // A valid value clears the error, which getError then reports as null.
        assertNull(error(signIn, R.id.ilEmail));
        // The same characters as the real password, but with a space, are refused.
        signIn.etPass.setText("sec ret1");
        assertEquals(signIn.getString(R.string.input_password_wrong_format), error(signIn, R.id.ilPass));
        signIn.etPass.setText("secret1");
        assertNull(error(signIn, R.id.ilPass));

        signIn.btnLogin.performClick();
        // Sign-in is asynchronous. The activity finishing marks that the response was handled and
        // the next screen was asked for.
        AppHost.waitFor(signIn::isFinishing);
        Activity main = AppHost.follow(signIn);

        assertTrue(main instanceof MainActivity);
        // The success toast is checked against the app's own string resource.
        assertTrue(ShadowToast.showedToast(signIn.getString(R.string.app_result_login_success)));
        AppHost.waitFor(() -> AppHost.screen(main).contains("Ana Novak"));
        assertEquals(id, prefs().getDeviceUserId());
        // The token saved in prefs must exist in the backend's TOKENS table, belong to this user,
        // and have Saved set to true.
        JsonObject token = backend.store().row(Store.TOKENS, prefs().getToken());
        assertEquals(id, token.get("UserId").getAsString());
        assertTrue(token.get("Saved").getAsBoolean());
    }

    @Test
    public void signInRefusesWrongPasswordAndSendsNothingForMalformedEmail() {
        backend.createUser("ana@example.com", "secret1", "Ana", "Novak", "ana");
        SingInActivity signIn = (SingInActivity) AppHost.launch();

        signIn.etEmail.setText("ana@example.com");
        signIn.etPass.setText("wrong12");
        signIn.btnLogin.performClick();
        // The 400 from the token endpoint is shown as a toast that puts an "Error" line before the
        // message.
        AppHost.waitFor(() -> ShadowToast.showedToast("Error\n" + signIn.getString(R.string.common_error_authenticate_failed)));
        // Waiting until the button is enabled again lets the failure handling finish before the
        // checks below.
        AppHost.waitFor(signIn.btnLogin::isEnabled);
        assertFalse(signIn.isFinishing());
        // Nothing is saved for the user on failure.
        assertNull(prefs().getDeviceUserId());
        assertTrue(backend.requestLog().contains("POST /AuthWebApi/Token -> 400"));
        // An always-true filter counts every token row, so this proves that none was issued.
        assertEquals(0, backend.store().count(Store.TOKENS, t -> true));

        // The request and toast counts are taken here so that the checks below prove the malformed
        // attempt sent nothing and showed nothing.
        int calls = backend.requestLog().size();
        int toasts = ShadowToast.shownToastCount();
        signIn.etEmail.setText("ana.example.com");
        signIn.etPass.setText("secret1");
        signIn.btnLogin.performClick();
        // The form error appears within a single idle, and the log length must not change.
        AppHost.idle();
        assertEquals(signIn.getString(R.string.input_email_wrong_format), error(signIn, R.id.ilEmail));
        assertEquals(calls, backend.requestLog().size());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void registerInFourStepsThenSignInWithTheNewAccount() {
        String referrer = backend.createUser("rea@example.com", "secret1", "Rea", "Ferr", "rea");
        // The referrer's code is read from the backend, so step 4 uses a code the server knows.
        String code = backend.store().profileOf(referrer).get("ReferralCode").getAsString();
        Activity signIn = AppHost.launch();
        signIn.findViewById(R.id.btnRegister).performClick();
        // follow returns the registration activity that the Register button asked for.
        RegistrationActivity registration = (RegistrationActivity) AppHost.follow(signIn);

        // 1: name, surname and a free nickname; the terms open from this page and close again.
        View name = page(registration, FillNameFragment.class);
        // page returns the step fragment's root view, so findViewById searches only that step.
        type(name, R.id.etName, "Bojan");
        type(name, R.id.etSurname, "Kos");
        type(name, R.id.etNick, "bojan_k");
        name.findViewById(R.id.tvTerms).performClick();
        AppHost.idle();
        Fragment nameFragment = fragment(registration, FillNameFragment.class);
        // The terms dialog lives in the name fragment's child fragment manager, not the
        // activity's, so it is looked up there.
        DialogFragment terms = (DialogFragment) nameFragment.getChildFragmentManager().findFragmentByTag(TermsDialogFragment.TAG);
        assertTrue(terms.getDialog().isShowing());
        terms.getView().findViewById(R.id.btnClose).performClick();
        AppHost.idle();
        // After Close, the dialog fragment is removed, so its tag no longer finds it.
        assertNull(nameFragment.getChildFragmentManager().findFragmentByTag(TermsDialogFragment.TAG));
        name.findViewById(R.id.btnNext).performClick();
        // Next checks the nickname with the server first, so the pager moves only once the reply
        // is handled. That is why this step polls instead of idling once.
        AppHost.waitFor(() -> registration.mViewPager.getCurrentItem() == 1);

        // 2: country and city from the catalogs, gender, birthday from the date picker.
        View info = page(registration, FillCommonInfoFragment.class);
        // The country is picked before the city because the city spinner offers only the chosen
        // country's cities, as the next test checks.
        select(info.findViewById(R.id.spinnerCountry), "Slovenia");
        select(info.findViewById(R.id.spinnerCity), "Maribor");
        info.findViewById(R.id.rbFemale).performClick();
        // The idle lets the picker dialog fragment be added before pickDate looks it up by tag.
        info.findViewById(R.id.ivPickerCaller).performClick();
        AppHost.idle();
        // The month is zero-based, so 4 means May. The label shows day:month:year with a one-based
        // month, which gives 17:05:1995.
        pickDate(registration, 1995, 4, 17);
        assertEquals("17:05:1995", ((TextView) info.findViewById(R.id.tvBirthdayDate)).getText().toString());
        info.findViewById(R.id.btnNext).performClick();
        AppHost.idle();
        // Unlike the first step, a single idle is enough here for the pager to reach the third
        // page.
        assertEquals(2, registration.mViewPager.getCurrentItem());

        // 3: e-mail and password.
        View password = page(registration, FillPasswordFragment.class);
        type(password, R.id.etEmail, "bojan@example.com");
        type(password, R.id.etPass, "secret2");
        type(password, R.id.etConfirmPass, "secret2");
        password.findViewById(R.id.btnNext).performClick();
        AppHost.idle();
        assertEquals(3, registration.mViewPager.getCurrentItem());

        // 4: a referral code that the server knows.
        View referral = page(registration, FillReferralCodeFragment.class);
        type(referral, R.id.etCode, code);
        referral.findViewById(R.id.btnAccept).performClick();
        // Accept checks the code with the server before starting the progress screen, so the test
        // waits for a pending start. peek leaves that start for follow to take.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RegistrationProgressActivity progress = (RegistrationProgressActivity) AppHost.follow(registration);

        TextView status = progress.findViewById(R.id.tvCreatingStatus);
        // Account creation runs in the background. The status text changing to the created message
        // marks its end.
        AppHost.waitFor(() -> status.getText().toString().equals(progress.getString(R.string.label_account_created_content)));
        assertEquals("bojan@example.com", ((TextView) progress.findViewById(R.id.tvEmail)).getText().toString());
        // Using the code raises the referrer's rating to 10 on the server, which happens after the
        // account exists, so it is polled as well.
        AppHost.waitFor(() -> backend.store().profileOf(referrer).get("Rating").getAsLong() == 10);
        JsonObject account = backend.store().accountByEmail("bojan@example.com");
        String id = account.get("Id").getAsString();
        JsonObject profile = backend.store().profileOf(id);
        assertEquals("bojan_k", profile.get("Nickname").getAsString());
        // The profile must carry the catalog ids of the country and city chosen in step 2.
        assertEquals("D2DF9C0B-5FB9-4865-B868-3506E9369A9C", profile.get("CountryId").getAsString());
        assertEquals("8923D9E6-3312-461B-9594-FC616C9415A8", profile.get("CityId").getAsString());
        assertEquals(FEMALE, profile.get("GenderId").getAsString());
        // The birthday is stored in seconds: the local-midnight millisecond value of 17 May 1995
        // divided by 1000.
        assertEquals(new GregorianCalendar(1995, 4, 17).getTimeInMillis() / 1000, profile.get("Birthday").getAsLong());
        // Registration leaves the device signed in as the new account, without going through the
        // sign-in screen.
        assertEquals(id, prefs().getDeviceUserId());

        progress.findViewById(R.id.btnOpenApp).performClick();
        Activity main = AppHost.follow(progress);
        assertTrue(main instanceof MainActivity);
        AppHost.waitFor(() -> AppHost.screen(main).contains("Bojan Kos"));

        // The new account signs in with its e-mail and password.
        SingInActivity again = (SingInActivity) AppHost.start(new Intent(main, SingInActivity.class));
        // A fresh sign-in screen is started directly, to show that the stored e-mail and password
        // work on their own.
        again.etEmail.setText("bojan@example.com");
        again.etPass.setText("secret2");
        again.btnLogin.performClick();
        AppHost.waitFor(again::isFinishing);
        assertTrue(AppHost.follow(again) instanceof MainActivity);
        assertEquals(id, prefs().getDeviceUserId());
    }

    @Test
    public void registrationStepsRefuseBadInputAndSkipGivesNoReferral() {
        backend.createUser("ana@example.com", "secret1", "Ana", "Novak", "ana");
        Activity signIn = AppHost.launch();
        signIn.findViewById(R.id.btnRegister).performClick();
        RegistrationActivity registration = (RegistrationActivity) AppHost.follow(signIn);

        // A malformed nickname is refused as typed, a taken one by the server.
        View name = page(registration, FillNameFragment.class);
        type(name, R.id.etName, "Bojan");
        type(name, R.id.etSurname, "Kos");
        // Two characters are refused as typed, before Next is pressed.
        type(name, R.id.etNick, "bo");
        assertEquals(registration.getString(R.string.input_nickname_wrong_format), error(name, R.id.ilNick));
        // The taken nickname is "ana", so for "ANA" to be refused the server's check must ignore
        // case.
        type(name, R.id.etNick, "ANA");
        name.findViewById(R.id.btnNext).performClick();
        AppHost.waitFor(() -> registration.getString(R.string.input_nickname_exist).equals(error(name, R.id.ilNick)));
        assertEquals(0, registration.mViewPager.getCurrentItem());
        // A well-formed nickname longer than the counter's 30 characters is refused before the server is asked.
        type(name, R.id.etNick, "bojan_kos_from_ljubljana_in_2000");
        name.findViewById(R.id.btnNext).performClick();
        // There is no wait here: the length error is set during the click itself.
        assertEquals(registration.getString(R.string.input_nickname_wrong_length), error(name, R.id.ilNick));
        type(name, R.id.etNick, "bojan");
        name.findViewById(R.id.btnNext).performClick();
        AppHost.waitFor(() -> registration.mViewPager.getCurrentItem() == 1);
        // No logged request line contains the long nickname, which shows it was never sent.
        assertFalse(backend.requestLog().stream().anyMatch(l -> l.contains("bojan_kos")));

        // Birthday, then country, then city are required, one message at a time.
        View info = page(registration, FillCommonInfoFragment.class);
        info.findViewById(R.id.btnNext).performClick();
        // getTextOfLatestToast reads only the newest toast, so each check sees the message of that
        // press alone.
        assertEquals(registration.getString(R.string.input_user_birthday_wrong), ShadowToast.getTextOfLatestToast());
        // The date label opens the same picker as the calendar icon used in the first registration
        // test.
        info.findViewById(R.id.tvBirthdayDate).performClick();
        AppHost.idle();
        // Month 0 is January, so this picks 1 January 2000.
        pickDate(registration, 2000, 0, 1);
        info.findViewById(R.id.btnNext).performClick();
        assertEquals(registration.getString(R.string.input_user_country_wrong), ShadowToast.getTextOfLatestToast());
        select(info.findViewById(R.id.spinnerCountry), "Croatia");
        Spinner city = info.findViewById(R.id.spinnerCity);
        // The loop starts at 1 because position 0 is the no-choice entry, the one the city falls
        // back to after a country change below.
        for (int i = 1; i < city.getCount(); i++) {
            // Every offered city must belong to the chosen country, compared through its catalog
            // id.
            assertEquals("423E66A4-EE7B-4EC2-B70C-84F9E16596A6", ((CatalogCity) city.getItemAtPosition(i)).getCountryId());
        }
        info.findViewById(R.id.btnNext).performClick();
        assertEquals(registration.getString(R.string.input_user_city_wrong), ShadowToast.getTextOfLatestToast());
        // Any city of the first country will do, since the country change below drops it.
        city.setSelection(1);
        AppHost.idle();
        // Another country drops the city chosen for the first one.
        select(info.findViewById(R.id.spinnerCountry), "Slovenia");
        info.findViewById(R.id.btnNext).performClick();
        // Next stays on this page, and the city is back at the no-choice position.
        assertEquals(0, city.getSelectedItemPosition());
        assertEquals(1, registration.mViewPager.getCurrentItem());
        select(city, "Maribor");
        // No gender chosen: "other" is checked and sent.
        info.findViewById(R.id.btnNext).performClick();
        AppHost.idle();
        assertTrue(((android.widget.RadioButton) info.findViewById(R.id.rbOther)).isChecked());
        assertEquals(2, registration.mViewPager.getCurrentItem());

        // The confirmation must repeat the password.
        View password = page(registration, FillPasswordFragment.class);
        type(password, R.id.etEmail, "bojan@example.com");
        type(password, R.id.etPass, "secret2");
        type(password, R.id.etConfirmPass, "secret3");
        password.findViewById(R.id.btnNext).performClick();
        // The mismatch error is shown on the confirmation field.
        assertEquals(registration.getString(R.string.input_confirm_password_wrong_format), error(password, R.id.ilConfirmPass));
        assertEquals(2, registration.mViewPager.getCurrentItem());
        type(password, R.id.etConfirmPass, "secret2");
        password.findViewById(R.id.btnNext).performClick();
        AppHost.idle();

        // A too short code is refused here, an unknown one by the server; Skip goes on without one.
        View referral = page(registration, FillReferralCodeFragment.class);
        // A two-character code is refused locally for its length.
        type(referral, R.id.etCode, "AB");
        referral.findViewById(R.id.btnAccept).performClick();
        assertEquals(registration.getString(R.string.input_referral_code_wrong_length), error(referral, R.id.ilCode));
        type(referral, R.id.etCode, "NOSUCHCODE");
        referral.findViewById(R.id.btnAccept).performClick();
        // The unknown code is refused only after the server answers, so the error is polled.
        AppHost.waitFor(() -> registration.getString(R.string.error_wrong_referral_code).equals(error(referral, R.id.ilCode)));
        // No activity start is pending, so a refused code keeps the user on the referral step.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        referral.findViewById(R.id.btnSkip).performClick();
        // Skip asks for the progress screen directly, so follow takes it without waiting.
        RegistrationProgressActivity progress = (RegistrationProgressActivity) AppHost.follow(registration);

        TextView status = progress.findViewById(R.id.tvCreatingStatus);
        AppHost.waitFor(() -> status.getText().toString().equals(progress.getString(R.string.label_account_created_content)));
        String id = backend.store().accountByEmail("bojan@example.com").get("Id").getAsString();
        JsonObject profile = backend.store().profileOf(id);
        // The gender sent for the other button is stored, not FEMALE.
        assertEquals("DFD7C880-04AC-4442-B069-8F45FBCA6742", profile.get("GenderId").getAsString());
        // No request to the referral rating endpoint was made when the step was skipped.
        assertFalse(backend.requestLog().stream().anyMatch(l -> l.contains("AddRaitingByRefferallCode")));
    }

    @Test
    public void logOutFromMoreTabClearsTheUserAndReturnsToSignIn() {
        String id = backend.createUser("ana@example.com", "secret1", "Ana", "Novak", "ana");
        AppHost.signIn(id, backend.issueToken(id));
        MainActivity main = (MainActivity) AppHost.launch();
        // The test waits until the profile row is in the database, so the later check that log-out
        // removes it means something.
        AppHost.waitFor(() -> AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(id) != null);

        // Index 4 is the fifth and last tab.
        tapTab(main, 4);
        // shown returns the fragment held in the container, here the one for that tab.
        AdditionalFragment more = (AdditionalFragment) shown(main);

        // Cancel keeps everything.
        more.getView().findViewById(R.id.tvExit).performClick();
        AppHost.idle();
        // The exit dialog is a child of the tab's fragment and is looked up there by its tag.
        DialogFragment dialog = (DialogFragment) more.getChildFragmentManager().findFragmentByTag(DialogExitFromApp.TAG);
        assertEquals(main.getString(R.string.dialog_exit_title), ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());
        dialog.getView().findViewById(R.id.btnCancel).performClick();
        AppHost.idle();
        // Cancel leaves the user id saved and the main screen open.
        assertEquals(id, prefs().getDeviceUserId());
        assertFalse(main.isFinishing());

        more.getView().findViewById(R.id.tvExit).performClick();
        AppHost.idle();
        dialog = (DialogFragment) more.getChildFragmentManager().findFragmentByTag(DialogExitFromApp.TAG);
        dialog.getView().findViewById(R.id.btnAccept).performClick();
        // Accept finishes the main screen during the click, with no idle needed.
        assertTrue(main.isFinishing());
        Activity next = AppHost.follow(main);

        assertTrue(next instanceof SingInActivity);
        // The saved id, the token and the database profile row are all cleared.
        assertNull(prefs().getDeviceUserId());
        assertNull(prefs().getToken());
        assertNull(AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(id));
        // No sign-out request reaches the backend, so log-out here is done on the device only.
        assertFalse(backend.requestLog().stream().anyMatch(l -> l.contains("SignOutApp")));
    }

    // ------------------------------------------------------------------ helpers

    private static AppPrefs prefs() {
        // This is the same singleton the app uses; shutDown clears it between tests.
        return AppPrefs.getInstance();
    }

    /** Taps a bottom tab (the tab's view is its custom view's parent). */
    private static void tapTab(Activity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
        // The idle lets the fragment switch run before the caller looks up the shown fragment.
        AppHost.idle();
    }

    private static String error(Activity activity, int layoutId) {
        // Searching from the decor view finds any TextInputLayout on the screen.
        return error(activity.getWindow().getDecorView(), layoutId);
    }

    private static String error(View root, int layoutId) {
        // The cast is unchecked, so an id that is not a TextInputLayout fails with
        // ClassCastException.
        CharSequence error = ((TextInputLayout) root.findViewById(layoutId)).getError();
        // This returns null when no error is set, which the tests check with assertNull.
        return error == null ? null : error.toString();
    }

    /**
     * Plain setText is enough because the fields check their input as the text changes, with no
     * key events needed.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static Fragment shown(FragmentActivity activity) {
        // This finds only the fragment in the container; pager pages are found with fragment
        // instead.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The first fragment of that type in the activity's manager wins. Child fragments are not
        // searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        View view = fragment(activity, type).getView();
        // The test fails here if the fragment has no view yet.
        assertNotNull(view);
        return view;
    }

    /** Picks the catalog entry with that name, as a tap on the spinner's item would. */
    private static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            // Any item that is not a CatalogCountry is cast to CatalogCity, so the spinner must
            // hold one of these two types.
            String itemName = item instanceof CatalogCountry ? ((CatalogCountry) item).getName() : ((CatalogCity) item).getName();
            if (name.equals(itemName)) {
                spinner.setSelection(i);
                // The idle lets the app's selection listener run, as it would after a tap.
                AppHost.idle();
                return;
            }
        }
        // The test fails here instead of leaving the spinner unchanged when the name is absent.
        throw new AssertionError(name + " is not offered");
    }

    /** Sets the date on the shown picker and presses its OK button. */
    private static void pickDate(FragmentActivity activity, int year, int month, int day) {
        // The picker's dialog fragment is found in the activity's manager under
        // FillCommonInfoFragment's simple name as its tag.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FillCommonInfoFragment.class.getSimpleName());
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // The month is zero-based, as DatePickerDialog expects.
        dialog.updateDate(year, month, day);
        // Pressing the positive button delivers the date to the app's listener, as a user's OK
        // would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }
}
