/*
 * Home-screen presenter that reads the logged-in user, stored community and current house from
 * UserModel and asks the view to start each home-page query. The view passes the JSON responses
 * back through the on…Loaded callbacks, which this class turns into view updates. The house,
 * community, banners and notices fields cache what was last loaded and gate the click handlers, so
 * loadHomeData or the matching callback must run before them. Red-dot flags in AppPrefs are read
 * when home data loads and cleared by the clicks that open the matching pages.
 */
package home.presenter;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import thwy.cust.android.R;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Main.BannerInfoBean;
import thwy.cust.android.bean.Main.FeesNumberBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

/**
 * 首页Presenter
 */
public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    private UserModel userModel;//User数据模型

    /**
     * Refreshed by loadHomeData and onHousesLoaded; while it is null, the fees, parking and
     * settings clicks only show a prompt.
     */
    private HousesBean house;//当前选中房屋
    private CommunityBean community;//当前小区
    private boolean initialized;
    /**
     * Replaced by onBannersLoaded; onBannerClick indexes into it with the clicked position.
     */
    private List<BannerInfoBean> banners;  //当前小区的Banner信息
    /**
     * Set only by onNoticesLoaded; onNoticeHeadingSelected searches it, so notices must have been
     * loaded first.
     */
    private List<NotifyInfoBean> notices;

    @Inject
    public HomePresenter(HomeContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;

        //初始化状态
        initialized = false;
    }

    //初始化界面
    @Override
    public void init() {
        view.initTitleBar(false);

        view.initRefreshLayout();

        view.initBanner();

        view.initListener();

        view.initNoticeView();

        view.initRecyclerView();

        view.setLocationIcon(R.mipmap.index_location);

        //切换至上次选择的小区
        if (userModel.loadCommunity() != null)
            switchCommunity(userModel.loadCommunity());
    }

    /**
     * 打开轮播广告详情
     *
     * @param idx 轮播的下标
     */
    @Override
    public void onBannerClick(int idx) {
        // A stored community is also required, though only the banner is used; a banner without a
        // ContentURL falls back to a fixed notice-view page ending in the banner's id.
        if (banners != null && banners.size() > 0) {
            CommunityBean commInfo = userModel.loadCommunity();
            BannerInfoBean banner = banners.get(idx);
            if (banner != null && commInfo != null) {
                String contentURL = banner.getContentURL();
                if (StringUtils.isEmpty(contentURL)) {
                    contentURL = "http://erp.example:9998/Administration/Web/Notice/NoticeView/" + banner.getId();
                }
                view.openWebPage(banner.getTitle(), contentURL);
            }
        }
    }

    //打开物业缴费界面
    @Override
    public void onFeesClick() {
        if (null == house) {
            view.showMsg("请选择房屋");
        } else {
            // Clears the PropertRepair flag, which loadHomeData reads for the bill dot, so that
            // dot disappears on the next home load.
            AppPrefs.getInstance().setHasDotByPropertRepair(false);
            view.openFeesPayment();
        }

    }

    //停车缴费界面
    @Override
    public void onParkingClick() {
        if (null == house) {
            view.showMsg("请选择房屋");
        } else {
            // Clears the PropertPayment flag, which this class never reads back.
            AppPrefs.getInstance().setHasDotByPropertPayment(false);
            view.openParkingPayment();
        }
    }

    //小区小区按钮监听
    @Override
    public void onSwitchCommunity() {
        //触发selectFragment切换
        view.openCommunitySelect();
    }

    /**
     * 切换小区
     *
     * @param commInfo 小区信息
     */
    @Override
    public void switchCommunity(CommunityBean commInfo) {
        // A null community is ignored. Push tags move from the old CommID to the new one only when
        // a community was already stored. The new community is saved next, and a failed save stops
        // before any house lookup.
        if (commInfo != null) {
            CommunityBean oldcommInfo = userModel.loadCommunity();
            if (oldcommInfo != null) {
                Set<String> oldCommIds = new HashSet<>();
                oldCommIds.add(oldcommInfo.getCommID());
                Set<String> newCommIds = new HashSet<>();
                newCommIds.add(commInfo.getCommID());
                Log.e("推送的commId标签", oldcommInfo.getCommID() + ":" + commInfo.getCommID());
                //设置tags
                view.updatePushTags(oldCommIds, newCommIds);
            }
            //保存小区信息
            if (!userModel.saveCommunityBean(commInfo)) {
                view.showMsg("切换小区失败,请重试");
                return;
            }
            // With a logged-in user, houses are reloaded when none is stored or the stored house's
            // CommID differs. Example: stored house CommID "A" and new CommID "B" deletes all
            // houses and calls loadUserHouses with the new community's Id, while a matching CommID
            // keeps the stored house. The comparison uses getCommID, but the query uses getId.
            UserBean userInfo = userModel.loadUserBean();
            HousesBean houseInfo = userModel.loadHousesBean();
            if (userInfo != null) {
                //查看新切小区信息
                Log.e("查看切换的小区信息", commInfo.getId());
                if (houseInfo != null) {
                    if (!commInfo.getCommID().equals(houseInfo.getCommID())) {
                        userModel.deleteAllHousesBean();
                        view.loadUserHouses(commInfo.getId(), userInfo.getId(), userInfo.getMobile());
                    }
                } else {
                    view.loadUserHouses(commInfo.getId(), userInfo.getId(), userInfo.getMobile());
                }
            }
        }
    }

    //加载首页数据
    @Override
    public void loadHomeData() {
        // Does nothing until a user is stored. It caches house and community, and without a
        // community it sends the user to community selection instead of loading.
        UserBean userInfo = userModel.loadUserBean();
        if (userInfo != null) {
            house = userModel.loadHousesBean();
            community = userModel.loadCommunity();
            if (community == null) {
                view.showMsg("请先选择小区");
                view.openCommunitySelect();
            } else {
                view.setCommunityName(community.getCommName());

                //查询横向滚动banner图
                view.loadBanners(community.getId());

                //查看最新公告及记录数
                view.loadNotices(community.getId(), 1, 4);
                view.loadNoticeList(community.getId(), 1, 5);

                //查询房屋信息
                HousesBean houses = userModel.loadHousesBean();
                // Without a stored house, the house and fee queries get an empty RoomID.
                view.loadHouseInfo(community.getId(), houses == null ? "" : houses.getRoomID());

                //查询欠费信息
                view.loadFees(community.getId(), houses == null ? "" : houses.getRoomID());

                //查看车位信息
                view.loadParkingInfo(community.getId(), userInfo.getId());
                //执行查询默认开始时间和结束时间
                view.loadDefaultTimeRange();
                //开门 信息
                view.loadDoorInfo(community.getId());

                //判断是否有维修回复
                if (AppPrefs.getInstance().isHasDotByRequest()) {
                    view.setRepairDotVisibility(View.VISIBLE);
                } else {
                    view.setRepairDotVisibility(View.GONE);
                }

                //判断是否有账单提醒
                if (AppPrefs.getInstance().isHasDotByPropertRepair()) {
                    view.setBillDotVisibility(View.VISIBLE);
                } else {
                    view.setBillDotVisibility(View.GONE);
                }

                //判断是否有开门留言
                if (AppPrefs.getInstance().isHasDotByRequestAlt()) {
                    view.setDoorDotVisibility(View.VISIBLE);
                } else {
                    view.setDoorDotVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onNoticesLoaded(String response) {
        // A null result, which Gson gives for empty input, becomes an empty list, so neither the
        // view nor the heading search sees null.
        List<NotifyInfoBean> data = new Gson().fromJson(response, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());

        if (data == null) {
            data = new ArrayList<>();
        }

        this.notices = data;

        view.showNotices(data);

    }

    @Override
    public void onNoticesSearched(String response) {
        // Unlike onNoticesLoaded, these results are only shown and are not kept for heading
        // lookup.
        List<NotifyInfoBean> data = new Gson().fromJson(response, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());

        if (data == null) {
            data = new ArrayList<>();
        }

        view.showNoticeList(data);
    }

    @Override
    public void openNoticeDetail(NotifyInfoBean data) {
        CommunityBean community = userModel.loadCommunity();
        if (data != null && community != null) {

            // The detail URL passes the stored community Id and the notice InfoID as query
            // parameters.
            String webUrl = "https://erp.example:9999/Administration/Web/CommunityInfo/CommunityInfoDetail" +
                    "?CommunityId=" + community.getId() +
                    "&InfoId=" + data.getInfoID();
            view.openWebPage(data.getHeading(), webUrl);

        } else {
            view.showMsg("数据错误!");
        }
    }

    @Override
    public void onNoticeHeadingSelected(String heading) {
        // Every notice whose heading equals the selected one is opened, so duplicate headings open
        // several pages.
        for (NotifyInfoBean info : notices) {
            if (heading.equals(info.getHeading())) {
                //找到了该要打开的Info
                openNoticeDetail(info);
            }
        }

    }

    /**
     * 加载当前项目的title
     */
    @Override
    public void onTitleLoaded(String response) {
        // An empty response keeps the current project title.
        if (!StringUtils.isEmpty(response))
            view.setProjectTitle(response);
    }

    /**
     * 打开报修流程界面
     */
    @Override
    public void onRepairsClick() {
        view.openRepairs();
    }

    /**
     * 打开物业通行界面
     */
    @Override
    public void onVisitorsClick() {
        view.openVisitors();
    }

    /**
     * 加载轮播banner图
     *
     * @param response 查询轮播图的结果
     */
    @Override
    public void onBannersLoaded(String response) {
        List<BannerInfoBean> data = new Gson().fromJson(response, new TypeToken<List<BannerInfoBean>>() {
        }.getType());

        if (data == null) {
            data = new ArrayList<>();
        }

        // The previous list is cleared before it is replaced, so anything still holding it sees it
        // empty.
        if (banners != null) {
            banners.clear();
        }

        banners = data;

        List<String> urls = new ArrayList<>();

        // Example: three banners give three image URLs in the same order, so a click index maps
        // back to its banner.
        for (BannerInfoBean banner : data) {
            urls.add(banner.getImageURL());
        }

        // With no banners, two copies of one fixed image are shown; banners stays empty, so
        // onBannerClick then does nothing.
        if (urls.size() == 0) {
            urls.add("http://erp.example:9999/Administration/Web//Upload/201711/-8343101295cbc2996-4436-4dea-ae67-3b865e7346da_201711211451.JPG");
            urls.add("http://erp.example:9999/Administration/Web//Upload/201711/-8343101295cbc2996-4436-4dea-ae67-3b865e7346da_201711211451.JPG");
        }

        view.showBanners(urls);
    }

    /**
     * 打开门禁录入界面
     */
    @Override
    public void onAccessClick() {
        // Clears the flag that loadHomeData reads for the door dot.
        AppPrefs.getInstance().setHasDotByRequestAlt(false);
        view.openAccessEntry();

    }

    /**
     * 拨打物业电话界面
     *
     * @param tel 物业电话
     */
    @Override
    public void onCallProperty(String tel) {
        if (!StringUtils.isEmpty(tel)) {
            view.callPhone(tel);
        } else {
            // An empty tel falls back to the phone of the stored community.
            CommunityBean community = userModel.loadCommunity();
            if (community == null) {
                view.showMsg("请先选择小区");
            } else {
                view.callPhone(community.getTel());
            }
        }
    }

    @Override
    public void onParkingListClick() {
        // Clears the Property flag, which this class never reads.
        AppPrefs.getInstance().setHasDotByProperty(false);
        view.openParkingList();
    }

    @Override
    public void onHousesLoaded(String response) {
        List<HousesBean> data = new Gson().fromJson(response, new TypeToken<List<HousesBean>>() {
        }.getType());

        if (data == null) {
            data = new ArrayList<>();
        }

        // Only the first house in the response is considered: it becomes the current house when
        // its CommID matches the stored community, and otherwise all stored houses are deleted. An
        // empty response or no stored community changes nothing.
        if (data.size() > 0) {
            CommunityBean oldcommInfo = userModel.loadCommunity();
            if (oldcommInfo != null) {
                if (oldcommInfo.getCommID().equals(data.get(0).getCommID())) {
                    userModel.saveHousesBean(data.get(0));
                    house = userModel.loadHousesBean();
                    view.loadHouseInfo(oldcommInfo.getId(), data.get(0).getRoomID());
                    view.showBindHouseTip("已將房屋 （" + data.get(0).getCommName() + data.get(0).getRoomSign() + "） 设为当前绑定房屋");
                } else {
                    //如果房屋编号(roomID)查询到的小区和当前用户的小区不一样则删除库中所有的房屋信息
                    userModel.deleteAllHousesBean();
                    view.showMsg("该小区下暂无绑定房屋");
                }
                //取消加载转圈
                view.hideLoading();
            }
        }
    }

    /**
     * 打开小区设置界面
     */
    @Override
    public void onSettingsClick() {
        if (null == house) {
            view.showMsg("请选择房屋");
        } else {
            // Clears the Request flag behind the repair dot shown by loadHomeData.
            AppPrefs.getInstance().setHasDotByRequest(false);
            view.openSettings();
        }
    }

    /**
     * 有无欠费信息
     */
    @Override
    public void onFeesLoaded(String response) {

        FeesNumberBean data = new Gson().fromJson(response, new TypeToken<FeesNumberBean>() {
        }.getType());
        if (null != data) {
            // DebtsAmount is parsed as a double: "12.5" shows the fees dot, while "0" or "-3"
            // hides it.
            if (Double.valueOf(data.getDebtsAmount()) > 0.00) {
                view.setFeesDotVisibility(View.VISIBLE);
            } else {
                view.setFeesDotVisibility(View.GONE);
            }
        }
    }

    /**
     * 查看公告记录数
     */
    @Override
    public void onNoticeCountLoaded(String response) {
        if (!StringUtils.isEmpty(response)) {
            // The response is a plain integer count: "3" shows the notice dot and "0" hides it,
            // and an empty response leaves the dot as it was.
            int count = Integer.valueOf(response);
            Log.e("查看物业公告", count + "");
            if (count > 0) {
                view.setNoticeDotVisibility(View.VISIBLE);
            } else {
                view.setNoticeDotVisibility(View.GONE);
            }
        }
    }

    @Override
    public void checkModuleRights() {
        // The door page opens only when the stored community's ModuleRights is exactly "是".
        CommunityBean community = userModel.loadCommunity();
        if (community != null && !StringUtils.isEmpty(community.getModuleRights()) && "是".equals(community.getModuleRights())) {
            view.openDoorPage();
        } else {
            view.showMsg("该小区未开通门禁功能！");
        }
    }

    @Override
    public void openGate() {
        // Without a user, stored user data is deleted and login is prompted; without a community,
        // nothing is requested.
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            return;
        }
        CommunityBean community = userModel.loadCommunity();
        if (community != null) {
            view.requestOpenGate(community.getId(), user.getId());
        }
    }

    @Override
    public void onCommunityLoaded(String response) {
        // Refreshes the stored community; unlike switchCommunity, a failed save is not reported,
        // and no push tags or houses change.
        CommunityBean data = new Gson().fromJson(response, new TypeToken<CommunityBean>() {
        }.getType());
        if (data == null) {
            view.showMsg("数据异常");
        } else {
            //更新小区
            userModel.saveCommunityBean(data);
        }
    }
}
