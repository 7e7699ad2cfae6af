/*
 * Flattens groups into one RecyclerView list. Each group takes a header position, then one
 * position per child, then a footer position when hasFooterInGroup says so. getItemCount adds up
 * these spans, and locate walks the same layout to map a position back to a type, group and child
 * index. getItemViewType and onBindViewHolder both use locate. The view type given to the create
 * hooks is always one of the three TYPE constants, so subclasses cannot add view types of their
 * own.
 */
package base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A list of groups, each a header, its children and an optional footer. Subclasses override one
 * set of hooks: the group hooks (getGroupCount ...), or the section hooks (getSectionCount ...),
 * which the group hooks call by default.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values getItemViewType returns; onCreateViewHolder picks a hook based on them.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    /**
     * Each group hook forwards to its section hook. A subclass that overrides only the section
     * hooks is therefore still called from here.
     */
    protected int getGroupCount() {
        return getSectionCount();
    }

    protected int getChildCountForGroup(int group) {
        return getItemCountInSection(group);
    }

    protected boolean hasFooterInGroup(int group) {
        return hasSectionFooter(group);
    }

    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createSectionHeaderHolder(parent, viewType);
    }

    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int group) {
        bindSectionHeaderHolder(holder, group);
    }

    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return createSectionFooterHolder(parent, viewType);
    }

    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int group) {
        bindSectionFooterHolder(holder, group);
    }

    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSectionItemHolder(parent, viewType);
    }

    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int group, int child) {
        bindSectionItemHolder(holder, group, child);
    }

    /**
     * The section defaults describe an empty list. A subclass that reports sections or items must
     * also override the matching create hooks, because the defaults return null holders.
     */
    protected int getSectionCount() {
        return 0;
    }

    protected int getItemCountInSection(int section) {
        return 0;
    }

    protected boolean hasSectionFooter(int section) {
        return false;
    }

    protected RecyclerView.ViewHolder createSectionHeaderHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindSectionHeaderHolder(RecyclerView.ViewHolder holder, int section) {
    }

    protected RecyclerView.ViewHolder createSectionFooterHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindSectionFooterHolder(RecyclerView.ViewHolder holder, int section) {
    }

    protected RecyclerView.ViewHolder createSectionItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindSectionItemHolder(RecyclerView.ViewHolder holder, int section, int position) {
    }

    @Override
    public int getItemCount() {
        // Example: two groups with 2 and 0 children, where only the first has a footer, give
        // (1+2+1)+(1+0+0) = 5 positions.
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getChildCountForGroup(group) + (hasFooterInGroup(group) ? 1 : 0);
        }
        return count;
    }

    /** {type, group, child} of an adapter position. */
    private int[] locate(int position) {
        // Walks the groups in order, subtracting each group's span until the position falls inside
        // one. The counts must match the ones getItemCount used.
        for (int group = 0; group < getGroupCount(); group++) {
            int children = getChildCountForGroup(group);
            // Position 0 of the remaining span is this group's header. Headers and footers report
            // -1 as their child index.
            if (position == 0) return new int[]{TYPE_HEADER, group, -1};
            // Traced with the example above: positions 1 and 2 are children 0 and 1. Position 3
            // drops to 0 after the first span and hits the footer. Position 4 drops to 1, passes
            // the footer to reach 0, and becomes group 1's header.
            if (position <= children) return new int[]{TYPE_CHILD, group, position - 1};
            position -= 1 + children;
            if (hasFooterInGroup(group)) {
                if (position == 0) return new int[]{TYPE_FOOTER, group, -1};
                position--;
            }
        }
        // Reached only when the position is at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        // locate is linear in the group count, and onBindViewHolder runs it again for the same
        // position.
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return onCreateHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_FOOTER) return onCreateFooterViewHolder(parent, viewType);
        // TYPE_CHILD and any unknown type both go to the child hook.
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[1]);
        } else if (at[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[1]);
        } else {
            onBindChildViewHolder(holder, at[1], at[2]);
        }
    }
}
