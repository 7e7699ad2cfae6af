/*
 * Creates a new HouseListPresenter on each get, passing the view that the provider returns at that
 * moment; nothing is cached.
 */
package thwy.cust.android.ui.HouseList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseListPresenter_Factory implements Factory<HouseListPresenter> {
  private final Provider<HouseListContract.HouseListViewContract> viewProvider;
  
  public HouseListPresenter_Factory(Provider<HouseListContract.HouseListViewContract> viewProvider) {  this.viewProvider = viewProvider;  }

  @Override
  public HouseListPresenter get() {  return newInstance();  }

  public HouseListPresenter newInstance() {    return new HouseListPresenter(viewProvider.get());  }
  
  /**
   * Static entry point that only stores the provider.
   */
  public static Factory<HouseListPresenter> create(Provider<HouseListContract.HouseListViewContract> viewProvider) {    return new HouseListPresenter_Factory(viewProvider);  }
}
