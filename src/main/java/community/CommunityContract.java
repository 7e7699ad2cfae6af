/*
 * The presenter calls getCircles only when a community is known. The view runs the request and
 * returns the raw JSON array to onCirclesLoaded. The parsed list comes back to the view through
 * setCircles.
 */
package community;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.ui.Base.BaseView;

/** The community tab: the circles of the user's community; a circle opens its new-post screen. */
public interface CommunityContract {

    interface View extends BaseView {
        void getCircles(String communityId);

        void setCircles(List<NeighbourBean> circles);

        void finishRefresh();
    }

    interface Presenter {
        void loadCircles();

        void onCirclesLoaded(String jsonArray);
    }
}
