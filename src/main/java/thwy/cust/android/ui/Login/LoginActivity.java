package thwy.cust.android.ui.Login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import binding.ActivityLoginBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Login screen. Placeholder until its own issue: it shows its layout.
 */
public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }
}
