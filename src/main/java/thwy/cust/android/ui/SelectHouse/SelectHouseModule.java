/*
 * Keeps the view passed to its constructor and returns that same view to the component when it
 * builds the presenter.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectHouseModule implements SelectHouseContract.ModuleMarker {

    private SelectHouseContract.View view;

    public SelectHouseModule(SelectHouseContract.View view) {
        this.view = view;
    }

    @Provides
    public SelectHouseContract.View provideView() {
        return view;
    }

}
