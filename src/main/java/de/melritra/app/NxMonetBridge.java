/*
 * Exposes ad, consent and purchase calls to page JavaScript and sends each result back as an
 * event. Every result goes through emit, which builds a call to window.NxMonet._onNative(topic,
 * payload) and runs it on the UI thread. Payloads are always strings: an ad status, a JSON object
 * for a purchase, a JSON array of ids for a restore, or empty for the consent notice.
 */
package de.melritra.app;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Collection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JavaScript-Schnittstelle "NxMonetNative".
 * Die Methoden sind schlank; die eigentliche Arbeit erledigen {@link NxAds} und
 * {@link NxBilling}, die von {@link NxMonetFactory} geliefert werden.
 */
public final class NxMonetBridge {
  public static final String JS_NAME = "NxMonetNative";

  private final Activity activity;
  private final WebView web;
  private final NxAds ads;
  private final NxBilling billing;

  public NxMonetBridge(Activity activity, WebView web) {
    this.activity = activity;
    this.web = web;
    this.ads = NxMonetFactory.ads(activity);
    this.billing = NxMonetFactory.billing(activity);
  }

  @JavascriptInterface public String mode() { return BuildConfig.NX_MONET_MODE; }

  @JavascriptInterface
  public String language() {
    Locale l = activity.getResources().getConfiguration().getLocales().get(0);
    // Only the language part is checked, so de-AT gives "de" and every other language, such as fr,
    // gives "en".
    return "de".equals(l.getLanguage()) ? "de" : "en";
  }

  @JavascriptInterface
  public void start() {
    ads.start(() -> emit("consentNotice", ""));
  }

  @JavascriptInterface public void continueConsent() { ads.continueConsent(); }
  @JavascriptInterface public boolean isPrivacyOptionsRequired() { return ads.isPrivacyOptionsRequired(); }
  @JavascriptInterface public void openPrivacyOptions() { ads.openPrivacyOptions(); }
  @JavascriptInterface public boolean isRewardedReady() { return ads.isRewardedReady(); }

  @JavascriptInterface
  public void showRewarded() { ads.showRewarded((status) -> emit("rewarded", status)); }

  @JavascriptInterface
  public void showInterstitial() { ads.showInterstitial((status) -> emit("interstitial", status)); }

  @JavascriptInterface
  public void buy(String id) {
    billing.buy(id, (ok, reason) -> {
      try {
        // With NONE this becomes {"id":…,"ok":false,"reason":…}, carrying the German rejection
        // message; if building it throws, the page gets "{}".
        JSONObject o = new JSONObject().put("id", id).put("ok", ok).put("reason", reason);
        emit("purchase", o.toString());
      } catch (Exception e) { emit("purchase", "{}"); }
    });
  }

  @JavascriptInterface
  public void restore() {
    billing.restore((ids) -> emit("restore", toJson(ids)));
  }

  private void emit(String topic, String payload) {
    // Both arguments are quoted as string literals, so the page must parse the JSON itself; the &&
    // guard skips the call while window.NxMonet is undefined.
    String js = "window.NxMonet&&window.NxMonet._onNative("
        + JSONObject.quote(topic) + "," + JSONObject.quote(payload) + ")";
    // evaluateJavascript must run on the UI thread, but the callbacks here may run on other
    // threads.
    activity.runOnUiThread(() -> web.evaluateJavascript(js, null));
  }

  private static String toJson(Collection<String> ids) {
    JSONArray a = new JSONArray();
    for (String s : ids) a.put(s);
    return a.toString();
  }
}
