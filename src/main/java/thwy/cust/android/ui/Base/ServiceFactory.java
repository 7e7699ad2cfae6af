/*
 * Dagger factory that asks BaseModule for a UserService on each get; a null result throws
 * NullPointerException. DaggerAppComponent wraps it in DoubleCheck, so the module is asked once
 * per component.
 */
package thwy.cust.android.ui.Base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import thwy.cust.android.service.UserService;

public final class ServiceFactory implements Factory<UserService> {
    private final BaseModule module;

    public ServiceFactory(BaseModule module) {
        this.module = module;
    }

    @Override
    public UserService get() {
        return provideService();
    }

    public UserService provideService() {
        return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserService> create(BaseModule module) {
        return new ServiceFactory(module);
    }
}
