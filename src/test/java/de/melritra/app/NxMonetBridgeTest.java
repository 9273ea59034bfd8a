/*
 * Drives MainActivity under Robolectric and checks what its NxMonetBridge JavaScript interface
 * answers and sends to the page. launch builds the activity, keeps the shadow of its WebView in
 * web and returns the interface object. sent then idles the main looper and parses the last
 * evaluated script back into a topic and a payload, so every test calls launch first. The cases
 * cover language fallback, disabled ads and purchases, quoting of payloads, and delivery through
 * the main thread.
 */
package de.melritra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NxMonetBridgeTest {
  /**
   * Set by launch and read by sent, so sent works only after launch in the same test.
   */
  private ShadowWebView web;

  /** Launches MainActivity and returns the NxMonetNative object its WebView carries. */
  private NxMonetBridge launch() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The first child of the content view is the WebView that BridgeActivity set as its content.
    web = shadowOf((WebView) content.getChildAt(0));
    return (NxMonetBridge) web.getJavascriptInterface(NxMonetBridge.JS_NAME);
  }

  /** What reached the page once the main looper has run: {topic, payload}, or null. */
  private String[] sent() throws Exception {
    // Runs whatever was posted to the main thread, so scripts sent from other threads are
    // evaluated before the check.
    shadowOf(Looper.getMainLooper()).idle();
    String js = web.getLastEvaluatedJavascript();
    if (js == null) return null;
    String prefix = "window.NxMonet&&window.NxMonet._onNative(";
    assertTrue(js, js.startsWith(prefix) && js.endsWith(")"));
    // Wrapping the call's arguments in brackets makes a JSON array: _onNative("restore","[]")
    // gives ["restore","[]"], which is topic restore and payload [].
    JSONArray args = new JSONArray("[" + js.substring(prefix.length(), js.length() - 1) + "]");
    assertEquals(2, args.length());
    return new String[] {args.getString(0), args.getString(1)};
  }

  @Test
  public void launcherStartsMainActivityWithNxMonetNative() {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(BuildConfig.APPLICATION_ID);
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    assertEquals(MainActivity.class.getName(), info.activityInfo.name);
    assertNotNull(launch());
  }

  @Test
  public void modeIsTheFlavoursMode() {
    assertEquals("aus", launch().mode());
  }

  @Test
  public void languageIsGermanOrElseEnglish() {
    // The qualifiers are set before launch so that the new activity sees that locale.
    RuntimeEnvironment.setQualifiers("de");
    assertEquals("de", launch().language());
    RuntimeEnvironment.setQualifiers("fr");
    assertEquals("en", launch().language());
  }

  @Test
  public void consentNeedsNoNoticeWhileAdsAreOff() throws Exception {
    NxMonetBridge bridge = launch();
    bridge.start();
    bridge.continueConsent();
    bridge.openPrivacyOptions();
    assertFalse(bridge.isPrivacyOptionsRequired());
    // Null here means that no script reached the page at all.
    assertNull(sent());
  }

  @Test
  public void rewardedAdFails() throws Exception {
    NxMonetBridge bridge = launch();
    assertFalse(bridge.isRewardedReady());
    bridge.showRewarded();
    assertEquals("rewarded|failed", String.join("|", sent()));
  }

  @Test
  public void interstitialAdFails() throws Exception {
    launch().showInterstitial();
    assertEquals("interstitial|failed", String.join("|", sent()));
  }

  @Test
  public void purchaseIsRefusedWithReason() throws Exception {
    launch().buy("diamonds_small");
    String[] event = sent();
    assertEquals("purchase", event[0]);
    JSONObject o = new JSONObject(event[1]);
    assertEquals("diamonds_small", o.getString("id"));
    assertFalse(o.getBoolean("ok"));
    assertEquals("Käufe sind in dieser Version ausgeschaltet.", o.getString("reason"));
  }

  @Test
  public void restoreSendsEmptyArray() throws Exception {
    launch().restore();
    assertEquals("restore|[]", String.join("|", sent()));
  }

  @Test
  public void backgroundCallReachesPageOnlyThroughUiThread() throws Exception {
    NxMonetBridge bridge = launch();
    Thread t = new Thread(bridge::showInterstitial);
    t.start();
    t.join();
    // Nothing has been evaluated yet, so the call was posted to the main looper rather than run on
    // the worker thread.
    assertNull(web.getLastEvaluatedJavascript());
    assertEquals("interstitial|failed", String.join("|", sent()));
  }

  @Test
  public void quotesInAnIdStayInsideOnePayload() throws Exception {
    // An unescaped quote and comma would split the call into more than two arguments and fail the
    // length check in sent.
    launch().buy("a\",\"b");
    String[] event = sent();
    assertEquals("purchase", event[0]);
    assertEquals("a\",\"b", new JSONObject(event[1]).getString("id"));
  }
}
