/*
 * Receives three kinds of result for an order entry fragment. An error hides the fragment's ripple
 * dialog if it is showing and offers Cancel or Retry. An order save reply with a positive
 * ResultOrder number triggers a MyOrders request for that order and reports success; any other
 * reply hides the ripple and shows the parsed server message. A destination list becomes the
 * destination dropdown's adapter.
 */
package app.order.ui;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.listener2.ResultHandler;
import app.request.RequestParams;
import app.listener.DropdownFocusListener;
import app.data.ListCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class OrderCallback3 implements ResultCallback, ListCallback, app.data.ResultCallback {
   public final OrderEntryFragment fragment;

   public OrderCallback3(OrderEntryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(int code, String message) {
      // The ripple is hidden only when localDatabase exists and is showing, so an error that
      // arrives before it is built still opens the dialog.
      if (this.fragment.localDatabase != null && this.fragment.localDatabase.isShowing()) {
         this.fragment.localDatabase.hideRipple();
      }

      (new app.dialog.ErrorDialog(this.fragment.requireActivity(), code, message, "Cancel", "Retry", new ResultHandler(this, 18))).show();
   }

   @Override
   public void onSuccess2(String response) {
      int resultCode = RequestParams.parseIntField("=", response, "ResultOrder", response);
      Log.e("iCode", "=" + resultCode);
      // A ResultOrder above 0 is taken as the new order's id. Zero or less goes to the else branch
      // as a failure.
      if (resultCode > 0) {
         String orderId = resultCode + "";
         HashMap headers = RequestParams.createParams("AuthKey", "");
         headers.put("EMPLOYEEID", StringUtils.asInt(AppUtils.getPreference(this.fragment.requireActivity(), "EmployeeID")));
         Integer zero = 0;
         // One Integer 0 fills both DealerID and EmployeeIDToGetMyDealers, and both dates go in as
         // null, so OrderID is the only non-default filter sent apart from the employee.
         headers.put("DealerID", zero);
         headers.put("OrderID", orderId);
         headers.put("EmployeeIDToGetMyDealers", zero);
         headers.put("FromDate", null);
         headers.put("ToDate", null);
         Log.e("Header", "=" + headers.toString());
         (new ApiRequest(this.fragment.requireActivity(), "WSRest/KCaller.svc/MyOrders", headers, new TaggedDelegate(this.fragment, orderId, 21, false))).fetch();
         // The success message is shown right after the follow-up request is started, without
         // waiting for its reply.
         AppUtils.showMessage(1, this.fragment.requireActivity(), this.fragment.getResources().getString(2131886857));
      } else {
         // hideRipple is called without a null check here, so localDatabase must already be set
         // when a non-positive reply arrives.
         this.fragment.localDatabase.hideRipple();
         String message = StringUtils.clean(AppUtils.parseResponse(response));
         AppUtils.showMessage(1, this.fragment.requireActivity(), message);
      }

   }

   @Override
   public void onResult2(ArrayList items) {
      // The received list is stored on the fragment and also backs the adapter, so later changes
      // to selectedItems show in the dropdown after a notify.
      this.fragment.selectedItems = items;
      ArrayAdapter adapter = new ArrayAdapter(this.fragment.requireActivity(), 2131492925, this.fragment.selectedItems);
      this.fragment.destinationDropdown.setAdapter(adapter);
      MaterialAutoCompleteTextView dropdown = this.fragment.destinationDropdown;
      dropdown.setOnFocusChangeListener(new DropdownFocusListener(dropdown, 2));
   }
}
