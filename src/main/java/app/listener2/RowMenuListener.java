/*
 * Handles a click on a control inside a list row, picking one of many row actions by the kind
 * number fixed when the listener was made. Most branches read that row's map from the adapter's
 * host screen, build a list of label and icon entries from the row's status fields and the host's
 * permission flags, and show it as a popup anchored to the clicked view. A click on a popup entry
 * then goes to a separate listener that gets the adapter, the popup, the entry list and the row
 * index. The other branches remove the row and refresh the adapter, open a web page, toggle a
 * check flag, or show a photo viewer.
 */
package app.listener2;

import app.dialog.StepTask;
import com.employee.tracker.R;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener.MultiTypeListAdapter;
import app.data.IconListAdapter;
import app.data.LabelIconPair;
import app.ui2.AttendanceExpenseAdapter;
import app.ui2.QuotationPresenter;
import app.ui2.DayStartAdapter;
import app.ui2.DealerItemClickListener;
import app.ui2.EmployeeListAdapter;
import app.ui2.ImageViewerDialog;
import app.ui2.ListItemClickHandler;
import app.ui2.ProductPhotoAdapter;
import app.ui2.RecordListAdapter;
import app.ui2.TourDealerAdapter;
import app.util.StringUtils;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_CropInfo_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.Product_Demo_Photo_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;
import app.callback.CancelCallback;
import app.format.FormatHelper;

/**
 * One instance is made per bound row control. The holder type has to match the kind, because each
 * branch casts the holder to the adapter type it expects and throws ClassCastException if it gets
 * another.
 */
