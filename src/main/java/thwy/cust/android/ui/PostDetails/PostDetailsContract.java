/*
 * Splits the post details screen: the presenter holds the post id, reads the stored user, parses
 * JSON answers and picks ids. The view sends requests, fills the post and comment views and opens
 * the replies screen.
 */
package thwy.cust.android.ui.PostDetails;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between a post's details screen and its presenter.
 */
public interface PostDetailsContract {

    interface View extends BaseView {
        void getDetails(String infoId, String userId);

        void showPost(NeighbourBean post);

        void getComments(String infoId, String userId);

        void setComments(List<ReviewsBean> list);

        void delete(String reviewId, String userId);

        void agree(String userId, int isAgree, String commentId);

        void toReplies(ReviewsBean comment);
    }

    interface Presenter {
        /**
         * init receives the post id that later loadComments calls reuse, so it must be called
         * first.
         */
        void init(String infoId);

        void loadComments();

        void onPostLoaded(String json);

        void onCommentsLoaded(String json);

        void deleteComment(ReviewsBean comment);

        void agreeComment(int isAgree, String commentId);

        void openReplies(ReviewsBean comment);
    }
}
