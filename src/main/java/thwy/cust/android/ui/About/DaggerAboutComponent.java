/*
 * Dagger component implementation for the About screen. Builder requires ActivityModule,
 * AboutModule and AppComponent, rejects null in each setter, and build throws
 * IllegalStateException if any is missing. The activity provider is wrapped in DoubleCheck, so
 * getActivity returns the same instance on every call. getPresenter builds a fresh
 * AboutPresenterImpl around the module's view each time.
 */
package thwy.cust.android.ui.About;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerAboutComponent implements AboutComponent {
  private Provider<Activity> activityProvider;

  private AboutModule module;

  private DaggerAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first activity it creates, so later getActivity calls share it.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    this.module = builder.aboutModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Performs no injection; AboutActivity takes its presenter from getPresenter instead.
   */
  @Override
  public void inject(AboutActivity aboutActivity) {
  }

  /**
   * Builds a new presenter on each call. A null view from the module throws NullPointerException.
   */
  @Override
  public AboutPresenterImpl getPresenter() {
    return new AboutPresenterImpl(
        Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private AboutModule aboutModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing dependency raises an IllegalStateException naming its class, checked in the
     * order activity module, about module, app component.
     */
    public AboutComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (aboutModule == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            thwy.cust.android.ui.Base.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAboutModule(AboutModule aboutModule) {
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      return this;
    }

    public Builder setAppComponent(thwy.cust.android.ui.Base.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
