/*
 * Singleton-scoped Dagger component exposing a Context and a UserService, both supplied by
 * BaseModule.
 */
package thwy.cust.android.ui.Base;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Component;
import thwy.cust.android.service.UserService;

@Component(modules = BaseModule.class)
@Singleton
public interface AppComponent {
    Context getContext();

    UserService getService();
}
