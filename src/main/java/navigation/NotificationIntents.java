/*
 * Turns a push message's action code into an explicit Intent for one activity class. forAction
 * picks the class through a string switch, attaches the record id, attaches the video link only
 * for the video player, and marks the Intent for a new task. It returns the Intent without
 * starting it, so the caller launches it.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Reminder_Activity;
import com.employee.tracker.Video_View_Activity;

/**
 * The screen a push message opens (the notification's button and a tap in the notification
 * history). The action codes are the module codes the home menu uses (HomeActivity.openModule:
 * "0" dealers, "1" orders, ...); "34" and "35" carry a video link in image and open the video
 * player. Any other code opens the notification history. The record id goes along as "RecordID"
 * (DealerOrder_Activity reads it).
 */
public final class NotificationIntents {

    private NotificationIntents() {
    }

    /**
     * action must not be null, since a switch on a null String throws NullPointerException.
     * recordId and image are passed through unchecked, and image is read only when the video
     * player is chosen.
     */
    public static Intent forAction(Context context, String action, String recordId, String image) {
        Class<?> screen;
        // Matching is exact string equality, so "01" or " 1" fall to the default. Codes with no
        // case of their own, such as "11", "16", "20", "21" and "27" to "33", also open the
        // notification history.
        switch (action) {
            case "0": screen = DealerListActivity.class; break;
            case "1": screen = DealerOrder_Activity.class; break;
            case "2": screen = DealerPayment_Activity.class; break;
            case "3": screen = Party_Visit_Activity.class; break;
            case "4": screen = Product_Demo_Activity.class; break;
            case "5": screen = Activity_Activity.class; break;
            case "6": screen = Expense_Activity.class; break;
            case "7": screen = LeaveActivity.class; break;
            case "8": screen = Reminder_Activity.class; break;
            case "9": screen = ProductPlan_Activity.class; break;
            case "10": screen = Collection_List_Activity.class; break;
            case "12": screen = Meeting_Schedule_Activity.class; break;
            case "13": screen = Farmer_Activity.class; break;
            case "14": screen = NewParty_Activity.class; break;
            case "15": screen = Coupan_Activity.class; break;
            case "17": screen = M20_Quotation_List_Activity.class; break;
            case "18": screen = M20_Sample_List_Activity.class; break;
            case "19": screen = Customer_Complain_Activity.class; break;
            case "22": screen = FollowUp_List_Activity.class; break;
            case "23": screen = Dealer_Transaction_Activity.class; break;
            case "24": screen = Attandence_Activity.class; break;
            case "25": screen = LR_List_Activity.class; break;
            case "26": screen = Dealer_Stock_Activity.class; break;
            // "34" falls through to "35", so both codes reach the same screen.
            case "34":
            case "35": screen = Video_View_Activity.class; break;
            default: screen = NotificationActivity.class; break;
        }
        Intent intent = new Intent(context, screen);
        // RecordID is added for every target, the history screen included; for example action "7"
        // with recordId "55" opens LeaveActivity carrying RecordID "55".
        intent.putExtra("RecordID", recordId);
        // Each class literal is a single Class object, so == is enough here; only codes "34" and
        // "35" pass this test.
        if (screen == Video_View_Activity.class) {
            intent.putExtra("VIDEOURL", image);
        }
        // The service starts it from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The caller must start the returned Intent.
        return intent;
    }
}
