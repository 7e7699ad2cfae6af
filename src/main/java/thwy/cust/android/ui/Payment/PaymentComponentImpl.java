/*
 * Assembles the payment screen's component. The builder gathers the activity module, the payment
 * module and the app component, and build refuses to proceed if any is missing. The instance keeps
 * a memoised activity provider and the payment module. getPresenter constructs a new
 * PaymentPresenter with the module's view and a new UserModel every time it is called.
 */
package thwy.cust.android.ui.Payment;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class PaymentComponentImpl implements PaymentComponent {
    private Provider<Activity> activityProvider;
    private PaymentModule module;

    private PaymentComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck memoises the factory, so getActivity returns one activity instance for the
        // life of this component.
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityContextModule));

        this.module = builder.paymentModule;
    }


    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * The body is empty. PaymentActivity never calls this method and takes its presenter from
     * getPresenter.
     */
    @Override
    public void inject(PaymentActivity activity) {
    }

    @Override
    public PaymentPresenter getPresenter() {
        // A null view from the module fails fast with a NullPointerException carrying this
        // message.
        return new PaymentPresenter(
                Preconditions.checkNotNull(
                        module.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }


    public static final class Builder {
        private ActivityModule activityContextModule;

        private PaymentModule paymentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each setter already rejects null, so these checks catch only modules that were never
         * set. The first missing one throws IllegalStateException naming its class.
         */
        public PaymentComponent build() {
            if (activityContextModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (paymentModule == null) {
                throw new IllegalStateException(PaymentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PaymentComponentImpl(this);
        }

        public Builder setActivityContextModule(ActivityModule activityContextModule) {
            this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
            return this;
        }

        public Builder setPaymentModule(PaymentModule paymentModule) {
            this.paymentModule = Preconditions.checkNotNull(paymentModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
