/*
 * Notices screen view: onCreate sets up the list and adapter before presenter.init. init wires the
 * back button and, when a community is stored, calls loadNotifyList. The JSON answer goes to the
 * presenter and comes back in showNotifyList as a list, empty rather than null. A tapped row goes
 * to the presenter, which builds the page address and calls openWebPage.
 */
package thwy.cust.android.ui.Notify;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import binding.ActivityNotifyBinding;
import notify.NotifyAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.ui.WebView.WebViewActivity;

/**
 * The community's notices; a row opens the notice's page.
 */
public class NotifyActivity extends BaseActivity implements NotifyContract.View, NotifyAdapter.NotifyListener {
    private ActivityNotifyBinding binding;
    private NotifyContract.Presenter presenter;
    private NotifyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notify);
        adapter = new NotifyAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        presenter = new NotifyPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyActivity.this.finish();
            }
        });
    }

    @Override
    public void loadNotifyList(String communityId) {
        // This one request fetches the whole list, with Integer.MAX_VALUE as the last argument;
        // this screen makes no further paging call.
        addRequest(new UserService().getNotices(communityId, 1, Integer.MAX_VALUE), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                if (isSuccess) {
                    presenter.onNotifyListLoaded(resultBean.toString());
                } else {
                    showMsg(resultBean.toString());
                }
            }
        });
    }

    @Override
    public void showNotifyList(List<NotifyInfoBean> list) {
        adapter.setNotifyInfos(list);
        // list.isEmpty() relies on the presenter replacing a null answer with an empty list.
        binding.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(NotifyInfoBean bean) {
        presenter.onNotifyClick(bean);
    }

    @Override
    public void openWebPage(String title, String url) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_SINGLE_TOP, a web page already on top of the task is reused and gets
        // the new extras through onNewIntent, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.PARAM_TITLE, title);
        intent.putExtra(WebViewActivity.PARAM_URL, url);
        startActivity(intent);
    }
}
