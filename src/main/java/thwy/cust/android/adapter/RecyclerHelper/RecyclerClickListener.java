/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks that subclasses
 * implement. Every event that reaches this item touch listener is fed to a gesture detector. The
 * detector's listener finds the child view under the touch point, looks up its ViewHolder and
 * calls onItemClick or onItemLongClick.
 */
package thwy.cust.android.adapter.RecyclerHelper;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerClickListener
 * <p/>
 * 通过手势识别分发列表项的点击与长按
 */
public abstract class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is built from the list's context and keeps its own gesture state across the
        // whole event stream.
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and the child views still receive
        // the events while the detector only observes.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Taps on empty space between or below items produce no callback.
            if (null != child) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            return true;
        }

        @Override public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (null != child) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }
    }
}
