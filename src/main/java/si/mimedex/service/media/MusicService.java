/*
 * Plays songs from a bound service through one MediaPlayer that is released and rebuilt for each
 * track. A client binds, gets the service from LocalBinder and calls play with a song. The song's
 * URI comes from the cache or, after a download on an io thread, is added to mTrackList back on
 * the main thread. playTrack then rebuilds the player, prepares it synchronously, starts it and
 * puts the service in the foreground with a notification. The notification's stop action and its
 * delete intent restart the service with a flag that makes onStartCommand reset and stop it, and
 * unbinding does the same.
 */
package si.mimedex.service.media;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import si.mimedex.R;
import si.mimedex.cache.CacheManager;
import si.mimedex.cache.exception.ObtainFileNameFromPathException;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.network.RestApiManager;
import si.mimedex.ui.main.MainActivity;

public class MusicService extends Service implements MediaPlayer.OnPreparedListener {
    private static final String TAG = MusicService.class.getSimpleName();
    /**
     * Set only on the intent built by getNotification; onStartCommand reads it to tell a stop
     * request apart from any other start.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = Service.class.getPackage().getName() +
            ".started_from_notification";

    /**
     * Every startForeground call uses the same id, so a new track replaces the earlier
     * notification rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 82842455;

    private LocalBinder mBinder;

    // flag which checks if the service used in a configuration change
    private boolean mChangingConfiguration = false;

    private MediaPlayer mMediaPlayer = null;
    private NotificationManager mNotificationManager;

    /**
     * playTrack keeps only the most recently added entry, and both reset and the completion
     * wrapper empty the list.
     */
    private ArrayList<Uri> mTrackList;
    /**
     * Assigned only in onCreate, so playTrack always reads index 0, which after trimming is the
     * single kept track.
     */
    private int mCurrentTrackIndex;

    public MusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mBinder = new LocalBinder();
        mTrackList = new ArrayList<>();
        mCurrentTrackIndex = 0;

        initPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION,
                false);

        // We got here because the user decided to remove music
        if (startedFromNotification) {
            // The player is released and the queue dropped before leaving the foreground, so
            // playback ends together with the notification.
            reset();
            stopForeground(true);
            stopSelf();
        }

        // The system does not recreate the service after killing it, so playback is never resumed
        // on its own.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding ends playback in the same way as the notification's stop action: the player is
        // released and the service stops itself.
        reset();
        stopForeground(true);
        stopSelf();

        return true; // Ensures onRebind() is called when a client re-binds.
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mChangingConfiguration = true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts playback once a player finishes asynchronous preparation; playTrack itself uses
        // the blocking prepare and starts the player directly.
        player.start();
    }

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            // Return this instance of MusicService so clients can call public methods
            return MusicService.this;
        }
    }

    /**
     * Creates a fresh player; it is called from onCreate and again by playTrack after reset has
     * released the previous one. The partial wake lock keeps the CPU running while audio plays
     * with the screen off, which needs the WAKE_LOCK permission.
     */
    public void initPlayer() {
        mMediaPlayer = new MediaPlayer();

        mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnPreparedListener(this);
    }

    /**
     * pause, play and stop do nothing once reset has nulled the player. Otherwise MediaPlayer
     * throws IllegalStateException when the call is invalid for its current state, for example
     * pause before any track was prepared.
     */
    public void pause() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void play() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void stop() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Releases the native player and nulls it, so the null checks elsewhere treat the service as
     * idle. The queue is cleared only when a player existed; with no player the list is left as it
     * is.
     */
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();

            mMediaPlayer.release();
            mMediaPlayer = null;

            mTrackList.clear();
            mTrackList.trimToSize();
        }
    }

    /**
     * Plays the last URI in mTrackList. If a player exists, the last entry is saved, reset
     * releases the player and empties the list, and the entry is put back, so a queue of [a, b]
     * becomes [b]. An empty queue returns before any player is created, leaving mMediaPlayer null.
     */
    public void playTrack(final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer != null) {
            final Uri newTrack = mTrackList.isEmpty() ? null : mTrackList.remove(mTrackList.size() - 1);
            reset();
            if (newTrack != null) {
                mTrackList.add(newTrack);
            }
        }

        if (mTrackList.size() == 0) {
            return;
        }

        initPlayer();

        if (onCompletionListener != null) {
            // The wrapper releases the player and empties the queue before the caller's listener
            // runs, so a play call made from that listener starts on a fresh player.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mTrackList.clear();
                reset();
                onCompletionListener.onCompletion(mp);
            });
        }

        final Uri trackUri = mTrackList.get(mCurrentTrackIndex);

        try {
            mMediaPlayer.setDataSource(getApplicationContext(), trackUri);
            // prepare() blocks the calling thread until the source is ready. For a downloaded
            // song, this also runs on the main thread.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "Error setting data source", e);
            e.printStackTrace();
            return;
        }

        // Foreground status and the notification appear only after playback has started; the
        // track's URI path is passed as the song name.
        startForeground(NOTIFICATION_ID, getNotification(trackUri.getPath()));
    }

    public int getCurrentPosition() {
        return (mMediaPlayer != null) ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * With no player, the position reads 0 and the duration -1, so callers must treat a negative
     * duration as meaning no track.
     */
    public int getDuration() {
        return (mMediaPlayer != null) ? mMediaPlayer.getDuration() : -1;
    }

    public boolean isPlaying() throws IllegalStateException {
        return (mMediaPlayer != null) && mMediaPlayer.isPlaying();
    }

    /**
     * Looks the song up in the cache by its name. A cached file plays at once; otherwise the file
     * is first downloaded and written under that same name. A location whose file name cannot be
     * derived ends the call silently, and a download error only shows a toast.
     */
    public void play(final MusicSong musicSong, final MediaPlayer.OnCompletionListener onCompletionListener) {

        Uri uri = CacheManager.retrieveFileUri(getApplicationContext(), musicSong.getName());

        if (uri == null) {

            String fileName;

            try {
                fileName = CacheManager.getCachedFileNameFromLocation(musicSong.getLocation());
            } catch (ObtainFileNameFromPathException e) {
                e.printStackTrace();
                return;
            }

            RestApiManager.getInstance().getFileExchangeApi().openInputStreamFromServer(fileName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(responseBody -> {

                        // Runs on an io thread. A false result throws, so the error consumer below
                        // shows the toast instead of the track playing.
                        boolean downloaded = CacheManager.writeResponseBodyToDisk(getApplicationContext(),
                                responseBody, musicSong.getName());

                        if (!downloaded) {
                            throw new Exception("File download exception");
                        }

                        // Queue changes and playback return to the main thread, where the
                        // cached-file branch also runs them, so mTrackList and the player are
                        // touched from one thread only.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            mTrackList.add(CacheManager.retrieveFileUri(getApplicationContext(), musicSong.getName()));
                            playTrack(onCompletionListener);
                        });

                    }, throwable -> new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this,
                            "Error on load file: " + throwable.getMessage(), Toast.LENGTH_SHORT).show()));
        } else {
            mTrackList.add(uri);
            playTrack(onCompletionListener);
        }
    }

    public void seekTo(final int progress) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(progress);
        }
    }

    /**
     * The stop action and the delete intent share one PendingIntent carrying
     * EXTRA_STARTED_FROM_NOTIFICATION. Both tapping stop and dismissing the notification, which
     * setOngoing(false) allows, therefore reach the reset branch of onStartCommand.
     */
    private Notification getNotification(String songName) {
        Intent intent = new Intent(this, MusicService.class);
        CharSequence text = getString(R.string.app_name);

        // Extra to help us figure out if we arrived in onStartCommand via the notification or not.
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

        // The PendingIntent that stops the service.
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Opens MainActivity without touching playback.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);
        return new NotificationCompat.Builder(this)
                .addAction(R.drawable.common_full_open_on_phone, "open", activityPendingIntent)
                .addAction(R.drawable.ic_close_dark, "stop", servicePendingIntent)
                .setDeleteIntent(servicePendingIntent)
                .setContentText(text)
                .setTicker(text)
                .setContentTitle(MusicService.class.getSimpleName())
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .build();
    }
}
