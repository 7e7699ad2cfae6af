/*
 * Opinion screen view: presenter.init wires the back and submit buttons. Submit hands the trimmed
 * text to the presenter, which checks it and calls submitOpinion with the stored user and
 * community ids. A successful answer goes to onSubmitted, which shows it and calls exit. A failed
 * answer is only shown, and the text stays in place for another try.
 */
package thwy.cust.android.ui.Opinion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityOpinionBinding;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;

/**
 * Sends the user's opinion to the property.
 */
public class OpinionActivity extends BaseActivity implements OpinionContract.View {
    private ActivityOpinionBinding binding;
    private OpinionContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_opinion);
        presenter = new OpinionPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpinionActivity.this.finish();
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, text made only of spaces counts as empty in the presenter's
                // check.
                presenter.submit(binding.etOpinion.getText().toString().trim());
            }
        });
    }

    @Override
    public void submitOpinion(String userId, String communityId, String content) {
        addRequest(new UserService().submitOpinion(userId, communityId, content), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                if (isSuccess) {
                    // Only a success closes the screen; on failure the text is shown and the
                    // screen stays open.
                    presenter.onSubmitted(resultBean.toString());
                } else {
                    showMsg(resultBean.toString());
                }
            }
        });
    }

    @Override
    public void exit() {
        // exit lets the presenter close the screen without holding the Activity.
        finish();
    }
}
