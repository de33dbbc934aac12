/*
 * Dagger members injector that assigns MessageViewModel.repository from a Provider of
 * MessageCommonRepository. injectMembers throws NullPointerException for a null instance, while
 * the static injectRepository sets the same field without that check. The constructor's assert
 * runs only when assertions are enabled.
 */
package si.mimedex.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.repository.MessageCommonRepository;

public final class MessageViewModel_MembersInjector implements MembersInjector<MessageViewModel> {
  private final Provider<MessageCommonRepository> repositoryProvider;

  public MessageViewModel_MembersInjector(Provider<MessageCommonRepository> repositoryProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessageViewModel> create(Provider<MessageCommonRepository> repositoryProvider) {  
      return new MessageViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MessageViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on the Provider again, so the binding's scope decides whether view
    // models share one repository.
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(MessageViewModel instance, Provider<MessageCommonRepository> repositoryProvider) {  
    instance.repository = repositoryProvider.get();
  }
}
