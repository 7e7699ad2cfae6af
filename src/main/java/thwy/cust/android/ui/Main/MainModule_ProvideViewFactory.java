/*
 * Supplies MainContract.View from a MainModule and throws NullPointerException if the module's
 * provideView returns null. get and provideView give the same result, and create is the static way
 * to obtain an instance.
 */
package thwy.cust.android.ui.Main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideViewFactory implements Factory<MainContract.View> {
    private final MainModule module;

    public MainModule_ProvideViewFactory(MainModule module) {

        this.module = module;
    }

    @Override
    public MainContract.View get() {
        return provideView();
    }

    public MainContract.View provideView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.View> create(MainModule module) {

        return new MainModule_ProvideViewFactory(module);
    }
}
