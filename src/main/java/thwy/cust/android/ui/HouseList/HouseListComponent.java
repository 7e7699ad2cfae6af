/*
 * Declares the house-list injection graph: it combines the activity and house-list modules with
 * services from AppComponent, injects the activity and hands out presenters.
 */
package thwy.cust.android.ui.HouseList;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@Component(
    modules = {
        ActivityModule.class,
        HouseListModule.class
    },
    dependencies = AppComponent.class
)
@PerActivity
public interface HouseListComponent extends ActivityComponent {

    void inject(HouseListActivity activity);

    HouseListPresenter getPresenter();

}
