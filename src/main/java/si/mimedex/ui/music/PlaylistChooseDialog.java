package si.mimedex.ui.music;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.network.api.MusicApi;
import si.mimedex.util.AppPrefs;

/**
 * Lists the device user's music playlists so that a picked audio file can be added to one. The
 * chosen playlist is reported, together with the file's Uri, through SelectCallback.
 */
public class PlaylistChooseDialog extends DialogFragment {

    public static final String TAG = PlaylistChooseDialog.class.getSimpleName();

    private static final String ARG_CALLBACK = "ARG_CALLBACK";
    private static final String ARG_AUDIO_FILE_URI = "ARG_AUDIO_FILE_URI";

    @Inject
    MusicApi api;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    private SelectCallback mCallback;
    @Nullable
    private Uri mAudioFileUri;

    /**
     * Playlists in the order the server returned them; the list rows show their names in the same
     * order, so a row position is an index into this list.
     */
    private final List<UserMusicPlayList> mPlaylists = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Nullable
    private Call<List<UserMusicPlayList>> mLoadCall;

    /**
     * Both arguments go into the Bundle; the callback must therefore be Serializable.
     *
     * @param callback                receives the chosen playlist
     * @param audioFileUriForPlaylist the picked audio file; handed back unchanged with the choice
     */
    public static PlaylistChooseDialog getInstance(@NonNull SelectCallback callback, @Nullable Uri audioFileUriForPlaylist) {
        PlaylistChooseDialog dialog = new PlaylistChooseDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CALLBACK, callback);
        bundle.putParcelable(ARG_AUDIO_FILE_URI, audioFileUriForPlaylist);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injections
        Application.getAppComponent().inject(this);

        if (getArguments() != null) {
            mCallback = (SelectCallback) getArguments().getSerializable(ARG_CALLBACK);
            mAudioFileUri = getArguments().getParcelable(ARG_AUDIO_FILE_URI);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_playlist_choose, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (position >= 0 && position < mPlaylists.size()) {
                onPlaylistChosen(mPlaylists.get(position));
            }
        });

        btnCancel.setOnClickListener(v -> dismiss());

        loadPlaylists();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // A request still running must not touch the views after they are gone.
        if (mLoadCall != null) {
            mLoadCall.cancel();
            mLoadCall = null;
        }
        super.onDestroyView();
    }

    /**
     * Asks the server for the device user's playlists. The answer arrives on the main thread.
     */
    private void loadPlaylists() {
        String userId = AppPrefs.getInstance().getDeviceUserId();
        if (TextUtils.isEmpty(userId)) {
            showMessage(R.string.dialog_playlist_choose_load_failed);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        mLoadCall = api.getAllPlaylist(userId);
        mLoadCall.enqueue(new retrofit2.Callback<List<UserMusicPlayList>>() {
            @Override
            public void onResponse(@NonNull Call<List<UserMusicPlayList>> call,
                                   @NonNull Response<List<UserMusicPlayList>> response) {
                mLoadCall = null;
                if (!isAdded() || getView() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    onPlaylistsLoaded(response.body());
                } else {
                    showMessage(R.string.dialog_playlist_choose_load_failed);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<UserMusicPlayList>> call, @NonNull Throwable t) {
                mLoadCall = null;
                if (call.isCanceled() || !isAdded() || getView() == null) {
                    return;
                }
                showMessage(R.string.dialog_playlist_choose_load_failed);
            }
        });
    }

    /**
     * A successful answer without a body counts as no playlists.
     */
    private void onPlaylistsLoaded(@Nullable List<UserMusicPlayList> playlists) {
        mPlaylists.clear();
        if (playlists != null) {
            mPlaylists.addAll(playlists);
        }

        if (mPlaylists.isEmpty()) {
            showMessage(R.string.dialog_playlist_choose_empty);
            return;
        }

        List<String> names = new ArrayList<>();
        for (UserMusicPlayList playlist : mPlaylists) {
            names.add(playlist.getName());
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();

        progressBar.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showMessage(int resId) {
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        tvEmpty.setText(resId);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The callback runs before dismiss; without a callback the dialog just closes.
     */
    private void onPlaylistChosen(@NonNull UserMusicPlayList playlist) {
        if (mCallback != null) {
            mCallback.onPlaylistSelected(playlist, mAudioFileUri);
        }
        dismiss();
    }

    public interface SelectCallback extends Serializable {
        /**
         * @param userMusicPlayList       the playlist the user tapped
         * @param audioFileUriForPlaylist the Uri given to getInstance
         */
        void onPlaylistSelected(UserMusicPlayList userMusicPlayList, Uri audioFileUriForPlaylist);
    }
}
