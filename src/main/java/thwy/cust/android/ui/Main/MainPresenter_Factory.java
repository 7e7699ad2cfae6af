/*
 * Builds a new MainPresenter on each get, taking the view and UserModel from the two providers
 * given at creation. MainComponentImpl constructs UserModel directly, whereas this path lets the
 * caller supply both dependencies through providers.
 */
package thwy.cust.android.ui.Main;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<MainContract.View> viewProvider;
    private final Provider<UserModel> userModelProvider;

    public MainPresenter_Factory(Provider<MainContract.View> viewProvider, Provider<UserModel> userModelProvider) {

        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public MainPresenter get() {
        return createPresenter();
    }

    public static Factory<MainPresenter> create(Provider<MainContract.View> viewProvider, Provider<UserModel> userModelProvider) {

        return new MainPresenter_Factory(viewProvider, userModelProvider);
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(viewProvider.get(), userModelProvider.get());
    }
}
