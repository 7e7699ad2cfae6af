/*
 * Dagger component declaration for the visitor-request screen, built from the activity and
 * request-caller modules on top of the app component and scoped per activity.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(modules = {ActivityModule.class, RequestCallerModule.class}, dependencies = AppComponent.class)
public interface RequestCallerComponent extends ActivityComponent {
    void inject(RequestCallerActivity activity);
    // Returns a presenter wired with the module's view.
    RequestCallerPresenterImpl getPresenter();
}
