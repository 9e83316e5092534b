/*
 * Routes taps on the home drawer's child items to screens and dialogs. The tapped label is looked
 * up in the static HomeScreen tables, then compared against one string resource after another
 * until one matches. Each matching branch first closes the drawer if it is open, then stops if
 * AppUtils.isActionBlocked reports the action blocked. Only after that does it open an activity,
 * show a dialog or ask for device credentials. Every path returns false, so the expandable list
 * treats the click as not consumed.
 */
package app.ui2;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.employee.fcm.Notification_Ring_Activity;
import com.employee.tracker.CompanyProfileActivity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Help_Tutorial_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.ProfileActivity;
import com.employee.tracker.Sync_Activity;

import java.util.ArrayList;

import app.data.Notice;
import app.data.StatusCode;
import app.dialog.BankListDialog;
import app.dialog.ErrorDialogFactory;
import app.callback.CancelCallback;
import app.order.ui.ActionMatcher;
import app.share.ShareHandler;
import app.util.AppUtils;
import app.util.StringUtils;

public final class MenuChildClickListener implements ExpandableListView.OnChildClickListener {
    public final int action;

    public MenuChildClickListener(int action) {
        this.action = action;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Only action 0 handles drawer menu clicks
        if (action != 0) {
            return false;
        }
        // The group's title text from groupItems keys childItemsByGroup, and the child list at
        // childPosition then yields the label. Both positions must be in range for these static
        // lists, which must be filled before any click arrives.
        String menuName = ((Notice) ((ArrayList) HomeScreen.childItemsByGroup.get(
                ((StatusCode) HomeScreen.groupItems.get(groupPosition)).text)).get(childPosition)).text;
        Activity a = HomeScreen.activity;
        // Labels are checked in this fixed order, so if two resources could match the same text,
        // the earlier check wins.
        if (ActionMatcher.matchesLabel(a, 2131886773, menuName)) {
            Intent orderIntent;
            // The drawer is closed before the block check, so a blocked action still closes the
            // drawer but opens nothing.
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, DealerOrder_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886767, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, DealerPayment_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886774, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, Order_Return_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886783, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, Dealer_Transaction_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886761, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, LR_List_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886757, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, Company_Document_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886756, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, CompanyProfileActivity.class);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886752, menuName)) {
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            // Concatenating with an empty string turns a missing setting into the text "null"
            // instead of throwing. The parsed state ID is then passed to BankListDialog together
            // with a ShareHandler built with code 13.
            int stateID = StringUtils.toInt("" + AppUtils.getStoredSetting(HomeScreen.activity, "FStateID"));
            BankListDialog dialog = new BankListDialog(HomeScreen.activity, stateID, new ShareHandler(13));
            dialog.show();
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886759, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, Help_Tutorial_Activity.class);
            // Both help branches open the same tutorial activity and differ only in the "ID"
            // extra, 2 here and 1 in the next branch.
            orderIntent.putExtra("ID", 2);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131887369, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, Help_Tutorial_Activity.class);
            orderIntent.putExtra("ID", 1);
            HomeScreen.activity.startActivity(orderIntent);
            return false;
        }
        // From here the branches form an else-if chain that ends at the single return below,
        // instead of returning from each branch.
        if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886694, menuName)) {
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            Intent orderIntent = new Intent(HomeScreen.activity, Image_Gallery_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886765, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, ProfileActivity.class);
            HomeScreen.activity.startActivity(orderIntent);
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886826, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            orderIntent = new Intent(HomeScreen.activity, Notification_Ring_Activity.class);
            HomeScreen.activity.startActivity(orderIntent);
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886753, menuName)) {
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            Activity context = HomeScreen.activity;
            ErrorDialogFactory listener = new ErrorDialogFactory(12);
            ChangePasswordDialog dialog = new ChangePasswordDialog(context, 2131951908);
            // The window gets a transparent background, and the dialog can be dismissed with back
            // or a touch outside it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().setSoftInputMode(2);
            // activity and listener are assigned after construction but before show, so both are
            // set by the time the dialog appears.
            dialog.activity = context;
            dialog.listener = listener;
            dialog.show();
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886762, menuName)) {
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            Activity context = HomeScreen.activity;
            CancelCallback listener = new CancelCallback(12);
            LanguageDialog dialog = new LanguageDialog(context, 2131951908);
            // The language dialog starts with an empty code and an empty list, laid out in three
            // columns of width 200. It reports through a CancelCallback built with code 12.
            dialog.languageCode = "";
            dialog.languages = new ArrayList<>();
            dialog.columnCount = 3;
            dialog.columnWidth = 200;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().setSoftInputMode(2);
            dialog.activity = context;
            dialog.pickerHelper = listener;
            dialog.show();
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886768, menuName)) {
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            // This branch and the next cast HomeScreen.activity to HomeActivity, so they need the
            // drawer to be hosted by that activity.
            HomeActivity homeActivity = (HomeActivity) HomeScreen.activity;
            PinLockDialog dialog = new PinLockDialog(homeActivity, new HomeLockCallback(homeActivity));
            dialog.show();
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886758, menuName)) {
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            HomeActivity homeActivity = (HomeActivity) HomeScreen.activity;
            // The keyguard service is fetched by name and used only to decide whether a credential
            // prompt can be shown.
            KeyguardManager km = (KeyguardManager) homeActivity.getSystemService("keyguard");
            // Credential confirmation is offered only when the device has a secure lock, and it is
            // launched through permissionLauncher so the activity receives the outcome. A device
            // without one gets a short toast instead.
            if (km.isKeyguardSecure()) {
                Intent i = km.createConfirmDeviceCredentialIntent(homeActivity.getResources()
                        .getString(2131887410), homeActivity.getResources().getString(2131886152));
                homeActivity.permissionLauncher.launch(i);
            } else {
                Toast.makeText(homeActivity, homeActivity.getResources().getString(2131887156), Toast.LENGTH_SHORT).show();
            }
        } else if (ActionMatcher.matchesLabel(HomeScreen.activity, 2131886780, menuName)) {
            Intent orderIntent;
            if (HomeScreen.drawerLayout.isOpen()) { HomeScreen.drawerLayout.close(); }
            if (AppUtils.isActionBlocked(HomeScreen.activity))
                return false;
            // The sync screen opens only when dataHelper reports a connection; otherwise a message
            // asks the user to turn on internet.
            if (!HomeScreen.dataHelper.isConnected())
                AppUtils.showMessage(1, HomeScreen.activity, "Please start your internet.");
            else {
                orderIntent = new Intent(HomeScreen.activity, Sync_Activity.class);
                HomeScreen.activity.startActivity(orderIntent);
            }
        }
        // A label that matched no resource also ends here, with no action taken.
        return false;
    }
}
