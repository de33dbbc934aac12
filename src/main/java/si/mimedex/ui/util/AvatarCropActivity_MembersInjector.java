/*
 * Fills an AvatarCropActivity's API fields from five providers. The constructor stores the
 * providers, and the static create method is a factory for the same thing. injectMembers throws
 * NullPointerException for a null instance, then asks each provider for a value and assigns it
 * straight to the matching field. Every call takes fresh values from the providers, so whether
 * instances are shared depends on how each provider is scoped.
 */
package si.mimedex.ui.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.CatalogApi;
import si.mimedex.network.api.FileExchangeApi;
import si.mimedex.network.api.PhotoApi;
import si.mimedex.network.api.PostApi;
import si.mimedex.network.api.UserApi;

public final class AvatarCropActivity_MembersInjector implements MembersInjector<AvatarCropActivity> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<PhotoApi> photoApiProvider;

  private final Provider<FileExchangeApi> exchangeApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<PostApi> postApiProvider;

  public AvatarCropActivity_MembersInjector(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider, Provider<FileExchangeApi> exchangeApiProvider, Provider<UserApi> userApiProvider, Provider<PostApi> postApiProvider) {  
      // These asserts check only when the runtime has assertions enabled; otherwise a null
      // provider is stored without complaint.
      assert catalogApiProvider != null;
    this.catalogApiProvider = catalogApiProvider;  
      assert photoApiProvider != null;
    this.photoApiProvider = photoApiProvider;  
      assert exchangeApiProvider != null;
    this.exchangeApiProvider = exchangeApiProvider;  
      assert userApiProvider != null;
    this.userApiProvider = userApiProvider;  
      assert postApiProvider != null;
    this.postApiProvider = postApiProvider;
  }

  public static MembersInjector<AvatarCropActivity> create(
      Provider<CatalogApi> catalogApiProvider, Provider<PhotoApi> photoApiProvider, Provider<FileExchangeApi> exchangeApiProvider, Provider<UserApi> userApiProvider, Provider<PostApi> postApiProvider) {  
      return new AvatarCropActivity_MembersInjector(catalogApiProvider, photoApiProvider, exchangeApiProvider, userApiProvider, postApiProvider);
  }

  @Override
  public void injectMembers(AvatarCropActivity instance) {  
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so each target field needs at least package access; the
    // activity's API fields are public.
    instance.catalogApi = catalogApiProvider.get();
    instance.photoApi = photoApiProvider.get();
    instance.exchangeApi = exchangeApiProvider.get();
    instance.userApi = userApiProvider.get();
    instance.postApi = postApiProvider.get();
  }
}
