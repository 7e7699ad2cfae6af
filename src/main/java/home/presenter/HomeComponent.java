/*
 * A per-activity Dagger component that combines ActivityModule and HomeModule on top of
 * AppComponent. DaggerHomeComponent implements it.
 */
package home.presenter;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

/**
 * Wires the home screen; getPresenter is its only entry point.
 */
@Component(modules = {ActivityModule.class, HomeModule.class}, dependencies = AppComponent.class)
@PerActivity
public interface HomeComponent {

    HomePresenter getPresenter();
}
