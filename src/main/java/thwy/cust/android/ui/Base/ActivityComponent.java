/*
 * Dagger component that exposes the Activity supplied by ActivityModule.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity();
}
