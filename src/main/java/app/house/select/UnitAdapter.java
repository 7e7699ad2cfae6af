/*
 * Lists building units from UnitBean entries, each row showing the unit number plus the suffix 单元,
 * in the shared item_house_build_select layout. setUnits replaces the list and triggers a redraw;
 * getCount, getItem and getView read it by position. getView reuses a passed convertView by
 * reading the BindingHolder from its tag, or inflates a new row and tags it with a holder.
 */
package app.house.select;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import base.BindingHolder;

import binding.ItemHouseBuildSelectBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.SelectHouse.UnitBean;

public class UnitAdapter extends BaseAdapter {
    private Context context;
    private List<UnitBean> units;

    @Override
    public Object getItem(int position) {
        return getUnitAt(position);
    }

    public UnitAdapter(Context context) {
        this.context = context;
        // An empty list makes getCount 0 until setUnits is called.
        this.units = new ArrayList<>();
    }

    public void setUnits(List<UnitBean> units) {
        // Null becomes an empty list, so the other methods need no null check on the list.
        units = units == null ? new ArrayList<UnitBean>() : units;
        this.units = units;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return units.size();
    }


    public UnitBean getUnitAt(int location) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return units.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not tied to any UnitBean field.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        final ItemHouseBuildSelectBinding binder;
        // The holder tagged on a new view is what the else branch reads back on reuse.
        if (convertView == null) {
            binder = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_house_build_select,
                    parent,
                    false);
            BindingHolder holder = new BindingHolder(binder.getRoot());
            holder.setBinding(binder);
            convertView = binder.getRoot();
            convertView.setTag(holder);
        } else {
            binder = (ItemHouseBuildSelectBinding) ((BindingHolder) convertView.getTag()).getBinding();
        }

        UnitBean unit = units.get(position);
        if (unit != null) {
            // String.valueOf turns the unit number into text; a getUnitSNum of 2 shows 2单元. A null
            // UnitBean leaves the recycled text.
            binder.tvName.setText(String.valueOf(unit.getUnitSNum()) + "单元");
        }
        binder.executePendingBindings();

        return convertView;

    }

}
