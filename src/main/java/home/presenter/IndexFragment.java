package home.presenter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.FragmentIndexBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseFragment;

/**
 * Home tab of the main screen. Placeholder until its own issue: it shows its layout.
 */
public class IndexFragment extends BaseFragment {

    private FragmentIndexBinding binding;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        return binding.getRoot();
    }
}
