/*
 * Fills the catalogApi field of a BaseInteractionFragment from a Provider, asking the provider for
 * a value on each injectMembers call. A null instance is rejected with NullPointerException, and
 * create is a static factory equivalent to the constructor.
 */
package si.mimedex.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;

public final class BaseInteractionFragment_MembersInjector implements
        MembersInjector<BaseInteractionFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  public BaseInteractionFragment_MembersInjector(Provider<CatalogApi> catalogApiProvider) {
    // The assert only runs when assertions are enabled, so a null provider is otherwise stored
    // silently.
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
  }

  public static MembersInjector<BaseInteractionFragment> create(
      Provider<CatalogApi> catalogApiProvider) {
    return new BaseInteractionFragment_MembersInjector(catalogApiProvider);
  }

  @Override
  public void injectMembers(BaseInteractionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
  }
}
