/*
 * Drives the My music screen of the More tab through Robolectric against a stub backend that is
 * started anew for each test. setUp starts the backend and signs in through More.launchSignedIn,
 * and tearDown shuts it down. The tests put songs and files straight into the backend store, open
 * the list, then act on the UI and check what the screen shows and what the store or request log
 * recorded. Uploads go through the picker intent the fragment starts for a result, answered
 * through the activity shadow, and then through the playlist dialog. Playback is checked on the
 * MusicService that More bound during launch.
 */
package si.mimedex.more;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.music.PlaylistChooseDialog;
import stubs.backend.BackendServer;
import stubs.backend.Json;
import stubs.backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More → My music lists the songs, uploads a device song into a playlist and plays a song. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * The id under which the playback notification is looked up in NotificationManager; the test
     * also requires it to be the same notification the service last put in the foreground.
     */
    private static final int NOTIFICATION_ID = 82842455;

    private BackendServer backend;
    private Activity main;

    /**
     * Every test gets a new backend and a signed-in user with More shown; More.userId is set here
     * and is the owner of the songs the tests put in.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        main = More.launchSignedIn(backend);
    }

    /**
     * Runs after every test, also after the tests that stopped the backend themselves to reach an
     * error path.
     */
    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /**
     * Two songs of the signed-in user and one of another account are stored; only the user's two
     * must appear, in the order they were inserted.
     */
    @Test
    public void listsSongsOldestFirst() {
        song("Alpha", "Ann", "a".getBytes());
        song("Beta", "Bob", "b".getBytes());
        JsonObject othersSong = new JsonObject();
        othersSong.addProperty("Name", "Gamma");
        // The third song's owner is a second account made here, so the list has to leave that song
        // out.
        othersSong.addProperty("UserId", backend.createUser("cid@example.com", "secret123", "Cid", "Kos", "cid"));
        othersSong.addProperty("Location", "music/gamma.mp3");
        backend.store().insert(Store.SONGS, othersSong);
        openMyMusic();

        // Waits for exactly two rows before comparing, since rows() reads only the row views the
        // RecyclerView has laid out so far.
        AppHost.waitFor(() -> rows().size() == 2);
        assertEquals("[Alpha / Ann, Beta / Bob]", rows().toString());
    }

    /**
     * The whole upload path: the device file is picked, a playlist is chosen, and then the song
     * row, the stored file and the track that joins song and playlist are all checked in the
     * store.
     */
    @Test
    public void uploadsDeviceSongIntoChosenPlaylist() {
        DeviceAudio.install(DeviceAudio.BYTES);
        openMyMusic();

        // The add button must start an ACTION_GET_CONTENT picker for any audio type; the test
        // answers that same intent with the device song's URI.
        Intent pick = pickAudio();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DeviceAudio.SONG));
        // The dialog must list one playlist; choosePlaylist checks that its title is My music
        // before tapping it.
        choosePlaylist("My music");

        // String.valueOf turns a missing toast into the text null, so startsWith does not throw
        // while the upload is still running.
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Upload successful"));
        AppHost.waitFor(() -> rows().size() == 1);
        // The new row shows the file's display name and an empty singer.
        assertEquals("[Morning Song.mp3 / ]", rows().toString());

        JsonObject song = backend.store().all(Store.SONGS).get(0);
        assertEquals(DeviceAudio.NAME, Json.str(song, "Name"));
        assertEquals(More.userId, Json.str(song, "UserId"));
        String location = Json.str(song, "Location");
        // The location is the music/ folder, then 36 characters of hex digits and dashes in UUID
        // form, an underscore and the picked name, e.g. music/ followed by such an id and _Morning
        // Song.mp3.
        assertTrue(location, location.matches("music/[0-9a-f-]{36}_Morning Song\\.mp3"));
        // The stored file is found by the part after music/ and must hold exactly the picked
        // bytes.
        assertArrayEquals(DeviceAudio.BYTES, uploaded(location.substring("music/".length())));
        JsonObject track = backend.store().all(Store.MUSIC_TRACKS).get(0);
        JsonObject playlist = backend.store().all(Store.MUSIC_PLAYLISTS).get(0);
        // The one track row joins the new song to the first stored playlist.
        assertEquals(Json.str(song, "Id"), Json.str(track, "SongId"));
        assertEquals(Json.str(playlist, "Id"), Json.str(track, "PlaylistId"));
    }

    /**
     * Two ways to end with no upload: a cancelled pick never opens the dialog, and with the
     * backend stopped the dialog shows a load notice and Cancel closes it.
     */
    @Test
    public void cancelledPickOrUnreachablePlaylistsUploadNothing() {
        DeviceAudio.install(DeviceAudio.BYTES);
        openMyMusic();

        // RESULT_CANCELED with no data must leave no PlaylistChooseDialog behind.
        shadowOf(main).receiveResult(pickAudio(), Activity.RESULT_CANCELED, null);
        AppHost.idle();
        assertNull(dialogs().findFragmentByTag(PlaylistChooseDialog.TAG));

        Intent pick = pickAudio();
        // Stopping the backend between starting the picker and delivering its result makes the
        // dialog's playlist load fail.
        backend.stop();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DeviceAudio.SONG));
        View dialog = playlistDialog().getView();
        TextView notice = dialog.findViewById(R.id.tvEmpty);
        // The notice is waited for because it appears only after the failed load comes back.
        AppHost.waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("Could not load your playlists", notice.getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();
        AppHost.idle();
        assertNull(dialogs().findFragmentByTag(PlaylistChooseDialog.TAG));
        assertTrue(backend.store().all(Store.SONGS).isEmpty());
    }

    /**
     * An empty file is installed, so the server answers Bad Request; its message is shown in a
     * toast and neither a song row nor a track row is stored.
     */
    @Test
    public void rejectedUploadShowsServerMessageAndAddsNoSong() {
        DeviceAudio.install(new byte[0]);
        openMyMusic();

        shadowOf(main).receiveResult(pickAudio(), Activity.RESULT_OK, new Intent().setData(DeviceAudio.SONG));
        choosePlaylist("My music");

        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast quotes the server's message, which names the generated file ending in _Morning
        // Song.mp3; the .* parts allow the id before that name and any text after it.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .matches("Bad Request: .*_Morning Song\\.mp3' is empty\\..*"));
        assertTrue(backend.store().all(Store.SONGS).isEmpty());
        assertTrue(backend.store().all(Store.MUSIC_TRACKS).isEmpty());
    }

    /**
     * With the backend stopped before the list opens, the screen shows the network notice and the
     * stored song never appears.
     */
    @Test
    public void unreachableServerShowsNetworkNoticeAndNoSongs() {
        song("Alpha", "Ann", "a".getBytes());
        backend.stop();
        openMyMusic();

        AppHost.waitFor(() -> AppHost.screen(main).contains("No network connection"));
        assertTrue(rows().isEmpty());
    }

    /**
     * Plays a song streamed from the backend, checks the foreground notification, pauses it and
     * resumes it without a second download, then lets it run to its end.
     */
    @Test
    public void playsStreamedSongWithNotificationStopsAndPlaysItAgainFromCache() throws Exception {
        byte[] bytes = "ID3 alpha".getBytes();
        String fileName = song("Alpha", "Ann", bytes);
        Context app = RuntimeEnvironment.getApplication();
        // Where the player is expected to cache the song: a files folder under the app's cache
        // dir, under the song's name, not its file name.
        Uri cached = Uri.fromFile(new File(new File(app.getCacheDir(), "files"), "Alpha"));
        // ShadowMediaPlayer needs media info for the cached URI before it can prepare it; 180000
        // ms is a three-minute duration with no preparation delay, which the idle near the end
        // runs past.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, cached), new ShadowMediaPlayer.MediaInfo(180000, 0));
        openMyMusic();
        AppHost.waitFor(() -> rows().size() == 1);

        row(0).performClick();
        // The foreground notification is the sign that playback has started.
        AppHost.waitFor(() -> shadowOf(More.musicService).getLastForegroundNotification() != null);
        assertTrue(More.musicService.isPlaying());
        // The cache file holds exactly the served bytes, and the server saw a single request for
        // the file.
        assertArrayEquals(bytes, Files.readAllBytes(new File(cached.getPath()).toPath()));
        assertEquals(1, songFileRequests(fileName));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals(notification, shadowOf(More.musicService).getLastForegroundNotification());
        assertEquals("MusicService", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The notification carries two actions, in order: open, then stop.
        assertEquals("open", notification.actions[0].title.toString());
        assertEquals("stop", notification.actions[1].title.toString());
        // A playing row shows the pause icon.
        assertEquals(android.R.drawable.ic_media_pause, icon(0));

        // A second tap on the playing row stops it, and its icon goes back to play.
        row(0).performClick();
        AppHost.idle();
        assertFalse(More.musicService.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(0));

        // A third tap plays again, and the request count stays at one, so the cached file is used.
        row(0).performClick();
        AppHost.waitFor(() -> More.musicService.isPlaying());
        assertEquals(1, songFileRequests(fileName));

        // The song plays to its end: the row shows "play" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // idleFor moves the main looper clock three minutes ahead, past the 180000 ms duration;
        // this idle then runs whatever the completion posted.
        AppHost.idle();
        assertFalse(More.musicService.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(0));
    }

    /**
     * A song row whose file was never stored: the tap fetches it, gets Not Found, and the toast
     * shows the server's JSON message while the service stays stopped.
     */
    @Test
    public void songMissingOnServerShowsLoadError() {
        JsonObject row = new JsonObject();
        row.addProperty("Name", "Ghost");
        row.addProperty("UserId", More.userId);
        row.addProperty("Location", "music/ghost.mp3");
        backend.store().insert(Store.SONGS, row);
        openMyMusic();
        AppHost.waitFor(() -> rows().size() == 1);

        row(0).performClick();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error on load file: Not Found: {\"Message\":\"Song file 'ghost.mp3' not found.\"}",
                ShadowToast.getTextOfLatestToast());
        assertFalse(More.musicService.isPlaying());
    }

    private void openMyMusic() {
        More.click(main, R.id.tvMyMusic);
    }

    /** A song of the user in the backend, its file stored where an upload puts it; returns the file's name. */
    private String song(String name, String singer, byte[] bytes) {
        // The file name is the name in lower case plus .mp3, e.g. Alpha gives alpha.mp3, stored at
        // music/alpha.mp3 and owned by the signed-in user.
        String fileName = name.toLowerCase() + ".mp3";
        backend.store().putFileAt("music/" + fileName, fileName, "audio/mpeg", bytes, More.userId);
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("UserId", More.userId);
        row.addProperty("Location", "music/" + fileName);
        row.addProperty("Singer", singer);
        backend.store().insert(Store.SONGS, row);
        return fileName;
    }

    /** The bytes of the file uploaded under that name. */
    private byte[] uploaded(String fileName) {
        // Scans all stored files for one under music/ with exactly that name; with no match the
        // test fails and names the file.
        for (Store.StoredFile file : backend.store().files()) {
            if (file.path.startsWith("music/") && file.name.equals(fileName)) return file.bytes;
        }
        throw new AssertionError("no file " + fileName);
    }

    /**
     * Counts the logged GET requests for that song's file by prefix, so each fetch of the file is
     * one line.
     */
    private int songFileRequests(String fileName) {
        int n = 0;
        for (String line : backend.requestLog()) {
            if (line.startsWith("GET /FilesExchangeWebApi/apiV2/Audio/GetSongFiles?songName=" + fileName)) n++;
        }
        return n;
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recyclerView);
    }

    /**
     * getChildAt indexes the laid-out row views and gives null for an index past them.
     */
    private View row(int position) {
        return list().getChildAt(position);
    }

    /** The drawable resource of a row's play / stop button. */
    private int icon(int position) {
        // Reads which resource the ImageView's drawable was created from, so the tests can compare
        // it with android.R.drawable ids.
        return shadowOf(((ImageView) row(position).findViewById(R.id.ivPlay)).getDrawable()).getCreatedFromResId();
    }

    /** "name / singer" of each row shown. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        RecyclerView list = list();
        // Before the list is inflated there is no RecyclerView; an empty list lets waitFor keep
        // polling instead of throwing.
        if (list == null) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tvSongName)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.tvSinger)).getText());
        }
        return out;
    }

    /** Taps "add" and returns the picker intent that the fragment started for a result. */
    private Intent pickAudio() {
        More.click(main, R.id.fabAdd);
        // Takes the intent the shadow recorded as started for a result; the tests hand that same
        // intent back to receiveResult.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Waits for the playlists of the dialog and taps the one named. */
    private void choosePlaylist(String name) {
        ListView playlists = playlistDialog().getView().findViewById(R.id.listView);
        // Waits until the list is visible and holds exactly one entry.
        AppHost.waitFor(() -> playlists.getVisibility() == View.VISIBLE && playlists.getChildCount() == 1);
        assertEquals(name, ((TextView) playlists.getChildAt(0)).getText().toString());
        // performItemClick goes through the ListView's item click listener, as a tap on the row
        // would.
        playlists.performItemClick(playlists.getChildAt(0), 0, 0);
    }

    private FragmentManager dialogs() {
        return ((FragmentActivity) main).getSupportFragmentManager();
    }

    private PlaylistChooseDialog playlistDialog() {
        // The dialog shows up only after the pick result is handled, so this waits for its tag
        // before casting.
        AppHost.waitFor(() -> dialogs().findFragmentByTag(PlaylistChooseDialog.TAG) != null);
        return (PlaylistChooseDialog) dialogs().findFragmentByTag(PlaylistChooseDialog.TAG);
    }
}
