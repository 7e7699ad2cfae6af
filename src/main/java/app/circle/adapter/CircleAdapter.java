/*
 * Shows circle or market entries as rows built from item_circletype, each with a name and a 300 by
 * 300 picture that Picasso loads. Tapping a row hands that row's bean to a CircleClickListener.
 * setItems replaces the data and redraws every row. setType picks whether the market fields or the
 * circle fields feed each row; it does not notify, so a change shows only on rows bound after the
 * call.
 */
package app.circle.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import base.BindingHolder;

import binding.CircleTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.utils.StringUtils;

public class CircleAdapter extends RecyclerView.Adapter<BindingHolder> {

    /**
     * Holds the caller's own list rather than a copy, and is never null after construction or
     * setItems.
     */
    private List<NeighbourBean> items;
    private Context context;
    private CircleClickListener listener;
    /**
     * Stays 0 until setType is called, so rows show circle fields by default; only the value 4
     * switches them to market fields.
     */
    private int type;

    public interface CircleClickListener {
        void onCircleSelected(NeighbourBean neighbourBean);
    }

    public CircleAdapter(Context context, CircleClickListener listener) {
        this.context  = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * A null argument becomes an empty list, so getItemCount returns 0 instead of failing.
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
        // Every row uses the same layout, so viewType is ignored. attachToRoot is false because
        // RecyclerView attaches the view itself.
        CircleTypeItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_circletype, parent, false
        );
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        CircleTypeItemBinding binding = (CircleTypeItemBinding)holder.getBinding();
        // The bean is captured as final so the click handler below can refer to it.
        final NeighbourBean bean = items.get(position);
        if (null != bean) {
            // type 4 shows the market name and image instead of the circle's
            if (this.type == 4) {
                binding.nameText.setText(bean.getMarketName());
                if (!StringUtils.isEmpty(bean.getMarketImage())) {
                    Picasso.with(this.context)
                            .load(bean.getMarketImage())
                            .placeholder(R.mipmap.loading)
                            .error(R.mipmap.ic_default_adimage)
                            .resize(300, 300)
                            .into(binding.imageView);
                } else {
                    // With no image URL, the default picture is still loaded through Picasso so
                    // that a recycled row's earlier image is replaced.
                    Picasso.with(this.context)
                            .load(R.mipmap.ic_default_adimage)
                            .placeholder(R.mipmap.loading)
                            .error(R.mipmap.ic_default_adimage)
                            .resize(300, 300)
                            .into(binding.imageView);
                }
            } else {
                binding.nameText.setText(bean.getCircleName());
                if (!StringUtils.isEmpty(bean.getCircleImage())) {
                    Picasso.with(this.context)
                            .load(bean.getCircleImage())
                            .placeholder(R.mipmap.loading)
                            .error(R.mipmap.ic_default_adimage)
                            .resize(300, 300)
                            .into(binding.imageView);
                } else {
                    Picasso.with(this.context)
                            .load(R.mipmap.ic_default_adimage)
                            .placeholder(R.mipmap.loading)
                            .error(R.mipmap.ic_default_adimage)
                            .resize(300, 300)
                            .into(binding.imageView);
                }
            }
        }
        // The handler is installed even when the bean is null; onCircleSelected then receives
        // null.
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCircleSelected(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }
}
