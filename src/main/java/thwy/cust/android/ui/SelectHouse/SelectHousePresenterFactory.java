package thwy.cust.android.ui.SelectHouse;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new presenter per get(), with the view fetched from the provider at that moment.
 */
public final class SelectHousePresenterFactory implements Factory<SelectHousePresenter> {
  private final Provider<SelectHouseContract.View2> viewProvider;

  public SelectHousePresenterFactory(Provider<SelectHouseContract.View2> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectHousePresenter get() {
    return new SelectHousePresenter(viewProvider.get());
  }

  public static Factory<SelectHousePresenter> create(Provider<SelectHouseContract.View2> viewProvider) {
    return new SelectHousePresenterFactory(viewProvider);
  }
}
