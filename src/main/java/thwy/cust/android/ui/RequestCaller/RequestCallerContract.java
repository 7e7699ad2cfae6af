package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Base.BaseView;

public interface RequestCallerContract {
    interface RequestCallerModuleType {
    }

    interface View extends BaseView {
        void initActionBar();

        void initListener();

        void setImOwnerImageResult(int resId);

        void setImTenementImageResult(int resId);

        void toInviteActivity(CallerBean bean);

        /**
         * 生成访问者二维码
         */
        void createVisitor(String communityID, String custID, String relationID, String visitorName,
                           int i, String startTime, String endTime);

        void setTvVillageText(String s);
    }

    interface Presenter {
        void start();

        void setIdentity(int identity);

        void submitRequest(String trim);

        void onInviteGenerated(String body);
    }
}
