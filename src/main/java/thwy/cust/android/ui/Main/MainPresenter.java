/*
 * Drives the main screen: it chooses the highlighted tab, checks the stored user and community
 * before any work, and runs the door-open flow. Data comes from UserModel, and every visible
 * effect goes back through the view. start must run once first because it builds the pager and
 * listeners. refresh runs on every resume and sends the user to login when no user is stored. The
 * door flow goes checkDoorKey, the view's server check, openDoor, then the view's Bluetooth setup
 * and check.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.DoorService;
import thwy.cust.android.utils.StringUtils;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View view;
    private UserModel userModel;
    /**
     * Holds the service returned by initOneKeyControl in openDoor; null when initialisation
     * failed.
     */
    private DoorService openDoorService;
    private List<DoorService.BleDevice> callbacks;

    @Inject
    public MainPresenter(MainContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        // The pager is built before switchTab(0) because switchTab ends by calling switchView on
        // it.
        view.initViewPager();
        switchTab(0);
        view.initListener();
        //检查更新
        view.checkUpdate();
    }

    @Override
    public void initPushTags() {

        UserBean userBean = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        NotifyBean notifyBean = userModel.loadNotifyBean();
        // Tags are sent only when both a user and notification settings are stored; the set is the
        // fixed list of five topic tags below.
        if (userBean != null&&notifyBean != null) {
            Set<String> set = new HashSet<>();
            set.add("BBS_REPLY");
            set.add("COMMUNITY_ACTIVITY");
            set.add("NEW_ROOM_RELATION");
            set.add("NEW_VISITOR");
            set.add("NEWS_COMMUNITY");
            view.setTags(set);

        }

    }

    @Override
    public void checkDoorKey() {
        UserBean userBean = userModel.loadUserBean();
        // With no stored user, local user data is cleared and the screen moves to login; with no
        // community, nothing happens.
        if (null == userBean) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            view.toLoginActivity();
        } else {
            CommunityBean communityBean = userModel.loadCommunity();
            if (null != communityBean) {
                //请求门禁是否开启
                view.getLoadKeyDoor(communityBean.getId(), userBean.getId());
            }
        }

    }

    @Override
    public void switchTab(int index) {
        // Each case gives one tab the pressed icon and red text and resets the other three to
        // normal icons and gray text. An index outside 0 to 3 changes no tab but is still passed
        // to switchView.
        switch (index) {
            case 0:
                view.setTvIndexDrawable(R.mipmap.main_index_pressed);
                view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setTvIndexColor(R.color.red_f42e32);
                view.setTvCommunityColor(R.color.gray_9b);
                view.setTvDesignColor(R.color.gray_9b);
                view.setTvUserColor(R.color.gray_9b);
                break;
            case 1:
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_community_pressed);
                view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setTvIndexColor(R.color.gray_9b);
                view.setTvCommunityColor(R.color.red_f42e32);
                view.setTvDesignColor(R.color.gray_9b);
                view.setTvUserColor(R.color.gray_9b);
                break;
            case 2:
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                view.setTvDesignDrawable(R.mipmap.main_design_pressed);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setTvIndexColor(R.color.gray_9b);
                view.setTvCommunityColor(R.color.gray_9b);
                view.setTvDesignColor(R.color.red_f42e32);
                view.setTvUserColor(R.color.gray_9b);
                break;
            case 3:
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_pressed);
                view.setTvIndexColor(R.color.gray_9b);
                view.setTvCommunityColor(R.color.gray_9b);
                view.setTvDesignColor(R.color.gray_9b);
                view.setTvUserColor(R.color.red_f42e32);
                break;
        }
        view.switchView(index);
    }

    @Override
    public void refresh() {
        UserBean userBean = userModel.loadUserBean();
        // Same login guard as checkDoorKey, but it runs on every onResume.
        if (null == userBean) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            view.toLoginActivity();
        } else {
            CommunityBean communityBean = userModel.loadCommunity();
            // The house request needs a community, while push setup below runs for any logged-in
            // user.
            if (null != communityBean) {
                //请求用户房屋信息
                view.initHouse(communityBean.getId(), userBean.getId(), userBean.getMobile());
            }
            //初始化极光别名
            view.checkJPush(userBean.getMobile());
        }
    }

    @Override
    public void openDoor(Activity activity) {

        // The checks run in order: user, community, house, then module rights, and each stops with
        // its own message. Only a community whose moduleRights equals 是 reaches Bluetooth setup.
        UserBean userBean = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        if (null == userBean) {
            view.showMsg("登录失效请从新登录");
            return;
        }

        if (null == communityBean) {
            view.showMsg("请选择小区");
            return;
        }
        HousesBean housesBean = userModel.loadHousesBean();
        if (null == housesBean) {
            view.showMsg("请选择房屋");
        } else {
            Log.e("小区信息", communityBean.toString());
            if (!StringUtils.isEmpty(communityBean.getModuleRights()) && "是".equals(communityBean.getModuleRights())) {
                // initOneKeyControl runs first and asks to enable Bluetooth if it is off;
                // isOpenBlue then opens the door screen only if Bluetooth is already on.
                openDoorService = view.initOneKeyControl();
                view.isOpenBlue();

            } else {
                view.showMsg("该小区未开通门禁功能！");
            }
        }
    }


    @Override
    public void onHouseResponse(Object resultBean) {
        // The result's toString form is parsed as a JSON array of HousesBean. A null or empty list
        // clears all stored houses, while a non-empty list leaves storage unchanged.
        Gson gson = new Gson();
        Type type = new TypeToken<List<HousesBean>>() {
        }.getType();
        List<HousesBean> datas = gson.fromJson(resultBean.toString(), type);
        if (null == datas || datas.size() == 0) {
            //清空全部房屋数据
            userModel.deleteAllHousesBean();
        }
    }


}
