/*
 * Reads the saved community and house, titles the screen, asks for the members, then turns the
 * returned JSON into HouseUserBean rows.
 */
package thwy.cust.android.ui.HouseUser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.User.HouseUserBean;
import thwy.cust.android.model.User.UserModel;

public class HouseUserPresenter implements HouseUserContract.Presenter {
    private HouseUserContract.View view;
    private UserModel userModel;

    public HouseUserPresenter(HouseUserContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initListener();
        CommunityBean community = userModel.loadCommunity();
        HousesBean house = userModel.loadHousesBean();
        // Both must be saved; if either is missing, only the bind-a-house message appears and no
        // request is made.
        if (community == null || house == null) {
            view.showMsg("请先绑定房屋");
        } else {
            // The title joins the community name and the room sign with a space, so Garden and
            // 3-201 give Garden 3-201.
            view.setHouseName(community.getCommName() + " " + house.getRoomSign());
            view.loadHouseMembers(community.getId(), house.getRoomID());
        }
    }

    @Override
    public void onHouseMembersLoaded(String result) {
        List<HouseUserBean> members = new Gson().fromJson(result, new TypeToken<List<HouseUserBean>>() {
        }.getType());
        // A JSON null becomes an empty list so the view can show its empty state.
        view.showHouseMembers(members == null ? new ArrayList<HouseUserBean>() : members);
    }
}
