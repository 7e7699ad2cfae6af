/*
 * Reads the title and URL extras from the launching intent and passes them to the view, so the
 * title and back button are set up before the page starts loading.
 */
package thwy.cust.android.ui.WebView;

import android.content.Intent;

/**
 * Shows the page the launching intent names, under its title.
 */
public class WebViewPresenter implements WebViewContract.Presenter {
    private WebViewContract.View view;

    public WebViewPresenter(WebViewContract.View view) {
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        view.initTitleBar(intent.getStringExtra(WebViewActivity.PARAM_TITLE));
        view.initListener();
        view.loadUrl(intent.getStringExtra(WebViewActivity.PARAM_URL));
    }
}
