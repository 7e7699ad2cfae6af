package thwy.cust.android.ui.About;

import fe.e_2;
import fe.l_2;

public final class AboutModuleProvideViewFactory implements e_2<AboutContract.AboutView> {
  private final AboutModule module;

  public AboutModuleProvideViewFactory(AboutModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on every call; no instance is kept here.
   */
  @Override
  public AboutContract.AboutView get() {
    return l_2.a(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e_2<AboutContract.AboutView> create(AboutModule module) {
    return new AboutModuleProvideViewFactory(module);
  }
}
