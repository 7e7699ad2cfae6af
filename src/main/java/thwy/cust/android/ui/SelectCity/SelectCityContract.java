/*
 * Splits the city and community picker into a view that draws and runs requests, and a presenter
 * that parses their JSON text and decides the next step. Requests leave through initCity and
 * initCommunity and come back as onCitiesLoaded and onCommunitiesLoaded. The located city comes
 * back as onLocationReceived.
 */
package thwy.cust.android.ui.SelectCity;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the city and community picker and its presenter.
 */
public interface SelectCityContract {

    interface View extends BaseView {
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initSideBar();

        void getMyLocation();

        void setTvTitleLeftText(String text);

        void setTvTitleText(String text);

        void initCity();

        void initCommunity(String city);

        void setCityList(List<SectionBean<CityBean>> list);

        void setLocationCity(String city);

        void setCommunityList(List<SectionBean<CommunityBean>> list);

        void toSelectActivity(String communityId);

        /**
         * A closing call: the activity finishes right after setting the community as its result.
         */
        void setResult(CommunityBean community);

        void exit();
    }

    interface Presenter {
        void init(Intent intent);

        void updateCityView();

        void onCitiesLoaded(String json);

        void onCitySelected(CityBean city);

        void onLocationReceived(String location);

        void onCommunitiesLoaded(String json);

        void onCommunitySelected(CommunityBean community);

        void onBack();
    }
}
