/*
 * Declares the per-activity injection graph for registration, which depends on AppComponent and
 * draws on the activity and register modules. Its one added method yields the registration
 * presenter.
 */
package thwy.cust.android.ui.Regist;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(
		dependencies = {
				AppComponent.class
		},
		modules = {
				ActivityModule.class,
				RegisterModule.class
		}
)
public interface RegisterComponent extends ActivityComponent {
	RegistPresenterImpl presenter();
}
