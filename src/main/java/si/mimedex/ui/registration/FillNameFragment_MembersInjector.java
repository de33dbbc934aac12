/*
 * Sets the userApi field of a FillNameFragment by calling the stored Provider's get on each
 * injectMembers call.
 */
package si.mimedex.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.mimedex.network.api.UserApi;

public final class FillNameFragment_MembersInjector implements MembersInjector<FillNameFragment> {

    /**
     * Provider asked anew on every injection, so reuse of a UserApi instance depends on its
     * binding.
     */
    private final Provider<UserApi> userApiProvider;

    public FillNameFragment_MembersInjector(Provider<UserApi> userApiProvider) {

        assert userApiProvider != null;
        this.userApiProvider = userApiProvider;
    }

    public static MembersInjector<FillNameFragment> create(Provider<UserApi> userApiProvider) {

        return new FillNameFragment_MembersInjector(userApiProvider);
    }

    @Override
    public void injectMembers(FillNameFragment instance) {

        // A null target is rejected with NullPointerException before userApi is set.
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.userApi = userApiProvider.get();
    }
}
