/*
 * Handles the network and list results of the order return form. Mode 1 is the submission of the
 * return, and any other mode is the loading of dealer details. Errors dismiss the reload progress
 * dialog and offer Retry through a MultiCallback built with code 17 or 18, depending on mode. A
 * successful submission closes the form. Successful details prefill the delivery destination and
 * transport name dropdowns, and a list result supplies the transport names for that dropdown.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;

public final class OrderReturnCallback implements ListCallback, ResultCallback, app.data.ResultCallback {
 public final Order_Return_Add_Activity activity;
 /**
  * 1 means the return submission and anything else means dealer details. Only onError and
  * onSuccess2 read it.
  */
 public final int mode;

 public OrderReturnCallback(Order_Return_Add_Activity orderReturnAddActivity, int i10) {
  this.mode = i10;
  this.activity = orderReturnAddActivity;
 }

 @Override
 public void onError(int i10, String str) {
  int i11 = this.mode;
  Order_Return_Add_Activity orderReturnAddActivity = this.activity;
  switch (i11) {
   case 1:
    Dialog dialog = orderReturnAddActivity.reloadDialog;
    // The dialog is dismissed only when it exists and is showing, before the error dialog appears.
    if (dialog != null && dialog.isShowing()) {
     orderReturnAddActivity.reloadDialog.dismissProgress();
    }
    new ErrorDialog(orderReturnAddActivity, i10, str, "Cancel", "Retry", new MultiCallback(this, 17)).show();
    return;
   default:
    Dialog dialog2 = orderReturnAddActivity.reloadDialog;
    if (dialog2 != null && dialog2.isShowing()) {
     orderReturnAddActivity.reloadDialog.dismissProgress();
    }
    new ErrorDialog(orderReturnAddActivity, i10, str, "Cancel", "Retry", new MultiCallback(this, 18)).show();
    return;
  }
 }

 @Override
 public void onResult2(ArrayList arrayList) {
  // Ignores mode: the list replaces transportNames, becomes the data of the transport name
  // dropdown, and that dropdown gets a focus listener built with code 15.
  Order_Return_Add_Activity orderReturnAddActivity = this.activity;
  orderReturnAddActivity.transportNames = arrayList;
  ArrayAdapter arrayAdapter = new ArrayAdapter(orderReturnAddActivity, R.layout.dropdown_menu_popup_item, orderReturnAddActivity.transportNames);
  orderReturnAddActivity.transportNameView.setAdapter(arrayAdapter);
  MaterialAutoCompleteTextView materialAutoCompleteTextView = orderReturnAddActivity.transportNameView;
  materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 15));
 }

 @Override
 public void onSuccess2(String str) {
  int i10 = this.mode;
  Order_Return_Add_Activity orderReturnAddActivity = this.activity;
  switch (i10) {
   case 1:
    // A positive result code shows the success message and closes the form. Otherwise the form
    // stays open and shows the server's cleaned message.
    if (RequestParams.dismissAndParseCode(orderReturnAddActivity.reloadDialog, "=", str, "ResultRetrun", str) > 0) {
     AppUtils.showToast(1, orderReturnAddActivity.getApplicationContext(), orderReturnAddActivity.getResources().getString(R.string.MsgProcessSuccess));
     orderReturnAddActivity.finish();
     return;
    }
    String o10 = StringUtils.clean(AppUtils.getMessage(str));
    AppUtils.showToast(1, orderReturnAddActivity.getApplicationContext(), o10);
    return;
   default:
    // A failed details response shows the server message.
    if (FormUtils.dismissAndLog(orderReturnAddActivity.reloadDialog, "=", str, "DealerDetails", str)) {
     String o11 = StringUtils.clean(AppUtils.getResultData(str));
     Log.e("DealerDetails", "=".concat(o11));
     // The parsed details are kept on the activity. Their TransportDeliveryDestination and
     // TransportName values prefill the two dropdowns.
     orderReturnAddActivity.dealerDetails = AppUtils.parseMap(o11);
     FormUtils.setDropdownText(orderReturnAddActivity.dealerDetails, "TransportDeliveryDestination", orderReturnAddActivity.deliveryDestinationView);
     FormUtils.setDropdownText(orderReturnAddActivity.dealerDetails, "TransportName", orderReturnAddActivity.transportNameView);
     return;
    }
    AppUtils.showToast(1, orderReturnAddActivity.getApplicationContext(), StringUtils.clean(AppUtils.getMessage(str)));
    return;
  }
 }
}
