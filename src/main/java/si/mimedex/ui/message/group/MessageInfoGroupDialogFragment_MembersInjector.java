/*
 * Fills three fields of a MessageInfoGroupDialogFragment from Dagger providers: the catalog API,
 * the message repository and the friend repository. The constructor and the static create factory
 * store the providers, and injectMembers calls get() on each one and writes the results directly
 * into the fragment. The fragment calls for this injection from its own onCreate before it uses
 * either repository, so both are set before any observer can reach them.
 */
package si.mimedex.ui.message.group;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.MessageCommonRepository;

public final class MessageInfoGroupDialogFragment_MembersInjector
    implements MembersInjector<MessageInfoGroupDialogFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<MessageCommonRepository> messageCommonRepositoryProvider;

  private final Provider<FriendCommonRepository> friendRepositoryProvider;

  public MessageInfoGroupDialogFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<MessageCommonRepository> messageCommonRepositoryProvider,
      Provider<FriendCommonRepository> friendRepositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is noticed only
    // when injectMembers calls get() on it.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert messageCommonRepositoryProvider != null;
    this.messageCommonRepositoryProvider = messageCommonRepositoryProvider;
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  public static MembersInjector<MessageInfoGroupDialogFragment> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<MessageCommonRepository> messageCommonRepositoryProvider,
      Provider<FriendCommonRepository> friendRepositoryProvider) {
    return new MessageInfoGroupDialogFragment_MembersInjector(
        catalogApiProvider, messageCommonRepositoryProvider, friendRepositoryProvider);
  }

  @Override
  public void injectMembers(MessageInfoGroupDialogFragment instance) {
    // Rejects a null fragment before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's own code does not declare catalogApi, so this writes a field it inherits from
    // its base class.
    instance.catalogApi = catalogApiProvider.get();
    instance.messageCommonRepository = messageCommonRepositoryProvider.get();
    instance.friendRepository = friendRepositoryProvider.get();
  }
}
