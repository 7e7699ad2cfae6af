/*
 * Lists market names as text-only rows inside an AlertDialog. It reuses the circle item layout,
 * hiding its image and enlarging its text. A tap first dismisses the dialog given to the
 * constructor and then hands the row's bean to the CircleTypeClickListener.
 */
package app.circle.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BindingHolder;

import binding.CircleTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;

public class CircleTypeAdapter extends RecyclerView.Adapter<BindingHolder> {

    private List<NeighbourBean> items;
    private Context context;
    private CircleTypeClickListener listener;
    private int type;
    /**
     * This is the dialog that holds this list; every row click dismisses it.
     */
    private AlertDialog dialog;

    public interface CircleTypeClickListener {
        void onCircleTypeClickLister(NeighbourBean neighbourBean);
    }

    public CircleTypeAdapter(Context context, CircleTypeClickListener listener,AlertDialog dialog) {
        this.context  = context;
        this.listener = listener;
        this.dialog = dialog;
        items = new ArrayList<>();
    }

    /**
     * A null argument becomes an empty list; otherwise the caller's list itself is stored.
     */
    public void setItems(List<NeighbourBean> datas) {
        items = (null == datas) ?
                new ArrayList<>() :
                datas;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleTypeItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_circletype, parent, false
        );
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        CircleTypeItemBinding binding = (CircleTypeItemBinding) holder.getBinding();
        final NeighbourBean bean = items.get(position);
        // The shared layout shows an image, and rows are recycled, so the image is hidden on every
        // bind. The text size of 18 is in scaled pixels.
        binding.imageView.setVisibility(View.GONE);
        binding.nameText.setTextSize(18);
        if (null != bean) {
            binding.nameText.setText(bean.getMarketName());
        }
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the dialog is already closed even if the
                // listener throws.
                dialog.dismiss();
                listener.onCircleTypeClickLister(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }
}
