/*
 * Dagger module holding the view given to its constructor and supplying it through provideView.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule implements UserContract.Model {

    private UserContract.View view;

    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @Provides
    public UserContract.View provideView() {
        return view;
    }

}
