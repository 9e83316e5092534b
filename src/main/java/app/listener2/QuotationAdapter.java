/*
 * Feeds two lists of M20_Quotation_activity to list views, selected by mode. Mode 0 shows
 * dealerSearchResults with only the company name, and any other mode shows productItems with all
 * item fields and row buttons. Rows reuse convertView through holder objects kept in the view tag.
 * changeQuantity, called from ItemRowClickListener, steps an item's quantity, refreshes the list
 * and requests a new SAP price for that item. A DatabaseCallback given the item and its position
 * handles the reply.
 */
package app.listener2;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.employee.m20.M20_Quotation_activity;

import java.text.NumberFormat;
import java.util.HashMap;

import app.callback.DatabaseCallback;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.StringUtils;

public final class QuotationAdapter extends BaseAdapter {
   public final int mode;
   public final M20_Quotation_activity activity;
   public final LayoutInflater inflater;

   public QuotationAdapter(M20_Quotation_activity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
      // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE name.
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      switch(this.mode) {
      case 0:
         return this.activity.dealerSearchResults.size();
      default:
         return this.activity.productItems.size();
      }
   }

   /**
    * position must be a valid index of productItems, or the get call throws.
    */
   public void changeQuantity(int position, boolean increase) {
      M20_Quotation_activity quotation = this.activity;
      HashMap item = (HashMap)quotation.productItems.get(position);
      // The quantity moves by one within 1 to 999: 3 goes to 2 or 4, 1 stays 1 on decrease, and
      // 999 stays 999 on increase.
      float qty = FormUtils.getFloatValue("MyQty", item);
      if (increase) {
         if (qty < 999.0F) {
            ++qty;
         }
      } else if (qty > 1.0F) {
         --qty;
      }

      // The new quantity is stored as a boxed Float and the same map is set back, then the list is
      // redrawn before the request is sent.
      item.put("MyQty", qty);
      quotation.productItems.set(position, item);
      this.notifyDataSetChanged();
      HashMap currentItem = (HashMap)quotation.productItems.get(position);
      Dialog dialog = quotation.loadingDialog;
      // The loading dialog is shown only when it exists and is not already showing.
      if (dialog != null && !dialog.isShowing()) {
         quotation.loadingDialog.showProgress();
      }

      // Headers carry an AuthKey entry plus the employee ID and name from preferences; EmployeeID
      // must be stored as an Integer, or the cast throws.
      HashMap headers = RequestParams.createParams("AuthKey", "");
      Integer employeeId = (Integer)AppUtils.getPreference(quotation.getApplicationContext(), "EmployeeID");
      headers.put("EMPLOYEEID", employeeId);
      headers.put("EmpName", (String)AppUtils.getPreference(quotation.getApplicationContext(), "EmpName"));
      // The body combines three sources: customer, ship-to and inco terms from the activity;
      // material, plant, quantity, distance and palletizing from this item; and ports, currency
      // and truck count from the form inputs.
      HashMap body = new HashMap();
      FormUtils.copyValue(quotation.selectedCustomer, "DEALERCODE", body, "Soldtoparty");
      FormUtils.copyValue(quotation.selectedShipTo, "DEALERCODE", body, "Shiptoparty");
      body.put("MaterialCode", StringUtils.toStringSafe(currentItem.get("Matnr")));
      body.put("Plant", StringUtils.toStringSafe(currentItem.get("MyDepoCode")));
      body.put("Qty", StringUtils.toStringSafe(currentItem.get("MyQty")));
      FormUtils.copyValue(quotation.selectedIncoTerms, "IncoTermName", body, "Inco1");
      FormUtils.copyValue(currentItem, "MyDistance", body, "Distance");
      RequestParams.putIfNotEmpty(quotation.currencyInput, "Currency", body);
      RequestParams.putIfNotEmpty(quotation.loadingPortInput, "PortOfLoading", body);
      body.put("Portofunloding", quotation.unloadingPortInput.getText().toString());
      body.put("Pallatize", StringUtils.toStringSafe(currentItem.get("MyPallatize")));
      RequestParams.putIfNotEmpty(quotation.noOfTrucksInput, "NoOfTruck", body);
      // With no truck size chosen, the body sends 0; otherwise it uses the ID of the chosen map.
      if (quotation.selectedTruckSize.size() == 0) {
         body.put("TruckSize", 0);
      } else {
         RequestParams.putIdAndValue("ID", "TruckSize", new StringBuilder(""), quotation.selectedTruckSize, body);
      }

      String query = AppUtils.toJson(body);
      Log.e("Price head", "=" + headers.toString());
      new ApiRequest(quotation, "WSRest/KCaller.svc/GetSapPrice", headers, query, new DatabaseCallback(quotation, currentItem, position, 3)).execute();
   }

   @Override
   public final Object getItem(int position) {
      // Both modes return the position itself, not the row's map, so callers of getItem must look
      // the data up in the activity's lists.
      switch(this.mode) {
      case 0:
         return position;
      default:
         return position;
      }
   }

