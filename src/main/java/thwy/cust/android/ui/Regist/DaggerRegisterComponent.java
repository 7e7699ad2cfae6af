/*
 * Wires the registration screen's objects for dependency injection. The Builder collects an
 * activity module, a register module and the app component. build() rejects any that is missing
 * and then hands the builder to initialize, which sets up the fields the component reads later.
 * getActivity returns a single activity instance per component, while presenter() makes a new
 * presenter on every call, built around the view that the register module supplies.
 */
package thwy.cust.android.ui.Regist;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRegisterComponent implements RegisterComponent {
	private Provider<Activity> activityProvider;

	private RegisterModule registerModule;

	private DaggerRegisterComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		// DoubleCheck caches the first activity the factory yields, so later getActivity calls on
		// this component return that same instance.
		this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

		this.registerModule = builder.registerModule;
	}

	@Override
	public Activity getActivity() {
		return activityProvider.get();
	}

	@Override
	public RegistPresenterImpl presenter() {
		// Every call builds a new presenter. A null view from the module makes checkNotNull throw
		// with the given message instead of passing null on.
		return new RegistPresenterImpl(
				Preconditions.checkNotNull(
						registerModule.provideView(),
						"Cannot return null from a non-@Nullable @Provides method"));
	}

	public static final class Builder {
		private ActivityModule activityModule;

		private RegisterModule registerModule;

		private AppComponent appComponent;

		private Builder() {}

		public RegisterComponent build() {
			// All three inputs must be set before build; a missing one throws
			// IllegalStateException naming its class.
			if (activityModule == null) {
				throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
			}
			if (registerModule == null) {
				throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerRegisterComponent(this);
		}

		public Builder setActivityModule(ActivityModule activityModule) {
			// Each setter rejects null at once, so a missing value is reported where it is set
			// rather than at build.
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public Builder setRegisterModule(RegisterModule registerModule) {
			this.registerModule = Preconditions.checkNotNull(registerModule);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
