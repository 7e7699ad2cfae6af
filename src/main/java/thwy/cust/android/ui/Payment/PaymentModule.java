/*
 * Keeps the view given by the activity and provides it to the injection graph as the payment
 * screen's view.
 */
package thwy.cust.android.ui.Payment;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentModule implements PaymentContract.ViewModule {
    private PaymentContract.View view;

    public PaymentModule(PaymentContract.View view) {
        this.view = view;
    }

    @Provides
    public PaymentContract.View provideView() {
        return view;
    }
}
