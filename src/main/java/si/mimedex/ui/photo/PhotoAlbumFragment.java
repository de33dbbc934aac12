/*
 * Shows one user photo album as a three-column staggered grid, loads the album and its photos from
 * PhotoApi, and lets the owner upload images or edit and delete the album. The album id arrives
 * through fragment arguments. Each resume fetches the album and a first page of 25 photos, and
 * endless scrolling requests further pages keyed on the last item's creation time. Loaded and
 * uploaded photos are merged into one set, sorted and handed to the adapter, so a photo equal to
 * one already held is not added twice. Ownership and default status are known only after the album
 * response arrives, and they decide whether the options menu and the empty-album add button
 * appear.
 */
package si.mimedex.ui.photo;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import si.mimedex.Application;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.exception.legacy.IncomingArgumentsNotFoundException;
import si.mimedex.network.ProgressRequestBodyObservable;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.ui.base.BaseInteractionFragment;
import si.mimedex.ui.photo.adapter.UserPhotoAdapter;
import si.mimedex.ui.util.ProgressDialogFragment;
import si.mimedex.util.FileUploader;
import si.mimedex.util.permission.RuntimePermissionHelper;
import si.mimedex.util.picker.ActivityPickerHelper;
import si.mimedex.widget.recycler_view.EndlessScrollListener;
import si.mimedex.widget.recycler_view.item_decoration.AlbumColumnsItemDecoration;

/**
 * Acts as the adapter's action listener, so taps on a photo arrive at onOpenUserPhoto.
 */
