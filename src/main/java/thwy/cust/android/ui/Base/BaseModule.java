/*
 * Dagger module for the app component: hands out the Context given at construction and builds a
 * UserService.
 */
package thwy.cust.android.ui.Base;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import thwy.cust.android.service.UserService;

@Module
public class BaseModule {
    private Context context;
    public BaseModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public UserService provideService() {
        // Builds a fresh UserService on each call; DaggerAppComponent caches the first one.
        return new UserService();
    }
}
