package thwy.cust.android.ui.PayResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayResultViewFactory implements Factory<PayResultContract.View2> {
    private final PayResultModule module;

    public PayResultViewFactory(PayResultModule module) {
        this.module = module;
    }

    @Override
    public PayResultContract.View2 get() {
        return provide();
    }

    public PayResultContract.View2 provide() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayResultContract.View2> create(PayResultModule module) {
        return new PayResultViewFactory(module);
    }
}
