/*
 * Dagger factory that builds a new RequestCallerPresenterImpl on each get from its view and
 * user-model providers.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class RequestCallerPresenterImpl_Factory implements Factory<RequestCallerPresenterImpl> {
  private final Provider<RequestCallerContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public RequestCallerPresenterImpl_Factory(
      Provider<RequestCallerContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public RequestCallerPresenterImpl get() {
    // Each call resolves both providers again and returns a separate presenter, so the selected
    // identity and the loaded data are not shared.
    return new RequestCallerPresenterImpl(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<RequestCallerPresenterImpl> create(
      Provider<RequestCallerContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {
    // Only stores the providers; it does not resolve them.
    return new RequestCallerPresenterImpl_Factory(viewProvider, userModelProvider);
  }
}
