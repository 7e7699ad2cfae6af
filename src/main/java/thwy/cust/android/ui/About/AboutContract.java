/*
 * Pairs the about screen's view, which sets up its title bar and listeners, with a presenter whose
 * initView starts it.
 */
package thwy.cust.android.ui.About;

/**
 * Contract between the about screen and its presenter.
 */
public interface AboutContract {

    interface AboutView {
        void initTitleBar();

        void initListener();
    }

    interface AboutPresenter {
        void initView();
    }

    /**
     * Implemented by AboutModule, which hands the view to the presenter.
     */
    interface ViewProvider {
        AboutView provideView();
    }
}
