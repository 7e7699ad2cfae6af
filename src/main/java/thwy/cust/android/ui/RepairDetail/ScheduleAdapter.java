/*
 * Binds a list of schedule steps into item_schedule rows through data binding. setList replaces
 * the whole list and redraws it. onCreateViewHolder inflates a row and keeps its binding on the
 * holder. onBindViewHolder fills in name, date and phone and wires a tap on the phone to the
 * listener given at construction.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import base.BindingHolder;
import binding.ItemScheduleBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Repair.ScheduleBean;

/** The repair's timeline, one row a step; tapping the phone hands it to the listener. */
public class ScheduleAdapter extends RecyclerView.Adapter<BindingHolder> {
    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }

    private final Context context;
    private final OnPhoneClickListener listener;
    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private List<ScheduleBean> list = new ArrayList<>();

    public ScheduleAdapter(Context context, OnPhoneClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself; nothing is copied, and every row is redrawn because
     * no finer change is known.
     */
    public void setList(List<ScheduleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemScheduleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_schedule, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        // The binding is stored on the holder so onBindViewHolder can cast it back instead of
        // inflating again.
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ItemScheduleBinding binding = (ItemScheduleBinding) holder.getBinding();
        // Final so the click listener captures this row's bean; each bind sets a new listener, so
        // a recycled row reports the phone of the bean it now shows.
        final ScheduleBean bean = list.get(position);
        binding.tvName.setText(bean.getName());
        binding.tvDate.setText(bean.getDate());
        binding.tvPhone.setText(bean.getPhone());
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhoneClick(bean.getPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
