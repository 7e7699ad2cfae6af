/*
 * Dagger component for the city picker, one per activity, that joins ActivityModule and
 * SelectCityModule with AppComponent; the activity is injected first and then takes its presenter
 * from getPresenter.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(modules = {ActivityModule.class, SelectCityModule.class}, dependencies = AppComponent.class)
public interface SelectCityComponent extends ActivityComponent {
    void inject(SelectCityActivity activity);

    SelectCityPresenter getPresenter();
}
