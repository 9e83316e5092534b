/*
 * Builds the entry form in code instead of from a layout: a product-name field with a hidden
 * suggestion list under it, price and quantity fields, a net-amount line, and cancel and OK
 * buttons. FieldTextWatcher kinds 0, 1 and 2 are attached to the name, price and quantity fields
 * once the form exists. searchProducts sends the autocomplete request, and the searching and
 * searchPending flags keep at most one request in flight. updateNetAmount keeps amount, the amount
 * line and selectedItems' MyNetAmount in step. onCreate also reads the DefaultOrderQty setting
 * into defaultQty before any watcher is attached.
 */
package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.R;
import app.api.ApiClient;
import app.callbacks.CallbackRouter;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.ui2.AddOrderCallbacks2;
import app.util.AppUtils;
import app.util.StringUtils;

import com.google.android.material.textfield.TextInputEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product line entry of Add_Order_Activity_2. Typing a product name searches the dealer's products
 * (GETPRODUCTS_AUTOCOMPLETE, answered to CallbackRouter kind 19); a picked suggestion
 * (OrderItemClickListener kind 8) becomes originalItems and selectedItems and fills the price; the
 * add button (ProductAddClickListener kind 0) checks the line against competitorList, the lines
 * already on the order, and hands it to callback. The screen sets the public fields before show().
 */
public final class ProductEntryDialog2 extends Dialog {
    public final Context context;
    public Activity activity;
    public AddOrderCallbacks2 callback;
    public HashMap dealerInfo = new HashMap();
    public HashMap competitorData = new HashMap();
    public ArrayList competitorList = new ArrayList();
    public HashMap selectedItems = new HashMap();
    public HashMap originalItems = new HashMap();
    public HashMap detailMap = new HashMap();
    public ArrayList rowList = new ArrayList();
    public ArrayList suggestions = new ArrayList();
    public int vesselId;
    /**
     * Last result of updateNetAmount, price times quantity, as an unrounded float.
     */
    public float amount;
    /**
     * Stays 0 when no setting has the key DefaultOrderQty, because the field is never assigned on
     * that path.
     */
    public float defaultQty;
    public boolean isLoading;
    public boolean isEdited;
    /**
     * True from the start of a request. Within this class it is reset only on the empty-text path;
     * while it stays true, every later call only sets searchPending.
     */
    public boolean searching;
    public boolean searchPending;
    public TextInputEditText productNameInput;
    public TextInputEditText priceInput;
    public TextInputEditText quantityInput;
    public ListView suggestionList;
    public TextView netAmountView;

    public ProductEntryDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Net amount is price times quantity, for example 12.5 * 4 = 50. It is shown, kept in amount
     * and
     * stored in selectedItems as MyNetAmount.
     */
    public final void updateNetAmount() {
        float price = FormUtils.getFloatText(this.priceInput);
        float qty = FormUtils.getFloatText(this.quantityInput);
        NumberFormat format = StringUtils.numberFormat;
        this.amount = price * qty;
        this.netAmountView.setText("Price: " + format.format(price) + " * Qty: " + format.format(qty) + " = Net Amt.: " + format.format(this.amount));
        // Stored as formatted text, so its form follows StringUtils.numberFormat, not a plain
        // float.
        this.selectedItems.put("MyNetAmount", format.format(this.amount));
    }

