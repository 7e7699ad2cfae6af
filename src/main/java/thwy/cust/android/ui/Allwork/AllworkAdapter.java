/*
 * Binds the repair reports to list rows and reports taps back through OnItemClickListener. setList
 * swaps in the caller's list and redraws every row.
 */
package thwy.cust.android.ui.Allwork;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import base.BindingHolder;
import binding.ItemAllWorkItemBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Allwork.RepairDetailBean;

/** One row a report: its number, state, content and date. */
public class AllworkAdapter extends RecyclerView.Adapter<BindingHolder> {
    public interface OnItemClickListener {
        void onItemClick(RepairDetailBean bean);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Starts empty so the RecyclerView can ask for a count of zero before any data arrives;
     * setList must never pass null.
     */
    private List<RepairDetailBean> list = new ArrayList<>();

    public AllworkAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<RepairDetailBean> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show only
        // after another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAllWorkItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_all_work_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The cast holds because onCreateViewHolder always stores an ItemAllWorkItemBinding.
        ItemAllWorkItemBinding binding = (ItemAllWorkItemBinding) holder.getBinding();
        final RepairDetailBean bean = list.get(position);
        binding.tvTaskCode.setText(bean.getIncidentNum());
        binding.tvState.setText(bean.getState());
        binding.tvContent.setText(bean.getIncidentContent());
        binding.tvDate.setText(bean.getIncidentDate());
        // The listener is set again on every bind, so a recycled row reports the report now shown
        // in it, not the one it first held.
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
