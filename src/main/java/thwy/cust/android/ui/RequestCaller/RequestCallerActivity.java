/*
 * Screen where a resident enters a visitor name and picks owner or tenant before requesting a
 * visitor invitation. onCreate binds the layout, builds the Dagger component and starts the
 * presenter, which calls back into initActionBar and initListener. Clicks are forwarded to the
 * presenter, which calls createVisitor to run the network request. A successful reply goes back to
 * the presenter, which opens the invite screen through toInviteActivity.
 */
package thwy.cust.android.ui.RequestCaller;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;

import binding.ActivityRequestCallerBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.utils.DensityUtils;

public class RequestCallerActivity extends BaseActivity implements RequestCallerContract.View {
    private ActivityRequestCallerBinding binding;
    private RequestCallerContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.start, because start calls initActionBar and
        // initListener, and both read binding fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_caller);
        RequestCallerComponent component = DaggerRequestCallerComponent.builder()
                .setBaseComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setRequestCallerModule(new RequestCallerModule(this))
                .build();
        component.inject(this);

        // The presenter comes from the component directly, not from field injection.
        presenter = component.getPresenter();
        presenter.start();
    }

    @Override
    public void initActionBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws with the drawable's own bounds, so the back icon is sized to
        // 20 by 20 dp here; with empty bounds it would draw nothing.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.layoutOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Owner maps to identity 1 and tenant to 0; these are the values setIdentity
                // records and createVisitor later sends.
                presenter.setIdentity(1);
            }
        });
        binding.layoutTenement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setIdentity(0);
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw field text is sent; checking it is left to the presenter.
                presenter.submitRequest(binding.etVisitorName.getText().toString());
            }
        });
    }

    @Override
    public void setImOwnerImageResource(int resId) {
        binding.imOwner.setImageResource(resId);
    }

    @Override
    public void setImTenementImageResource(int resId) {
        binding.imTenement.setImageResource(resId);
    }

    @Override
    public void toInviteActivity(CallerBean callerBean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses an invite screen already on top, and finish removes this form from the
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InviteActivity.class);
        // The bean and the displayed village text travel under these two keys, which the receiving
        // screen must read.
        intent.putExtra("param_caller_bean", callerBean);
        intent.putExtra("param_village", binding.tvVillage.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void createVisitor(String communityID, String custID, String relationID, String visitorName, final int identity, String startTime, String endTime) {
        // The request runs through addRequest with an observer that shows progress on start and
        // hides it on finish. A successful response sends the body text to the presenter, an
        // unsuccessful one shows it as a message, and a failure shows the observer's message.
        addRequest(new UserService().createVisitor(communityID, custID, relationID, visitorName, identity, startTime, endTime), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, final Object bean) {
                super.onSuccess(isSuccess, bean);
                if (isSuccess) {
                    presenter.onInviteGenerated(bean.toString());
                } else {
                    showMsg(bean.toString());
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
    public void setTvVillageText(String village) {
        binding.tvVillage.setText(village);
    }
}
