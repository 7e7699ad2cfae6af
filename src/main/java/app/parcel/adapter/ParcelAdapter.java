/*
 * Shows parcel records in item_parcel rows with courier company, tracking number, arrival time and
 * a status badge. The badge and the optional sign-time line both depend on getCustIsGet: 0 means
 * not yet signed for, and any other value means signed. Only an unsigned row reacts to a tap on
 * its badge, passing the parcel and its position to the ParcelClickListener. setItems replaces the
 * list and addItems appends to it, each followed by a full redraw.
 */
package app.parcel.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BindingHolder;

import binding.ItemParcelBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Parcel.ParcelBean;

public class ParcelAdapter  extends RecyclerView.Adapter<BindingHolder> {
    /**
     * Starts empty and is never set to null, because setItems swaps null for an empty list;
     * getItemCount depends on this.
     */
    private List<ParcelBean> items = new ArrayList<>();

    private Context context;

    private ParcelClickListener listener;

    public interface ParcelClickListener {
        void onClick (ParcelBean parcelBean,int pos);
    }

    public ParcelAdapter(Context context,ParcelClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ParcelBean> items) {
        this.items = (null == items) ?
                new ArrayList<>() :
                items;
        notifyDataSetChanged();
    }

    public void addItems(List<ParcelBean> items) {
        List<ParcelBean> newItems = (null == items) ?
                new ArrayList<>() :
                items;
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemParcelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_parcel, parent, false
        );
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ItemParcelBinding binding = (ItemParcelBinding) holder.getBinding();
        final ParcelBean parcel = items.get(position);
        // The position as of this bind, copied into a final local for the handler. Both setItems
        // and addItems rebind every row, which refreshes it.
        final int pos = position;
        if(parcel != null) {
            binding.companyText.setText(parcel.getMailCompany());
            binding.numberText.setText("运单号: " + parcel.getEMSNumber());
            binding.arrivalText.setText("抵达时间: " + parcel.getPmGetDate());
            // Visibility is set in both branches because a recycled row may still show the other
            // state.
            if (parcel.getCustIsGet() == 0) {
                binding.signText.setVisibility(View.GONE);
            } else {
                binding.signText.setVisibility(View.VISIBLE);
                binding.signText.setText("签收时间: " + parcel.getPmGetDate());
            }
            // Unsigned rows get white text on the blue badge background; signed rows get dark text
            // on the plain background.
            if (parcel.getCustIsGet() == 0) {
                binding.statusText.setText("未签收");
                binding.statusText.setTextColor(ContextCompat.getColor(context,R.color.white_ff));
                binding.statusText.setBackgroundResource(R.drawable.parcel_blue_bg);
            }else {
                binding.statusText.setText("已签收");
                binding.statusText.setTextColor(ContextCompat.getColor(context,R.color.black_4c));
                binding.statusText.setBackgroundResource(R.drawable.drawable_bill_info_house_bg);
            }
            binding.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's flag is read again when clicked, so a parcel marked as signed
                    // after binding no longer fires the listener.
                    if (parcel.getCustIsGet() == 0){
                        listener.onClick(parcel,pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
