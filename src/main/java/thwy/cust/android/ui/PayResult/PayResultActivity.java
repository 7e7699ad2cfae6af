/*
 * Shows the outcome of a payment. onCreate inflates the layout through data binding, builds a
 * component with this activity as the view, and hands the launching intent to the presenter. The
 * presenter then calls back into the setters here to fill the title bar, phone number, result
 * view, time, tips and result text. Every callback writes through binding, so binding must exist
 * before handleIntent runs.
 */
package thwy.cust.android.ui.PayResult;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import binding.ActivityPayresultBinding;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class PayResultActivity extends BaseActivity implements PayResultContract.View {

    private PayResultContract.Presenter presenter;
    private ActivityPayresultBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payresult);
        PayResultComponent component = PayResultComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setActivityContextModule(new ActivityModule(this))
                .setPayResultModule(new PayResultModule(this))
                .build();
        // inject on this component has an empty body, so the presenter comes from getPresenter
        // instead. Each call to getPresenter builds a new presenter, so it is read once here and
        // kept in the field.
        component.inject(this);
        presenter = component.getPresenter();

        // Runs after setContentView because the presenter immediately calls view methods, and all
        // of them dereference binding.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawabletitle = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to a 20dp square
        // converted to pixels for this screen's density.
        drawabletitle.setBounds(0, 0, (int) DensityUtils.dpToPx(this,20), (int) DensityUtils.dpToPx(this,20));
        binding.tvTitle.setCompoundDrawables(drawabletitle, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTvTelText(String tel) {
        binding.tvTel.setText(tel);
    }

    @Override
    public void showResultView(int type) {
        binding.resultView.setResultType(type);
    }

    @Override
    public void showResultTime(String time) {
        binding.tvTime.setText(time);
    }

    @Override
    public void setTvTipsText(int type) {
        String tips = "";
        // Codes 3 and 5 both show the error tips. Any other code matches no case and sets an empty
        // tips text, and that includes the presenter's default of 0 when the extra is missing.
        switch (type) {
            case 1:
                tips = getString(R.string.pay_success_tips);
                break;
            case 2:
                tips = getString(R.string.pay_wait_tips);
                break;
            case 3:
                tips = getString(R.string.pay_err_tips);
                break;
            case 4:
                tips = getString(R.string.pay_lock_tips);
                break;
            case 5:
                tips = getString(R.string.pay_err_tips);
                break;
            case 6:
                tips = getString(R.string.pay_cancel_tips);
                break;
        }
        binding.tvTips.setText(tips);
    }

    @Override
    public void setTvResultTextColor(boolean isSuccess) {
        // The presenter passes true only for type 1, so every other outcome is shown in red.
        if (isSuccess) {
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.material_blue));
        } else {
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.material_red));
        }
    }

    @Override
    public void setTvResultText(String resultText) {
        binding.tvResult.setText(resultText);
    }
}
