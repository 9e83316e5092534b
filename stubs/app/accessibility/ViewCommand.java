// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.accessibility;

import android.view.View;

/**
 * Stand-in for AccessibilityViewCommand as SwipeDismissBehavior uses it: dismisses the view.
 */
public interface ViewCommand {
    boolean dismissView(View view);
}
