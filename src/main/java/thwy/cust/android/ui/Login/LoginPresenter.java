/*
 * Checks login input through UserModel before the view sends it. It then parses the server's
 * answer and stores the user, and its community when present, before moving to the main screen.
 */
package thwy.cust.android.ui.Login;

import com.google.gson.Gson;

import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private UserModel userModel;

    public LoginPresenter(LoginContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initListener();
    }

    @Override
    public void login(String mobile, String password) {
        // A non-null message from validation means the input is rejected, so the message is shown
        // and no request is sent.
        String msg = userModel.validation(mobile, password);
        if (msg != null) {
            view.showMsg(msg);
            return;
        }
        view.login(mobile, password);
    }

    /**
     * The server answers the user with the community it chose last, if any: both are kept.
     */
    @Override
    public void onLoginSuccess(String result) {
        UserBean userBean = new Gson().fromJson(result, UserBean.class);
        // The user, and its community if any, are saved before toMainActivity is called.
        userModel.saveUserBean(userBean);
        if (userBean.getCommunity() != null) {
            userModel.saveCommunityBean(userBean.getCommunity());
        }
        view.toMainActivity();
    }
}
