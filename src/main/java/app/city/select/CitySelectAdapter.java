/*
 * Feeds a sectioned RecyclerView list of cities or communities: each section shows a header row
 * with its title, then one row per entry. BaseListAdapter asks for section and item counts and
 * calls the create and bind hooks overridden here. Those hooks hand off to helpers that inflate
 * data-binding layouts into a BindingHolder and later cast the stored binding back. The shared
 * state is the sections list: setSections replaces it, and updateCity edits the first entry of the
 * first section in place, and both then refresh the whole list. A tap on a row's name reports the
 * CityBean or CommunityBean behind that row to the CitySelectListener.
 */
package app.city.select;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseListAdapter;
import base.BindingHolder;

import binding.ItemSelectCityHeadBinding;
import binding.ItemSelectCityItemBinding;
import binding.ItemWhiteBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.utils.StringUtils;

public class CitySelectAdapter extends BaseListAdapter {

    /**
     * Row-tap callback; bindItemHolder wires a row to one of the two methods, depending on whether
     * that row's object is a CityBean or a CommunityBean.
     */
    public interface CitySelectListener {
        void onSelectCity(CityBean city);

        void onSelectCommunity(CommunityBean community);
    }

    /**
     * Headers always use the item_select_city_head layout; viewType is passed along but no helper
     * uses it to choose a layout.
     */
    @Override
    protected RecyclerView.ViewHolder createSectionHeaderHolder(ViewGroup parent, int viewType) {
        return createHeadHolder(parent, viewType);
    }

    private Context context;
    private CitySelectListener listener;
    /**
     * Starts as an empty list so every count is 0 before setSections. Each SectionBean's list may
     * hold CityBean or CommunityBean entries, and bind time tells them apart.
     */
    private List<? extends SectionBean> sections;
    private LayoutInflater inflater;

    public CitySelectAdapter(Context context, CitySelectListener listener) {
        this.context = context;
        this.sections = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    /**
     * Null becomes an empty list so the count and bind methods never see null. The caller's list
     * object is stored by reference, so the caller's later changes appear on the next refresh.
     */
    public <T> void setSections(List<? extends SectionBean> sections) {
        this.sections = sections == null ? new ArrayList<>() : sections;
        notifyDataSetChanged();
    }


    /**
     * Does nothing for an empty name, no sections, an empty first section, or a first entry that
     * is not a CityBean. Otherwise it overwrites that bean's city and refreshes the whole list.
     */
    public void updateCity(String city) {
        if (StringUtils.isEmpty(city)) {
            return;
        }
        if (sections == null || sections.size() == 0) {
            return;
        }
        List list = sections.get(0).getList();
        if (list == null || list.size() == 0) {
            return;
        }
        Object object = list.get(0);
        if (object instanceof CityBean) {
            CityBean cityBean = ((CityBean) object);
            cityBean.setCity(city);
            notifyDataSetChanged();
        }
    }


    @Override
    protected void bindSectionHeaderHolder(RecyclerView.ViewHolder holder, int section) {
        bindHeadHolder((BindingHolder) holder, section);
    }

    @Override
    protected void bindSectionItemHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindItemHolder((BindingHolder) holder, section, position);
    }

    @Override
    protected int getSectionCount() {
        // One section per SectionBean, or 0 when StringUtils.isEmpty reports the list as empty.
        return StringUtils.isEmpty(sections) ? 0 : sections.size();
    }


    @Override
    protected int getItemCountInSection(int section) {
        // A null SectionBean or a null or empty list counts 0 rows, so that section shows only its
        // header; a section listing 3 communities counts 3.
        if (sections == null || sections.size() == 0) {
            return 0;
        }
        SectionBean sectionBean = sections.get(section);
        if (sectionBean == null) {
            return 0;
        }
        List list = sectionBean.getList();
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

   
    /**
     * Every section reports no footer; the footer hooks below still supply a blank item_white row
     * whose bind does nothing.
     */
    @Override
    protected boolean hasSectionFooter(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createSectionFooterHolder(ViewGroup parent, int viewType) {
        return createWhiteHolder(parent, viewType);
    }

    @Override
    protected void bindSectionFooterHolder(RecyclerView.ViewHolder holder, int section) {
        bindWhiteHolder((BindingHolder) holder, section);
    }

    @Override
    protected RecyclerView.ViewHolder createSectionItemHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inflated with attachToRoot false so the RecyclerView adds the view itself. The binding is
     * stored on the holder so bindHeadHolder can cast it back to ItemSelectCityHeadBinding.
     */
    protected BindingHolder createHeadHolder(ViewGroup parent, int viewType) {
        ItemSelectCityHeadBinding binder
                = DataBindingUtil.inflate(
                inflater,
                R.layout.item_select_city_head,
                parent,
                false);
        BindingHolder holder = new BindingHolder(binder.getRoot());
        holder.setBinding(binder);
        return holder;
    }

    protected BindingHolder createWhiteHolder(ViewGroup parent, int viewType) {
        ItemWhiteBinding binder
                = DataBindingUtil.inflate(
                inflater,
                R.layout.item_white,
                parent,
                false);
        BindingHolder holder = new BindingHolder(binder.getRoot());
        holder.setBinding(binder);
        return holder;
    }

    protected BindingHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemSelectCityItemBinding binder
                = DataBindingUtil.inflate(
                inflater,
                R.layout.item_select_city_item,
                parent,
                false);
        BindingHolder holder = new BindingHolder(binder.getRoot());
        holder.setBinding(binder);
        return holder;
    }


    /**
     * Here position is a section index, not a row index; executePendingBindings applies the new
     * text at once instead of on the next frame.
     */
    protected void bindHeadHolder(BindingHolder holder, final int position) {
        final ItemSelectCityHeadBinding binder = (ItemSelectCityHeadBinding) holder.getBinding();
        SectionBean sb = this.sections.get(position);
        if (sb != null) {
            binder.tvSection.setText(sb.getSection());
        }
        binder.executePendingBindings();
    }


    protected void bindWhiteHolder(BindingHolder holder, final int position) {
        // 空白视图无需绑定数据
    }


    protected void bindItemHolder(BindingHolder holder, final int section, final int position) {

        final ItemSelectCityItemBinding binder = (ItemSelectCityItemBinding) holder.getBinding();
        // Reads entry position of the section's list; getItemCountInSection counts rows only for
        // non-null lists, so this lookup depends on those counts. Entries that are neither
        // CityBean nor CommunityBean leave tvName untouched.
        Object object = sections.get(section).getList().get(position);
        if (object instanceof CityBean) {
            final CityBean city = ((CityBean) object);
            binder.tvName.setText(city.getCity());
            // The listener field is read at click time, and the bean captured is the one bound
            // now, so a recycled row reports its current entry.
            binder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelectCity(city);
                    }
                }
            });
        } else if (object instanceof CommunityBean) {
            final CommunityBean community = ((CommunityBean) object);
            binder.tvName.setText(community.getCommName());
            binder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelectCommunity(community);
                    }
                }
            });
        }
        binder.executePendingBindings();
    }

}
