/*
 * Lists room signs from RoomSignBean entries in the same item_house_build_select row layout as the
 * building and floor lists. setRoomSigns replaces the list and triggers a redraw; getCount,
 * getItem and getView all read it by position. getView reuses a passed convertView through the
 * BindingHolder in its tag, or inflates a new row, stores its binding in a holder and tags the
 * view with it.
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
import thwy.cust.android.bean.SelectHouse.RoomSignBean;

public class RoomSignAdapter extends BaseAdapter {
    private Context context;
    private List<RoomSignBean> roomSigns;

    @Override
    public Object getItem(int position) {
        return getRoomSignAt(position);
    }

    public RoomSignAdapter(Context context) {
        this.context = context;
        // An empty list makes getCount 0 until setRoomSigns is called.
        this.roomSigns = new ArrayList<>();
    }

    public void setRoomSigns(List<RoomSignBean> roomSigns) {
        // Null becomes an empty list, so getCount and getView never deal with a null list.
        roomSigns = roomSigns == null ? new ArrayList<RoomSignBean>() : roomSigns;
        this.roomSigns = roomSigns;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roomSigns.size();
    }


    public RoomSignBean getRoomSignAt(int location) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return roomSigns.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change meaning whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        final ItemHouseBuildSelectBinding binder;
        // A new view carries its holder in the tag, which the else branch casts back on reuse.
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

        RoomSignBean roomSign = roomSigns.get(position);
        // A null RoomSignBean skips setText, so a recycled row keeps its previous text.
        if (roomSign != null) {
            binder.tvName.setText(roomSign.getRoomSign());
        }
        binder.executePendingBindings();

        return convertView;

    }

}
