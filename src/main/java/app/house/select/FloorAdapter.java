/*
 * Shows floor numbers from an int array, each row reading the number plus the suffix 楼, in the
 * same item_house_build_select layout as the building list. setNumbers replaces the array and
 * triggers a redraw, and getCount, getItem and getView read it by index. getView reuses
 * convertView through the BindingHolder in its tag, or inflates a new row and tags it.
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

import thwy.cust.android.R;

public class FloorAdapter extends BaseAdapter {
    private Context context;
    private int[] numbers;

    @Override
    public Object getItem(int position) {
        return getNumberAt(position);
    }

    public FloorAdapter(Context context) {
        this.context = context;
        // A zero-length array makes the list empty until setNumbers is called.
        this.numbers = new int[0];
    }

    /**
     * Null becomes a zero-length array. Otherwise the array is kept by reference, so the caller's
     * later writes appear on the next redraw.
     */
    public void setNumbers(int[] numbers) {
        if (numbers == null) {
            this.numbers = new int[0];
        } else {
            this.numbers = numbers;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return numbers.length;
    }


    public Integer getNumberAt(int location) {
        // The int is autoboxed; an index outside the array throws ArrayIndexOutOfBoundsException.
        return numbers[location];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        final ItemHouseBuildSelectBinding binder;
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

        // Example: numbers {1, 2, 3} gives rows 1楼, 2楼 and 3楼. An int cannot be null, so there is
        // no skip case as in the other lists.
        int number = numbers[position];
        binder.tvName.setText(String.valueOf(number) + "楼");
        binder.executePendingBindings();

        return convertView;

    }

}
