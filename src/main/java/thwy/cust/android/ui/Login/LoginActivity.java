/*
 * Login screen view: the login button hands the phone and password to the presenter, which
 * validates them and calls back login here to send the request. A successful answer goes back to
 * the presenter, which stores the user and calls toMainActivity. The register and
 * forgotten-password links open the same registration screen, each with a different type.
 * presenter.init must run after the binding is set, because it calls initListener, which reads the
 * bound views.
 */
package thwy.cust.android.ui.Login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityLoginBinding;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;

/**
 * Sign-in with phone and password.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {
    private ActivityLoginBinding binding;
    private LoginContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        presenter = new LoginPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initListener() {
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input made only of spaces reaches validation as an
                // empty string.
                presenter.login(binding.etPhone.getText().toString().trim(),
                        binding.etPassword.getText().toString().trim());
            }
        });
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegisterActivity(1);
            }
        });
        binding.tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegisterActivity(2);
            }
        });
    }

    /** type: 1 register, 2 forgotten password. */
    @Override
    public void toRegisterActivity(int type) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(RegisterActivity.param_forget_password, type);
        startActivity(intent);
    }

    @Override
    public void login(String mobile, String password) {
        // The request is tied to this screen through addRequest. On failure the server's answer
        // text is shown as it is; on success it goes to the presenter still as JSON text, and the
        // presenter parses it.
        addRequest(new UserService().login(mobile, password), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                if (isSuccess) {
                    presenter.onLoginSuccess(resultBean.toString());
                } else {
                    showMsg(resultBean.toString());
                }
            }
        });
    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent();
        // The login screen finishes right after starting the main screen, so Back from there does
        // not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
