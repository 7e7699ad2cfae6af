/*
 * Post details view: onCreate reads the InfoID extra, sets up the comments list and calls
 * presenter.init with that id. onResume runs after onCreate, so the first loadComments already has
 * the id. The presenter turns loaded JSON into showPost and setComments calls. Adapter row actions
 * are passed to it, and it calls delete, agree or toReplies here. A successful delete reloads the
 * comments.
 */
package thwy.cust.android.ui.PostDetails;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;


import java.util.List;

import app.reviews.adapter.ReviewsAdapter;
import binding.ActivityPostDetailsBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.FollowComment.FollowCommentActivity;

/**
 * A post's details (extra "InfoID") with its comments; a comment's replies open the replies
 * screen. The comments load again each time the screen comes back.
 */
public class PostDetailsActivity extends BaseActivity implements PostDetailsContract.View,
        ReviewsAdapter.ReviewActionListener {
    private ActivityPostDetailsBinding binding;
    private PostDetailsContract.Presenter presenter;
    private ReviewsAdapter adapter;
    private String infoId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ReviewsAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // infoId is also kept in a field because toReplies passes it on to the replies screen.
        infoId = getIntent().getStringExtra("InfoID");
        presenter = new PostDetailsPresenter(this);
        // init must run here, before the first loadComments in onResume, so that the presenter
        // already has the post id.
        presenter.init(infoId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadComments();
    }

    @Override
    public void getDetails(String infoId, String userId) {
        addRequest(new UserService().getPostDetail(infoId, userId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    presenter.onPostLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void showPost(NeighbourBean post) {
        binding.tvPostTitle.setText(post.getTitle());
        binding.tvPostDate.setText(post.getLastEditDate());
        binding.tvPostContent.setText(post.getContent());
    }

    @Override
    public void getComments(String infoId, String userId) {
        // The comment query uses the fixed arguments 100 and 1, and no further page is ever
        // requested.
        addRequest(new ApiService().getComments(infoId, 100, 1, userId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    presenter.onCommentsLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void setComments(List<ReviewsBean> list) {
        // A null or empty comment list shows the empty view. The list itself stays visible, and
        // the adapter gets the list as it is.
        boolean empty = list == null || list.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setReviews(list);
    }

    @Override
    public void delete(String reviewId, String userId) {
        // The server message is shown either way; only a success reloads the comments.
        addRequest(new ApiService().deleteComment(reviewId, userId, 1), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                showMsg(data.toString());
                if (isSuccess) {
                    presenter.loadComments();
                }
            }
        });
    }

    /** The row already shows the new state, so a stored like needs no redraw. */
    @Override
    public void agree(String userId, int isAgree, String commentId) {
        addRequest(new ApiService().agreeComment(userId, isAgree, commentId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (!isSuccess) {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void toReplies(ReviewsBean comment) {
        Intent intent = new Intent(this, FollowCommentActivity.class);
        // The replies screen receives Type 0, the post id and the parent comment's id, author,
        // picture, text, time and reply count, all carried in the Intent's extras.
        intent.putExtra("Type", 0);
        intent.putExtra("FollowCount", comment.getFollowCount());
        intent.putExtra("InfoID", infoId);
        intent.putExtra("CommentID", comment.getID());
        intent.putExtra("userName", comment.getUserName());
        intent.putExtra("userPic", comment.getUserPic());
        intent.putExtra("commentContent", comment.getContent());
        intent.putExtra("time", comment.getPubDate());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(ReviewsBean bean) {
        // Deleting and opening replies pass the whole comment, and the presenter picks the fields
        // it needs.
        presenter.deleteComment(bean);
    }

    @Override
    public void onFollowClick(ReviewsBean bean) {
        presenter.openReplies(bean);
    }

    @Override
    public void onAgreeClick(ReviewsBean bean, int isAgree) {
        // Only the new like state and the comment id reach the presenter; the presenter adds the
        // user id before calling agree.
        presenter.agreeComment(isAgree, bean.getID());
    }

    @Override
    public void onLongClickLister(ReviewsBean bean, View view) {
    }
}
