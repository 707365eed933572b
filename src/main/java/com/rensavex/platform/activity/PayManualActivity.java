/*
 * Shows a full-screen web page whose address arrives in the launching intent's "url" extra, inside
 * a WebPageView that supplies the title, back button and WebView. onCreate first makes sure
 * PlatformContext is initialised, then registers the activity in ActivityStack. It builds the
 * view, shows it and wires the back button, in that order. Links open inside the same WebView, and
 * pages with certificate errors are not loaded.
 */
package com.rensavex.platform.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rensavex.platform.app.ActivityStack;
import com.rensavex.platform.util.LogUtil;
import com.rensavex.platform.util.PlatformContext;
import com.rensavex.platform.view.WebPageView;

public class PayManualActivity
        extends Activity {
    private static final String TAG = PayManualActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers pass the page address read in initViews.
     */
    public static final String url_key = "url";
    private Button backButton;
    private WebPageView manualPayView;
    private WebView webView;

    private void bindBackButton() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayManualActivity.this.finish();
            }
        });
    }

    /**
     * Must run before setContentView and bindBackButton, since it creates manualPayView and
     * assigns backButton and webView.
     */
    private void initViews() {
        this.manualPayView = new WebPageView(this);
        this.manualPayView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.manualPayView.getContentTv().setText("人工充值");
        this.backButton = this.manualPayView.getBackBtn();
        this.webView = this.manualPayView.getWebView();
        String manualUrl = getIntent().getStringExtra(url_key);

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.log(PayManualActivity.TAG, "shouldOverrideUrlLoading=" + url);
                // Loads each followed link in this same view; returning true stops the WebView
                // from handling the link itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.i(TAG, "error=" + error.toString());
                // Cancelling refuses the page whose certificate failed, so it is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.log(PayManualActivity.TAG, "onPageStarted=" + url);
                super.onPageStarted(view, url, favicon);
            }
        });

        this.webView.loadUrl(manualUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A state of 0 triggers initialisation; after it, any state of 0 or below finishes the
        // activity.
        if (PlatformContext.settings.initState == 0) {
            PlatformContext.init(this);
        }
        if (PlatformContext.settings.initState <= 0) {
            finish();
        }
        // Paired with the removal in onDestroy.
        ActivityStack.add(this);
        initViews();
        setContentView(this.manualPayView);
        // Needs backButton, which initViews assigns.
        bindBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
}
