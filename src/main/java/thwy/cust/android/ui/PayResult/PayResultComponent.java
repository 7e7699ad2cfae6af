/*
 * Declares the per-activity injection graph for the payment result screen. It joins the activity
 * and result modules with the app-level component and exposes the presenter it builds.
 */
package thwy.cust.android.ui.PayResult;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(modules = {ActivityModule.class, PayResultModule.class}, dependencies = AppComponent.class)
public interface PayResultComponent extends ActivityComponent {
    void inject(PayResultActivity activity);

    PayResultPresenter getPresenter();
}
