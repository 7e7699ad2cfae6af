/*
 * Supplies the module's view on each get call and fails with a NullPointerException carrying the
 * message below if the module returns null; create wraps a module in a new factory.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectHouseModule_ProvideViewFactory implements Factory<SelectHouseContract.View> {
  private final SelectHouseModule module;
  public SelectHouseModule_ProvideViewFactory(SelectHouseModule module) {  
    this.module = module;
  }

  @Override
  public SelectHouseContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectHouseContract.View> create(SelectHouseModule module) {  
    return new SelectHouseModule_ProvideViewFactory(module);
  }
}
