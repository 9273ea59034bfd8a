/*
 * Declares the ad and consent operations that the page bridge forwards to, with outcomes reported
 * as status strings. NONE ignores consent calls and reports no ready ads and no required privacy
 * options, and each show call answers "failed" straight away on the calling thread.
 */
package de.melritra.app;

public interface NxAds {
  interface Result { void done(String status); }

  /**
   * The runnable lets an implementation ask the page to show a consent notice; NONE never runs it.
   */
  void start(Runnable onPrivacyOptionsRequired);
  void continueConsent();
  boolean isPrivacyOptionsRequired();
  void openPrivacyOptions();
  boolean isRewardedReady();
  void showRewarded(Result result);
  void showInterstitial(Result result);

  // Stiller No-Op: Anzeigen schlagen immer mit "failed" fehl.
  NxAds NONE = new NxAds() {
    @Override public void start(Runnable cb) {}
    @Override public void continueConsent() {}
    @Override public boolean isPrivacyOptionsRequired() { return false; }
    @Override public void openPrivacyOptions() {}
    @Override public boolean isRewardedReady() { return false; }
    @Override public void showRewarded(Result r) { r.done("failed"); }
    @Override public void showInterstitial(Result r) { r.done("failed"); }
  };
}
