/*
 * Dagger members injector that sets the activity's repository field from a provider. create wraps
 * the provider in a new injector. injectMembers throws a NullPointerException for a null activity
 * before touching any field, then calls the provider's get once per injection.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.MusicCommonRepository;

public final class UserMusicPickerActivity_MembersInjector implements MembersInjector<UserMusicPickerActivity> {
  private final Provider<MusicCommonRepository> repositoryProvider;

  public UserMusicPickerActivity_MembersInjector(Provider<MusicCommonRepository> repositoryProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserMusicPickerActivity> create(Provider<MusicCommonRepository> repositoryProvider) {  
      return new UserMusicPickerActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserMusicPickerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
