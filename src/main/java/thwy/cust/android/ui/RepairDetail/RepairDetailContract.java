/*
 * Splits the repair detail screen into a view that draws widgets and runs the server requests, and
 * a presenter that receives each response body as a string. Requests such as incidentDetail,
 * closeIncident and submit leave through the view. Their answers come back to presenter methods
 * such as showIncidentDetail and onIncidentClosed, so every round trip crosses the contract twice.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the repair detail screen and its presenter: the view draws and makes the
 * requests, the presenter reads the detail and decides what is shown.
 */
public interface RepairDetailContract {

    interface View extends BaseView {
        void initTitleBar();

        void initListener();

        void initRecycleview();

        void initRatingbar();

        void incidentDetail(String communityId, String userId, String incidentId);

        void llScoreVisible(int visibility);

        void tvSettingVisible(int visibility);

        void edAppraiseVisible(int visibility);

        void tvSettingText(String text);

        void setTvUserNameText(String name);

        void setCivheadErro(@DrawableRes int drawable);

        void setCivhead(String url);

        void initAssessImage(@DrawableRes int drawable);

        void rbisIndicator(boolean indicator);

        void edAppraiseEnable(boolean enable);

        void rbStart(int stars);

        void setEdAppraiseText(String text);

        void setTvTaskCodeText(String code);

        void setTvState(String state);

        void setTvStateTime(String time);

        void setTvContentText(String content);

        void setImageList(String[] images);

        void seTvSideText(String side);

        /**
         * The four progress stages (accept, assign, handle, complete) each take a drawable
         * resource id and a colour resource id, as the annotations require, never a resolved
         * colour value.
         */
        void initCompleteImage(@DrawableRes int drawable);

        void initCompleteColor(@ColorRes int color);

        void initHandleImage(@DrawableRes int drawable);

        void initHandleColor(@ColorRes int color);

        void initAssignImage(@DrawableRes int drawable);

        void initAssignColor(@ColorRes int color);

        void initAcceptImage(@DrawableRes int drawable);

        void initAcceptColor(@ColorRes int color);

        String getAppName();

        /**
         * Carries the same ScheduleBean type that ScheduleAdapter draws as timeline rows.
         */
        void setList(List<ScheduleBean> schedules);

        void closeIncident(String communityId, String incidentId);

        void submit(String communityId, String incidentId, String rating, String content);

        void exit();

        void showPhoneDialog(String[] phones);

        void hintDialog(String hint);

        void callPhone(String phone);
    }

    interface Presenter {
        void init(Intent intent);

        void showIncidentDetail(String body);

        /**
         * The rating arrives here as a float, but View.submit takes it as a String, so it has to
         * become text before it is passed on to that request.
         */
        void submitAppraise(float rbStart, String str, String edAppraiseText);

        void onIncidentClosed(String body);

        void onPhoneNumbers(String[] phones);

        void onHint(String body);

        void onCallPhone(String phone);
    }
}
