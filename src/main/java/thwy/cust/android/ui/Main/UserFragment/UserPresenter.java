/*
 * Presenter for the profile screen. It reads the logged-in user, selected community and selected
 * house from UserModel and pushes labels to the view. It asks the view to fetch user detail and
 * house user data, whose results come back through onUserDetailLoaded and onHouseUserLoaded. Each
 * click callback maps to one view start method, apart from onHouseClick, checkOwner and onLogout,
 * which do more.
 */
package thwy.cust.android.ui.Main.UserFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import thwy.cust.android.R;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.User.HouseUserBean;
import thwy.cust.android.bean.User.UserDetailBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class UserPresenter implements UserContract.Presenter {

    private UserContract.View view;
    private UserModel model;
    /**
     * Holds the last role chosen in onHouseUserLoaded, or "未知" before any load and after loadData
     * finds no user.
     */
    private String role;

    @Inject
    public UserPresenter(UserContract.View view, UserModel model) {
        this.view = view;
        this.model = model;
        role = "未知";
    }

    @Override
    public void init() {
        // Must run after the view's binding exists; it wires clicks and gives all six rows the
        // same arrow icon.
        view.setListeners();
        view.setHouseUserIcon(R.mipmap.title_back_gray_right);
        view.setAllWorkIcon(R.mipmap.title_back_gray_right);
        view.setNotifyIcon(R.mipmap.title_back_gray_right);
        view.setMyPostIcon(R.mipmap.title_back_gray_right);
        view.setOpinionIcon(R.mipmap.title_back_gray_right);
        view.setAboutIcon(R.mipmap.title_back_gray_right);
    }

    @Override
    public void loadData() {
        UserBean user = model.loadUserBean();  //登陆用户
        // With no logged-in user no request is made, and house name, role and binding count "0"
        // are reset.
        if (user == null) {
            //未登陆
            view.setHouseName("");
            // No user has no role: the last loaded role is forgotten.
            role = "未知";
            view.setRole(role);
            view.setBindingCount("0");
        } else {
            //载入用户详情
            view.loadUserDetail(user.getMobile());

            CommunityBean community = model.loadCommunity();  //已选的区
            HousesBean houses = model.loadHousesBean();       //已选的房产
            // Both a community and a house are needed for the house user request; with either
            // missing the labels are reset instead.
            if (community == null || houses == null) {
                //没有社区和房产
                view.setHouseName("");
                view.setRole("未知");
                view.setBindingCount("0");
            } else {
                //有社区和房产
                view.setHouseName(community.getCommName() + " " + houses.getRoomSign());
                //载入账户信息
                view.loadHouseUser(user.getMobile(), community.getId(), houses.getRoomID());
            }
        }
    }

    @Override
    public void onHouseClick() {
        view.startHouseActivity();
        // The house screen starts first, then the SDK logout; a failed logout is only reported and
        // stops nothing.
        view.logoutDoorSdk();
    }

    @Override
    public void checkOwner(String role) {
        // Exact match against the owner label set by onHouseUserLoaded; any other text, including
        // "未知", shows a message instead.
        if (role.equals("业主")) {
            view.startHouseUserActivity();
        } else {
            view.showMsg("你不是此房屋业主");
        }
    }


    @Override
    public void onHouseUserLoaded(Object resultBean) {
        Gson gson = new Gson();
        String str = resultBean.toString();
        // Gson returns null for empty input, which leads to the reset branch below.
        HouseUserBean houseUser = gson.fromJson(str, new TypeToken<HouseUserBean>(){}.getType());
        if (houseUser != null) {
            // The first positive flag wins, checked as isCust, then isHousehold, then isTenant.
            // E.g. isCust 0, isHousehold 1, isTenant 1 gives "家属".
            if (houseUser.getIsCust() > 0) {
                role = "业主";
            } else if (houseUser.getIsHousehold() > 0) {
                role = "家属";
            } else if (houseUser.getIsTenant() > 0) {
                role = "租户";
            } else {
                role = "未知";
            }
            view.setRole(role);
            view.setBindingCount(houseUser.getBindingCount());
        } else {
            view.setRole("未知");
            view.setBindingCount("0");
        }
    }


    @Override
    public void onUserDetailLoaded(String json) {
        Gson gson = new Gson();
        List<UserDetailBean> list = gson.fromJson(json, new TypeToken<List<UserDetailBean>>(){}.getType());
        if (list == null) {
            // A null parse result becomes an empty list. An empty list leaves the avatar and
            // nickname unchanged, and only the first entry is ever used.
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            UserDetailBean detail = list.get(0);
            // An empty picture value uses the bundled my_head image instead of a URL.
            if (StringUtils.isEmpty(detail.getUserPic())) {
                view.setAvatarRes(R.mipmap.my_head);  //头像
            } else {
                view.setAvatarUrl(detail.getUserPic());
            }
            view.setNickName(detail.getNickName());   //昵称
        }
    }

    @Override
    public void onOpinionClick() {
        view.startOpinionActivity();
    }

    @Override
    public void onAboutClick() {
        view.startAboutActivity();
    }

    @Override
    public void onMyPostClick() {
        view.startMyPostActivity();
    }

    @Override
    public void onNotifyClick() {
        view.startNotifyActivity();
    }

    @Override
    public void onAllWorkClick() {
        view.startAllWorkActivity();
    }

    @Override
    public void onUserDetailClick() {
        view.startUserDetailActivity();
    }


    @Override
    public void onLogout() {
        UserBean user = model.loadUserBean();
        if (user != null) {
            // The mobile number is saved before deleteAllUser erases the user, since loadUserBean
            // has nothing left to read afterwards. With no user, nothing is saved.
            AppPrefs.getInstance().setMobile(user.getMobile());
        }
        model.deleteAllUser();  //退出并清用户信息
        view.startLoginActivity();
    }
}
