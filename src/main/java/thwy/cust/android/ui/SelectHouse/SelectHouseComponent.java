/*
 * Declares what the house-selection component offers: injection into the activity and a presenter,
 * built from the activity and screen modules plus the app component, scoped per activity.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(
    modules = { ActivityModule.class, SelectHouseModule.class },
    dependencies = AppComponent.class
)
public interface SelectHouseComponent extends ActivityComponent {
  void inject(SelectHouseActivity activity);
  SelectHousePresenter getPresenter();
}
