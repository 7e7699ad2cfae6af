/*
 * Lists NotifyInfoBean items in a RecyclerView, one item_tips_item row each, showing the heading
 * and issue date. setNotifyInfos replaces the list and addNotifyInfos appends to it, and both
 * redraw every row. A tap on a row passes its bean to the current NotifyListener, which
 * setListener can swap at any time.
 */
package notify;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BindingHolder;

import binding.ItemTipsItemBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;

public class NotifyAdapter extends RecyclerView.Adapter<BindingHolder> {

    private Context context;
    private List<NotifyInfoBean> notifyInfos;
    private NotifyListener listener;

    public NotifyAdapter(Context context, NotifyListener listener) {
        this.context = context;
        this.listener = listener;
        notifyInfos = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself; null becomes an empty list.
     */
    public void setNotifyInfos(List<NotifyInfoBean> notifyInfos) {
        this.notifyInfos = notifyInfos == null ? new ArrayList<NotifyInfoBean>() : notifyInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, which may be the very list given to setNotifyInfos, so
     * that list grows too. A null argument appends nothing but still redraws every row.
     */
    public void addNotifyInfos(List<NotifyInfoBean> notifyInfos) {
        List<NotifyInfoBean> result = notifyInfos == null ? new ArrayList<NotifyInfoBean>() : notifyInfos;
        this.notifyInfos.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is created with parent for layout parameters but not attached, since
        // RecyclerView adds it.
        ItemTipsItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_tips_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, int position) {
        final ItemTipsItemBinding binding = (ItemTipsItemBinding) holder.getBinding();
        final NotifyInfoBean info = notifyInfos.get(position);
        if (info != null) {
            binding.tvTitle.setText(info.getHeading());
            binding.tvDate.setText(info.getIssueDate());

            // Only the bean is passed back, with no position.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read when the tap happens, so a listener set later through
                    // setListener handles rows that are already bound.
                    listener.onClick(info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0, otherwise the list size.
        return (notifyInfos == null || notifyInfos.size() == 0) ? 0 : notifyInfos.size();
    }

    public interface NotifyListener {
        public void onClick(NotifyInfoBean bean);
    }

    public void setListener(NotifyListener listener) {
        this.listener = listener;
    }
}
