/*
 * Dagger module that keeps the view passed to its constructor and provides it as
 * MainContract.View.
 */
package thwy.cust.android.ui.Main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule implements MainContract.MainMarker {
    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }
    @Provides
    public MainContract.View provideView() {
        return view;
    }

}
