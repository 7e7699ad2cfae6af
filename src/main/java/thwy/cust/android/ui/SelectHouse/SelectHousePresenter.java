/*
 * Holds the chosen community, building, unit and floor, and cascades the lists. A loaded building
 * list selects its first building, which fills the units and selects the first unit, which in turn
 * fills the floors. A floor tap then opens the room screen with the numbers held so far. An empty
 * community id stops setup with a message and closes the screen.
 */
package thwy.cust.android.ui.SelectHouse;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.SelectHouse.BuildBean;
import thwy.cust.android.bean.SelectHouse.UnitBean;
import thwy.cust.android.utils.StringUtils;

public class SelectHousePresenter implements SelectHouseContract.Presenter {

    private SelectHouseContract.View view;

    private String communityId;
    /**
     * Each number stays 0 until a building or unit carrying it is selected, and unitSNum is reset
     * to 0 whenever a building is selected.
     */
    private int buildSNum = 0;
    private int unitSNum = 0;
    private int floorNum = 0;

    @Inject
    public SelectHousePresenter(SelectHouseContract.View view) {
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        communityId = intent.getStringExtra(SelectHouseActivity.CommunityId);
        if (StringUtils.isEmpty(communityId)) {
            view.showMsg("参数错误");
            view.exit();
        } else {
            view.initTitleBar();
            view.initListener();
            view.initListView();
            view.getHouseList(communityId);
        }
    }

    @Override
    public void onBuildListLoaded(String json) {
        List<BuildBean> list = new Gson().fromJson(json, new TypeToken<List<BuildBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setReportBuildList(list);
        // With an empty list nothing is selected, so the unit and floor lists keep what they
        // already held.
        onBuildSelected(list.size() > 0 ? list.get(0) : null);
    }

    @Override
    public void onBuildSelected(BuildBean bean) {
        if (bean == null) return;
        buildSNum = bean.getBuildSNum();
        List<UnitBean> list = bean.getUnit();
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setUnitList(list);
        // A build without units leaves no unit and no floors from the build shown before.
        unitSNum = 0;
        view.setFloor(new int[0]);
        // Example: a building with units [A, B] shows both units and then A's floors, while a
        // building with no units leaves the floor list empty and unitSNum at 0.
        onUnitSelected(list.size() > 0 ? list.get(0) : null);
    }

    @Override
    public void onUnitSelected(UnitBean bean) {
        if (bean == null) return;
        unitSNum = bean.getUnitSNum();
        int[] floors = bean.getFloors();
        if (floors == null) {
            floors = new int[0];
        }
        view.setFloor(floors);
    }

    @Override
    public void onFloorSelected(int mFloorNum) {
        floorNum = mFloorNum;

        // Uses the building and unit selected last, so a tap before any selection sends zeros.
        view.toRoomSignSelect(communityId, buildSNum, unitSNum, floorNum);
    }


}
