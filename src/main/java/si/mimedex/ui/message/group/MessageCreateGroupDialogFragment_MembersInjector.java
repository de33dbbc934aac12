/*
 * Fills the fragment's injected fields from Dagger providers. It stores one provider per
 * dependency, and injectMembers assigns each field from its provider's get result on a given
 * instance. Instances come from the static create method with the same four providers.
 */
package si.mimedex.ui.message.group;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.repository.FriendCommonRepository;

public final class MessageCreateGroupDialogFragment_MembersInjector
        implements MembersInjector<MessageCreateGroupDialogFragment> {
    private final Provider<CatalogApi> catalogApiProvider;
    private final Provider<FriendCommonRepository> friendRepositoryProvider;
    private final Provider<FileExchangeApi> exchangeApiProvider;
    private final Provider<PhotoApi> photoApiProvider;

    public MessageCreateGroupDialogFragment_MembersInjector(
            Provider<CatalogApi> catalogApiProvider,
            Provider<FriendCommonRepository> friendRepositoryProvider,
            Provider<FileExchangeApi> exchangeApiProvider,
            Provider<PhotoApi> photoApiProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails later at get.
        assert catalogApiProvider != null;
        this.catalogApiProvider = catalogApiProvider;
        assert friendRepositoryProvider != null;
        this.friendRepositoryProvider = friendRepositoryProvider;
        assert exchangeApiProvider != null;
        this.exchangeApiProvider = exchangeApiProvider;
        assert photoApiProvider != null;
        this.photoApiProvider = photoApiProvider;
    }

    /**
     * Static factory with the same argument order as the constructor.
     */
    public static MembersInjector<MessageCreateGroupDialogFragment> create(
            Provider<CatalogApi> catalogApiProvider,
            Provider<FriendCommonRepository> friendRepositoryProvider,
            Provider<FileExchangeApi> exchangeApiProvider,
            Provider<PhotoApi> photoApiProvider) {
        return new MessageCreateGroupDialogFragment_MembersInjector(
                catalogApiProvider,
                friendRepositoryProvider,
                exchangeApiProvider,
                photoApiProvider);
    }

    @Override
    public void injectMembers(MessageCreateGroupDialogFragment instance) {
        // Rejects a null target before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get on every provider, so each field receives whatever instance
        // that provider returns for this call.
        instance.catalogApi = catalogApiProvider.get();
        instance.friendRepository = friendRepositoryProvider.get();
        instance.exchangeApi = exchangeApiProvider.get();
        instance.photoApi = photoApiProvider.get();
    }
}
