/*
 * Presenter of the visitor-request screen. start sets up the view and loads the stored community,
 * user and house, which submitRequest needs later. setIdentity records owner or tenant and swaps
 * the two check icons. submitRequest checks the name and asks the view to create a visitor valid
 * for 24 hours, and onInviteGenerated parses the reply and opens the invite screen.
 */
package thwy.cust.android.ui.RequestCaller;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.StringUtils;

public class RequestCallerPresenterImpl implements RequestCallerContract.Presenter {
    private RequestCallerContract.View view;
    private int selectedIdentity;
    private UserBean user;
    private CommunityBean community;
    private HousesBean house;
    private UserModel userModel;

    @Inject
    public RequestCallerPresenterImpl(RequestCallerContract.View view, UserModel userModel) {
        this.view = view;
        // Defaults to 1, the owner choice, matching the first case of setIdentity.
        this.selectedIdentity = 1;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListener();

        community = userModel.loadCommunity();
        user = userModel.loadUserBean();
        house = userModel.loadHousesBean();

        if (community == null || user == null || house == null) {
            view.showMsg("");
        } else {
            // Shows the community name and the room sign separated by one space.
            view.setTvVillageText(community.getCommName() + " " + house.getRoomSign());
        }
    }

    @Override
    public void setIdentity(int identity) {
        selectedIdentity = identity;
        // Any value other than 1 selects the tenant icon.
        switch (identity) {
            case 1:
                view.setImOwnerImageResource(R.mipmap.select);
                view.setImTenementImageResource(R.mipmap.no_select);
                break;
            default:
                view.setImOwnerImageResource(R.mipmap.no_select);
                view.setImTenementImageResource(R.mipmap.select);
                break;
        }
    }

    @Override
    public void submitRequest(String visitorName) {
        if (StringUtils.isEmpty(visitorName)) {
            view.showMsg("");
        } else if (community == null || user == null || house == null) {
            view.showMsg("");
        } else {
            long nowTime = System.currentTimeMillis(); //当前时间
            String startTime = DateUtils.format(nowTime, "yyyy-MM-dd HH:mm:ss");
            // The window is 1000*60*60*24 = 86,400,000 ms, which fits in an int; a request at
            // 10:00 expires at 10:00 the next day.
            String endTime = DateUtils.format(nowTime + 1000 * 60 * 60 * 24, "yyyy-MM-dd HH:mm:ss");
            view.createVisitor(community.getId(), user.getId(), house.getRelationID(), visitorName, selectedIdentity, startTime, endTime);//调用接口生成二维码
        }
    }

    @Override
    public void onInviteGenerated(String body) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Gson returns null for a null body, which leads to the message below; malformed JSON
        // makes fromJson throw JsonSyntaxException instead.
        CallerBean callerBean = gson.fromJson(body, CallerBean.class);
        if (callerBean == null) {
            view.showMsg("\u751f\u6210\u9080\u8bf7\u4e8c\u7ef4\u7801\u5931\u8d25,\u8bf7\u91cd\u8bd5");

        } else {
            view.toInviteActivity(callerBean);
        }
    }
}