   @Override
   public final long getItemId(int position) {
      switch(this.mode) {
      case 0:
         return position;
      default:
         return position;
      }
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      switch(this.mode) {
      case 0: {
         DealerRowHolder holder;
         // A fresh row is inflated only when no view is recycled; the holder keeps its views in
         // the tag, so a recycled row skips the lookups.
         if (view == null) {
            view = this.inflater.inflate(2131493051, null);
            holder = new DealerRowHolder();
            holder.nameText = (TextView)view.findViewById(2131297472);
            holder.detailText = (TextView)view.findViewById(2131297473);
            holder.extraText = (TextView)view.findViewById(2131297474);
            view.setTag(holder);
         } else {
            holder = (DealerRowHolder)view.getTag();
         }

         RequestParams.bindText((HashMap)this.activity.dealerSearchResults.get(position), "COMPANYNAME", holder.nameText);
         // Dealer rows use only the name line; the other two lines are hidden (8 is View.GONE).
         holder.extraText.setVisibility(8);
         holder.detailText.setVisibility(8);
         return view;
      }
      default: {
         ProductRowHolder holder;
         if (view == null) {
            view = this.inflater.inflate(2131493086, null);
            holder = new ProductRowHolder();
            holder.materialText = (TextView)view.findViewById(2131297758);
            holder.depoText = (TextView)view.findViewById(2131297589);
            holder.distanceText = (TextView)view.findViewById(2131297607);
            holder.qtyText = (TextView)view.findViewById(2131297768);
            holder.pallatizeText = (TextView)view.findViewById(2131297735);
            holder.plantText = (TextView)view.findViewById(2131297753);
            holder.usageText = (TextView)view.findViewById(2131297888);
            holder.reqOnText = (TextView)view.findViewById(2131297786);
            holder.amountText = (TextView)view.findViewById(2131297850);
            holder.price1Text = (TextView)view.findViewById(2131297625);
            holder.price2Text = (TextView)view.findViewById(2131297766);
            holder.freight1Text = (TextView)view.findViewById(2131297791);
            holder.freight2Text = (TextView)view.findViewById(2131297763);
            holder.oceanFrt1Text = (TextView)view.findViewById(2131297793);
            holder.oceanFrt2Text = (TextView)view.findViewById(2131297765);
            holder.insurance1Text = (TextView)view.findViewById(2131297792);
            holder.insurance2Text = (TextView)view.findViewById(2131297764);
            holder.minusButton = (ImageView)view.findViewById(2131296927);
            holder.plusButton = (ImageView)view.findViewById(2131296937);
            holder.deleteButton = (ImageView)view.findViewById(2131296901);
            holder.editButton = (ImageView)view.findViewById(2131296899);
            view.setTag(holder);
         } else {
            holder = (ProductRowHolder)view.getTag();
         }

         HashMap item = (HashMap)this.activity.productItems.get(position);
         // Quantity and price2 are read as floats from the item, and the amount below is their
         // product; for example, price 10 and quantity 3 show 30.
         float qty = FormUtils.readFloatValue("MyQty", FormUtils.appendMapText(item, new StringBuilder("="), "Map", ""), item);
         float price = FormUtils.readFloatValue("MyPrice2", new StringBuilder(""), item);
         // each call shows the previous value and returns the value for the next key
         String depo = RequestParams.bindTextAndGet(item, "Maktx", holder.materialText, "MyDepo");
         String plant = RequestParams.setTextAndGet(holder.depoText, depo, item, "Plantname");
         String distance = RequestParams.setTextAndGet(holder.plantText, plant, item, "MyDistance");
         String usage = RequestParams.setTextAndGet(holder.distanceText, distance, item, "MyUsage");
         String reqOn = RequestParams.setTextAndGet(holder.usageText, usage, item, "MyReqOn");
         String pallatize = RequestParams.setTextAndGet(holder.reqOnText, reqOn, item, "MyPallatize");
         String price1 = RequestParams.setTextAndGet(holder.pallatizeText, pallatize, item, "MyPrice1");
         String freight1 = RequestParams.setTextAndGet(holder.price1Text, price1, item, "MyFreight1");
         String freight2 = RequestParams.setTextAndGet(holder.freight1Text, freight1, item, "MyFreight2");
         String oceanFrt1 = RequestParams.setTextAndGet(holder.freight2Text, freight2, item, "MyOceanFrt1");
         String oceanFrt2 = RequestParams.setTextAndGet(holder.oceanFrt1Text, oceanFrt1, item, "MyOceanFrt2");
         String insurance1 = RequestParams.setTextAndGet(holder.oceanFrt2Text, oceanFrt2, item, "MyInsurance1");
         String insurance2 = RequestParams.setTextAndGet(holder.insurance1Text, insurance1, item, "MyInsurance2");
         // The last value of the chain, MyInsurance2, is set directly because no further key
         // follows it.
         holder.insurance2Text.setText(insurance2);
         NumberFormat format = StringUtils.numberFormat;
         holder.qtyText.setText(format.format(qty));
         holder.price2Text.setText(format.format(price));
         holder.amountText.setText(format.format(price * qty));
         // Listeners are created on every bind with the current position, so a recycled view never
         // keeps an old row's position.
         holder.editButton.setOnClickListener(new ItemActionClickListener(this, item, position, 2));
         holder.deleteButton.setOnClickListener(new ItemRowClickListener(this, position, 0));
         holder.minusButton.setOnClickListener(new ItemRowClickListener(this, position, 1));
         holder.plusButton.setOnClickListener(new ItemRowClickListener(this, position, 2));
         return view;
      }
      }
   }
}
