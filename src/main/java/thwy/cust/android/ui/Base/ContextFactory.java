/*
 * Dagger factory that returns BaseModule's Context through get or provideContext; if the module
 * returns null, it throws NullPointerException with the message below.
 */
package thwy.cust.android.ui.Base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final BaseModule module;

    public ContextFactory(BaseModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(BaseModule module) {
        return new ContextFactory(module);
    }
}
