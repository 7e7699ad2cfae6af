/*
 * The presenter asks for the list through getDesignList. The view sends the raw JSON array back to
 * onDesignListLoaded, and the parsed items return through setItems.
 */
package design;

import java.util.List;

import thwy.cust.android.bean.High.HighBean;
import thwy.cust.android.ui.Base.BaseView;

/** The selections tab: the server's design items, each an image and its type. */
public interface DesignContract {

    interface View extends BaseView {
        void getDesignList();

        void setItems(List<HighBean> items);
    }

    interface Presenter {
        void init();

        void onDesignListLoaded(String jsonArray);
    }
}
