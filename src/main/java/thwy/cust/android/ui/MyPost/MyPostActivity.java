package thwy.cust.android.ui.MyPost;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityMyPostBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * My posts screen. Placeholder until its own issue: it shows its layout and goes back.
 */
public class MyPostActivity extends BaseActivity {
    private ActivityMyPostBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPostActivity.this.finish();
            }
        });
    }
}
