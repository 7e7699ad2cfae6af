package design;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.FragmentDesignBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseFragment;

/**
 * Selections tab of the main screen. Placeholder until its own issue: it shows its layout.
 */
public class DesignFragment extends BaseFragment {

    private FragmentDesignBinding binding;

    public static DesignFragment newInstance() {
        return new DesignFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_design, container, false);
        return binding.getRoot();
    }
}
