/*
 * Shows the server's music songs in a pull-to-refresh list and lets the user upload a picked audio
 * file into a chosen playlist. loadMusicSongs fetches the songs, sorts them and hands them to the
 * adapter; it runs when the view is created, on each swipe and after each successful upload. The
 * add button opens a system audio picker, and its result opens a playlist dialog. That dialog's
 * callback runs a three-step upload: post the file, insert a song record, then insert a playlist
 * track. The music service is bound between onStart and onStop and given to the adapter once
 * connected, and pending uploads are cleared when the view is destroyed.
 */
package si.mimedex.ui.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.exception.api.BadRequestException;
import si.mimedex.exception.api.NetworkException;
import si.mimedex.exception.api.ServerInternalError;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MusicApi;
import si.mimedex.service.ServiceConnectionManager;
import si.mimedex.service.media.MusicService;
import si.mimedex.util.AndroidFileUriHelper;
import si.mimedex.util.AppPrefs;
import si.mimedex.util.GsonHelper;

public class MusicListFragment extends Fragment implements PlaylistChooseDialog.SelectCallback {

    @SuppressWarnings("unused")
    private static final String TAG = MusicListFragment.class.getSimpleName();

    /**
     * Filled by the app component in onCreate, and both must be set before loadMusicSongs or an
     * upload runs.
     */
    @Inject
    MusicApi musicApi;
    @Inject
    FileExchangeApi fileExchangeApi;

    /**
     * Supplies the device user id that gates the file post and the song insert.
     */
    private AppPrefs appPrefs = AppPrefs.getInstance();
    /**
     * Serializes the one-element lists sent to insertNewSong and insertTrackToPlaylist into JSON
     * strings.
     */
    private Gson gson = GsonHelper.getWithExclusionStrategy();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ServiceConnectionManager serviceConnectionManager;

