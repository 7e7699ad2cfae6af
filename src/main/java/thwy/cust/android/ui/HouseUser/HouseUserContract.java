/*
 * The view shows the house name and fetches members by community and room id; the presenter
 * decides what to load in init and receives the member list as JSON text.
 */
package thwy.cust.android.ui.HouseUser;

import java.util.List;

import thwy.cust.android.bean.User.HouseUserBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the house members screen and its presenter.
 */
public interface HouseUserContract {

    interface View extends BaseView {
        void initListener();

        void setHouseName(String name);

        void loadHouseMembers(String communityId, String roomId);

        void showHouseMembers(List<HouseUserBean> members);
    }

    interface Presenter {
        void init();

        void onHouseMembersLoaded(String result);
    }
}
