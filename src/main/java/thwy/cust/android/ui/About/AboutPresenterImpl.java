/*
 * Presenter for the About screen that keeps the injected view. On initView it has the view set up
 * its title bar first and its listeners second.
 */
package thwy.cust.android.ui.About;

import javax.inject.Inject;

public class AboutPresenterImpl implements AboutContract.AboutPresenter {
    private AboutContract.AboutView view;
    @Inject
    AboutPresenterImpl(AboutContract.AboutView view){
        this.view=view;
    }

    @Override
    public void initView() {
        view.initTitleBar();
        view.initListener();
    }
}
