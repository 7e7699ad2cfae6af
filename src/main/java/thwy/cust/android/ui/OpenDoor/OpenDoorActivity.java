package thwy.cust.android.ui.OpenDoor;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityOpenDoorBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Door-opening screen. Placeholder until its own issue: it shows its layout and goes back.
 */
public class OpenDoorActivity extends BaseActivity {
    private ActivityOpenDoorBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_door);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDoorActivity.this.finish();
            }
        });
    }
}
