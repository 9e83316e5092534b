// Stand-in for appcompat's AppCompatDelegateImpl as the app's merged copy uses it (delegate.AppDelegate,
// the target of app.ui2.MultiTaskHandler's action-menu callbacks): in the real class the window field
// and checkCloseActionMenu are package-private.
package delegate;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The activity window whose callback hears of the action menu, and the closing of that menu.
 */
public class AppDelegate {

    /**
     * The window of the activity the delegate serves.
     */
    public final Window window;

    public AppDelegate(Window window) {
        this.window = window;
    }

    /**
     * Tells the window callback that the action-bar panel (feature 108) holding the menu closed.
     */
    public final void closePanels(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
