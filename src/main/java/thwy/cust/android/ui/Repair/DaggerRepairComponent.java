/*
 * Builds the repair screen's dependency graph by hand. The nested Builder collects an activity
 * module, a view module and an app component, refuses to build unless all three are set, and then
 * passes itself to the private constructor. The app component is only checked for presence; the
 * component never reads it. getActivity returns one memoized activity per component. getPresenter
 * makes a new presenter on every call from the view module's view and a fresh UserModel.
 */
package thwy.cust.android.ui.Repair;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRepairComponent implements RepairComponent {
    private Provider<Activity> activityProvider;
    private ViewModule viewModule;

    private DaggerRepairComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck caches the first result, so every later getActivity call returns the same
        // Activity instance.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

        this.viewModule = builder.viewModule;

    }

    @Override
    public Activity getActivity(){
        return activityProvider.get();

    }

    @Override
    public RepairPresenter getPresenter(){
        // A null view from the module makes checkNotNull throw NullPointerException with this
        // message, so a presenter is never built around a missing view.
        return new RepairPresenter(Preconditions.checkNotNull(viewModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());

    }

    public static final class Builder {
        private ActivityModule activityModule;
        private ViewModule viewModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The modules are checked in this order, so the exception names the first one that is
         * missing.
         */
        public RepairComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (viewModule == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRepairComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Each setter rejects null right away with NullPointerException, so build only ever
            // has to check for setters that were never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
