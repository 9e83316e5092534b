/*
 * Every answer is routed by kind to one screen's branch. Each branch casts owner to that screen,
 * closes the screen's progress dialog through hide, and then updates the row or shows an error.
 * Success and failure use the same branches, so a kind shapes both. Any kind other than 3, 5 or 6
 * falls to the timeline branch. A wrong owner type for the kind therefore fails with a
 * ClassCastException rather than being ignored.
 */
package app.callback;

import android.app.Dialog;
import android.util.Log;

import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.ui2.CallbackDispatcher;
import app.ui2.TimelineListAdapter;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.M20_Quotation_activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Timeline_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answer of one row-level request; kind picks the request and owner, argument and text its
 * screen, row and value. Kind 3: a quotation line's SAP price (QuotationAdapter; owner
 * M20_Quotation_activity, argument the line, text its position). Kind 5: an activity's new status
 * (owner Activity_Activity, argument the row, text the status). Kind 6: a deleted product demo
 * (owner Product_Demo_Activity, argument the row, text its position). Kind 7: an employee's day
 * timeline (owner Timeline_Activity, argument the employee id, text the date); a failure offers a
 * retry (app.ui2.CallbackDispatcher, whose default kind reloads the timeline).
 */
public final class DatabaseCallback implements ResultCallback {
    public final Object owner;
    public final Object argument;
    public final Object text;
    /**
     * Selects the branch in both onSuccess2 and onError. The default branch takes every unmatched
     * value, not only 7.
     */
    public final int kind;

    public DatabaseCallback(Object owner, Object argument, Object text, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.text = text;
        this.kind = kind;
    }

    /**
     * The null check lets a branch run when the screen never created its dialog. The isShowing
     * check skips dismissing a dialog that is already closed.
     */
    private static void hide(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onSuccess2(String response) {
        switch (this.kind) {
            case 3: {
                M20_Quotation_activity quotation = (M20_Quotation_activity) this.owner;
                hide(quotation.loadingDialog);
                HashMap item = (HashMap) this.argument;
                // An invalid answer leaves the line untouched, but the adapter below is still
                // notified so the list redraws either way.
                if (AppUtils.isValidResponse(response)) {
                    String data = StringUtils.clean(AppUtils.decodeResponse(response));
                    Log.e("Price", "=" + data);
                    // As for the order dialog, prices count only when the answer names the sold-to
                    // party and parses to a non-empty map.
                    HashMap prices = data.contains("Soldtoparty") ? AppUtils.parseMap(data) : new HashMap();
                    // Without a sold-to party, or with an empty parse, the map is empty and all
                    // four fields become "". A line that had a price is then cleared rather than
                    // left with the old value.
                    item.put("MyPrice1", prices.size() > 0 ? StringUtils.asString(prices.get("price")) : "");
                    item.put("MyFreight1", prices.size() > 0 ? StringUtils.asString(prices.get("Localfrt")) : "");
                    item.put("MyOceanFrt1", prices.size() > 0 ? StringUtils.asString(prices.get("Ocnfrt")) : "");
                    item.put("MyInsurance1", prices.size() > 0 ? StringUtils.asString(prices.get("Insurance")) : "");
                    // The text must be an Integer position inside productItems, or the unboxing or
                    // set fails.
                    quotation.productItems.set((Integer) this.text, item);
                }
                if (quotation.listAdapter != null) {
                    quotation.listAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                RequestParams.logRequest("=", response, "Update");
                Activity_Activity activity = (Activity_Activity) this.owner;
                hide(activity.listAdapter);
                // Only a result code above zero counts as done. Zero or less shows the parsed
                // server error and leaves the row as it was.
                if (AppUtils.getResultCode(response) > 0) {
                    AppUtils.showMessage(1, activity.getApplicationContext(), activity.getResources().getString(2131887264));
                    ((HashMap) this.argument).put("Status", this.text);
                    if (activity.dateFilter != null) {
                        activity.dateFilter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.showMessage(1, activity, AppUtils.parseError(response));
                }
                return;
            }
            case 6: {
                RequestParams.logRequest("=", response, "Delete");
                Product_Demo_Activity product = (Product_Demo_Activity) this.owner;
                hide(product.session);
                if (AppUtils.getResultCode(response) > 0) {
                    AppUtils.showMessage(1, product.getApplicationContext(), product.getResources().getString(2131887264));
                    // The row leaves the full list as well as the shown one.
                    product.pendingItems.remove(this.argument);
                    product.allItems.remove(this.argument);
                    if (product.adapter != null) {
                        product.adapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.showMessage(1, product, AppUtils.parseError(response));
                }
                return;
            }
            default: {
                RequestParams.logRequest("=", response, "Timeline");
                Timeline_Activity timeline = (Timeline_Activity) this.owner;
                hide(timeline.requestHelper);
                if (AppUtils.isValidResponse(response)) {
                    // The stored rows replace the whole timeline, and a new adapter is set after
                    // they are assigned. With an invalid answer the old rows stay on screen.
                    ArrayList rows = AppUtils.parseList(StringUtils.clean(AppUtils.decodeResponse(response)), "");
                    timeline.timelineItems = rows;
                    timeline.timelineList.setAdapter(new TimelineListAdapter(timeline));
                } else {
                    AppUtils.showMessage(1, timeline, AppUtils.parseError(response));
                }
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        // Each branch closes the same dialog its success path would, then reports the failure.
        switch (this.kind) {
            case 3: {
                M20_Quotation_activity quotation = (M20_Quotation_activity) this.owner;
                hide(quotation.loadingDialog);
                // CancelCallback acts only for kind 13, so this OK button, like those of kinds 5
                // and 6, just closes the dialog.
                new ErrorDialog(quotation, code, message, "", "OK", new CancelCallback(3)).show();
                return;
            }
            case 5: {
                Activity_Activity activity = (Activity_Activity) this.owner;
                hide(activity.listAdapter);
                new ErrorDialog(activity, code, message, "", "OK", new CancelCallback(5)).show();
                return;
            }
            case 6: {
                Product_Demo_Activity product = (Product_Demo_Activity) this.owner;
                hide(product.session);
                new ErrorDialog(product, code, message, "", "OK", new CancelCallback(6)).show();
                return;
            }
            default: {
                Timeline_Activity timeline = (Timeline_Activity) this.owner;
                hide(timeline.requestHelper);
                // Only the timeline branch offers a retry. This callback is passed along so that a
                // retry can reuse the same owner, employee id and date.
                new ErrorDialog(timeline, code, message, "Cancel", "Retry", new CallbackDispatcher(this, 7)).show();
            }
        }
    }
}
