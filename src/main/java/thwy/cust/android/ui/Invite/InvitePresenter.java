/*
 * Copies the visitor data from the launching intent into the pass view.
 */
package thwy.cust.android.ui.Invite;

import android.content.Intent;

import thwy.cust.android.bean.Caller.CallerBean;

public class InvitePresenter implements InviteContract.Presenter {
    private InviteContract.View view;

    public InvitePresenter(InviteContract.View view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Listeners are set first so back and share work even when the data is missing.
        view.initListener();
        CallerBean callerBean = (CallerBean) intent.getSerializableExtra("param_caller_bean");
        if (callerBean == null) {
            view.showMsg("访客数据异常");
        } else {
            view.setTvVillageText(intent.getStringExtra("param_village"));
            view.setTvVisitorNameText("访客：" + callerBean.getVisitorName());
            // Start and end times are joined by 至, so 09:00 and 18:00 give 09:00 至 18:00.
            view.setTvTimeText(callerBean.getStartTime() + " 至 " + callerBean.getEndTime());
            view.setTvCodeText(callerBean.getPassCode());
        }
    }
}
