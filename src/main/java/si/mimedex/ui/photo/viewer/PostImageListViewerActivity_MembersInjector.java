/*
 * Fills the API fields of a PostImageListViewerActivity from four providers. The constructor, or
 * the static create, stores the providers. injectMembers then calls get() on each of them and
 * assigns the results to catalogApi, photoApi, postApi and commentLikeApi on the given instance.
 */
package si.mimedex.ui.photo.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;

public final class PostImageListViewerActivity_MembersInjector implements MembersInjector<PostImageListViewerActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<PostApi> postApiProvider;

  private final Provider<CommentLikeApi> commentLikeApiProvider;

  public PostImageListViewerActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<PostApi> postApiProvider,
      Provider<CommentLikeApi> commentLikeApiProvider) {
    // These asserts reject null providers only when assertions are enabled at run time.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert postApiProvider != null;
    this.postApiProvider = postApiProvider;
    assert commentLikeApiProvider != null;
    this.commentLikeApiProvider = commentLikeApiProvider;
  }

  public static MembersInjector<PostImageListViewerActivity> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<PostApi> postApiProvider,
      Provider<CommentLikeApi> commentLikeApiProvider) {
    return new PostImageListViewerActivity_MembersInjector(
        catalogApiProvider, photoApiProvider, postApiProvider, commentLikeApiProvider);
  }

  @Override
  public void injectMembers(PostImageListViewerActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.postApi = postApiProvider.get();
    instance.commentLikeApi = commentLikeApiProvider.get();
  }

  /**
   * Sets only postApi, from a provider passed in separately, and leaves the other fields
   * unchanged.
   */
  public static void injectPostApi(
      PostImageListViewerActivity instance, Provider<PostApi> postApiProvider) {
    instance.postApi = postApiProvider.get();
  }
}
