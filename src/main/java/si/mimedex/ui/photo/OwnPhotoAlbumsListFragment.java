/*
 * Shows a user's photo albums in three sections: a four-cell collage for the album holding all of
 * the user's photos, a collage for the default album, and a paged two-column grid of the user's
 * other albums. onCreate reads the user id from the arguments. onViewCreated binds the views and
 * wires the adapters and touch handlers. onResume fires the three PhotoApi requests, whose results
 * arrive on the main thread and feed the adapters through the update methods. Navigation goes
 * through the base class's interaction listener, and album pages are merged in one set shared by
 * the first load and the endless-scroll loads.
 */
package si.mimedex.ui.photo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.photo.adapter.PhotoCollageAdapter;
import si.mimedex.ui.photo.adapter.UserPhotoAlbumAdapter;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.AlbumColumnsItemDecoration;

/**
 * A photo albums fragment containing a simple view.
 */
public class OwnPhotoAlbumsListFragment extends BaseInteractionFragment implements UserPhotoAlbumAdapter
    .OnPhotoAlbumClickListener {

  public final static String TAG = OwnPhotoAlbumsListFragment.class.getSimpleName();

  /**
   * Key under which getInstance stores the user id and onCreate reads it back.
   */
  private static final String ARG_USER_ID = "ARG_USER_ID";

  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.viewGroupAllPhotoAlbum) ViewGroup viewGroupAllPhotoAlbum;
  @BindView(R.id.rvAll) public RecyclerView rvAll;
  @BindView(R.id.tvAllPhotoCount) TextView tvAllPhotoCount;

  @BindView(R.id.viewGroupDownloadPhotoAlbum) ViewGroup viewGroupDownloadPhotoAlbum;
  @BindView(R.id.rvDownload) public RecyclerView rvDownload;
  @BindView(R.id.tvDownloadPhotoCount) TextView tvDownloadPhotoCount;

  @BindView(R.id.rvUserAlbums) public RecyclerView rvUserAlbums;

  @Inject public PhotoApi api;
  @Inject public UserApi userApi;

  /**
   * Albums merged from every page that requestUserAlbums returns; recreated empty in onResume, so
   * a resume starts the list over.
   */
  private HashSet<UserPhotoAlbum> mPhotoAlbums;
  private UserPhotoAlbumAdapter adapter;
  private PhotoCollageAdapter allPhotoAdapter;
  private PhotoCollageAdapter downloadPhotoAdapter;

  /**
   * Set only when the default album response arrives; until then, taps on the download section do
   * nothing.
   */
  private @Nullable UserPhotoAlbum mDownloadAlbum;
  /**
   * Id of the user whose albums are shown; stays null when the arguments lack it, and is then
   * passed as is to every request and navigation call.
   */
  private @Nullable String mDestinationUserId;

  public OwnPhotoAlbumsListFragment() {
    // Empty constructor
  }

  /**
   * Use this instead of the constructor so the user id travels in the arguments bundle, which
   * Android keeps when it recreates the fragment.
   */
  public static OwnPhotoAlbumsListFragment getInstance(String userId) {
    Bundle arguments = new Bundle();
    arguments.putString(ARG_USER_ID, userId);
    OwnPhotoAlbumsListFragment fragment = new OwnPhotoAlbumsListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection
    Application.getAppComponent().inject(this);

    // Missing arguments are only reported with a short toast of the exception message; the
    // fragment stays open, and later requests then run with a null user id.
    if (getArguments() == null) {
      try {
        throw new IncomingArgumentsNotFoundException("");
      } catch (IncomingArgumentsNotFoundException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      mDestinationUserId = getArguments().getString(ARG_USER_ID);

      if (mDestinationUserId == null) {
        try {
          throw new IncomingArgumentsNotFoundException(ARG_USER_ID);
        } catch (IncomingArgumentsNotFoundException e) {
          Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_own_photo_albums_list, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Binding has to come first because all of the setup below touches the bound views.
    ButterKnife.bind(this, view);

    // Set actionbar custom view
    setHasOptionsMenu(true);
    if (getActivity() != null) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar arrow calls goBack, the same as the home item in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(v -> goBack());
      }
    }

    //All photo
    rvAll.setHasFixedSize(true);
    StaggeredGridLayoutManager allPhotoLM = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    rvAll.setLayoutManager(allPhotoLM);
    rvAll.addItemDecoration(new AlbumColumnsItemDecoration(getResources()
        .getDimensionPixelSize(R.dimen.default_margin_2dp), 2));
    allPhotoAdapter = new PhotoCollageAdapter(getActivity());
    rvAll.setAdapter(allPhotoAdapter);
    // Returning true on ACTION_DOWN consumes the whole gesture, so touching the collage opens the
    // all-photos screen instead of scrolling it; other events are left unhandled.
    rvAll.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        getInteractionListener().showAllUserPhotoFragment(mDestinationUserId);
        return true;
      }
      return false;
    });
    viewGroupAllPhotoAlbum.setOnClickListener(v -> getInteractionListener().showAllUserPhotoFragment(
        mDestinationUserId));

    //Downloads photo
    rvDownload.setHasFixedSize(true);
    StaggeredGridLayoutManager downloadPhotoLM = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    rvDownload.setLayoutManager(downloadPhotoLM);
    rvDownload.addItemDecoration(new AlbumColumnsItemDecoration(getResources()
        .getDimensionPixelSize(R.dimen.default_margin_2dp), 2));
    downloadPhotoAdapter = new PhotoCollageAdapter(getActivity());
    rvDownload.setAdapter(downloadPhotoAdapter);
    // Same touch handling as the all-photos collage, but it opens the default album only once
    // mDownloadAlbum has loaded.
    rvDownload.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        if (mDownloadAlbum != null) onOpenUserPhotoAlbum(mDownloadAlbum);
        return true;
      }
      return false;
    });
    viewGroupDownloadPhotoAlbum.setOnClickListener(v -> {
          if (mDownloadAlbum != null) onOpenUserPhotoAlbum(mDownloadAlbum);
        }
    );

    //User's same photo albums
    rvUserAlbums.setHasFixedSize(true);
    rvUserAlbums.setNestedScrollingEnabled(false);
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
        StaggeredGridLayoutManager.VERTICAL);
    rvUserAlbums.setLayoutManager(staggeredGridLayoutManager);
    rvUserAlbums.addItemDecoration(new AlbumColumnsItemDecoration(getResources()
        .getDimensionPixelSize(R.dimen.default_margin), 2));
    rvUserAlbums.addOnScrollListener(new EndlessScrollListener(staggeredGridLayoutManager) {
      // The next page is keyed by the createdOn of the adapter's last album, or 0 when the adapter
      // is empty, and asks for 25 albums.
      @Override public void onLoadMore(int page, int totalItemsCount) {
        long createdOn = 0;
        UserPhotoAlbum lastItem = adapter.getLastItem();
        if (lastItem != null) createdOn = lastItem.getCreatedOn();
        requestUserAlbums(createdOn, 25);
      }
    });
    // onLoadMore reads this adapter, which is assigned here, before onResume loads any data.
    adapter = new UserPhotoAlbumAdapter(getActivity(), this);
    rvUserAlbums.setAdapter(adapter);
  }

  @Override public void onResume() {
    super.onResume();
    // A fresh set on each resume, followed by a first-page request (since 0, take 25), so
    // returning to the screen reloads instead of appending to old results.
    mPhotoAlbums = new HashSet<>();
    requestUserAllPhotoAlbum();
    requestDownloadAlbum();
    requestUserAlbums(0, 25);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The create-album menu is inflated only when the shown user is the device user; otherwise the
    // default menu is used.
    boolean equalToDeviceUserId = getInteractionListener().isEqualToDeviceUserId(mDestinationUserId);
    if (equalToDeviceUserId) {
      inflater.inflate(R.menu.fragment_own_photo_albums_menu, menu);
    } else {
      super.onCreateOptionsMenu(menu, inflater);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handled items return true; any other item returns whatever the super implementation returns.
    boolean result = true;

    switch (item.getItemId()) {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        goBack();
        break;
      case R.id.actionCreateAlbum:
        getInteractionListener().showCreatePhotoAlbumFragment();
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  @Override public void onOpenUserPhotoAlbum(UserPhotoAlbum album) {
    getInteractionListener().showUserPhotoAlbumFragment(album.getId());
  }

  private void requestUserAllPhotoAlbum() {
    // Runs on the io scheduler and delivers on the main thread, so the update method can touch
    // views. A null body shows a not-found error, and a failure goes to the shared network handler
    // with a fallback message.
    api.getDefaultPhotoalbumAllPhotos(mDestinationUserId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(response -> {
      UserPhotoAlbum body = response.body();
      if (body == null) {
        showError(R.string.error_load_profile_all_photos_album__not_found);
      } else {
        onUserAllPhotoAlbumUpdate(body);
      }
    }, throwable -> {
      handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_profile_all_photos_album_failed);
    });
  }

  private void requestDownloadAlbum() {
    // Same threading and error handling as requestUserAllPhotoAlbum; on success the album is also
    // kept for taps on the download section.
    api.getDefaultPhotoalbum(mDestinationUserId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io()).subscribe(response -> {
      UserPhotoAlbum body = response.body();
      if (body == null) {
        showError(R.string.error_user_photo_album_not_found);
      } else {
        onDefaultPhotoAlbumUpdate(body);
      }
    }, throwable -> {
      handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_album_failed);
    });
  }

  private void requestUserAlbums(long since, int take) {
    api.getAllPhotoalbums(mDestinationUserId, take, since).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(response -> {
      List<UserPhotoAlbum> body = response.body();
      if (body == null) {
        showError(R.string.error_user_photo_album_not_found);
      } else {
        ArrayList<UserPhotoAlbum> list = new ArrayList<>();
        // Default albums are dropped because the default album has its own section. fromIterable
        // with no scheduler emits at subscribe time, so list is already full when
        // onUserAlbumsUpdate runs.
        Flowable<UserPhotoAlbum> flowable = Flowable.fromIterable(body).filter(a -> !a.isDefault());
        flowable.forEach(list::add);
        onUserAlbumsUpdate(list);
      }
    }, throwable -> {
      handleNetworkExceptionOrShowOwnMessage(throwable, R.string.error_load_user_photo_album_failed);
    });
  }

  private void onUserAllPhotoAlbumUpdate(UserPhotoAlbum data) {
    ArrayList<Photo> result = new ArrayList<>();
    List<Photo> photos = data.getPhotosLocation();
    // Four blank Photo slots keep the collage at four cells, and the first four photos then
    // overwrite slots by their index. For example, two photos fill slots 0 and 1 while slots 2 and
    // 3 stay blank; ten photos fill all four slots, and the other six are not shown.
    result.add(0, new Photo());
    result.add(1, new Photo());
    result.add(2, new Photo());
    result.add(3, new Photo());
    if (photos != null) {
      Flowable.fromIterable(photos).filter(p -> photos.indexOf(p) < 4).forEach(p -> result.set(
          photos.indexOf(p), p));
    }
    allPhotoAdapter.setDataSet(result);
    // The count comes from getQuantityPhoto, not from the list, so it can be above four; for
    // example, 12 shows "12 " followed by the label.
    tvAllPhotoCount.setText(String.format(Locale.getDefault(), "%d %s", data.getQuantityPhoto(),
        getString(R.string.label_photo_content)));
  }

  private void onDefaultPhotoAlbumUpdate(UserPhotoAlbum data) {
    // Stored first so that tapping the download section can open this album.
    mDownloadAlbum = data;
    ArrayList<Photo> result = new ArrayList<>();
    List<Photo> photos = data.getPhotosLocation();
    result.add(0, new Photo());
    result.add(1, new Photo());
    result.add(2, new Photo());
    result.add(3, new Photo());
    // Fills the four slots the same way as onUserAllPhotoAlbumUpdate.
    if (photos != null) {
      Flowable.fromIterable(photos).filter(p -> photos.indexOf(p) < 4).forEach(p -> result.set(
          photos.indexOf(p), p));
    }
    downloadPhotoAdapter.setDataSet(result);
    tvDownloadPhotoCount.setText(String.format(Locale.getDefault(), "%d %s", data.getQuantityPhoto(),
        getString(R.string.label_photo_content)));
  }

  private void onUserAlbumsUpdate(ArrayList<UserPhotoAlbum> data) {
    // The new page is merged into the set, then copied and sorted by UserPhotoAlbum's natural
    // order. The adapter always receives the full sorted list, not just the latest page.
    mPhotoAlbums.addAll(data);
    ArrayList<UserPhotoAlbum> list = new ArrayList<>(mPhotoAlbums);
    Collections.sort(list);
    adapter.setDataSet(list);
  }
}
