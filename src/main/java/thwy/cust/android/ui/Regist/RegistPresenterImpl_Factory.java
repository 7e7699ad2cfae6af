package thwy.cust.android.ui.Regist;

import javax.inject.Provider;

import fe.e_2;

@SuppressWarnings("unchecked")
public final class RegistPresenterImpl_Factory implements e_2<RegistPresenterImpl> {
  private final Provider<RegisterContract.RegisterView> viewProvider;

  public RegistPresenterImpl_Factory(
      Provider<RegisterContract.RegisterView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RegistPresenterImpl get() {
    return new RegistPresenterImpl(viewProvider.get());
  }

  public static e_2<RegistPresenterImpl> create(
      Provider<RegisterContract.RegisterView> viewProvider) {
    return new RegistPresenterImpl_Factory(viewProvider);
  }
}
