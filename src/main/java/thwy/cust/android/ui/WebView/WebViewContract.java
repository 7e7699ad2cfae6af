package thwy.cust.android.ui.WebView;

import android.content.Intent;

/**
 * Contract between the web page screen and its presenter.
 */
public interface WebViewContract {

    interface View {
        void initTitleBar(String title);

        void initListener();

        void loadUrl(String url);
    }

    interface Presenter {
        void init(Intent intent);
    }
}
