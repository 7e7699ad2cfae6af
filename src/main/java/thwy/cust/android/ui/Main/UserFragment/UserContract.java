/*
 * Defines the Model, View and Presenter roles of the profile screen, so the fragment and presenter
 * only know each other through these interfaces. The presenter drives the view through setters and
 * start methods. The view reports clicks and finished network loads back through the Presenter
 * callbacks. Model declares no methods and is implemented by UserModule.
 */
package thwy.cust.android.ui.Main.UserFragment;

import android.support.annotation.DrawableRes;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract tying UserFragment (View) to UserPresenter (Presenter).
 */
public interface UserContract {

    interface Model {

    }

    interface View extends BaseView {

        void setListeners();

        void setHouseUserIcon(@DrawableRes int res);

        void setAllWorkIcon(@DrawableRes int res);

        void setNotifyIcon(@DrawableRes int res);

        void setMyPostIcon(@DrawableRes int res);

        void setOpinionIcon(@DrawableRes int res);

        void startAllWorkActivity();

        void setAboutIcon(@DrawableRes int res);

        void setAvatarRes(int res);

        void setAvatarUrl(String url);

        void setNickName(String name);

        void setHouseName(String name);

        void setRole(String role);

        void setBindingCount(String count);

        void startUserDetailActivity();

        void startHouseActivity();

        void startHouseUserActivity();

        void startOpinionActivity();

        void startAboutActivity();

        void startLoginActivity();

        void startNotifyActivity();

        void startMyPostActivity();

        /**
         * Starts a network request; the raw result must come back through
         * Presenter.onHouseUserLoaded.
         */
        void loadHouseUser(String mobile,String communityId, String roomId);

        /**
         * Starts a network request whose result text must come back through
         * Presenter.onUserDetailLoaded.
         */
        void loadUserDetail(String mobile);

        void logoutDoorSdk();

    }

    interface Presenter {

        void init();

        void onUserDetailClick();

        void onHouseClick();

        void loadData();

        /**
         * Receives the role text currently shown on screen and decides whether the house user
         * screen may open.
         */
        void checkOwner(String role);

        /**
         * Receives the raw success result; the presenter turns it into a string and parses it.
         */
        void onHouseUserLoaded(Object resultBean);

        void onUserDetailLoaded(String json);

        void onOpinionClick();

        void onAboutClick();

        void onMyPostClick();

        void onNotifyClick();

        void onAllWorkClick();

        void onLogout();
    }
}
