/*
 * Takes two results for the product entry dialog: a depot list that arrives as a raw response
 * string, and a usage list that arrives as parsed rows. Each result replaces the matching list on
 * the dialog. When the matching input is still blank, the first entry pre-fills it and its values
 * are recorded in initialProduct, so a value already typed is never overwritten.
 */
package app.listener2;

import android.util.Log;

import app.data.ListCallback;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class CityAutoListener2 implements ListCallback, ResultCallback {
    public final ProductEntryDialog dialog;

    public CityAutoListener2(ProductEntryDialog materialDialog) {
        this.dialog = materialDialog;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess2(String str) {
        Log.e("CityAuto", "=" + str);

        // Parse the API response and update depot results.
        dialog.depoResults = AppUtils.parseList(StringUtils.cleanText(AppUtils.unwrap(str)));

        // Example: a response with three depots and an empty depoInput shows the first depot's
        // DepoName and stores its DepoID as MyDepoID and its DepoName as MyDepo.
        if (dialog.depoResults.size() > 0 && FormUtils.isTextEqual(this.dialog.depoInput, "")) {
            FormUtils.setTextFromMap(this.dialog.depoInput, "DepoName", (HashMap) this.dialog.depoResults.get(0));
            this.dialog.initialProduct.put("MyDepoID", ((HashMap) this.dialog.depoResults.get(0)).get("DepoID"));
            this.dialog.initialProduct.put("MyDepo", ((HashMap) this.dialog.depoResults.get(0)).get("DepoName"));
        }
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        this.dialog.searchResults = arrayList;
        if (arrayList.size() > 0 && FormUtils.isTextEqual(this.dialog.usageInput, "")) {
            FormUtils.setTextFromMap(this.dialog.usageInput, "Text", (HashMap) this.dialog.searchResults.get(0));
            FormUtils.copyValue((HashMap) this.dialog.searchResults.get(0), "Text", this.dialog.initialProduct, "MyUsage");
            RequestParams.copyField("ID", "MyUsageID", new StringBuilder(""), (HashMap) this.dialog.searchResults.get(0), this.dialog.initialProduct);
        }
    }
}
