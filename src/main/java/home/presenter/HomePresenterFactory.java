/*
 * Dagger factory that builds a new HomePresenter on every get(), pulling a fresh view and
 * UserModel from the two providers each time. create is the static entry point that wraps the
 * providers.
 */
package home.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  /**
   * Providers are read only inside get(), not at construction, so each presenter receives whatever
   * they supply at that call.
   */
  private final Provider<HomeContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public HomePresenterFactory(
      Provider<HomeContract.View> viewProvider, 
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public HomePresenter get() {  
    return new HomePresenter(
        viewProvider.get(), userModelProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<HomeContract.View> viewProvider, 
      Provider<UserModel> userModelProvider) {  
    return new HomePresenterFactory(viewProvider, userModelProvider);
  }
}
