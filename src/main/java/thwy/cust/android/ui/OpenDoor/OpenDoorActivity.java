/*
 * DoorAccessPresenter owns the screen states: showVerifying and showFailed drive the view through
 * the visibility, title and hint setters that this class implements. presenter.init runs before
 * the first openDoor, and the retry button calls openDoor again, which resets the screen to
 * verifying each time. Each attempt ends either in finishing the screen or in the failed state.
 */
package thwy.cust.android.ui.OpenDoor;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorsario.lock.sdk.OpenDoorCallBack;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import java.util.List;

import binding.ActivityOpenDoorBinding;
import door.presenter.DoorAccessPresenter;
import errors.ErrorReporter;
import screen.DoorContractView;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * Phone door-opening screen: shows verifying, asks the lock SDK to open the door with the user's
 * key over Bluetooth, and shows failed with a retry when that ends in an error (a refused SDK
 * check included).
 */
public class OpenDoorActivity extends BaseActivity implements DoorContractView {
    private ActivityOpenDoorBinding binding;
    private DoorAccessPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_door);
        presenter = new DoorAccessPresenter(this);
        presenter.init();
        openDoor();
    }

    /** Opens with the user's first key; the SDK's refusal or a failed opening shows failed. */
    private void openDoor() {
        // Verifying is shown before any SDK call, so every attempt, retry included, starts from
        // the same state.
        presenter.showVerifying();
        try {
            List<KeyBean> keys = TerminusSDK.getInstance(getApplicationContext()).getPersonalKeys();
            // With no personal key there is nothing to open with, so the screen shows a message
            // and the failed state and makes no open call.
            if (keys.isEmpty()) {
                showMsg("没有可用的门禁钥匙");
                presenter.showFailed();
                return;
            }
            // Only the first key is used, whatever else the list holds.
            TerminusSDK.getInstance(getApplicationContext()).openDoor(keys.get(0), new OpenDoorCallBack() {
                @Override
                public void onSuccess() {
                    showMsg("开门成功");
                    finish();
                }

                @Override
                public void onFail(final int statusCode, final String reason) {
                    // The failure message and the state change are posted with runOnUiThread, so
                    // they touch views on the main thread whichever thread calls onFail.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorMsg(statusCode, reason);
                            presenter.showFailed();
                        }
                    });
                }
            });
        } catch (TerminusCheckException e) {
            // A refused SDK check is reported and shown as failed, with no message to the user.
            ErrorReporter.report(e);
            presenter.showFailed();
        }
    }

    @Override
    public void initActionBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables uses the drawable's own bounds, so the back icon is given a 20 dp
        // square converted to pixels.
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDoorActivity.this.finish();
            }
        });
        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the whole attempt again, key lookup included.
                openDoor();
            }
        });
    }

    @Override
    public void flWaterVisible(int visibility) {
        binding.flWater.setVisibility(visibility);
    }

    @Override
    public void tvRetryVisible(int visibility) {
        binding.tvRetry.setVisibility(visibility);
    }

    @Override
    public void tvTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    @Override
    public void tvTitleColor(int colorRes) {
        // colorRes is a color resource id, turned into a color value through ContextCompat.
        binding.tvTitle.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void tvHintText(String text) {
        binding.tvHint.setText(text);
    }

    @Override
    public void tvHintColor(int colorRes) {
        binding.tvHint.setTextColor(ContextCompat.getColor(this, colorRes));
    }
}
