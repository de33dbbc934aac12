/*
 * Fills the injectable fields of a SingInActivity from three providers: catalogApi, accountApi and
 * userApi each take a fresh get() result when injectMembers runs. The providers are kept from
 * construction, either through the constructor or the static create factory. The null checks there
 * are assertions, so they run only when assertions are enabled.
 */
package si.mimedex.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.UserApi;

public final class SingInActivity_MembersInjector implements MembersInjector<SingInActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<UserApi> userApiProvider;

  public SingInActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider,
      Provider<AccountApi> accountApiProvider,
      Provider<UserApi> userApiProvider) {
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<SingInActivity> create(
      Provider<CatalogApi> catalogApiProvider,
      Provider<AccountApi> accountApiProvider,
      Provider<UserApi> userApiProvider) {
    return new SingInActivity_MembersInjector(
        catalogApiProvider, accountApiProvider, userApiProvider);
  }

  @Override
  public void injectMembers(SingInActivity instance) {
    // A null target fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.accountApi = accountApiProvider.get();
    instance.userApi = userApiProvider.get();
  }
}
