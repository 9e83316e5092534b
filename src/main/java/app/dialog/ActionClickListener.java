/*
 * Routes a click to one of many unrelated screen actions, chosen by the integer given at
 * construction, so one listener class can serve dialogs, list rows and activities. Many cases just
 * dismiss a dialog or start an activity with extras. The item-picker cases copy the picked list
 * into the owning add-order, quotation or sample-order screen, then show or hide its list and lock
 * the party search fields while the list is non-empty. The list-row cases keep one selected row by
 * storing its index in the owning fragment or activity and flipping each row map's IsSelect flag
 * before reloading. Static values such as SharedState.valueMap,
 * Meeting_Schedule_Activity.cachedMap and NewParty_Visit_Activity.selectedParty are read when the
 * click happens, not when the listener is built.
 */
package app.dialog;

import app.analytics.MainMenuPresenter;
import app.data.SharedState;
import app.libinfo.ActionDispatcher;
import app.listener2.DetailDialog;
import app.listener2.InvoiceListDialog;
import app.listener2.InvoiceListDialog2;
import app.listener2.InvoiceListDialog3;
import app.listener2.OrderAddClickListener;
import app.listener2.OrderCallbackHandler;
import app.listener2.OrderClickListener;
import app.listener2.OrderListAdapter;
import app.listener2.QuotationAdapter;
import app.listener2.QuotationClickListener;
import app.listener2.ResultHandler;
import app.listener2.SampleOrderAdapter;
import app.listener2.VehicleCallbacks;
import app.order.ui.ActionMatcher;
import app.order.ui.OrderProductFragment;
import app.order.ui.ProductTypeFragment;
import app.order.ui.ProductTypeViewHolder;
import app.order.ui.ProductViewHolder;
import app.order.ui.TypeListAdapter;
import app.ui2.AchievementDialog;
import app.ui2.ActivityCallback;
import app.ui2.ClickHandler;
import app.ui2.EmployeeListAdapter;
import app.ui2.ItemViewHolder2;
import app.ui2.LanguageDialog;
import app.ui2.OrderDetailsDialog;
import app.util.AppUtils;
import app.util.StringUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.employee.camera.Camera_Activity;
import com.employee.m20.M20_Add_Order_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.mlkit.ImageToTextActivity;
import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.BusinessSummery_Details_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Farm_MoreInfo_Activity;
import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.Map_Activity;
import com.employee.tracker.Meeting_Available_Member_Activity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Party_Doc_Add_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Party_FollowUp_Activity;
import com.employee.tracker.Payment_AgainstBill_Activity;
import com.employee.tracker.Product_Demo_Followup_Activity;
import com.employee.tracker.Product_Demo_Followup_Add_Activity;
import com.employee.tracker.Product_Demo_Review_Activity;
import com.employee.tracker.Product_Demo_Review_List_Activity;
import com.employee.tracker.WebView_Activity;
import com.employee.tracker.WebView_General_Activity;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One click listener that runs one of 28 actions chosen by action, 0 to 27; any other value does
 * nothing. target must be the exact type its case casts to, or the click throws
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch case that onClick runs; it is fixed for the listener's lifetime.
     */
    public final int action;
    /**
     * The object the chosen case works on: a dialog, view holder, adapter or activity, cast inside
     * that case to the type it expects.
     */
    public final Object target;

    /**
     * Takes target first and action second; both are final and never change afterwards.
     */
    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each tap runs just one case, and nothing is cached between taps, so every value a case
        // reads (dialog fields, static state, the stored selected index) is taken fresh at that
        // moment.
        switch (action) {
            case 0:
                BankListDialog bankListDialog = (BankListDialog) this.target;
                bankListDialog.dismiss();
                // Dismissing is the only visible effect; reading getClass() on callback throws
                // NullPointerException when the dialog holds no callback, and the result is not
                // used.
                bankListDialog.callback.getClass();
                break;
            case 1:
                HtmlDialog htmlDialog = (HtmlDialog) this.target;
                htmlDialog.dismiss();
                // Same pattern as case 0: dismiss, then touch the callback without calling
                // anything on it.
                htmlDialog.callback.getClass();
                break;
            case 2:
                ((ListDialog) this.target).dismiss();
                break;
            case 3:
                SearchDialog searchDialog = (SearchDialog) this.target;
                searchDialog.dismiss();
                // Unlike cases 0 and 1, the search dialog's callback is told through onCancel,
                // after the dialog is already dismissed.
                searchDialog.callback.onCancel();
                break;
            case 4:
                // Confirm path of the order-item picker: the picked rows go back to the add-order
                // screen, which is reached through the dispatcher's target cast to
                // OrderAddClickListener.
                InvoiceListDialog2 orderItemsDialog = (InvoiceListDialog2) this.target;
                orderItemsDialog.dismiss();
                ActionDispatcher orderItemsDispatcher = orderItemsDialog.callback;
                ArrayList selectedOrderItems = orderItemsDialog.invoices;
                OrderAddClickListener orderAddClickListener = (OrderAddClickListener) orderItemsDispatcher.target;
                // The screen now holds the same list object as the dialog, not a copy, so the flag
                // edits below are seen through both references.
                orderAddClickListener.addOrderActivity.orderItems = selectedOrderItems;
                int i = 0;
                // Walks every row and marks each one not already flagged MyIsUpdate with MyIsNew;
                // e.g. three rows where only the second has MyIsUpdate true end with rows one and
                // three carrying MyIsNew true.
                while (true) {
                    // Re-read on each pass; the loop leaves through the else branch once i reaches
                    // the list size.
                    M20_Add_Order_Activity addOrderActivity = orderAddClickListener.addOrderActivity;
                    if (i < addOrderActivity.orderItems.size()) {
                        HashMap orderItem = (HashMap) addOrderActivity.orderItems.get(i);
                        if (!StringUtils.toBoolean(orderItem.get("MyIsUpdate"))) {
                            orderItem.put("MyIsNew", Boolean.TRUE);
                        }
                        // Stores the same map back; the put above has already changed it in place.
                        addOrderActivity.orderItems.set(i, orderItem);
                        i++;
                    } else {
                        // 0 is View.VISIBLE and 8 is View.GONE: the product list shows only while
                        // rows exist, and gets a new OrderListAdapter built on the activity each
                        // time.
                        if (addOrderActivity.orderItems.size() > 0) {
                            addOrderActivity.productListView.setVisibility(0);
                            OrderListAdapter orderListAdapter = new OrderListAdapter(addOrderActivity, 1);
                            addOrderActivity.productListView.setAdapter(orderListAdapter);
                        } else {
                            addOrderActivity.productListView.setVisibility(8);
                        }
                        // Dealer and ship-to search fields accept focus only while no rows are
                        // picked; once rows exist, both are made non-focusable in touch and
                        // non-touch mode.
                        if (addOrderActivity.orderItems.size() == 0) {
                            addOrderActivity.dealerSearchInput.setFocusable(true);
                            addOrderActivity.dealerSearchInput.setFocusableInTouchMode(true);
                            addOrderActivity.shipToSearchInput.setFocusable(true);
                            addOrderActivity.shipToSearchInput.setFocusableInTouchMode(true);
                        } else {
                            addOrderActivity.dealerSearchInput.setFocusable(false);
                            addOrderActivity.dealerSearchInput.setFocusableInTouchMode(false);
                            addOrderActivity.shipToSearchInput.setFocusable(false);
                            addOrderActivity.shipToSearchInput.setFocusableInTouchMode(false);
                        }
                        break;
                    }
                }
                // Reached after the inner break ends the while loop.
                break;
            case 5:
                DetailDialog detailDialog = (DetailDialog) this.target;
                detailDialog.dismiss();
                ((MainMenuPresenter) detailDialog.selectedUnit).getClass();
                break;
            case 6:
                // Quotation product picker: same hand-back as case 4 but without the MyIsNew
                // marking, with the rows stored in the quotation screen's productItems.
                InvoiceListDialog3 quotationItemsDialog = (InvoiceListDialog3) this.target;
                quotationItemsDialog.dismiss();
                OrderCallbackHandler quotationCallback = quotationItemsDialog.callback;
                ArrayList selectedProducts = quotationItemsDialog.invoiceList;
                QuotationClickListener quotationClickListener = (QuotationClickListener) quotationCallback.target;
                quotationClickListener.quotationActivity.productItems = selectedProducts;
                if (selectedProducts.size() > 0) {
                    M20_Quotation_activity quotationActivity = quotationClickListener.quotationActivity;
                    quotationActivity.extraList.setVisibility(0);
                    // The new QuotationAdapter is kept in the activity's listAdapter field as well
                    // as set on extraList.
                    quotationActivity.listAdapter = new QuotationAdapter(quotationActivity, 1);
                    quotationActivity.extraList.setAdapter(quotationActivity.listAdapter);
                } else {
                    M20_Quotation_activity quotationActivity = quotationClickListener.quotationActivity;
                    quotationActivity.extraList.setVisibility(8);
                }
                // An empty list makes the commission and ship-to inputs focusable again and hides
                // addProductText; a non-empty list makes both non-focusable and shows it.
                if (quotationClickListener.quotationActivity.productItems.size() == 0) {
                    M20_Quotation_activity quotationActivity = quotationClickListener.quotationActivity;
                    quotationActivity.commissionInput.setFocusable(true);
                    quotationActivity.commissionInput.setFocusableInTouchMode(true);
                    quotationActivity.shipToSearchInput.setFocusable(true);
                    quotationActivity.shipToSearchInput.setFocusableInTouchMode(true);
                    quotationActivity.addProductText.setVisibility(8);
                    break;
                } else {
                    M20_Quotation_activity quotationActivity = quotationClickListener.quotationActivity;
                    quotationActivity.commissionInput.setFocusable(false);
                    quotationActivity.commissionInput.setFocusableInTouchMode(false);
                    quotationActivity.shipToSearchInput.setFocusable(false);
                    quotationActivity.shipToSearchInput.setFocusableInTouchMode(false);
                    quotationActivity.addProductText.setVisibility(0);
                    break;
                }
            case 7:
                MultiModeDialog contactHolder = (MultiModeDialog) this.target;
                contactHolder.dismiss();
                // Dismiss, then touch the listener field, as in case 0.
                contactHolder.listener.getClass();
                break;
            case 8:
                // Sample-order picker: the same flow as case 6 for M20_Add_Sample_Order_Activity,
                // storing the rows in sampleItems and building SampleOrderAdapter with the
                // argument 3.
                InvoiceListDialog sampleItemsDialog = (InvoiceListDialog) this.target;
                sampleItemsDialog.dismiss();
                ResultHandler sampleResultHandler = sampleItemsDialog.callback;
                ArrayList selectedSamples = sampleItemsDialog.items;
                OrderClickListener orderClickListener = (OrderClickListener) sampleResultHandler.target;
                orderClickListener.activity.sampleItems = selectedSamples;
                if (selectedSamples.size() > 0) {
                    M20_Add_Sample_Order_Activity sampleOrderActivity = orderClickListener.activity;
                    sampleOrderActivity.sampleList.setVisibility(0);
                    SampleOrderAdapter sampleOrderAdapter = new SampleOrderAdapter(sampleOrderActivity, 3);
                    sampleOrderActivity.sampleList.setAdapter(sampleOrderAdapter);
                } else {
                    M20_Add_Sample_Order_Activity sampleOrderActivity = orderClickListener.activity;
                    sampleOrderActivity.sampleList.setVisibility(8);
                }
                // Dealer and ship-to search boxes become focusable only when no sample rows
                // remain, and lose focusability otherwise.
                if (orderClickListener.activity.sampleItems.size() == 0) {
                    M20_Add_Sample_Order_Activity sampleOrderActivity = orderClickListener.activity;
                    sampleOrderActivity.dealerSearch.setFocusable(true);
                    sampleOrderActivity.dealerSearch.setFocusableInTouchMode(true);
                    sampleOrderActivity.shipToSearch.setFocusable(true);
                    sampleOrderActivity.shipToSearch.setFocusableInTouchMode(true);
                    break;
                } else {
                    M20_Add_Sample_Order_Activity sampleOrderActivity = orderClickListener.activity;
                    sampleOrderActivity.dealerSearch.setFocusable(false);
                    sampleOrderActivity.dealerSearch.setFocusableInTouchMode(false);
                    sampleOrderActivity.shipToSearch.setFocusable(false);
                    sampleOrderActivity.shipToSearch.setFocusableInTouchMode(false);
                    break;
                }
            case 9:
                // Collects every permission the image-to-text flow lacks, then in one tap either
                // asks for them or opens the camera screen, never both.
                ImageToTextActivity imageToTextActivity = (ImageToTextActivity) this.target;
                int sdkInt = Build.VERSION.SDK_INT;
                ArrayList missingPermissions = new ArrayList();
                // From API 33 READ_MEDIA_IMAGES is checked; below that the external storage pair
                // is used, with WRITE checked only up to API 28, so e.g. on API 30 only
                // READ_EXTERNAL_STORAGE and CAMERA can end up in the list.
                if (sdkInt >= 33) {
                    try {
                        if (imageToTextActivity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            missingPermissions.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e) {
                        // When a check throws, the trace is printed and that permission is not
                        // added, so it counts as granted for this tap.
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (sdkInt <= 28 && imageToTextActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (imageToTextActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            missingPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The camera permission is checked on every API level.
                try {
                    if (imageToTextActivity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        missingPermissions.add("android.permission.CAMERA");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // checkSelfPermission returns 0 for granted, so any entry here means a request is
                // needed; request code 7 is what the activity's permission result handler receives
                // for it.
                if (missingPermissions.size() > 0) {
                    // Copies the list into the String array that requestPermissions takes.
                    String[] permissions = new String[missingPermissions.size()];
                    for (int index = 0; index < missingPermissions.size(); index++) {
                        permissions[index] = (String) missingPermissions.get(index);
                    }
                    imageToTextActivity.requestPermissions(permissions, 7);
                }
                // Only with nothing missing is Camera_Activity started, through the activity's
                // permissionLauncher.
                if (missingPermissions.size() == 0) {
                    Intent intent = new Intent(imageToTextActivity, Camera_Activity.class);
                    imageToTextActivity.permissionLauncher.launch(intent);
                    break;
                }
                break;
            case 10:
                // Product-type row tap: itemCount on the owning ProductTypeFragment holds the
                // index of the selected type.
                ProductTypeViewHolder productTypeViewHolder = (ProductTypeViewHolder) this.target;
                // When the tapped position differs from the stored index, the old row's IsSelect
                // is cleared first so only the new row stays flagged; tapping the already selected
                // row skips this and sets it again.
                if (((ProductTypeFragment) productTypeViewHolder.adapter.source).itemCount != productTypeViewHolder.getAdapterPosition()) {
                    TypeListAdapter previousTypeAdapter = productTypeViewHolder.adapter;
                    ProductTypeFragment previousTypeFragment = (ProductTypeFragment) previousTypeAdapter.source;
                    HashMap previousType = (HashMap) previousTypeFragment.productTypes.get(previousTypeFragment.itemCount);
                    previousType.put("IsSelect", Boolean.FALSE);
                    ProductTypeFragment previousTypeOwner = (ProductTypeFragment) previousTypeAdapter.source;
                    previousTypeOwner.productTypes.set(previousTypeOwner.itemCount, previousType);
                }
                TypeListAdapter typeListAdapter = productTypeViewHolder.adapter;
                ProductTypeFragment productTypeFragment = (ProductTypeFragment) typeListAdapter.source;
                // E.g. stored index 2 and a tap on row 5: row 2 gets IsSelect false, itemCount
                // becomes 5, and row 5 gets true and becomes productType.
                productTypeFragment.itemCount = productTypeViewHolder.getAdapterPosition();
                ((ProductTypeFragment) typeListAdapter.source).productType = (HashMap) productTypeFragment.productTypes.get(productTypeFragment.itemCount);
                ((ProductTypeFragment) typeListAdapter.source).productType.put("IsSelect", Boolean.TRUE);
                ProductTypeFragment selectedTypeFragment = (ProductTypeFragment) typeListAdapter.source;
                selectedTypeFragment.productTypes.set(selectedTypeFragment.itemCount, selectedTypeFragment.productType);
                // Redraws all rows so both the cleared and the new flag show.
                typeListAdapter.notifyDataSetChanged();
                ProductTypeFragment reloadTypeFragment = (ProductTypeFragment) typeListAdapter.source;
                // Paging restarts from page 1 for the newly chosen type.
                reloadTypeFragment.pageIndex = 1;
                // With an empty search box reload directly, otherwise clearing the text triggers the reload
                if (ActionMatcher.isEmpty(reloadTypeFragment.searchEditText)) {
                    ((ProductTypeFragment) typeListAdapter.source).canLoadMore = true;
                    ((ProductTypeFragment) typeListAdapter.source).loadProducts();
                    break;
                } else {
                    ((ProductTypeFragment) typeListAdapter.source).searchEditText.setText("");
                    break;
                }
            case 11:
                ProductViewHolder productViewHolder = (ProductViewHolder) this.target;
                // Same single-selection flow as case 10, over filteredItems, with pageCount
                // holding the selected index and currentPage reset to 1.
                if (((OrderProductFragment) productViewHolder.adapter.source).pageCount != productViewHolder.getAdapterPosition()) {
                    TypeListAdapter previousProductAdapter = productViewHolder.adapter;
                    OrderProductFragment previousProductFragment = (OrderProductFragment) previousProductAdapter.source;
                    HashMap previousProduct = (HashMap) previousProductFragment.filteredItems.get(previousProductFragment.pageCount);
                    previousProduct.put("IsSelect", Boolean.FALSE);
                    OrderProductFragment previousProductOwner = (OrderProductFragment) previousProductAdapter.source;
                    previousProductOwner.filteredItems.set(previousProductOwner.pageCount, previousProduct);
                }
                TypeListAdapter productListAdapter = productViewHolder.adapter;
                OrderProductFragment orderProductFragment = (OrderProductFragment) productListAdapter.source;
                orderProductFragment.pageCount = productViewHolder.getAdapterPosition();
                ((OrderProductFragment) productListAdapter.source).productType = (HashMap) orderProductFragment.filteredItems.get(orderProductFragment.pageCount);
                ((OrderProductFragment) productListAdapter.source).productType.put("IsSelect", Boolean.TRUE);
                OrderProductFragment selectedProductFragment = (OrderProductFragment) productListAdapter.source;
                selectedProductFragment.filteredItems.set(selectedProductFragment.pageCount, selectedProductFragment.productType);
                productListAdapter.notifyDataSetChanged();
                OrderProductFragment reloadProductFragment = (OrderProductFragment) productListAdapter.source;
                reloadProductFragment.currentPage = 1;
                // An empty search box reloads at once with hasMore set; otherwise the box is
                // cleared, as in case 10.
                if (ActionMatcher.isEmpty(reloadProductFragment.searchInput)) {
                    ((OrderProductFragment) productListAdapter.source).hasMore = true;
                    ((OrderProductFragment) productListAdapter.source).loadProducts();
                    break;
                } else {
                    ((OrderProductFragment) productListAdapter.source).searchInput.setText("");
                    break;
                }
            case 12:
                // Both IDs come from the shared value map at tap time and are turned into text
                // before they go into the URL.
                String farmerId = StringUtils.toText(SharedState.valueMap.get("FProd_FarmerID"));
                String cropId = StringUtils.toText(SharedState.valueMap.get("Prod_CropInformationID"));
                EmployeeListAdapter employeeListAdapter = (EmployeeListAdapter) this.target;
                // selectedCode is a URL template in which every MYFARMERID becomes farmerId and
                // every MYCRPID becomes cropId; e.g. farmerId 12 and cropId 7 turn
                // p?f=MYFARMERID&c=MYCRPID into p?f=12&c=7.
                String reportUrl = ((Agronomy_Visit_Activity) employeeListAdapter.host).selectedCode.replace("MYFARMERID", farmerId).replace("MYCRPID", cropId);
                // Logs the finished URL at error level under the tag Share.
                Log.e("Share", "=" + reportUrl);
                Agronomy_Visit_Activity agronomyActivity = (Agronomy_Visit_Activity) employeeListAdapter.host;
                // The URL travels as the PAGEURL extra and a fixed title as TITLE.
                Intent reportIntent = new Intent(agronomyActivity, WebView_Activity.class);
                reportIntent.putExtra("PAGEURL", reportUrl);
                reportIntent.putExtra("TITLE", "Agronomy Report");
                ((Agronomy_Visit_Activity) employeeListAdapter.host).startActivity(reportIntent);
                break;
            case 13:
                ((BusinessSummery_Details_Activity) this.target).goBack();
                break;
            case 14:
                // Dealer stock row tap: same single-selection flow as case 10, with pendingCount
                // on Dealer_Stock_Activity holding the selected index and the picked map kept in
                // productTypeIds.
                ItemViewHolder2 stockItemHolder = (ItemViewHolder2) this.target;
                if (((Dealer_Stock_Activity) stockItemHolder.adapter.source).pendingCount != stockItemHolder.getAdapterPosition()) {
                    TypeListAdapter previousStockAdapter = stockItemHolder.adapter;
                    Dealer_Stock_Activity previousStockActivity = (Dealer_Stock_Activity) previousStockAdapter.source;
                    HashMap previousStockItem = (HashMap) previousStockActivity.filteredProducts.get(previousStockActivity.pendingCount);
                    previousStockItem.put("IsSelect", Boolean.FALSE);
                    Dealer_Stock_Activity previousStockOwner = (Dealer_Stock_Activity) previousStockAdapter.source;
                    previousStockOwner.filteredProducts.set(previousStockOwner.pendingCount, previousStockItem);
                }
                TypeListAdapter stockAdapter = stockItemHolder.adapter;
                Dealer_Stock_Activity dealerStockActivity = (Dealer_Stock_Activity) stockAdapter.source;
                dealerStockActivity.pendingCount = stockItemHolder.getAdapterPosition();
                Dealer_Stock_Activity selectedStockActivity = (Dealer_Stock_Activity) stockAdapter.source;
                selectedStockActivity.productTypeIds = (HashMap) selectedStockActivity.filteredProducts.get(selectedStockActivity.pendingCount);
                ((Dealer_Stock_Activity) stockAdapter.source).productTypeIds.put("IsSelect", Boolean.TRUE);
                Dealer_Stock_Activity updatedStockActivity = (Dealer_Stock_Activity) stockAdapter.source;
                updatedStockActivity.filteredProducts.set(updatedStockActivity.pendingCount, updatedStockActivity.productTypeIds);
                stockAdapter.notifyDataSetChanged();
                ((Dealer_Stock_Activity) stockAdapter.source).loadProductStock();
                break;
            case 15:
                Farm_MoreInfo_Activity farmInfoActivity = (Farm_MoreInfo_Activity) this.target;
                ArrayList cropItems = SharedState.items;
                // Opens a search over SharedState.items showing CropName, HybridCode and Season,
                // with ActivityCallback kind 1 bound to this activity as its callback.
                new SearchDialog(farmInfoActivity, 2131886497, "CropName", "HybridCode", "Season", cropItems, new ActivityCallback(farmInfoActivity, 1)).show();
                break;
            case 16:
                LanguageDialog languageDialog = (LanguageDialog) this.target;
                languageDialog.dismiss();
                languageDialog.pickerHelper.getClass();
                break;
            case 17:
                // Each tap steps the map to the next GoogleMap type: NONE (0) or NORMAL (1) to
                // SATELLITE (2), then TERRAIN (3), HYBRID (4) and back to NORMAL, with a toast
                // naming the new type.
                Map_Activity mapActivity = (Map_Activity) this.target;
                GoogleMap vehicleCallbacks = mapActivity.googleMap;
                // While googleMap is null the tap does nothing, not even a toast.
                if (vehicleCallbacks != null) {
                    // Starts empty, so a type outside 0 to 4 leaves the map as it is and the toast
                    // text ends after "to".
                    String str = "";
                    if (vehicleCallbacks.getMapType() == 0 || mapActivity.googleMap.getMapType() == 1) {
                        mapActivity.googleMap.setMapType(2);
                        str = "SATELLITE";
                    } else if (mapActivity.googleMap.getMapType() == 2) {
                        mapActivity.googleMap.setMapType(3);
                        str = "TERRAIN";
                    } else if (mapActivity.googleMap.getMapType() == 3) {
                        mapActivity.googleMap.setMapType(4);
                        str = "HYBRID";
                    } else if (mapActivity.googleMap.getMapType() == 4) {
                        mapActivity.googleMap.setMapType(1);
                        str = "NORMAL";
                    }
                    AppUtils.showToast(1, mapActivity.getApplicationContext(), "Changed map type to ".concat(str));
                }
                break;
            case 18:
                // Opens the farmer form for the schedule held in
                // Meeting_Schedule_Activity.cachedMap.
                Meeting_Available_Member_Activity memberActivity = (Meeting_Available_Member_Activity) this.target;
                Intent memberIntent = new Intent(memberActivity, Farmer_Add_Activity.class);
                // The cached ID is the number the list's answer holds; Farmer_Add_Activity reads it as a
                // double.
                memberIntent.putExtra("ScheduleID", ((Number) Meeting_Schedule_Activity.cachedMap.get("FarmerMeetingScheduleID")).doubleValue());
                // If FarmerMeetingScheduleID is absent, doubleValue on null throws
                // NullPointerException above and this screen is never started.
                memberActivity.startActivity(memberIntent);
                break;
            case 19:
                NewParty_Visit_Activity visitActivity = (NewParty_Visit_Activity) this.target;
                // Without the check-in setting the tap goes straight to follow-up; with it,
                // checkInStatus decides: 1 calls checkIn(), 2 opens follow-up with a different
                // title string, and any other value does nothing.
                if (!visitActivity.isCheckInSetting) {
                    // The party is handed over through the static dealerDetails field, which is
                    // assigned before the screen is started.
                    Party_FollowUp_Activity.dealerDetails = NewParty_Visit_Activity.selectedParty;
                    Intent followUpIntent = new Intent(visitActivity, Party_FollowUp_Activity.class);
                    followUpIntent.putExtra("TITLE", visitActivity.getResources().getString(2131886896));
                    visitActivity.startActivity(followUpIntent);
                    break;
                } else {
                    int status = NewParty_Visit_Activity.checkInStatus;
                    if (status != 1) {
                        if (status != 2) {
                            break;
                        } else {
                            Party_FollowUp_Activity.dealerDetails = NewParty_Visit_Activity.selectedParty;
                            Intent checkoutIntent = new Intent(visitActivity, Party_FollowUp_Activity.class);
                            checkoutIntent.putExtra("TITLE", visitActivity.getResources().getString(2131886451));
                            visitActivity.startActivity(checkoutIntent);
                            break;
                        }
                    } else {
                        visitActivity.checkIn();
                        break;
                    }
                }
            case 20:
                // This case only asks for confirmation in a MessageDialog; it changes no data
                // itself.
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                String dialogTitle = notificationActivity.getResources().getString(2131886456);
                String dialogMessage = notificationActivity.getResources().getString(2131886395);
                // Confirmation is routed through ClickHandler kind 24, which holds this
                // listener.
                ClickHandler confirmCallback = new ClickHandler(this, 24);
                new MessageDialog(notificationActivity, dialogTitle, dialogMessage, 2131887397, confirmCallback).show();
                break;
            case 21:
                OrderDetailsDialog orderDetailsDialog = (OrderDetailsDialog) this.target;
                orderDetailsDialog.dismiss();
                orderDetailsDialog.listener.getClass();
                break;
            case 22:
                Party_Doc_List_Activity docListActivity = (Party_Doc_List_Activity) this.target;
                Intent docIntent = new Intent(docListActivity, Party_Doc_Add_Activity.class);
                // Forwards dealerId, partyName and isNewParty under the keys ID, NAME and
                // ISNEWPARTY.
                docIntent.putExtra("ID", docListActivity.dealerId);
                docIntent.putExtra("NAME", docListActivity.partyName);
                docIntent.putExtra("ISNEWPARTY", docListActivity.isNewParty);
                docListActivity.startActivity(docIntent);
                break;
            case 23:
                ((Payment_AgainstBill_Activity) this.target).finish();
                break;
            case 24:
                AchievementDialog achievementDialog = (AchievementDialog) this.target;
                achievementDialog.dismiss();
                achievementDialog.listener.getClass();
                break;
            case 25:
                Product_Demo_Followup_Activity followupActivity = (Product_Demo_Followup_Activity) this.target;
                // Opens the add screen with no extras; case 26 does the same for the review
                // screen.
                followupActivity.startActivity(new Intent(followupActivity, Product_Demo_Followup_Add_Activity.class));
                break;
            case 26:
                Product_Demo_Review_List_Activity reviewListActivity = (Product_Demo_Review_List_Activity) this.target;
                reviewListActivity.startActivity(new Intent(reviewListActivity, Product_Demo_Review_Activity.class));
                break;
            case 27:
                ((WebView_General_Activity) this.target).finish();
                break;
        }
    }
}
