/*
 * Dagger factory that returns UserModule's view. Preconditions.checkNotNull throws
 * NullPointerException with the given message if provideView returns null.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideViewFactory implements Factory<UserContract.View> {
    private final UserModule module;

    public UserModule_ProvideViewFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public UserContract.View get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserContract.View> create(UserModule module) {
        return new UserModule_ProvideViewFactory(module);
    }
}
