/*
 * Hands Dagger the view given to its constructor; provideView returns that same object every time.
 */
package thwy.cust.android.ui.House;

import dagger.Module;
import dagger.Provides;

@Module
public class HouseModule {
    private HouseContract.HouseViewContract view;

    public HouseModule(HouseContract.HouseViewContract view) {
        this.view = view;
    }

    @Provides
    public HouseContract.HouseViewContract provideView() {
        return view;
    }
}
