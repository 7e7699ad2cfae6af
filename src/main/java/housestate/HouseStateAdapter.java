/*
 * Supplies a grouped RecyclerView base adapter with a list of HouseBean groups. Each group's title
 * fills an item_house_state header, and each HousesBean in the group's list fills an item_house
 * card. A card shows the community, room, a role label and the number of bound people, and its
 * taps go to a HouseListener along with the group and child indices. The base class asks for
 * counts and create or bind calls per group, and each override hands off to a typed create or bind
 * helper.
 */
package housestate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseListAdapter;
import base.BindingHolder;

import binding.HouseCardBinding;
import binding.HouseStateBinding;
import binding.ItemWhiteBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.utils.DensityUtils;

/**
 * Grouped list: each group has a header showing its getTitle text, then one house card per child.
 * No group has a footer.
 */
public class HouseStateAdapter extends BaseListAdapter {
    private Context context;
    private List<HouseBean> houseGroups;
    private LayoutInflater inflater;
    private HouseListener listener;

    /**
     * One inflater is built from the context here and used by all three create helpers.
     */
    public HouseStateAdapter(Context context, HouseListener listener) {
        this.context = context;
        houseGroups = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself; null becomes an empty list, and the redraw covers headers
     * and cards alike.
     */
    public void setHouseGroups(List<HouseBean> houseGroups) {
        this.houseGroups = houseGroups == null ? new ArrayList<HouseBean>() : houseGroups;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount() {
        return houseGroups == null ? 0 : houseGroups.size();
    }

    @Override
    protected int getChildCountForGroup(int group) {
        return houseGroups == null ? 0 :
                (houseGroups.get(group).getList() == null ? 0 : houseGroups.get(group).getList().size());
    }

    @Override
    protected boolean hasFooterInGroup(int group) {
        return false;
    }

    /**
     * viewType is passed through, but every header uses the same item_house_state layout.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int group) {
        bindStateHolder((BindingHolder) holder, group);
    }

    /**
     * The footer holder is an empty item_white row, and bindWhiteHolder sets nothing on it;
     * hasFooterInGroup answers false for every group.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return createWhiteHolder(parent, viewType);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int group) {
        bindWhiteHolder((BindingHolder) holder, group);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createHouseHolder(parent, viewType);
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int group, int child) {
        bindHouseHolder((BindingHolder) holder, group, child);
    }

    /**
     * All three create helpers follow one pattern: inflate through data binding, wrap the root in
     * a BindingHolder, and keep the binding on it for the bind step's cast.
     */
    protected BindingHolder createStateHolder(ViewGroup parent, int viewType) {
        HouseStateBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_state, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected BindingHolder createHouseHolder(ViewGroup parent, int viewType) {
        HouseCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected BindingHolder createWhiteHolder(ViewGroup parent, int viewType) {
        ItemWhiteBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_white, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected void bindStateHolder(final BindingHolder holder, final int group) {
        HouseStateBinding binding = (HouseStateBinding) holder.getBinding();
        // The header text is the group's getTitle value.
        if (houseGroups != null)
            binding.tvState.setText(houseGroups.get(group).getTitle());
    }

    protected void bindWhiteHolder(final BindingHolder holder, final int group) {
    }

    protected void bindHouseHolder(final BindingHolder holder, final int group, final int child) {
        HouseCardBinding binding = (HouseCardBinding) holder.getBinding();

        // The arrow is fetched and sized on every bind. setCompoundDrawables draws using the
        // drawable's existing bounds, so setBounds must come first, making a square 20 dp on each
        // side as converted by DensityUtils.
        Drawable right = ContextCompat.getDrawable(context, R.mipmap.title_back_gray_right);
        right.setBounds(0, 0, (int) DensityUtils.dpToPx(context, 20), (int) DensityUtils.dpToPx(context, 20));
        binding.tvBindingCount.setCompoundDrawables(null, null, right, null);

        // Every element of a group's list must be a HousesBean, or reading it throws
        // ClassCastException.
        final HousesBean house = houseGroups.get(group).getList().get(child);
        if (house != null) {
            binding.tvCommName.setText(house.getCommName());
            binding.tvRoomSign.setText(house.getRoomSign());

            // Flags are checked in a fixed order: tenant, then household, then cust, with a
            // fallback label. A house with isTenant 0, isHousehold 1 and isCust 1 therefore gets
            // the household label.
            if (house.getIsTenant() > 0) {
                binding.tvIdentity.setText("租户");
            } else if (house.getIsHousehold() > 0) {
                binding.tvIdentity.setText("家属");
            } else if (house.getIsCust() > 0) {
                binding.tvIdentity.setText("业主");
            } else {
                binding.tvIdentity.setText("未知");
            }

            // The count is followed by the people suffix, so 3 shows as "3人".
            binding.tvBindingCount.setText(house.getBindingCount() + "人");

            // Both click listeners are set again on each bind and capture this house with its
            // group and child indices, so a recycled card reports the position it now shows.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(house, group, child);
                }
            });

            binding.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete(house, group, child);
                }
            });
        }
    }

    /**
     * Both callbacks get the group and child indices within houseGroups, not a flat adapter
     * position; onclick fires for the whole card and delete fires for the delete view.
     */
    public interface HouseListener {
        public void onclick(HousesBean bean, int groupPos, int childPos);

        public void delete(HousesBean bean, int group, int child);
    }
}
