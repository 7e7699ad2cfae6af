/*
 * Contract for a result screen: the presenter reads the result from the launching Intent in
 * handleIntent and drives the view's setters for result text, color, time, tips and telephone.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

public interface PayResultContract {

    interface View extends BaseView {
        void initTitleBar();

        void initListener();

        void setTvTelText(String tel);

        void showResultView(int type);

        void showResultTime(String time);

        void setTvTipsText(int type);

        void setTvResultTextColor(boolean isSuccess);

        void setTvResultText(String resultText);
    }

    interface Presenter {
        void handleIntent(Intent intent);
    }

    interface ViewModule {
    }
}
