/*
 * Dagger module that keeps the repair detail view it was constructed with and provides that same
 * instance wherever the view is injected.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.Module;
import dagger.Provides;

@Module
public class RepairDetailModule {
    private RepairDetailContract.View view;

    public RepairDetailModule(RepairDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public RepairDetailContract.View provideView() {
        return view;
    }
}
