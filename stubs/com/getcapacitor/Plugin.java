// Stand-in for Capacitor's Plugin base class; BridgeActivity hands it the bridge before load().
package com.getcapacitor;

import android.app.Activity;

public class Plugin {
  Bridge bridge;

  public void load() {}

  public Bridge getBridge() { return bridge; }

  /**
   * Capacitor's version returns an AppCompatActivity.
   */
  public Activity getActivity() { return bridge.activity; }
}
