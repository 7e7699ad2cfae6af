/*
 * Splits the opinion screen: the presenter checks the content and gathers ids, while the view
 * sends the request and closes.
 */
package thwy.cust.android.ui.Opinion;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the opinion screen and its presenter.
 */
public interface OpinionContract {

    interface View extends BaseView {
        void initListener();

        void submitOpinion(String userId, String communityId, String content);

        void exit();
    }

    interface Presenter {
        void init();

        void submit(String content);

        /**
         * result is the server's answer text, which is shown to the user.
         */
        void onSubmitted(String result);
    }
}
