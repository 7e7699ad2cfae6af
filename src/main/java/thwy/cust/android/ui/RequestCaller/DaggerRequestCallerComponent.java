/*
 * Dagger component for the visitor-request screen. Its Builder collects the activity module, the
 * request-caller module and the app component, and build refuses to proceed until all three are
 * set. The activity provider is memoized, while getPresenter builds a fresh presenter from the
 * module's view and a new UserModel on each call.
 */
package thwy.cust.android.ui.RequestCaller;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRequestCallerComponent implements RequestCallerComponent {
  private Provider<Activity> activityProvider;

  private RequestCallerModule requestCallerModule;

  private DaggerRequestCallerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck wraps the factory, so the first Activity it produces is returned again on later
    // gets.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    this.requestCallerModule = builder.requestCallerModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(RequestCallerActivity requestCallerActivity) {}

  @Override
  public RequestCallerPresenterImpl getPresenter() {
    // A null view from the module throws a NullPointerException carrying the message below; each
    // call constructs a new UserModel, so two presenters never share one.
    return new RequestCallerPresenterImpl(
        Preconditions.checkNotNull(
            requestCallerModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private RequestCallerModule requestCallerModule;

    private AppComponent appComponent;

    private Builder() {}

    public RequestCallerComponent build() {
      // Throws IllegalStateException naming the first unset part, checked in the order activity
      // module, request-caller module, app component.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (requestCallerModule == null) {
        throw new IllegalStateException(
            RequestCallerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRequestCallerComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      // Each setter rejects null immediately, so the checks in build catch only setters that were
      // never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setRequestCallerModule(RequestCallerModule requestCallerModule) {
      this.requestCallerModule = Preconditions.checkNotNull(requestCallerModule);
      return this;
    }

    public Builder setBaseComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
