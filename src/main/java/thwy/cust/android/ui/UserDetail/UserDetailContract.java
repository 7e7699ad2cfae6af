/*
 * Splits the user detail screen: the view loads by mobile number and fills the fields, and the
 * presenter parses the answer into those fields.
 */
package thwy.cust.android.ui.UserDetail;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the user detail screen and its presenter.
 */
public interface UserDetailContract {

    interface View extends BaseView {
        void initListener();

        void loadUserInfo(String mobile);

        void setAvatarUrl(String url);

        void setUserInfo(String nickName, String mobile, String sex);
    }

    interface Presenter {
        void init();

        void onUserInfoLoaded(String result);
    }
}
