/*
 * The fragment is the view and runs the request, and DesignPresenter parses the reply into
 * HighBean items for HighAdapter. The list loads only once, when the view is created. It has no
 * pull refresh and does not reload on resume.
 */
package design;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;

import java.util.List;

import binding.FragmentDesignBinding;
import high.HighAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.High.HighBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseFragment;

/**
 * Selections tab of the main screen: the server's design items, each an image and its type.
 */
public class DesignFragment extends BaseFragment implements DesignContract.View, HighAdapter.ItemClickListener {

    private FragmentDesignBinding binding;
    private HighAdapter adapter;
    private DesignContract.Presenter presenter;

    public static DesignFragment newInstance() {
        return new DesignFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is attached before presenter.init starts the request, so setItems always has
        // an adapter to fill.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_design, container, false);
        adapter = new HighAdapter(getActivity(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // The presenter is assigned before init, because the request's callback reaches the view
        // through this field.
        presenter = new DesignPresenter(this);
        presenter.init();
        return binding.getRoot();
    }

    @Override
    public void getDesignList() {
        addRequest(new UserService().getDesignList(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                // Only a success reaches the presenter. A refused reply or a failed request
                // changes nothing on screen.
                if (isSuccess) {
                    presenter.onDesignListLoaded(data.toString());
                }
            }
        });
    }

    @Override
    public void setItems(List<HighBean> items) {
        // Replaces the adapter's rows with the parsed list.
        adapter.setItems(items);
    }

    /** The items have no page of their own yet. */
    @Override
    public void onItemClick(HighBean bean, int pos) {
    }
}
