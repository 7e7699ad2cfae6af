/*
 * Draws one row per member. setMembers swaps in the caller's list and redraws all rows, and each
 * row's label comes from the first of three role flags above zero.
 */
package thwy.cust.android.ui.HouseUser;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import base.BindingHolder;
import binding.ItemHouseUserBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.User.HouseUserBean;

/**
 * The house's members: name, mobile and role, the role in the user tab's order (owner, household,
 * tenant).
 */
public class HouseUserAdapter extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    /**
     * Empty until setMembers, so the count is zero before data arrives; a null list is not
     * allowed.
     */
    private List<HouseUserBean> members = new ArrayList<>();

    public HouseUserAdapter(Context context) {
        this.context = context;
    }

    public void setMembers(List<HouseUserBean> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHouseUserBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_house_user, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The cast holds because onCreateViewHolder always stores an ItemHouseUserBinding.
        ItemHouseUserBinding binding = (ItemHouseUserBinding) holder.getBinding();
        HouseUserBean member = members.get(position);
        binding.tvName.setText(member.getName());
        binding.tvMobile.setText(member.getMobile());
        // Checked in order, so the first flag above zero wins: a member with both the customer and
        // tenant flags at 1 shows as owner, and one with all three at 0 falls through to unknown.
        if (member.getIsCust() > 0) {
            binding.tvIdentity.setText("业主");
        } else if (member.getIsHousehold() > 0) {
            binding.tvIdentity.setText("家属");
        } else if (member.getIsTenant() > 0) {
            binding.tvIdentity.setText("租户");
        } else {
            binding.tvIdentity.setText("未知");
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
