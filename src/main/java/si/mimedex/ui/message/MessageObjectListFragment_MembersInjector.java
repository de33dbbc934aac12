/*
 * Fills the three public @Inject fields of MessageObjectListFragment from Dagger providers. create
 * builds an injector from one provider per field, and injectMembers takes one value from each
 * provider each time it is called.
 */
package si.mimedex.ui.message;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.repository.FriendCommonRepository;
import si.mimedex.repository.ProfileRepository;

public final class MessageObjectListFragment_MembersInjector implements MembersInjector<MessageObjectListFragment> {
    private final Provider<CatalogApi> catalogApiProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<FriendCommonRepository> friendRepositoryProvider;

    public MessageObjectListFragment_MembersInjector(Provider<CatalogApi> catalogApiProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<FriendCommonRepository> friendRepositoryProvider) {
        // These checks only run when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later in injectMembers.
        assert catalogApiProvider != null;
        this.catalogApiProvider = catalogApiProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert friendRepositoryProvider != null;
        this.friendRepositoryProvider = friendRepositoryProvider;
    }

    public static MembersInjector<MessageObjectListFragment> create(Provider<CatalogApi> catalogApiProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<FriendCommonRepository> friendRepositoryProvider) {
        return new MessageObjectListFragment_MembersInjector(
                catalogApiProvider, profileRepositoryProvider, friendRepositoryProvider);
    }

    @Override
    public void injectMembers(MessageObjectListFragment instance) {
        // A null target fails immediately with a descriptive NullPointerException rather than on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Whether each get() returns a new or a shared instance depends on how the provider is
            // bound, not on this class.
            instance.catalogApi = catalogApiProvider.get();
            instance.profileRepository = profileRepositoryProvider.get();
            instance.friendRepository = friendRepositoryProvider.get();
        }
    }
}
