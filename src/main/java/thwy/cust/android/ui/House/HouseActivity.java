package thwy.cust.android.ui.House;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityHouseBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * My houses screen. Placeholder until its own issue: it shows its layout and goes back.
 */
public class HouseActivity extends BaseActivity {
    private ActivityHouseBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseActivity.this.finish();
            }
        });
    }
}
