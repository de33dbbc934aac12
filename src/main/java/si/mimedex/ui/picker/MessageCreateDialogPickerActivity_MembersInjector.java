/*
 * Fills both injected repository fields of MessageCreateDialogPickerActivity: friendRepository,
 * which it inherits from FriendPickerActivity, and its own profileRepository. The static create
 * method and the constructor only store the two providers. Each injectMembers call then asks each
 * provider for an instance and assigns it, friend repository first. A null activity raises
 * NullPointerException, while the provider null checks are assert statements and run only when
 * assertions are enabled.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.ProfileRepository;

public final class MessageCreateDialogPickerActivity_MembersInjector implements MembersInjector<MessageCreateDialogPickerActivity> {
  private final Provider<FriendCommonRepository> friendRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public MessageCreateDialogPickerActivity_MembersInjector(Provider<FriendCommonRepository> friendRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<MessageCreateDialogPickerActivity> create(Provider<FriendCommonRepository> friendRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    return new MessageCreateDialogPickerActivity_MembersInjector(friendRepositoryProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(MessageCreateDialogPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.friendRepository = friendRepositoryProvider.get();
    instance.profileRepository = profileRepositoryProvider.get();
  }
}
