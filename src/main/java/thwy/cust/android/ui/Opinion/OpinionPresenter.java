/*
 * Checks an opinion before it is sent and pairs it with the stored user and community ids.
 */
package thwy.cust.android.ui.Opinion;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class OpinionPresenter implements OpinionContract.Presenter {
    private OpinionContract.View view;
    private UserModel userModel;

    public OpinionPresenter(OpinionContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initListener();
    }

    @Override
    public void submit(String content) {
        // Empty text shows a prompt and sends nothing.
        if (StringUtils.isEmpty(content)) {
            view.showMsg("请输入您的意见");
            return;
        }
        CommunityBean community = userModel.loadCommunity();
        // With no stored community, an empty string is sent as the community id instead of
        // blocking the submit.
        view.submitOpinion(userModel.loadUserBean().getId(), community == null ? "" : community.getId(), content);
    }

    @Override
    public void onSubmitted(String result) {
        // The message is shown before exit, while the screen is still open.
        view.showMsg(result);
        view.exit();
    }
}
