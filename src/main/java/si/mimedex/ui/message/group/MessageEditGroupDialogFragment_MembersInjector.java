/*
 * Fills the injected fields of a MessageEditGroupDialogFragment from four Dagger providers: a
 * catalog API, a photo API, a message repository and a friend repository. The static create
 * factory and the constructor keep one provider per field. injectMembers calls get() on each
 * provider and writes the result straight into the matching field of an already constructed
 * fragment. Because it assigns fields directly, those fields must be visible from this package.
 */
package si.mimedex.ui.message.group;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.MessageCommonRepository;

public final class MessageEditGroupDialogFragment_MembersInjector
    implements MembersInjector<MessageEditGroupDialogFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<MessageCommonRepository> messageRepositoryProvider;

  private final Provider<FriendCommonRepository> friendRepositoryProvider;

  public MessageEditGroupDialogFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<MessageCommonRepository> messageRepositoryProvider,
      Provider<FriendCommonRepository> friendRepositoryProvider) {
    // Each assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored and fails only when injectMembers calls get() on it.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  public static MembersInjector<MessageEditGroupDialogFragment> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<MessageCommonRepository> messageRepositoryProvider,
      Provider<FriendCommonRepository> friendRepositoryProvider) {
    // Hands the providers through unchanged in the same order as the constructor's parameters.
    return new MessageEditGroupDialogFragment_MembersInjector(
        catalogApiProvider, photoApiProvider, messageRepositoryProvider, friendRepositoryProvider);
  }

  @Override
  public void injectMembers(MessageEditGroupDialogFragment instance) {
    // Injection targets an existing object, so a null instance is rejected at once with a
    // NullPointerException instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether each fragment receives a shared or a fresh
    // object depends on the provider's scope.
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.messageRepository = messageRepositoryProvider.get();
    instance.friendRepository = friendRepositoryProvider.get();
  }
}
