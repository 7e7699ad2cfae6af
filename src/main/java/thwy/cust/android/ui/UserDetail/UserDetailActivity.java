/*
 * Shows the signed-in user's profile. onCreate builds a presenter over a new UserModel; its init
 * wires the back button and, if a user is stored, asks for the profile by mobile number. The
 * answer goes to the presenter for parsing, and the presenter calls back setAvatarUrl and
 * setUserInfo to fill the screen.
 */
package thwy.cust.android.ui.UserDetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.squareup.picasso.Picasso;

import binding.ActivityUserDetailBinding;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;

/**
 * The signed-in user's detail, as the server has it.
 */
public class UserDetailActivity extends BaseActivity implements UserDetailContract.View {
    private ActivityUserDetailBinding binding;
    private UserDetailContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        presenter = new UserDetailPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void loadUserInfo(String mobile) {
        // A new UserService is made for each request rather than injected; on failure the returned
        // data is shown as the message.
        addRequest(new UserService().getUserDetail(mobile), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                if (isSuccess) {
                    presenter.onUserInfoLoaded(resultBean.toString());
                } else {
                    showMsg(resultBean.toString());
                }
            }
        });
    }

    @Override
    public void setAvatarUrl(String url) {
        // Picasso loads the picture asynchronously; if the load fails, the default head image
        // takes its place.
        Picasso.with(this).load(url)
                .error(R.mipmap.my_head)
                .into(binding.ivAvatar);
    }

    @Override
    public void setUserInfo(String nickName, String mobile, String sex) {
        binding.tvNickName.setText(nickName);
        binding.tvMobile.setText(mobile);
        binding.tvSex.setText(sex);
    }
}
