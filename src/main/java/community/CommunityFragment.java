package community;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.Arrays;

import app.circle.adapter.CircleAdapter;
import binding.FragmentCommunityBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Posting.PostingActivity;

/**
 * Community tab of the main screen: the circles of the user's community; a circle opens the
 * new-post screen for it. A pull down loads them again.
 */
public class CommunityFragment extends BaseFragment implements CircleAdapter.CircleClickListener {

    private FragmentCommunityBinding binding;
    private CircleAdapter adapter;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        adapter = new CircleAdapter(getActivity(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadCircles();
            }
        });
        loadCircles();
        return binding.getRoot();
    }

    /** Nothing to load before a community is chosen (a guest is sent to sign in). */
    private void loadCircles() {
        CommunityBean community = new UserModel().loadCommunity();
        if (community == null) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        addRequest2(new UserService().getCircles(community.getId()), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    adapter.setItems(Arrays.asList(new Gson().fromJson(data.toString(), NeighbourBean[].class)));
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onCircleSelected(NeighbourBean neighbourBean) {
        Intent intent = new Intent(getActivity(), PostingActivity.class);
        intent.putExtra("CircleID", neighbourBean.getID());
        intent.putExtra("CircleName", neighbourBean.getCircleName());
        intent.putExtra("Type", neighbourBean.getType());
        startActivity(intent);
    }
}
