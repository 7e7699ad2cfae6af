/*
 * Sets the injected UserService field on a SelectHouseActivity, either from its own provider
 * through injectMembers or with a given service through the static injectService, which the
 * component calls directly.
 */
package thwy.cust.android.ui.SelectHouse;

import javax.inject.Provider;

import dagger.MembersInjector;

import thwy.cust.android.service.UserService;

public final class SelectHouseActivity_MembersInjector implements MembersInjector<SelectHouseActivity> {
  private final Provider<UserService> serviceProvider;
  public SelectHouseActivity_MembersInjector(Provider<UserService> serviceProvider) {  
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SelectHouseActivity> create(Provider<UserService> serviceProvider) {  
    return new SelectHouseActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SelectHouseActivity instance) {  
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SelectHouseActivity instance, UserService service) {
    // Writes the protected field directly, which works because this class is in the same package.
    instance.service = service;
  }
}
