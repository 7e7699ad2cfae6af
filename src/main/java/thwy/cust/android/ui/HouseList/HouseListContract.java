/*
 * Pairs the view and presenter roles of the house-list screen. The presenter drives the view
 * through the init and load methods, and the view reports back through the presenter callbacks;
 * the module role has no methods.
 */
package thwy.cust.android.ui.HouseList;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.SelectHouse.RoomSignBean;
import thwy.cust.android.ui.Base.BaseView;

public interface HouseListContract {
    interface HouseListViewContract extends BaseView {

        void initTitleBar();


        void initListener();

        void initListView();

        void setTvPresenterText(String result);

        /**
         * Implementations send the request and answer through onRoomSignsLoaded.
         */
        void getRoomSign(String communityId, int buildSum, int unitSum, int floorSum);

        void setRoomSignList(List<RoomSignBean> list);

        void toUserProvingActivity(String communityId,RoomSignBean bean);


    }

    interface HouseListPresenterContract {
        void handleIntent(Intent intent);


        void onRoomSignsLoaded(String result);

        void onRoomSignSelected(RoomSignBean bean);
    }

    interface HouseListModuleContract {

    }

}
