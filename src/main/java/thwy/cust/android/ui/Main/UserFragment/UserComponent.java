/*
 * Dagger component, scoped per activity, that depends on AppComponent, uses ActivityModule and
 * UserModule, and exposes the profile screen's presenter.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@Component(modules = {ActivityModule.class, UserModule.class}, dependencies = AppComponent.class)
@PerActivity
public interface UserComponent {

    UserPresenter getPresenter();
}
