/*
 * Groups the view and presenter interfaces of the visitor-request screen. The presenter drives the
 * view's setup and navigation, and the view reports clicks and network replies back to it.
 */
package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Base.BaseView;

public interface RequestCallerContract {
    /**
     * Marker interface with no members, implemented by the module.
     */
    interface RequestCallerModuleType {
    }

    interface View extends BaseView {
        void initActionBar();

        void initListener();

        void setImOwnerImageResource(int resId);

        void setImTenementImageResource(int resId);

        void toInviteActivity(CallerBean bean);

        /**
         * 生成访问者二维码
         */
        void createVisitor(String communityID, String custID, String relationID, String visitorName,
                           int identity, String startTime, String endTime);

        void setTvVillageText(String village);
    }

    interface Presenter {
        void start();

        void setIdentity(int identity);

        void submitRequest(String visitorName);

        /**
         * Receives the body of a successful createVisitor reply.
         */
        void onInviteGenerated(String body);
    }
}
