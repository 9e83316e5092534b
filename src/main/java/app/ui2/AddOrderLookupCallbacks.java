/*
 * Handles lookup responses for Add_Order_Activity_2, with kind picking the branch in each
 * callback. Kind 1 applies a product's final price from a ProductAuto response to the matching
 * order item and then calls refreshItemPrices(false). The default onSuccess2 branch stores the
 * contact list and then either chains to loadEcountPo, when vesselMap has entries, or dismisses
 * the progress dialog. onResult2 stores lookup lists into pendingList, schemeList or crDrList and
 * preselects the first row of the latter two.
 */
package app.ui2;

import android.util.Log;

import app.data.ListCallback;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Add_Order_Activity_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lookup callbacks for Add_Order_Activity_2; {@code kind} selects the behaviour.
 */
public final class AddOrderLookupCallbacks implements ListCallback, ResultCallback {

    public final int kind;
    public final Add_Order_Activity_2 activity;
    public AddOrderLookupCallbacks(Add_Order_Activity_2 activity, int kind) { this.activity = activity; this.kind = kind; }

    @Override
    public void onError(int code, String msg) {
        switch (kind) {
            case 1:
                // Kind 1 calls isShowing without a null check, so progressDialog must exist; other
                // kinds tolerate a null dialog.
                if (activity.progressDialog.isShowing()) activity.progressDialog.dismissDialog(); break;
            default:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) activity.progressDialog.dismissDialog();
                break;
        }
    }

    @Override
    public void onSuccess2(String resp) {
        switch (kind) {
            case 1: // product price update
                Log.e("ProductAuto", "=" + resp);
                String _cleanJson = StringUtils.clean(AppUtils.extractResponse(resp));
                ArrayList<HashMap<String, Object>> _infoList = RequestParams.logAndParse("=", _cleanJson, "ProductAuto", _cleanJson);
                if (_infoList.size() > 0) {
                    HashMap<String, Object> obj = _infoList.get(0);
                    try {
                        int pId = StringUtils.toInt(StringUtils.toStr(obj.get("ProductID")));
                        // Commas are stripped before parsing, so a FINAL_PRICE of "1,250.50"
                        // becomes 1250.5.
                        float fPriceValue = StringUtils.toFloat(StringUtils.toStr(obj.get("FINAL_PRICE")).replaceAll(",", ""));
                        // Only the first item with the same ProductID is updated, then the loop
                        // stops; MyIsUpdatePrice marks that item as carrying a looked-up price.
                        for (int i = 0; i < activity.orderItems.size(); i++) {
                            HashMap<String, Object> item2 = (HashMap<String, Object>) activity.orderItems.get(i);
                            int itemPId = StringUtils.toInt(StringUtils.toStr(item2.get("ProductID")));
                            Log.e("PID", itemPId + "=" + pId);
                            if (itemPId == pId) {
                                item2.put("MyPrice", fPriceValue);
                                Log.e("fPrice", "=" + fPriceValue);
                                item2.put("MyIsUpdatePrice", true);
                                activity.orderItems.set(i, item2);
                                break;
                            }
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    // Runs even when parsing threw, so prices are refreshed with whatever items
                    // were updated; unlike the empty-result branch, this path leaves the progress
                    // dialog as it is.
                    activity.refreshItemPrices(false);
                } else {
                    if (activity.progressDialog.isShowing()) activity.progressDialog.dismissDialog();
                }
                break;
            default: // contact list
                // contactList keeps its old value when the check fails, but the vesselMap step
                // below runs in either case.
                if (FormUtils.logAndCheck("=", resp, "EcountContact", resp)) {
                    String _cleanJson2 = StringUtils.clean(AppUtils.extractResponse(resp));
                    activity.contactList = RequestParams.logAndParseList("=", _cleanJson2, "EcountContact", _cleanJson2, "");
                }
                // vesselMap must be non-null. When it has entries the progress dialog stays open
                // for loadEcountPo; otherwise loading ends here and the dialog is dismissed.
                if (activity.vesselMap.size() > 0) {
                    Log.e("getPOList", "=1");
                    activity.loadEcountPo();
                } else {
                    if (activity.progressDialog.isShowing()) activity.progressDialog.dismissDialog();
                } break;
        }
    }

    @Override
    public void onResult2(ArrayList rows) {
        final ArrayList<HashMap<String, Object>> data = rows;
        switch (kind) {
            // Kind 0 only stores the list; kind 2 and the default also preselect the first row and
            // show its Text value in their input, leaving the input unchanged when the list is
            // empty.
            case 0:
                activity.pendingList = data; break;
            case 2:
                activity.schemeList = data;
                if (data.size() > 0) {
                    activity.gradeMap = data.get(0);
                    FormUtils.setTextFromMap(activity.deliverDestinationInput, "Text", activity.gradeMap);
                } break;
            default:
                activity.crDrList = data;
                if (data.size() > 0) {
                    activity.employeeMap = data.get(0);
                    FormUtils.setTextFromMap(activity.schemeInput, "Text", activity.employeeMap);
                } break;
        }
    }

}
