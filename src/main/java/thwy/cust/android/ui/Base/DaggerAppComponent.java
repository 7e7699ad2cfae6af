/*
 * Builds the AppComponent from a BaseModule and serves its Context and UserService. Both providers
 * share the module and are wrapped in DoubleCheck, so each getter yields one cached instance per
 * component, created on its first call.
 */
package thwy.cust.android.ui.Base;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import thwy.cust.android.service.UserService;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;
    private Provider<UserService> serviceProvider;

    private DaggerAppComponent(Builder builder) {
        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    private void initialize(final DaggerAppComponent.Builder builder) {
        // Both providers are built here, but neither calls the module until its first get.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.baseModule));
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.baseModule));
    }

    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public UserService getService() {
        // The first call creates the UserService through BaseModule; later calls return that same
        // object.
        return this.serviceProvider.get();
    }

    public static final class Builder {
        private BaseModule baseModule;

        private Builder() {
        }

        /**
         * build refuses to run without a module, and baseModule(null) is already rejected by
         * checkNotNull. Every component therefore has a non-null BaseModule.
         */
        public AppComponent build() {
            if (this.baseModule == null) {
                throw new IllegalStateException(BaseModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }

        /**
         * Returns the builder so calls chain, as in builder().baseModule(m).build().
         */
        public DaggerAppComponent.Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }
    }
}
