/*
 * The view loads reports by community and user id and navigates by incident id; the presenter gets
 * the raw JSON array text through onListLoaded and row taps through onItemClick.
 */
package thwy.cust.android.ui.Allwork;

import java.util.List;

import thwy.cust.android.bean.Allwork.RepairDetailBean;
import thwy.cust.android.ui.Base.BaseView;

/** The user's repair reports (work orders); a row opens its detail. */
public interface AllworkContract {

    interface View extends BaseView {
        void initRecyclerView();

        void getIncidentList(String communityId, String userId);

        void setList(List<RepairDetailBean> list);

        void toRepairDetail(String incidentId);
    }

    interface Presenter {
        void init();

        void onListLoaded(String jsonArray);

        void onItemClick(RepairDetailBean bean);
    }
}
