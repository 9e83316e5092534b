/*
 * Shows and edits one item whose values live in the dataMap field. dataMap and activity must both
 * be set before the dialog is shown, because onCreate reads them. onCreate binds the views, fills
 * them from dataMap, attaches click and text listeners and starts a PaymentModeState load. It then
 * looks up a DefaultOrderQty setting to prefill the quantity and finally computes the net amount.
 * updateNetAmount multiplies the item's Kbetr price by the entered quantity and writes the result
 * both to the screen and back into dataMap.
 */
package app.listener2;

import app.data.PaymentModeState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.libinfo.ActionDispatcher;
import app.listener.FormUtils;
import app.listener.SearchTextWatcher;
import app.util.AppUtils;
import app.util.StringUtils;

public final class ItemEditDialog extends Dialog {
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public TextInputEditText ocnInput;
    public CheckBox dispatchPlanCheck;
    public TextInputEditText insuranceInput;
    public float defaultOrderQty;
    public TextInputEditText reqDateInput;
    public SalesCallbackHandler depoPicker;
    public TextInputEditText usageInput;
    public ArrayList listItems;
    public Activity activity;
    /**
     * The item being edited; onCreate reads from it, and updateNetAmount writes MyNetAmount into
     * this same map.
     */
    public HashMap dataMap;
    public TextInputEditText qtyInput;
    public TextView netAmountText;
    public TextView summaryText;

    public ItemEditDialog(Context context, int themeResId) { super(context, themeResId); }
    /**
     * Example: Kbetr 12.5 and quantity 4 give 50. The result is shown as price times quantity
     * equals net amount and is stored under MyNetAmount as text formatted by numberFormat, not as
     * a number.
     */
    public final void updateNetAmount() {
        float price = FormUtils.getFloatValue("Kbetr", this.dataMap);
        float qty = FormUtils.getFloatText(this.qtyInput);
        TextView netText = this.netAmountText;
        NumberFormat format = StringUtils.numberFormat;
        String priceText = format.format(price);
        String qtyText = format.format(qty);
        netText.setText("Price: " + priceText + " * Qty: " + qtyText + " = Net Amt.: " + format.format(price * qty));
        this.dataMap.put("MyNetAmount", format.format(price * qty));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131493069);
        View view = this.findViewById(2131296668);
        TextInputEditText ocnInput = (TextInputEditText)view;
        this.ocnInput = ocnInput;
        view = this.findViewById(2131296633);
        TextInputEditText insurance = (TextInputEditText)view;
        this.insuranceInput = insurance;
        view = this.findViewById(2131296720);
        TextInputEditText qtyInput = (TextInputEditText)view;
        this.qtyInput = qtyInput;
        view = this.findViewById(2131296793);
        TextInputEditText usageInput = (TextInputEditText)view;
        this.usageInput = usageInput;
        view = this.findViewById(2131296733);
        TextInputEditText reqDateInput = (TextInputEditText)view;
        this.reqDateInput = reqDateInput;
        view = this.findViewById(2131297599);
        TextView summaryText = (TextView)view;
        this.summaryText = summaryText;
        view = this.findViewById(2131297848);
        TextView netAmountText = (TextView)view;
        this.netAmountText = netAmountText;
        view = this.findViewById(2131297046);
        LinearLayout firstRow = (LinearLayout)view;
        this.firstRow = firstRow;
        view = this.findViewById(2131297023);
        LinearLayout secondRow = (LinearLayout)view;
        this.secondRow = secondRow;
        view = this.findViewById(2131296383);
        CheckBox dispatchPlanCheck = (CheckBox)view;
        this.dispatchPlanCheck = dispatchPlanCheck;
        firstRow.setOnClickListener(new ProductDialogClickListener(this, 0));
        secondRow.setOnClickListener(new ProductDialogClickListener(this, 1));
        HashMap dataMap = this.dataMap;
        float value = FormUtils.getFloatValue("Ocnfrt", dataMap);
        // Ocean freight and quantity are written only when above zero, so a zero value leaves the
        // field empty instead of showing 0.
        if (value > 0.0F) {
            ocnInput.setText(StringUtils.numberFormat.format(value));
        }

        value = FormUtils.getFloatValue("MyQty", dataMap);
        if (value > 0.0F) {
            qtyInput.setText(StringUtils.numberFormat.format(value));
        }

        FormUtils.setTextFromMap(insurance, "Insurance", dataMap);
        FormUtils.setTextFromMap(usageInput, "MyUsage", dataMap);
        FormUtils.setTextFromMap(reqDateInput, "MyReqOn", dataMap);
        dispatchPlanCheck.setChecked(StringUtils.toBoolean(dataMap.get("MyIsDispatchPlan")));
        summaryText.setText(Html.fromHtml(StringUtils.toStringSafe(dataMap.get("Col1Html"))));
        usageInput.setOnClickListener(new ProductDialogClickListener(this, 2));
        reqDateInput.setOnClickListener(new ProductDialogClickListener(this, 3));
        qtyInput.addTextChangedListener(new SearchTextWatcher(this, 8));
        ActionDispatcher dispatcher = new ActionDispatcher(this, 28);
        ApiClient apiClient = new ApiClient(6, this.activity, dispatcher);
        PaymentModeState loader = new PaymentModeState(apiClient, 26);
        loader.execute();

        Activity owner = this.activity;
        ApiClient.loadSettings(owner);
        ArrayList settings = AppUtils.toMapList(ApiClient.loadSettings(owner));
        int index = 0;
        String defaultQtyText;

        // look up the configured default order quantity
        while(true) {
            // The scan stops at the first setting whose SettingKey is DefaultOrderQty, so a later
            // duplicate is ignored; with no match the text stays empty.
            if (index >= settings.size()) {
                defaultQtyText = "";
                break;
            }

            HashMap setting = (HashMap)settings.get(index);
            if (FormUtils.isFieldEqual(setting, "SettingKey", "DefaultOrderQty")) {
                // SettingID must be an Integer, or the cast throws.
                defaultQtyText = FormUtils.getMapValue((Integer)setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }

            index++;
        }

        this.defaultOrderQty = StringUtils.parseFloat(defaultQtyText);
        float enteredQty = FormUtils.getFloatText(qtyInput);
        // The default fills the field only when the current quantity is zero or less, so a
        // quantity loaded from MyQty takes precedence. It is rounded to a whole number, for
        // example 2.6 becomes "3".
        if (enteredQty <= 0.0F && defaultOrderQty > 0.0F) {
            qtyInput.setText("" + Math.round(defaultOrderQty));
        }

        // Runs last so the net amount uses the quantity after any default was filled in.
        this.updateNetAmount();
    }
}
