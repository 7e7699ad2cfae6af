/*
 * Shows picked image paths as grid cells, each with a delete mark, and adds one extra add cell at
 * the end while fewer than MAX are picked. Every tap goes to a single OnImageActionListener.
 * setImages replaces the list and redraws the grid. onBindViewHolder knows the add cell because
 * its position equals the list size, so getItemCount must add that extra cell only below MAX.
 * Images load from local files through Picasso.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BindingHolder;
import binding.ItemImageItemBinding;
import thwy.cust.android.R;

/**
 * The picked images as a grid, each with a delete mark, followed by an add cell while fewer than
 * nine are picked.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<BindingHolder> {
    /**
     * Cap on picked images. For example, 8 images give 9 cells (8 images plus the add cell), while
     * 9 images give 9 cells and no add cell.
     */
    private static final int MAX = 9;

    /**
     * One callback per kind of tap: an image, an image's delete mark, or the add cell. Each path
     * is passed exactly as it appears in the list.
     */
    public interface OnImageActionListener {
        void onImageClick(String path);

        void onImageDelClick(String path);

        void onAddImageClick();
    }

    private final Context context;
    /**
     * Holds the caller's list itself, not a copy. It is never null, because setImages replaces
     * null with an empty list.
     */
    private List<String> images = new ArrayList<>();
    private OnImageActionListener listener;

    public ImageSelectAdapter(Context context) {
        this.context = context;
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null leaves only the add cell in the grid.
     */
    public void setImages(List<String> images) {
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ItemImageItemBinding binding = (ItemImageItemBinding) holder.getBinding();
        // The position just past the last image is the add cell. Once 9 images are picked,
        // getItemCount never reaches this position.
        final boolean add = position == images.size();
        // path stays null for the add cell. The delete listener below still captures that null,
        // although its mark is hidden on this cell.
        final String path = add ? null : images.get(position);
        binding.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        binding.tvDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) {
            // fit and centerCrop scale the file to the cell's size, and the placeholder shows
            // until the image has loaded.
            Picasso.with(context).load(new File(path)).placeholder(R.mipmap.im_default).fit().centerCrop().into(binding.ivImage);
        }
        // Listeners are set again on every bind because holders are reused, and the captured add
        // flag and path change with the position.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener == null) return;
                if (add) listener.onAddImageClick();
                else listener.onImageClick(path);
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onImageDelClick(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size() < MAX ? images.size() + 1 : images.size();
    }
}
