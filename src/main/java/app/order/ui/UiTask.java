/*
 * Runs one of several list and total jobs for a screen, chosen by taskId, in the three phases of
 * BackgroundTask. onPreExecute zeroes or recreates the fields the job fills, doInBackground does
 * the loops, and onPostExecute pushes the results into views and adapters. The phases share data
 * only through the target's fields, so each phase casts target to the same type for a given id; an
 * id that does not match its target fails with a ClassCastException. Several jobs check a pending
 * flag when they finish and start the work again instead of showing stale data. Any id not listed,
 * such as 14, falls to the Report_Activity job.
 */
package app.order.ui;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.dealer.ui.MultiModeExpandableAdapter;
import app.dialog.StepTask;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener.MultiTypeListAdapter;
import app.ui2.EmployeeListAdapter;
import app.ui2.GridFragment;
import app.ui2.RecordComparator;
import app.ui2.RecordListAdapter;
import app.util.AppUtils;
import app.util.StringUtils;
import app.text.UrlBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Meeting_Close_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.Payment_AgainstBill_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.Report_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public final class UiTask extends BackgroundTask {
    public final int taskId;
    /**
     * The screen a job reads and writes; its concrete type is fixed by taskId.
     */
    public final View.OnCreateContextMenuListener target;

    public UiTask(View.OnCreateContextMenuListener target, int taskId) {
        super(2);
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Null-safe equality: two nulls match, and a null never matches a non-null value. Example:
     * sameValue(5, "5") is false because Integer.equals rejects a String.
     */
    private static boolean sameValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public void onPreExecute() {
        // Totals are zeroed here because doInBackground only adds to them; without this, a second
        // run on the same target would count every item twice. Ids with no case here need no
        // reset.
        switch (taskId) {
            case 0: {
                OrderFragment orderFragment = (OrderFragment) target;
                orderFragment.latitude = 0.0f;
                orderFragment.longitude = 0.0f;
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                OrderEntryFragment entryFragment = (OrderEntryFragment) target;
                entryFragment.latitude = 0.0f;
                entryFragment.longitude = 0.0f;
                break;
            }
            case 4: {
                OrderItemsDialog itemsDialog = (OrderItemsDialog) target;
                itemsDialog.startX = 0.0f;
                itemsDialog.startY = 0.0f;
                break;
            }
            case 5: {
                Coupan_Activity couponActivity = (Coupan_Activity) target;
                couponActivity.expandableCouponList.setVisibility(View.GONE);
                couponActivity.overlayView.setVisibility(View.VISIBLE);
                couponActivity.progressBar.setVisibility(View.VISIBLE);
                couponActivity.countView.setVisibility(View.GONE);
                // Created fresh here so doInBackground can append matching coupons without keeping
                // those from a previous run.
                couponActivity.selectedCoupons = new ArrayList<>();
                break;
            }
            case 9: {
                Meeting_Close_Activity meetingActivity = (Meeting_Close_Activity) target;
                meetingActivity.dealerName = "";
                meetingActivity.dealerIds = "";
                break;
            }
            case 10: {
                NewParty_Activity partyActivity = (NewParty_Activity) target;
                partyActivity.tempPartyList = new ArrayList<>();
                break;
            }
            case 11: {
                NotificationActivity notificationActivity = (NotificationActivity) target;
                notificationActivity.notifications = new ArrayList<>();
                break;
            }
            case 12: {
                Payment_AgainstBill_Activity billActivity = (Payment_AgainstBill_Activity) target;
                billActivity.pendingAmount = 0.0f;
                billActivity.balanceAmount = 0.0f;
                // billPayments is a static list on another screen; it is cleared before each run
                // so bills selected last time are not added again.
                Payment_Add_Activity.billPayments = new ArrayList<>();
                break;
            }
        }
    }

    @Override
    public void doInBackground() {
        switch (taskId) {
            case 0: {
                OrderFragment orderFragment = (OrderFragment) target;
                // Sums MyQty into latitude and MyQty times FINAL_PRICE into longitude. Example:
                // lines with qty 2 at price 10 and qty 3 at price 5 give 5 and 35.
                for (int i = 0; i < ((Add_Order_Activity_4) orderFragment.getActivity()).cartItems.size(); i++) {
                    HashMap<String, Object> cartItem = (HashMap<String, Object>) ((Add_Order_Activity_4) orderFragment.getActivity()).cartItems.get(i);
                    float qty = FormUtils.getFloatValue("MyQty", cartItem);
                    float price = StringUtils.parseFloat(StringUtils.toSafeString(cartItem.get("FINAL_PRICE")));
                    orderFragment.latitude += qty;
                    orderFragment.longitude += qty * price;
                }
                break;
            }
            case 1: {
                ProductTypeFragment typeFragment = (ProductTypeFragment) target;
                // Each cart item replaces the matching entry in the fragment's product list, so
                // edits made in the cart show on the product rows.
                for (int i = 0; i < ((Add_Order_Activity_4) typeFragment.getActivity()).cartItems.size(); i++) {
                    HashMap<String, Object> cartItem = (HashMap<String, Object>) ((Add_Order_Activity_4) typeFragment.getActivity()).cartItems.get(i);
                    for (int j = 0; j < typeFragment.products.size(); j++) {
                        HashMap<String, Object> product = typeFragment.products.get(j);
                        // Keys are compared by value equality. Only the first product
                        // matching both ProductID and PackingID is replaced, so the list shows the
                        // cart's map for it.
                        if (!sameValue(cartItem.get("ProductID"), product.get("ProductID")) || !sameValue(cartItem.get("PackingID"), product.get("PackingID"))) continue;
                        typeFragment.products.set(j, cartItem);
                        break;
                    }
                }
                break;
            }
            case 2: {
                OrderEntryFragment entryFragment = (OrderEntryFragment) target;
                for (int i = 0; i < ((Add_Order_Activity_6) entryFragment.getActivity()).selectedItems.size(); i++) {
                    HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_6) entryFragment.getActivity()).selectedItems.get(i);
                    float qty = FormUtils.getFloatValue("MyQty", item);
                    float price = StringUtils.parseFloat(StringUtils.toSafeString(item.get("FINAL_PRICE")));
                    entryFragment.latitude += qty;
                    entryFragment.longitude += qty * price;
                }
                break;
            }
            case 3: {
                OrderProductFragment productFragment = (OrderProductFragment) target;
                for (int i = 0; i < ((Add_Order_Activity_6) productFragment.getActivity()).selectedItems.size(); i++) {
                    HashMap<String, Object> selectedItem = (HashMap<String, Object>) ((Add_Order_Activity_6) productFragment.getActivity()).selectedItems.get(i);
                    for (int j = 0; j < productFragment.items.size(); j++) {
                        HashMap<String, Object> item = productFragment.items.get(j);
                        // Same merge as the cart case, using the order screen's selected items and
                        // the fragment's item list.
                        if (!sameValue(selectedItem.get("ProductID"), item.get("ProductID")) || !sameValue(selectedItem.get("PackingID"), item.get("PackingID"))) continue;
                        productFragment.items.set(j, selectedItem);
                        break;
                    }
                }
                break;
            }
            case 4: {
                OrderItemsDialog itemsDialog = (OrderItemsDialog) target;
                // Same quantity and amount totals as the order fragment, kept in startX and startY
                // for the dialog's header.
                for (int i = 0; i < itemsDialog.items.size(); i++) {
                    HashMap<String, Object> item = itemsDialog.items.get(i);
                    float qty = FormUtils.getFloatValue("MyQty", item);
                    float price = StringUtils.parseFloat(StringUtils.toSafeString(item.get("FINAL_PRICE")));
                    itemsDialog.startX += qty;
                    itemsDialog.startY += qty * price;
                }
                break;
            }
            case 5: {
                Coupan_Activity couponActivity = (Coupan_Activity) target;
                // The coupon filter is compared as a string against each entry's FCoupanID, so
                // numbers and text with the same characters match.
                String selectedCoupon = StringUtils.toSafeString(couponActivity.filterParams.get("CoupanID"));
                Log.e("selectedMainCoupon", "=" + couponActivity.filterParams.toString());
                Log.e("sCouponID1", "=" + selectedCoupon);

                for (int i = 0; i < couponActivity.employees.size(); i++) {
                    HashMap<String, Object> employee = (HashMap<String, Object>) couponActivity.employees.get(i);
                    String coupanId = StringUtils.toSafeString(employee.get("FCoupanID"));
                    // Every entry's check mark is cleared, whether or not it matches the selected
                    // coupon.
                    employee.put("MyIsCheck", "0");
                    if (selectedCoupon.equals(coupanId)) {
                        couponActivity.selectedCoupons.add(employee);
                    }
                }
                break;
            }
            case 6: {
                DealerListActivity dealerActivity = (DealerListActivity) target;
                // reminderFlag records the key of the last sort, so a run with an unchanged
                // hierarchyFlag skips sorting and keeps the current order.
                if (!dealerActivity.reminderFlag.equals(dealerActivity.hierarchyFlag)) {
                    Collections.sort(dealerActivity.dealers,
                            new RecordComparator(dealerActivity.hierarchyFlag, 0));
                    dealerActivity.reminderFlag = dealerActivity.hierarchyFlag;
                }
                break;
            }
            case 7: {
                DealerOrder_Activity orderActivity = (DealerOrder_Activity) target;
                orderActivity.pageItems = new ArrayList<>();
                for (int i = 0; i < orderActivity.orders.size(); i++) {
                    HashMap<String, Object> order = (HashMap<String, Object>) orderActivity.orders.get(i);
                    String status = StringUtils.toSafeString(order.get("Status"));
                    // An empty lastQuery keeps every order; otherwise only orders whose Status
                    // equals it exactly are shown.
                    if (orderActivity.lastQuery.isEmpty() || orderActivity.lastQuery.equals(status)) {
                        orderActivity.pageItems.add(order);
                    }
                }
                break;
            }
            case 8: {
                GridFragment gridFragment = (GridFragment) target;
                for (int i = 0; i < gridFragment.items.size(); i++) {
                    String iconUrl = StringUtils.toSafeString(gridFragment.items.get(i).get("MenuIcon"));
                    // Only icons whose text contains "http" in any case are fetched. Spaces become
                    // %20, and the local name is the text after the last slash, so "menu icon.png"
                    // is saved as "menu%20icon.png" in the image directory.
                    if (iconUrl.toLowerCase(Locale.ROOT).contains("http")) {
                        iconUrl = iconUrl.replaceAll(" ", "%20");
                        String filePath = RequestParams.join(
                                StringUtils.getImageDir(gridFragment.getActivity()),
                                iconUrl.substring(iconUrl.lastIndexOf("/") + 1, iconUrl.length()));
                        File file = new File(filePath);
                        // Icons already on disk are not downloaded again; the second exists check
                        // is made again just before the file is written.
                        if (!file.exists()) {
                            Bitmap bitmap = AppUtils.downloadBitmap(iconUrl);
                            File imageFile = new File(filePath);
                            if (!imageFile.exists()) {
                                FileOutputStream outputStream = null;
                                try {
                                    outputStream = new FileOutputStream(imageFile);
                                    // A path containing ".png" anywhere is saved as PNG, any other
                                    // as JPEG, both at quality 100.
                                    if (filePath.toLowerCase(Locale.ROOT).contains(".png")) {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                    } else {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    }
                                    outputStream.flush();
                                } catch (Exception ex) {
                                    // A failed write is printed and the loop carries on with the
                                    // next icon.
                                    ex.printStackTrace();
                                } finally {
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 9: {
                Meeting_Close_Activity meetingActivity = (Meeting_Close_Activity) target;
                for (int i = 0; i < meetingActivity.selectedDealers.size(); i++) {
                    String dealerName = StringUtils.toSafeString(((HashMap) meetingActivity.selectedDealers.get(i)).get("DealerCompanyName"));
                    String dealerId = StringUtils.toSafeString(((HashMap) meetingActivity.selectedDealers.get(i)).get("DealerID"));
                    // Dealers with an empty name are skipped along with their id, so both strings
                    // stay in step. Example: names A, empty, B with ids 1, 2, 3 give "A,B" and
                    // "1,3".
                    if (!dealerName.equals("")) {
                        if (meetingActivity.dealerName.equals("")) {
                            meetingActivity.dealerName = dealerName;
                            meetingActivity.dealerIds = dealerId;
                        } else {
                            meetingActivity.dealerName = UrlBuilder.appendAll(new StringBuilder(),
                                    meetingActivity.dealerName, ",", dealerName);
                            meetingActivity.dealerIds = UrlBuilder.appendAll(new StringBuilder(),
                                    meetingActivity.dealerIds, ",", dealerId);
                        }
                    }
                }
                break;
            }
            case 10: {
                NewParty_Activity partyActivity = (NewParty_Activity) target;
                for (int i = 0; i < partyActivity.partyList.size(); i++) {
                    HashMap<String, Object> party = (HashMap<String, Object>) partyActivity.partyList.get(i);
                    // The priority is lower-cased before comparison, so only a lower-case
                    // priorityFilter can match a non-empty priority.
                    String priority = StringUtils.toSafeString(party.get("Priority")).toLowerCase(Locale.ROOT);
                    // MyMainPoss holds the row's index in the full list, and MyCurrentPoss the
                    // index it gets in the filtered list; both are set even on rows the filter
                    // drops.
                    party.put("MyMainPoss", i);
                    party.put("MyCurrentPoss", partyActivity.tempPartyList.size());
                    if (partyActivity.priorityFilter.isEmpty() || partyActivity.priorityFilter.equals(priority)) {
                        partyActivity.tempPartyList.add(party);
                    }
                    // When a new filter request arrives during the loop, it stops early;
                    // onPostExecute sees the same flag and starts a fresh run.
                    if (partyActivity.priorityLoadPending) break;
                }
                break;
            }
            case 11: {
                NotificationActivity notificationActivity = (NotificationActivity) target;
                SharedPreferences prefs = notificationActivity.getApplicationContext()
                        .getSharedPreferences("Session_OfflineData", Context.MODE_PRIVATE);
                String offlineData = "";
                // With no stored notifications the empty string is parsed, and the list is then
                // reversed from its stored order.
                if (prefs.contains("Notification_OfflineData")) {
                    offlineData = prefs.getString("Notification_OfflineData", "");
                }
                notificationActivity.notifications = AppUtils.parseList(offlineData);
                Collections.reverse(notificationActivity.notifications);
                break;
            }
            case 12: {
                Payment_AgainstBill_Activity billActivity = (Payment_AgainstBill_Activity) target;
                for (int i = 0; i < billActivity.billsList.size(); i++) {
                    HashMap<String, Object> bill = (HashMap<String, Object>) billActivity.billsList.get(i);
                    float itemAmount = 0.0f;
                    // ordersList is read by the same index as billsList, so the two lists must
                    // line up; a null field counts as an amount of 0.
                    EditText amountView = (EditText) billActivity.ordersList.get(i);
                    if (amountView != null) {
                        itemAmount = StringUtils.parseFloat(amountView.getText().toString());
                    }
                    billActivity.pendingAmount += itemAmount;
                    // Every entered amount adds to pendingAmount, but only amounts above zero are
                    // recorded on the bill and queued as payments.
                    if (itemAmount > 0.0f) {
                        bill.put("MyAmount", itemAmount);
                        Payment_Add_Activity.billPayments.add(bill);
                    }
                }
                // Example: totalAmount 1000 with amounts 300 and 200 entered gives pendingAmount
                // 500 and balanceAmount 500.
                billActivity.balanceAmount = Payment_AgainstBill_Activity.totalAmount - billActivity.pendingAmount;
                break;
            }
            case 13: {
                Product_Demo_Add_Activity demoActivity = (Product_Demo_Add_Activity) target;
                // Rebuilt on each run so the dealer suggestions never carry names from an earlier
                // run.
                demoActivity.cropList = new ArrayList<>();
                // the helper returns the next index to visit
                for (int i = 0; i < demoActivity.demoPhotoList.size(); ) {
                    i = FormUtils.addValueToList((HashMap) demoActivity.demoPhotoList.get(i),
                            "DealerCompanyName", demoActivity.cropList, i, 1);
                }
                break;
            }
            default: {
                Report_Activity reportActivity = (Report_Activity) target;
                // The first pass adds one child per GroupName not yet present, titled with that
                // name and with expandedKey set to "0". Example: groups named X, Y, X yield
                // children X and Y.
                for (int i = 0; i < reportActivity.groups.size(); i++) {
                    HashMap<String, Object> group = (HashMap<String, Object>) reportActivity.groups.get(i);
                    boolean found = false;
                    for (int j = 0; j < reportActivity.children.size(); j++) {
                        if (FormUtils.isFieldEqual(group, "GroupName",
                                (String) ((HashMap) reportActivity.children.get(j)).get(reportActivity.titleKey))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        HashMap<String, Object> newChild = new HashMap<>();
                        FormUtils.copyValue(group, "GroupName", newChild, reportActivity.titleKey);
                        newChild.put(reportActivity.expandedKey, "0");
                        reportActivity.children.add(newChild);
                    }
                }
                // The second pass maps each child's title to every group with that GroupName; with
                // the example above, X maps to two groups and Y to one.
                for (int k = 0; k < reportActivity.children.size(); k++) {
                    String parentName = (String) ((HashMap) reportActivity.children.get(k)).get(reportActivity.titleKey);
                    ArrayList<HashMap<String, Object>> childItems = new ArrayList<>();
                    for (int m = 0; m < reportActivity.groups.size(); m++) {
                        HashMap<String, Object> group = (HashMap<String, Object>) reportActivity.groups.get(m);
                        if (FormUtils.isFieldEqual(group, "GroupName", parentName)) {
                            childItems.add(group);
                        }
                    }
                    reportActivity.childMap.put(parentName, childItems);
                }
                break;
            }
        }
    }

    @Override
    public void onPostExecute() {
        switch (taskId) {
            case 0: {
                OrderFragment orderFragment = (OrderFragment) target;
                // Shows the summed quantity and amount computed in the background.
                orderFragment.totalText.setText(StringUtils.numberFormat.format(orderFragment.latitude));
                orderFragment.balanceText.setText(StringUtils.numberFormat.format(orderFragment.longitude));
                break;
            }
            case 1: {
                ProductTypeFragment typeFragment = (ProductTypeFragment) target;
                typeFragment.loadingFilters = false;
                // The adapter is created again when none exists or page 1 was loaded; later pages
                // keep it and only notify it of the new rows.
                if (typeFragment.listAdapter == null || typeFragment.pageIndex == 1) {
                    typeFragment.listAdapter = new MultiTypeListAdapter(typeFragment);
                    typeFragment.listView.setAdapter(typeFragment.listAdapter);
                } else {
                    typeFragment.listAdapter.notifyDataSetChanged();
                }
                // canLoad allows one follow-up OrderItemUpdater in mode 0 with empty filters; it
                // is cleared first so later runs do not start it again.
                if (typeFragment.canLoad) {
                    typeFragment.canLoad = false;
                    HashMap<String, Object> filters = new HashMap<>();
                    new OrderItemUpdater(typeFragment, filters, 0).execute();
                }
                break;
            }
            case 2: {
                OrderEntryFragment entryFragment = (OrderEntryFragment) target;
                entryFragment.totalQtyText.setText(StringUtils.numberFormat.format(entryFragment.latitude));
                entryFragment.totalAmountText.setText(StringUtils.numberFormat.format(entryFragment.longitude));
                break;
            }
            case 3: {
                OrderProductFragment productFragment = (OrderProductFragment) target;
                productFragment.searchPending = false;
                // As in the type fragment, but an empty item list also forces a new adapter.
                if (productFragment.adapter == null || productFragment.currentPage == 1 || productFragment.items.size() == 0) {
                    productFragment.adapter = new MultiTypeListAdapter(productFragment);
                    productFragment.listView.setAdapter(productFragment.adapter);
                } else {
                    productFragment.adapter.notifyDataSetChanged();
                }
                if (productFragment.firstLoad) {
                    productFragment.firstLoad = false;
                    HashMap<String, Object> params = new HashMap<>();
                    new OrderItemUpdater(productFragment, params, 1).execute();
                }
                break;
            }
            case 4: {
                OrderItemsDialog itemsDialog = (OrderItemsDialog) target;
                itemsDialog.subtitleText.setText(StringUtils.numberFormat.format(itemsDialog.startX));
                itemsDialog.titleText.setText(StringUtils.numberFormat.format(itemsDialog.startY));
                // The dialog's list gets a new adapter on each run, after the totals are shown.
                MultiTypeListAdapter dialogAdapter = new MultiTypeListAdapter(itemsDialog);
                itemsDialog.itemList.setAdapter(dialogAdapter);
                break;
            }
            case 5: {
                Coupan_Activity couponActivity = (Coupan_Activity) target;
                couponActivity.loading = false;
                // If another load was asked for while this one ran, it is started at once and the
                // progress views stay up; otherwise the results are shown.
                if (couponActivity.reloadPending) {
                    couponActivity.requestLoad();
                } else {
                    couponActivity.overlayView.setVisibility(View.GONE);
                    couponActivity.progressBar.setVisibility(View.GONE);
                    EmployeeListAdapter couponAdapter = new EmployeeListAdapter(couponActivity);
                    couponActivity.expandableCouponList.setAdapter(couponAdapter);
                    // The list shows when at least one coupon matched; otherwise countView is
                    // shown in its place.
                    if (couponActivity.selectedCoupons.size() > 0) {
                        couponActivity.expandableCouponList.setVisibility(View.VISIBLE);
                        couponActivity.countView.setVisibility(View.GONE);
                    } else {
                        couponActivity.expandableCouponList.setVisibility(View.GONE);
                        couponActivity.countView.setVisibility(View.VISIBLE);
                    }
                    new StepTask(couponActivity, 3).execute();
                }
                break;
            }
            case 6: {
                DealerListActivity dealerActivity = (DealerListActivity) target;
                dealerActivity.isDealerLoading = false;
                // A reload queued during the sort runs the summary load again instead of showing
                // the current list.
                if (dealerActivity.pendingReload) {
                    dealerActivity.loadDealerSummary();
                } else {
                    dealerActivity.adapter = new RecordListAdapter(dealerActivity);
                    dealerActivity.dealerList.setAdapter(dealerActivity.adapter);
                }
                break;
            }
            case 7: {
                DealerOrder_Activity orderActivity = (DealerOrder_Activity) target;
                orderActivity.isFetching = false;
                // A fetch queued while filtering restarts the load instead of showing this page.
                if (orderActivity.fetchQueued) {
                    orderActivity.loadEmployees();
                } else {
                    orderActivity.dealerFilter = new MultiListAdapter(orderActivity);
                    orderActivity.orderList.setAdapter(orderActivity.dealerFilter);
                }
                break;
            }
            case 8: {
                // Icons are only saved to disk, so there is nothing to update here.
                break;
            }
            case 9: {
                Meeting_Close_Activity meetingActivity = (Meeting_Close_Activity) target;
                meetingActivity.dealerField.setText(meetingActivity.dealerName);
                break;
            }
            case 10: {
                NewParty_Activity partyActivity = (NewParty_Activity) target;
                partyActivity.isPriorityLoaded = false;
                // A pending request marks the filter as loaded, clears the request and starts a
                // new run, whose onPreExecute empties tempPartyList again.
                if (partyActivity.priorityLoadPending) {
                    partyActivity.isPriorityLoaded = true;
                    partyActivity.priorityLoadPending = false;
                    new UiTask(partyActivity, 10).execute();
                } else {
                    partyActivity.partyAdapter = new EmployeeListAdapter(partyActivity);
                    partyActivity.partyListView.setAdapter(partyActivity.partyAdapter);
                }
                break;
            }
            case 11: {
                NotificationActivity notificationActivity = (NotificationActivity) target;
                EmployeeListAdapter notificationAdapter = new EmployeeListAdapter(notificationActivity);
                notificationActivity.notificationListView.setAdapter(notificationAdapter);
                if (notificationActivity.notifications.size() == 0) {
                    notificationActivity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    notificationActivity.emptyView.setVisibility(View.GONE);
                }
                break;
            }
            case 12: {
                Payment_AgainstBill_Activity billActivity = (Payment_AgainstBill_Activity) target;
                billActivity.isLoading = false;
                // hasLoaded asks for another pass over the entered amounts; isLoading is set back
                // to true for that new run, otherwise the totals are refreshed.
                if (billActivity.hasLoaded) {
                    billActivity.hasLoaded = false;
                    billActivity.hasLoaded = false;
                    billActivity.isLoading = true;
                    new UiTask(billActivity, 12).execute();
                } else {
                    billActivity.refreshTotals();
                }
                break;
            }
            case 13: {
                Product_Demo_Add_Activity demoActivity = (Product_Demo_Add_Activity) target;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(demoActivity,
                        2131492925, demoActivity.cropList);
                // The dealer names collected in the background become the field's suggestion list.
                demoActivity.dealerInput.setAdapter(adapter);
                demoActivity.setDropDownFocusListener(demoActivity.dealerInput);
                break;
            }
            default: {
                Report_Activity reportActivity = (Report_Activity) target;
                // The helper is reset before the new expandable adapter is built from the children
                // and childMap filled in the background.
                reportActivity.requestHelper.reset();
                reportActivity.reportAdapter = new MultiModeExpandableAdapter(reportActivity, 2);
                reportActivity.groupList.setAdapter(reportActivity.reportAdapter);
                break;
            }
        }
    }
}
