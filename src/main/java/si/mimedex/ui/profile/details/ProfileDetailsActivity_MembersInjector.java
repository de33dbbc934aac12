/*
 * Fills the catalog API, catalog repository and database fields of a ProfileDetailsActivity from
 * Dagger providers. The providers are kept from construction. injectMembers pulls one value from
 * each provider and assigns it directly to the activity. The static helpers each set a single
 * field from a provider passed in as an argument.
 */
package si.mimedex.ui.profile.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.repository.CatalogRepository;

public final class ProfileDetailsActivity_MembersInjector
        implements MembersInjector<ProfileDetailsActivity> {
    private final Provider<CatalogApi> catalogApiProvider;
    private final Provider<CatalogRepository> repositoryProvider;
    private final Provider<AppDatabase> appDatabaseProvider;

    public ProfileDetailsActivity_MembersInjector(
            Provider<CatalogApi> catalogApiProvider,
            Provider<CatalogRepository> repositoryProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        // These assertions only take effect when assertions are enabled; otherwise a null provider
        // is stored and fails only when injection calls get().
        assert catalogApiProvider != null;
        this.catalogApiProvider = catalogApiProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert appDatabaseProvider != null;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<ProfileDetailsActivity> create(
            Provider<CatalogApi> catalogApiProvider,
            Provider<CatalogRepository> repositoryProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        return new ProfileDetailsActivity_MembersInjector(
                catalogApiProvider, repositoryProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(ProfileDetailsActivity instance) {
        // A null activity is rejected with a clear message before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() once per provider; whether the same instance comes back each
        // time depends on the provider's scope.
        instance.catalogApi = catalogApiProvider.get();
        instance.repository = repositoryProvider.get();
        instance.appDatabase = appDatabaseProvider.get();
    }

    /**
     * Unlike injectMembers, these helpers do not check the activity for null, and no helper here
     * sets catalogApi on its own.
     */
    public static void injectRepository(
            ProfileDetailsActivity instance, Provider<CatalogRepository> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }

    public static void injectAppDatabase(
            ProfileDetailsActivity instance, Provider<AppDatabase> appDatabaseProvider) {
        instance.appDatabase = appDatabaseProvider.get();
    }
}
