/*
 * Creates HousePresenter instances for injection, pulling the view and UserModel from their
 * providers on each call.
 */
package thwy.cust.android.ui.House;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class HousePresenter_Factory implements Factory<HousePresenter> {
  private final Provider<HouseContract.HouseViewContract> viewProvider;
  
  private final Provider<UserModel> userModelProvider;
  
  public HousePresenter_Factory(Provider<HouseContract.HouseViewContract> viewProvider, Provider<UserModel> userModelProvider) {  this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;  }

  @Override
  public HousePresenter get() {  return newInstance();  }

  /**
   * Both providers are asked on every call and nothing is cached, so each get returns a new
   * presenter.
   */
  public HousePresenter newInstance() {    
    return new HousePresenter(viewProvider.get(), userModelProvider.get());  
  }
  
  /**
   * Static entry point that only wraps the two providers.
   */
  public static Factory<HousePresenter> create(Provider<HouseContract.HouseViewContract> viewProvider, Provider<UserModel> userModelProvider) {    
    return new HousePresenter_Factory(viewProvider, userModelProvider);  
  }
}
