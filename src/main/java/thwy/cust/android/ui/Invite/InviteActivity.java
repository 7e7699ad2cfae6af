/*
 * Displays a visitor pass and shares it as a picture. A throwaway InvitePresenter reads the intent
 * once, sets the listeners and fills the four text fields. Share draws the pass layout into a
 * bitmap of its current on-screen size and passes that bitmap to jShare.
 */
package thwy.cust.android.ui.Invite;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import binding.ActivityInviteBinding;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * The visitor pass: extras "param_caller_bean" (CallerBean) and "param_village" (the house). Share
 * sends the pass, drawn as an image, on to the visitor.
 */
public class InviteActivity extends BaseActivity implements InviteContract.View {
    private ActivityInviteBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite);
        // The presenter is not kept, because everything it does happens in this one call.
        new InvitePresenter(this).handleIntent(getIntent());
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View pass = binding.passLayout;
                // ARGB_8888 uses four bytes per pixel, so a 1000 by 600 pass takes about 2.4 MB.
                Bitmap bitmap = Bitmap.createBitmap(pass.getWidth(), pass.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing onto the canvas copies the layout as currently shown, including the
                // filled-in texts.
                pass.draw(new Canvas(bitmap));
                jShare(bitmap);
            }
        });
    }

    @Override
    public void setTvVillageText(String text) {
        binding.tvVillage.setText(text);
    }

    @Override
    public void setTvVisitorNameText(String text) {
        binding.tvVisitorName.setText(text);
    }

    @Override
    public void setTvTimeText(String text) {
        binding.tvTime.setText(text);
    }

    @Override
    public void setTvCodeText(String text) {
        binding.tvCode.setText(text);
    }
}
