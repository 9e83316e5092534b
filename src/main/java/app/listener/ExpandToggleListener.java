/*
 * Handles one kind of click per instance, chosen by the kind number fixed at construction. For
 * kinds 0 to 5, kinds 7 to 17 and every other value, host is a list activity, primary is its
 * filter LinearLayout and secondary is its arrow ImageView. A click reads the activity's boolean
 * flag, flips panel, flag, arrow icon and toast text together, then calls that activity's
 * loadList. Kind 6 instead treats host as a CardPagerAdapter, and primary and secondary as a page
 * title and a PDF URL for PDF_Viewer_Activity. Every change is made on the host, and the listener
 * itself keeps no state.
 */
package app.listener;

import app.ui2.CardPagerAdapter;

import app.util.AppUtils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.PDF_Viewer_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.R;

import java.util.HashMap;

/**
 * Shows or hides a list screen's filter panel, clearing the filter when it is hidden,
 * and reloads the list. Kind 6 opens a PDF instead.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 17 each have their own case, and any other value
     * falls to the Product_Demo_Activity branch.
     */
    public final int kind;
    /**
     * The activity whose flag, map and list are changed, or for kind 6 the CardPagerAdapter whose
     * activity starts the viewer. It is held as Object and cast on each click, so a host of the
     * wrong type fails with ClassCastException only when clicked.
     */
    public final Object host;
    /**
     * For toggle kinds, the filter panel LinearLayout that is shown or hidden. For kind 6, the
     * page title String.
     */
    public final Object primary;
    /**
     * For toggle kinds, the arrow ImageView whose icon follows the panel state. For kind 6, the
     * PDF URL String.
     */
    public final Object secondary;

    /**
     * The parameters come in the order host, primary, secondary, kind, which differs from the
     * field order. The caller must pass each object in the role its kind expects, because types
     * are only checked by the casts in onClick.
     */
    public ExpandToggleListener(Object host, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * For toggle kinds the steps run in a fixed order: change the UI and flag, request the toast,
     * then call loadList, so loadList always sees the new flag and map.
     */
    @Override
    public final void onClick(View view) {
        // Set by whichever toggle branch runs; every toggle case assigns it before showToast uses
        // it.
        String str;
        // Every case ends in return, so exactly one branch runs per click and none falls through.
        switch (this.kind) {
            case 0:
                // These casts fix the types kind 0 expects: host a Customer_Complain_Activity,
                // primary a LinearLayout, secondary an ImageView.
                Customer_Complain_Activity customer_Complain_Activity = (Customer_Complain_Activity) this.host;
                ImageView imageView = (ImageView) this.secondary;
                LinearLayout linearLayout = (LinearLayout) this.primary;
                // The panel is the team filter: shown, downlineOnly asks for the team's records.
                // Hiding discards the employee picked. selectedEmployee is replaced with a new
                // empty map before loadList, so the reload runs without the employee set while the
                // panel was open. Code still holding the old map keeps its contents, because the
                // map is replaced rather than cleared.
                if (customer_Complain_Activity.downlineOnly) {
                    customer_Complain_Activity.selectedEmployee = new HashMap<>();
                    linearLayout.setVisibility(8);
                    customer_Complain_Activity.downlineOnly = false;
                    // ic_down_blue marks the hidden state and the other branch sets ic_up_blue, so
                    // after each click the icon matches the panel.
                    imageView.setImageResource(R.drawable.ic_down_blue);
                    str = customer_Complain_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    // 0 is View.VISIBLE. Showing leaves selectedEmployee as it is, so whatever the
                    // map holds still applies to the reload below.
                    linearLayout.setVisibility(0);
                    customer_Complain_Activity.downlineOnly = true;
                    imageView.setImageResource(R.drawable.ic_up_blue);
                    str = customer_Complain_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                // The toast is requested before loadList starts, so the message does not wait for
                // the reload.
                AppUtils.showToast(1, customer_Complain_Activity.getApplicationContext(), str);
                // This runs after the state change in both branches, so loadList sees the updated
                // selectedEmployee and downlineOnly.
                customer_Complain_Activity.loadList();
                return;
            // Kind 1 applies the same toggle to FollowUp_List_Activity, with IsEmployee as the
            // flag and selectedEmployee as the map replaced on hide.
            case 1:
                FollowUp_List_Activity followUp_List_Activity = (FollowUp_List_Activity) this.host;
                ImageView imageView2 = (ImageView) this.secondary;
                LinearLayout linearLayout2 = (LinearLayout) this.primary;
                // Trace from IsEmployee false. The first click shows the panel, sets the flag
                // true, sets the up arrow, shows tour_plan_collapse and reloads. The second click
                // installs an empty selectedEmployee, hides the panel, sets the flag false, sets
                // the down arrow, shows tour_plan_expand and reloads. Two clicks restore the flag
                // but not the map.
                if (followUp_List_Activity.IsEmployee) {
                    followUp_List_Activity.selectedEmployee = new HashMap<>();
                    // 8 is View.GONE, so the hidden panel also gives up its layout space rather
                    // than leaving a blank gap.
                    linearLayout2.setVisibility(8);
                    followUp_List_Activity.IsEmployee = false;
                    imageView2.setImageResource(R.drawable.ic_down_blue);
                    str = followUp_List_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout2.setVisibility(0);
                    followUp_List_Activity.IsEmployee = true;
                    imageView2.setImageResource(R.drawable.ic_up_blue);
                    str = followUp_List_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, followUp_List_Activity.getApplicationContext(), str);
                followUp_List_Activity.loadList();
                return;
            // Kind 2 drives M20_Quotation_List_Activity, whose flag is downlineEnabled and whose
            // map is selectedEmployee; the steps match kind 0.
            case 2:
                M20_Quotation_List_Activity m20_Quotation_List_Activity = (M20_Quotation_List_Activity) this.host;
                ImageView imageView3 = (ImageView) this.secondary;
                LinearLayout linearLayout3 = (LinearLayout) this.primary;
                if (m20_Quotation_List_Activity.downlineEnabled) {
                    // As in kind 0, a fresh map replaces the old one rather than clearing it.
                    m20_Quotation_List_Activity.selectedEmployee = new HashMap<>();
                    linearLayout3.setVisibility(8);
                    m20_Quotation_List_Activity.downlineEnabled = false;
                    imageView3.setImageResource(R.drawable.ic_down_blue);
                    str = m20_Quotation_List_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout3.setVisibility(0);
                    m20_Quotation_List_Activity.downlineEnabled = true;
                    imageView3.setImageResource(R.drawable.ic_up_blue);
                    str = m20_Quotation_List_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, m20_Quotation_List_Activity.getApplicationContext(), str);
                m20_Quotation_List_Activity.loadList();
                return;
            // Kind 3 drives M20_Sample_List_Activity. Its flag is isDownline, and the map replaced
            // on hide is employeeFilter rather than selectedEmployee.
            case 3:
                M20_Sample_List_Activity m20_Sample_List_Activity = (M20_Sample_List_Activity) this.host;
                ImageView imageView4 = (ImageView) this.secondary;
                LinearLayout linearLayout4 = (LinearLayout) this.primary;
                if (m20_Sample_List_Activity.isDownline) {
                    m20_Sample_List_Activity.employeeFilter = new HashMap<>();
                    linearLayout4.setVisibility(8);
                    m20_Sample_List_Activity.isDownline = false;
                    imageView4.setImageResource(R.drawable.ic_down_blue);
                    str = m20_Sample_List_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout4.setVisibility(0);
                    m20_Sample_List_Activity.isDownline = true;
                    imageView4.setImageResource(R.drawable.ic_up_blue);
                    str = m20_Sample_List_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, m20_Sample_List_Activity.getApplicationContext(), str);
                m20_Sample_List_Activity.loadList();
                return;
            // Kind 4 drives Activity_Activity, with isHierarchy as the flag and employeeFilter as
            // the map. The panel, icon, toast and reload steps are the same as in the other
            // toggles.
            case 4:
                Activity_Activity activity_Activity = (Activity_Activity) this.host;
                ImageView imageView5 = (ImageView) this.secondary;
                LinearLayout linearLayout5 = (LinearLayout) this.primary;
                if (activity_Activity.isHierarchy) {
                    activity_Activity.employeeFilter = new HashMap<>();
                    linearLayout5.setVisibility(8);
                    activity_Activity.isHierarchy = false;
                    imageView5.setImageResource(R.drawable.ic_down_blue);
                    str = activity_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout5.setVisibility(0);
                    activity_Activity.isHierarchy = true;
                    imageView5.setImageResource(R.drawable.ic_up_blue);
                    str = activity_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, activity_Activity.getApplicationContext(), str);
                activity_Activity.loadList();
                return;
            // Kind 5 drives Coupan_Activity, with isDownline as the flag and selectedEmployee as
            // the map emptied on hide.
            case 5:
                Coupan_Activity coupan_Activity = (Coupan_Activity) this.host;
                ImageView imageView6 = (ImageView) this.secondary;
                LinearLayout linearLayout6 = (LinearLayout) this.primary;
                if (coupan_Activity.isDownline) {
                    coupan_Activity.selectedEmployee = new HashMap<>();
                    linearLayout6.setVisibility(8);
                    coupan_Activity.isDownline = false;
                    imageView6.setImageResource(R.drawable.ic_down_blue);
                    str = coupan_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout6.setVisibility(0);
                    coupan_Activity.isDownline = true;
                    imageView6.setImageResource(R.drawable.ic_up_blue);
                    str = coupan_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, coupan_Activity.getApplicationContext(), str);
                coupan_Activity.loadList();
                return;
            // Kind 6 changes no panel and shows no toast; it only opens the PDF viewer.
            case 6:
                // The intent below carries no extras, so the title and URL reach
                // PDF_Viewer_Activity only through these static fields, which must be written
                // before startActivity.
                PDF_Viewer_Activity.pageTitle = (String) this.primary;
                PDF_Viewer_Activity.pdfUrl = (String) this.secondary;
                // pdfName is overwritten on every open, so a name left by an earlier open does not
                // carry over.
                PDF_Viewer_Activity.pdfName = "";
                CardPagerAdapter cardPagerAdapter = (CardPagerAdapter) this.host;
                // Both the intent's context and the startActivity call use the adapter's activity
                // field, so that field must be set when the click arrives.
                Intent intent = new Intent(cardPagerAdapter.activity, PDF_Viewer_Activity.class);
                cardPagerAdapter.activity.startActivity(intent);
                return;
            // Kind 7 drives DealerOrder_Activity, whose flag is filterVisible and whose map is
            // selectedEmployee.
            case 7:
                DealerOrder_Activity dealerOrder_Activity = (DealerOrder_Activity) this.host;
                ImageView imageView7 = (ImageView) this.secondary;
                LinearLayout linearLayout7 = (LinearLayout) this.primary;
                if (dealerOrder_Activity.filterVisible) {
                    // Replacing the map before setting filterVisible false means that loadList,
                    // called last, reloads with no employee chosen.
                    dealerOrder_Activity.selectedEmployee = new HashMap<>();
                    linearLayout7.setVisibility(8);
                    dealerOrder_Activity.filterVisible = false;
                    imageView7.setImageResource(R.drawable.ic_down_blue);
                    str = dealerOrder_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout7.setVisibility(0);
                    dealerOrder_Activity.filterVisible = true;
                    imageView7.setImageResource(R.drawable.ic_up_blue);
                    str = dealerOrder_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, dealerOrder_Activity.getApplicationContext(), str);
                dealerOrder_Activity.loadList();
                return;
            // Kind 8 drives DealerPayment_Activity. It uses the same field names as kind 7,
            // filterVisible and selectedEmployee, but on a different host type, so swapping the
            // two kinds fails at the cast.
            case 8:
                DealerPayment_Activity dealerPayment_Activity = (DealerPayment_Activity) this.host;
                ImageView imageView8 = (ImageView) this.secondary;
                LinearLayout linearLayout8 = (LinearLayout) this.primary;
                if (dealerPayment_Activity.filterVisible) {
                    dealerPayment_Activity.selectedEmployee = new HashMap<>();
                    linearLayout8.setVisibility(8);
                    dealerPayment_Activity.filterVisible = false;
                    imageView8.setImageResource(R.drawable.ic_down_blue);
                    str = dealerPayment_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout8.setVisibility(0);
                    dealerPayment_Activity.filterVisible = true;
                    imageView8.setImageResource(R.drawable.ic_up_blue);
                    str = dealerPayment_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, dealerPayment_Activity.getApplicationContext(), str);
                dealerPayment_Activity.loadList();
                return;
            // Kind 9 drives Expense_Activity, with isDownline as the flag and selectedEmployee as
            // the map emptied on hide.
            case 9:
                Expense_Activity expense_Activity = (Expense_Activity) this.host;
                ImageView imageView9 = (ImageView) this.secondary;
                LinearLayout linearLayout9 = (LinearLayout) this.primary;
                if (expense_Activity.isDownline) {
                    expense_Activity.selectedEmployee = new HashMap<>();
                    linearLayout9.setVisibility(8);
                    expense_Activity.isDownline = false;
                    imageView9.setImageResource(R.drawable.ic_down_blue);
                    str = expense_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout9.setVisibility(0);
                    expense_Activity.isDownline = true;
                    imageView9.setImageResource(R.drawable.ic_up_blue);
                    str = expense_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, expense_Activity.getApplicationContext(), str);
                expense_Activity.loadList();
                return;
            // Kind 10 drives Farmer_Activity. Its flag is isDownline, and the map replaced on hide
            // is loginInfo.
            case 10:
                Farmer_Activity farmer_Activity = (Farmer_Activity) this.host;
                ImageView imageView10 = (ImageView) this.secondary;
                LinearLayout linearLayout10 = (LinearLayout) this.primary;
                if (farmer_Activity.isDownline) {
                    // loginInfo gets a new empty HashMap here in the same way as the employee maps
                    // of other kinds, so loadList runs without its earlier entries.
                    farmer_Activity.loginInfo = new HashMap<>();
                    linearLayout10.setVisibility(8);
                    farmer_Activity.isDownline = false;
                    imageView10.setImageResource(R.drawable.ic_down_blue);
                    str = farmer_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout10.setVisibility(0);
                    farmer_Activity.isDownline = true;
                    imageView10.setImageResource(R.drawable.ic_up_blue);
                    str = farmer_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, farmer_Activity.getApplicationContext(), str);
                farmer_Activity.loadList();
                return;
            // Kind 11 drives LR_List_Activity, with isDownline as the flag and selectedEmployee as
            // the map.
            case 11:
                LR_List_Activity lR_List_Activity = (LR_List_Activity) this.host;
                ImageView imageView11 = (ImageView) this.secondary;
                LinearLayout linearLayout11 = (LinearLayout) this.primary;
                if (lR_List_Activity.isDownline) {
                    lR_List_Activity.selectedEmployee = new HashMap<>();
                    linearLayout11.setVisibility(8);
                    lR_List_Activity.isDownline = false;
                    imageView11.setImageResource(R.drawable.ic_down_blue);
                    str = lR_List_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout11.setVisibility(0);
                    lR_List_Activity.isDownline = true;
                    imageView11.setImageResource(R.drawable.ic_up_blue);
                    str = lR_List_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, lR_List_Activity.getApplicationContext(), str);
                lR_List_Activity.loadList();
                return;
            // Kind 12 drives LeaveActivity, with isDownline as the flag and selectedEmployee as
            // the map replaced when the panel hides.
            case 12:
                LeaveActivity leaveActivity = (LeaveActivity) this.host;
                ImageView imageView12 = (ImageView) this.secondary;
                LinearLayout linearLayout12 = (LinearLayout) this.primary;
                if (leaveActivity.isDownline) {
                    leaveActivity.selectedEmployee = new HashMap<>();
                    linearLayout12.setVisibility(8);
                    leaveActivity.isDownline = false;
                    imageView12.setImageResource(R.drawable.ic_down_blue);
                    str = leaveActivity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout12.setVisibility(0);
                    leaveActivity.isDownline = true;
                    imageView12.setImageResource(R.drawable.ic_up_blue);
                    str = leaveActivity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, leaveActivity.getApplicationContext(), str);
                leaveActivity.loadList();
                return;
            // Kind 13 drives Meeting_Schedule_Activity, whose flag is downlineEnabled and whose
            // map is employeeFilter.
            case 13:
                Meeting_Schedule_Activity meeting_Schedule_Activity = (Meeting_Schedule_Activity) this.host;
                ImageView imageView13 = (ImageView) this.secondary;
                LinearLayout linearLayout13 = (LinearLayout) this.primary;
                if (meeting_Schedule_Activity.downlineEnabled) {
                    meeting_Schedule_Activity.employeeFilter = new HashMap<>();
                    linearLayout13.setVisibility(8);
                    meeting_Schedule_Activity.downlineEnabled = false;
                    imageView13.setImageResource(R.drawable.ic_down_blue);
                    str = meeting_Schedule_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout13.setVisibility(0);
                    meeting_Schedule_Activity.downlineEnabled = true;
                    imageView13.setImageResource(R.drawable.ic_up_blue);
                    str = meeting_Schedule_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, meeting_Schedule_Activity.getApplicationContext(), str);
                meeting_Schedule_Activity.loadList();
                return;
            // Kind 14 drives MyTour_Activity with the same field names as kind 13, downlineEnabled
            // and employeeFilter.
            case 14:
                MyTour_Activity myTour_Activity = (MyTour_Activity) this.host;
                ImageView imageView14 = (ImageView) this.secondary;
                LinearLayout linearLayout14 = (LinearLayout) this.primary;
                if (myTour_Activity.downlineEnabled) {
                    myTour_Activity.employeeFilter = new HashMap<>();
                    linearLayout14.setVisibility(8);
                    myTour_Activity.downlineEnabled = false;
                    imageView14.setImageResource(R.drawable.ic_down_blue);
                    str = myTour_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout14.setVisibility(0);
                    myTour_Activity.downlineEnabled = true;
                    imageView14.setImageResource(R.drawable.ic_up_blue);
                    str = myTour_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, myTour_Activity.getApplicationContext(), str);
                myTour_Activity.loadList();
                return;
            // Kind 15 drives NewParty_Activity. Its flag is isDownline, and the map replaced on
            // hide is filterCriteria.
            case 15:
                NewParty_Activity newParty_Activity = (NewParty_Activity) this.host;
                ImageView imageView15 = (ImageView) this.secondary;
                LinearLayout linearLayout15 = (LinearLayout) this.primary;
                if (newParty_Activity.isDownline) {
                    // filterCriteria is replaced rather than cleared, as in kind 0, before the
                    // panel hides and the list reloads.
                    newParty_Activity.filterCriteria = new HashMap<>();
                    linearLayout15.setVisibility(8);
                    newParty_Activity.isDownline = false;
                    imageView15.setImageResource(R.drawable.ic_down_blue);
                    str = newParty_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout15.setVisibility(0);
                    newParty_Activity.isDownline = true;
                    imageView15.setImageResource(R.drawable.ic_up_blue);
                    str = newParty_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, newParty_Activity.getApplicationContext(), str);
                newParty_Activity.loadList();
                return;
            // Kind 16 drives Order_Return_Activity, with filterVisible as the flag and filterMap
            // as the map emptied on hide.
            case 16:
                Order_Return_Activity order_Return_Activity = (Order_Return_Activity) this.host;
                ImageView imageView16 = (ImageView) this.secondary;
                LinearLayout linearLayout16 = (LinearLayout) this.primary;
                if (order_Return_Activity.filterVisible) {
                    order_Return_Activity.filterMap = new HashMap<>();
                    linearLayout16.setVisibility(8);
                    order_Return_Activity.filterVisible = false;
                    imageView16.setImageResource(R.drawable.ic_down_blue);
                    str = order_Return_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout16.setVisibility(0);
                    order_Return_Activity.filterVisible = true;
                    imageView16.setImageResource(R.drawable.ic_up_blue);
                    str = order_Return_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, order_Return_Activity.getApplicationContext(), str);
                order_Return_Activity.loadList();
                return;
            // Kind 17 drives Party_Visit_Activity, whose flag is downlineFlag and whose map is
            // employeeFilter.
            case 17:
                Party_Visit_Activity party_Visit_Activity = (Party_Visit_Activity) this.host;
                ImageView imageView17 = (ImageView) this.secondary;
                LinearLayout linearLayout17 = (LinearLayout) this.primary;
                if (party_Visit_Activity.downlineFlag) {
                    party_Visit_Activity.employeeFilter = new HashMap<>();
                    linearLayout17.setVisibility(8);
                    party_Visit_Activity.downlineFlag = false;
                    imageView17.setImageResource(R.drawable.ic_down_blue);
                    str = party_Visit_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout17.setVisibility(0);
                    party_Visit_Activity.downlineFlag = true;
                    imageView17.setImageResource(R.drawable.ic_up_blue);
                    str = party_Visit_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, party_Visit_Activity.getApplicationContext(), str);
                party_Visit_Activity.loadList();
                return;
            // Reached for kind 18 and for any value outside 0 to 17, including negatives. Host
            // must then be a Product_Demo_Activity, whose flag is downlineEnabled and whose map is
            // selectedEmployee.
            default:
                Product_Demo_Activity product_Demo_Activity = (Product_Demo_Activity) this.host;
                ImageView imageView18 = (ImageView) this.secondary;
                LinearLayout linearLayout18 = (LinearLayout) this.primary;
                if (product_Demo_Activity.downlineEnabled) {
                    product_Demo_Activity.selectedEmployee = new HashMap<>();
                    linearLayout18.setVisibility(8);
                    product_Demo_Activity.downlineEnabled = false;
                    imageView18.setImageResource(R.drawable.ic_down_blue);
                    str = product_Demo_Activity.getResources().getString(R.string.tour_plan_expand);
                } else {
                    linearLayout18.setVisibility(0);
                    product_Demo_Activity.downlineEnabled = true;
                    imageView18.setImageResource(R.drawable.ic_up_blue);
                    str = product_Demo_Activity.getResources().getString(R.string.tour_plan_collapse);
                }
                AppUtils.showToast(1, product_Demo_Activity.getApplicationContext(), str);
                // As in every toggle case, the reload comes last, after the flag, map, panel, icon
                // and toast have all been updated.
                product_Demo_Activity.loadList();
                return;
        }
    }
}
