/*
 * Supplies SelectCityPresenter instances: each get call builds a new presenter around the view the
 * provider returns at that moment, and create is a static shortcut for the constructor.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCityPresenterFactory implements Factory<SelectCityPresenter> {
  private final Provider<SelectCityContract.View> viewProvider;

  public SelectCityPresenterFactory(Provider<SelectCityContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectCityPresenter get() {
    return new SelectCityPresenter(viewProvider.get());
  }

  public static Factory<SelectCityPresenter> create(Provider<SelectCityContract.View> viewProvider) {
    return new SelectCityPresenterFactory(viewProvider);
  }
}
