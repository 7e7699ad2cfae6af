/*
 * Dagger factory that returns the view from AboutModule.provideView on each get. Through
 * Preconditions it throws NullPointerException if the module returns null, since the provider
 * method is not marked nullable.
 */
package thwy.cust.android.ui.About;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModuleProvideViewFactory implements Factory<AboutContract.AboutView> {
  private final AboutModule module;

  public AboutModuleProvideViewFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public AboutContract.AboutView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutContract.AboutView> create(AboutModule module) {
    return new AboutModuleProvideViewFactory(module);
  }
}
