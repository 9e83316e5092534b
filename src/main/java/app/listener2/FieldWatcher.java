/*
 * Copies edits from ProductOrderDialog input fields into its selectedProduct map and starts the
 * recalculation that depends on each field. The form registers one instance per field with an
 * index, and afterTextChanged branches on that index. Some branches store the text under a "My"
 * key and then call updateDiscountAmount, updateNetAmount or fetchSapPrice(false) on the form,
 * while others only store it. The product search branch resets the chosen product and searches
 * again. In every branch that both stores and recalculates, the new value is put into the map
 * before the form method runs.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import app.listener.FormUtils;
import app.request.RequestParams;

/**
 * One watcher class serves several ProductOrderDialog fields, and index picks the field and the map
 * key. All work happens in afterTextChanged.
 */
public final class FieldWatcher implements TextWatcher {
   public final int index;
   public final ProductOrderDialog owner;

   public FieldWatcher(ProductOrderDialog owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      switch(this.index) {
      case 0: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         String key = "MyDiscountPer";
         TextInputEditText field = form.discountPerField;
         // Discount percent is stored as raw text, so an emptied field stores an empty string
         // rather than removing the key.
         String value = field.getText().toString();
         product.put(key, value);
         form.updateDiscountAmount();
         break;
      }
      case 1: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         String key = "MyDiscountAmount";
         TextInputEditText field = form.discountAmountField;
         String value = field.getText().toString();
         product.put(key, value);
         // Discount amount and tax percent both lead only to updateNetAmount, not to
         // updateDiscountAmount.
         form.updateNetAmount();
         break;
      }
      case 2: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         String key = "MyTax";
         TextInputEditText field = form.taxPercentField;
         String value = field.getText().toString();
         product.put(key, value);
         form.updateNetAmount();
         break;
      }
      case 3: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         TextInputEditText field = form.taxAmountField;
         // Tax amount, and likewise freight2, ocean freight2 and insurance2 below, go through
         // putIfNotEmpty instead of a plain put and trigger no recalculation.
         RequestParams.putIfNotEmpty(field, "MyTaxAmount", product);
         break;
      }
      case 4: {
         ProductOrderDialog form = this.owner;
         // This index stores nothing in selectedProduct; the edit only triggers a reprice and a
         // discount update.
         form.fetchSapPrice(false);
         form.updateDiscountAmount();
         break;
      }
      case 5: {
         ProductOrderDialog form = this.owner;
         // Text equal to the current selection's Code returns early and keeps the selection; for
         // example, "A1" with a selectedProductCopy whose Code is "A1" changes nothing. Any other
         // text, including an empty field, falls through.
         if(!FormUtils.isTextEqual(form.productSearch, "")) {
            String code = form.productSearch.getText().toString();
            if(FormUtils.isFieldEqual(form.selectedProductCopy, "Code", code)) {
               return;
            }
         }

         // Any other text discards the chosen product before searching, so DialogButtonListener
         // refuses to add the item until selectedProductCopy is filled again.
         form.selectedProductCopy = new HashMap();
         form.searchProducts();
         break;
      }
      case 6: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         String key = "MyDistance";
         TextInputEditText field = form.distanceField;
         String value = field.getText().toString();
         product.put(key, value);
         // Distance only reprices, while price2 below both reprices and then updates the discount
         // amount, in that order.
         form.fetchSapPrice(false);
         break;
      }
      case 7: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         String key = "MyPrice2";
         TextInputEditText field = form.price2Field;
         String value = field.getText().toString();
         product.put(key, value);
         form.fetchSapPrice(false);
         form.updateDiscountAmount();
         break;
      }
      case 8: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         TextInputEditText field = form.freight2Field;
         RequestParams.putIfNotEmpty(field, "MyFreight2", product);
         break;
      }
      case 9: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         TextInputEditText field = form.oceanFrt2Field;
         RequestParams.putIfNotEmpty(field, "MyOceanFrt2", product);
         break;
      }
      // The default branch serves index 10 and any other unmatched index, storing insurance2.
      default: {
         ProductOrderDialog form = this.owner;
         HashMap product = form.selectedProduct;
         TextInputEditText field = form.insurance2Field;
         RequestParams.putIfNotEmpty(field, "MyInsurance2", product);
      }
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }

   private final void reservedHook01(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook02(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook03(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook04(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook05(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook06(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook07(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook08(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook09(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook10(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook11(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook12(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook13(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook14(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook15(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook16(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook17(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook18(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook19(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook20(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook21(int start, int count, int after, CharSequence sequence) {
   }

   private final void reservedHook22(int start, int count, int after, CharSequence sequence) {
   }
}
