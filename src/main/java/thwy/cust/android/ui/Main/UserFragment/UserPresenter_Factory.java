package thwy.cust.android.ui.Main.UserFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

/**
 * Dagger factory that builds a new UserPresenter on each get call. It takes the view and the model
 * from their providers at that moment.
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
    private final Provider<UserContract.View> viewProvider;
    private final Provider<UserModel> modelProvider;

    public UserPresenter_Factory(
            Provider<UserContract.View> viewProvider, Provider<UserModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public UserPresenter get() {
        return new UserPresenter(viewProvider.get(), modelProvider.get());
    }

    /**
     * Static entry point that wraps the two providers in a new factory without calling either of
     * them yet.
     */
    public static Factory<UserPresenter> create(
            Provider<UserContract.View> viewProvider, Provider<UserModel> modelProvider) {
        return new UserPresenter_Factory(viewProvider, modelProvider);
    }
}
