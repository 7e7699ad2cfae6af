/*
 * Dagger factory for the module's view. get and provideView both forward to the module and throw a
 * NullPointerException with a fixed message if it returns null.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestCallerModule_ProvideViewFactory implements Factory<RequestCallerContract.View> {
  private final RequestCallerModule module;

  public RequestCallerModule_ProvideViewFactory(RequestCallerModule module) {
    this.module = module;
  }

  @Override
  public RequestCallerContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestCallerContract.View> create(RequestCallerModule module) {
    return new RequestCallerModule_ProvideViewFactory(module);
  }

  /** Proxies {@link RequestCallerModule#provideView()}. */
  public RequestCallerContract.View provideView() {
    // Gives the same result as get: the module's own view instance.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
