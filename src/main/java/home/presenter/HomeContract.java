/*
 * The View does only Android work: rendering, opening screens and sending requests. All decisions
 * sit in the Presenter. The Presenter gets raw reply strings, and the View gets back only parsed
 * values and resource ids.
 */
package home.presenter;

import java.util.List;
import java.util.Set;

import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract tying IndexFragment (View) to HomePresenter (Presenter). The load methods start
 * requests whose answers come back through the presenter's matching on*Loaded method.
 */
public interface HomeContract {

    interface View extends BaseView {

        void initTitleBar(boolean lightStatusBar);

        void initRefreshLayout();

        void initBanner();

        void initListener();

        void initNoticeView();

        void initRecyclerView();

        /**
         * res is a drawable resource. IndexFragment sizes it to 20 by 20 dp and places it left of
         * the community name.
         */
        void setLocationIcon(int res);

        void openWebPage(String title, String url);

        void openFeesPayment();

        void openParkingPayment();

        void openCommunitySelect();

        /**
         * One update removes the old set of tags and adds the new set.
         */
        void updatePushTags(Set<String> oldTags, Set<String> newTags);

        /**
         * The reply goes to onHousesLoaded.
         */
        void loadUserHouses(String communityId, String userId, String mobile);

        void setCommunityName(String name);

        /**
         * The reply goes to onBannersLoaded, and the image URLs come back through showBanners.
         */
        void loadBanners(String communityId);

        /**
         * Sends two requests: the page of notices goes to onNoticesLoaded, and the unread count
         * goes to onNoticeCountLoaded.
         */
        void loadNotices(String communityId, int page, int size);

        /**
         * Sends the same notice request, but the reply goes to onNoticesSearched and no count is
         * requested.
         */
        void loadNoticeList(String communityId, int page, int size);

        /**
         * The reply goes to onTitleLoaded.
         */
        void loadHouseInfo(String communityId, String roomId);

        /**
         * The reply goes to onFeesLoaded.
         */
        void loadFees(String communityId, String roomId);

        void loadParkingInfo(String communityId, String userId);

        void loadDefaultTimeRange();

        /**
         * The reply goes to onCommunityLoaded.
         */
        void loadDoorInfo(String communityId);

        /**
         * The dot setters take a View visibility constant and apply it unchanged.
         */
        void setRepairDotVisibility(int visibility);

        void setBillDotVisibility(int visibility);

        void setDoorDotVisibility(int visibility);

        void showNotices(List<NotifyInfoBean> notices);

        void showNoticeList(List<NotifyInfoBean> notices);

        void setProjectTitle(String title);

        void openRepairs();

        void openVisitors();

        void showBanners(List<String> urls);

        void openAccessEntry();

        void callPhone(String tel);

        void openParkingList();

        void showBindHouseTip(String tip);

        void hideLoading();

        void openSettings();

        void setFeesDotVisibility(int visibility);

        void setNoticeDotVisibility(int visibility);

        void openDoorPage();

        /**
         * A successful reply leads to checkModuleRights, not to a reply handler; the reply's body
         * is not read.
         */
        void requestOpenGate(String communityId, String userId);
    }

    interface Presenter {

        void init();

        void onBannerClick(int idx);

        void onFeesClick();

        void onParkingClick();

        void onSwitchCommunity();

        void switchCommunity(CommunityBean commInfo);

        void loadHomeData();

        void onNoticesLoaded(String response);

        void onNoticesSearched(String response);

        void openNoticeDetail(NotifyInfoBean data);

        void onNoticeHeadingSelected(String heading);

        void onTitleLoaded(String response);

        void onRepairsClick();

        void onVisitorsClick();

        void onBannersLoaded(String response);

        void onAccessClick();

        void onCallProperty(String tel);

        void onParkingListClick();

        void onHousesLoaded(String response);

        void onSettingsClick();

        void onFeesLoaded(String response);

        void onNoticeCountLoaded(String response);

        void checkModuleRights();

        /**
         * Starts the door chain; the view's openAccessEntry forwards here.
         */
        void openGate();

        void onCommunityLoaded(String response);
    }
}
