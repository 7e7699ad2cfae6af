/*
 * Implements HomeComponent by hand. The Builder requires both the module and the app component,
 * and getPresenter builds a presenter through HomePresenterFactory. It passes a provider for the
 * module's view and one that makes a new UserModel. Each getPresenter call yields a new presenter,
 * so nothing is shared between calls.
 */
package home.presenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Builds the presenter through HomePresenterFactory from the module's view and a new UserModel.
 */
public final class DaggerHomeComponent implements HomeComponent {
    private HomeModule homeModule;

    private DaggerHomeComponent(Builder builder) {
        this.homeModule = builder.homeModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public HomePresenter getPresenter() {
        return HomePresenterFactory.create(new Provider<HomeContract.View>() {
            @Override
            public HomeContract.View get() {
                // Throws NullPointerException with this message when the module holds a null view,
                // so a null view never reaches the presenter.
                return Preconditions.checkNotNull(
                        homeModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
            }
        }, new Provider<UserModel>() {
            @Override
            public UserModel get() {
                // Makes a new UserModel on every get; nothing is cached.
                return new UserModel();
            }
        }).get();
    }

    public static final class Builder {
        private HomeModule homeModule;
        private AppComponent baseComponent;

        private Builder() {
        }

        /**
         * build fails with IllegalStateException unless both setters were called. The setters
         * reject null, so a field that has been set is never null.
         */
        public HomeComponent build() {
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder baseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
