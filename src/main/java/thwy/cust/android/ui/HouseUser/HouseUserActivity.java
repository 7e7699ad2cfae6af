/*
 * Lists the people bound to the user's saved house. onCreate wires the list before creating
 * HouseUserPresenter, whose init sets the back button and, when a community and a house are saved,
 * sets the title and starts the member request. The request's text goes back to the presenter,
 * which parses it and calls showHouseMembers.
 */
package thwy.cust.android.ui.HouseUser;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import binding.ActivityHouseUserBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.User.HouseUserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;

/**
 * The members bound to the selected house.
 */
public class HouseUserActivity extends BaseActivity implements HouseUserContract.View {
    private ActivityHouseUserBinding binding;
    private HouseUserContract.Presenter presenter;
    private HouseUserAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_user);
        // The adapter exists before the presenter starts, so a member list arriving later always
        // has somewhere to go.
        adapter = new HouseUserAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        presenter = new HouseUserPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseUserActivity.this.finish();
            }
        });
    }

    @Override
    public void setHouseName(String name) {
        binding.tvHouseName.setText(name);
    }

    @Override
    public void loadHouseMembers(String communityId, String roomId) {
        // A new UserService is made for each request; a failed answer's text is shown and the list
        // is left unchanged.
        addRequest(new UserService().getHouseMembers(communityId, roomId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                if (isSuccess) {
                    presenter.onHouseMembersLoaded(resultBean.toString());
                } else {
                    showMsg(resultBean.toString());
                }
            }
        });
    }

    @Override
    public void showHouseMembers(List<HouseUserBean> members) {
        adapter.setMembers(members);
        // members must not be null; the presenter passes an empty list instead, which shows the
        // empty view.
        binding.emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
