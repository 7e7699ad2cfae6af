/*
 * Drives the user detail screen from the stored user. init asks the view to load that user's
 * profile by mobile number. onUserInfoLoaded parses the JSON answer and pushes picture, nickname,
 * mobile and sex to the view.
 */
package thwy.cust.android.ui.UserDetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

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
        UserBean user = userModel.loadUserBean();
        // With no stored user no request is made, and the fields stay as laid out.
        if (user == null) {
            return;
        }
        view.loadUserInfo(user.getMobile());
    }

    /**
     * The answer is the user tab's, a list holding the profile (none: nothing changes). Sex 1 is
     * male, 2 female; the default head stays when the user has no picture.
     */
    @Override
    public void onUserInfoLoaded(String result) {
        List<UserBean> list = new Gson().fromJson(result, new TypeToken<List<UserBean>>(){}.getType());
        // Gson gives null for an empty answer or the text "null"; that case is treated like an
        // empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            return;
        }
        UserBean user = list.get(0);
        if (!StringUtils.isEmpty(user.getUserPic())) {
            view.setAvatarUrl(user.getUserPic());
        }
        // Any other sex value, such as 0, shows an empty label.
        view.setUserInfo(user.getNickName(), user.getMobile(), user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "");
    }
}
