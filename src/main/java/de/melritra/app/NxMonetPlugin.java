/*
 * On plugin load, attaches a new NxMonetBridge to the Capacitor WebView under "NxMonetNative", so
 * page scripts can reach it as window.NxMonetNative.
 */
package de.melritra.app;

import android.webkit.WebView;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Capacitor-Plugin "NxMonet": haengt die JavaScript-Schnittstelle
 * "NxMonetNative" an die WebView.
 */
@CapacitorPlugin(name = "NxMonet")
public class NxMonetPlugin extends Plugin {
  @Override
  public void load() {
    WebView web = getBridge().getWebView();
    web.addJavascriptInterface(new NxMonetBridge(getActivity(), web), NxMonetBridge.JS_NAME);
  }
}
