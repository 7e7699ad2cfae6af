/*
 * A RecyclerView row holder that keeps its item's data binding, so binding code can reach the
 * row's views directly. The binding stays null until setBinding is called, which
 * ImageSelectAdapter does right after inflating.
 */
package base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row's holder that keeps the row's binding.
 */
public class BindingHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BindingHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
