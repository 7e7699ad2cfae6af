/*
 * Runs the city and community picker: it forwards taps and lifecycle events to the presenter and
 * carries out what the presenter asks, namely server calls, list updates, the location lookup and
 * navigation. onCreate builds the Dagger component and injects service, and only then calls
 * presenter.init, which drives the init methods. Cities and communities share one
 * CitySelectAdapter, and the list swaps from one to the other. The screen ends by returning a
 * community, by passing on a RESULT_OK from SelectHouseActivity, or through exit.
 */
package thwy.cust.android.ui.SelectCity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;
import java.util.Locale;

import app.city.select.CitySelectAdapter;
import binding.ActivitySelectCityBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.SelectHouse.SelectHouseActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * Picks a city, then one of its communities. The community is handed back to the caller under
 * param_community, or with the extra isHouse passed on to SelectHouseActivity to bind a house.
 */
public class SelectCityActivity extends BaseActivity implements SelectCityContract.View, CitySelectAdapter.CitySelectListener {

    /**
     * Extra key under which setResult(CommunityBean) returns the chosen community; it is absent
     * when the result is passed on from SelectHouseActivity.
     */
    public static final String param_community = "community";

    /**
     * Set by inject in onCreate before the presenter starts; initCity and initCommunity use it for
     * their requests.
     */
    protected UserService service;
    private ActivitySelectCityBinding binding;
    private SelectCityContract.Presenter presenter;
    private CitySelectAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city);
        SelectCityComponent component = DaggerSelectCityComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .selectCityModule(new SelectCityModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        presenter.init(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable back = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 20 dp
        // square first; without bounds the icon would not show.
        back.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvTitleLeft.setCompoundDrawables(back, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter instead of calling super, so the system back key never
        // closes the screen by itself; closing is left to the presenter.
        presenter.onBack();
    }

    @Override
    public void initRecyclerView() {
        adapter = new CitySelectAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initSideBar() {
        // The list has no letter index beside it.
    }

    /**
     * The last known position's city, looked up off the main thread; none leaves the placeholder.
     */
    @Override
    public void getMyLocation() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network fix is tried first and GPS is the fallback; only the first
                    // geocoded address is used, and an address without a locality is ignored.
                    Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location == null) {
                        location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    if (location == null || !Geocoder.isPresent()) {
                        return;
                    }
                    List<Address> addresses = new Geocoder(SelectCityActivity.this, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
                        final String city = addresses.get(0).getLocality();
                        // The city reaches the presenter through post rather than straight from
                        // this background task.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.onLocationReceived(city);
                            }
                        });
                    }
                } catch (Exception e) {
                    // no position or no geocoder: the placeholder stays
                }
            }
        });
    }

    @Override
    public void setTvTitleLeftText(String text) {
        binding.tvTitleLeft.setText(text);
    }

    @Override
    public void setTvTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    @Override
    public void initCity() {
        // On success the presenter parses the data as text; otherwise the same data is shown as
        // the error message.
        addRequest(service.getCityList(), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object data) {
                if (success) {
                    presenter.onCitiesLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void initCommunity(String city) {
        // Same pattern as initCity, for the communities of the given city.
        addRequest(service.getCommunityList(city), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object data) {
                if (success) {
                    presenter.onCommunitiesLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void setCityList(List<SectionBean<CityBean>> list) {
        adapter.setSections(list);
    }

    @Override
    public void setLocationCity(String city) {
        adapter.updateCity(city);
    }

    @Override
    public void setCommunityList(List<SectionBean<CommunityBean>> list) {
        // Communities go into the same adapter as cities and replace the city sections on screen.
        adapter.setSections(list);
    }

    @Override
    public void toSelectActivity(String communityId) {
        Intent intent = new Intent(this, SelectHouseActivity.class);
        intent.putExtra(SelectHouseActivity.CommunityId, communityId);
        // 0xF004 is the request code that onActivityResult checks; the two must stay equal.
        startActivityForResult(intent, 0xF004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code or result is ignored and this screen stays open. A successful return
        // finishes this screen with RESULT_OK as well, but with an empty intent, so the caller
        // finds no param_community in it.
        if (requestCode == 0xF004 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void setResult(CommunityBean community) {
        Intent intent = new Intent();
        intent.putExtra(param_community, community);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onSelectCity(CityBean city) {
        // The adapter callbacks forward taps unchanged; every decision stays in the presenter.
        presenter.onCitySelected(city);
    }

    @Override
    public void onSelectCommunity(CommunityBean community) {
        presenter.onCommunitySelected(community);
    }
}
