/*
 * Fills the four API fields of an AlbumPhotoViewerFragment from providers given at construction.
 * create is the factory form of the constructor, and injectMembers then sets the fields on one
 * fragment, asking each provider once per call.
 */
package si.mimedex.ui.photo.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;

public final class AlbumPhotoViewerFragment_MembersInjector implements MembersInjector<AlbumPhotoViewerFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<CommentLikeApi> commentLikeApiProvider;

  private final Provider<PostApi> postApiProvider;

  public AlbumPhotoViewerFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<CommentLikeApi> commentLikeApiProvider,
      Provider<PostApi> postApiProvider) {
    // These checks run only when Java assertions are enabled, so in other builds a null provider
    // is stored as given.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert commentLikeApiProvider != null;
    this.commentLikeApiProvider = commentLikeApiProvider;
    assert postApiProvider != null;
    this.postApiProvider = postApiProvider;
  }

  public static MembersInjector<AlbumPhotoViewerFragment> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<CommentLikeApi> commentLikeApiProvider,
      Provider<PostApi> postApiProvider) {
    return new AlbumPhotoViewerFragment_MembersInjector(
        catalogApiProvider, photoApiProvider, commentLikeApiProvider, postApiProvider);
  }

  @Override
  public void injectMembers(AlbumPhotoViewerFragment instance) {
    // Rejects a null fragment before any provider is asked, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so the fragment must keep them non-private and visible
    // within this package.
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.commentLikeApi = commentLikeApiProvider.get();
    instance.postApi = postApiProvider.get();
  }
}
