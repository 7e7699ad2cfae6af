/*
 * Keeps the room ids from the intent and the owner flag, and turns a submit into one bindHouse
 * request once the user and the name pass their checks.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;

import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

/**
 * Binds the signed-in user to the room HouseListActivity chose, as its owner ("1") or tenant
 * ("2"); an owner proves it by the owner's name the server holds.
 */
public class UserProvingPresenter implements UserProvingContract.Presenter {
    private UserProvingContract.View view;
    private UserModel userModel;
    private String communityId, roomId;
    private boolean owner = true;

    public UserProvingPresenter(UserProvingContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init(Intent intent) {
        communityId = intent.getStringExtra("CommunityId");
        roomId = intent.getStringExtra("RoomID");
        // Missing ids end the screen at once, before the listeners are wired, so submit can never
        // run with a null id.
        if (StringUtils.isEmpty(communityId) || StringUtils.isEmpty(roomId)) {
            view.showMsg("参数错误");
            view.exit(false);
            return;
        }
        view.initTitleBar();
        view.initListener();
        view.setHouseName(intent.getStringExtra("Roomsign"));
        // Goes through setOwner so that the field and the images start out matching, with owner
        // chosen.
        setOwner(true);
    }

    @Override
    public void setOwner(boolean owner) {
        this.owner = owner;
        view.setOwner(owner);
    }

    @Override
    public void submit(String name) {
        UserBean user = userModel.loadUserBean();
        // The stored user is checked before the name, so with no user the name message never
        // shows.
        if (user == null) {
            view.showMsg("登录失效请重新登录");
        } else if (StringUtils.isEmpty(name)) {
            view.showMsg("请输入姓名");
        } else {
            view.bindHouse(communityId, roomId, user.getId(), owner ? "1" : "2", name);
        }
    }

    @Override
    public void onHouseBound(String message) {
        view.showMsg(message);
        // The message shown is the server's text; exit(true) gives the caller RESULT_OK.
        view.exit(true);
    }
}
