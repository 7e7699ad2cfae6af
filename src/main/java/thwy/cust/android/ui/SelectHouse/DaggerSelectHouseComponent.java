/*
 * Wires the house-selection screen together. A builder collects the activity module, the screen's
 * module and the app component, and it refuses to build while any of the three is missing. The
 * component then injects the activity's service and creates its presenter. The activity is cached
 * through a double-checked provider, while every getPresenter call creates a new presenter from
 * the module's view.
 */
package thwy.cust.android.ui.SelectHouse;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerSelectHouseComponent implements SelectHouseComponent {
  private Provider<Activity> activityProvider;
  private SelectHouseModule selectHouseModule;
  private AppComponent baseComponent;

  private DaggerSelectHouseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck makes every getActivity call on this component return the same instance after
    // the first one.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.baseComponent = builder.baseComponent;
    this.selectHouseModule = builder.selectHouseModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SelectHouseActivity activity) {
    injectActivityMembers(activity);
  }

  @Override
  public SelectHousePresenter getPresenter() {
    // A new presenter is made on every call, so callers keep the one they get, as the activity
    // does in onCreate.
    return new SelectHousePresenter(Preconditions.checkNotNull(
            selectHouseModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  private SelectHouseActivity injectActivityMembers(SelectHouseActivity instance) {
    // The service comes from the app component, and a null from it fails here with the message
    // below instead of leaving the field null.
    SelectHouseActivity_MembersInjector.injectService(instance, Preconditions.checkNotNull(
        baseComponent.getService(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private SelectHouseModule selectHouseModule;
    private AppComponent baseComponent;

    private Builder() {}

    /**
     * All three parts must be set first; the setters below already reject null, so these checks
     * catch parts that were never set.
     */
    public SelectHouseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (selectHouseModule == null) {
        throw new IllegalStateException(SelectHouseModule.class.getCanonicalName() + " must be set");
      }
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectHouseComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder selectHouseModule(SelectHouseModule selectHouseModule) {
      this.selectHouseModule = Preconditions.checkNotNull(selectHouseModule);
      return this;
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }
}
