/*
 * Wires the house-list screen. The builder collects the activity module, the house-list module and
 * the app component, and build checks that all three are set. The component then injects the
 * activity's service and creates presenters. The activity sits behind a double-checked provider,
 * so getActivity returns one instance per component, while getPresenter builds a new presenter on
 * every call.
 */
package thwy.cust.android.ui.HouseList;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityFactory;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerHouseListComponent implements HouseListComponent {
  private Provider<Activity> activityProvider;
  
  private AppComponent appComponent;
  
  private HouseListModule module;

  
  private DaggerHouseListComponent(HouseListComponentBuilder builder) {  
    initialize(builder);
  }

  public static HouseListComponentBuilder builder() {  
    return new HouseListComponentBuilder();
  }

  
  private void initialize(final HouseListComponentBuilder builder) {  
    // DoubleCheck keeps the first Activity from the factory and returns that same one afterwards.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;    
    this.module = builder.houseListModule;
  }

  @Override
  public Activity getActivity() {  
    return activityProvider.get();
  }

  @Override
  public void inject(HouseListActivity activity) {  
    injectHouseListActivity(activity);
  }

  @Override
  public HouseListPresenter getPresenter() {  
    // Builds a new presenter with the module's view on each call; a null view throws with this
    // message before reaching the presenter.
    return new HouseListPresenter(Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }
  
  private HouseListActivity injectHouseListActivity(HouseListActivity instance) {  
    // Only the service field is filled, and a null service from the app component fails here.
    HouseListActivity_MembersInjector.injectHouseService(instance, Preconditions.checkNotNull(appComponent.getService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class HouseListComponentBuilder {
    private ActivityModule activityModule;

    private HouseListModule houseListModule;

    private AppComponent appComponent;

    private HouseListComponentBuilder() {}

    /**
     * Each missing part throws IllegalStateException naming it. The setters may run in any order,
     * but all three must run before build.
     */
    public HouseListComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }  
      if (houseListModule == null) {
        throw new IllegalStateException(HouseListModule.class.getCanonicalName() + " must be set");
      }  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }  
      return new DaggerHouseListComponent(this);
    }

    public HouseListComponentBuilder activityModule(ActivityModule activityModule) {  
      // A null argument is rejected right here rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);  
      return this;
    }

    public HouseListComponentBuilder houseListModule(HouseListModule houseListModule) {  
      this.houseListModule = Preconditions.checkNotNull(houseListModule);  
      return this;
    }

    public HouseListComponentBuilder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);  
      return this;
    }
    
  }
}
