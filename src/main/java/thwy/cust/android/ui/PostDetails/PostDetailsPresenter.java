/*
 * Drives the post-detail screen. init stores the post id and asks the view to fetch the post with
 * the logged-in user's id. The view hands raw JSON back through onPostLoaded and onCommentsLoaded,
 * and Gson turns it into beans for display. Delete and like read the stored user again each time
 * and stop with a login-expired message when there is none. init must run before loadComments,
 * because infoId is set only there.
 */
package thwy.cust.android.ui.PostDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * A post and its comments; the user's own comments can be deleted, each can be liked, and each
 * opens its replies.
 */
public class PostDetailsPresenter implements PostDetailsContract.Presenter {
    private PostDetailsContract.View view;
    private UserModel userModel;
    /**
     * Set only by init, and loadComments sends it unchanged, so it is null if loadComments runs
     * first.
     */
    private String infoId;

    public PostDetailsPresenter(PostDetailsContract.View view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void init(String infoId) {
        this.infoId = infoId;
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
        } else {
            view.getDetails(infoId, user.getId());
        }
    }

    @Override
    public void loadComments() {
        UserBean user = userModel.loadUserBean();
        // Unlike the other actions, a missing user does not stop this request; the comments are
        // fetched with a null user id.
        view.getComments(infoId, user == null ? null : user.getId());
    }

    @Override
    public void onPostLoaded(String json) {
        view.showPost(new Gson().fromJson(json, NeighbourBean.class));
    }

    @Override
    public void onCommentsLoaded(String json) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds ReviewsBean items
        // rather than untyped maps.
        List<ReviewsBean> list = new Gson().fromJson(json, new TypeToken<List<ReviewsBean>>(){}.getType());
        view.setComments(list);
    }

    @Override
    public void deleteComment(ReviewsBean comment) {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
        } else {
            view.delete(comment.getID(), user.getId());
        }
    }

    @Override
    public void agreeComment(int isAgree, String commentId) {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
        } else {
            view.agree(user.getId(), isAgree, commentId);
        }
    }

    @Override
    public void openReplies(ReviewsBean comment) {
        view.toReplies(comment);
    }
}
