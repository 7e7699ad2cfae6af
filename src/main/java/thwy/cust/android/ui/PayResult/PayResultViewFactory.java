/*
 * Exposes PayResultModule's view as a provider, calling provideView again on every get rather than
 * caching the result.
 */
package thwy.cust.android.ui.PayResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayResultViewFactory implements Factory<PayResultContract.View> {
    private final PayResultModule module;

    public PayResultViewFactory(PayResultModule module) {
        this.module = module;
    }

    @Override
    public PayResultContract.View get() {
        return provide();
    }

    public PayResultContract.View provide() {
        // A null view from the module is rejected with a NullPointerException and this message
        // instead of being returned.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayResultContract.View> create(PayResultModule module) {
        return new PayResultViewFactory(module);
    }
}
