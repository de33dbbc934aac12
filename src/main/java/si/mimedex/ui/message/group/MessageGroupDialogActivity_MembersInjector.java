/*
 * Fills the four API fields of a MessageGroupDialogActivity from Dagger providers for the catalog,
 * message, photo and file-exchange APIs. The constructor and the static create factory keep one
 * provider per field. injectMembers then calls get() on each provider and assigns the result to
 * the activity's field of the same role. The activity has to exist before injection, and the
 * fields must be reachable from this package because they are written directly.
 */
package si.mimedex.ui.message.group;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PhotoApi;

public final class MessageGroupDialogActivity_MembersInjector
    implements MembersInjector<MessageGroupDialogActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  public MessageGroupDialogActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    // These asserts run only when Java assertions are enabled, so in a normal run a null provider
    // shows up later as an exception inside injectMembers.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
  }

  public static MembersInjector<MessageGroupDialogActivity> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    return new MessageGroupDialogActivity_MembersInjector(
        catalogApiProvider, messageApiProvider, photoApiProvider, exchangeApiProvider);
  }

  @Override
  public void injectMembers(MessageGroupDialogActivity instance) {
    // A null target is refused before any provider is asked for a value, so no dependency is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity shown declares none of these fields, so they come from its base class and are
    // written there.
    instance.catalogApi = catalogApiProvider.get();
    instance.messageApi = messageApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
  }
}
