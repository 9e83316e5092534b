/*
 * Click handler whose action is fixed by the type number given at construction: types 0 to 3 and
 * any unlisted value return at once, 4 opens a list dialog over HomeScreen.activity, and 5 asks
 * the user to confirm logout. It reads HomeScreen's static activity, drawerLayout and menuItems,
 * so those must be set before a click arrives.
 */
package app.listener;

import app.callback.CancelCallback;

import app.dialog.ListDialog;
import app.dialog.MessageDialog;

import app.share.ShareHandler;

import app.ui2.HomeScreen;

import app.util.AppUtils;

import android.view.Gravity;
import android.view.View;

import com.employee.tracker.R;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor; onClick switches on it for every click.
     */
    public final int type;

    public ActionClickListener(int i) {
        this.type = i;
    }

    private final void onReservedClick(View view) {
    }

    private final void onPlaceholderClick(View view) {
    }

    private final void onEmptyClick(View view) {
    }

    private final void onIgnoredClick(View view) {
    }

    private final void onNoActionClick(View view) {
    }

    private final void onInactiveClick(View view) {
    }

    private final void onDisabledClick(View view) {
    }

    private final void onSkippedClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Kind number passed to CancelCallback for the logout dialog.
        int i2 = 13;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            case 4:
                // The dialog is shown only while AppUtils.isActivityInvalid reports false;
                // otherwise the click is dropped without any message.
                if (!AppUtils.isActivityInvalid(HomeScreen.activity)) {
                    new ListDialog(HomeScreen.activity, R.string.share_and_get_point_via_in_the_same_province, "Text", HomeScreen.menuItems, new ShareHandler(12)).show();
                    return;
                }
                return;
            case 5:
                // Close the drawer, then ask the user to confirm logging out.
                if (HomeScreen.drawerLayout.isDrawerOpen(Gravity.START)) {
                    HomeScreen.drawerLayout.closeDrawer(Gravity.START);
                }
                // The drawer is closed before this check, so it closes even when no dialog is
                // shown.
                if (!AppUtils.isActivityInvalid(HomeScreen.activity)) {
                    new MessageDialog(HomeScreen.activity, HomeScreen.activity.getResources().getString(R.string.question_logout), HomeScreen.activity.getResources().getString(R.string.please_confirm_you_want_to_logout), R.string.logout, new CancelCallback(i2)).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
