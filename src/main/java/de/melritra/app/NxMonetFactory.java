package de.melritra.app;

import android.app.Activity;

/**
 * Liefert die stillen No-Op-Implementierungen für Werbung und In-App-Käufe.
 */
final class NxMonetFactory {
  private NxMonetFactory() {}

  /**
   * Both ignore the activity and always return the shared NONE instances.
   */
  static NxAds ads(Activity activity) {
    return NxAds.NONE;
  }

  static NxBilling billing(Activity activity) {
    return NxBilling.NONE;
  }
}
