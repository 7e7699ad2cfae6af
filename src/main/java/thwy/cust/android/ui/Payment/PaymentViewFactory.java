/*
 * Wraps PaymentModule as a provider of the payment view, calling provideView again on each get
 * without caching.
 */
package thwy.cust.android.ui.Payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentViewFactory implements Factory<PaymentContract.View> {
    private final PaymentModule module;

    public PaymentViewFactory(PaymentModule module) {
        this.module = module;
    }

    @Override
    public PaymentContract.View get() {
        return provide();
    }

    public PaymentContract.View provide() {
        // Rejects a null view with a NullPointerException and this message rather than returning
        // it.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentContract.View> create(PaymentModule module) {
        return new PaymentViewFactory(module);
    }
}
