/*
 * Dialog for picking a product for a dealer and entering its order details, which only its own
 * controls can close. A non-empty initialProduct opens it in edit mode: the fields are prefilled,
 * the product code is locked and the depots for the product's DepoID are fetched. Otherwise the
 * code field and suggestion list take a watcher and a click handler, and searchProducts lets only
 * one autocomplete request run at a time. Both modes load three lookup lists through separate
 * ApiClients and show price times quantity, which is also stored back into initialProduct as
 * MyNetAmount.
 */
package app.listener2;

import app.data.PaymentModeState;

import app.data.ComplainListAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import app.api.ApiClient;
import app.callbacks2.CallbackDispatcher;

import app.data.MenuDataLoader;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProductEntryDialog extends Dialog
{

    public TextInputEditText mainAppInput;
    public TextInputEditText techDetailsInput;
    public TextInputEditText doseInput;
    public TextInputEditText customerProductInput;
    public TextInputEditText usageInput;
    public TextInputEditText reqOnInput;
    public TextView netAmountView;
    public LinearLayout depoLayout;
    public TextInputEditText productCodeInput;
    public LinearLayout productLayout;
    public TextInputEditText depoInput;
    public ExpandableHeightListView suggestionList;
    public TextInputEditText qtyInput;
    public TextInputEditText qtyTypeInput;
    public CheckBox dispatchPlanCheckBox;
    public ArrayList productList = new ArrayList();
    public ArrayList searchResults = new ArrayList();
    public ArrayList depoList = new ArrayList();
    public ArrayList depoResults = new ArrayList();
    /**
     * The product passed in, where non-empty means edit mode. In edit mode selectedProduct becomes
     * this same map, so changes through either name affect both.
     */
    public HashMap initialProduct = new HashMap();
    public HashMap selectedProduct = new HashMap();
    public ArrayList productResults = new ArrayList();
    public HashMap dealerInfo = new HashMap();
    /**
     * True while an autocomplete request is running. A new search is refused while it is set.
     */
    public boolean searchInFlight = false;
    /**
     * Records that another search was asked for while one was running. It is cleared whenever a
     * new search starts.
     */
    public boolean searchPending = false;
    public final Activity context;
    public final ProductSelectListener listener;

    public ProductEntryDialog(Activity activity, HashMap hashmap, HashMap hashmap1, ProductSelectListener productselectlistener)
    {
        super(activity, 2131951909);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        // With cancel and outside touch both off, back presses and taps outside do not close the
        // dialog.
        setCancelable(false);
        getWindow().setSoftInputMode(2);
        context = activity;
        // The dealer map must hold DEALERID as an Integer, because searchProducts unboxes it.
        dealerInfo = hashmap;
        initialProduct = hashmap1;
        listener = productselectlistener;
    }

    public final void updatePriceDisplay()
    {
        HashMap hashmap = initialProduct;
        // The price is Kbetr from initialProduct. With Kbetr 12.5 and quantity 4, the text reads
        // Price: 12.5 * Qty: 4 = Net Amt.: 50, with digits as numberFormat renders them.
        float f = FormUtils.getFloatValue("Kbetr", hashmap);
        float f1 = FormUtils.getFloatText(qtyInput);
        TextView textview = netAmountView;
        NumberFormat numberformat = StringUtils.numberFormat;
        String s = numberformat.format(f);
        String s1 = numberformat.format(f1);
        // The multiplication is done in float and only then widened, so the net amount has float
        // precision.
        double d = f * f1;
        textview.setText((new StringBuilder("Price: ")).append(s).append(" * Qty: ").append(s1).append(" = Net Amt.: ").append(numberformat.format(d)).toString());
        hashmap.put("MyNetAmount", numberformat.format(d));
    }

    public final void fetchDepoProducts(String s)
    {
        HashMap hashmap = new HashMap();
        // The given depot ids are sent as FDepoIDs, and CityAutoListener2 receives the response.
        hashmap.put("FDepoIDs", s);
        String body = AppUtils.buildRequestBody("GETDEPOLISTING", hashmap);
        HashMap params = RequestParams.buildParams("AuthKey", "");
        CityAutoListener2 cityautolistener2 = new CityAutoListener2(this);
        Activity activity = context;
        (new ApiRequest(activity, "WSRest/KCaller.svc/InvokeSelSingle", params, body, cityautolistener2)).send();
    }

    public final void searchProducts()
    {
        // Only one request runs at a time, and any request made meanwhile is recorded in
        // searchPending instead.
        if (!searchInFlight)
        {
            searchInFlight = true;
            searchPending = false;
            String s = productCodeInput.getText().toString();
            if (s.equals(""))
            {
                // No request is sent for an empty code, so the flag is reset here. Nothing else
                // would clear it. The old results are dropped and the suggestion list is hidden.
                searchInFlight = false;
                productResults = new ArrayList();
                suggestionList.setVisibility(8);
            } else
            {
                HashMap hashmap = new HashMap();
                // FSTATEID is always sent as 0. The DEALERID cast throws if the dealer map lacks
                // the key.
                hashmap.put("FSTATEID", 0);
                hashmap.put("DEALERID", (int)(Integer)dealerInfo.get("DEALERID"));
                hashmap.put("SearchText", s);
                String body = AppUtils.buildRequestBody("GETPRODUCTS_AUTOCOMPLETE", hashmap);
                HashMap params = RequestParams.buildParams("AuthKey", "");
                ResultHandler resulthandler = new ResultHandler(this, 6);
                Activity activity = context;
                (new ApiRequest(activity, "WSRest/KCaller.svc/InvokeSelSingle", params, body, resulthandler)).send();
            }
        } else
        {
            // a search is already running; remember that another one was asked for
            searchPending = true;
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131493072);
        productCodeInput = (TextInputEditText)findViewById(2131296713);
        suggestionList = (ExpandableHeightListView)findViewById(2131297181);
        depoInput = (TextInputEditText)findViewById(2131296714);
        qtyInput = (TextInputEditText)findViewById(2131296720);
        qtyTypeInput = (TextInputEditText)findViewById(2131296721);
        mainAppInput = (TextInputEditText)findViewById(2131296648);
        TextInputEditText customerProductNameInput = (TextInputEditText)findViewById(2131296758);
        techDetailsInput = (TextInputEditText)findViewById(2131296765);
        doseInput = (TextInputEditText)findViewById(2131296596);
        customerProductInput = (TextInputEditText)findViewById(2131296569);
        usageInput = (TextInputEditText)findViewById(2131296793);
        reqOnInput = (TextInputEditText)findViewById(2131296733);
        netAmountView = (TextView)findViewById(2131297848);
        productLayout = (LinearLayout)findViewById(2131297046);
        depoLayout = (LinearLayout)findViewById(2131297023);
        suggestionList.setExpanded(true);
        dispatchPlanCheckBox = (CheckBox)findViewById(2131296383);
        productLayout.setOnClickListener(new DialogClickListener(this, 3));
        depoLayout.setOnClickListener(new DialogClickListener(this, 4));
        HashMap product = initialProduct;
        // Edit mode fills the form from the saved My* keys. The code field is made non-focusable
        // and gets no search watcher or suggestion handler, so the product itself cannot be
        // changed.
        if (product.size() > 0)
        {
            selectedProduct = product;
            Log.e("selectedProduct", (new StringBuilder("==")).append(product.toString()).toString());
            float f = StringUtils.parseFloatValue(StringUtils.toStr(product.get("MyQty")));
            // A quantity that is not above zero leaves the field empty instead of showing 0.
            if (f > 0.0F)
            {
                qtyInput.setText(StringUtils.numberFormat.format(f));
            }
            FormUtils.setTextFromMap(productCodeInput, "Maktx", product);
            FormUtils.setTextFromMap(usageInput, "MyUsage", product);
            FormUtils.setTextFromMap(reqOnInput, "MyReqOn", product);
            FormUtils.setTextFromMap(qtyTypeInput, "MyQtyType", product);
            FormUtils.setTextFromMap(mainAppInput, "MyMainApp", product);
            FormUtils.setTextFromMap(depoInput, "MyDepo", product);
            FormUtils.setTextFromMap(techDetailsInput, "MyTechItemDetails", product);
            FormUtils.setTextFromMap(doseInput, "MyDose", product);
            FormUtils.setTextFromMap(customerProductInput, "MyCustomerEndProduct", product);
            dispatchPlanCheckBox.setChecked(StringUtils.toBoolean(product.get("MyIsDispatchPlan")));
            productCodeInput.setFocusable(false);
            productCodeInput.setFocusableInTouchMode(false);
            new HashMap();
            HashMap productDetails;
            // MyProduct may be absent. DepoID is then read from an empty map.
            if (product.get("MyProduct") != null)
            {
                productDetails = (HashMap)product.get("MyProduct");
            } else
            {
                productDetails = new HashMap();
            }
            fetchDepoProducts(StringUtils.toStr(productDetails.get("DepoID")));
        } else
        {
            // New-product mode: only here does the code field get a FormTextWatcher, and the
            // suggestion list an OrderItemClickListener.
            productCodeInput.addTextChangedListener(new FormTextWatcher(this, 1));
            suggestionList.setOnItemClickListener(new OrderItemClickListener(this, 10));
        }
        techDetailsInput.addTextChangedListener(new FormTextWatcher(this, 2));
        doseInput.addTextChangedListener(new FormTextWatcher(this, 3));
        customerProductInput.addTextChangedListener(new FormTextWatcher(this, 4));
        usageInput.setOnClickListener(new DialogClickListener(this, 5));
        qtyTypeInput.setOnClickListener(new DialogClickListener(this, 6));
        mainAppInput.setOnClickListener(new DialogClickListener(this, 0));
        depoInput.setOnClickListener(new DialogClickListener(this, 1));
        reqOnInput.setOnClickListener(new DialogClickListener(this, 2));
        qtyInput.addTextChangedListener(new FormTextWatcher(this, 0));
        CityAutoListener2 cityautolistener2 = new CityAutoListener2(this);
        Activity activity = context;
        // Each lookup gets its own ApiClient, so each result goes to its own handler:
        // CityAutoListener2, CallbackDispatcher mode 29 or VehicleCallbacks mode 0.
        ApiClient groupClient = new ApiClient(6, activity, cityautolistener2);
        (new PaymentModeState(groupClient, 26)).load();
        CallbackDispatcher callbackdispatcher = new CallbackDispatcher(this, 29);
        ApiClient masterClient = new ApiClient(6, activity, callbackdispatcher);
        (new ComplainListAdapter(masterClient, 7)).load();
        VehicleCallbacks vehiclecallbacks = new VehicleCallbacks(this, 0);
        ApiClient menuClient = new ApiClient(6, activity, vehiclecallbacks);
        (new MenuDataLoader(menuClient, 9)).load();
        // Shows the net amount once at startup, from Kbetr and any prefilled quantity.
        updatePriceDisplay();
    }
}
