/*
 * The presenter only reads the launching intent; the view sets the title, the back listener and
 * the page.
 */
package thwy.cust.android.ui.WebView;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the web page screen and its presenter.
 */
public interface WebViewContract {

    interface View extends BaseView {
        void initTitleBar(String title);

        void initListener();

        void loadUrl(String url);
    }

    interface Presenter {
        void init(Intent intent);
    }
}
