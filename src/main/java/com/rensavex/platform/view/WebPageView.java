/*
 * Builds a vertical layout with a title bar holding a back button and a text view, above a web
 * view. Callers reach all three through the getters to set the title, handle the back button and
 * load pages.
 */
package com.rensavex.platform.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar with a back button over a web view. */
public class WebPageView
    extends LinearLayout {
  private final Button backBtn;
  private final TextView contentTv;
  private final WebView webView;

  public WebPageView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    LinearLayout titleBar = new LinearLayout(context);
    backBtn = new Button(context);
    backBtn.setText("返回");
    titleBar.addView(backBtn);
    contentTv = new TextView(context);
    titleBar.addView(contentTv);
    addView(titleBar);
    webView = new WebView(context);
    // A height of 0 with weight 1 lets the web view fill the height below the title bar.
    addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
  }

  public Button getBackBtn() {
    return backBtn;
  }

  public TextView getContentTv() {
    return contentTv;
  }

  public WebView getWebView() {
    return webView;
  }
}
