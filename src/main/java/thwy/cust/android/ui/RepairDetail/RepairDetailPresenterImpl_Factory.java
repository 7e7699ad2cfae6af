/*
 * Dagger factory that creates a new RepairDetailPresenterImpl on each get, taking the view and
 * user model from their providers at that moment rather than at construction.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class RepairDetailPresenterImpl_Factory implements Factory<RepairDetailPresenterImpl> {
  private final Provider<RepairDetailContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public RepairDetailPresenterImpl_Factory(
      Provider<RepairDetailContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public RepairDetailPresenterImpl get() {
    // Nothing is cached: each call yields a separate presenter with its own parsed state.
    return new RepairDetailPresenterImpl(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<RepairDetailPresenterImpl> create(
      Provider<RepairDetailContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {
    // The static entry point only stores the two providers; it does not resolve them.
    return new RepairDetailPresenterImpl_Factory(viewProvider, userModelProvider);
  }
}
