/*
 * Screen view for the user's own posts: presenter.init builds the list and calls loadPosts, which
 * calls getMyPosts here. The JSON answer goes to onPostsLoaded and comes back parsed through
 * setList. Row actions from MyPostAdapter are passed unchanged to the presenter, which turns each
 * one into a post id for delete, edit or details. A successful delete and a saved edit both end in
 * presenter.loadPosts, so the list is fetched again rather than patched in place.
 */
package thwy.cust.android.ui.MyPost;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;


import java.util.List;

import app.mypost.adapter.MyPostAdapter;
import binding.ActivityMyPostBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;
import thwy.cust.android.ui.Posting.PostingActivity;

/**
 * My posts: the user's posts from the server. A post opens its details; edit opens it in the
 * posting screen, and the list reloads after a save or a delete.
 */
public class MyPostActivity extends BaseActivity implements MyPostContract.View, MyPostAdapter.MyPostActionListener {
    private ActivityMyPostBinding binding;
    private MyPostContract.Presenter presenter;
    private MyPostAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPostActivity.this.finish();
            }
        });
        // The presenter is built before init is called, and init calls initList first, so the
        // adapter exists before setList can use it.
        presenter = new MyPostPresenter(this);
        presenter.init();
    }

    @Override
    public void initList() {
        adapter = new MyPostAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void getMyPosts(String communityId, String userId) {
        addRequest(new UserService().getMyPosts(communityId, userId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    // The answer is handed over as JSON text; the presenter does the parsing.
                    presenter.onPostsLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void setList(List<NeighbourBean> list) {
        // A null or empty list shows the empty view and hides the list; the adapter still receives
        // the list, null included.
        boolean empty = list == null || list.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.setItems(list);
    }

    @Override
    public void deletePost(String infoId, String userId) {
        addRequest(new UserService().deletePost(infoId, userId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                // The server's message is shown whether or not the delete worked; only a success
                // reloads.
                showMsg(data.toString());
                if (isSuccess) {
                    presenter.loadPosts();
                }
            }
        });
    }

    @Override
    public void toEdit(String infoId) {
        // Request code 1 marks the edit so that onActivityResult can tell its result apart.
        startActivityForResult(new Intent(this, PostingActivity.class).putExtra("InfoID", infoId), 1);
    }

    @Override
    public void toDetails(String infoId) {
        startActivity(new Intent(this, PostDetailsActivity.class).putExtra("InfoID", infoId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an edit that ends with RESULT_OK reloads; a cancelled edit leaves the list as it
        // was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.loadPosts();
        }
    }

    @Override
    public void delete(NeighbourBean neighbourBean) {
        presenter.delete(neighbourBean);
    }

    @Override
    public void edit(NeighbourBean neighbourBean) {
        presenter.edit(neighbourBean);
    }

    @Override
    public void open(NeighbourBean neighbourBean) {
        presenter.open(neighbourBean);
    }
}
