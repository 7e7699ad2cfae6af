/*
 * Stand-in for the MaterialRefreshLayout library's listener (no registry serves the library):
 * onRefresh on a pull down or autoRefresh, onRefreshLoadMore on a pull up at the end.
 */
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
