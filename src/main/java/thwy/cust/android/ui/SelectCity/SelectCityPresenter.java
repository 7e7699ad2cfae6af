/*
 * Drives a two-step picker that shows a city list first and then the communities of the chosen
 * city, with title texts that change for each step. The selected city is the state that decides
 * the step: when it is empty the city list is shown, and when it is set the community list is
 * shown, and updateCityView reads it to choose which view calls to make. init reads the isHouse
 * flag, sets up the screen and then asks for the fine-location permission. A later location result
 * replaces the placeholder entry in the city list.
 */
package thwy.cust.android.ui.SelectCity;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.utils.StringUtils;

public class SelectCityPresenter implements SelectCityContract.Presenter {

    private SelectCityContract.View view;
    /**
     * Empty or null while the city list is shown, set to a city name once one is picked, and
     * cleared again by onBack.
     */
    private String selectedCity;
    /**
     * Starts as the placeholder text and is replaced by the first non-empty location;
     * onCitiesLoaded copies it into the single entry of the location section.
     */
    private String locationText;
    /**
     * Read once in init from the intent extra, false when the extra is absent; it chooses what
     * onCommunitySelected does.
     */
    private boolean isHouse;

    @Inject
    public SelectCityPresenter(SelectCityContract.View view) {
        this.view = view;
        locationText = "定位中...";
    }

    @Override
    public void init(Intent intent) {
        isHouse = intent.getBooleanExtra("isHouse", false);

        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initSideBar();
        // Runs before the permission request, so the first city list shows the placeholder until a
        // location arrives.
        updateCityView();

        view.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (!success) {
                    view.showMsg("APP无法使用定位权限,请到设置中打开授权");
                } else {
                    view.getMyLocation();
                }
            }
        });

    }

    @Override
    public void updateCityView() {
        if (StringUtils.isEmpty(selectedCity)) {
            view.setTvTitleLeftText("返回");
            view.setTvTitleText("城市");
            view.initCity();
        } else {
            view.setTvTitleLeftText("城市");
            view.setTvTitleText("项目");
            view.initCommunity(selectedCity);
        }
    }

    @Override
    public void onCitiesLoaded(String json) {
        // Gson returns null for null or empty JSON, and the check below turns that into an empty
        // manual section.
        List<CityBean> list = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());

        if (list == null) {
            list = new ArrayList<>();
        }

        List<SectionBean<CityBean>> sectionList = new ArrayList<>();

        // The location section holds exactly one entry, whatever the location text is at this
        // moment.
        CityBean bean = new CityBean();
        bean.setCity(locationText);
        List<CityBean> locationList = new ArrayList<>();
        locationList.add(bean);
        SectionBean<CityBean> location = new SectionBean<>();
        location.setSection("定位城市");
        location.setList(locationList);
        sectionList.add(location);

        SectionBean<CityBean> hand = new SectionBean<>();
        hand.setSection("手动选择");
        hand.setList(list);
        sectionList.add(hand);

        view.setCityList(sectionList);
    }

    @Override
    public void onCitySelected(CityBean city) {
        if (city == null) return;
        if (StringUtils.isEmpty(city.getCity())) return;
        // A tap on the location entry while it still shows the placeholder does nothing, so the
        // placeholder never becomes a selected city.
        if ("定位中...".equals(city.getCity())) return;
        selectedCity = city.getCity();
        updateCityView();
    }

    @Override
    public void onLocationReceived(String location) {
        if (!StringUtils.isEmpty(location)) {
            Log.e("定位城市", location);
            locationText = location;
            view.setLocationCity(location);
        }
    }

    @Override
    public void onCommunitiesLoaded(String json) {
        List<CommunityBean> list = new Gson().fromJson(json, new TypeToken<List<CommunityBean>>() {
        }.getType());

        if (list == null) {
            list = new ArrayList<>();
        }

        List<SectionBean<CommunityBean>> sectionList = new ArrayList<>();

        SectionBean<CommunityBean> bean = new SectionBean<>();
        bean.setSection("当前城市:" + selectedCity);
        bean.setList(list);
        sectionList.add(bean);

        view.setCommunityList(sectionList);
    }

    @Override
    public void onCommunitySelected(CommunityBean community) {
        if (community == null) return;

        // With isHouse set, the community's phone number is saved in app preferences before the
        // next screen opens with the community id; otherwise the community is handed back as the
        // result.
        if (isHouse) {
            Log.e("查看社区服务电话001", community.getTel() + "");
            AppPrefs.getInstance().setTel(community.getTel());
            Log.e("查看社区服务电话003", AppPrefs.getInstance().getTel() + "");
            view.toSelectActivity(community.getId());
        } else {
            view.setResult(community);
        }
    }

    @Override
    public void onBack() {
        // Back from the community step returns to the city step, and only back from the city step
        // leaves the screen.
        if (StringUtils.isEmpty(selectedCity)) {
            view.exit();
        } else {
            selectedCity = "";
            updateCityView();
        }
    }

}