    /**
     * At most one search runs at a time; a call during a search only sets searchPending, which the
     * reply handler acts on. Empty text hides the suggestions without a request.
     */
    public final void searchProducts() {
        if (this.searching) {
            this.searchPending = true;
            return;
        }
        this.searching = true;
        // Cleared when a request starts, so a call arriving during this request is recorded
        // afresh.
        this.searchPending = false;
        String text = this.productNameInput.getText().toString();
        if (text.equals("")) {
            // No request is sent on this path, so no reply would clear the flag; it is reset here,
            // or later searches would never run.
            this.searching = false;
            // A new empty list replaces the old suggestions instead of clearing the previous list
            // in place.
            this.suggestions = new ArrayList();
            this.suggestionList.setVisibility(View.GONE);
            return;
        }
        HashMap parameter = new HashMap();
        parameter.put("FSTATEID", 0);
        parameter.put("DEALERID", this.dealerInfo.get("DEALERID"));
        parameter.put("SearchText", text);
        // With competitor data, putMapped fills CrDr from competitorData's ID; without it, CrDr is
        // still sent, as 0.
        if (this.competitorData.size() > 0) {
            RequestParams.putMapped("ID", "CrDr", new StringBuilder(""), this.competitorData, parameter);
        } else {
            parameter.put("CrDr", 0);
        }
        parameter.put("FEMPLOYEEID", AppUtils.getIntPref(this.activity.getApplicationContext(), "EmployeeID"));
        String body = RequestParams.buildSelectRequest("ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE", new StringBuilder("="), parameter, parameter);
        new ApiRequest(this.activity, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.authParams("AuthKey", ""), body, new CallbackRouter(this, 19)).execute();
    }

    private TextInputEditText addInput(LinearLayout layout, String hint, int inputType) {
        TextInputEditText input = new TextInputEditText(this.context);
        input.setHint(hint);
        input.setInputType(inputType);
        layout.addView(input);
        return input;
    }

    private void addButton(LinearLayout layout, int textResId, int action) {
        TextView button = new TextView(this.context);
        button.setText(textResId);
        // Converts 12 dp to pixels, for example 12 * 2.0 = 24 px on a density-2.0 screen; the cast
        // drops any fraction.
        int padding = (int) (12 * this.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        // The action number passed in here tells ProductAddClickListener which button was tapped:
        // onCreate passes 1 for cancel and 0 for OK.
        button.setOnClickListener(new ProductAddClickListener(this, action));
        layout.addView(button);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp of padding on every side, for example 16 * 3.0 = 48 px at density 3.0.
        int padding = (int) (16 * this.context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xFFFFFFFF);
        this.productNameInput = addInput(layout, this.context.getString(R.string.product_name), InputType.TYPE_CLASS_TEXT);
        this.suggestionList = new ListView(this.context);
        // Hidden until there are suggestions to show; searchProducts hides it again when the name
        // is emptied.
        this.suggestionList.setVisibility(View.GONE);
        this.suggestionList.setOnItemClickListener(new OrderItemClickListener(this, 8));
        layout.addView(this.suggestionList);
        this.priceInput = addInput(layout, this.context.getString(R.string.rate), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.quantityInput = addInput(layout, "Qty", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.netAmountView = new TextView(this.context);
        layout.addView(this.netAmountView);
        LinearLayout buttons = new LinearLayout(this.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel is added first, so in the horizontal row it sits to the left of OK.
        addButton(buttons, android.R.string.cancel, 1);
        addButton(buttons, android.R.string.ok, 0);
        layout.addView(buttons);
        setContentView(layout);
        // The configured default order quantity fills the quantity when a product is picked.
        ArrayList settings = AppUtils.toMapList(ApiClient.loadSettings(this.activity));
        // Stops at the first setting with the key DefaultOrderQty; any later duplicate is ignored.
        for (int i = 0; i < settings.size(); i++) {
            HashMap setting = (HashMap) settings.get(i);
            if (FormUtils.isFieldEqual(setting, "SettingKey", "DefaultOrderQty")) {
                // SettingID must be an Integer in the setting map, or this cast throws.
                this.defaultQty = StringUtils.parseFloat(FormUtils.getMapValue((Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue"));
                break;
            }
        }
        // The watchers are attached only after the form is built and defaultQty is read, so
        // building the form triggers no search or recalculation.
        this.productNameInput.addTextChangedListener(new FieldTextWatcher(this, 0));
        this.priceInput.addTextChangedListener(new FieldTextWatcher(this, 1));
        this.quantityInput.addTextChangedListener(new FieldTextWatcher(this, 2));
        // Run once so the amount line has text and MyNetAmount is set before the user edits any
        // field.
        updateNetAmount();
    }
}
