/*
 * Dagger component for the repair detail screen, one per activity, that takes the view from
 * RepairDetailModule and shared services from AppComponent and hands the screen its presenter.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(modules = {ActivityModule.class, RepairDetailModule.class}, dependencies = AppComponent.class)
public interface RepairDetailComponent extends ActivityComponent {
    RepairDetailPresenterImpl getPresenter();
}
