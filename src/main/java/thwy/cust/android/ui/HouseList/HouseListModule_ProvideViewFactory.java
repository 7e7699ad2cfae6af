/*
 * Exposes the module's view as a provider for injection.
 */
package thwy.cust.android.ui.HouseList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseListModule_ProvideViewFactory implements Factory<HouseListContract.HouseListViewContract> {
  private final HouseListModule module;
  
  public HouseListModule_ProvideViewFactory(HouseListModule module) {  this.module = module;  }

  @Override
  public HouseListContract.HouseListViewContract get() {  return provideView();  }

  /**
   * Returns the module's view on every call and throws with this message if the module returns
   * null.
   */
  public HouseListContract.HouseListViewContract provideView() {    
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  /**
   * Static entry point that only wraps the module.
   */
  public static Factory<HouseListContract.HouseListViewContract> create(HouseListModule module) {    return new HouseListModule_ProvideViewFactory(module);  }
}
