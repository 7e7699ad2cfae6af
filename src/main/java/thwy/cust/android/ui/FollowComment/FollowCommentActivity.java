/*
 * Shows one comment (avatar, name, time and text taken from the Intent extras) above a paged list
 * of replies to it, and lets the user post, delete and agree with replies. The activity is the
 * view for FollowCommentPresenter: the presenter calls its init methods in order, checks login and
 * tracks paging, then calls submit, initPostDetails, delete or agree here, which send ApiService
 * requests through addRequest. Successful responses go back to the presenter's on...Success
 * methods, which call setList, addList, submitSuccess or deleteSuccess in return. followCount is
 * local state that submits and deletes change and that each successful page load shows again.
 */
package thwy.cust.android.ui.FollowComment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.squareup.picasso.Picasso;

import binding.ActivityFollowCommentBinding;

import java.util.List;

import reviews.ReviewsAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.StringUtils;
import thwy.cust.android.view.AndroidBug5497Workaround;

public class FollowCommentActivity extends BaseActivity implements ReviewsAdapter.ReviewListener, FollowCommentContract.View {
    private ActivityFollowCommentBinding binding;
    private FollowCommentContract.Presenter presenter;
    private int type;
    /**
     * Reply count from the "FollowCount" extra (0 if absent); submitSuccess adds one,
     * deleteSuccess subtracts one, and initPostDetails writes it to the title and reply count.
     */
    private int followCount;
    private String infoId;
    /**
     * Id of the comment whose replies are shown; it selects the page requested in initPostDetails
     * and is the target of every reply submitted.
     */
    private String commentId;
    private String userName;
    private String userPic;
    private String commentContent;
    private String time;
    private ReviewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before initData, because presenter.init() immediately calls back
        // into initTitleBar and the other setup methods, which all use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow_comment);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0 for the int values and null for the strings, which then reach
        // setText and the avatar check as null.
        type = intent.getIntExtra("Type", 0);
        followCount = intent.getIntExtra("FollowCount", 0);
        infoId = intent.getStringExtra("InfoID");
        commentId = intent.getStringExtra("CommentID");
        userName = intent.getStringExtra("userName");
        userPic = intent.getStringExtra("userPic");
        commentContent = intent.getStringExtra("commentContent");
        time = intent.getStringExtra("time");
        presenter = new FollowCommentPresenter(this);
        // init() runs the view setup callbacks and ends with autoRefresh, which triggers onRefresh
        // and so the first page request.
        presenter.init();
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is given a 20dp
        // square here.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.titleBack.setCompoundDrawables(drawable, null, null, null);
        // With followCount 3 the title reads "3条回复".
        binding.titleText.setText(followCount + "条回复");
    }

    @Override
    public void initListener() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw input text is passed on; the presenter rejects empty text and checks
                // login before anything is sent.
                presenter.submitComment(binding.commentInput.getText().toString(), commentId);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // With no picture URL the bundled default head is drawn at 160x160; with a URL a
        // placeholder shows while loading and the default head replaces it if loading fails.
        if (!StringUtils.isEmpty(userPic)) {
            Picasso.with(this)
                    .load(userPic)
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.my_head)
                    .into(binding.userHead);
        } else {
            Picasso.with(this)
                    .load(R.mipmap.my_head)
                    .resize(160, 160)
                    .into(binding.userHead);
        }
        binding.commentContent.setText(commentContent);
        binding.userName.setText(userName);
        binding.time.setText(time);
        adapter = new ReviewsAdapter(this, this);
        binding.recyclerView.setAdapter(adapter);
        // layoutManager is the field below whose canScrollVertically returns false, so the list
        // never scrolls by itself and vertical scrolling is left to binding.scrollView.
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.scrollView.smoothScrollTo(0, 20);
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh resets the presenter to page 1, so the result replaces the whole
                // list.
                presenter.loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When the presenter reports no more data no request is sent, so no onFinish will
                // close the indicators; they are closed here instead of being left spinning.
                if (!presenter.isNoMore()) {
                    presenter.loadMore();
                } else {
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void autoRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void submit(String userId, String reviewContent, String reviewId) {
        // The submit, page and delete requests follow the same pattern: progress is shown on
        // start, and onFinish hides it and makes the same layout calls on success and failure
        // alike.
        addRequest(new ApiService().submitComment(userId, reviewContent, reviewId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    // The presenter answers with submitSuccess, which clears the input, increments
                    // followCount and reloads page 1; the server's data string is shown as the
                    // message in both branches.
                    presenter.onSubmitSuccess(data.toString());
                    showMsg(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void initPostDetails(int page, int pageSize) {
        // ApiService takes pageSize before page, the reverse of this method's parameters.
        addRequest(new ApiService().getComments(commentId, pageSize, page), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    // The count labels are refreshed only here, so a change made by submitSuccess
                    // or deleteSuccess appears once the reload succeeds; after a submit that takes
                    // 3 to 4 the label reads "回复·4".
                    binding.replyCount.setText("回复·" + followCount);
                    binding.titleText.setText(followCount + "条回复");
                    // The presenter parses the JSON and picks setList or addList depending on
                    // whether this page came from loadMore.
                    presenter.onLoadSuccess(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();

            }
        });
    }

    @Override
    public void getDetailsInfo(String InfoID, String userId) {

    }

    @Override
    public void setList(List<ReviewsBean> reviewsBeanList) {
        // A null or empty first page shows the empty view and hides the list; the list, possibly
        // null, is still handed to the adapter.
        if (reviewsBeanList == null || reviewsBeanList.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setReviews(reviewsBeanList);
    }

    @Override
    public void addList(List<ReviewsBean> reviewsBeanList) {
        // Appending changes no visibility, so the empty-view state set by the first page stays as
        // it was.
        adapter.addReviews(reviewsBeanList);
    }

    @Override
    public void delete(String reviewID, String userId, final int p) {
        addRequest(new ApiService().deleteComment(reviewID, userId, p), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    // The presenter answers with deleteSuccess, which decrements followCount and
                    // reloads page 1; the data string is only shown when the request is rejected.
                    presenter.onDeleteSuccess(data.toString());
                    showMsg("删除成功");
                } else showMsg(data.toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();

            }
        });
    }

    @Override
    public void agree(String userID, int isGood, String commentId) {
        // Unlike the other requests this observer has no onStart or onFinish, so agreeing shows no
        // progress and leaves the refresh layout untouched.
        addRequest(new ApiService().agreeComment(userID, isGood, commentId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    presenter.onAgreeSuccess(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }

    @Override
    public void submitSuccess() {
        // Clears the input and hides the keyboard; the page 1 reload then shows the raised count
        // in the title and reply label.
        binding.commentInput.setText("");
        DensityUtils.hideSoftInput(this);
        followCount += 1;
        presenter.loadFirstPage();
    }

    @Override
    public void deleteSuccess() {
        // The count is decremented without any lower bound, so a starting count of 0 would show as
        // -1 after a delete.
        followCount -= 1;
        presenter.loadFirstPage();
    }

    @Override
    public void agreeSuccess() {

    }

    @Override
    public void onLongClickLister(ReviewsBean reviewsBean, View view) {

    }

    @Override
    public void onAgreeClick(final ReviewsBean item, int isGood) {
        // The reply's ID is the comment being agreed with; the presenter checks login and supplies
        // the user ID.
        presenter.agreeComment(isGood, item.getID());
    }

    @Override
    public void onDeleteClick(final ReviewsBean item) {
        // The delete request is sent only after the user confirms in the dialog.
        showDeleteDialog(item.getID());
    }

    @Override
    public void onFollowClick(final ReviewsBean item) {

    }

    // The list does not scroll vertically by itself
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    /**
     * The parameter hides the commentId field: here it is the ID of the reply to delete, not the
     * comment whose replies are listed; the position passed on is always 1.
     */
    private void showDeleteDialog(final String commentId) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示").setMessage("确认删除此评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteComment(commentId, 1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        })
                .create().show();
    }
}
