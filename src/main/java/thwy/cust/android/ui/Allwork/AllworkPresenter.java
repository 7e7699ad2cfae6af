/*
 * Decides whether reports can be loaded and turns the server's JSON into RepairDetailBean rows for
 * the view.
 */
package thwy.cust.android.ui.Allwork;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Allwork.RepairDetailBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class AllworkPresenter implements AllworkContract.Presenter {
    private final AllworkContract.View view;
    private final UserModel userModel;

    public AllworkPresenter(AllworkContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initRecyclerView();
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // The user is checked before the community, so with neither saved only the login message
        // appears, and no request is made in either case.
        if (user == null) {
            view.showMsg("登录失效请重新登录");
        } else if (community == null) {
            view.showMsg("请选择小区");
        } else {
            view.getIncidentList(community.getId(), user.getId());
        }
    }

    @Override
    public void onListLoaded(String jsonArray) {
        List<RepairDetailBean> list = new Gson().fromJson(jsonArray, new TypeToken<List<RepairDetailBean>>() {
        }.getType());
        // Gson gives null for a JSON null, so the view always gets a list; a reply of [] or of
        // null both leave the empty view showing.
        view.setList(list == null ? new ArrayList<RepairDetailBean>() : list);
    }

    @Override
    public void onItemClick(RepairDetailBean bean) {
        view.toRepairDetail(bean.getIncidentID());
    }
}
