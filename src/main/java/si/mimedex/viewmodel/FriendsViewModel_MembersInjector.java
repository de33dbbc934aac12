/*
 * Dagger members injector that sets FriendsViewModel.mRepository from a Provider of
 * FriendCommonRepository. injectMembers throws NullPointerException for a null instance, while the
 * static injectMRepository sets the same field without that check. The constructor's assert runs
 * only when assertions are enabled.
 */
package si.mimedex.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.FriendCommonRepository;

public final class FriendsViewModel_MembersInjector implements MembersInjector<FriendsViewModel> {
  private final Provider<FriendCommonRepository> mRepositoryProvider;

  public FriendsViewModel_MembersInjector(Provider<FriendCommonRepository> mRepositoryProvider) {  
    assert mRepositoryProvider != null;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<FriendsViewModel> create(Provider<FriendCommonRepository> mRepositoryProvider) {  
      return new FriendsViewModel_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(FriendsViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on the Provider again, so the binding's scope decides whether view
    // models share one repository.
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMRepository(FriendsViewModel instance, Provider<FriendCommonRepository> mRepositoryProvider) {  
    instance.mRepository = mRepositoryProvider.get();
  }
}
