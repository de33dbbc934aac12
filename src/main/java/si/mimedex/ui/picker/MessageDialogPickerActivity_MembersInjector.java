/*
 * Fills the three injected fields of MessageDialogPickerActivity from Providers: catalogApi, which
 * the activity does not declare and so inherits, plus profileRepository and friendRepository. The
 * static create method and the constructor only store the providers. Each injectMembers call takes
 * one instance from each provider, in that order, and assigns it. A null activity raises
 * NullPointerException. The provider null checks are assert statements, so they work only with
 * assertions enabled; otherwise a null provider fails when injectMembers calls get on it.
 */
package si.mimedex.ui.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.ProfileRepository;

public final class MessageDialogPickerActivity_MembersInjector implements MembersInjector<MessageDialogPickerActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FriendCommonRepository> friendRepositoryProvider;

  public MessageDialogPickerActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<FriendCommonRepository> friendRepositoryProvider) {
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  public static MembersInjector<MessageDialogPickerActivity> create(Provider<CatalogApi> catalogApiProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<FriendCommonRepository> friendRepositoryProvider) {
    return new MessageDialogPickerActivity_MembersInjector(catalogApiProvider, profileRepositoryProvider, friendRepositoryProvider);
  }

  @Override
  public void injectMembers(MessageDialogPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.profileRepository = profileRepositoryProvider.get();
    instance.friendRepository = friendRepositoryProvider.get();
  }
}
