/*
 * Fills the repository field of a WebsocketService with a value taken from a Provider.
 * injectMembers rejects a null instance, while the static injectRepository assigns the field
 * without that check. Both take a fresh provider.get() result on each call.
 */
package si.mimedex.service.websocket;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.MessageCommonRepository;

public final class WebsocketService_MembersInjector
    implements MembersInjector<WebsocketService> {
  private final Provider<MessageCommonRepository> repositoryProvider;

  public WebsocketService_MembersInjector(
      Provider<MessageCommonRepository> repositoryProvider) {
    // A Java assert runs only when assertions are enabled; otherwise a null provider fails later,
    // at provider.get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WebsocketService> create(
      Provider<MessageCommonRepository> repositoryProvider) {
      return new WebsocketService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WebsocketService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(
      WebsocketService instance, Provider<MessageCommonRepository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
