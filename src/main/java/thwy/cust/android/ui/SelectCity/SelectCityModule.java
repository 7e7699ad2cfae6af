/*
 * Dagger module that holds the picker's view given at construction and provides that same instance
 * for injection.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectCityModule {
    private SelectCityContract.View view;

    public SelectCityModule(SelectCityContract.View view) {
        this.view = view;
    }

    @Provides
    public SelectCityContract.View provideView() {
        return view;
    }
}
