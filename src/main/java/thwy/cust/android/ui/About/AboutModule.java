/*
 * Dagger module that keeps the AboutView passed to its constructor (AboutActivity passes itself)
 * and returns that same instance from provideView.
 */
package thwy.cust.android.ui.About;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutModule implements AboutContract.ViewProvider{
    private AboutContract.AboutView view;
    public AboutModule(AboutContract.AboutView view){
        this.view=view;
    }

    @Provides
    @Override
    public AboutContract.AboutView provideView() {
        return view;
    }
}
