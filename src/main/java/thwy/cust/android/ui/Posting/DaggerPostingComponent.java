/*
 * Wires the posting screen's presenter. The builder collects three modules and refuses to build
 * until all are set. The constructor then makes one provider for the Activity and one for the
 * presenter. The presenter provider goes through PostingPresenter_Factory with two suppliers: a
 * view read from the PostingModule and a new UserModel on every call. Unlike the activity
 * provider, it is not wrapped in DoubleCheck.
 */
package thwy.cust.android.ui.Posting;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerPostingComponent implements PostingComponent {
	private Provider<Activity> activityProvider;

	private Provider<PostingPresenter> presenterProvider;

	private DaggerPostingComponent(Builder builder) {
		// DoubleCheck keeps the first Activity the factory makes, so getActivity returns that same
		// instance on every call.
		this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
		// Copied to a final local so the anonymous provider below can still read the module after
		// the builder is gone.
		final PostingModule postingModule = builder.postingModule;
		this.presenterProvider = PostingPresenter_Factory.create(new Provider<PostingContract.PostingView>() {
			@Override
			public PostingContract.PostingView get() {
				// Throws a NullPointerException with this message if the module was built with a
				// null view, so the presenter is never given a null view.
				return Preconditions.checkNotNull(postingModule.provideView(),
						"Cannot return null from a non-@Nullable @Provides method");
			}
		}, new Provider<UserModel>() {
			@Override
			public UserModel get() {
				// Each request builds its own UserModel; this component never shares one.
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
	public PostingPresenter presenter() {
		return presenterProvider.get();
	}

	public static final class Builder {
		private ActivityModule activityModule;

		private PostingModule postingModule;

		private AppComponent appComponent;

		private Builder() {}

		/**
		 * All three setters must have been called before build. appComponent is required here even
		 * though the constructor never reads it.
		 */
		public PostingComponent build() {
			if (activityModule == null) {
				throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
			}
			if (postingModule == null) {
				throw new IllegalStateException(PostingModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerPostingComponent(this);
		}

		public Builder setActivityModule(ActivityModule activityModule) {
			// Null is rejected when the module is set, so build's null checks only catch setters
			// that were never called.
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public Builder setPostingModule(PostingModule postingModule) {
			this.postingModule = Preconditions.checkNotNull(postingModule);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
