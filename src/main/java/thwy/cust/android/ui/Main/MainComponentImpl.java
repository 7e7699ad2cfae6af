/*
 * Implements MainComponent, which MainActivity uses to get its presenter. The Builder collects
 * three parts and rejects null for each. build refuses to continue until all are set, after which
 * the constructor wires a cached activity provider and keeps MainModule to supply the view.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class MainComponentImpl implements MainComponent {
    private MainModule mainModule;
    /**
     * Wrapped in DoubleCheck, so the activity is obtained once and every getActivity call returns
     * the same instance.
     */
    private Provider<Activity> activityProvider;

    private MainComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        this.mainModule = builder.mainModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * Each call builds a new MainPresenter from the module's view and a new UserModel; nothing is
     * cached, and MainActivity calls it once and keeps the result.
     */
    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter(
                Preconditions.checkNotNull(
                        mainModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }

    public static final class Builder {
        private MainModule mainModule;
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks run in the order ActivityModule, MainModule, AppComponent, so the exception names
         * the first part that is missing.
         */
        public MainComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponentImpl(this);
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            // Each setter rejects null at once through Preconditions.checkNotNull and returns the
            // builder for chaining.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setMainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
