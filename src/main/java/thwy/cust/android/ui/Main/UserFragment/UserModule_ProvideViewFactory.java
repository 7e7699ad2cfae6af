package thwy.cust.android.ui.Main.UserFragment;

import fe.e_2;
import fe.l_2;

/**
 * Asks the module for the view on every get, so it always returns whatever the module currently
 * holds.
 */
public final class UserModule_ProvideViewFactory implements e_2<UserContract.View2> {
    private final UserModule module;

    public UserModule_ProvideViewFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public UserContract.View2 get() {
        return l_2.a(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<UserContract.View2> create(UserModule module) {
        return new UserModule_ProvideViewFactory(module);
    }
}
