/*
 * Dagger factory for AboutPresenterImpl. get draws a view from the injected provider and builds a
 * new presenter on every call, so presenters are not shared. newInstance builds one directly from
 * a given view, without a provider.
 */
package thwy.cust.android.ui.About;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenterImpl> {
  private final Provider<AboutContract.AboutView> viewProvider;

  public AboutPresenterFactory(Provider<AboutContract.AboutView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public AboutPresenterImpl get() {
    return new AboutPresenterImpl(viewProvider.get());
  }

  public static Factory<AboutPresenterImpl> create(Provider<AboutContract.AboutView> viewProvider) {
    return new AboutPresenterFactory(viewProvider);
  }

  public static AboutPresenterImpl newInstance(AboutContract.AboutView view) {
    return new AboutPresenterImpl(view);
  }
}
