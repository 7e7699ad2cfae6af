/*
 * Keeps the view given at construction and returns that same instance from provideView for
 * injection as the repair view.
 */
package thwy.cust.android.ui.Repair;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewModule implements RepairContract.ViewMarker {

    private RepairContract.View view;

    public ViewModule(RepairContract.View view) {
        this.view = view;
    }

    @Provides
    public RepairContract.View provideView(){
        return view;
    }
}
