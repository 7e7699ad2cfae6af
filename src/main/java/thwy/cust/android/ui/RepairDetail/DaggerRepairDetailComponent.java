/*
 * Wires the repair detail presenter. The builder requires three modules before it will build. The
 * constructor keeps one cached Activity provider and a presenter provider made by
 * RepairDetailPresenterImpl_Factory. That factory is fed a view read from RepairDetailModule and a
 * new UserModel on each call. getPresenter asks that provider on every call, and it is not wrapped
 * in DoubleCheck.
 */
package thwy.cust.android.ui.RepairDetail;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRepairDetailComponent implements RepairDetailComponent {
    private Provider<Activity> activityProvider;
    private Provider<RepairDetailPresenterImpl> presenterProvider;

    private DaggerRepairDetailComponent(Builder builder) {
        // DoubleCheck keeps the first Activity the factory makes, so getActivity always returns
        // that one.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        // Held in a final local so the anonymous provider can read the module after the builder
        // has gone.
        final RepairDetailModule module = builder.repairDetailModule;
        this.presenterProvider = RepairDetailPresenterImpl_Factory.create(new Provider<RepairDetailContract.View>() {
            @Override
            public RepairDetailContract.View get() {
                // Throws a NullPointerException with this message if the module holds a null view.
                return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
            }
        }, new Provider<UserModel>() {
            @Override
            public UserModel get() {
                // No UserModel is shared; each request makes a new one.
                return new UserModel();
            }
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public RepairDetailPresenterImpl getPresenter() {
        return presenterProvider.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private RepairDetailModule repairDetailModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Every setter must have been called first. appComponent is required even though the
         * constructor never reads it.
         */
        public RepairDetailComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (repairDetailModule == null) {
                throw new IllegalStateException(RepairDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRepairDetailComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is rejected here, so build's checks only fail for setters that were never
            // called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder repairDetailModule(RepairDetailModule repairDetailModule) {
            this.repairDetailModule = Preconditions.checkNotNull(repairDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
