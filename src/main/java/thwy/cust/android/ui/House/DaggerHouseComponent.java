/*
 * Builds the my-houses component by hand from three parts that must all be set on the Builder
 * before build. The activity provider is memoized by DoubleCheck; the view provider asks
 * HouseModule on every get and rejects null. inject only sets the activity's service from
 * AppComponent. getPresenter assembles a HousePresenter from the view provider and a UserModel
 * factory.
 */
package thwy.cust.android.ui.House;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel_Factory;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Wires the my-houses screen from an ActivityModule, a HouseModule and the AppComponent, which
 * supplies the service.
 */
public final class DaggerHouseComponent implements HouseComponent {
    private Provider<Activity> activityProvider;
    private Provider<HouseContract.HouseViewContract> viewProvider;
    private AppComponent appComponent;

    private DaggerHouseComponent(Builder builder) {
        // DoubleCheck caches the first Activity built, so every getActivity call on this component
        // returns that same one.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        final HouseModule module = builder.houseModule;
        this.viewProvider = new Provider<HouseContract.HouseViewContract>() {
            @Override
            public HouseContract.HouseViewContract get() {
                // A null view from the module fails here with NullPointerException rather than
                // reaching the presenter.
                return Preconditions.checkNotNull(module.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(HouseActivity activity) {
        activity.service = Preconditions.checkNotNull(appComponent.getService(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HousePresenter getPresenter() {
        // A new factory is made on each call; HouseActivity calls this once and keeps the result.
        return HousePresenter_Factory.create(viewProvider, UserModel_Factory.create()).get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HouseModule houseModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public HouseComponent build() {
            // All three parts are required: a missing one stops build with IllegalStateException,
            // while a null passed to a setter fails there already.
            if (activityModule == null || houseModule == null || appComponent == null) {
                throw new IllegalStateException("ActivityModule, HouseModule and AppComponent must be set");
            }
            return new DaggerHouseComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder houseModule(HouseModule houseModule) {
            this.houseModule = Preconditions.checkNotNull(houseModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
