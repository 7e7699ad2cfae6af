package thwy.cust.android.ui.UserDetail;

import com.google.gson.Gson;

import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class UserDetailPresenter implements UserDetailContract.Presenter {
    private UserDetailContract.View view;
    private UserModel userModel;

    public UserDetailPresenter(UserDetailContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initListener();
        view.loadUserInfo(userModel.loadUserBean().getMobile());
    }

    /**
     * Sex 1 is male, 2 female; the default head stays when the user has no picture.
     */
    @Override
    public void onUserInfoLoaded(String result) {
        UserBean user = new Gson().fromJson(result, UserBean.class);
        if (!StringUtils.isEmpty(user.getUserPic())) {
            view.setAvatarUrl(user.getUserPic());
        }
        view.setUserInfo(user.getNickName(), user.getMobile(), user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "");
    }
}
