/*
 * Creates a new result presenter on each get, taking the view and the user model from their
 * providers at that moment. Because nothing is cached, each call may receive different
 * collaborators. create is a static shorthand for the constructor.
 */
package thwy.cust.android.ui.PayResult;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class PayResultPresenterFactory implements Factory<PayResultPresenter> {

    private final Provider<PayResultContract.View> viewProvider;
    private final Provider<UserModel> modelProvider;


    public PayResultPresenterFactory(Provider<PayResultContract.View> viewProvider,
                                     Provider<UserModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public PayResultPresenter get() {
        return provide();
    }

    /**
     * get delegates here, so both entry points build a fresh presenter in the same way.
     */
    public PayResultPresenter provide() {
        return new PayResultPresenter(viewProvider.get(), modelProvider.get());
    }

    public static Factory<PayResultPresenter> create(Provider<PayResultContract.View> viewProvider, Provider<UserModel> modelProvider) {
        return new PayResultPresenterFactory(viewProvider, modelProvider);
    }

}
