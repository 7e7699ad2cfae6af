/*
 * Pairs the view and presenter interfaces of the house-selection screen. The presenter drives
 * setup and loading through the view, and the view reports loaded data and list taps back through
 * the presenter's on methods. ModuleMarker has no members, and the module implements it.
 */
package thwy.cust.android.ui.SelectHouse;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.SelectHouse.BuildBean;
import thwy.cust.android.bean.SelectHouse.UnitBean;
import thwy.cust.android.ui.Base.BaseView;

public interface SelectHouseContract {

    interface View extends BaseView{

        void initTitleBar();

        void initListener();

        void initListView();

        void getHouseList(String communityId);

        void setReportBuildList(List<BuildBean> buildList);

        void setUnitList(List<UnitBean> unitList);

        void setFloor(int[] floorList);

        /**
         * Receives the community id together with the building, unit and floor numbers chosen
         * last.
         */
        void toRoomSignSelect(String communityId, int buildSum, int unitSum, int floorSum);

        void exit();

    }

    interface Presenter{
        void init(Intent intent);

        void onBuildListLoaded(String json);

        void onBuildSelected(BuildBean build);

        void onUnitSelected(UnitBean unit);

        void onFloorSelected(int mFloorNum);
    }

    interface ModuleMarker{};
}
