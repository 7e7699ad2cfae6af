package thwy.cust.android.ui.Main.UserFragment;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Each getPresenter call builds a new UserPresenter with a new UserModel; nothing is cached.
 */
public final class DaggerUserComponent implements UserComponent {
    private UserModule userModule;

    private DaggerUserComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.userModule = builder.userModule;
    }

    /**
     * The view comes straight from the module's provideView, not from
     * UserModule_ProvideViewFactory.
     */
    @Override
    public UserPresenter getPresenter() {
        return new UserPresenter(
                Preconditions.checkNotNull(
                        userModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }

    public static final class Builder {
        private UserModule userModule;
        private AppComponent baseComponent;

        private Builder() {
        }

        /**
         * Both userModule and baseComponent must be set before build. A missing one fails here
         * with IllegalStateException, not later when the presenter is requested.
         */
        public UserComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserComponent(this);
        }

        @Deprecated
        public Builder baseModule(ActivityModule baseModule) {
            Preconditions.checkNotNull(baseModule);
            return this;
        }

        /**
         * Sets the value for the {@link #userModule} field. This is required.
         *
         * <p>This method returns the {@code Builder} object, allowing for method chaining.
         */
        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        /**
         * Sets the value for the {@link #baseComponent} field. This is required.
         *
         * <p>This method returns the {@code Builder} object, allowing for method chaining.
         */
        public Builder baseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
