/*
 * Hosts the repair detail screen. onCreate builds the presenter and gives it the launching intent,
 * and from then on the presenter drives the screen through this view. It pushes labels, the
 * avatar, images, status icons and colours, the timeline and the rating state through the small
 * setters below. The activity runs the three requests, detail, close and appraise, and either
 * returns the outcome to the presenter or shows the server message. A single button, tvSetting,
 * sends its current text to submitAppraise along with the rating and the comment.
 */
package thwy.cust.android.ui.RepairDetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import binding.ActivityRepairDetailBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.utils.DensityUtils;

/** A repair report's detail and timeline, where the user closes or appraises it. */
public class RepairDetailActivity extends BaseActivity implements RepairDetailContract.View {
    private ActivityRepairDetailBinding binding;
    private RepairDetailContract.Presenter presenter;
    private ScheduleAdapter scheduleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair_detail);
        presenter = DaggerRepairDetailComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .repairDetailModule(new RepairDetailModule(this))
                .build()
                .getPresenter();
        presenter.init(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws with the bounds set here and shows nothing without them, so
        // the arrow is sized to a 20 dp square first.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the button's current label together with the rating and text, so the
                // presenter receives whichever action the button shows.
                presenter.submitAppraise(binding.rbStart.getRating(), binding.tvSetting.getText().toString(),
                        binding.edAppraise.getText().toString());
            }
        });
    }

    @Override
    public void initRecycleview() {
        // A phone tap inside a timeline row goes to the presenter instead of dialling here.
        scheduleAdapter = new ScheduleAdapter(this, new ScheduleAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(String phone) {
                presenter.onCallPhone(phone);
            }
        });
        binding.rvSchedule.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSchedule.setNestedScrollingEnabled(false);
        binding.rvSchedule.setAdapter(scheduleAdapter);
    }

    @Override
    public void initRatingbar() {
        // Five stars with whole-star steps, so ratings move like 3.0 to 4.0 rather than stopping
        // at 3.5.
        binding.rbStart.setNumStars(5);
        binding.rbStart.setStepSize(1);
    }

    @Override
    public void incidentDetail(String communityId, String userId, String incidentId) {
        addRequest(new UserService().getIncidentDetail(communityId, userId, incidentId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    // On success the raw detail text goes to the presenter, which fills the
                    // screen; on failure only the message is shown.
                    presenter.showIncidentDetail(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void closeIncident(String communityId, String incidentId) {
        addRequest(new UserService().closeIncident(communityId, incidentId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    // A successful close is also handed to the presenter as raw text.
                    presenter.onIncidentClosed(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void submit(String communityId, String incidentId, String rating, String content) {
        // The server message is shown either way. Only success closes the screen; on failure the
        // form stays for another try.
        addRequest(new UserService().submitAppraise(communityId, incidentId, rating, content), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    showMsg(data.toString());
                    finish();
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void llScoreVisible(int visibility) {
        binding.llScore.setVisibility(visibility);
    }

    @Override
    public void tvSettingVisible(int visibility) {
        binding.tvSetting.setVisibility(visibility);
    }

    @Override
    public void edAppraiseVisible(int visibility) {
        binding.edAppraise.setVisibility(visibility);
    }

    @Override
    public void tvSettingText(String text) {
        binding.tvSetting.setText(text);
    }

    @Override
    public void setTvUserNameText(String name) {
        binding.tvUserName.setText(name);
    }

    @Override
    public void setCivheadErro(int drawable) {
        binding.civHead.setImageResource(drawable);
    }

    @Override
    public void setCivhead(String url) {
        // A failed avatar load falls back to the default image.
        Picasso.with(this).load(url).error(R.mipmap.im_default).into(binding.civHead);
    }

    @Override
    public void initAssessImage(int drawable) {
        binding.ivAssess.setImageResource(drawable);
    }

    @Override
    public void rbisIndicator(boolean indicator) {
        binding.rbStart.setIsIndicator(indicator);
    }

    @Override
    public void edAppraiseEnable(boolean enable) {
        binding.edAppraise.setEnabled(enable);
    }

    @Override
    public void rbStart(int stars) {
        binding.rbStart.setRating(stars);
    }

    @Override
    public void setEdAppraiseText(String text) {
        binding.edAppraise.setText(text);
    }

    @Override
    public void setTvTaskCodeText(String code) {
        binding.tvTaskCode.setText(code);
    }

    @Override
    public void setTvState(String state) {
        binding.tvState.setText(state);
    }

    @Override
    public void setTvStateTime(String time) {
        binding.tvStateTime.setText(time);
    }

    @Override
    public void setTvContentText(String content) {
        binding.tvContent.setText(content);
    }

    @Override
    public void setImageList(String[] images) {
        // Old thumbnails are removed first, so each call replaces the row instead of adding to it.
        binding.llImage.removeAllViews();
        // Converted once outside the loop, and every thumbnail uses this same square size.
        int size = (int) DensityUtils.dpToPx(this, 70);
        for (String image : images) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.llImage.addView(view, new LinearLayout.LayoutParams(size, size));
            // Shows the default image while loading and if the load fails.
            Picasso.with(this).load(image).placeholder(R.mipmap.im_default).error(R.mipmap.im_default).into(view);
        }
    }

    @Override
    public void seTvSideText(String side) {
        binding.tvSide.setText(side);
    }

    @Override
    public void initCompleteImage(int drawable) {
        binding.ivComplete.setImageResource(drawable);
    }

    @Override
    public void initCompleteColor(int color) {
        binding.tvComplete.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void initHandleImage(int drawable) {
        binding.ivHandle.setImageResource(drawable);
    }

    @Override
    public void initHandleColor(int color) {
        binding.tvHandle.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void initAssignImage(int drawable) {
        binding.ivAssign.setImageResource(drawable);
    }

    @Override
    public void initAssignColor(int color) {
        binding.tvAssign.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void initAcceptImage(int drawable) {
        binding.ivAccept.setImageResource(drawable);
    }

    @Override
    public void initAcceptColor(int color) {
        binding.tvAccept.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void setList(List<ScheduleBean> schedules) {
        scheduleAdapter.setList(schedules);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void showPhoneDialog(final String[] phones) {
        // phones is final because the listener looks up the tapped number by its index.
        new AlertDialog.Builder(this).setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onCallPhone(phones[which]);
            }
        }).show();
    }

    @Override
    public void hintDialog(String hint) {
        new AlertDialog.Builder(this).setMessage(hint).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
