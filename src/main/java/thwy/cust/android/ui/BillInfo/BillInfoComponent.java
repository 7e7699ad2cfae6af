/*
 * Dagger component for the bill screen that combines the app component with the activity and bill
 * modules and hands out the presenter, which the activity takes through getPresenter.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

/**
 * Mark: 账单详情界面Component
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = {ActivityModule.class, BillInfoModule.class})
public interface BillInfoComponent extends ActivityComponent{

    BillInfoPresenter getPresenter();

    void inject(BillInfoActivity billInfoActivity);

}
