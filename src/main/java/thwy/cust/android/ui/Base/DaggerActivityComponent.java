/*
 * Builds an ActivityComponent from an ActivityModule in three steps: builder, module, then build.
 * build throws IllegalStateException if no module was set. The Activity provider is wrapped in
 * DoubleCheck, so every getActivity call returns the same instance.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<Activity> activityProvider;

    private DaggerActivityComponent(Builder builder) {
        this.initialize(builder);
    }

    public static DaggerActivityComponent.Builder builder() {
        return new DaggerActivityComponent.Builder();
    }

    private void initialize(final DaggerActivityComponent.Builder builder) {
        // DoubleCheck caches the first result, which keeps the per-activity scope within this
        // component.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.module));
    }

    @Override
    public Activity getActivity() {
        return this.activityProvider.get();
    }

    public static final class Builder {
        private ActivityModule module;

        private Builder() {

        }

        public ActivityComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerActivityComponent(this);
            }
        }

        public DaggerActivityComponent.Builder module(ActivityModule module) {
            // A null module fails here with NullPointerException, so build's check only catches a
            // missing call.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

    }
}
