/*
 * Fills the four API fields of a private dialog activity from providers given at construction. The
 * static create method and the constructor build the same injector. injectMembers must run on a
 * non-null instance before those fields are read, and each call asks every provider again for a
 * value.
 */
package si.mimedex.ui.message.privats;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PhotoApi;

public final class PrivateDialogActivity_MembersInjector
    implements MembersInjector<PrivateDialogActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  public PrivateDialogActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    // These asserts only check when the JVM has assertions enabled, so otherwise a null provider
    // is stored and fails later at its first get().
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
  }

  public static MembersInjector<PrivateDialogActivity> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<PhotoApi> photoApiProvider,
      Provider<FileExchangeApi> exchangeApiProvider) {
    return new PrivateDialogActivity_MembersInjector(
        catalogApiProvider, messageApiProvider, photoApiProvider, exchangeApiProvider);
  }

  @Override
  public void injectMembers(PrivateDialogActivity instance) {
    // Rejecting null first gives a clear message instead of a failure at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.messageApi = messageApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
  }
}
