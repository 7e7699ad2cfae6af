/*
 * Dagger module holding one Activity, which provideActivity hands out under the per-activity
 * scope.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return activity;
    }
}
