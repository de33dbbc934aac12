/*
 * Dagger member injector for RegistrationProgressActivity. It keeps one provider each for the
 * catalog, account and user APIs. On each injectMembers call it asks every provider for an
 * instance and writes it into the activity's fields. Instances come from the static create factory
 * or the constructor.
 */
package si.mimedex.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.AccountApi;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.UserApi;

public final class RegistrationProgressActivity_MembersInjector
        implements MembersInjector<RegistrationProgressActivity> {
    private final Provider<CatalogApi> catalogApiProvider;

    private final Provider<AccountApi> accountApiProvider;

    private final Provider<UserApi> userApiProvider;

    public RegistrationProgressActivity_MembersInjector(
            Provider<CatalogApi> catalogApiProvider,
            Provider<AccountApi> accountApiProvider,
            Provider<UserApi> userApiProvider) {
        // These asserts check the providers only when the JVM runs with assertions enabled;
        // otherwise a null provider is stored and fails later in injectMembers.
        assert catalogApiProvider != null;
        this.catalogApiProvider = catalogApiProvider;
        assert accountApiProvider != null;
        this.accountApiProvider = accountApiProvider;
        assert userApiProvider != null;
        this.userApiProvider = userApiProvider;
    }

    public static MembersInjector<RegistrationProgressActivity> create(
            Provider<CatalogApi> catalogApiProvider,
            Provider<AccountApi> accountApiProvider,
            Provider<UserApi> userApiProvider) {
        return new RegistrationProgressActivity_MembersInjector(
                catalogApiProvider, accountApiProvider, userApiProvider);
    }

    @Override
    public void injectMembers(RegistrationProgressActivity instance) {
        // A null target fails at once with an explanatory NullPointerException, before any
        // provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.catalogApi = catalogApiProvider.get();
        instance.accountApi = accountApiProvider.get();
        instance.userApi = userApiProvider.get();
    }

}
