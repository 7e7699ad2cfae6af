package thwy.cust.android.ui.RequestCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestCallerModule_ProvideViewFactory implements Factory<RequestCallerContract.View2> {
  private final RequestCallerModule module;

  public RequestCallerModule_ProvideViewFactory(RequestCallerModule module) {
    this.module = module;
  }

  @Override
  public RequestCallerContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestCallerContract.View2> create(RequestCallerModule module) {
    return new RequestCallerModule_ProvideViewFactory(module);
  }

  /** Proxies {@link RequestCallerModule#provideView()}. */
  public RequestCallerContract.View2 provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
