/*
 * Drives the door-opening screen through DoorContractView. init sets up the action bar and
 * listeners. showVerifying shows the flWater view, hides retry and sets a black title and a hint
 * asking the user to approach the gate. showFailed reverses both visibilities and sets a red title
 * and a hint asking the user to approach the entrance and tap retry.
 */
package door.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import contract.DoorContractPresenter;
import screen.DoorContractView;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.DoorService;

public class DoorAccessPresenter implements DoorContractPresenter {
    private DoorContractView view;

    private DoorService doorService;
    private List<DoorService.Item> items;

    private UserModel userModel;

    public DoorAccessPresenter(DoorContractView view) {
        this.view = view;
        items = new ArrayList<>();

        userModel = new UserModel();
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initListener();
    }

    @Override
    public void showVerifying() {
        view.flWaterVisible(View.VISIBLE);
        view.tvRetryVisible(View.GONE);
        view.tvTitleText("手机开门效验中");
        view.tvTitleColor(R.color.black_4c);
        view.tvHintText("请靠近小区门禁");
        view.tvHintColor(R.color.black_4c);
    }

    @Override
    public void showFailed() {
        view.flWaterVisible(View.GONE);
        view.tvRetryVisible(View.VISIBLE);
        view.tvTitleText("失败了");
        view.tvTitleColor(R.color.red_d83538);
        view.tvHintText("请靠近小区入口道闸或门禁，并点击重试");
        view.tvHintColor(R.color.red_d83538);
    }


}
