/*
 * Starts the Capacitor host activity with the NxMonet plugin registered.
 */
package de.melritra.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Monetarisierung (NX) als Capacitor-Plugin registrieren
    registerPlugin(NxMonetPlugin.class);
    // Registration has to come before this call, because the bridge that super.onCreate sets up
    // picks up plugins registered by then.
    super.onCreate(savedInstanceState);
  }
}
