/*
 * Filters a screen's list rows, or looks up one country or state row, on behalf of one of several
 * screens, with taskType choosing the screen and the job. Cases 1, 2 and 4 find the country row
 * whose CountryID equals the given id. Cases 7, 9 and 13 find a state row by its normalized name.
 * Every other case copies the rows that match the search text and a status filter into that
 * screen's filtered list. onPreExecute reads the search box and filter map and clears the output,
 * doInBackground fills it, and onPostExecute binds a new adapter or, if the screen flagged a
 * pending reload, calls the screen's own reload method instead. The query and result fields carry
 * state between these steps, so the three must run on one instance in that order.
 */
package app.listener2;

import base.BaseActivity;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener.MultiTypeListAdapter;
import app.base.BackgroundTask;
import app.ui2.AttendanceExpenseAdapter;
import app.ui2.EmployeeListAdapter;
import app.ui2.NewPartyDialog;
import app.ui2.RecordComparator;
import app.ui2.RecordListAdapter;
import app.util.StringUtils;

import android.util.Log;

import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Add_Order_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Add_Dealer_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Reminder_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

// Filters list rows or looks up a row for one of several screens; taskType selects the screen.
public final class CountryTaxLoader extends BackgroundTask {
    /**
     * Holds the lower-cased search text for the list cases, the exact CountryID for cases 1, 2 and
     * 4, and the state name lower-cased with spaces removed for cases 7, 9 and 13. onPreExecute
     * overwrites it in every case except 1, 2 and 4.
     */
    public String query;
    /**
     * The screen this task reads from and writes into. Each branch casts it to the class its
     * taskType implies, so a mismatched pair throws ClassCastException at the first cast.
     */
    public final Object target;
    /**
     * Selects the branch in all three switches. Any value outside 0 to 16 falls to the default
     * branch, which treats the target as a Reminder_Activity.
     */
    public final int taskType;
    /**
     * Holds something different per case. For 1, 2 and 4 it is the found country row, a HashMap
     * that stays empty on a miss. For 7, 9 and 13 it is the raw state name, reused when the lookup
     * is re-run. For the list cases it is the status value a row must equal, and empty means no
     * status filter.
     */
    public Serializable result;

    /**
     * Country lookup for the order screen. query is the CountryID to match, and the empty HashMap
     * result lets onPostExecute tell a miss (size 0) from a hit.
     */
    public CountryTaxLoader(M20_Add_Order_Activity target, String query) {
        super(2);
        this.taskType = 1;
        this.target = target;
        this.query = query;
        this.result = new HashMap();
    }

    /**
     * Same lookup for the sample order screen, taskType 2, which searches its countries list.
     */
    public CountryTaxLoader(M20_Add_Sample_Order_Activity target, String query) {
        super(2);
        this.taskType = 2;
        this.target = target;
        this.query = query;
        this.result = new HashMap();
    }

    /**
     * Same lookup for the quotation screen, taskType 4, which also fills the currency input on a
     * hit.
     */
    public CountryTaxLoader(M20_Quotation_activity target, String query) {
        super(2);
        this.taskType = 4;
        this.target = target;
        this.query = query;
        this.result = new HashMap();
    }

    /**
     * Used by the list cases: query and result start empty and onPreExecute fills them from the
     * screen. If onPreExecute leaves result alone, as case 11 always does, the empty value lets
     * every status through. Types 1, 2 and 4 need a HashMap result, so with this constructor their
     * HashMap casts in onPostExecute would fail.
     */
    public CountryTaxLoader(BaseActivity target, int type) {
        super(2);
        this.taskType = type;
        this.target = target;
        this.query = "";
        this.result = "";
    }

    /**
     * Used by the state-name cases 7, 9 and 13. The name goes into result rather than query
     * because onPreExecute derives query from it. onPostExecute also hands the unchanged raw name
     * to a new task when it repeats the lookup.
     */
    public CountryTaxLoader(Object target, String query, int type) {
        super(2);
        this.taskType = type;
        this.target = target;
        this.result = query;
        this.query = "";
    }

