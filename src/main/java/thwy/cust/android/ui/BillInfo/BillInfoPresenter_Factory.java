/*
 * Factory that builds a new BillInfoPresenter on each get. It takes the view and the user model
 * from their providers at that moment and caches nothing, so two calls give two presenters.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class BillInfoPresenter_Factory implements Factory {
  private final Provider<BillInfoContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public BillInfoPresenter_Factory(
      Provider<BillInfoContract.View> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  /**
   * The providers are read only here, not in the constructor.
   */
  public BillInfoPresenter newPresenter() {
    return new BillInfoPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<BillInfoPresenter> create(
      Provider<BillInfoContract.View> viewProvider, Provider<UserModel> userModelProvider) {
    return new BillInfoPresenter_Factory(viewProvider, userModelProvider);
  }
}
