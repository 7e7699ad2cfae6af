/*
 * Shows one web page. onCreate hands the intent to a WebViewPresenter, which reads PARAM_TITLE and
 * PARAM_URL and calls back initTitleBar, initListener and loadUrl in that order. The presenter is
 * not kept, since nothing calls it after init.
 */
package thwy.cust.android.ui.WebView;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebViewClient;

import binding.ActivityWebviewBinding;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * A web page (a banner's or a notice's) under its title, opened in place.
 */
public class WebViewActivity extends BaseActivity implements WebViewContract.View {
    /**
     * Extra keys the launcher must set; a missing title leaves the title empty.
     */
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_URL = "param_url";

    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        new WebViewPresenter(this).init(getIntent());
    }

    @Override
    public void initTitleBar(String title) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // Bounds are set because setCompoundDrawables draws with them; the icon is a 20 dp square.
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawableLeft, null, null, null);
        binding.tvTitle.setText(title);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the page at once; the WebView's own history is not stepped back
                // through.
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Links open inside this screen, not in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(url);
    }
}
