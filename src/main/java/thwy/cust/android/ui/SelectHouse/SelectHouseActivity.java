/*
 * Screen that picks a building, a unit and a floor from three linked lists and then opens the room
 * list for that choice. onCreate builds the component, injects the service, takes the presenter
 * and passes it the intent, and the presenter then calls back to set up the views and load the
 * data. Taps in each list go to the presenter, which fills the next list, and a floor tap opens
 * the room screen. An OK result from that screen is passed back as OK and this screen closes.
 */
package thwy.cust.android.ui.SelectHouse;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.chainstrong.httpmodel.base.BaseObserver;

import app.house.select.BuildAdapter;
import app.house.select.FloorAdapter;
import app.house.select.UnitAdapter;

import binding.ActivitySelectHouseBinding;

import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.SelectHouse.BuildBean;
import thwy.cust.android.bean.SelectHouse.UnitBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.HouseList.HouseListActivity;
import thwy.cust.android.utils.DensityUtils;

public class SelectHouseActivity extends BaseActivity implements SelectHouseContract.View {

    /**
     * Intent extra key that holds the community id the presenter reads in init.
     */
    public static final String CommunityId = "communityId";

    private ActivitySelectHouseBinding binding;

    @Inject
    protected UserService service;

    private BuildAdapter buildAdapter;
    private UnitAdapter unitAdapter;
    private FloorAdapter floorAdapter;

    private SelectHouseContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.init, because init calls initTitleBar,
        // initListener and initListView, which all use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_house);

        SelectHouseComponent component = DaggerSelectHouseComponent
                .builder()
                .baseComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .selectHouseModule(new SelectHouseModule(this))
                .build();
        component.inject(this);
        // Kept in a field so the list listeners and the request callback report to this same
        // presenter.
        presenter = component.getPresenter();

        presenter.init(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawableTitle = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws only a drawable that has bounds; 20 dp is converted to pixels
        // for the screen density.
        drawableTitle.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvTitleLeft.setCompoundDrawables(drawableTitle, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListView() {

        // The adapters are created here, so the list setters below work only after initListView
        // has run; the presenter calls it before it requests the house list.
        buildAdapter = new BuildAdapter(this);
        binding.lvBuild.setAdapter(buildAdapter);
        binding.lvBuild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getBuildAt may return null, and then the tap is ignored.
                BuildBean build = buildAdapter.getBuildAt(position);
                if (build != null) {
                    presenter.onBuildSelected(build);
                }
            }
        });

        unitAdapter = new UnitAdapter(this);
        binding.lvUnit.setAdapter(unitAdapter);
        binding.lvUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UnitBean unit = unitAdapter.getUnitAt(position);
                if (unit != null) {
                    presenter.onUnitSelected(unit);
                }
            }
        });

        floorAdapter = new FloorAdapter(this);
        binding.lvFloor.setAdapter(floorAdapter);
        binding.lvFloor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The floor number is passed on without a null check, because the floor list holds
                // plain ints.
                int floor = floorAdapter.getNumberAt(position);
                presenter.onFloorSelected(floor);
            }
        });

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getHouseList(String communityId) {
        // The request goes through addRequest; onStart and onFinish show and hide the progress
        // indicator around it.
        addRequest(service.getHouseList(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                // On success the data is given to the presenter as a string to parse as a building
                // list; on failure the same data is shown as the message.
                if (success) {
                    presenter.onBuildListLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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
    public void setReportBuildList(List<BuildBean> buildList) {
        buildAdapter.setBuilds(buildList);
    }

    @Override
    public void setUnitList(List<UnitBean> unitList) {
        unitAdapter.setUnits(unitList);
    }

    @Override
    public void setFloor(int[] floorList) {
        floorAdapter.setNumbers(floorList);
    }

    @Override
    public void toRoomSignSelect(String communityId, int buildSNum, int unitSNum, int floorNum) {
        Intent intent = new Intent();

        // SINGLE_TOP reuses the room screen if it is already at the top of the stack instead of
        // starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, HouseListActivity.class);

        intent.putExtra("CommUnityId", communityId);
        intent.putExtra("BuildSum", buildSNum);
        intent.putExtra("UnitSum", unitSNum);
        intent.putExtra("FloorSum", floorNum);
        // The same request code is matched in onActivityResult below.
        startActivityForResult(intent, 0xF005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0xF005:
                // Only RESULT_OK is forwarded; any other result leaves this screen open so another
                // floor can be chosen.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
                break;
        }
    }
}
