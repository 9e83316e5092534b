/*
 * Dialog for adding or editing one order line: product search with suggestions, price, quantity,
 * discount and scheme. The caller must set activity, selectedProduct and schemes before the dialog
 * is shown, because onCreate reads them. An empty selectedProduct means a new line whose code is
 * searched as it is typed; a filled one locks the code and prefills the inputs. onCreate attaches
 * numbered text watchers and click listeners bound to this dialog, and request replies return
 * through handlers that also wrap the dialog.
 */
package app.order.ui;

import app.data.PaymentModeState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ApiRequest;
import app.listener2.ResultHandler;
import app.listener2.SalesCallbackHandler;
import app.listener2.VehicleCallbacks;
import app.api.ApiClient;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductLineDialog extends Dialog {
    public Activity activity;
    /**
     * Parsed in onCreate from the DefaultOrderQty setting.
     */
    public float defaultOrderQty;
    public ExpandableHeightListView suggestionList;
    public ArrayList schemes, productList;
    public RippleDialog loader;
    public HashMap dealerInfo, discountTypeData, selectedScheme, selectedProduct,
            schemeData;
    public TextInputEditText productCodeInput, priceInput, discountTypeInput,
            discountPercentInput, discountAmountInput,
            quantityInput, schemeInput;
    public TextView totalAmountText;
    public LinearLayout expandPanel, discountPanel;
    public TextInputLayout discountPercentLayout;
    /**
     * isSearching lets only one product search run at a time, pendingSearch records a text change
     * made while one was running, and isLoading is set when a price request starts.
     */
    public boolean isSearching, pendingSearch, isLoading;
    public ArrayList itemList, searchResults;
    public OrderListCallback listener;
    /** The context the dialog was built with (the list adapters inflate and read strings with it). */
    public final Context context;

    public ProductLineDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Asks for the selected product's price by its material code and the depot name copied from
     * schemeData. The reply goes to a VehicleCallbacks handler with code 22, so selectedProduct
     * and schemeData must be set first.
     */
    public final void loadPrice() {
        loader.showLoading();
        isLoading = true;
        HashMap params = RequestParams.createHeaders("AuthKey", "");
        FormUtils.copyValue(schemeData, "DepoName", params, "DepoName");
        params.put("MaterialCode", StringUtils.toStringSafe(selectedProduct.get("MaterialCode")));
        Log.e("PriceHeader", "=" + params.toString());
        Log.e("PriceURL", "=WSRest/KCaller.svc/Advp_GetItemPrice");

        ApiRequest request = new ApiRequest(activity, "WSRest/KCaller.svc/Advp_GetItemPrice", params, new VehicleCallbacks(this, 22));
        request.execute();
    }

    /**
     * A call made while a search is running only sets pendingSearch. An empty code clears the
     * results and hides the suggestions without sending a request. Otherwise an autocomplete
     * request is sent with the dealer ID and the search text, and SalesCallbackHandler code 21
     * handles the reply.
     */
    public final void searchProducts() {
        if (!isSearching) {
            isSearching = true;

            // The flag is reset as this search starts, so only changes made during this search are
            // remembered.
            pendingSearch = false;

            String code = productCodeInput.getText().toString();

            if (code.equals("")) {
                isSearching = false;
                productList = new ArrayList<>();
                suggestionList.setVisibility(View.GONE);
            } else {
                HashMap body = new HashMap();
                body.put("FSTATEID", 0);
                body.put("DEALERID", StringUtils.toIntSafe(dealerInfo.get("DEALERID")));

                String param = RequestParams.buildParameter("mapParameter", "GETPRODUCTS_AUTOCOMPLETE", FormUtils.putValue(body, "SearchText", code, "="), body, body);

                HashMap headers = RequestParams.createHeaders("AuthKey", "");

                ApiRequest request = new ApiRequest(activity, "WSRest/KCaller.svc/InvokeSelSingle", headers, param, new SalesCallbackHandler(this, 21));
                request.executeWithBody();
            }
        } else {
            // the text changed while a search was still running
            pendingSearch = true;
        }
    }

    /**
     * Sets which discount field can be edited based on the discount type, then recomputes the line
     * total and stores the discount on selectedProduct.
     */
    public final void calculateTotal() {
        int discountType = FormUtils.getMapInt("ID", new StringBuilder(""), discountTypeData);

        // type 1 lets the percent be entered, type 2 the amount
        if (discountType == 1) {
            discountPercentLayout.setVisibility(View.VISIBLE);
            discountPercentInput.setFocusable(true);
            discountPercentInput.setFocusableInTouchMode(true);

            discountAmountInput.setFocusable(false);
            discountAmountInput.setFocusableInTouchMode(false);
        } else if (discountType == 2) {
            discountPercentLayout.setVisibility(View.GONE);
            discountPercentInput.setFocusable(false);
            discountPercentInput.setFocusableInTouchMode(false);

            discountAmountInput.setFocusable(true);
            discountAmountInput.setFocusableInTouchMode(true);

            if (!FormUtils.textEquals(discountPercentInput, "")) {
                discountPercentInput.setText("");
            }
        } else {
            discountPercentLayout.setVisibility(View.VISIBLE);
            discountPercentInput.setFocusable(false);
            discountPercentInput.setFocusableInTouchMode(false);

            discountAmountInput.setFocusable(false);
            discountAmountInput.setFocusableInTouchMode(false);

            if (!FormUtils.textEquals(discountPercentInput, "")) {
                discountPercentInput.setText("");
            }
        }

        // The amount field is always rewritten from the percent below, and is left empty when the
        // percent is 0 or less.
        discountAmountInput.setText("");

        float qty = FormUtils.getTextFloat(quantityInput);
        float percent = FormUtils.getTextFloat(discountPercentInput);

        float price = StringUtils.toFloat(priceInput.getText().toString());

        float lineTotal = price * qty;

        float discount = 0;

        if (percent > 0) {
            // For example, price 50, quantity 4 and 10 percent give a lineTotal of 200, a discount
            // of 20 and a total of 180.
            discount = (percent * lineTotal) / 100;
            discountAmountInput.setText(StringUtils.decimalFormat.format(discount));
        } else {
            discountAmountInput.setText("");
        }

        float total = discount > 0 ? lineTotal - discount : lineTotal;

        totalAmountText.setText("Total Amount: " + StringUtils.decimalFormat.format(total));

        // The value is stored as a float and is 0 when no percent applies.
        selectedProduct.put("MyDiscountAmount", discount);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492904);

        // This needs activity to be set before the dialog is shown.
        loader = new RippleDialog(activity);

        suggestionList = findViewById(2131297181);
        totalAmountText = findViewById(2131297848);
        productCodeInput = findViewById(2131296713);
        priceInput = findViewById(2131296709);
        quantityInput = findViewById(2131296720);
        schemeInput = findViewById(2131296740);
        totalAmountText = findViewById(2131297848);
        expandPanel = findViewById(2131297046);
        discountPanel = findViewById(2131297023);
        discountTypeInput = findViewById(2131296590);
        discountPercentInput = findViewById(2131296589);
        discountAmountInput = findViewById(2131296588);
        discountPercentLayout = findViewById(2131297438);

        suggestionList.setExpanded(true);

        expandPanel.setOnClickListener(new OrderDialogClickListener(this, 0));
        discountPanel.setOnClickListener(new OrderDialogClickListener(this, 1));

        // A non-empty selectedProduct means an existing line is being edited. The quantity is
        // prefilled only when it is above 0, and the code field is locked. A new line instead
        // searches as the code is typed, and OrderItemClickListener code 18 handles a picked
        // suggestion.
        if (selectedProduct.size() > 0) {
            RequestParams.logMap("selectedProduct", new StringBuilder("=="), selectedProduct);
            float qty = FormUtils.getMapFloat("MYQTY", selectedProduct);
            if (qty > 0) {
                quantityInput.setText(StringUtils.decimalFormat.format(qty));
            }
            FormUtils.setText(productCodeInput, "Code", selectedProduct);
            FormUtils.setText(priceInput, "MyPrice", selectedProduct);
            FormUtils.setText(discountPercentInput, "MyDiscountPer", selectedProduct);
            FormUtils.setText(discountAmountInput, "MyDiscountAmount", selectedProduct);
            FormUtils.setText(discountTypeInput, "MyDiscountTypeName", selectedProduct);

            productCodeInput.setFocusable(false);
            productCodeInput.setFocusableInTouchMode(false);
        } else {
            productCodeInput.addTextChangedListener(new OrderTextWatcher(this, 1));
            suggestionList.setOnItemClickListener(new OrderItemClickListener(this, 18));
        }

        discountPercentInput.addTextChangedListener(new OrderTextWatcher(this, 2));

        discountAmountInput.addTextChangedListener(new OrderTextWatcher(this, 3));

        discountTypeInput.setOnClickListener(new OrderDialogClickListener(this, 2));
        schemeInput.setOnClickListener(new OrderDialogClickListener(this, 3));

        priceInput.addTextChangedListener(new OrderTextWatcher(this, 4));
        quantityInput.addTextChangedListener(new OrderTextWatcher(this, 0));

        // The first scheme is chosen by default; with no schemes, selectedScheme keeps its earlier
        // value.
        if (schemes.size() > 0) {
            selectedScheme = ((HashMap) schemes.get(0));
            FormUtils.setText(schemeInput, "SchemeName", selectedScheme);
        }

        ApiClient.getSettings(activity);
        ArrayList settings = AppUtils.parseList(ApiClient.getSettings(activity));
        String settingValue = "";
        // The loop stops at the first setting whose key is DefaultOrderQty. If none matches,
        // settingValue stays empty.
        startfromhere:
        for (int i = 0; i < settings.size(); i++) {
            HashMap setting = (HashMap) settings.get(i);
            if (FormUtils.valueEquals(setting, "SettingKey", "DefaultOrderQty")) {
                settingValue = FormUtils.getSettingValue((Integer) setting.get("SettingID"), setting, "SettingKey",
                        "SettingValue");
                break startfromhere;
            }
        }
        defaultOrderQty = StringUtils.toFloat(settingValue);

        ApiClient api = new ApiClient(6, activity, new ResultHandler(this, 22));
        // This local loader hides the field of the same name here; the field still holds the
        // RippleDialog. The payment-mode reply goes to ResultHandler code 22 on this dialog.
        PaymentModeState loader = new PaymentModeState(api, 17);
        loader.load();
    }

}
