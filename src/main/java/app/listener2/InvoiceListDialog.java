/*
 * A dialog that lists a dealer's invoices. When it is created, it binds its views, wires a click
 * listener on a layout and an item-click listener on the list, and then sends a request for the
 * invoice list. The request uses the "DealerAccountID" taken from params. Its reply goes to a
 * ResultHandler of kind 14. SalesCallbackHandler kind 15 also works on this dialog's public
 * fields: it dismisses loader on error or success, and it reads invoices at selectedId to open a
 * product entry dialog.
 */
package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.ActionClickListener;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class InvoiceListDialog extends Dialog {
   /**
    * Index into invoices that SalesCallbackHandler kind 15 reads and writes back; it must be
    * within range when a product-details reply arrives.
    */
   public int selectedId;
   public ProgressBar progressBar;
   public HashMap params;
   public Activity owner;
   public ArrayList items;
   public RippleDialog loader;
   public ArrayList invoices;
   public ResultHandler callback;
   public ListView listView;
   public TextView titleView;
   public final Context context;

   public final void loadInvoices() {
      this.progressBar.setVisibility(View.VISIBLE);
      HashMap headers = new HashMap();
      headers.put("AuthKey", "");
      HashMap body = new HashMap();
      // params must hold an Integer under "DealerAccountID" before the dialog is shown. A missing
      // value throws NullPointerException on the next line, and any other type throws
      // ClassCastException here.
      Integer dealerAccountId = (Integer)this.params.get("DealerAccountID");
      dealerAccountId.intValue();
      body.put("DealerAccountID", dealerAccountId);
      // The body is sent as a JSON string, not as form fields.
      String query = AppUtils.toJson(body);
      String logText = FormUtils.logMapAppend(headers, new StringBuilder()
         .append("="), "ProductHEad", "=")
         .append(body.toString())
         .toString();
      Log.e("ProductPara", logText);
      // The reply is delivered to a ResultHandler of kind 14 that wraps this dialog.
      ApiRequest request = new ApiRequest(
         this.owner, "WSRest/KCaller.svc/GetSapInvoiceList", headers, query, new ResultHandler(this, 14)
      );
      request.execute();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131493094);
      // owner must be assigned before show(), because the loader and the request both use it as
      // their activity.
      this.loader = new RippleDialog(this.owner);
      this.titleView = (TextView)this.findViewById(2131297654);
      this.listView = (ListView)this.findViewById(2131297170);
      this.progressBar = (ProgressBar)this.findViewById(2131297313);
      ((LinearLayout)this.findViewById(2131297046)).setOnClickListener(new ActionClickListener(this, 8));
      this.listView.setOnItemClickListener(new OrderItemClickListener(this, 16));
      // Loading starts every time onCreate runs, so params must already be filled in by then.
      this.loadInvoices();
   }

   /**
    * owner, params and the lists start as null; callers assign them after construction.
    */
   public InvoiceListDialog(Context context, int theme) {
      super(context, theme);
      this.context = context;
   }
}
