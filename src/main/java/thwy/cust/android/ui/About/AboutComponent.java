/*
 * Dagger component for the About screen, built from ActivityModule and AboutModule and depending
 * on AppComponent. It exposes a presenter built around the view that AboutModule provides, and an
 * inject method for AboutActivity.
 */
package thwy.cust.android.ui.About;

import dagger.Component;
import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@Component(modules = {ActivityModule.class,AboutModule.class},dependencies = {AppComponent.class})
@PerActivity
public interface AboutComponent extends ActivityComponent{
    AboutPresenterImpl getPresenter();
     void inject(AboutActivity aboutActivity);
}
