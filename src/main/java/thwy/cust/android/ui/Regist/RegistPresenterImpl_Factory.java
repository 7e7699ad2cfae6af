/*
 * Dagger factory that builds a RegistPresenterImpl from a provided RegisterView.
 */
package thwy.cust.android.ui.Regist;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class RegistPresenterImpl_Factory implements Factory<RegistPresenterImpl> {
  private final Provider<RegisterContract.RegisterView> viewProvider;

  public RegistPresenterImpl_Factory(
      Provider<RegisterContract.RegisterView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RegistPresenterImpl get() {
    // Each get asks the provider for a view and builds a new presenter, so presenters are not
    // shared between calls.
    return new RegistPresenterImpl(viewProvider.get());
  }

  public static Factory<RegistPresenterImpl> create(
      Provider<RegisterContract.RegisterView> viewProvider) {
    return new RegistPresenterImpl_Factory(viewProvider);
  }
}
