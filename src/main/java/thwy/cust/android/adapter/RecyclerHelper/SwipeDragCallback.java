/*
 * Drives ItemTouchHelper for a list whose items can be reordered and swiped away, passing moves
 * and dismissals by adapter position to the supplied ItemTouchAdapter. The movement flags depend
 * on the layout manager, and a swiped row fades as it slides. Selection and release are reported
 * to holders that implement SwipeViewHolder, so they can change their look and later restore it.
 */
package thwy.cust.android.adapter.RecyclerHelper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表项拖动与侧滑删除的回调
 */
public class SwipeDragCallback extends ItemTouchHelper.Callback {
    public static final float ALPHA_OPAQUE = 1.0f;
    private final ItemTouchAdapter adapter;

    public SwipeDragCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public boolean isLongPressDragEnabled() {
        // Long-press dragging is off, so a drag begins only through an explicit
        // ItemTouchHelper.startDrag call.
        return false;
    }

    @Override public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grids allow dragging in all four directions but pass 0 as the swipe flags, so grid
            // items cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A row only trades places with a row of the same view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls with distance: a width of 400 and dX of -100 give 1 - 100/400 = 0.75,
            // reaching 0 at a full-width swipe.
            float alpha = ALPHA_OPAQUE - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SwipeViewHolder) {
            ((SwipeViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the fade applied during a swipe so a recycled view does not come back
        // translucent.
        viewHolder.itemView.setAlpha(ALPHA_OPAQUE);
        if (viewHolder instanceof SwipeViewHolder) {
            ((SwipeViewHolder) viewHolder).onItemClear();
        }
    }
}
