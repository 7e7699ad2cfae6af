/*
 * Supplies the view given at construction to the graph, so the presenter receives the activity
 * that created the module.
 */
package thwy.cust.android.ui.HouseList;

import dagger.Module;
import dagger.Provides;

@Module
public class HouseListModule implements HouseListContract.HouseListModuleContract {
    private HouseListContract.HouseListViewContract view;

    public HouseListModule(HouseListContract.HouseListViewContract view) {
        this.view = view;
    }

    @Provides
    public HouseListContract.HouseListViewContract provideView() {
        return view;
    }


}
