/*
 * Handles the delete, minus and plus buttons of a product row in QuotationAdapter, chosen by mode
 * 0, mode 1 and any other value. Every mode does nothing while the activity's unusedFlag is true.
 * Quantity changes are passed to changeQuantity, while deletion is done here.
 */
package app.listener2;

import android.view.View;

import com.employee.m20.M20_Quotation_activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.util.StringUtils;

public final class ItemRowClickListener implements View.OnClickListener {
   public final int mode;
   public final QuotationAdapter adapter;
   public final int position;

   public ItemRowClickListener(QuotationAdapter adapter, int position, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         QuotationAdapter owner = this.adapter;
         M20_Quotation_activity activity = owner.activity;
         if(!activity.unusedFlag) {
            ArrayList items = activity.productItems;
            int index = this.position;
            // Only items flagged MyIsUpdate are recorded for deletion. A copy of every key is made
            // and flagged as delete, not update or new, then kept in unusedItems3, while the
            // original map is left unchanged.
            if(StringUtils.toBoolean(((HashMap)items.get(index)).get("MyIsUpdate"))) {
               HashMap item = (HashMap)activity.productItems.get(index);
               HashMap deleted = new HashMap();

               for(String key : (Set<String>)item.keySet()) {
                  deleted.put(key, item.get(key));
               }

               Boolean no = Boolean.FALSE;
               deleted.put("MyIsUpdate", no);
               deleted.put("MyIsNew", no);
               deleted.put("MyIsDelete", Boolean.TRUE);
               activity.unusedItems3.add(deleted);
            }

            // Removing an item shifts later rows down, and the refresh rebinds them, giving each
            // row new listeners with its new position.
            activity.productItems.remove(index);
            owner.notifyDataSetChanged();
            // header fields stay editable only while no product is listed
            if(activity.productItems.size() == 0) {
               // With the list now empty, commission and ship-to become editable and
               // addProductText is hidden (8 is View.GONE). With items left, they are locked and
               // the text is shown (0 is View.VISIBLE).
               activity.commissionInput.setFocusable(true);
               activity.commissionInput.setFocusableInTouchMode(true);
               activity.shipToSearchInput.setFocusable(true);
               activity.shipToSearchInput.setFocusableInTouchMode(true);
               activity.addProductText.setVisibility(8);
            } else {
               activity.commissionInput.setFocusable(false);
               activity.commissionInput.setFocusableInTouchMode(false);
               activity.shipToSearchInput.setFocusable(false);
               activity.shipToSearchInput.setFocusableInTouchMode(false);
               activity.addProductText.setVisibility(0);
            }
         }
         break;
      }
      case 1: {
         QuotationAdapter owner = this.adapter;
         if(!owner.activity.unusedFlag) {
            owner.changeQuantity(this.position, false);
         }
         break;
      }
      default: {
         QuotationAdapter owner = this.adapter;
         if(!owner.activity.unusedFlag) {
            owner.changeQuantity(this.position, true);
         }
      }
      }

   }
}