public final class RowMenuListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value that is not 0 to 22 falls through to the photo
     * viewer branch.
     */
    public final int kind;
    /**
     * Adapter of the row's list. Each branch reaches the owning screen through its host or
     * activity field.
     */
    public final Object holder;
    /**
     * Row index captured at construction. It must still point at the same row when the click
     * arrives, so the lists it indexes into must not shift between binding and clicking without a
     * rebind.
     */
    public final int position;

    /**
     * Argument order here is holder, position, kind, which differs from the field order; callers
     * must pass them in this order.
     */
    public RowMenuListener(Object holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Each case copies the fields into locals, casts the holder and host, and reads the row at
     * pos. A pos outside the host's list throws IndexOutOfBoundsException from ArrayList.get or
     * remove before any popup is shown.
     */
    @Override
    public final void onClick(View v) {
        // The clicked view becomes the popup anchor, so each menu opens next to the control that
        // was tapped.
        View anchor = v;
        int pos;
        Object holder;
        switch (this.kind) {
            case 0:
                holder = this.holder;
                pos = this.position;
                final MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) holder;
                // The host must be the screen whose resultItems list backs this adapter; the row
                // map is read from that list, not from the adapter.
                final FollowUp_List_Activity followUp_list_activity2 = (FollowUp_List_Activity) multiTypeListAdapter.host;
                ArrayList<HashMap<String, Object>> resultItems = followUp_list_activity2.resultItems;
                final int ind = pos;
                // The row's SapIsClosed value decides whether the second entry is offered; open
                // rows get one entry more than closed ones.
                boolean isClosed = StringUtils.isTrue(resultItems.get(ind).get("SapIsClosed"));
                final ArrayList<LabelIconPair> list = new ArrayList<>();
                // Entries are added in display order, so the popup shows them top to bottom as
                // built here, and the position of a tapped entry depends on which conditional
                // entries were added.
                FormUtils.addIndexPair(list, 2131887370, 2131165373);
                if (!isClosed) {
                    FormUtils.addIndexPair(list, 2131886642, 2131165373);
                }
                list.add(new LabelIconPair(2131886770, 2131165426));
                list.add(new LabelIconPair(2131886782, 2131165426));
                // The popup is built on the activity, while the list adapter gets the application
                // context.
                final ListPopupWindow listPopupWindow = new ListPopupWindow(followUp_list_activity2);
                IconListAdapter adapter = new IconListAdapter(followUp_list_activity2.getApplicationContext(), list, 0);
                listPopupWindow.setAnchorView(anchor);
                // Width comes from a dimension resource in pixels for the current screen density.
                int width = followUp_list_activity2.getResources().getDimensionPixelSize(2131099797);
                // The shift is the popup width minus a second dimension. For example, a width of
                // 300 px and a second dimension of 48 px give a shift of 252, so the offset of
                // -252 moves the popup left and its right edge lands 48 px right of the anchor's
                // left edge.
                int shiftLeft = width - followUp_list_activity2.getResources().getDimensionPixelSize(2131099794);
                listPopupWindow.setWidth(width);
                // The negative offset pulls the popup left so it does not run past the right side
                // of the screen from a control near the row's right end.
                listPopupWindow.setHorizontalOffset(-shiftLeft);
                listPopupWindow.setAdapter(adapter);
                // The entry list and row index go to the shared menu click listener together with
                // a trailing menu number, 0 here, so the tapped position can be matched to the
                // entries built above.
                final AdapterView.OnItemClickListener listener = new ListItemMenuClickListener(multiTypeListAdapter, listPopupWindow, list, ind, 0);
                listPopupWindow.setOnItemClickListener(listener);
                listPopupWindow.show();
                break;
            case 1:
                holder = this.holder;
                pos = this.position;
                final MultiTypeListAdapter multiTypeListAdapter2 = (MultiTypeListAdapter) holder;
                ((CompetitorDialog) multiTypeListAdapter2.host).competitors.remove(pos);
                // notifyDataSetChanged makes the list rebind its rows after the removal, so later
                // rows get listeners with their new, shifted positions.
                multiTypeListAdapter2.notifyDataSetChanged();
                break;
            case 2:
                holder = this.holder;
                pos = this.position;
                final MultiListAdapter multiListAdapter = (MultiListAdapter) holder;
                // The quotation screen's resultItems list backs this adapter; the row and both of
                // the screen's permission flags are read from it.
                final M20_Quotation_List_Activity m20_quotation_list_activity = (M20_Quotation_List_Activity) multiListAdapter.host;
                final ArrayList<HashMap<String, Object>> quotationItems = m20_quotation_list_activity.resultItems;
                final int quotInd = pos;
                HashMap<String, Object> mapData = quotationItems.get(quotInd);
                // Status and IsRevised are read as strings, so they are compared with string
                // literals below.
                String sStatus = StringUtils.asString(mapData.get("Status"));
                String sIsRevised = StringUtils.asString(mapData.get("IsRevised"));
                final ArrayList<LabelIconPair> quotList = new ArrayList<>();
                // The first two entries appear only when the status is "1" and the screen has both
                // the hierarchy flag and the quotation rights flag.
                if (sStatus.equals("1") && m20_quotation_list_activity.hasHierarchy && m20_quotation_list_activity.hasQuotationRights) {
                    quotList.add(new LabelIconPair(2131886293, 2131165373));
                    quotList.add(new LabelIconPair(2131886301, 2131165526));
                }
                quotList.add(new LabelIconPair(2131886299, 2131165431));
                quotList.add(new LabelIconPair(2131886296, 2131165412));
                // The comparison ignores case, so "False" and "FALSE" both add the revision entry;
                // any other value, including an empty one, leaves it out.
                if (sIsRevised.toLowerCase().equals("false")) {
                    FormUtils.addIndexPair(quotList, 2131886303, 2131165412);
                }
                quotList.add(new LabelIconPair(2131886304, 2131165542));
                ListPopupWindow quotPopup = new ListPopupWindow(m20_quotation_list_activity);
                quotPopup.setAnchorView(anchor);
                int popWidth = m20_quotation_list_activity.getResources().getDimensionPixelSize(2131099797);
                int popShift = popWidth - m20_quotation_list_activity.getResources().getDimensionPixelSize(2131099794);
                quotPopup.setWidth(popWidth);
                quotPopup.setHorizontalOffset(-popShift);
                quotPopup.setAdapter(new IconListAdapter(m20_quotation_list_activity.getApplicationContext(), quotList, 0));
                // This listener takes the row index before the list, unlike the follow-up menu;
                // the trailing 1 marks the quotation menu.
                quotPopup.setOnItemClickListener(new ListItemMenuClickListener(multiListAdapter, quotPopup, quotInd, quotList, 1));
                quotPopup.show();
                break;
            case 3:
                holder = this.holder;
                pos = this.position;
                MultiListAdapter multiListAdapter2 = (MultiListAdapter) holder;
                final M20_Sample_List_Activity m20_sample_list_activity = (M20_Sample_List_Activity) multiListAdapter2.host;
                // Sample rows come from the screen's statusItems list, and Status is compared as a
                // string.
                String sSampleStatus = StringUtils.asString(m20_sample_list_activity.statusItems.get(pos).get("Status"));
                final ArrayList<LabelIconPair> sampleList = new ArrayList<>();
                final int sampleInd = pos;
                // The nested checks need all three at once: status "1", the hierarchy flag and the
                // sample rights flag. Otherwise only the two fixed entries below are shown.
                if (sSampleStatus.equals("1")) {
                    if (m20_sample_list_activity.hasHierarchy) {
                        if (m20_sample_list_activity.hasSampleRights) {
                            sampleList.add(new LabelIconPair(2131886293, 2131165373));
                            sampleList.add(new LabelIconPair(2131886301, 2131165526));
                        }
                    }
                }
                sampleList.add(new LabelIconPair(2131886299, 2131165431));
                sampleList.add(new LabelIconPair(2131886296, 2131165412));
                ListPopupWindow samplePopup = new ListPopupWindow(m20_sample_list_activity);
                samplePopup.setAnchorView(anchor);
                int sWidth = m20_sample_list_activity.getResources().getDimensionPixelSize(2131099797);
                int sShift = sWidth - m20_sample_list_activity.getResources().getDimensionPixelSize(2131099794);
                samplePopup.setWidth(sWidth);
                samplePopup.setHorizontalOffset(-sShift);
                samplePopup.setAdapter(new IconListAdapter(m20_sample_list_activity.getApplicationContext(), sampleList, 0));
                // Menu number 2 marks the sample menu; the index is passed before the list.
                samplePopup.setOnItemClickListener(new ListItemMenuClickListener(multiListAdapter2, samplePopup, sampleInd, sampleList, 2));
                samplePopup.show();
                break;
            case 4:
                holder = this.holder;
                pos = this.position;
                final MultiTypeListAdapter multiTypeListAdapter3 = (MultiTypeListAdapter) holder;
                final Activity_Activity activity_activity = (Activity_Activity) multiTypeListAdapter3.host;
                // Status is cast straight to Integer, so a row whose Status is missing throws
                // NullPointerException on unboxing, and one stored as a String throws
                // ClassCastException.
                int iStatus = ((Integer) activity_activity.statuses.get(pos).get("Status")).intValue();
                final ArrayList<LabelIconPair> activityList = new ArrayList<>();
                final int activityInd = pos;
                // The two entries at the top need status 1 and rights equal to "1".
                if (iStatus == 1) {
                    if (activity_activity.activityRights.equals("1")) {
                        activityList.add(new LabelIconPair(2131886294, 2131165373));
                        activityList.add(new LabelIconPair(2131886301, 2131165526));
                    }
                }
                // With status 1 the extra entry is added only when the screen is not in hierarchy
                // mode. A row with status 1 and rights "1" outside hierarchy mode therefore shows
                // three entries.
                if (iStatus == 1) {
                    if (!activity_activity.isHierarchy) {
                        FormUtils.addIndexPair(activityList, 2131886319, 2131165527);
                    }
                }
                ListPopupWindow activityPopup = new ListPopupWindow(activity_activity);
                activityPopup.setAnchorView(anchor);
                int aWidth = activity_activity.getResources().getDimensionPixelSize(2131099797);
                int aShift = aWidth - activity_activity.getResources().getDimensionPixelSize(2131099794);
                activityPopup.setWidth(aWidth);
                activityPopup.setHorizontalOffset(-aShift);
                activityPopup.setAdapter(new IconListAdapter(activity_activity.getApplicationContext(), activityList, 0));
                // A status other than 1 leaves the list empty, and the popup still opens with no
                // entries.
                activityPopup.setOnItemClickListener(new ListItemMenuClickListener(multiTypeListAdapter3, activityPopup, activityList, activityInd, 3));
                activityPopup.show();
                break;
            case 5:
                holder = this.holder;
                pos = this.position;
                EmployeeListAdapter employeeListAdapter7 = (EmployeeListAdapter) holder;
                ((Agronomy_Visit_Add_Activity) employeeListAdapter7.host).visitItems.remove(pos);
                // The removal happens before the refresh, so the size check below sees the list
                // without the deleted row.
                employeeListAdapter7.notifyDataSetChanged();
                // 8 and 0 are View.GONE and View.VISIBLE; the visits card is hidden once its last
                // item is removed and shown otherwise.
                if (((Agronomy_Visit_Add_Activity) employeeListAdapter7.host).visitItems.size() == 0) {
                    ((Agronomy_Visit_Add_Activity) employeeListAdapter7.host).visitsCard.setVisibility(8);
                    break;
                } else {
                    ((Agronomy_Visit_Add_Activity) employeeListAdapter7.host).visitsCard.setVisibility(0);
                    break;
                }
            case 6:
                holder = this.holder;
                pos = this.position;
                AttendanceExpenseAdapter attendanceExpenseAdapter2 = (AttendanceExpenseAdapter) holder;
                final Attandence_Activity attandence_activity = (Attandence_Activity) attendanceExpenseAdapter2.host;
                // This row map is also handed to the popup's click listener, so it keeps the row
                // even if the list is reloaded while the popup is open.
                final HashMap<String, Object> mapAttData = attandence_activity.resultItems.get(pos);
                // Logs the whole row map at error level each time this menu opens.
                Log.e("AttendanceMap", "=" + mapAttData.toString());
                final ArrayList<LabelIconPair> attList = new ArrayList<>();
                String sDayStartOn = StringUtils.asString(mapAttData.get("DayStartOn"));
                String sSPhoto = StringUtils.asString(mapAttData.get("DayStartPhoto"));
                String sEPhoto = StringUtils.asString(mapAttData.get("DayEndPhoto"));
                // A photo entry is offered only when the name is neither empty nor "no-image.png";
                // the same rule holds for the day-end photo below.
                if (sSPhoto.equals("") == false) {
                    if (!sSPhoto.equals("no-image.png")) {
                        FormUtils.addIndexPair(attList, 2131887202, 2131165451);
                    }
                }
                if (sEPhoto.equals("") == false) {
                    if (!sEPhoto.equals("no-image.png")) {
                        FormUtils.addIndexPair(attList, 2131886603, 2131165451);
                    }
                }
                // The three day-start entries need a non-empty DayStartOn. Without it and without
                // photos, the popup opens empty.
                if (!sDayStartOn.isEmpty()) {
                    attList.add(new LabelIconPair(2131887321, 2131165467));
                    attList.add(new LabelIconPair(2131887287, 2131165549));
                    FormUtils.addIndexPair(attList, 2131886534, 2131165514);
                }
                ListPopupWindow attPopup = new ListPopupWindow(attandence_activity);
                attPopup.setAnchorView(anchor);
                int attWidth = attandence_activity.getResources().getDimensionPixelSize(2131099797);
                int attShift = attWidth - attandence_activity.getResources().getDimensionPixelSize(2131099794);
                attPopup.setWidth(attWidth);
                attPopup.setHorizontalOffset(-attShift);
                attPopup.setAdapter(new IconListAdapter(attandence_activity.getApplicationContext(), attList, 0));
                // The attendance menu uses its own click listener, which gets both photo names and
                // the row map instead of a row index.
                attPopup.setOnItemClickListener(new QuotationPresenter(attendanceExpenseAdapter2, attPopup, attList, sSPhoto, sEPhoto, mapAttData));
                attPopup.show();
                break;
            case 7:
                holder = this.holder;
                pos = this.position;
                RecordListAdapter recordListAdapter = (RecordListAdapter) holder;
                StringBuilder sbURL = new StringBuilder();
                // The payment id of the tapped coupon row goes into the report link.
                String sFPaymentID = StringUtils.asString(((Coupan_Activity) recordListAdapter.host).coupons.get(pos).get("FPaymentID"));
                // The link is built from the screen's searchText, the payment id and an empty
                // builder that buildUrl may fill.
                String sReportURL2 = FormatHelper.buildUrl(((Coupan_Activity) recordListAdapter.host).searchText, sFPaymentID, sbURL);
                Log.e("sReportURL2", "=" + sReportURL2);
                // No popup here; the tap opens the web view screen directly, passing the page link
                // and a fixed title as extras.
                Intent intent = new Intent((Coupan_Activity) recordListAdapter.host, WebView_Activity.class);
                intent.putExtra("PAGEURL", sReportURL2);
                intent.putExtra("TITLE", "Coupon Receipt");
                ((Coupan_Activity) recordListAdapter.host).startActivity(intent);
                break;
            case 8:
                holder = this.holder;
                pos = this.position;
                EmployeeListAdapter employeeListAdapter8 = (EmployeeListAdapter) holder;
                // The row map is changed in place, so the adapter sees the new flag without
                // copying the list.
                HashMap<String, Object> singleCoup = ((Coupan_Activity) employeeListAdapter8.host).selectedCoupons.get(pos);
                String sIsCheck = StringUtils.asString(singleCoup.get("MyIsCheck"));
                // Toggles MyIsCheck: "1" becomes "0", and any other value, including a missing
                // one, becomes "1". For example, a value of "0" turns into "1" and a second tap
                // turns it back into "0".
                singleCoup.put("MyIsCheck", sIsCheck.equals("1") ? "0" : "1");
                ((Coupan_Activity) employeeListAdapter8.host).selectedCoupons.set(pos, singleCoup);
                // The list is refreshed before the step task starts, so the check mark changes at
                // once.
                employeeListAdapter8.notifyDataSetChanged();
                // A new StepTask, with 3 as its argument, runs after every toggle, so each tap
                // starts its own task.
                new StepTask((Coupan_Activity) employeeListAdapter8.host, 3).execute();
                break;
            case 9:
                holder = this.holder;
                pos = this.position;
                DayStartAdapter dayStartAdapter = (DayStartAdapter) holder;
                // Rows are removed from the activity's selectedDealers list, not from the adapter,
                // so the activity and the adapter must share that list.
                dayStartAdapter.activity.selectedDealers.remove(pos);
                dayStartAdapter.notifyDataSetChanged();
                // When the list becomes empty, emptyView is set to GONE (8); otherwise it is set
                // to VISIBLE (0).
                if (dayStartAdapter.activity.selectedDealers.size() == 0) {
                    dayStartAdapter.activity.emptyView.setVisibility(8);
                    break;
                } else {
                    dayStartAdapter.activity.emptyView.setVisibility(0);
                    break;
                }
            case 10:
                holder = this.holder;
                pos = this.position;
                MultiListAdapter multiListAdapter3 = (MultiListAdapter) holder;
                final DealerOrder_Activity dealerOrder_activity = (DealerOrder_Activity) multiListAdapter3.host;
                // The tapped row is stored on the activity as selectedOrder, so it stays set after
                // this method returns and is replaced each time an order menu opens.
                dealerOrder_activity.selectedOrder = dealerOrder_activity.pageItems.get(pos);
                String sSID = StringUtils.asString(dealerOrder_activity.selectedOrder.get("Status"));
                String sTEXTSTATUS = StringUtils.asString(dealerOrder_activity.selectedOrder.get("TextStatus"));
                Log.e("sStatusID", "="+ sSID);
                Log.e("sTextStatus", "="+ sTEXTSTATUS);
                final ArrayList<LabelIconPair> orderMenuList = new ArrayList<>();
                // The first two entries need all four at once: status "1", hierarchy mode, order
                // rights and the edit flag.
                if (sSID.equals("1")) {
                    if (dealerOrder_activity.isHierarchy) {
                        if (dealerOrder_activity.hasOrderRights) {
                            if (dealerOrder_activity.canEdit) {
                                orderMenuList.add(new LabelIconPair(2131886293, 2131165373));
                                orderMenuList.add(new LabelIconPair(2131886301, 2131165526));
                            }
                        }
                    }
                }
                // Status "4" adds this entry and, through the next check, one more, so a status
                // "4" row with the target setting "1" gets two entries here.
                if (sSID.equals("4")) {
                    // settings.target must hold a String. Any other type throws ClassCastException
                    // when the status is "4" or "8".
                    if (((String) dealerOrder_activity.settings.target).equals("1")) {
                        FormUtils.addIndexPair(orderMenuList, 2131886297, 2131165420);
                    }
                }
                // A status "8" row gets only this entry from the two target-gated checks.
                if (sSID.equals("4") || sSID.equals("8")) {
                    if (((String) dealerOrder_activity.settings.target).equals("1")) {
                        FormUtils.addIndexPair(orderMenuList, 2131886300, 2131165525);
                    }
                }
                // The LR update entry is tied to status "4" or "7" and the screen's LR update
                // flag, and does not depend on the target setting.
                if ((sSID.equals("4") || sSID.equals("7")) && dealerOrder_activity.lruUpdateEnabled) {
                    FormUtils.addIndexPair(orderMenuList, 2131886307, 2131165475);
                }
                // In screen modes "2", "5" and "6" both entries in this block are skipped. Mode
                // "3" adds the second entry whatever the status is, and the first one still needs
                // status "1".
                if (!dealerOrder_activity.orderScreenMode.equals("2") && !dealerOrder_activity.orderScreenMode.equals("5") && !dealerOrder_activity.orderScreenMode.equals("6")) {
                    if (sSID.equals("1")) {
                        FormUtils.addIndexPair(orderMenuList, 2131886299, 2131165431);
                    }
                    if (dealerOrder_activity.orderScreenMode.equals("3")) {
                        FormUtils.addIndexPair(orderMenuList, 2131886296, 2131165412);
                    }
                }
                // This entry is added last on every order row, so the order menu is never empty.
                orderMenuList.add(new LabelIconPair(2131886304, 2131165485));
                ListPopupWindow orderPopup = new ListPopupWindow(dealerOrder_activity);
                orderPopup.setAnchorView(anchor);
                int orderWidth = dealerOrder_activity.getResources().getDimensionPixelSize(2131099797);
                int orderShift = orderWidth - dealerOrder_activity.getResources().getDimensionPixelSize(2131099794);
                orderPopup.setWidth(orderWidth);
                orderPopup.setHorizontalOffset(-orderShift);
                orderPopup.setAdapter(new IconListAdapter(dealerOrder_activity.getApplicationContext(), orderMenuList, 0));
                // The order menu passes pos directly, and 5 is its menu number.
                orderPopup.setOnItemClickListener(new ListItemMenuClickListener(multiListAdapter3, orderPopup, pos, orderMenuList, 5));
                orderPopup.show();
                break;
            case 11:
                holder = this.holder;
                pos = this.position;
                RecordListAdapter recordListAdapter2 = (RecordListAdapter) holder;
                final DealerPayment_Activity dealerPayment_activity = (DealerPayment_Activity) recordListAdapter2.host;
                final int payInd = pos;
                // The payment row comes from filteredPayments, so pos has to index the filtered
                // list the adapter shows.
                final HashMap<String, Object> hMapData = dealerPayment_activity.filteredPayments.get(payInd);
                String sStatus2 = StringUtils.asString(hMapData.get("Status"));
                String sPayDetailID = StringUtils.asString(hMapData.get("PayDetailID"));
                final ArrayList<LabelIconPair> payList = new ArrayList<>();
                // Both entries need the screen's right value "1" and row status "1"; a row without
                // them shows only the last entry.
                if (dealerPayment_activity.rightValue.equals("1") && sStatus2.equals("1")) {
                    payList.add(new LabelIconPair(2131886295, 2131165506));
                    payList.add(new LabelIconPair(2131886302, 2131165507));
                }
                payList.add(new LabelIconPair(2131886304, 2131165485));
                ListPopupWindow payPopup = new ListPopupWindow(dealerPayment_activity);
                payPopup.setAnchorView(anchor);
                int pWidth = dealerPayment_activity.getResources().getDimensionPixelSize(2131099797);
                int pShift = pWidth - dealerPayment_activity.getResources().getDimensionPixelSize(2131099794);
                payPopup.setWidth(pWidth);
                payPopup.setHorizontalOffset(-pShift);
                payPopup.setAdapter(new IconListAdapter(dealerPayment_activity.getApplicationContext(), payList, 0));
                // The payment menu's listener gets the row map and the PayDetailID read above,
                // along with the index.
                payPopup.setOnItemClickListener(new ListItemClickHandler(recordListAdapter2, payPopup, payList, payInd, hMapData, sPayDetailID));
                payPopup.show();
                break;
            case 12:
                holder = this.holder;
                pos = this.position;
                final EmployeeListAdapter farmerListAdapter = (EmployeeListAdapter) holder;
                final Farmer_Activity farmer_activity = (Farmer_Activity) farmerListAdapter.host;
                final int farmerInd = pos;
                StringUtils.asString(farmer_activity.filteredFarmers.get(farmerInd).get("Status"));
                final ArrayList<LabelIconPair> farmerList = new ArrayList<>();
                // The farmer menu is the same for every row; no status check changes its entries.
                farmerList.add(new LabelIconPair(2131886313, 2131165372));
                farmerList.add(new LabelIconPair(2131886316, 2131165489));
                farmerList.add(new LabelIconPair(2131886315, 2131165438));
                farmerList.add(new LabelIconPair(2131886318, 2131165508));
                farmerList.add(new LabelIconPair(R.string.crop_info, 2131165515));
                farmerList.add(new LabelIconPair(2131886346, 2131165515));
                farmerList.add(new LabelIconPair(2131886437, 2131165388));
                ListPopupWindow farmerPopup = new ListPopupWindow(farmer_activity);
                farmerPopup.setAnchorView(anchor);
                int fWidth = farmer_activity.getResources().getDimensionPixelSize(2131099797);
                int fShift = fWidth - farmer_activity.getResources().getDimensionPixelSize(2131099794);
                farmerPopup.setWidth(fWidth);
                farmerPopup.setHorizontalOffset(-fShift);
                farmerPopup.setAdapter(new IconListAdapter(farmer_activity.getApplicationContext(), farmerList, 0));
                // Menu number 6 marks the farmer menu.
                farmerPopup.setOnItemClickListener(new ListItemMenuClickListener(farmerListAdapter, farmerPopup, farmerInd, farmerList, 6));
                farmerPopup.show();
                break;
            case 13:
                holder = this.holder;
                pos = this.position;
                final EmployeeListAdapter cropListAdapter = (EmployeeListAdapter) holder;
                final Farmer_CropInfo_Activity farmer_cropinfo_activity = (Farmer_CropInfo_Activity) cropListAdapter.host;
                final int cropInd = pos;
                // The crop menu always shows four fixed entries; the row map is read, and an
                // out-of-range index throws here.
                final HashMap<String, Object> hMapData2 = farmer_cropinfo_activity.cropItems.get(cropInd);
                final ArrayList<LabelIconPair> cropList = new ArrayList<>();
                cropList.add(new LabelIconPair(2131886313, 2131165372));
                cropList.add(new LabelIconPair(2131886316, 2131165489));
                cropList.add(new LabelIconPair(2131886315, 2131165438));
                cropList.add(new LabelIconPair(2131886318, 2131165508));
                ListPopupWindow cropPopup = new ListPopupWindow(farmer_cropinfo_activity);
                cropPopup.setAnchorView(anchor);
                int cWidth = farmer_cropinfo_activity.getResources().getDimensionPixelSize(2131099797);
                int cShift = cWidth - farmer_cropinfo_activity.getResources().getDimensionPixelSize(2131099794);
                cropPopup.setWidth(cWidth);
                cropPopup.setHorizontalOffset(-cShift);
                cropPopup.setAdapter(new IconListAdapter(farmer_cropinfo_activity.getApplicationContext(), cropList, 0));
                cropPopup.setOnItemClickListener(new ListItemMenuClickListener(cropListAdapter, cropPopup, cropInd, cropList, 7));
                cropPopup.show();
                break;
            case 14:
                holder = this.holder;
                pos = this.position;
                // The holder is cast to RecordListAdapter only to reach the LR list screen.
                final LR_List_Activity lr_list_activity = (LR_List_Activity) ((RecordListAdapter) holder).host;
                final int lrInd = pos;
                final HashMap<String, Object> hMapData3 = lr_list_activity.pendingEntries.get(lrInd);
                final ArrayList<LabelIconPair> lrList = new ArrayList<>();
                // The update entry depends only on the screen's flag, not on the row.
                if (lr_list_activity.isLrUpdateEnabled) {
                    FormUtils.addIndexPair(lrList, R.string.update_invoice, 2131165475);
                }
                String sLRPhoto = StringUtils.asString(hMapData3.get("LRPhoto"));
                // The invoice entry needs a non-empty LRPhoto that does not contain "no-image.png"
                // anywhere. This is a substring check, unlike the exact match used for attendance
                // photos.
                if (!sLRPhoto.isEmpty()) {
                    if (!sLRPhoto.contains("no-image.png")) {
                        FormUtils.addIndexPair(lrList, R.string.invoice, 2131165426);
                    }
                }
                lrList.add(new LabelIconPair(R.string.view_transaction, 2131165485));
                lrList.add(new LabelIconPair(R.string.share, 2131165485));
                ListPopupWindow lrPopup = new ListPopupWindow(lr_list_activity);
                lrPopup.setAnchorView(anchor);
                int lWidth = lr_list_activity.getResources().getDimensionPixelSize(2131099797);
                int lShift = lWidth - lr_list_activity.getResources().getDimensionPixelSize(2131099794);
                lrPopup.setWidth(lWidth);
                lrPopup.setHorizontalOffset(-lShift);
                lrPopup.setAdapter(new IconListAdapter(lr_list_activity.getApplicationContext(), lrList, 0));
                // The LR menu's listener gets the screen itself instead of the adapter, plus the
                // photo name and the row map.
                lrPopup.setOnItemClickListener(new ListItemClickHandler(lr_list_activity, lrPopup, lrInd, lrList, sLRPhoto, hMapData3));
                lrPopup.show();
                break;
            case 15:
                holder = this.holder;
                pos = this.position;
                RecordListAdapter recordListAdapter3 = (RecordListAdapter) holder;
                final LeaveActivity leave_activity = (LeaveActivity) recordListAdapter3.host;
                final int leaveInd = pos;
                final HashMap<String, Object> hMapData4 = leave_activity.summaries.get(leaveInd);
                // VerifiedStatus is turned into an int by FormUtils and compared with 0.
                int iVerifiedStatus = FormUtils.appendAndParseInt("VerifiedStatus", new StringBuilder(""), hMapData4);
                final ArrayList<LabelIconPair> leaveList = new ArrayList<>();
                // Only rows with verified status 0 and a user with leave rights get entries; every
                // other leave row opens an empty popup.
                if (iVerifiedStatus == 0) {
                    if (leave_activity.hasLeaveRights) {
                        leaveList.add(new LabelIconPair(2131886391, 2131165373));
                        leaveList.add(new LabelIconPair(2131886301, 2131165526));
                    }
                }
                ListPopupWindow leavePopup = new ListPopupWindow(leave_activity);
                leavePopup.setAnchorView(anchor);
                int leaveWidth = leave_activity.getResources().getDimensionPixelSize(2131099797);
                int leaveShift = leaveWidth - leave_activity.getResources().getDimensionPixelSize(2131099794);
                leavePopup.setWidth(leaveWidth);
                leavePopup.setHorizontalOffset(-leaveShift);
                leavePopup.setAdapter(new IconListAdapter(leave_activity.getApplicationContext(), leaveList, 0));
                leavePopup.setOnItemClickListener(new ListItemMenuClickListener(recordListAdapter3, leavePopup, leaveList, leaveInd, 8));
                leavePopup.show();
                break;
            case 16:
                holder = this.holder;
                pos = this.position;
                RecordListAdapter recordListAdapter4 = (RecordListAdapter) holder;
                final Meeting_Schedule_Activity meeting_activity = (Meeting_Schedule_Activity) recordListAdapter4.host;
                final int meetInd = pos;
                HashMap<String, Object> hMapData5 = meeting_activity.filteredSchedules.get(meetInd);
                // The meeting row has two status fields: MeetingStartStatus read as a string and
                // MeetingStatus cast to Integer.
                String sMeetingStatus = StringUtils.asString(hMapData5.get("MeetingStartStatus"));
                Log.e("Status", "="+ sMeetingStatus);
                // A missing MeetingStatus throws NullPointerException on unboxing, and a
                // non-Integer value throws ClassCastException.
                int iMeetingStatus = ((Integer) hMapData5.get("MeetingStatus")).intValue();
                final ArrayList<LabelIconPair> meetingList = new ArrayList<>();
                if (iMeetingStatus == 1) {
                    if (meeting_activity.approvalRight.equals("1")) {
                        meetingList.add(new LabelIconPair(2131886391, 2131165373));
                        meetingList.add(new LabelIconPair(2131886301, 2131165526));
                    }
                }
                // Exactly one of the two entries is added: start status "1" or "2" picks the
                // first, and any other value, including an empty one, picks the second.
                if (sMeetingStatus.equals("1") || sMeetingStatus.equals("2")) {
                    FormUtils.addIndexPair(meetingList, 2131886606, 2131165481);
                } else {
                    FormUtils.addIndexPair(meetingList, 2131886320, 2131165545);
                }
                meetingList.add(new LabelIconPair(2131886750, 2131165375));
                meetingList.add(new LabelIconPair(2131886317, 2131165482));
                ListPopupWindow meetingPopup = new ListPopupWindow(meeting_activity);
                meetingPopup.setAnchorView(anchor);
                // The meeting popup reads a different width dimension from the other menus, while
                // the shift still subtracts the same second dimension.
                int mWidth = meeting_activity.getResources().getDimensionPixelSize(2131099799);
                int mShift = mWidth - meeting_activity.getResources().getDimensionPixelSize(2131099794);
                meetingPopup.setWidth(mWidth);
                meetingPopup.setHorizontalOffset(-mShift);
                meetingPopup.setAdapter(new IconListAdapter(meeting_activity.getApplicationContext(), meetingList, 0));
                meetingPopup.setOnItemClickListener(new ListItemMenuClickListener(recordListAdapter4, meetingPopup, meetingList, meetInd, 9));
                meetingPopup.show();
                break;
            case 17:
                holder = this.holder;
                pos = this.position;
                TourDealerAdapter tourDealerAdapter = (TourDealerAdapter) holder;
                // Removes the row at pos from the activity's filterText before the adapter is told
                // to refresh.
                tourDealerAdapter.activity.filterText.remove(pos);
                tourDealerAdapter.notifyDataSetChanged();
                // The list the row was removed from above is checked again after the removal.
                if (tourDealerAdapter.activity.filterText.length() == 0) {
                    tourDealerAdapter.activity.emptyView.setVisibility(0);
                    break;
                } else {
                    tourDealerAdapter.activity.emptyView.setVisibility(8);
                    break;
                }
            case 18:
                holder = this.holder;
                pos = this.position;
                TourDealerAdapter tourDealerAdapter2 = (TourDealerAdapter) holder;
                // Removes the row from the activity's statesList, and statesView is hidden once it
                // is empty.
                tourDealerAdapter2.activity.statesList.remove(pos);
                tourDealerAdapter2.notifyDataSetChanged();
                // 8 is View.GONE and 0 is View.VISIBLE.
                if (tourDealerAdapter2.activity.statesList.size() == 0) {
                    tourDealerAdapter2.activity.statesView.setVisibility(8);
                    break;
                } else {
                    tourDealerAdapter2.activity.statesView.setVisibility(0);
                    break;
                }
            case 19:
                holder = this.holder;
                pos = this.position;
                final EmployeeListAdapter employeeListAdapter14 = (EmployeeListAdapter) holder;
                final NewParty_Activity newparty_activity = (NewParty_Activity) employeeListAdapter14.host;
                final int partyInd = pos;
                // Status is cast straight to Integer from tempPartyList; a missing value throws
                // NullPointerException on unboxing.
                int iStatus2 = ((Integer) newparty_activity.tempPartyList.get(partyInd).get("Status")).intValue();
                final ArrayList<LabelIconPair> partyList = new ArrayList<>();
                FormUtils.addIndexPair(partyList, 2131886161, 2131165561);
                if (iStatus2 == 1) {
                    FormUtils.addIndexPair(partyList, 2131886290, 2131165411);
                }
                FormUtils.addIndexPair(partyList, 2131886291, 2131165423);
                // The two top entries need the default title "1", status 1 and the downline flag
                // together. The first and third entries are always present.
                if (newparty_activity.defaultTitle.equals("1")) {
                    if (iStatus2 == 1) {
                        if (newparty_activity.isDownline) {
                            partyList.add(new LabelIconPair(2131886294, 2131165373));
                            partyList.add(new LabelIconPair(2131886301, 2131165526));
                        }
                    }
                }
                ListPopupWindow partyPopup = new ListPopupWindow(newparty_activity);
                partyPopup.setAnchorView(anchor);
                int pPWidth = newparty_activity.getResources().getDimensionPixelSize(2131099797);
                int pPShift = pPWidth - newparty_activity.getResources().getDimensionPixelSize(2131099794);
                partyPopup.setWidth(pPWidth);
                partyPopup.setHorizontalOffset(-pPShift);
                partyPopup.setAdapter(new IconListAdapter(newparty_activity.getApplicationContext(), partyList, 0));
                partyPopup.setOnItemClickListener(new ListItemMenuClickListener(employeeListAdapter14, partyPopup, partyList, partyInd, 10));
                partyPopup.show();
                break;
            case 20:
                holder = this.holder;
                pos = this.position;
                final MultiListAdapter multiListAdapter4 = (MultiListAdapter) holder;
                final ArrayList<LabelIconPair> partyVisitList = new ArrayList<>();
                Party_Visit_Activity partyVisitActivity = (Party_Visit_Activity) multiListAdapter4.host;
                // The tapped party row is stored on the activity as extraParams, so it stays there
                // for later use after the popup closes.
                partyVisitActivity.extraParams = partyVisitActivity.parties.get(pos);
                Object epvObj = partyVisitActivity.extraParams.get("EmployeePartyVisitID");
                // Concatenating with "" turns a null id into the text "null", which is handled on
                // the next line.
                String epvTemp = "" + epvObj;
                // The text "null", in any letter case, becomes empty, and all spaces are removed,
                // so " 12 " becomes "12".
                String epvText = (epvTemp.toLowerCase().equals("null") ? "" : epvTemp).replaceAll(" ", "");
                double epvValue = 0.0;
                // Parsing "12" gives 12.0, while an empty string throws NumberFormatException and
                // leaves the value at 0.0.
                try {
                    epvValue = Double.parseDouble(epvText);
                } catch (NumberFormatException e) {
                    // a missing or non-numeric id means no visit yet
                }
                FormUtils.addIndexPair(partyVisitList, 2131886894, 2131165521);
                // The second entry appears only for an id above zero, so a row with "0", null or a
                // non-numeric id shows one entry.
                if (epvValue > 0) {
                    FormUtils.addIndexPair(partyVisitList, 2131886439, 2131165522);
                }
                ListPopupWindow visitPopup = new ListPopupWindow(partyVisitActivity);
                visitPopup.setAnchorView(anchor);
                int vWidth = partyVisitActivity.getResources().getDimensionPixelSize(2131099797);
                int vShift = vWidth - partyVisitActivity.getResources().getDimensionPixelSize(2131099794);
                visitPopup.setWidth(vWidth);
                visitPopup.setHorizontalOffset(-vShift);
                visitPopup.setAdapter(new IconListAdapter(partyVisitActivity.getApplicationContext(), partyVisitList, 0));
                // The visit menu's listener gets only the adapter, the popup and the row index;
                // the entry list is not passed.
                visitPopup.setOnItemClickListener(new DealerItemClickListener(multiListAdapter4, visitPopup, pos));
                visitPopup.show();
                break;
            case 21:
                pos = this.position;
                holder = this.holder;
                RecordListAdapter rlAdapter = (RecordListAdapter) holder;
                final Product_Demo_Activity pdActivity = (Product_Demo_Activity) rlAdapter.host;
                final int currInd = pos;
                // The row index is also stored on the activity as pendingCount.
                pdActivity.pendingCount = pos;
                // currentRecord is static, so it is shared by every instance of the demo screen
                // and holds the row of the last menu opened.
                Product_Demo_Activity.currentRecord = pdActivity.allItems.get(pos);
                RequestParams.logMap("ProductDemo", new StringBuilder("="), Product_Demo_Activity.currentRecord);
                // STATUS is cast to Integer, so a missing or non-Integer value throws before the
                // menu is built.
                int iStatus3 = ((Integer) Product_Demo_Activity.currentRecord.get("STATUS")).intValue();
                // ReviewCount is turned into an int by FormUtils, and a count of 1 or more adds
                // the review entry.
                int iReviewCount = FormUtils.appendAndParseInt("ReviewCount", new StringBuilder(""), Product_Demo_Activity.currentRecord);
                final ArrayList<LabelIconPair> pdList = new ArrayList<>();
                FormUtils.addIndexPair(pdList, 2131886322, 2131165528);
                // For example, a ReviewCount of 0 leaves the review entry out, and 2 adds it right
                // after the first entry.
                if (iReviewCount >= 1) {
                    FormUtils.addIndexPair(pdList, 2131886292, 2131165514);
                }
                FormUtils.addIndexPair(pdList, 2131886321, 2131165453);
                if (pdActivity.videoAllowed) {
                    FormUtils.addIndexPair(pdList, 2131886323, 2131165560);
                }
                // The two top entries need the downline flag, rights "1" and status 1 together.
                if (pdActivity.downlineEnabled) {
                    if (pdActivity.productDemoRights.equals("1")) {
                        if (iStatus3 == 1) {
                            pdList.add(new LabelIconPair(2131886294, 2131165373));
                            pdList.add(new LabelIconPair(2131886301, 2131165526));
                        }
                    }
                }
                // With status 1 and no downline flag, this entry is added instead, so the two
                // status 1 branches never both run.
                if (iStatus3 == 1) {
                    if (!pdActivity.downlineEnabled) {
                        FormUtils.addIndexPair(pdList, 2131886319, 2131165527);
                    }
                }
                pdList.add(new LabelIconPair(2131886299, 2131165431));
                pdList.add(new LabelIconPair(2131886304, 2131165485));
                ListPopupWindow pdPopup = new ListPopupWindow(pdActivity);
                pdPopup.setAnchorView(anchor);
                int pdWidth = pdActivity.getResources().getDimensionPixelSize(2131099797);
                int pdShift = pdWidth - pdActivity.getResources().getDimensionPixelSize(2131099794);
                pdPopup.setWidth(pdWidth);
                pdPopup.setHorizontalOffset(-pdShift);
                pdPopup.setAdapter(new IconListAdapter(pdActivity.getApplicationContext(), pdList, 0));
                pdPopup.setOnItemClickListener(new ListItemMenuClickListener(rlAdapter, pdPopup, pdList, currInd, 11));
                pdPopup.show();
                break;
            case 22:
                holder = this.holder;
                pos = this.position;
                EmployeeListAdapter demoAdapter = (EmployeeListAdapter) holder;
                ((Product_Demo_Add_Activity) demoAdapter.host).selectedProducts.remove(pos);
                // notifyDataSetChanged rebinds the rows after removal, so later rows get their
                // shifted positions.
                demoAdapter.notifyDataSetChanged();
                break;
            // Every kind outside 0 to 22 lands here and is treated as a photo row, so the holder
            // must then be a ProductPhotoAdapter.
            default:
                holder = this.holder;
                pos = this.position;
                ProductPhotoAdapter productPhotoAdapter = (ProductPhotoAdapter) holder;
                Product_Demo_Photo_Activity pdPhotoActivity = productPhotoAdapter.activity;
                // The adapter's own photos list goes to the viewer, so the viewer shows the same
                // photos the list shows.
                ArrayList items = productPhotoAdapter.photos;
                CancelCallback dialogListener = new CancelCallback(18);
                int pos2 = pos;
                // The viewer opens at the tapped photo's position, with the tag "DemoPhoto" and a
                // CancelCallback built with 18.
                ImageViewerDialog viewerDialog = new ImageViewerDialog(pdPhotoActivity, items, "DemoPhoto", pos2, dialogListener);
                viewerDialog.show();
                break;
        }
    }
}
