/*
 * Creates repair presenters on demand from a view provider and a user-model provider. get
 * delegates to createPresenter, which asks both providers for an instance and builds a new
 * presenter each time. Nothing is cached here, so any reuse depends on the providers themselves.
 */
package thwy.cust.android.ui.Repair;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class RepairPresenterFactory implements Factory<RepairPresenter> {
    private final Provider<RepairContract.View> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public RepairPresenterFactory(
            Provider<RepairContract.View> viewProvider, Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public RepairPresenter get() {
        return createPresenter();
    }

    public static Factory<RepairPresenter> create(
            Provider<RepairContract.View> viewProvider, Provider<UserModel> userModelProvider) {
        return new RepairPresenterFactory(viewProvider, userModelProvider);
    }

    public RepairPresenter createPresenter() {
        return new RepairPresenter(viewProvider.get(), userModelProvider.get());
    }
}
