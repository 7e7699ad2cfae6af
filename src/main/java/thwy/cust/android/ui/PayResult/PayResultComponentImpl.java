/*
 * Implements the result component. The builder collects the activity module, the result module and
 * the app component, and build refuses to proceed if any of them is missing. The instance keeps a
 * memoised activity provider and the result module. getPresenter constructs a new
 * PayResultPresenter from the module's view and a new UserModel on every call, so a caller should
 * keep the instance it receives.
 */
package thwy.cust.android.ui.PayResult;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class PayResultComponentImpl implements PayResultComponent {
    private Provider<Activity> activityProvider;
    private PayResultModule module;

    private PayResultComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck memoises the factory, so every getActivity call returns the same activity
        // instance for the life of this component.
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityContextModule));
        this.module = builder.payResultModule;
    }


    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }


    /**
     * This method performs no injection. PayResultActivity takes its collaborators from
     * getPresenter, so calling this changes nothing.
     */
    @Override
    public void inject(PayResultActivity activity) {
    }


    @Override
    public PayResultPresenter getPresenter() {
        // A null view from the module fails here with a NullPointerException carrying this
        // message, instead of failing later inside the presenter.
        return new PayResultPresenter(
                Preconditions.checkNotNull(
                        module.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }


    public static final class Builder {
        private ActivityModule activityContextModule;

        private PayResultModule payResultModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each setter already rejects null, so a field is null here only if its setter was never
         * called. The first missing one throws IllegalStateException naming its class.
         */
        public PayResultComponent build() {
            if (activityContextModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (payResultModule == null) {
                throw new IllegalStateException(PayResultModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PayResultComponentImpl(this);
        }

        public Builder setActivityContextModule(ActivityModule activityContextModule) {
            this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
            return this;
        }

        public Builder setPayResultModule(PayResultModule payResultModule) {
            this.payResultModule = Preconditions.checkNotNull(payResultModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
