package thwy.cust.android.ui.About;

import fd.d_2;
import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@d_2(a = {ActivityModule.class,AboutModule.class},b = {AppComponent.class})
@PerActivity
public interface AboutComponent extends ActivityComponent{
    // Each call builds a new presenter around the module's view; nothing is cached.
    AboutPresenterImpl getPresenter();
     void inject(AboutActivity aboutActivity);
}
