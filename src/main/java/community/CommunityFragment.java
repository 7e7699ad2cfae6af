/*
 * The fragment is the view and runs the network request, while CommunityPresenter decides whether
 * there is a community to load and parses the reply. Control runs from loadCircles to getCircles
 * here, then to onCirclesLoaded, and then to setCircles, which fills CircleAdapter. Refreshes come
 * from pulling down and from every resume. Tapping a circle starts PostingActivity with the
 * circle's ID, name and type as extras.
 */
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

import java.util.List;

import app.circle.adapter.CircleAdapter;
import binding.FragmentCommunityBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Posting.PostingActivity;

/**
 * Community tab of the main screen: the circles of the user's community; a circle opens the
 * new-post screen for it. A pull down or a resume loads them again.
 */
public class CommunityFragment extends BaseFragment implements CommunityContract.View, CircleAdapter.CircleClickListener {

    private FragmentCommunityBinding binding;
    private CircleAdapter adapter;
    private CommunityContract.Presenter presenter;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and adapter are made here, before onResume first calls loadCircles and
        // before any pull can happen.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        presenter = new CommunityPresenter(this, new UserModel());
        adapter = new CircleAdapter(getActivity(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // A pull reloads through the presenter. When no community is chosen, the presenter stops
        // the spinner itself through finishRefresh.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadCircles();
            }
        });
        return binding.getRoot();
    }

    /** The circles are loaded on every resume, so a community chosen meanwhile shows here. */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadCircles();
    }

    @Override
    public void getCircles(String communityId) {
        // Every outcome of the request reaches one of the three callbacks below.
        addRequest(new UserService().getCircles(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                // On success, the string form of data is the JSON array passed to the presenter.
                // On a refusal, it is the message shown to the user.
                if (isSuccess) {
                    presenter.onCirclesLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorBean, String errorMsg) {
                showMsg(errorMsg);
            }

            // Stops the pull spinner once the request has finished.
            @Override
            protected void onFinish() {
                finishRefresh();
            }
        });
    }

    @Override
    public void setCircles(List<NeighbourBean> circles) {
        // Replaces the adapter's rows with the parsed circles.
        adapter.setItems(circles);
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onCircleSelected(NeighbourBean neighbourBean) {
        // PostingActivity receives the circle under the keys CircleID, CircleName and Type. A key
        // renamed here must also be renamed where it is read.
        Intent intent = new Intent(getActivity(), PostingActivity.class);
        intent.putExtra("CircleID", neighbourBean.getID());
        intent.putExtra("CircleName", neighbourBean.getCircleName());
        intent.putExtra("Type", neighbourBean.getType());
        startActivity(intent);
    }
}
