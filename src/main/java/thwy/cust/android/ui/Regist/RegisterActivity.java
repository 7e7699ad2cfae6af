/*
 * Shows the register / forgot-password screen and acts as the view for its presenter. The
 * presenter is built through DaggerRegisterComponent with this activity as the view, and it drives
 * the screen through the setter methods. Network calls go through addRequest with a BaseObserver
 * that shows progress while the call runs. Successful results are passed back to the presenter,
 * and failures are shown as messages. A 60-second countdown on the send-code button starts when a
 * code is requested or when the registration inputs become visible, and it is cancelled in
 * onDestroy.
 */
package thwy.cust.android.ui.Regist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;

import binding.ActivityRegisterBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.SmsCountDownTimer;
import thwy.cust.android.utils.StringUtils;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {
	public static final String param_forget_password = "param_forget_password";
	private SmsCountDownTimer countDownTimer;
	private RegisterContract.RegisterPresenterContract presenter;
	protected UserService apiService;
	private ActivityRegisterBinding binding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(true);
		// The binding must exist before the presenter starts, because the view methods that start
		// may call all write to binding fields.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
		presenter = DaggerRegisterComponent.builder()
				.setAppComponent(getAppComponent())
				.setActivityModule(new ActivityModule(this))
				.setRegisterModule(new RegisterModule(this))
				.build().presenter();
		presenter.start(getIntent());

		// The countdown runs 60000 ms in steps of 1000 ms, i.e. 60 ticks. It is created after
		// presenter.start, so the click handlers that use it run only on later user actions.
		countDownTimer = new SmsCountDownTimer(binding.tvSendVerifyCode, 60000, 1000);

	}

	@Override
	protected void onDestroy() {
		// The countdown is cancelled first, so it no longer fires on this activity after destroy.
		countDownTimer.cancel();
		super.onDestroy();
	}


	//初始化事件响应
	@Override
	public void initListener() {
		binding.btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.goBack();
			}
		});
		binding.ivImageVerifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.refreshImageCode();
			}
		});
		binding.btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DensityUtils.hideSoftInput(RegisterActivity.this);
				// The five fields go to the presenter in this order: phone, password, confirm
				// password, phone code, image code.
				presenter.submit(binding.etPhone.getText().toString(),
						binding.etPassword.getText().toString(),
						binding.etConfirmPassword.getText().toString(),
						binding.etPhoneVerifyCode.getText().toString(),binding.etImageVerifyCode.getText().toString());
			}
		});

		//发送手机验证码,发送手机验证码，不需要图片验证码
		binding.tvSendVerifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The countdown starts before the request returns, so the button is locked while
				// the code is requested.
				countDownTimer.start();
				addRequest(new UserService().getVerifyCode(binding.etPhone.getText().toString().trim(),"")
						,new BaseObserver() {
							@Override
							protected void onSuccess(boolean isSuccess, Object data) {
								if (isSuccess){
									try {
										//返回值须为数字，否则视为失败
										Integer.parseInt(data.toString());
										if (!StringUtils.isEmpty(data.toString())){
											showMsg("验证码已发送至手机，请注意查收");
										}else {
											showMsg("");
										}
									} catch(NumberFormatException e) {
										// When the reply is not a number, the countdown is stopped
										// and onFinish is invoked by hand, so the timer's finish
										// handling runs now instead of after the full minute.
										countDownTimer.cancel();
										countDownTimer.onFinish();
										showMsg("");
									}
								}else {
									// When the server reports failure, its data is shown to the
									// user as the message.
									showMsg(data.toString());
								}

							}

							@Override
							protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
								showMsg(msg);
							}

							@Override
							protected void onStart() {
								setProgressVisible(true);
							}

							@Override
							protected void onFinish() {
								setProgressVisible(false);
							}
						});

			}
		});
	}

	@Override
	public void setTvTitleText(String tvTitleText) {
		binding.tvTitle.setText(tvTitleText);
	}

	@Override
	public void setLlPhoneInputBoxVisible(int visibility) {
		binding.llPhoneInputBox.setVisibility(visibility);
	}

	@Override
	public void setLlRegisterInputBoxVisible(int visibility) {
		binding.llRegisterInputBox.setVisibility(visibility);
		// Showing the registration inputs starts the countdown as well, so the send-code button is
		// locked when that box appears.
		if (visibility==View.VISIBLE){
			countDownTimer.start();
		}

	}

	@Override
	public void setLlCompleteBoxVisible(int visibility) {
		binding.llCompleteBox.setVisibility(visibility);

	}


	@Override
	public void setBtnNextText(String btnNextText) {
		binding.btnNext.setText(btnNextText);
	}

	@Override
	public void setEtPhoneText(String etPhoneText) {
		binding.etPhone.setText(etPhoneText);
	}

	@Override
	public void setEtPasswordText(String etPasswordText) {
		binding.etPassword.setText(etPasswordText);
	}

	@Override
	public void setEtConfirmPasswordText(String etConfirmPasswordText) {
		binding.etConfirmPassword.setText(etConfirmPasswordText);
	}

	@Override
	public void setEtPhoneVerifyCode(String etPhoneVerifyCode) {
		binding.etPhoneVerifyCode.setText(etPhoneVerifyCode);
	}

	@Override
	public void setEtImageVerifyCode(String etImageVerifyCode) {
		binding.etImageVerifyCode.setText(etImageVerifyCode);
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void setIvImageVerifyCodeImageBitmap(Bitmap bitmap) {
		binding.ivImageVerifyCode.setImageBitmap(bitmap);
	}

	//从服务器发起短信验证
	@Override
	public void getVerifyCode(String mobile, String code) {
		// Unlike the send-code button, this request sends the given image code and hands the
		// returned data to the presenter instead of checking it here.
		addRequest(new UserService().getVerifyCode(mobile,code), new BaseObserver() {
			@Override
			protected void onSuccess(boolean isSuccess, Object data) {
				if(isSuccess){
					presenter.onVerifyCodeReceived(data.toString());
				}else {
					showMsg(data.toString());
				}

			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
				showMsg(msg);
			}

			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});

	}

	@Override
	public void register(String mobile, String password) {
		addRequest(new UserService().register( mobile, password), new BaseObserver() {
			@Override
			protected void onSuccess(boolean isSuccess, Object data) {
				if(isSuccess){
					// On success the returned data goes to the presenter, which decides the next
					// step; a failed result is only shown as a message.
					presenter.onRegisterSuccess(data.toString());
				}else {
					showMsg(data.toString());
				}

			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
				showMsg(msg);
			}

			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});

	}

	@Override
	public void forget(String mobile, String password) {
		addRequest(new UserService().forgetPassword( mobile, password), new BaseObserver() {
			@Override
			protected void onSuccess(boolean isSuccess, Object data) {
				if(isSuccess){
					// Same flow as register, but through the forgot-password call and its
					// presenter callback.
					presenter.onForgetSuccess(data.toString());
				}else {
					showMsg(data.toString());
				}

			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
				showMsg(msg);
			}

			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});
	}


	@Override
	public void setTvCompleteTipsText(String text) {
		binding.tvCompleteTips.setText(text);
	}

	@Override
	public Context getContext() {
		// Returns the application context, which outlives this activity, rather than the activity
		// itself.
		return this.getApplicationContext();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back-key press is handed to presenter.goBack and consumed by returning true; every
		// other key gets the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			presenter.goBack();
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}
