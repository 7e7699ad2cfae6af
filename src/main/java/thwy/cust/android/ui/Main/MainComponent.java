/*
 * Dagger component for the main screen, scoped per activity. It combines ActivityModule and
 * MainModule with the app component and exposes the screen's presenter.
 */
package thwy.cust.android.ui.Main;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(
        modules = {
                ActivityModule.class,
                MainModule.class
        },
        dependencies = AppComponent.class
)
public interface MainComponent extends ActivityComponent {

    MainPresenter getPresenter();
}
