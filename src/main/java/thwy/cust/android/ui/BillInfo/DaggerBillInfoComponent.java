/*
 * Builds the bill screen's object graph from a Builder that requires the activity module, the bill
 * module and the app component. The activity provider is wrapped in DoubleCheck, so getActivity
 * returns one instance per component. getPresenter makes a fresh presenter with a new UserModel on
 * every call, and the activity calls it once in onCreate. build throws IllegalStateException when
 * any of the three parts is unset, and the setters reject null.
 */
package thwy.cust.android.ui.BillInfo;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerBillInfoComponent implements BillInfoComponent {
  private Provider<Activity> activityProvider;

  private BillInfoModule billInfoModule;

  private DaggerBillInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first Activity obtained through ActivityFactory, so later calls return
    // that same object.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    this.billInfoModule = builder.billInfoModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(BillInfoActivity billInfoActivity) {}

  @Override
  public BillInfoPresenter getPresenter() {
    // Not cached: each call wires a new presenter to the module's view and a new UserModel.
    return new BillInfoPresenter(
        Preconditions.checkNotNull(
            billInfoModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BillInfoModule billInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * All three setters must be called first; e.g. leaving out setAppComponent throws with the
     * AppComponent class name in the message.
     */
    public BillInfoComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (billInfoModule == null) {
        throw new IllegalStateException(BillInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerBillInfoComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setBillInfoModule(BillInfoModule billInfoModule) {
      this.billInfoModule = Preconditions.checkNotNull(billInfoModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
