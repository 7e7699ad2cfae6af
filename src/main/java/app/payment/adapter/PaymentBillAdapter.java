/*
 * Shows bills in item_payment_bill_item rows, sorted by due-date string, with a formatted amount
 * and, for unpaid bills, a selection mark. setItems sorts the given list in place before
 * redrawing, so the caller sees its own list reordered. A row tap goes to onPayHistory when
 * isCharge is 1 and to onBillClick otherwise. The adapter never changes isSelect itself, so the
 * mark changes only when rows are bound again.
 */
package app.payment.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BindingHolder;

import binding.ItemPaymentBillItemBinding;

import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.utils.StringUtils;

/**
 * 待缴账单适配器
 */

public class PaymentBillAdapter extends RecyclerView.Adapter<BindingHolder> {

    private LayoutInflater inflater;

    private List<PaymentBillBean> items = new ArrayList<>();

    private PaymentBillListener listener;


    public PaymentBillAdapter(Context context, PaymentBillListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<PaymentBillBean> items) {
        this.items = (null == items) ?
                new ArrayList<>() :
                items;
        // Sorting happens before notifying, so the positions RecyclerView asks for already follow
        // due-date order.
        this.items = sortByDueDate(this.items);
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPaymentBillItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.item_payment_bill_item, parent, false
        );
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ItemPaymentBillItemBinding binding = (ItemPaymentBillItemBinding) holder.getBinding();
        final PaymentBillBean bill = items.get(position);
        if(null != bill){
            // The pattern always prints at least one integer digit and exactly two decimals:
            // "12.5" becomes 12.50 and "0.456" becomes 0.46. A due amount that is not a number
            // makes parseDouble throw NumberFormatException.
            DecimalFormat df = new DecimalFormat("######0.00");
            binding.dueDateText.setText(bill.getFeesDueDate());
            binding.costNameText.setText(bill.getCostName());
            binding.amountText.setText(" ￥" + df.format(Double.parseDouble(bill.getDueAmount())));
                // Bills with isCharge 1 hide the mark. Bills with isCharge 0 show it, as selected
                // or not according to isSelect.
                if (1 == bill.getIsCharge()) {
                    binding.selectImage.setVisibility(View.GONE);
                } else if (bill.getIsCharge() == 0) {
                    binding.selectImage.setVisibility(View.VISIBLE);
                    if (bill.isSelect()) {
                        binding.selectImage.setImageResource(R.mipmap.pay_select);
                    } else {
                        binding.selectImage.setImageResource(R.mipmap.pay_no_select);
                    }
                }
            // A paid bill (isCharge 1) opens through onPayHistory; an unpaid one is selected.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bill.getIsCharge() == 1){
                        listener.onPayHistory(bill);
                    } else {
                        listener.onBillClick(bill);
                    }
                }
            });
        }
        // Applies the binding changes now rather than on the next frame, so the row is measured
        // with its new content.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return StringUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * 按月份进行排序
     */
    private List<PaymentBillBean> sortByDueDate(List<PaymentBillBean> feesList){
        if(null != feesList && feesList.size() > 0) {
            // Collections.sort is stable and works in place, so bills with equal due dates keep
            // their incoming order.
            Collections.sort(feesList, new Comparator() {
                @Override
                public int compare(Object object1, Object object2) {// 实现接口中的方法
                    PaymentBillBean p1 = (PaymentBillBean) object1; // 强制转换
                    PaymentBillBean p2 = (PaymentBillBean) object2;
                    return compareDueDates(p1,p2);
                }

                public int compareDueDates(PaymentBillBean p1, PaymentBillBean p2) {
                    String o1 = p1.getFeesDueDate();
                    String o2 = p2.getFeesDueDate();
                    // A Collator for the China locale compares the raw due-date strings; strings
                    // in one fixed-width numeric format sort in reading order. A null due date
                    // makes compare throw.
                    Collator c = Collator.getInstance(Locale.CHINA);
                    // Reduces the collator's result to exactly -1, 0 or 1.
                    return c.compare(o1, o2) < 0 ? -1 : c.compare(o1, o2) > 0 ? 1 : 0;
                }
            });
        }
        return feesList;
    }

    public interface PaymentBillListener {
        void onBillClick(PaymentBillBean item);
        void onPayHistory(PaymentBillBean item);
    }
}
