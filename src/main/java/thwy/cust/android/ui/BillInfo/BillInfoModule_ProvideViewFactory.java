/*
 * Factory that returns the View held by a BillInfoModule; Preconditions.checkNotNull throws if the
 * module's view is null instead of passing null on.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillInfoModule_ProvideViewFactory
    implements Factory {
  private final BillInfoModule module;

  public BillInfoModule_ProvideViewFactory(BillInfoModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideView();
  }

  public BillInfoContract.View provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillInfoContract.View> create(BillInfoModule module) {
    return new BillInfoModule_ProvideViewFactory(module);
  }
}