public class PhotoAlbumFragment extends BaseInteractionFragment
    implements UserPhotoAdapter.OnUserPhotoActionListener {

  private static final String TAG = PhotoAlbumFragment.class.getSimpleName();
  /**
   * Bundle key under which getInstance stores the album id and onObtainIncomingArguments reads it
   * back.
   */
  private static final String ARG_USER_PHOTO_ALBUM_ID = "ARG_USER_PHOTO_ALBUM_ID";

  @Inject
  public PhotoApi api;
  @Inject
  public FileExchangeApi fileExchangeApi;

  @BindView(R.id.rvPhotos)
  RecyclerView rvPhotos;
  @BindView(R.id.ivAdd)
  ImageView ivAdd;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tvDescription)
  TextView tvDescription;
  @BindView(R.id.viewGroupAddButton)
  ViewGroup viewGroupAddButton;

  /**
   * Read from the arguments; every API call in this class is keyed by it.
   */
  @NonNull
  private String mPhotoAlbumId;
  /**
   * Null until the first album response arrives; menu creation and opening a photo check it first.
   */
  @Nullable
  private UserPhotoAlbum mPhotoAlbum;
  private UserPhotoAdapter mAdapter;
  /**
   * Accumulates every loaded or uploaded photo. As a set it keeps one copy of equal photos (by
   * UserPhoto's equals and hashCode), so the reload on each resume merges with what is held
   * instead of piling up.
   */
  private HashSet<UserPhoto> mPhotos;
  private ProgressDialogFragment progressDialog;
  /**
   * Holds the album and photo loads so onPause can cancel them together; clear() leaves the
   * container usable for the next onResume.
   */
  private final CompositeDisposable mLoadDisposables = new CompositeDisposable();
  /**
   * Starting as default and not owned keeps the add button and the owner menu hidden until the
   * album response sets the real values.
   */
  boolean mIsAlbumDefault = true;
  boolean mIsOwnAlbum = false;

  public static PhotoAlbumFragment getInstance(@NonNull String userPhotoAlbumId) {
    Bundle arguments = new Bundle();
    arguments.putString(ARG_USER_PHOTO_ALBUM_ID, userPhotoAlbumId);

    PhotoAlbumFragment fragment = new PhotoAlbumFragment();
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before any load uses api or fileExchangeApi.
    Application.getAppComponent().inject(this);

    progressDialog = new ProgressDialogFragment();
    mPhotos = new HashSet<>();

    // Both storage permissions are registered so the all-granted check in onAddPhotoPressed covers
    // each of them.
    getInteractionListener().registerPermission(READ_EXTERNAL_STORAGE);
    getInteractionListener().registerPermission(WRITE_EXTERNAL_STORAGE);
  }

  @Override
  protected void onObtainIncomingArguments() throws IncomingArgumentsNotFoundException {
    mPhotoAlbumId = getStringArgument(ARG_USER_PHOTO_ALBUM_ID);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_photo_album, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    setHasOptionsMenu(true);

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      activity.setSupportActionBar(toolbar);

      final ActionBar supportActionBar = activity.getSupportActionBar();
      if (supportActionBar != null) {
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
      }
    }

    rvPhotos.setHasFixedSize(true);
    rvPhotos.setNestedScrollingEnabled(false);
    // The same column count, 3, is also passed to the item decoration below, so change both
    // together.
    StaggeredGridLayoutManager staggeredGridLayoutManager =
        new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    rvPhotos.setLayoutManager(staggeredGridLayoutManager);
    rvPhotos.addItemDecoration(new AlbumColumnsItemDecoration(
        getResources().getDimensionPixelSize(R.dimen.default_margin_4dp),
        3
    ));

    // Each further page asks for 25 photos starting from the creation time of the adapter's last
    // item, or from 0 when there is none. For example, a last item created at 1000 yields
    // loadUserPhotos(1000, 25).
    rvPhotos.addOnScrollListener(new EndlessScrollListener(staggeredGridLayoutManager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        long since = 0L;
        UserPhoto lastItem = mAdapter.getLastItem();
        if (lastItem != null) {
          since = lastItem.getCreatedOn();
        }
        loadUserPhotos(since, 25);
      }
    });

    mAdapter = new UserPhotoAdapter(getActivity(), this);
    rvPhotos.setAdapter(mAdapter);

    ivAdd.setOnClickListener(v -> PhotoAlbumFragment.this.onAddPhotoPressed());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Both loads rerun on every resume; the photo set keeps earlier results, so the first page
    // merges into what is already shown.
    loadUserPhotoAlbum();
    loadUserPhotos(0, 25);
  }

  @Override
  public void onPause() {
    // Pending loads are dropped here; onResume requests them again.
    mLoadDisposables.clear();
    if (progressDialog != null && progressDialog.isAdded()) {
      progressDialog.dismiss();
    }
    super.onPause();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The owner menu is inflated only for a loaded, non-default album owned by the device user.
    // onPhotoAlbumUpdate invalidates the menu so this check runs again after loading.
    if (mPhotoAlbum != null && !mIsAlbumDefault && mIsOwnAlbum) {
      inflater.inflate(R.menu.fragment_photo_album_menu, menu);
      super.onCreateOptionsMenu(menu, inflater);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (getContext() != null) {
      // findItem returns null when the owner menu was not inflated, and the recolouring is then
      // skipped.
      MenuItem deleteActionItem = menu.findItem(R.id.actionDelete);
      if (deleteActionItem != null) {
        SpannableString s = new SpannableString(deleteActionItem.getTitle());
        // The span runs from 0 to the title's full length, so the whole delete label takes
        // colorRedLabel.
        s.setSpan(
            new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.colorRedLabel)), 0, s.length(), 0);
        deleteActionItem.setTitle(s);
      }
    }

    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handled items return true to consume the event; anything else goes to the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        goBack();
        break;
      case R.id.actionDelete:
        onDeletePhotoAlbum();
        break;
      case R.id.actionEdit:
        onEditPhotoAlbum();
        break;
      case R.id.actionUpload:
        onAddPhotoPressed();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 6562 is acted on, and only with RESULT_OK and non-null data; cancelled
      // picks and other codes do nothing here.
      case 6562:
        if (resultCode == Activity.RESULT_OK) {
          if (data == null) {
            return;
          }
          ArrayList<Uri> uris = ActivityPickerHelper.obtainPickedImages(data);
          onUploadImages(uris);
        }
        break;
    }
  }

  @Override
  public void onOpenUserPhoto(UserPhoto userPhoto) {
    // Photos can be listed before the album itself has loaded, so opening one shows an error until
    // mPhotoAlbum is set.
    if (mPhotoAlbum == null) {
      showError(R.string.error_load_user_photo_album_failed);
    } else {
      // The viewer receives the whole accumulated set plus the tapped photo's id.
      getInteractionListener().openAlbumPhotoViewerActivity(
          mPhotoAlbum.getId(), mPhotos, userPhoto.getId());
    }
  }

  private void loadUserPhotoAlbum() {
    // The request runs on the io scheduler and its result is delivered on the main thread, where
    // the views are touched.
    mLoadDisposables.add(api.getPhotoalbum(mPhotoAlbumId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .subscribe(response -> {
          UserPhotoAlbum body = response.body();
          // A response without a body is reported as album not found rather than as a load
          // failure.
          if (body == null) {
            showError(R.string.error_user_photo_album_not_found);
          } else {
            onPhotoAlbumUpdate(body);
          }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(
            throwable, R.string.error_load_user_photo_album_failed)));
  }

  private void loadUserPhotos(long since, int take) {
    // since and take page the photo list: the first call passes 0 and 25, and later calls pass the
    // last item's creation time.
    mLoadDisposables.add(api.getPhotoalbumWithPhoto(mPhotoAlbumId, getDeviceUserId(), since, take)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .subscribe(response -> {
          List<UserPhoto> body = response.body();
          if (body == null) {
            showError(R.string.error_load_user_photo_failed);
          } else {
            onUserPhotosUpdate(body);
          }
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(
            throwable, R.string.error_load_user_photo_failed)));
  }

  private void onAddPhotoPressed() {
    // Lets check if File reading permission is granted
    if (getInteractionListener().isAllRegisteredPermissionGranted()) {
      // With every registered permission granted, the picker opens at once. Otherwise the callback
      // is installed before the request executes, so the result reaches this callback.
      ActivityPickerHelper.callNativePhotoPickerActivity(PhotoAlbumFragment.this);
    } else {
      getInteractionListener().setPermissionRequestCallback(
          new RuntimePermissionHelper.CallbackImpl() {
            @Override
            public void onAllPermissionGranted() {
              ActivityPickerHelper.callNativePhotoPickerActivity(PhotoAlbumFragment.this);
            }

            @Override
            public void onPermissionDenied(String deniedPermission) {
              showError(R.string.common_error_permission_denied);
            }
          });
      getInteractionListener().executePermissionRequest();
    }
  }

  private void onEditPhotoAlbum() {
    getInteractionListener().showEditUserPhotoAlbumFragment(mPhotoAlbumId);
  }

  private void onDeletePhotoAlbum() {
    // Unlike the loads, this subscription is not tracked in mLoadDisposables, so onPause does not
    // cancel it.
    api.deletePhotoalbum(mPhotoAlbumId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .subscribe(response -> {
          // If the album never loaded, the name part is empty and the toast shows no album name.
          Toast.makeText(getContext(),
              "Album " + (mPhotoAlbum != null ? mPhotoAlbum.getName() : "") + " deleted.",
              Toast.LENGTH_SHORT).show();
          goBack();
        }, throwable -> handleNetworkExceptionOrShowOwnMessage(
            throwable, R.string.error_user_photo_album_delete_failed));
  }

  private void onUploadImages(ArrayList<Uri> uris) {
    try {
      // The helper returns the body to send together with a list of progress observables. Any
      // exception while preparing them is caught below and shown.
      Pair<MultipartBody, ArrayList<ProgressRequestBodyObservable>> pair =
          FileUploader.prepareUploadImageMultipartBody(getContext(), uris);
      MultipartBody multipartBody = pair.first;
      ArrayList<ProgressRequestBodyObservable> mProgressObservables = pair.second;

      for (ProgressRequestBodyObservable progressObs : mProgressObservables) {
        progressObs.getProgressSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .doOnComplete(() -> {
            })
            .subscribe(progress -> {
            }, throwable -> {
            });
      }

      fileExchangeApi.postImageData(getDeviceUserId(), mPhotoAlbumId, multipartBody)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .unsubscribeOn(Schedulers.io())
          .doOnSubscribe(d -> {
            if (progressDialog.isAdded()) {
              progressDialog.dismiss();
            }
            if (getFragmentManager() != null) {
              progressDialog.show(getFragmentManager(), ProgressDialogFragment.TAG);
            }
          })
          .doFinally(() -> progressDialog.dismiss())
          .subscribe(response -> {
            // The photos returned by the upload are merged into the set in the same way as a
            // loaded page.
            List<UserPhoto> body = response.body();
            if (body == null) {
              showError(R.string.common_error_file_upload_failed);
            } else {
              onUserPhotosUpdate(body);
            }
          }, throwable -> handleNetworkExceptionOrShowOwnMessage(
              throwable, R.string.common_error_file_upload_failed));
    } catch (Exception e) {
      // Catches failures thrown while building the request; errors during the upload itself go to
      // the error consumer above instead.
      showError(e);
    }
  }

  private void onPhotoAlbumUpdate(@NonNull UserPhotoAlbum legalEntity) {
    mPhotoAlbum = legalEntity;
    if (getActivity() != null) {
      ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      if (supportActionBar != null) {
        supportActionBar.setTitle(legalEntity.getName());
      }
    }

    tvDescription.setText(legalEntity.getDescription());

    // Ownership compares the device user id with the album's user id, ignoring case.
    mIsOwnAlbum = getDeviceUserId().equalsIgnoreCase(mPhotoAlbum.getUserId());
    mIsAlbumDefault = mPhotoAlbum.isDefault();
    // Merging an empty list adds nothing, but it reruns the visibility choice with the new
    // ownership and default flags.
    onUserPhotosUpdate(Collections.emptyList());

    if (getActivity() != null) {
      // Invalidating makes onCreateOptionsMenu run again now that mPhotoAlbum and the flags are
      // set.
      getActivity().invalidateOptionsMenu();
    }
  }

  private void onUserPhotosUpdate(@NonNull List<UserPhoto> legalEntities) {
    mPhotos.addAll(legalEntities);

    // The add button replaces the grid only when no photos are held and the album is the user's
    // own non-default one. An empty default album, for instance, still shows the empty grid.
    if (mPhotos.size() == 0 && mIsOwnAlbum && !mIsAlbumDefault) {
      // Show "Add" button.
      viewGroupAddButton.setVisibility(View.VISIBLE);
      rvPhotos.setVisibility(View.GONE);
    } else {
      viewGroupAddButton.setVisibility(View.GONE);
      rvPhotos.setVisibility(View.VISIBLE);

      // The set has no order, so it is copied and sorted by UserPhoto's natural ordering before
      // reaching the adapter.
      ArrayList<UserPhoto> list = new ArrayList<>(mPhotos);
      Collections.sort(list);
      mAdapter.setDataSet(list);
    }
  }
}
