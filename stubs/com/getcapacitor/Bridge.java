// Stand-in for Capacitor's Bridge: ties the host activity to its WebView; not Capacitor itself.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.WebView;

public class Bridge {
  final Activity activity;
  private final WebView webView;

  /**
   * Capacitor builds its Bridge through Bridge.Builder instead.
   */
  Bridge(Activity activity, WebView webView) {
    this.activity = activity;
    this.webView = webView;
  }

  public WebView getWebView() { return webView; }
}
