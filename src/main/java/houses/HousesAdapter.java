/*
 * Feeds a BaseAdapter-backed list with HousesBean entries, each shown as one line of text in the
 * dialog_item_house layout. setHouses swaps the data and redraws, and getView reuses recycled rows
 * through a BindingHolder kept as the row view's tag.
 */
package houses;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import base.BindingHolder;

import binding.DialogItemHouseBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;

public class HousesAdapter extends BaseAdapter {
    private List<HousesBean> houses;
    private Context context;

    public HousesAdapter(Context context) {
        this.context = context;
        this.houses = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself; null is turned into an empty list, so houses is non-null
     * after this call.
     */
    public void setHouses(List<HousesBean> houses) {
        this.houses = houses == null ? new ArrayList<HousesBean>() : houses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (houses == null || houses.size() == 0) ? 0 : houses.size();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    /**
     * Typed form of getItem, so callers get a HousesBean without casting; position must be within
     * 0 to size minus 1.
     */
    public HousesBean getHouse(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular house.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DialogItemHouseBinding binding = null;
        // A fresh row is inflated and its holder is stored as the tag. A recycled row reads its
        // binding back from that tag, so every row view passed in must carry a BindingHolder tag.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.dialog_item_house, null, false);
            BindingHolder holder = new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            BindingHolder holder = (BindingHolder) convertView.getTag();
            binding = (DialogItemHouseBinding) holder.getBinding();
        }
        HousesBean bean = houses.get(position);
        if (bean != null) {
            // The line is community name, a space, then room sign, so "Garden" and "3-101" show as
            // "Garden 3-101".
            binding.tvName.setText(bean.getCommName() + " " + bean.getRoomSign());
        }
        return convertView;
    }
}
