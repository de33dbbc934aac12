/*
 * Fills the injectable fields of FillReferralCodeFragment from two dagger providers. create and
 * the constructor store the CatalogApi and UserApi providers, and injectMembers assigns each field
 * whatever its provider returns at that moment. A null fragment raises NullPointerException. The
 * provider null checks are assert statements, so they apply only when assertions are enabled.
 */
package si.mimedex.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.UserApi;

public final class FillReferralCodeFragment_MembersInjector
    implements MembersInjector<FillReferralCodeFragment> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<UserApi> userApiProvider;

  public FillReferralCodeFragment_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<UserApi> userApiProvider) {
    assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<FillReferralCodeFragment> create(
      Provider<CatalogApi> catalogApiProvider, Provider<UserApi> userApiProvider) {
    return new FillReferralCodeFragment_MembersInjector(catalogApiProvider, userApiProvider);
  }

  @Override
  public void injectMembers(FillReferralCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.catalogApi = catalogApiProvider.get();
    instance.userApi = userApiProvider.get();
  }
}
