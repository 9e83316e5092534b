/*
 * Receives the results of two lookups for ProductOrderDialog and stores them on it: onSuccess2
 * parses a raw response into the depot list held in searchHistory, and onResult2 stores the list
 * held in productResults. Each then fills its form field from the first entry, but only while that
 * field is still empty, so a value already entered is not overwritten. Errors are ignored, which
 * leaves the previous lists in place.
 */
package app.listener2;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class CityAutoListener implements ListCallback, ResultCallback {
   public final ProductOrderDialog owner;

   public CityAutoListener(ProductOrderDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onError(int code, String message) {
   }

   @Override
   public void onSuccess2(String response) {
      Log.e("CityAuto", "=" + response);
      // The response is decoded, cleaned and parsed into a list of maps before it replaces
      // searchHistory, the list DialogButtonListener offers in its depot search.
      ArrayList depots = AppUtils.toMapList(StringUtils.clean(AppUtils.decodeResponse(response)));
      ProductOrderDialog form = this.owner;
      form.searchHistory = depots;
      // preselect the first depot when none is entered yet
      if(form.searchHistory.size() > 0 && FormUtils.isTextEqual(form.depoField, "")) {
         form.soldToParty = (HashMap)form.searchHistory.get(0);
         FormUtils.setTextFromMap(form.depoField, "DepoName", form.soldToParty);
         form.selectedProduct.put("MyDepoID", form.soldToParty.get("DepoID"));
         form.selectedProduct.put("MyDepo", form.soldToParty.get("DepoName"));
         form.selectedProduct.put("MyDepoCode", form.soldToParty.get("DepoCode"));
         form.fetchDistance();
      }

   }

   @Override
   public void onResult2(ArrayList results) {
      ProductOrderDialog form = this.owner;
      form.productResults = results;
      // The first result supplies both the visible usage text and its ID, which are stored as
      // MyUsage and MyUsageID.
      if(results.size() > 0 && FormUtils.isTextEqual(form.usageField, "")) {
         FormUtils.setTextFromMap(form.usageField, "Text", (HashMap)form.productResults.get(0));
         HashMap product = form.selectedProduct;
         FormUtils.copyValue((HashMap)form.productResults.get(0), "Text", product, "MyUsage");
         HashMap target = form.selectedProduct;
         RequestParams.putIdAndValue("ID", "MyUsageID", new StringBuilder(""), (HashMap)form.productResults.get(0), target);
      }

   }
}
