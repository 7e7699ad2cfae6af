/*
 * Runs the my-houses screen as the view half of HousePresenter: it owns the layout, the grouped
 * house list and every server request, while the presenter decides what happens. onCreate builds
 * the Dagger component, which injects the UserService, then takes the presenter from it and calls
 * start. Each request returns its answer as text to a presenter callback. Row taps and unbind
 * presses go to the presenter with their group and child positions. A house added through the city
 * screen makes the presenter reload.
 */
package thwy.cust.android.ui.House;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;


import java.util.List;

import binding.ActivityHouseBinding;
import housestate.HouseStateAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * My houses: the current house and the others, switching to another, unbinding one, and adding
 * one through the city and community choice.
 */
public class HouseActivity extends BaseActivity implements HouseContract.HouseViewContract {
    /**
     * Set by the component's inject in onCreate; every request here goes through it, so it must be
     * set before the presenter starts.
     */
    protected UserService service;
    private ActivityHouseBinding binding;
    private HouseContract.HousePresenterContract presenter;
    private HouseStateAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house);
        HouseComponent component = DaggerHouseComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .houseModule(new HouseModule(this))
                .build();
        // Injection comes before start so that service is in place for any request the presenter
        // triggers.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable back = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws with the bounds already set, so the icon is fixed at 20 dp
        // square, converted to pixels for this screen's density.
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
        binding.tvAddHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHouseSelect();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        adapter = new HouseStateAdapter(this, new HouseStateAdapter.HouseListener() {
            @Override
            public void onclick(HousesBean bean, int groupPos, int childPos) {
                // groupPos and childPos locate the house within the adapter's groups; the
                // presenter gets them unchanged.
                presenter.onHouseSelected(bean, groupPos, childPos);
            }

            @Override
            public void delete(HousesBean bean, int group, int child) {
                presenter.onHouseUnbind(bean, group, child);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initHouse(String communityId, String userId, String mobile) {
        addRequest(service.requestHouse(communityId, userId, mobile), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object data) {
                if (success) {
                    // Only a successful answer reaches the presenter; otherwise its text is shown
                    // and the list stays as it was.
                    presenter.onHousesLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void setList(List<HouseBean> list) {
        adapter.setHouseGroups(list);
    }

    @Override
    public void toHouseUserActivity() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the members screen if it is already on top instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, HouseUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDialog() {
        // The cancel button has no listener and only dismisses the dialog; confirming hands over
        // to the presenter's openCommunity.
        new AlertDialog.Builder(this)
                .setMessage("切换到此房屋?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.openCommunity();
                    }
                })
                .show();
    }

    /** Unbinds, then shows the answer and loads the houses again. */
    @Override
    public void delete(String relationId, String communityId) {
        addRequest(service.unbindHouse(relationId, communityId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object data) {
                // The answer's text goes to onRequestFailed whether or not success is set.
                presenter.onRequestFailed(data.toString());
            }
        });
    }

    @Override
    public void getHouseCommunity(String communityId) {
        addRequest(service.getCommunity(communityId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object data) {
                if (success) {
                    // A loaded community goes to the presenter as text; a failed one only shows
                    // its message.
                    presenter.onCommunityLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void toselectHouse() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        intent.putExtra("isHouse", true);
        // onActivityResult checks this same request code to recognise the return from the
        // selection screen.
        startActivityForResult(intent, 0xF003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result is ignored, so the list reloads only when the selection
        // screen finishes with RESULT_OK.
        if (requestCode == 0xF003 && resultCode == Activity.RESULT_OK) {
            presenter.loadData();
        }
    }
}
