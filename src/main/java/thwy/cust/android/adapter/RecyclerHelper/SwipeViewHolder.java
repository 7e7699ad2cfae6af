/*
 * A row gets these two calls when a drag or swipe begins on it and when it ends.
 */
package thwy.cust.android.adapter.RecyclerHelper;

/**
 * 列表项被拖动或侧滑选中、放开时的回调
 */
public interface SwipeViewHolder {
    void onItemSelected();

    void onItemClear();
}
