/*
 * Splits the register and forgot-password screen into a view and a presenter. The presenter starts
 * from the launching intent and takes the phone, both passwords and both verification codes in
 * submit. It drives the view's title, texts, step boxes and image code. The view performs
 * getVerifyCode, register and forget, and reports the results back through onVerifyCodeReceived,
 * onRegisterSuccess and onForgetSuccess.
 */
package thwy.cust.android.ui.Regist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the register / forgot-password screen and its presenter.
 */
public interface RegisterContract {

    interface RegisterView extends BaseView {
        void initListener();

        void exit();

        void setTvTitleText(String text);

        void setEtPhoneText(String text);

        void setEtPasswordText(String text);

        void setEtConfirmPasswordText(String text);

        void setEtPhoneVerifyCode(String text);

        void setEtImageVerifyCode(String text);

        void setTvCompleteTipsText(String text);

        void setBtnNextText(String text);

        /**
         * Each box setter takes a visibility value: one for phone entry, one for register input
         * and one for completion.
         */
        void setLlPhoneInputBoxVisible(int visibility);

        void setLlRegisterInputBoxVisible(int visibility);

        void setLlCompleteBoxVisible(int visibility);

        void setIvImageVerifyCodeImageBitmap(Bitmap bitmap);

        /**
         * The verify-code request takes the typed image code together with the phone number.
         */
        void getVerifyCode(String mobile, String code);

        void register(String mobile, String password);

        void forget(String mobile, String password);

        Context getContext();
    }

    interface RegisterPresenterContract {
        void start(Intent intent);

        void goBack();

        void submit(String phone, String password, String passwordAgain,
                    String phoneVerificationCode, String imageVerificationCode);

        void refreshImageCode();

        void onVerifyCodeReceived(String data);

        void onRegisterSuccess(String data);

        void onForgetSuccess(String data);
    }

    /**
     * Implemented by RegisterModule, which hands the view to the presenter.
     */
    interface RegisterViewModule {
    }
}
