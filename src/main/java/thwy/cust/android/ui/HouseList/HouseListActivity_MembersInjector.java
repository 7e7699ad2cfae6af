/*
 * Fills the activity's injected UserService field, either from a provider via injectMembers or
 * directly via the static method the component calls.
 */
package thwy.cust.android.ui.HouseList;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.UserService;

public final class HouseListActivity_MembersInjector implements MembersInjector<HouseListActivity> {
  private final Provider<UserService> houseServiceProvider;
  
  public HouseListActivity_MembersInjector(Provider<UserService> houseServiceProvider) {  this.houseServiceProvider = houseServiceProvider;  }

  public static MembersInjector<HouseListActivity> create(Provider<UserService> houseServiceProvider) {    return new HouseListActivity_MembersInjector(houseServiceProvider);  }

  @Override
  public void injectMembers(HouseListActivity instance) {      injectHouseService(instance, houseServiceProvider.get());  }
  
  /**
   * A plain field assignment, which works because the protected field is in the same package.
   */
  public static void injectHouseService(HouseListActivity instance, UserService houseService) {    instance.houseService = houseService;  }
}
