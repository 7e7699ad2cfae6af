package community;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.FragmentCommunityBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseFragment;

/**
 * Community tab of the main screen. Placeholder until its own issue: it shows its layout.
 */
public class CommunityFragment extends BaseFragment {

    private FragmentCommunityBinding binding;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        return binding.getRoot();
    }
}
