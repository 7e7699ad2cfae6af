/*
 * Keeps the paging state and login checks for the reply screen and tells its view what to request
 * and display. init() drives the view's setup in a fixed order and ends with the first refresh;
 * loadFirstPage and loadMore set page and loadingMore before asking the view to fetch.
 * onLoadSuccess parses the returned JSON and uses loadingMore to replace or append the list, and
 * sets noMoreData, which the view checks before loading more. Submit, delete and agree first load
 * the current user from UserModel: with no user a login toast is shown, otherwise the view sends
 * the request with the user's ID, and success callbacks are passed back to the view.
 */
package thwy.cust.android.ui.FollowComment;

import com.google.gson.Gson;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class FollowCommentPresenter implements FollowCommentContract.Presenter {
    private FollowCommentContract.View view;
    private UserModel userModel;
    private UserBean user;
    /**
     * 1-based page number: loadFirstPage resets it to 1 and each loadMore adds one.
     */
    private int page;
    /**
     * Tells onLoadSuccess whether the page it receives is to be appended or is to replace the
     * list.
     */
    private boolean loadingMore;
    private boolean noMoreData;
    private int pageSize;
    private String content;
    public FollowCommentPresenter(FollowCommentContract.View view) {
        this.view = view;
        pageSize = 10;
        loadingMore = false;
        noMoreData = false;
        userModel = new UserModel();
    }
    @Override
    public void init() {
        // Order matters: initRecyclerView() creates the adapter that setList() needs, and
        // autoRefresh() runs only after initRefresh() has set the listener.
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initRefresh();
        view.autoRefresh();
    }

    @Override
    public void loadFirstPage() {
        page = 1;
        loadingMore = false;
        view.initPostDetails(page,pageSize);
    }

    @Override
    public void ignore(String ignore) {

    }

    @Override
    public void loadDetailsInfo(String infoId) {
        user = userModel.loadUserBean();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
        } else {
            view.getDetailsInfo(infoId, user.getId());
        }
    }

    @Override
    public void deleteComment(String commentID, int pos) {
        user = userModel.loadUserBean();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
        } else {
            view.delete(commentID, user.getId(), pos);
        }
    }

    @Override
    public void agreeComment(int isGood, String commentId) {
        user = userModel.loadUserBean();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
        } else {
            view.agree(user.getId(), isGood, commentId);
        }
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request is sent and is not rolled back if it fails;
        // after page 1, the next call asks for page 2.
        page++;
        loadingMore = true;
        view.initPostDetails(page,pageSize);
    }

    @Override
    public void onLoadSuccess(String jsonList) {
        // Gson returns null for empty input, and that case is turned into an empty list, so the
        // view always receives a non-null list.
        List<ReviewsBean> reviewsBeanList = new Gson().fromJson(jsonList, new TypeToken<List<ReviewsBean>>(){}.getType());
        if (reviewsBeanList == null) {
            reviewsBeanList = new ArrayList<ReviewsBean>();
        }
        // The literal 10 matches pageSize: a page of 7 items marks the end, while a full page of
        // exactly 10 allows one more loadMore even if that page comes back empty.
        if (reviewsBeanList.size() < 10) noMoreData = true;
        else noMoreData = false;
        if (!loadingMore){
            view.setList(reviewsBeanList);
        } else {
            view.addList(reviewsBeanList);
        }
    }

    @Override
    public boolean isNoMore() {
        return noMoreData ? true : false;
    }

    @Override
    public void stopRefreshDelayed(final int pos) {
        // Triggers the refresh again after a short delay
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    // autoRefresh is called from this background thread once the 500 ms sleep
                    // ends.
                    view.autoRefresh();
                } catch (InterruptedException e) {
                    LogUtils.e(e);
                }
            }
        }.start();
    }

    @Override
    public void submitComment(String reviewContent, String commentId) {
        user = userModel.loadUserBean();
        if (user == null) {
            view.showToast("登录过期,请重新登录");
        } else {
            // Login is checked first, so a logged-out user sees the login message even when the
            // input is empty.
            if(StringUtils.isEmpty(reviewContent)){
                view.showToast("请填写回复内容");
                return;
            }
            content = reviewContent;
            view.submit(user.getId(),content,commentId);
        }
    }

    @Override
    public void onSubmitSuccess(String data) {
        view.submitSuccess();
    }

    @Override
    public void onDeleteSuccess(String data) {
        view.deleteSuccess();
    }

    @Override
    public void onAgreeSuccess(String data) {
        view.agreeSuccess();
    }
}
