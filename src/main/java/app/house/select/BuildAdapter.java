/*
 * Supplies building names to an AdapterView from a list of BuildBean. setBuilds replaces the list
 * and triggers a redraw; getCount, getItem and getView all read that list by position. getView
 * reuses convertView when one is passed, taking the binding from the BindingHolder kept in its
 * tag. Otherwise it inflates item_house_build_select and tags the new view with a fresh holder.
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
import thwy.cust.android.bean.SelectHouse.BuildBean;

public class BuildAdapter extends BaseAdapter {
    private Context context;
    private List<BuildBean> builds;

    @Override
    public Object getItem(int position) {
        return getBuildAt(position);
    }

    public BuildAdapter(Context context) {
        this.context = context;
        // An empty list makes getCount 0 until setBuilds is called.
        this.builds = new ArrayList<>();
    }

    public void setBuilds(List<BuildBean> builds) {
        // Null becomes an empty list, so getCount and getView never handle a null list.
        builds = builds == null ? new ArrayList<BuildBean>() : builds;
        this.builds = builds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return builds.size();
    }


    public BuildBean getBuildAt(int location) {
        // A position outside 0 to getCount() minus 1 throws IndexOutOfBoundsException, as List.get
        // does.
        return builds.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning after each setBuilds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        final ItemHouseBuildSelectBinding binder;
        // The holder tagged here is what the else branch reads back, so a convertView must be a
        // view this method created.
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

        BuildBean build = builds.get(position);
        // A null BuildBean skips setText, so the row keeps whatever tvName last held.
        if (build != null) {
            binder.tvName.setText(build.getBuildName());
        }
        binder.executePendingBindings();

        return convertView;

    }

}
