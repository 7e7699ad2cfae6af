/*
 * Shows the About screen. onCreate sets up the status bar and layout, then builds a Dagger
 * component from the app component, an ActivityModule and an AboutModule wrapping this activity.
 * It then asks the presenter to initialise the view. The presenter calls back into initTitleBar
 * and initListener, which set up the back button and a title that includes the installed package's
 * version.
 */
package thwy.cust.android.ui.About;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import binding.ActivityAboutBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class AboutActivity extends BaseActivity implements AboutContract.AboutView {
    private AboutContract.AboutPresenter presenter;
    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.initView, because the callbacks write into its
        // views.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_about);
        AboutComponent component=DaggerAboutComponent.builder().setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setAboutModule(new AboutModule(this))
                .build();
        component.inject(this);
        // The presenter comes from getPresenter, which builds a new presenter around this activity
        // rather than using anything set by inject.
        presenter=component.getPresenter();
        presenter.initView();

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initTitleBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        assert drawableLeft != null;
        // setCompoundDrawables draws nothing without bounds, so both sides are set to 20dp
        // converted to pixels.
        drawableLeft.setBounds(0, 0, (int)DensityUtils.dpToPx(this,20), (int)DensityUtils.dpToPx(this,20));//第一0是距左边距离，第二0是距上边距离，20分别是长宽
        binding.tvBack.setCompoundDrawables(drawableLeft, null, null, null);//只放左边
        // The title is a fixed prefix, then " v", then the version name.
        binding.tvTitle.setText("悦邻 v"+getVersionName());
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
    }



    /**
     * Reads versionName from PackageManager for this package. Any exception leaves the hard-coded
     * fallback string in place.
     */
    private String getVersionName() {

        String versionName = "1.0.3";

        try {

            PackageManager manager = getPackageManager();

            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);

            versionName = packageInfo.versionName;

        } catch (Exception e) {

            //don't process

        }

        return versionName;

    }
}
