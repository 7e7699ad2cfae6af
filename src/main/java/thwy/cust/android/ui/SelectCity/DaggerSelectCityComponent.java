/*
 * Assembles the city picker's object graph. The Builder collects three required parts, the
 * constructor turns them into providers, and the component then serves the Activity, fills the
 * activity's service field through inject and hands out a presenter. build must come after all
 * three setters, and inject and getPresenter read only what the constructor stored.
 */
package thwy.cust.android.ui.SelectCity;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Wires the city picker from an ActivityModule, a SelectCityModule and the AppComponent, which
 * supplies the service.
 */
public final class DaggerSelectCityComponent implements SelectCityComponent {
    private Provider<Activity> activityProvider;
    private Provider<SelectCityContract.View> viewProvider;
    private AppComponent appComponent;

    private DaggerSelectCityComponent(Builder builder) {
        // DoubleCheck caches the first Activity made by ActivityFactory, so every getActivity call
        // returns the same instance.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        final SelectCityModule module = builder.selectCityModule;
        // Not cached: each get asks the module again, and the module always returns the view it
        // holds; a null view fails with the message below.
        this.viewProvider = new Provider<SelectCityContract.View>() {
            @Override
            public SelectCityContract.View get() {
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
    public void inject(SelectCityActivity activity) {
        // Only the service field is injected; a null from AppComponent throws NullPointerException
        // with this message instead of leaving the field empty.
        activity.service = Preconditions.checkNotNull(appComponent.getService(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SelectCityPresenter getPresenter() {
        // The activity calls this once in onCreate and keeps the result.
        return SelectCityPresenterFactory.create(viewProvider).get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private SelectCityModule selectCityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public SelectCityComponent build() {
            // Each setter already rejects null, so this catches only a setter that was never
            // called; SelectCityActivity calls all three.
            if (activityModule == null || selectCityModule == null || appComponent == null) {
                throw new IllegalStateException("ActivityModule, SelectCityModule and AppComponent must be set");
            }
            return new DaggerSelectCityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder selectCityModule(SelectCityModule selectCityModule) {
            this.selectCityModule = Preconditions.checkNotNull(selectCityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
