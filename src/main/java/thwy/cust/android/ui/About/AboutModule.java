package thwy.cust.android.ui.About;

import fd.h_2;
import fd.i_2;

@h_2
public class AboutModule implements AboutContract.ViewProvider{
    private AboutContract.AboutView view;
    public AboutModule(AboutContract.AboutView view){
        this.view=view;
    }

    /**
     * Returns the view given to the constructor, which must not be null.
     */
    @i_2
    @Override
    public AboutContract.AboutView provideView() {
        return view;
    }
}
