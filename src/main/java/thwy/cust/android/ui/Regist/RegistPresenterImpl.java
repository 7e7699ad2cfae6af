/*
 * Drives a three-step phone account flow for a RegisterView. Step 1 takes a phone number and asks
 * the view to request an SMS code. Step 2 checks the password, the SMS code and a locally drawn
 * image code. Step 3 shows a completion panel. The mode read in start chooses between the register
 * call (1) and the forget-password call (2, 3), and also sets the type flag sent with the code
 * request. The view reports back through onVerifyCodeReceived, onRegisterSuccess and
 * onForgetSuccess, and each of these advances step and redraws through showStep. start must run
 * first so that mode and the listeners are set.
 */
package thwy.cust.android.ui.Regist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import javax.inject.Inject;

import com.apkfuns.logutils.LogUtils;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.utils.StringUtils;
import thwy.cust.android.utils.VerifyCodeUtils;

public class RegistPresenterImpl implements RegisterContract.RegisterPresenterContract {

    private RegisterContract.RegisterView view;
    private int mode;// 目前的模式（1 注册，2、3 找回密码）
    private int step = 1; // 目前的步骤(1/2/3)
    private String imageCode;// 目前的图片验证码
    /**
     * SMS code derived in onVerifyCodeReceived. It stays null until a code arrives, so the step-2
     * comparison fails before then.
     */
    private String phoneCode;
    /**
     * Number accepted in step 1. onRegisterSuccess later saves it to AppPrefs.
     */
    private String phone;

