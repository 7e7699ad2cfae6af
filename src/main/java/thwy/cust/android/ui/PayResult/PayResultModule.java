/*
 * Holds the view passed in by the activity and supplies it to the injection graph as the result
 * screen's view.
 */
package thwy.cust.android.ui.PayResult;

import dagger.Module;
import dagger.Provides;

@Module
public class PayResultModule implements PayResultContract.ViewModule {

    private PayResultContract.View view;

    public PayResultModule(PayResultContract.View view) {
        this.view = view;
    }

    @Provides
    public PayResultContract.View provideView() {
        return view;
    }
}