    /**
     * Stays null until the service connection calls onBond.
     */
    private MusicService musicService;
    private MusicListAdapter adapter;
    /**
     * Holds only upload subscriptions, so clearing it in onDestroyView stops uploads in flight.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    public static MusicListFragment getInstance() {
        MusicListFragment fragment = new MusicListFragment();

        Bundle args = new Bundle();
        args.putSerializable("", "");
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen here, before onViewCreated calls loadMusicSongs, which uses
        // musicApi.
        Application.getAppComponent().inject(this);

        // Binding starts only in onStart, which comes after onViewCreated, so the adapter already
        // exists when onBond hands it the service.
        serviceConnectionManager = new ServiceConnectionManager(getContext(), MusicService.class) {
            @Override
            public void onBond(IBinder iBinder) {
                MusicService.LocalBinder binder = (MusicService.LocalBinder) iBinder;
                musicService = binder.getService();
                adapter.setMusicService(musicService);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because every step below uses the bound recycler view, button
        // or refresh layout.
        ButterKnife.bind(this, view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicListAdapter();
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(() -> loadMusicSongs());
        fabAdd.setOnClickListener(v -> callAudioPickerActivity());

        // The first load runs as soon as the view exists. Later loads come from a swipe or a
        // finished upload.
        loadMusicSongs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the service is held only while the fragment is
        // started.
        serviceConnectionManager.bindToService();
    }

    @Override
    public void onStop() {
        serviceConnectionManager.unbindFromService();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes running uploads so their callbacks don't show toasts or reload a
        // destroyed view. It leaves the container usable for uploads started after the view is
        // recreated.
        uploadDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 123 is handled, the same code callAudioPickerActivity passes, so
        // changing one requires changing the other.
        switch (requestCode) {
            case 123: // SELECT AUDIO
                // Without a data intent there is no picked file, so no dialog is shown.
                if (data != null) {
                    Uri audioFileUriForPlaylist = data.getData();
                    // The dialog gets this fragment, which implements its SelectCallback, together
                    // with the picked URI.
                    PlaylistChooseDialog.getInstance(this, audioFileUriForPlaylist)
                            .show(getActivity().getSupportFragmentManager(), PlaylistChooseDialog.TAG);
                }
                break;
        }
    }

    @Override
    public void onPlaylistSelected(UserMusicPlayList userMusicPlayList, Uri audioFileUriForPlaylist) {
        // A random UUID prefix keeps server file names distinct when two uploads share a display
        // name. For example, song.mp3 is stored as the random UUID followed by _song.mp3, while
        // the song is still listed as song.mp3.
        String uniquePrefix = UUID.randomUUID().toString();
        String displayName = AndroidFileUriHelper.getFileNameWithExtension(getContext(), audioFileUriForPlaylist);
        String uniqueFilename = uniquePrefix + "_" + displayName;

        Observable<UserMusicTrackList> uploadAudioFileObs =
            uploadAudioFile(getContext(), userMusicPlayList, audioFileUriForPlaylist, displayName, uniqueFilename);
        // If no device user id is stored, the chain completes without a value, so neither callback
        // runs and no toast appears. Otherwise a success reloads the list and a failure shows the
        // error message.
        uploadDisposables.add(uploadAudioFileObs.subscribe(
            trackList -> {
                Log.wtf(TAG, "Upload successful: " + trackList.toString());
                Toast.makeText(getContext(),
                    "Upload successful: " + trackList.toString(), Toast.LENGTH_LONG).show();
                loadMusicSongs();
            },
            throwable -> {
                Log.wtf(TAG, throwable.getMessage());
                Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
        ));
    }

    /**
     * These four helpers assume onViewCreated has already bound the views and created the adapter.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void showMusicSongs(List<MusicSong> musicSongList) {
        adapter.setDataSet(musicSongList);
    }

    public void showEmptyList() {
        adapter.clearDataSet();
    }

    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void showException(Throwable throwable) {
        // getString and getActivity need an attached fragment, so errors that arrive after detach
        // are dropped.
        if (isAdded()) {
            // Network exception
            if (throwable instanceof NetworkException) {
                // A network failure gets a snackbar that stays until the user taps OK.
                final Snackbar snackbar =
                    Snackbar.make(swipeRefreshLayout,
                        R.string.snackbar_network_connection_failed_text,
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.button_ok_text), v -> {
                    snackbar.dismiss();
                });
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            } else {
                // Bad request exception
                if (throwable instanceof BadRequestException) {
                    Toast.makeText(getActivity(),
                        R.string.toas_client_request_error_text, Toast.LENGTH_LONG).show();
                }

                // Internal server error exception
                if (throwable instanceof ServerInternalError) {
                    Toast.makeText(getActivity(),
                        R.string.toast_server_internal_error_text, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void callAudioPickerActivity() {
        // Opens any app that can return audio content, and the result comes back to
        // onActivityResult with code 123.
        Intent intent_upload = new Intent();
        intent_upload.setType("audio/*");
        intent_upload.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent_upload, 123);
    }

    public void loadMusicSongs() {
        // The spinner is shown here and hidden again in both the success branch and the error
        // branch.
        startRefresh();
        Observable<List<MusicSong>> musicSongObservable =
            musicApi
                .getMusicSongsObs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .map(list -> {
                    // Both sorts run on the main thread after observeOn and use MusicSong's
                    // natural ordering, which Collections.sort requires.
                    Collections.sort(list);
                    return list;
                })
                .map(orgList -> {
                    Collections.sort(orgList);
                    return orgList;
                });

        musicSongObservable
            .subscribe(
                musicSongList -> {
                    showMusicSongs(musicSongList);
                    stopRefresh();
                },
                throwable -> {
                    // On error the list is also emptied, so stale songs are not shown next to the
                    // error.
                    showException(throwable);
                    stopRefresh();
                    showEmptyList();
                }
            );
    }

    /**
     * Chains three requests, each starting only after the previous one succeeds: upload the file,
     * insert a song row with the display name, then insert a track linking the playlist id to the
     * new song's id and name. Each failed or empty response becomes an error that names its step.
     * The final track is delivered on the main thread.
     */
    public Observable<UserMusicTrackList> uploadAudioFile(Context context,
                                                          UserMusicPlayList userMusicPlayList,
                                                          Uri audioFileForUpload,
                                                          String displayFilename,
                                                          String uniqueFilename) {
        // An empty result from sendFileToServer never reaches this flatMap, so the whole
        // Observable completes with no item and no error.
        return sendFileToServer(context, audioFileForUpload, uniqueFilename)
            .flatMap(fileResponse -> {
                if (fileResponse.isSuccessful()) {
                    // Create: musicSong Observable
                    Observable<Response<List<MusicSong>>> musicSongsObservable =
                        saveMusicSong(displayFilename, uniqueFilename);

                    // Create: track list Observable
                    // In case musicSongObservable
                    //      - finish successfully create a new Observable with values
                    Observable<UserMusicTrackList> insertedTrackObservable = musicSongsObservable.flatMap(musicSongResponse -> {
                        // body() can be null on an unsuccessful response, which is why the check
                        // below tests for null.
                        List<MusicSong> musicSongList = musicSongResponse.body();

                        Observable<UserMusicTrackList> trackListObservable;
                        // Only the first returned song is used, matching the single song sent by
                        // saveMusicSong.
                        if (musicSongResponse.isSuccessful() && musicSongList != null && musicSongList.size() > 0) {
                            // Use the inserted music song
                            MusicSong insertedSong = musicSongList.get(0);

                            // Create: apply the newly created song to new track to playlist
                            UserMusicTrackList userMusicTrackList =
                                new UserMusicTrackList(
                                    userMusicPlayList.getId(),
                                    insertedSong.getId(),
                                    insertedSong.getName());

                            // Create: new track Observable
                            Observable<Response<List<UserMusicTrackList>>> userMusicTrackListObservable =
                                addSongToPlaylist(userMusicTrackList);

                            // In case userMusicTrackListObservable
                            //      - finish successfully create a new Observable with values
                            trackListObservable = userMusicTrackListObservable.flatMap(trackListResponse -> {
                                List<UserMusicTrackList> trackListList = trackListResponse.body();

                                Observable<UserMusicTrackList> newTrackObservable;
                                // Only the first returned track is emitted, matching the single
                                // track sent by addSongToPlaylist.
                                if (trackListResponse.isSuccessful() && trackListList != null && trackListList.size() > 0) {
                                    UserMusicTrackList newTrack = trackListList.get(0);
                                    newTrackObservable = Observable.just(newTrack);
                                } else {
                                    newTrackObservable = Observable.error(new Throwable(UserMusicTrackList.class.getSimpleName() + " insert failed."));
                                }

                                return newTrackObservable;
                            });
                        } else {
                            trackListObservable = Observable.error(new Throwable(MusicSong.class.getSimpleName() + " insert failed."));
                        }
                        return trackListObservable;
                    });
                    return insertedTrackObservable;
                } else {
                    // A non-2xx upload response ends the chain here, before any song record is
                    // created.
                    return Observable.<UserMusicTrackList>error(new Throwable("File " + displayFilename + " upload failed."));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());
    }


    /**
     * Copies the picked content into a cache file and posts it as multipart form data. Returns an
     * empty Observable when there is no device user id or the name is null, and an error
     * Observable when reading or writing the bytes fails.
     */
    private Observable<Response<ResponseBody>> sendFileToServer(Context context, Uri uri, String fileUniqueName) {
        // A missing device user id returns an empty Observable rather than an error, which quietly
        // completes the whole upload chain.
        String deviceUserId = appPrefs.getDeviceUserId();

        // Check deviceUserId
        if (deviceUserId == null) {
            return Observable.empty();
        }

        String fileMimeType = AndroidFileUriHelper.getMimeType(context, uri);
        byte[] byte_file = null;

        try {
            // The whole picked file is read into memory before anything is written, so a large
            // file costs its full size in heap.
            byte_file = AndroidFileUriHelper.getBytes(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        // onPlaylistSelected always builds this name by concatenation, so from there it is never
        // null. Here the check comes after the bytes are already read.
        if (fileUniqueName == null) {
            return Observable.empty();
        }

        // The bytes are copied to a cache file named by the unique name because the request body
        // is built from a File.
        File fileObj = new File(context.getCacheDir(), fileUniqueName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileObj);
            fileOutputStream.write(byte_file);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write removes the partial file before the error is reported.
            fileObj.delete();
            return Observable.error(e);
        }

        // Create: RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse(fileMimeType), fileObj);

        // MultipartBody.Part is used to send also the actual filename
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileUniqueName, requestFile);

        // doFinally deletes the cache file once the post completes, fails or is disposed, so each
        // upload leaves no copy behind.
        return fileExchangeApi.postAudioMultiPartFormData(deviceUserId, body)
            .doFinally(() -> fileObj.delete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());
    }

    private Observable<Response<List<MusicSong>>> saveMusicSong(String displayFilename, String uniqueFilename) {
        // Returns empty rather than an error when the user id or display name is missing. In that
        // case the upload chain completes quietly after the file was already posted.
        String deviceUserId = appPrefs.getDeviceUserId();

        // Check deviceUserId
        if (deviceUserId == null || displayFilename == null) {
            return Observable.empty();
        }

        // The stored path is the unique name under music/, for example music/ followed by the UUID
        // and _song.mp3, while the listed name stays song.mp3.
        MusicSong musicSong = new MusicSong(displayFilename, "music/" + uniqueFilename, deviceUserId);
        ArrayList<MusicSong> musicSongArrayList = new ArrayList<>();
        musicSongArrayList.add(musicSong);

        // The API takes the list as a JSON string built with the exclusion-strategy Gson.
        String jsonMusicSongList = gson.toJson(musicSongArrayList);

        return musicApi.insertNewSong(jsonMusicSongList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());
    }

    private Observable<Response<List<UserMusicTrackList>>> addSongToPlaylist(UserMusicTrackList userMusicTrackList) {
        // The single track is wrapped in a list to match the JSON list format that saveMusicSong
        // also sends.
        ArrayList<UserMusicTrackList> userMusicTrackListArrayList = new ArrayList<>();
        userMusicTrackListArrayList.add(userMusicTrackList);

        String jsonUserMusicTrackList = gson.toJson(userMusicTrackListArrayList);

        return musicApi.insertTrackToPlaylist(jsonUserMusicTrackList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());
    }

}
