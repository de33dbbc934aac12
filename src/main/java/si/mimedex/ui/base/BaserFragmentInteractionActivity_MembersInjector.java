/*
 * Fills the catalogApi field of a BaserFragmentInteractionActivity from a Provider, fetching a
 * value on each injectMembers call. A null instance is rejected with NullPointerException, and
 * create is a static factory equivalent to the constructor.
 */
package si.mimedex.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;

public final class BaserFragmentInteractionActivity_MembersInjector implements
        MembersInjector<BaserFragmentInteractionActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  /**
   * With assertions disabled a null provider is accepted here and fails only at injection time.
   */
  public BaserFragmentInteractionActivity_MembersInjector(Provider<CatalogApi> catalogApiProvider) {
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
  }

  public static MembersInjector<BaserFragmentInteractionActivity> create(
      Provider<CatalogApi> catalogApiProvider) {
    return new BaserFragmentInteractionActivity_MembersInjector(catalogApiProvider);
  }

  @Override
  public void injectMembers(BaserFragmentInteractionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
  }
}
