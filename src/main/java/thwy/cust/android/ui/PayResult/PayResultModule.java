package thwy.cust.android.ui.PayResult;

import dagger.Module;
import dagger.Provides;

@Module
public class PayResultModule implements PayResultContract.ViewModule {

    private PayResultContract.View2 view;

    public PayResultModule(PayResultContract.View2 view) {
        this.view = view;
    }

    /**
     * Returns the view given to the constructor. A null view makes the component and factory
     * throw.
     */
    @Provides
    public PayResultContract.View2 provideView() {
        return view;
    }
}
