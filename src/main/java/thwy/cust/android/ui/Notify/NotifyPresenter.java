/*
 * Drives the notices screen from the stored community. init loads the list only when a community
 * exists. A tapped notice becomes a web page address built from that community's id and the
 * notice's InfoID.
 */
package thwy.cust.android.ui.Notify;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

public class NotifyPresenter implements NotifyContract.Presenter {
    private NotifyContract.View view;
    private UserModel userModel;

    public NotifyPresenter(NotifyContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initListener();
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("请先选择小区");
        } else {
            view.loadNotifyList(community.getId());
        }
    }

    @Override
    public void onNotifyListLoaded(String result) {
        // Gson gives null for an empty answer, so null is swapped for an empty list before it
        // reaches the view's isEmpty check.
        List<NotifyInfoBean> list = new Gson().fromJson(result, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        view.showNotifyList(list == null ? new ArrayList<NotifyInfoBean>() : list);
    }

    /**
     * Opens the notice's page as the home tab does.
     */
    @Override
    public void onNotifyClick(NotifyInfoBean bean) {
        CommunityBean community = userModel.loadCommunity();
        // The community is read again when the row is tapped. A null bean or no stored community
        // shows a data-error message. For community id 12 and InfoID 34, the query part is
        // ?CommunityId=12&InfoId=34.
        if (bean != null && community != null) {
            String webUrl = "https://erp.example:9999/Administration/Web/CommunityInfo/CommunityInfoDetail" +
                    "?CommunityId=" + community.getId() +
                    "&InfoId=" + bean.getInfoID();
            view.openWebPage(bean.getHeading(), webUrl);
        } else {
            view.showMsg("数据错误!");
        }
    }
}
