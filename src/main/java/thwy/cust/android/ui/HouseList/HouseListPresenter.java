/*
 * Reads the community and floor position from the launching intent, starts the room sign request
 * through the view, parses the JSON answer into a list and forwards the chosen room sign.
 * handleIntent must run first, because it sets the communityId that onRoomSignSelected passes on.
 */
package thwy.cust.android.ui.HouseList;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import thwy.cust.android.bean.SelectHouse.RoomSignBean;
import thwy.cust.android.utils.StringUtils;

public class HouseListPresenter implements HouseListContract.HouseListPresenterContract {

    private HouseListContract.HouseListViewContract view;

    private String communityId;
    private int buildSum, unitSum, floorSum;

    @Inject
    public HouseListPresenter(HouseListContract.HouseListViewContract view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        communityId = intent.getStringExtra(HouseListActivity.CommUnityId);
        // Missing numbers default to 0.
        buildSum = intent.getIntExtra(HouseListActivity.BuildSum,0);
        unitSum = intent.getIntExtra(HouseListActivity.UnitSum,0);
        floorSum = intent.getIntExtra(HouseListActivity.FloorSum,0);
        // The error shows only when all four values are missing; if any one is present, the screen
        // is set up and the request sent. With only buildSum 3, the header reads building 3, unit
        // 0, floor 0.
        if (StringUtils.isEmpty(communityId)
                &&buildSum==0
                &&unitSum==0
                &&floorSum==0){
            view.showMsg("参数错误");
        }else {
            view.initTitleBar();
            view.initListener();
            view.initListView();
            view.setTvPresenterText("当前楼栋："+buildSum+"栋"+unitSum+"单元"+floorSum+"层");
            view.getRoomSign(communityId,buildSum,unitSum,floorSum);

        }
    }

    @Override
    public void onRoomSignsLoaded(String result) {
        List<RoomSignBean> list = new Gson().fromJson(result,
                new TypeToken<List<RoomSignBean>>(){}.getType());
        // A null parse result becomes an empty list, so the view always receives a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setRoomSignList(list);
    }

    @Override
    public void onRoomSignSelected(RoomSignBean bean) {
        if (bean == null){
            return;
        }
        view.toUserProvingActivity(communityId,bean);
    }
}
