package thwy.cust.android.ui.Main.UserFragment;

import fd.d_2;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

/**
 * Wires the user screen; getPresenter is its only entry point.
 */
@d_2(a = {ActivityModule.class, UserModule.class}, b = AppComponent.class)
@PerActivity
public interface UserComponent {

    UserPresenter getPresenter();
}
