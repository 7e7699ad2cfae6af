/*
 * Injects the activity's service field. injectMembers asks the provider for a UserService on each
 * call and assigns it through the static injectService, which can also be called directly with a
 * ready instance.
 */
package thwy.cust.android.ui.Repair;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.UserService;

public final class RepairActivityInjector implements MembersInjector<RepairActivity> {
  private final Provider<UserService> serviceProvider;

  public RepairActivityInjector(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RepairActivity> create(Provider<UserService> serviceProvider) {
    return new RepairActivityInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RepairActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RepairActivity instance, UserService service) {
    instance.service = service;
  }
}
