/*
 * Screen for binding a room to the user: it shows the room name, lets the user pick owner or
 * tenant and enter a name, and sends the binding request. The presenter validates and decides. The
 * activity only relays clicks, runs the UserService call and passes the server's answer to
 * onHouseBound, which ends in exit(true).
 */
package thwy.cust.android.ui.UserProving;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import binding.ActivityUserProvingBinding;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.utils.DensityUtils;

/**
 * Binds the chosen room (extras CommunityId, Roomsign, RoomID) to the user; RESULT_OK once bound.
 */
public class UserProvingActivity extends BaseActivity implements UserProvingContract.View {
    private ActivityUserProvingBinding binding;
    private UserProvingContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_proving);
        presenter = new UserProvingPresenter(this, new UserModel());
        presenter.init(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable back = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        back.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        // setCompoundDrawables uses the drawable's bounds, hence the explicit 20 dp square.
        binding.tvBack.setCompoundDrawables(back, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping either row tells the presenter, which stores the choice and calls setOwner here
        // to swap the two check images.
        binding.layoutOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setOwner(true);
            }
        });
        binding.layoutTenement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setOwner(false);
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed first, so a name of only spaces reaches the presenter empty
                // and is refused there.
                presenter.submit(binding.etName.getText().toString().trim());
            }
        });
    }

    @Override
    public void setHouseName(String name) {
        binding.tvHouseName.setText(name);
    }

    @Override
    public void setOwner(boolean owner) {
        // Exactly one of the two images shows the selected mark at any time.
        binding.imOwner.setImageResource(owner ? R.mipmap.select : R.mipmap.no_select);
        binding.imTenement.setImageResource(owner ? R.mipmap.no_select : R.mipmap.select);
    }

    @Override
    public void bindHouse(String communityId, String roomId, String userId, String identity, String name) {
        // On success the data text is passed on as the message to show; on failure it is shown
        // here and the screen stays open for another try.
        addRequest(new UserService().bindHouse(communityId, roomId, userId, identity, name), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object data) {
                if (success) {
                    presenter.onHouseBound(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void exit(boolean bound) {
        if (bound) {
            // Without bound the result is left unset, which reaches the caller as RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }
}
