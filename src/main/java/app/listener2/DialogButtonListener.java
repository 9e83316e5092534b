/*
 * Handles the buttons of ProductOrderDialog, with one instance per button chosen by mode. Picker
 * modes show a ListDialog or SearchDialog over a list the form already holds. They hand the choice
 * back through a callback object built from this listener and a number. The add mode checks the
 * form in a fixed order and prices the item only when every check passes.
 */
package app.listener2;

import android.app.Activity;
import android.view.View;

import java.text.NumberFormat;
import java.util.HashMap;

import app.callbacks.CallbackRouter;
import app.callbacks2.CallbackDispatcher;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.libinfo.ActionDispatcher;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.StringUtils;
import app.util2.ForwardingCallback;

/**
 * mode 0 to 4 open pickers for ProductOrderDialog, 5 validates and adds the item, and any other value
 * dismisses the form.
 */
public final class DialogButtonListener implements View.OnClickListener {

   public final int mode;

   public final ProductOrderDialog owner;

   public DialogButtonListener(ProductOrderDialog owner, int mode) {
      this.mode = mode;
      this.owner = owner;

   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         // The list pickers display each map's "Text" key; productResults in mode 1 is the list
         // CityAutoListener fills.
         new ListDialog(owner.activity, 2131886571, "Text", owner.discountTypes, new CallbackRouter(this, 27)).show();
         break;
      case 1:
         new ListDialog(owner.activity, 2131887353, "Text", owner.productResults, new CallbackDispatcher(this, 24)).show();
         break;
      case 2:
         new ListDialog(owner.activity, 2131886879, "Text", owner.palletOptions, new ForwardingCallback(this, 26)).show();
         break;
      case 3:
         // The depot search lists searchHistory by "DepoName", the same list CityAutoListener
         // loads from its response.
         SearchDialog searchDialog = new SearchDialog(owner.activity, 2131887091, "DepoName", "", "", owner.searchHistory, new ActionDispatcher(this, 29));
         searchDialog.show();
         break;
      case 4:
         new VisitMenuPanel(owner.activity, new CallbackRouter(this, 28));
         break;
      case 5:
         ProductOrderDialog form = this.owner;
         // Checks run in order and stop at the first failure, so only one toast is shown: no
         // selected product, then no depot in soldToParty, then quantity, then price2. For
         // example, qty 0 with price 5 reports the quantity message and never reaches the price
         // check.
         if(form.selectedProductCopy.size() == 0) {
            Activity activity = form.activity;
            FormUtils.showStringResToast(activity, 2131887056, activity, 1);
         } else {
            if(form.soldToParty.size() == 0) {
               Activity activity = form.activity;
               FormUtils.showStringResToast(activity, 2131887033, activity, 1);
            } else {
               float qty = FormUtils.getFloatText(form.qtyField);
               float price = FormUtils.getFloatText(form.price2Field);
               if(qty > 0.0F) {
                  if(price > 0.0F) {
                     HashMap product = form.selectedProduct;
                     NumberFormat format = StringUtils.numberFormat;
                     // The quantity is written into selectedProduct as formatted text only once
                     // both values are positive, and only then is fetchSapPrice(true) called.
                     product.put("MyQty", format.format(qty));
                     form.fetchSapPrice(true);
                  } else {
                     Activity activity = form.activity;
                     FormUtils.showStringResToast(activity, 2131887003, activity, 1);
                  }
               } else {
                  Activity activity = form.activity;
                  FormUtils.showStringResToast(activity, 2131887005, activity, 1);
               }
            }
         }
         break;
      default:
         this.owner.dismiss();
      }

   }
}