    @Override
    public final void doInBackground() {
        int index;
        ArrayList records;
        HashMap row;
        // Each branch reads query and result as onPreExecute left them and writes only into the
        // target's fields or into result. No widgets are read or set in this method.
        switch (this.taskType) {
            case 0:
                // Follow-up list: a row passes when its map text contains the search text and its
                // FeedBackStatusText equals the filter text, ignoring case.
                FollowUp_List_Activity list = (FollowUp_List_Activity)this.target;
                index = 0;
                while (index < list.rowItems.size()) {
                    row = (HashMap)list.rowItems.get(index);
                    // row.toString() renders the map as {key=value, ...}, so the search also hits
                    // key names. For example, the query "status" matches every row with the
                    // FeedBackStatusText key. An empty query keeps every row.
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("FeedBackStatusText"));
                        // Unlike most cases, this compares the filter's display text (see
                        // onPreExecute) and ignores case, so a filter of "Open" keeps rows whose
                        // status is "OPEN".
                        match = ((String)this.result).equals("") || ((String)this.result).toLowerCase(Locale.ROOT).equals(status.toLowerCase(Locale.ROOT));
                        if (match) {
                            list.resultItems.add(row);
                            // If the screen requests a reload mid-scan, the partial list is
                            // abandoned. onPostExecute sees the same flag and calls refresh
                            // instead of showing it.
                            if (list.reloadPending) return;
                        }
                    }
                    index++;
                }
                return;
            case 1:
                // Country lookup: the first row whose CountryID, read as a string, equals query
                // exactly wins. With no match, result stays the empty HashMap from the
                // constructor.
                M20_Add_Order_Activity orderActivity = (M20_Add_Order_Activity)this.target;
                index = 0;
                while (index < orderActivity.regionList.size()) {
                    row = (HashMap)orderActivity.regionList.get(index);
                    if (StringUtils.asString(row.get("CountryID")).equals(this.query)) {
                        this.result = row;
                        return;
                    }
                    index++;
                }
                return;
            case 2:
                // Same first-match lookup over the sample order screen's countries.
                M20_Add_Sample_Order_Activity sampleOrderActivity = (M20_Add_Sample_Order_Activity)this.target;
                index = 0;
                while (index < sampleOrderActivity.countries.size()) {
                    row = (HashMap)sampleOrderActivity.countries.get(index);
                    if (StringUtils.asString(row.get("CountryID")).equals(this.query)) {
                        this.result = row;
                        return;
                    }
                    index++;
                }
                return;
            case 3:
                // Quotation list: same text search as case 0, but the status must equal the filter
                // ID exactly, with case counted.
                M20_Quotation_List_Activity quotationList = (M20_Quotation_List_Activity)this.target;
                index = 0;
                while (index < quotationList.rowItems.size()) {
                    row = (HashMap)quotationList.rowItems.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("Status"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            // MyMainPoss records the row's index in the full list, and
                            // MyCurrentPoss its index in the filtered list, read before the add.
                            // If rows 1 and 3 of five pass, row 1 gets 1 and 0, and row 3 gets 3
                            // and 1.
                            row.put("MyMainPoss", Integer.valueOf(index));
                            row.put("MyCurrentPoss", Integer.valueOf(quotationList.resultItems.size()));
                            quotationList.resultItems.add(row);
                            if (quotationList.reloadPending) return;
                        }
                    }
                    index++;
                }
                return;
            case 4:
                M20_Quotation_activity quotationActivity = (M20_Quotation_activity)this.target;
                index = 0;
                while (index < quotationActivity.countryList.size()) {
                    row = (HashMap)quotationActivity.countryList.get(index);
                    if (StringUtils.asString(row.get("CountryID")).equals(this.query)) {
                        this.result = row;
                        return;
                    }
                    index++;
                }
                return;
            case 5:
                // Sample list: the same steps as case 3, writing into statusItems and stopping
                // when loadPending is set.
                M20_Sample_List_Activity sampleList = (M20_Sample_List_Activity)this.target;
                index = 0;
                while (index < sampleList.sampleItems.size()) {
                    row = (HashMap)sampleList.sampleItems.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("Status"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            row.put("MyMainPoss", Integer.valueOf(index));
                            row.put("MyCurrentPoss", Integer.valueOf(sampleList.statusItems.size()));
                            sampleList.statusItems.add(row);
                            if (sampleList.loadPending) return;
                        }
                    }
                    index++;
                }
                return;
            case 6:
                // Activity screen: same filter on Status, but only MyMainPoss is recorded.
                Activity_Activity activityScreen = (Activity_Activity)this.target;
                index = 0;
                while (index < activityScreen.activities.size()) {
                    row = (HashMap)activityScreen.activities.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("Status"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            row.put("MyMainPoss", Integer.valueOf(index));
                            activityScreen.statuses.add(row);
                            if (activityScreen.pendingReload) return;
                        }
                    }
                    index++;
                }
                return;
            case 7:
                // State lookup: onPreExecute normalized the stored name, and each StateName is
                // normalized the same way. So "North Region" matches "NORTH REGION" but not
                // "North-Region", because only spaces are removed.
                Add_Dealer_Activity dealerActivity = (Add_Dealer_Activity)this.target;
                index = 0;
                while (index < dealerActivity.customerTypeNames.size()) {
                    HashMap value = (HashMap)dealerActivity.customerTypeNames.get(index);
                    String normalized = StringUtils.asString(value.get("StateName")).toLowerCase(Locale.ROOT).replaceAll(" ", "");
                    // There is no break, so when several rows normalize to the same name the last
                    // one is kept. stateMap stays the empty map set in onPreExecute when none
                    // match.
                    if (normalized.equals(this.query)) {
                        dealerActivity.stateMap = value;
                    }
                    index++;
                }
                return;
            case 8:
                // Dealer payments: the three totals are reset here, not in onPreExecute, and then
                // rebuilt only from the rows that pass.
                DealerPayment_Activity paymentActivity = (DealerPayment_Activity)this.target;
                paymentActivity.totalAmount = 0.0f;
                paymentActivity.paidAmount = 0.0f;
                paymentActivity.balanceAmount = 0.0f;
                // Sorts only when selectedRow is not 4 and differs from selectedPosition. Copying
                // selectedRow into selectedPosition afterwards makes the next run skip the same
                // sort.
                if (paymentActivity.selectedRow != 4 && paymentActivity.selectedPosition != paymentActivity.selectedRow) {
                    records = paymentActivity.payments;
                    // RecordComparator gets selectedRow as text (2 becomes "2") together with the
                    // constant 1, and Collections.sort reorders the payments list in place.
                    Collections.sort(records, new RecordComparator(paymentActivity.selectedRow + "", 1));
                    paymentActivity.payments = records;
                    paymentActivity.selectedPosition = paymentActivity.selectedRow;
                }
                index = 0;
                while (index < paymentActivity.payments.size()) {
                    row = (HashMap)paymentActivity.payments.get(index);
                    boolean match = this.query.isEmpty() || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("Status"));
                        String type = StringUtils.asString(row.get("PAYMENTMODE"));
                        match = ((String)this.result).isEmpty() || ((String)this.result).equals(status);
                        // Besides the status filter, a row must match the payment mode in
                        // searchQuery, ignoring case. An empty searchQuery or "all" keeps every
                        // mode.
                        if (match && (paymentActivity.searchQuery.isEmpty() || paymentActivity.searchQuery.equalsIgnoreCase("all") || paymentActivity.searchQuery.equalsIgnoreCase(type))) {
                            float amount = FormUtils.getFloatValue("Amount", row);
                            // This case stores the source index under MainPoss, not MyMainPoss.
                            row.put("MainPoss", Integer.valueOf(index));
                            paymentActivity.filteredPayments.add(row);
                            // Amounts are summed by status: "1" into totalAmount, "2" into
                            // paidAmount, "3" into balanceAmount. Rows with any other status are
                            // listed but not summed. For rows of 100 at status 1, 40 at 2 and 60
                            // at 3, the totals are 100, 40 and 60.
                            if (status.equals("1")) {
                                paymentActivity.totalAmount = amount + paymentActivity.totalAmount;
                            } else if (status.equals("2")) {
                                paymentActivity.paidAmount = amount + paymentActivity.paidAmount;
                            } else if (status.equals("3")) {
                                paymentActivity.balanceAmount = amount + paymentActivity.balanceAmount;
                            }
                            // On a queued fetch the totals are left partial, but onPostExecute
                            // then calls loadDealers and never displays them.
                            if (paymentActivity.fetchQueued) return;
                        }
                    }
                    index++;
                }
                return;
            case 9:
                // Same state-name lookup as case 7, over the dialog's districtList, writing into
                // its stateMap.
                NewPartyDialog partyDialog = (NewPartyDialog)this.target;
                index = 0;
                while (index < partyDialog.districtList.size()) {
                    HashMap value = (HashMap)partyDialog.districtList.get(index);
                    String normalized = StringUtils.asString(value.get("StateName")).toLowerCase(Locale.ROOT).replaceAll(" ", "");
                    if (normalized.equals(this.query)) {
                        partyDialog.stateMap = value;
                    }
                    index++;
                }
                return;
            case 10:
                ArrayList tempRows = new ArrayList();
                // Expense screen: collects the passing rows into tempRows, counts and sums them by
                // BillStatus, then groups them by BillTypeText. onPreExecute zeroes the counters
                // and sums first, because this loop only adds to them.
                Expense_Activity expenseActivity = (Expense_Activity)this.target;
                index = 0;
                while (index < expenseActivity.groupItems.size()) {
                    row = (HashMap)expenseActivity.groupItems.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("BillStatus"));
                        // The status test ignores case, as in case 0, although the filter value
                        // here is the ID.
                        match = ((String)this.result).equals("") || ((String)this.result).toLowerCase(Locale.ROOT).equals(status.toLowerCase(Locale.ROOT));
                        if (match) {
                            row.put("MyMainPoss", Integer.valueOf(index));
                            tempRows.add(row);
                            // FormUtils.getFloatValue feeds the per-status sums, while the group
                            // totals below parse ActualAmount with StringUtils.toFloat.
                            float amount = FormUtils.getFloatValue("ActualAmount", row);
                            // Status "1" adds to billCount and totalAmount, "2" to travelCount and
                            // totalBill, and "3" to fuelCount and totalPending. Other statuses are
                            // grouped but not counted.
                            if (status.equals("1")) {
                                expenseActivity.billCount++;
                                expenseActivity.totalAmount += amount;
                            } else if (status.equals("2")) {
                                expenseActivity.travelCount++;
                                expenseActivity.totalBill = amount + expenseActivity.totalBill;
                            } else if (status.equals("3")) {
                                expenseActivity.fuelCount++;
                                expenseActivity.totalPending += amount;
                            }
                            // Uses break, not return, so the grouping below still runs on the rows
                            // gathered so far. onPostExecute then calls refreshData instead of
                            // showing them.
                            if (expenseActivity.reloadPending) break;
                        }
                    }
                    index++;
                }
                // New containers on each run, so groups from an earlier filter never carry over.
                expenseActivity.groupTitles = new ArrayList();
                expenseActivity.groupDetails = new HashMap();
                index = 0;
                // Builds one group per distinct BillTypeText, in first-seen order, by scanning the
                // groups made so far. A new group starts with its total, bill count and expanded
                // flag all set to "0".
                while (index < tempRows.size()) {
                    String type = StringUtils.asString(((HashMap)tempRows.get(index)).get("BillTypeText"));
                    boolean found = false;
                    int j = 0;
                    while (j < expenseActivity.groupTitles.size()) {
                        if (FormUtils.isFieldEqual((HashMap)expenseActivity.groupTitles.get(j), expenseActivity.titleKey, type)) {
                            found = true;
                            break;
                        }
                        j++;
                    }
                    if (!found) {
                        HashMap grp = new HashMap();
                        grp.put(expenseActivity.titleKey, type);
                        grp.put(expenseActivity.totalAmountKey, "0");
                        grp.put(expenseActivity.totalBillKey, "0");
                        grp.put(expenseActivity.isExpandedKey, "0");
                        expenseActivity.groupTitles.add(grp);
                    }
                    index++;
                }
                index = 0;
                // Fills each group by summing the ActualAmount of its rows and collecting them.
                // For rows Travel 100, Food 50 and Travel 20, the groups are Travel (total 120, 2
                // bills) then Food (50, 1 bill).
                while (index < expenseActivity.groupTitles.size()) {
                    HashMap group = (HashMap)expenseActivity.groupTitles.get(index);
                    String key = StringUtils.asString(group.get(expenseActivity.titleKey));
                    float total = 0.0f;
                    ArrayList children = new ArrayList();
                    int j = 0;
                    while (j < tempRows.size()) {
                        HashMap child = (HashMap)tempRows.get(j);
                        if (FormUtils.isFieldEqual(child, "BillTypeText", key)) {
                            total += StringUtils.toFloat(StringUtils.asString(child.get("ActualAmount")));
                            children.add(child);
                        }
                        j++;
                    }
                    // The total is formatted with the screen's amountFormat. The bill count is
                    // stored as an Integer, replacing the "0" string, and groupDetails maps each
                    // type text to its rows.
                    group.put(expenseActivity.totalAmountKey, expenseActivity.amountFormat.format(total));
                    group.put(expenseActivity.totalBillKey, children.size());
                    expenseActivity.groupTitles.set(index, group);
                    expenseActivity.groupDetails.put(key, children);
                    index++;
                }
                return;
            case 11:
                // Leave list: ApprovedStatus is tested against result, which onPreExecute never
                // sets for this case.
                LeaveActivity leaveActivity = (LeaveActivity)this.target;
                index = 0;
                while (index < leaveActivity.leaves.size()) {
                    row = (HashMap)leaveActivity.leaves.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("ApprovedStatus"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            row.put("MyMainPoss", Integer.valueOf(index));
                            leaveActivity.summaries.add(row);
                            if (leaveActivity.reloadPending) return;
                        }
                    }
                    index++;
                }
                return;
            case 12:
                // Meeting schedules: the filter ID must equal MeetingStatus exactly, and
                // MyMainPoss is recorded.
                Meeting_Schedule_Activity scheduleActivity = (Meeting_Schedule_Activity)this.target;
                index = 0;
                while (index < scheduleActivity.allSchedules.size()) {
                    row = (HashMap)scheduleActivity.allSchedules.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("MeetingStatus"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            row.put("MyMainPoss", Integer.valueOf(index));
                            scheduleActivity.filteredSchedules.add(row);
                            if (scheduleActivity.loadPending) return;
                        }
                    }
                    index++;
                }
                return;
            case 13:
                // Same state-name lookup as case 7, over groupList, writing into selectedStateMap.
                NewPartyAdd_Activity partyActivity = (NewPartyAdd_Activity)this.target;
                index = 0;
                while (index < partyActivity.groupList.size()) {
                    HashMap value = (HashMap)partyActivity.groupList.get(index);
                    String normalized = StringUtils.asString(value.get("StateName")).toLowerCase(Locale.ROOT).replaceAll(" ", "");
                    if (normalized.equals(this.query)) {
                        partyActivity.selectedStateMap = value;
                    }
                    index++;
                }
                return;
            case 14:
                // Order returns: the filter's display text must equal ReturnStatusText exactly,
                // and no position keys are added.
                Order_Return_Activity returnActivity = (Order_Return_Activity)this.target;
                index = 0;
                while (index < returnActivity.headerList.size()) {
                    row = (HashMap)returnActivity.headerList.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("ReturnStatusText"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            returnActivity.detailList.add(row);
                            if (returnActivity.reloadRequested) return;
                        }
                    }
                    index++;
                }
                return;
            case 15:
                // Payments: the filter Text must equal StatusText exactly, and no position keys
                // are added.
                PaymentActivity payment = (PaymentActivity)this.target;
                index = 0;
                while (index < payment.payments.size()) {
                    row = (HashMap)payment.payments.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("StatusText"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            payment.filteredPayments.add(row);
                            if (payment.reloadPending) return;
                        }
                    }
                    index++;
                }
                return;
            case 16:
                // Product demos: the filter ID must equal STATUS, and MyMainPoss is recorded.
                Product_Demo_Activity demoActivity = (Product_Demo_Activity)this.target;
                index = 0;
                while (index < demoActivity.pendingItems.size()) {
                    row = (HashMap)demoActivity.pendingItems.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("STATUS"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            row.put("MyMainPoss", Integer.valueOf(index));
                            demoActivity.allItems.add(row);
                            if (demoActivity.reloadPending) return;
                        }
                    }
                    index++;
                }
                return;
            default:
                // Every taskType not handled above lands here, so the target must be a
                // Reminder_Activity. Reminders are filtered by comparing their Type with the
                // filter text.
                Reminder_Activity reminderActivity = (Reminder_Activity)this.target;
                index = 0;
                while (index < reminderActivity.reminderItems.size()) {
                    row = (HashMap)reminderActivity.reminderItems.get(index);
                    boolean match = this.query.equals("") || row.toString().toLowerCase(Locale.ROOT).contains(this.query);
                    if (match) {
                        String status = StringUtils.asString(row.get("Type"));
                        match = ((String)this.result).equals("") || ((String)this.result).equals(status);
                        if (match) {
                            reminderActivity.pendingReminders.add(row);
                            if (reminderActivity.reloadPending) return;
                        }
                    }
                    index++;
                }
        }
    }

    @Override
    public final void onPostExecute() {
        // List cases first clear the screen's loading flag. Then, if a reload was requested, they
        // call the screen's reload method, which differs per screen; otherwise they bind a newly
        // built adapter.
        switch (this.taskType) {
            case 0:
                FollowUp_List_Activity list = (FollowUp_List_Activity)this.target;
                list.isLoading = false;
                if (list.reloadPending) {
                    list.refresh();
                } else {
                    MultiTypeListAdapter adapter = new MultiTypeListAdapter(list);
                    list.resultList.setAdapter(adapter);
                }
                return;
            case 1:
                M20_Add_Order_Activity orderActivity = (M20_Add_Order_Activity)this.target;
                // A non-empty map means the lookup hit, so the country name and currency are
                // copied into the inputs. refreshOverseasFields runs on a hit and a miss alike.
                if (((HashMap)this.result).size() > 0) {
                    orderActivity.customerInfo = (HashMap)this.result;
                    FormUtils.setTextFromMap(orderActivity.incoTermInput, "CountryName", (HashMap)this.result);
                    FormUtils.setTextFromMap(orderActivity.currencyInput, "Currency", (HashMap)this.result);
                }
                orderActivity.refreshOverseasFields();
                return;
            case 2:
                M20_Add_Sample_Order_Activity sampleOrderActivity = (M20_Add_Sample_Order_Activity)this.target;
                // A miss leaves selectedCountry and the country input as they were.
                if (((HashMap)this.result).size() > 0) {
                    sampleOrderActivity.selectedCountry = (HashMap)this.result;
                    FormUtils.setTextFromMap(sampleOrderActivity.countryInput, "CountryName", (HashMap)this.result);
                }
                return;
            case 3:
                M20_Quotation_List_Activity quotationList = (M20_Quotation_List_Activity)this.target;
                quotationList.isLoading = false;
                if (quotationList.reloadPending) {
                    quotationList.refresh();
                } else {
                    quotationList.adapter = new MultiListAdapter(quotationList);
                    quotationList.listView.setAdapter(quotationList.adapter);
                }
                return;
            case 4:
                M20_Quotation_activity quotationActivity = (M20_Quotation_activity)this.target;
                if (((HashMap)this.result).size() > 0) {
                    quotationActivity.selectedCountry = (HashMap)this.result;
                    FormUtils.setTextFromMap(quotationActivity.countryInput, "CountryName", (HashMap)this.result);
                    FormUtils.setTextFromMap(quotationActivity.currencyInput, "Currency", (HashMap)this.result);
                }
                // refreshPortsForCountry runs whether or not a country was found.
                quotationActivity.refreshPortsForCountry();
                return;
            case 5:
                M20_Sample_List_Activity sampleList = (M20_Sample_List_Activity)this.target;
                sampleList.isLoading = false;
                if (sampleList.loadPending) {
                    sampleList.requestLoad();
                } else {
                    sampleList.listAdapter = new MultiListAdapter(sampleList);
                    sampleList.sampleListView.setAdapter(sampleList.listAdapter);
                }
                return;
            case 6:
                Activity_Activity activityScreen = (Activity_Activity)this.target;
                activityScreen.isLoading = false;
                if (activityScreen.pendingReload) {
                    activityScreen.loadStates();
                } else {
                    activityScreen.dateFilter = new MultiTypeListAdapter(activityScreen);
                    activityScreen.activityList.setAdapter(activityScreen.dateFilter);
                }
                return;
            case 7:
                Add_Dealer_Activity dealerActivity = (Add_Dealer_Activity)this.target;
                // hasCompanyType is cleared first. If hasCustomerType is set, the pair is swapped
                // and a new task repeats the lookup with the raw name still held in result.
                // Otherwise a found StateName is written to dateOfBirthInput and districts are
                // loaded; with no match the input is cleared.
                dealerActivity.hasCompanyType = false;
                if (dealerActivity.hasCustomerType) {
                    dealerActivity.hasCompanyType = true;
                    dealerActivity.hasCustomerType = false;
                    new CountryTaxLoader(dealerActivity, (String)this.result, 7).execute();
                } else if (dealerActivity.stateMap.size() > 0) {
                    dealerActivity.dateOfBirthInput.setText(StringUtils.asString(dealerActivity.stateMap.get("StateName")));
                    dealerActivity.loadDistricts();
                } else {
                    dealerActivity.dateOfBirthInput.setText("");
                }
                return;
            case 8:
                DealerPayment_Activity paymentActivity = (DealerPayment_Activity)this.target;
                paymentActivity.isFetching = false;
                if (paymentActivity.fetchQueued) {
                    paymentActivity.loadDealers();
                } else {
                    paymentActivity.paymentAdapter = new RecordListAdapter(paymentActivity);
                    paymentActivity.paymentList.setAdapter(paymentActivity.paymentAdapter);
                    // Shows the totals from doInBackground with StringUtils.numberFormat:
                    // totalAmount in headerText, paidAmount in totalText and balanceAmount in
                    // amountText.
                    paymentActivity.headerText.setText(StringUtils.numberFormat.format(paymentActivity.totalAmount));
                    paymentActivity.totalText.setText(StringUtils.numberFormat.format(paymentActivity.paidAmount));
                    paymentActivity.amountText.setText(StringUtils.numberFormat.format(paymentActivity.balanceAmount));
                }
                return;
            case 9:
                NewPartyDialog partyDialog = (NewPartyDialog)this.target;
                // Same one-step repeat as case 7, using the loadingDistricts and loadingTalukas
                // flags and the dialog's stateField.
                partyDialog.loadingDistricts = false;
                if (partyDialog.loadingTalukas) {
                    partyDialog.loadingDistricts = true;
                    partyDialog.loadingTalukas = false;
                    new CountryTaxLoader(partyDialog, (String)this.result, 9).execute();
                } else if (partyDialog.stateMap.size() > 0) {
                    partyDialog.stateField.setText(StringUtils.asString(partyDialog.stateMap.get("StateName")));
                    partyDialog.loadDistricts();
                } else {
                    partyDialog.stateField.setText("");
                }
                return;
            case 10:
                Expense_Activity expenseActivity = (Expense_Activity)this.target;
                expenseActivity.isLoading = false;
                // updateTotals runs only after the adapter is bound, and only when no reload is
                // pending.
                if (expenseActivity.reloadPending) {
                    expenseActivity.refreshData();
                } else {
                    expenseActivity.billAdapter = new AttendanceExpenseAdapter(expenseActivity);
                    expenseActivity.billList.setAdapter(expenseActivity.billAdapter);
                    expenseActivity.updateTotals();
                }
                return;
            case 11:
                LeaveActivity leaveActivity = (LeaveActivity)this.target;
                leaveActivity.isLoading = false;
                if (leaveActivity.reloadPending) {
                    leaveActivity.loadLookups();
                } else {
                    leaveActivity.adapter = new RecordListAdapter(leaveActivity);
                    leaveActivity.leaveList.setAdapter(leaveActivity.adapter);
                }
                return;
            case 12:
                Meeting_Schedule_Activity scheduleActivity = (Meeting_Schedule_Activity)this.target;
                // This case clears employeesLoaded, not an isLoading flag, before checking
                // loadPending.
                scheduleActivity.employeesLoaded = false;
                if (scheduleActivity.loadPending) {
                    scheduleActivity.loadEmployees();
                } else {
                    scheduleActivity.scheduleAdapter = new RecordListAdapter(scheduleActivity);
                    scheduleActivity.scheduleList.setAdapter(scheduleActivity.scheduleAdapter);
                }
                return;
            case 13:
                NewPartyAdd_Activity partyActivity = (NewPartyAdd_Activity)this.target;
                // Same repeat-or-show steps as case 7, using locationRequested and dataLoaded, and
                // showing the state in groupInput.
                partyActivity.locationRequested = false;
                if (partyActivity.dataLoaded) {
                    partyActivity.locationRequested = true;
                    partyActivity.dataLoaded = false;
                    new CountryTaxLoader(partyActivity, (String)this.result, 13).execute();
                } else if (partyActivity.selectedStateMap.size() > 0) {
                    partyActivity.groupInput.setText(StringUtils.asString(partyActivity.selectedStateMap.get("StateName")));
                    partyActivity.loadDistricts();
                } else {
                    partyActivity.groupInput.setText("");
                }
                return;
            case 14:
                Order_Return_Activity returnActivity = (Order_Return_Activity)this.target;
                returnActivity.isLoading = false;
                if (returnActivity.reloadRequested) {
                    returnActivity.fetchDealers();
                } else {
                    EmployeeListAdapter employeeAdapter = new EmployeeListAdapter(returnActivity);
                    returnActivity.returnListView.setAdapter(employeeAdapter);
                }
                return;
            case 15:
                PaymentActivity payment = (PaymentActivity)this.target;
                payment.isLoading = false;
                if (payment.reloadPending) {
                    payment.loadPaymentsOnce();
                } else {
                    RecordListAdapter paymentsAdapter = new RecordListAdapter(payment);
                    payment.paymentsList.setAdapter(paymentsAdapter);
                }
                return;
            case 16:
                Product_Demo_Activity demoActivity = (Product_Demo_Activity)this.target;
                demoActivity.loading = false;
                if (demoActivity.reloadPending) {
                    demoActivity.requestRefresh();
                } else {
                    // Logs the filtered count under the tag "size" before binding the adapter.
                    Log.e("size", "=" + demoActivity.allItems.size());
                    demoActivity.adapter = new RecordListAdapter(demoActivity);
                    demoActivity.demoList.setAdapter(demoActivity.adapter);
                }
                return;
            default:
                Reminder_Activity reminderActivity = (Reminder_Activity)this.target;
                reminderActivity.isLoading = false;
                if (reminderActivity.reloadPending) {
                    reminderActivity.refreshReminders();
                } else {
                    RecordListAdapter reminderAdapter = new RecordListAdapter(reminderActivity);
                    reminderActivity.reminderList.setAdapter(reminderAdapter);
                }
        }
    }

    @Override
    public final void onPreExecute() {
        // List cases replace the output list with a new one, read the search box lower-cased into
        // query, and copy the status filter from the screen's filter map into result. A filter
        // whose Text is "all" in any case clears result, so every status passes. An empty filter
        // map leaves result as the constructor set it.
        switch (this.taskType) {
            case 0:
                FollowUp_List_Activity list = (FollowUp_List_Activity)this.target;
                list.resultItems = new ArrayList();
                this.query = list.searchInput.getText().toString().toLowerCase(Locale.ROOT);
                if (list.filterValues.size() > 0) {
                    // Case 0 filters on the Text value, not the ID, and its "all" test checks that
                    // same value.
                    this.result = StringUtils.asString(list.filterValues.get("Text"));
                    if (((String)this.result).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 1:
            // The lookups need no setup: the constructor already set query, and result is already
            // an empty HashMap.
            case 2:
            case 4:
                return;
            case 3:
                M20_Quotation_List_Activity quotationList = (M20_Quotation_List_Activity)this.target;
                quotationList.resultItems = new ArrayList();
                this.query = quotationList.searchInput.getText().toString().toLowerCase(Locale.ROOT);
                if (quotationList.filterValues.size() > 0) {
                    // Filters by the ID but tests the Text for "all", so a filter with Text "All"
                    // clears result whatever its ID.
                    this.result = StringUtils.asString(quotationList.filterValues.get("ID"));
                    if (StringUtils.asString(quotationList.filterValues.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 5:
                M20_Sample_List_Activity sampleList = (M20_Sample_List_Activity)this.target;
                sampleList.statusItems = new ArrayList();
                this.query = sampleList.searchInput.getText().toString().toLowerCase(Locale.ROOT);
                if (sampleList.filterValues.size() > 0) {
                    this.result = StringUtils.asString(sampleList.filterValues.get("ID"));
                    if (StringUtils.asString(sampleList.filterValues.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 6:
                Activity_Activity activityScreen = (Activity_Activity)this.target;
                activityScreen.statuses = new ArrayList();
                this.query = activityScreen.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                if (activityScreen.stateFilter.size() > 0) {
                    this.result = StringUtils.asString(activityScreen.stateFilter.get("ID"));
                    if (StringUtils.asString(activityScreen.stateFilter.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 7:
                // Normalizes the raw name held in result so both sides of the comparison match,
                // e.g. "North Region" becomes "northregion". stateMap is reset, so an empty map
                // afterwards means no match.
                this.query = ((String)this.result).toLowerCase(Locale.ROOT).replaceAll(" ", "");
                Add_Dealer_Activity dealerActivity = (Add_Dealer_Activity)this.target;
                dealerActivity.stateMap = new HashMap();
                return;
            case 8:
                DealerPayment_Activity paymentActivity = (DealerPayment_Activity)this.target;
                paymentActivity.filteredPayments = new ArrayList();
                // Only the list and totals are reset here; the sums themselves are reset at the
                // start of doInBackground.
                this.query = paymentActivity.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                if (paymentActivity.paymentFilter.size() > 0) {
                    this.result = StringUtils.asString(paymentActivity.paymentFilter.get("ID"));
                    if (StringUtils.asString(paymentActivity.paymentFilter.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 9:
                this.query = ((String)this.result).toLowerCase(Locale.ROOT).replaceAll(" ", "");
                NewPartyDialog partyDialog = (NewPartyDialog)this.target;
                partyDialog.stateMap = new HashMap();
                return;
            case 10:
                Expense_Activity expenseActivity = (Expense_Activity)this.target;
                // Counters are reset here because doInBackground only adds to them.
                expenseActivity.totalAmount = 0.0f;
                expenseActivity.totalBill = 0.0f;
                expenseActivity.totalPending = 0.0f;
                expenseActivity.billCount = 0;
                expenseActivity.travelCount = 0;
                expenseActivity.fuelCount = 0;
                this.query = expenseActivity.searchField.getText().toString().toLowerCase(Locale.ROOT);
                if (expenseActivity.childDetails.size() > 0) {
                    this.result = StringUtils.asString(expenseActivity.childDetails.get("ID"));
                    if (StringUtils.asString(expenseActivity.childDetails.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 11:
                LeaveActivity leaveActivity = (LeaveActivity)this.target;
                // No status filter is read here, so result keeps whatever the constructor stored.
                leaveActivity.summaries = new ArrayList();
                this.query = leaveActivity.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                return;
            case 12:
                Meeting_Schedule_Activity scheduleActivity = (Meeting_Schedule_Activity)this.target;
                scheduleActivity.filteredSchedules = new ArrayList();
                this.query = scheduleActivity.searchEdit.getText().toString().toLowerCase(Locale.ROOT);
                // For this screen the filter map is the field named pendingItems.
                if (scheduleActivity.pendingItems.size() > 0) {
                    this.result = StringUtils.asString(scheduleActivity.pendingItems.get("ID"));
                    if (StringUtils.asString(scheduleActivity.pendingItems.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 13:
                this.query = ((String)this.result).toLowerCase(Locale.ROOT).replaceAll(" ", "");
                NewPartyAdd_Activity partyActivity = (NewPartyAdd_Activity)this.target;
                partyActivity.selectedStateMap = new HashMap();
                return;
            case 14:
                Order_Return_Activity returnActivity = (Order_Return_Activity)this.target;
                returnActivity.detailList = new ArrayList();
                this.query = returnActivity.searchEdit.getText().toString().toLowerCase(Locale.ROOT);
                if (returnActivity.itemMap.size() > 0) {
                    // Cases 14 and 15 filter on the Text value rather than an ID.
                    this.result = StringUtils.asString(returnActivity.itemMap.get("Text"));
                    if (StringUtils.asString(returnActivity.itemMap.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 15:
                PaymentActivity payment = (PaymentActivity)this.target;
                payment.filteredPayments = new ArrayList();
                this.query = payment.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                if (payment.paymentFilters.size() > 0) {
                    this.result = StringUtils.asString(payment.paymentFilters.get("Text"));
                    if (StringUtils.asString(payment.paymentFilters.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            case 16:
                Product_Demo_Activity demoActivity = (Product_Demo_Activity)this.target;
                demoActivity.allItems = new ArrayList();
                this.query = demoActivity.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                if (demoActivity.filterValues.size() > 0) {
                    this.result = StringUtils.asString(demoActivity.filterValues.get("ID"));
                    if (StringUtils.asString(demoActivity.filterValues.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
                return;
            default:
                Reminder_Activity reminderActivity = (Reminder_Activity)this.target;
                // The default branch, like case 0, uses the Text value and checks that same value
                // for "all".
                reminderActivity.pendingReminders = new ArrayList();
                this.query = reminderActivity.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                if (reminderActivity.filterMap.size() > 0) {
                    this.result = StringUtils.asString(reminderActivity.filterMap.get("Text"));
                    if (((String)this.result).toLowerCase(Locale.ROOT).equals("all")) {
                        this.result = "";
                    }
                }
        }
    }
}
