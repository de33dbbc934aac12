/*
 * Fills the four network API fields of the comments activity from providers supplied at
 * construction. create and the constructor only store the providers. Each call to injectMembers
 * asks every provider for a value at that moment and assigns it to the matching field.
 */
package si.mimedex.ui.photo.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;

public final class UserPhotoCommentsActivity_MembersInjector implements MembersInjector<UserPhotoCommentsActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<CommentLikeApi> commentLikeApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  public UserPhotoCommentsActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<CommentLikeApi> commentLikeApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert commentLikeApiProvider != null;
    this.commentLikeApiProvider = commentLikeApiProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
  }

  public static MembersInjector<UserPhotoCommentsActivity> create(Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<CommentLikeApi> commentLikeApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    return new UserPhotoCommentsActivity_MembersInjector(catalogApiProvider, photoApiProvider, commentLikeApiProvider, exchangeApiProvider);
  }

  @Override
  public void injectMembers(UserPhotoCommentsActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.commentLikeApi = commentLikeApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
  }
}
