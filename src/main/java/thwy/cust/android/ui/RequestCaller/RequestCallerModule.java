/*
 * Dagger module that provides the view it was given at construction; the activity passes itself.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.Module;
import dagger.Provides;

@Module
public class RequestCallerModule implements RequestCallerContract.RequestCallerModuleType {
    private RequestCallerContract.View view;

    public RequestCallerModule(RequestCallerContract.View view) {
        this.view = view;
    }

    @Provides
    public RequestCallerContract.View provideView() {
        return view;
    }
}
