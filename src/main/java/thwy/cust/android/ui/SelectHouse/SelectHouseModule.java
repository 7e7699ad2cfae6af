package thwy.cust.android.ui.SelectHouse;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectHouseModule implements SelectHouseContract.ModuleMarker {

    private SelectHouseContract.View2 view;

    /**
     * Holds the activity as the view. provideView must not return null, because its callers check
     * it.
     */
    public SelectHouseModule(SelectHouseContract.View2 view) {
        this.view = view;
    }

    @Provides
    public SelectHouseContract.View2 provideView() {
        return view;
    }

}
