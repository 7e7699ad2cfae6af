/*
 * Shows the signed-in user's repair reports in a list and opens the detail screen for a tapped
 * one. onCreate builds an AllworkPresenter, whose init calls back into initRecyclerView and then,
 * if a user and a community are saved, into getIncidentList. The request's JSON text returns to
 * the presenter through onListLoaded, which parses it and calls setList. A row tap goes through
 * the presenter to toRepairDetail.
 */
package thwy.cust.android.ui.Allwork;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import binding.ActivityAllworkBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Allwork.RepairDetailBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;

/**
 * All work orders: the user's repair reports from the server; a row opens RepairDetailActivity.
 */
public class AllworkActivity extends BaseActivity implements AllworkContract.View {
    private ActivityAllworkBinding binding;
    private AllworkContract.Presenter presenter;
    private AllworkAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_allwork);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllworkActivity.this.finish();
            }
        });
        // The presenter is made after the layout and back button are ready, because init calls
        // straight back into this view to build the adapter.
        presenter = new AllworkPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initRecyclerView() {
        adapter = new AllworkAdapter(this, new AllworkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RepairDetailBean bean) {
                presenter.onItemClick(bean);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void getIncidentList(String communityId, String userId) {
        addRequest(new UserService().getIncidentList(communityId, userId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean success, Object o) {
                // Keeps BaseObserver's own onSuccess behaviour before handling the answer; a
                // failed answer's text is shown as is.
                super.onSuccess(success, o);
                if (success) {
                    presenter.onListLoaded(o.toString());
                } else {
                    showMsg(o.toString());
                }
            }
        });
    }

    @Override
    public void setList(List<RepairDetailBean> list) {
        adapter.setList(list);
        // The empty view shows only for a zero-length list; list must not be null, which the
        // presenter ensures by substituting an empty list.
        binding.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toRepairDetail(String incidentId) {
        Intent intent = new Intent(this, RepairDetailActivity.class);
        // RepairDetailPresenterImpl reads the id under this same key.
        intent.putExtra("", incidentId);
        startActivity(intent);
    }
}
