/*
 * Supplies SelectHousePresenter instances: each get call creates a new presenter with the view the
 * provider returns at that moment, and create is a static shortcut for the constructor.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectHousePresenterFactory implements Factory<SelectHousePresenter> {
  private final Provider<SelectHouseContract.View> viewProvider;

  public SelectHousePresenterFactory(Provider<SelectHouseContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectHousePresenter get() {
    return new SelectHousePresenter(viewProvider.get());
  }

  public static Factory<SelectHousePresenter> create(Provider<SelectHouseContract.View> viewProvider) {
    return new SelectHousePresenterFactory(viewProvider);
  }
}
