/*
 * Declares purchase and restore operations that report through callbacks. NONE rejects every
 * purchase with a German message and restores an empty set, so nothing is ever owned.
 */
package de.melritra.app;

import java.util.Collections;
import java.util.Set;

public interface NxBilling {
  interface Result { void done(boolean ok, String reason); }
  interface Owned { void done(Set<String> ids); }

  void buy(String id, Result result);
  void restore(Owned owned);

  // Stiller No-Op -> keine Käufe.
  NxBilling NONE = new NxBilling() {
    @Override public void buy(String id, Result r) {
      r.done(false, "Käufe sind in dieser Version ausgeschaltet.");
    }
    @Override public void restore(Owned o) { o.done(Collections.emptySet()); }
  };
}
