/*
 * Lists the calls each side makes for a post's replies: loading pages, submitting, deleting and
 * agreeing. Each presenter action has a matching view request that also takes the user id the
 * presenter holds. Each answer comes back to a presenter callback as a String.
 */
package thwy.cust.android.ui.FollowComment;

import java.util.List;

import thwy.cust.android.bean.Reviews.ReviewsBean;

/**
 * Contract between the replies screen and its presenter: the view makes the requests and draws,
 * the presenter keeps the paging state and the user.
 */
public interface FollowCommentContract {

    interface View {
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initRefresh();

        void showToast(String msg);

        void autoRefresh();

        /**
         * Takes the user id that the presenter's submitComment does not, with the same content and
         * review id.
         */
        void submit(String userId, String reviewContent, String reviewId);

        void initPostDetails(int page, int pageSize);

        void getDetailsInfo(String InfoID, String userId);

        void setList(List<ReviewsBean> reviewsBeanList);

        void addList(List<ReviewsBean> reviewsBeanList);

        /**
         * Carries the same position that deleteComment receives, alongside the user id.
         */
        void delete(String reviewID, String userId, int p);

        void agree(String userID, int isGood, String commentId);

        void submitSuccess();

        void deleteSuccess();

        void agreeSuccess();
    }

    interface Presenter {
        void init();

        void loadFirstPage();

        void ignore(String ignore);

        void loadDetailsInfo(String infoId);

        void deleteComment(String commentID, int pos);

        void agreeComment(int isGood, String commentId);

        void loadMore();

        void onLoadSuccess(String jsonList);

        boolean isNoMore();

        void stopRefreshDelayed(int pos);

        void submitComment(String reviewContent, String commentId);

        void onSubmitSuccess(String data);

        void onDeleteSuccess(String data);

        void onAgreeSuccess(String data);
    }
}
