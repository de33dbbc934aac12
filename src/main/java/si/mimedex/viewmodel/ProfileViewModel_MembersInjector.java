/*
 * Fills the nine @Inject fields of ProfileViewModel from Provider instances handed in at
 * construction. create and the constructor only store the providers; injectMembers, called per
 * ViewModel instance, asks each provider for a value and assigns it straight into the matching
 * public field.
 */
package si.mimedex.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CommentLikeApi;
import si.mimedex.network.api.ComplaintApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;
import si.mimedex.repository.CatalogRepository;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.PostRepository;
import si.mimedex.repository.ProfileRepository;

/**
 * Keeps one provider per injected field, in the same order as the fields of ProfileViewModel.
 */
public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<FriendCommonRepository> friendRepositoryProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserApi> mUserApiProvider;

  private final Provider<MessageApi> mMessageApiProvider;

  private final Provider<ComplaintApi> mComplaintApiProvider;

  private final Provider<CommentLikeApi> mCommentLikeApiProvider;

  private final Provider<PostApi> mPostApiProvider;

  /**
   * Each assert checks its provider only when assertions are enabled; otherwise a null provider is
   * stored and the failure shows up later as a NullPointerException in injectMembers.
   */
  public ProfileViewModel_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FriendCommonRepository> friendRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserApi> mUserApiProvider,
      Provider<MessageApi> mMessageApiProvider,
      Provider<ComplaintApi> mComplaintApiProvider,
      Provider<CommentLikeApi> mCommentLikeApiProvider,
      Provider<PostApi> mPostApiProvider) {
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert catalogRepositoryProvider != null;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
    assert postRepositoryProvider != null;
    this.postRepositoryProvider = postRepositoryProvider;
    assert mUserApiProvider != null;
    this.mUserApiProvider = mUserApiProvider;
    assert mMessageApiProvider != null;
    this.mMessageApiProvider = mMessageApiProvider;
    assert mComplaintApiProvider != null;
    this.mComplaintApiProvider = mComplaintApiProvider;
    assert mCommentLikeApiProvider != null;
    this.mCommentLikeApiProvider = mCommentLikeApiProvider;
    assert mPostApiProvider != null;
    this.mPostApiProvider = mPostApiProvider;
  }

  /**
   * Static factory that passes the nine providers unchanged and in the same order to the
   * constructor, so callers need not know the concrete class.
   */
  public static MembersInjector<ProfileViewModel> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FriendCommonRepository> friendRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserApi> mUserApiProvider,
      Provider<MessageApi> mMessageApiProvider,
      Provider<ComplaintApi> mComplaintApiProvider,
      Provider<CommentLikeApi> mCommentLikeApiProvider,
      Provider<PostApi> mPostApiProvider) {
    return new ProfileViewModel_MembersInjector(
        profileRepositoryProvider,
        catalogRepositoryProvider,
        friendRepositoryProvider,
        postRepositoryProvider,
        mUserApiProvider,
        mMessageApiProvider,
        mComplaintApiProvider,
        mCommentLikeApiProvider,
        mPostApiProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // Rejects a null target before any provider is asked for a value, so no provider's get() runs
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives its provider's get() at injection time, in declaration order; whether
    // that is a new or a shared instance is up to the provider. Because the fields are assigned
    // directly from this class, they must stay non-private in ProfileViewModel.
    instance.profileRepository = profileRepositoryProvider.get();
    instance.catalogRepository = catalogRepositoryProvider.get();
    instance.friendRepository = friendRepositoryProvider.get();
    instance.postRepository = postRepositoryProvider.get();
    instance.mUserApi = mUserApiProvider.get();
    instance.mMessageApi = mMessageApiProvider.get();
    instance.mComplaintApi = mComplaintApiProvider.get();
    instance.mCommentLikeApi = mCommentLikeApiProvider.get();
    instance.mPostApi = mPostApiProvider.get();
  }
}
