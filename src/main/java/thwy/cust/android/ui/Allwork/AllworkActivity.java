package thwy.cust.android.ui.Allwork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityAllworkBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * All work orders screen. Placeholder until its own issue: it shows its layout and goes back.
 */
public class AllworkActivity extends BaseActivity {
    private ActivityAllworkBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_allwork);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllworkActivity.this.finish();
            }
        });
    }
}
