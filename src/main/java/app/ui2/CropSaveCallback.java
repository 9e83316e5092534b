/*
 * Handles the server reply to saving one crop info entry edited in a CropInfoDialog. On success it
 * writes the new values back into the dialog's data map in the form set by its Type, closes the
 * dialog, puts that map into the Farm_MoreInfo_Activity list at the dialog's position and
 * refreshes the list. Otherwise it shows the server message. If the request itself fails, it shows
 * an ErrorDialog offering Cancel and Retry.
 */
package app.ui2;

import android.widget.BaseAdapter;

import com.employee.tracker.Farm_MoreInfo_Activity;

import app.dialog.ErrorDialog;
import app.listener.OrderItemClickListener;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.listener.FormUtils;
import app.request.RequestParams;

import java.util.HashMap;

public final class CropSaveCallback implements ResultCallback {

    /**
     * value1 to value3 are the three numbers formatted into Value1 to Value3 when the entry's Type
     * is NUMBER. If left unset, each is formatted as 0.
     */
    public float value2;
    /**
     * Declared as Object, but both callbacks cast it to CropInfoDialog, so it must hold one.
     */
    public Object dialog;
    public float value3;
    public float value1;

    @Override
    public void onSuccess2(String response) {
        RequestParams.logResponse("=", response, "MANAGECROP");
        CropInfoDialog cropDialog = (CropInfoDialog) this.dialog;
        cropDialog.loader.dismissRipple();
        // A result code above zero counts as success. Zero or below only shows the server message.
        if (AppUtils.getResultCode(response) > 0) {
            String type = StringUtils.asString(cropDialog.data.get("Type"));
            if (type.equals("DATE")) {
                cropDialog.data.put("Value1", AppUtils.formatDate(cropDialog.date1));
                cropDialog.data.put("Value2", AppUtils.formatDate(cropDialog.date2));
                cropDialog.data.put("Value3", AppUtils.formatDate(cropDialog.date3));
            } else if (type.equals("NUMBER")) {
                cropDialog.data.put("Value1", StringUtils.numberFormat.format(this.value1));
                cropDialog.data.put("Value2", StringUtils.numberFormat.format(this.value2));
                cropDialog.data.put("Value3", StringUtils.numberFormat.format(this.value3));
            } else if (type.equals("STRING")) {
                // For STRING, only Value1 and Value3 are refreshed from the two text fields, so
                // Value2 keeps its old value.
                RequestParams.putText(cropDialog.stringField1, "Value1", cropDialog.data);
                RequestParams.putText(cropDialog.stringField2, "Value3", cropDialog.data);
            }
            cropDialog.dismiss();
            TrackerCallbacks callback = cropDialog.callback;
            HashMap data = cropDialog.data;
            int position = cropDialog.position;
            // Reaches the activity through the dialog's callback target: a listener whose own
            // target is the Farm_MoreInfo_Activity.
            OrderItemClickListener holder = (OrderItemClickListener) callback.target;
            ((Farm_MoreInfo_Activity) holder.target).infoItems.set(position, data);
            BaseAdapter adapter = ((Farm_MoreInfo_Activity) holder.target).infoAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            FormUtils.showStringResToast(cropDialog.owner, 2131887264, cropDialog.owner, 1);
        } else {
            AppUtils.showToast(1, cropDialog.owner, StringUtils.clean(AppUtils.getMessage(response)));
        }
    }

    @Override
    public void onError(int statusCode, String message) {
        CropInfoDialog cropDialog = (CropInfoDialog) this.dialog;
        if (cropDialog.loader != null && cropDialog.loader.isShowing()) {
            cropDialog.loader.dismissRipple();
        }
        new ErrorDialog(cropDialog.getOwnerActivity(), statusCode, message,
                "Cancel", "Retry", new CallbackRouter(this, 19)).show();
    }
}
