/*
 * Fills the CatalogApi, MessageApi, PhotoApi and FileExchangeApi fields of a BaseMessagingActivity
 * from four Dagger Provider instances. The static create method builds the injector from those
 * providers, and injectMembers assigns one value from each provider to the activity's fields.
 */
package si.mimedex.ui.message.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.MessageApi;
import si.mimedex.network.api.PhotoApi;

public final class BaseMessagingActivity_MembersInjector implements MembersInjector<BaseMessagingActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  public BaseMessagingActivity_MembersInjector(
          Provider<CatalogApi> catalogApiProvider,
          Provider<MessageApi> messageApiProvider,
          Provider<PhotoApi> photoApiProvider,
          Provider<FileExchangeApi> exchangeApiProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given and fails later in injectMembers.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;
    assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;
  }

  public static MembersInjector<BaseMessagingActivity> create(
          Provider<CatalogApi> catalogApiProvider,
          Provider<MessageApi> messageApiProvider,
          Provider<PhotoApi> photoApiProvider,
          Provider<FileExchangeApi> exchangeApiProvider) {
    return new BaseMessagingActivity_MembersInjector(
            catalogApiProvider,
            messageApiProvider,
            photoApiProvider,
            exchangeApiProvider);
  }

  @Override
  public void injectMembers(BaseMessagingActivity instance) {
    // A null activity is rejected before any provider is called, so no provider's get runs for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider once, in the order catalog, message, photo,
    // exchange.
    instance.catalogApi = catalogApiProvider.get();
    instance.messageApi = messageApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
  }
}
