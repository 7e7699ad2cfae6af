package thwy.cust.android.ui.HouseUser;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityHouseUserBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Household members screen. Placeholder until its own issue: it shows its layout and goes back.
 */
public class HouseUserActivity extends BaseActivity {
    private ActivityHouseUserBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_user);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseUserActivity.this.finish();
            }
        });
    }
}
