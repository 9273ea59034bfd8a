// Stand-in for Capacitor's BridgeActivity, the host that loads this app's plugins; not Capacitor itself.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends plain Activity, where Capacitor's BridgeActivity extends AppCompatActivity.
 */
public class BridgeActivity extends Activity {
  private final List<Class<? extends Plugin>> plugins = new ArrayList<>();

  public void registerPlugin(Class<? extends Plugin> plugin) { plugins.add(plugin); }

  /** Builds the bridge: a WebView as the content view, then loads each registered plugin. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView web = new WebView(this);
    web.getSettings().setJavaScriptEnabled(true);
    // A bare WebView with no start page loaded, unlike Capacitor's own layout.
    setContentView(web);
    Bridge bridge = new Bridge(this, web);
    for (Class<? extends Plugin> type : plugins) {
      try {
        Plugin plugin = type.getDeclaredConstructor().newInstance();
        plugin.bridge = bridge;
        plugin.load();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create plugin " + type.getName(), e);
      }
    }
  }
}
