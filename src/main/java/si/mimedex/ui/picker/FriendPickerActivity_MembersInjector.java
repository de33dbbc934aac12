/*
 * Supplies FriendPickerActivity's friendRepository field from a Provider. create and the
 * constructor only store the provider, and each injectMembers call fetches a repository from it
 * and assigns the field. A null activity is rejected with NullPointerException, while the provider
 * null check runs only when Java assertions are enabled.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.FriendCommonRepository;

public final class FriendPickerActivity_MembersInjector implements MembersInjector<FriendPickerActivity> {
  private final Provider<FriendCommonRepository> friendRepositoryProvider;

  public FriendPickerActivity_MembersInjector(Provider<FriendCommonRepository> friendRepositoryProvider) {
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  public static MembersInjector<FriendPickerActivity> create(Provider<FriendCommonRepository> friendRepositoryProvider) {
    return new FriendPickerActivity_MembersInjector(friendRepositoryProvider);
  }

  @Override
  public void injectMembers(FriendPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.friendRepository = friendRepositoryProvider.get();
  }
}
