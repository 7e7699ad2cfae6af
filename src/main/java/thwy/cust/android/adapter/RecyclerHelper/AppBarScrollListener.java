/*
 * Turns the pull-to-refresh container on or off so a refresh gesture is only possible when the
 * list and the AppBarLayout are both at a matching edge. The constructor registers this object as
 * an offset listener on the app bar and as a scroll listener on the list. Each callback updates or
 * reuses the cached bar state, then calls updateRefreshEnabled, which combines the list's
 * scrollability in both directions with the expanded and collapsed flags.
 */
package thwy.cust.android.adapter.RecyclerHelper;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * AppBar 滑动监听
 */
public class AppBarScrollListener extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts true, with collapsed false, so before the first offset callback the bar counts as
     * fully open.
     */
    private boolean expanded = true;
    private boolean collapsed;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private ViewGroup refreshLayout;

    public AppBarScrollListener(AppBarLayout appBarLayout, ViewGroup refreshLayout, RecyclerView mRecyclerView) {
        this.appBarLayout = appBarLayout;
        this.refreshLayout = refreshLayout;
        recyclerView = mRecyclerView;
        addListeners();
    }

    private void addListeners() {
        // If any of the three views is null, nothing is registered and the object never reacts.
        if (appBarLayout != null && recyclerView != null && refreshLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateRefreshEnabled();
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        expanded = isAppBarExpanded(verticalOffset);
        collapsed = isAppBarCollapsed(appBarLayout, verticalOffset);
        updateRefreshEnabled();
    }

    /**
     * 更新刷新是否可用
     */
    private void updateRefreshEnabled() {
        if (recyclerView != null && appBarLayout != null && refreshLayout != null) {
            // The content fits on screen because neither direction scrolls, so refresh follows
            // only whether the bar is fully open.
            if (!ViewCompat.canScrollVertically(recyclerView, -1) && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                refreshLayout.setEnabled(expanded);
            } else if (expanded || collapsed) {//AppBarLayout已关闭或者已开启
                if (!ViewCompat.canScrollVertically(recyclerView, -1) && expanded) {
                    refreshLayout.setEnabled(true);
                } else if (collapsed && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            } else {//AppBarLayout不是处于关闭以及开启状态

                // While the bar is part-way between open and closed, refresh stays off.
                refreshLayout.setEnabled(false);
            }
        }
    }

    public static boolean isAppBarExpanded(int verticalOffset) {
        return verticalOffset >= 0;
    }

    public static boolean isAppBarCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with a range of 300, an offset of -300 is collapsed, 0 is expanded, and -120 is
        // neither.
        return appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
    }
}
