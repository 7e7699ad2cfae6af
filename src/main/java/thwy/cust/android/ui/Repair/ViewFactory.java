/*
 * Supplies the repair view from a ViewModule. Each get calls provideView, and checkNotNull throws
 * NullPointerException with the given message if the result is null.
 */
package thwy.cust.android.ui.Repair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<RepairContract.View> {
  private final ViewModule module;

  public ViewFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public RepairContract.View get() {
    return createView();
  }

  public static Factory<RepairContract.View> create(ViewModule module) {
    return new ViewFactory(module);
  }

  public RepairContract.View createView(){
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");

  }

}
