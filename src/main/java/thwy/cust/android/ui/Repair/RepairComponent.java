/*
 * Declares the per-activity Dagger component for the repair screen, built from the activity and
 * view modules plus the app component, and adds a presenter accessor.
 */
package thwy.cust.android.ui.Repair;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@Component(modules = {ActivityModule.class, ViewModule.class}, dependencies = AppComponent.class)
@PerActivity
public interface RepairComponent extends ActivityComponent {
    RepairPresenter getPresenter();
}
