/*
 * Lists the room signs of one floor and lets the user pick one to go on to user verification.
 * onCreate builds the component, takes the presenter from it and passes the launching intent to
 * handleIntent; the presenter then calls back to set up the title bar, listeners and list, and to
 * start the request. Loaded rooms come back through onRoomSignsLoaded and setRoomSignList. A tap
 * goes through onRoomSignSelected to toUserProvingActivity, and a RESULT_OK from that screen
 * closes this one with RESULT_OK.
 */
package thwy.cust.android.ui.HouseList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.chainstrong.httpmodel.base.BaseObserver;

import binding.ActivityHouseRoomSignSelectBinding;

import java.util.List;

import javax.inject.Inject;

import app.house.select.RoomSignAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.SelectHouse.RoomSignBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.UserProving.UserProvingActivity;
import thwy.cust.android.utils.DensityUtils;

public class HouseListActivity extends BaseActivity implements HouseListContract.HouseListViewContract {

    /**
     * Intent extra keys read by the presenter's handleIntent; launching code must use these names.
     */
    public static final String CommUnityId = "CommUnityId";
    public static final String BuildSum = "BuildSum";
    public static final String UnitSum = "UnitSum";
    public static final String FloorSum = "FloorSum";
    public static final String RoomSignBean = "RoomSignBean";
    @Inject
    protected UserService houseService;
    private HouseListContract.HouseListPresenterContract presenter;
    private RoomSignAdapter adapter;
    private ActivityHouseRoomSignSelectBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_room_sign_select);
        HouseListComponent component = DaggerHouseListComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .houseListModule(new HouseListModule(this))
                .build();
        // Injection must come before handleIntent, because handleIntent may call getRoomSign,
        // which uses houseService.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        //退出按钮
        Drawable back = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // Sizes the icon to 20 dp square, because setCompoundDrawables draws only with explicit
        // bounds.
        back.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(back, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListView() {
        adapter = new RoomSignAdapter(this);
        binding.lvRoomSign.setAdapter(adapter);
        binding.lvRoomSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter maps the tapped row to its bean, and the presenter ignores a null
                // bean.
                RoomSignBean bean = adapter.getRoomSignAt(position);
                presenter.onRoomSignSelected(bean);
            }
        });
    }

    @Override
    public void getRoomSign(String communityId, int buildSum, int unitSum, int floorSum) {
        // Registered through addRequest with an observer that shows the progress indicator from
        // onStart until onFinish.
        addRequest(houseService.getRoomSign(communityId, buildSum, unitSum, floorSum), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object jsonData) {
                super.onSuccess(success, jsonData);
                // On success the raw JSON text goes to the presenter for parsing; otherwise the
                // same payload is shown as the message.
                if (success) {
                    presenter.onRoomSignsLoaded(jsonData.toString());
                }else {
                    showMsg(jsonData.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean networkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

        });

    }

    @Override
    public void setRoomSignList(List<RoomSignBean> list) {
        adapter.setRoomSigns(list);
    }

    @Override
    public void toUserProvingActivity(String communityId,RoomSignBean bean) {
        Intent intent=new Intent();
        // SINGLE_TOP stops a second verification screen from stacking when one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this,UserProvingActivity.class);
        intent.putExtra("CommunityId",communityId);
        intent.putExtra("Roomsign",bean.getRoomSign());
        intent.putExtra("RoomID",bean.getRoomID());
        // This request code must match the case in onActivityResult.
        startActivityForResult(intent,61446);
    }

    @Override
    public void setTvPresenterText(String result) {
        binding.tvPresenter.setText(result);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 61446:

                // Only RESULT_OK is passed back, with an empty intent, so the caller can close
                // too; any other result leaves this list open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
        }
    }
}
