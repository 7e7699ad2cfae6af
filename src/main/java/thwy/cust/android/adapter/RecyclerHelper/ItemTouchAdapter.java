/*
 * Receives the start and end positions of a move, or the one position dismissed.
 */
package thwy.cust.android.adapter.RecyclerHelper;

/**
 * 列表的拖动与侧滑删除, SwipeDragCallback 传入的位置
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