    @Inject
    public RegistPresenterImpl(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Override
    public void start(Intent intent) {
        // A missing extra defaults to 1, the register mode.
        this.mode = intent.getIntExtra("param_forget_password", 1);
        // showStep is called before the phone field is prefilled, because showStep for step 1
        // clears that field. In the reverse order the stored mobile would be wiped.
        showStep(step);
        String title="";
        view.initListener();
        //根据模式不同显示不同的标题
        switch (mode){
            case 2:
                title="";
                break;
            case 3:
                title="";
                break;
        }
        // Any mode other than 1, including values outside 2 and 3, gets the title and the stored
        // mobile.
        if (1!=mode){
            view.setTvTitleText(title);
            view.setEtPhoneText(AppPrefs.getInstance().getMobile());//获取当前手机号
        }
    }

    @Override
    public void goBack() {
        // Back moves one panel down (3 to 2 to 1). Re-entering step 2 clears its fields and draws
        // a new image code. At step 1 the screen closes.
        if (step > 1) {
            step--;
            showStep(step);
        } else {
            view.exit();
        }
    }

    /**
     * 提交点击事件
     *
     * @param phone                手机号（步骤1）
     * @param password             密码（步骤二）
     * @param passwordAgain        再次输入密码（步骤二）
     * @param phoneVerificationCode 手机验证码（步骤二）
     * @param imageVerificationCode 图片验证码（步骤二）
     */
    @Override
    public void submit(String phone, String password, String passwordAgain,
                       String phoneVerificationCode, String imageVerificationCode) {
        // A tap on the button in the completion panel closes the screen.
        if (step == 3) {
            view.exit();
        } else {
            // Step-2 checks run in a fixed order and stop at the first failure: password present,
            // confirmation present, the two equal, SMS code present, SMS code equal to phoneCode,
            // image code present, image code equal to imageCode.
            if (step == 2) {
                if (StringUtils.isEmpty(password))
                    view.showMsg("");
                else {
                    if (StringUtils.isEmpty(passwordAgain))
                        view.showMsg("");
                    else {
                        if (password.equals(passwordAgain)) {
                            if (StringUtils.isEmpty(phoneVerificationCode))
                                view.showMsg("请输入手机验证码");
                            else {
                                // equals is called on the entered value, so a null phoneCode
                                // simply fails the match instead of throwing.
                                if (phoneVerificationCode.equals(phoneCode)) {
                                    if (StringUtils.isEmpty(imageVerificationCode))
                                        view.showMsg("");
                                    else {
                                        if (imageVerificationCode.equals(imageCode)) {
                                            // The image code is replaced before the request goes
                                            // out, so the same typed code cannot pass a second
                                            // submit.
                                            refreshImageCode();
                                            switch (mode){
                                                // Modes 2 and 3 both take the forget path. Any other
                                                // mode value sends nothing.
                                                case 1:
                                                    view.register(phone,password);
                                                    break;
                                                case 2:
                                                    view.forget(phone,password);
                                                    break;
                                                case 3:
                                                    view.forget(phone,password);
                                                    break;
                                            }
                                        } else {
                                            refreshImageCode();
                                            view.showMsg("");
                                        }
                                    }
                                } else {
                                    // A wrong SMS code also redraws the image code, so the user
                                    // must read a fresh one.
                                    refreshImageCode();
                                    view.showMsg("手机验证码错误");
                                }
                            }
                        } else {
                            view.showMsg("两次输入的密码不一致");
                        }
                    }
                }
            } else {
                if (StringUtils.isEmpty(phone))
                    view.showMsg("请输入手机号");
                else {
                    // Only the length is checked: exactly 11 characters, of any kind.
                    if (phone.length() != 11)
                        view.showMsg("输入的不是11位手机号码");
                    else{
                        // Stored for onRegisterSuccess. step does not advance here; that happens
                        // in onVerifyCodeReceived once the code arrives.
                        this.phone=phone;
                        switch (mode){
                            case 1:
                                // The second argument is "0" for registration and "1" for modes 2
                                // and 3. An unknown mode requests nothing.
                                view.getVerifyCode(phone, "0");
                                break;
                            case 2:
                                view.getVerifyCode(phone, "1");
                                break;
                            case 3:
                                view.getVerifyCode(phone, "1");
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新图片验证码
     */
    @Override
    public void refreshImageCode() {
        // The new code is kept in imageCode so submit can compare the typed text with it exactly,
        // case included.
        imageCode = VerifyCodeUtils.createCode(true, false, 4);
        Bitmap bitmap = VerifyCodeUtils.getInstance()
                .setBackgroundColor(Color.parseColor("#fafafa"))
                .setTextColor(Color.parseColor(""))
                .setLineNumber(0)
                .createBitmap(imageCode);
        view.setIvImageVerifyCodeImageBitmap(bitmap);
    }

    @Override
    public void onVerifyCodeReceived(String data) {
        // An empty response leaves step unchanged.
        if (StringUtils.isEmpty(data)) {
            view.showMsg("");
        } else {
            view.showMsg("验证码已发送至手机，请注意查收");
            try {
                // The response is parsed as an int and divided by 369 with integer division: "738"
                // gives "2", and "740" also gives "2". Non-numeric or out-of-int-range text throws
                // NumberFormatException. In that case an error is shown and the method returns
                // without advancing, though the sent message has already appeared.
                phoneCode = String.valueOf(Integer.parseInt(data) / 369);
            } catch (NumberFormatException e){
                view.showMsg("");
                return;
            }

            LogUtils.d(phoneCode + "");
            // step advances only after phoneCode is set, moving from 1 to 2.
            step++;
            showStep(step);
        }
    }

    @Override
    public void onRegisterSuccess(String data) {
        LogUtils.d(data + "");
        view.showMsg("");
        // Saves the number from step 1 so that start can prefill it in modes 2 and 3.
        AppPrefs.getInstance().setMobile(phone);
        step++;
        showStep(step);
    }

    @Override
    public void onForgetSuccess(String data) {
        LogUtils.d("找回密码成功" + data);
        view.showMsg("找回密码成功");
        // Unlike registration, this leaves the mobile in AppPrefs unchanged.
        step++;
        showStep(step);
    }


    /**
     * Shows one of three panels. Any step other than 2 or 3, step 1 included, shows the phone
     * input and clears the phone field.
     */
    private void showStep(int step) {
        if (step == 2) {
            view.setLlPhoneInputBoxVisible(View.GONE);
            view.setLlRegisterInputBoxVisible(View.VISIBLE);
            view.setLlCompleteBoxVisible(View.GONE);
            view.setBtnNextText("");
            view.setEtPasswordText("");
            view.setEtConfirmPasswordText("");
            view.setEtPhoneVerifyCode("");
            view.setEtImageVerifyCode("");
            // Each entry into step 2 draws a new image code to go with the cleared input.
            refreshImageCode();
        } else if (step == 3) {
            view.setLlPhoneInputBoxVisible(View.GONE);
            view.setLlRegisterInputBoxVisible(View.GONE);
            view.setLlCompleteBoxVisible(View.VISIBLE);
            view.setBtnNextText("");
            String text = "";
            // The completion text depends on mode. An unknown mode keeps the initial value.
            switch (mode){
                case 1:
                    text="";
                    break;
                case 2:
                    text="";
                    break;
                case 3:
                    text="";
                    break;
            }
            view.setTvCompleteTipsText(text);
        } else {
            view.setLlPhoneInputBoxVisible(View.VISIBLE);
            view.setLlRegisterInputBoxVisible(View.GONE);
            view.setLlCompleteBoxVisible(View.GONE);
            view.setBtnNextText("");
            view.setEtPhoneText("");
        }
    }
}
