/*
 * A Dagger module that keeps the HomeContract.View given at construction and returns that same
 * instance from provideView every time.
 */
package home.presenter;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view so the component can pass it to the presenter.
 */
@Module
public class HomeModule {

    private HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    public HomeContract.View provideView() {
        return view;
    }
}
