/*
 * The view side does all requests, dialogs and navigation. The presenter is told of clicks with
 * their group and child positions, and it receives each server answer as raw text through its on
 * methods.
 */
package thwy.cust.android.ui.House;

import java.util.List;

import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the my-houses screen and its presenter.
 */
public interface HouseContract {

    interface HouseViewContract extends BaseView {
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initHouse(String communityId, String userId, String mobile);

        void setList(List<HouseBean> list);

        void toHouseUserActivity();

        void showDialog();

        /**
         * Both ids go straight to the unbind request.
         */
        void delete(String relationId, String communityId);

        void getHouseCommunity(String communityId);

        void toselectHouse();
    }

    interface HousePresenterContract {
        void start();

        /**
         * The view calls this again after a house is added, so it must be safe to repeat after
         * start.
         */
        void loadData();

        void onHousesLoaded(String result);

        void onHouseSelected(HousesBean bean, int parent, int position);

        void onHouseUnbind(HousesBean bean, int parent, int position);

        void openCommunity();

        void openHouseSelect();

        void onCommunityLoaded(String result);

        void onRequestFailed(String result);
    }
}
