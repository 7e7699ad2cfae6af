/*
 * Binds a list of posts to item_my_post rows and sends three actions per row to a
 * MyPostActionListener. setItems replaces the list and addItems appends another page to it; both
 * then redraw every row. Each bind fills the title and date, picks one image URL for Glide, and
 * installs fresh click handlers on the edit button, the delete button and the row root, so each
 * handler uses the bean currently bound to that row.
 */
package app.mypost.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import base.BindingHolder;

import binding.ItemMyPostBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.utils.StringUtils;

/**
 * Lists posts with title, last edit date and one image. The edit and delete buttons, and the row
 * itself (open), pass the row's bean to the listener.
 */
public class MyPostAdapter extends RecyclerView.Adapter<BindingHolder> {

    /**
     * After setItems this is the caller's own list, so addItems also grows that list.
     */
    private List<NeighbourBean> items;
    private Context context;
    private MyPostActionListener listener;

    public interface MyPostActionListener {
        void delete(NeighbourBean neighbourBean);

        void edit(NeighbourBean neighbourBean);

        void open(NeighbourBean neighbourBean);
    }

    public MyPostAdapter(Context context, MyPostActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setItems(List<NeighbourBean> datas) {
        items = (null == datas) ?
                new ArrayList<>() :
                datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. A null page adds nothing but still triggers a full redraw.
     */
    public void addItems(List<NeighbourBean> datas) {
        List<NeighbourBean> newItems = (null == datas) ?
                new ArrayList<>() :
                datas;
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyPostBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_my_post, parent, false
        );
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ItemMyPostBinding binding = (ItemMyPostBinding) holder.getBinding();
        final NeighbourBean bean = items.get(position);
        if (null != bean) {
            binding.titleText.setText(bean.getTitle());
            binding.dateText.setText(bean.getLastEditDate());
            // only the first of the comma-separated images is shown
            String images = "";
            if(!StringUtils.isEmpty(bean.getImages())) {
                if (bean.getImages().contains(",")) {
                    // For example, "a.jpg,b.jpg" splits into two entries and keeps "a.jpg" as the
                    // single image shown.
                    String[] split = bean.getImages().split(",");
                    images = split[0];
                }else{
                    images = bean.getImages();
                }
            }
            if (!StringUtils.isEmpty(images)) {
                // override makes Glide decode the picture at 320 by 320 pixels instead of the
                // view's own size.
                Glide.with(this.context)
                        .load(images)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .override(320, 320)
                        .into(binding.imageView);
            } else {
                // The default image is also requested through Glide, so a recycled row never
                // keeps the previous post's picture.
                Glide.with(this.context)
                        .load(R.mipmap.ic_default_adimage)
                        .override(320, 320)
                        .into(binding.imageView);
            }
        }
        // All three handlers are reset on every bind, because a recycled view would otherwise keep
        // the handlers of the post it showed before.
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.edit(bean);
            }
        });
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(bean);
            }
        });
        // The root handler catches taps outside the two buttons, since clickable buttons handle
        // their own clicks.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.open(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == items || items.size() == 0 ? 0 : items.size();
    }
}
