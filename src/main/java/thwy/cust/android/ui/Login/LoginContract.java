/*
 * Splits the login screen: the presenter validates and stores, while the view wires clicks, sends
 * the request and navigates.
 */
package thwy.cust.android.ui.Login;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the login screen and its presenter.
 */
public interface LoginContract {

    interface View extends BaseView {
        void initListener();

        void login(String mobile, String password);

        void toMainActivity();

        void toRegisterActivity(int type);
    }

    interface Presenter {
        void init();

        void login(String mobile, String password);

        /**
         * Takes the successful login answer as JSON text.
         */
        void onLoginSuccess(String result);
    }
}
