/*
 * Shows a RecyclerView list of HighBean entries. Each row is inflated from item_design through
 * data binding. Picasso loads the bean's customized image into the row, and the bean's customized
 * type becomes its text. The caller gives an ItemClickListener at construction and a list through
 * setItems, and a tap on a row hands that row's bean and position back to the listener.
 */
package high;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import base.BindingHolder;

import binding.HighItemBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.High.HighBean;

public class HighAdapter  extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    private List<HighBean> items;
    private ItemClickListener listener;
    private LayoutInflater inflater;

    public HighAdapter(Context context, ItemClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row; null becomes an
     * empty list, so items stays non-null after this call.
     */
    public void setItems(List<HighBean> items) {
        this.items = items == null ? new ArrayList<HighBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The row is not attached to parent, because RecyclerView adds it later; parent is passed
        // only so the layout's own parameters apply.
        HighItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_design, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, final int position) {
        final HighItemBinding binding = (HighItemBinding) holder.getBinding();
        final HighBean item = items.get(position);
        if (item != null) {
            Picasso.with(context).load(item.getCustomizedImage()).into(binding.ivImage);
            binding.tvType.setText(item.getCustomizedType());
            // The click listener is set again on each bind and captures this item and position, so
            // a recycled holder reports the row it now shows.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0, otherwise the list size, so three beans give three rows.
        return (items == null || items.size() == 0) ? 0 : items.size();
    }

    public interface ItemClickListener{
        public void onItemClick(HighBean bean, int pos);
    }
}
