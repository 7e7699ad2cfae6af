/*
 * Lists plain strings in the same one-line dialog_item_house row used for houses. The adapter
 * starts with two fixed report-type labels, and setItems can replace them. getView reuses recycled
 * rows through the BindingHolder stored as each row view's tag.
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
import thwy.cust.android.utils.StringUtils;

public class TextAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    /**
     * Until setItems is called, positions 0 and 1 show the two built-in labels in this order.
     */
    public TextAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        items.add("戶內报事");
        items.add("公区报事");
    }

    public void setItems(List<String> items) {
        // A null list empties the adapter rather than restoring the two built-in labels.
        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items == null || items.size() == 0) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    public String itemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DialogItemHouseBinding binding = null;
        // New rows get a BindingHolder tag; recycled rows must already carry one, or the cast
        // below fails.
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
        String name = items.get(position);
        // setText runs only when StringUtils.isEmpty reports the name as non-empty.
        if (!StringUtils.isEmpty(name)) {
            binding.tvName.setText(name);
        }

        return convertView;
    }
}
