/*
 * Declares an activity-scoped Dagger component from ActivityModule and HouseModule that also
 * depends on AppComponent; it fills HouseActivity's fields and returns the presenter.
 */
package thwy.cust.android.ui.House;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(modules = {ActivityModule.class, HouseModule.class}, dependencies = AppComponent.class)
public interface HouseComponent extends ActivityComponent {
    void inject(HouseActivity activity);

    HousePresenter getPresenter();
}
