package thwy.cust.android.ui.Main.UserFragment;

import fd.h_2;
import fd.i_2;

/**
 * Holds the view so the component can pass it to the presenter.
 */
@h_2
public class UserModule implements UserContract.Model {

    private UserContract.View2 view;

    public UserModule(UserContract.View2 view) {
        this.view = view;
    }

    @i_2
    public UserContract.View2 provideView() {
        return view;
    }

}
