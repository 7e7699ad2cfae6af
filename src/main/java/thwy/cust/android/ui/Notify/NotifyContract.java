/*
 * Splits the notices screen: the presenter reads the stored community, parses the list and builds
 * page addresses, while the view requests, lists and opens pages.
 */
package thwy.cust.android.ui.Notify;

import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the notices screen and its presenter.
 */
public interface NotifyContract {

    interface View extends BaseView {
        void initListener();

        void loadNotifyList(String communityId);

        void showNotifyList(List<NotifyInfoBean> list);

        void openWebPage(String title, String url);
    }

    interface Presenter {
        void init();

        /**
         * Takes the answer as JSON text.
         */
        void onNotifyListLoaded(String result);

        void onNotifyClick(NotifyInfoBean bean);
    }
}
