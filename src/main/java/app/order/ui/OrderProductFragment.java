/*
 * Fragment that lists products for an order, keeps one selected row and builds that row's quantity
 * one typed character at a time. onCreateView binds the views and attaches listeners that receive
 * this fragment and call back into the public methods here. loadProducts fetches product pages
 * using the search box, productType and values from the host activity. Rows live in items as maps,
 * and selectedIndex with selectedItem marks the chosen row. The host must be an
 * Add_Order_Activity_6, because several methods cast requireActivity() to it.
 */
package app.order.ui;

import app.data.PaymentModeState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener.SearchTextWatcher;
import app.listener2.OrderCallbackHandler;
import app.listener2.VehicleCallbacks;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_6;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderProductFragment extends Fragment {
    public TextView addText;
    public MultiTypeListAdapter adapter;
    public TextView codeText;
    public TextView discountText;
    public LinearLayout emptyContainer;
    public TextView emptyText;
    public TextView headerText;
    public ListView listView;
    public EditText searchInput;
    public LinearLayout searchContainer;
    public ImageView searchIcon;
    public ImageView clearIcon;
    public TextView nameText;
    public TextView priceText;
    public RippleDialog progressDialog;
    public RecyclerView productList;
    public TextView qtyText;
    public TextView removeText;
    public View rootView;
    public TextView schemeText;
    public TextView stockText;
    public TextView taxText;
    public TextView totalText;
    public TextView unitText;
    public TextView infoText;
    public int pageCount;
    public int loadingFlag;
    public int lastPage;
    public int totalCount;
    public boolean firstLoad;
    public ArrayList cartItems;
    public ArrayList pendingItems;
    /**
     * Product rows as maps; appendQuantity writes MyQty and resetSelection writes MyIsSelected,
     * each storing the map back with set at the row's index.
     */
    public ArrayList<HashMap<String, Object>> items;
    public HashMap productType;
    public HashMap selectedItem;
    public int selectedIndex;
    /**
     * Set when loadProducts starts a request and never cleared in this class; while it is true,
     * further loadProducts calls only set refreshPending.
     */
    public boolean isLoading;
    /**
     * Records that loadProducts or loadNextPage was asked for while busy; loadProducts clears it
     * when it actually starts a request.
     */
    public boolean refreshPending;
    public boolean hasMore;
    public int currentPage;
    public int pageSize;
    /**
     * Guards loadNextPage the way isLoading guards loadProducts; it is set there and not cleared
     * in this class.
     */
    public boolean searchPending;
    public ArrayList filteredItems;
    /**
     * Both are kept so onDestroyView can remove the listener from the same decor view it was added
     * to.
     */
    private View layoutDecorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Starts with an empty list, no selection, page 1 of size 10 and firstLoad true; the view
     * fields stay null until onCreateView runs, so the view-based methods must not be called
     * before it.
     */
    public OrderProductFragment() {
        ArrayList arrayList = new ArrayList<>();
        items = arrayList;
        HashMap hashMap = new HashMap<>();
        selectedItem = hashMap;
        // 9999999 marks that no row is selected
        selectedIndex = 9999999;
        filteredItems = new ArrayList<>();
        productType = new HashMap<>();
        pageCount = 0;
        loadingFlag = 0;
        lastPage = 0;
        totalCount = 0;
        firstLoad = true;
        cartItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        isLoading = false;
        refreshPending = false;
        hasMore = true;
        currentPage = 1;
        pageSize = 10;
        searchPending = false;
    }

    /**
     * Inflates the layout and binds every view field before any listener is attached or request
     * started, so those callbacks find the fields set.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(2131492903, viewGroup, false);
        this.progressDialog = new RippleDialog(requireActivity());
        this.productList = (RecyclerView) this.rootView.findViewById(2131297311);
        this.listView = (ListView) this.rootView.findViewById(2131297181);
        this.searchInput = (EditText) this.rootView.findViewById(2131296742);
        this.emptyText = (TextView) this.rootView.findViewById(2131297870);
        this.searchContainer = (LinearLayout) this.rootView.findViewById(2131297084);
        this.emptyContainer = (LinearLayout) this.rootView.findViewById(2131297067);
        this.searchIcon = (ImageView) this.rootView.findViewById(2131296902);
        this.clearIcon = (ImageView) this.rootView.findViewById(2131296914);
        this.headerText = (TextView) this.rootView.findViewById(2131297610);
        this.nameText = (TextView) this.rootView.findViewById(2131297472);
        this.priceText = (TextView) this.rootView.findViewById(2131297473);
        this.unitText = (TextView) this.rootView.findViewById(2131297474);
        this.qtyText = (TextView) this.rootView.findViewById(2131297475);
        this.discountText = (TextView) this.rootView.findViewById(2131297476);
        this.taxText = (TextView) this.rootView.findViewById(2131297477);
        this.totalText = (TextView) this.rootView.findViewById(2131297478);
        this.stockText = (TextView) this.rootView.findViewById(2131297479);
        this.codeText = (TextView) this.rootView.findViewById(2131297480);
        this.addText = (TextView) this.rootView.findViewById(2131297471);
        this.removeText = (TextView) this.rootView.findViewById(2131297612);
        this.schemeText = (TextView) this.rootView.findViewById(2131297546);
        this.infoText = (TextView) this.rootView.findViewById(2131297609);
        // Visibility 8 is View.GONE; resetSelection hides this container again.
        this.emptyContainer.setVisibility(8);
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this, 12));
        this.listView.setOnScrollListener(new ListScrollListener(this, 1));
        // One listener class serves many views: each instance gets this fragment and its own code
        // from 0 to 15, and the code is what tells the instances apart.
        this.searchContainer.setOnClickListener(new ProductKeypadListener(this, 10));
        this.listView.setOnItemClickListener(new ItemClickListener(0));
        this.addText.setOnClickListener(new ProductKeypadListener(this, 11));
        this.nameText.setOnClickListener(new ProductKeypadListener(this, 12));
        this.priceText.setOnClickListener(new ProductKeypadListener(this, 13));
        this.unitText.setOnClickListener(new ProductKeypadListener(this, 14));
        this.qtyText.setOnClickListener(new ProductKeypadListener(this, 15));
        this.discountText.setOnClickListener(new ProductKeypadListener(this, 0));
        this.taxText.setOnClickListener(new ProductKeypadListener(this, 1));
        this.totalText.setOnClickListener(new ProductKeypadListener(this, 2));
        this.stockText.setOnClickListener(new ProductKeypadListener(this, 3));
        this.codeText.setOnClickListener(new ProductKeypadListener(this, 4));
        this.removeText.setOnClickListener(new ProductKeypadListener(this, 5));
        this.schemeText.setOnClickListener(new ProductKeypadListener(this, 6));
        this.infoText.setOnClickListener(new ProductKeypadListener(this, 7));
        this.searchInput.setOnFocusChangeListener(new FocusVisibilityListener(1, this));
        this.searchIcon.setOnClickListener(new ProductKeypadListener(this, 8));
        this.clearIcon.setOnClickListener(new ProductKeypadListener(this, 9));
        // The layout listener is added to the activity's decor view, which outlives this
        // fragment's view; onDestroyView removes it so no callbacks reach a destroyed view.
        View decorView = requireActivity().getWindow().getDecorView();
        this.layoutDecorView = decorView;
        this.layoutListener = new KeyboardVisibilityListener(this, decorView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Starts a PaymentModeState task at view creation, using an ApiClient whose results go to
        // OrderCallbackHandler with code 20.
        ApiClient apiClient = new ApiClient(6, requireActivity(), new OrderCallbackHandler(this, 20));
        new PaymentModeState(apiClient, 1).start();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        if (this.layoutListener != null) {
            this.layoutDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
            this.layoutDecorView = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts one product-page request unless one is already running, in which case it only records
     * refreshPending; the reply goes to ProductResultHandler, which receives this fragment.
     */
    public final void loadProducts() {
        if (!this.isLoading) {
            this.isLoading = true;
            this.refreshPending = false;
            // The ripple is shown only while browsing with the search box blank, and never while
            // it is already showing.
            if (ActionMatcher.isBlank(this.searchInput) && !this.progressDialog.isShowing()) {
                this.progressDialog.showRipple();
            }
            // AuthKey and DepoID go in the headers map and every other filter in the body; DepoID
            // is sent only when resultMap has entries, and FGroupID only when extraMap does.
            HashMap headers = RequestParams.mapWith("AuthKey", "");
            HashMap hashMap = new HashMap<>();
            if (((Add_Order_Activity_6) requireActivity()).resultMap.size() > 0) {
                headers.put("DepoID", ((Add_Order_Activity_6) requireActivity()).resultMap.get("DepoID"));
            }
            if (((Add_Order_Activity_6) requireActivity()).extraMap.size() > 0) {
                hashMap.put("FGroupID", ((Add_Order_Activity_6) requireActivity()).extraMap.get("GroupID"));
            }
            hashMap.put("ProductType", this.productType.get("ProductTypeID"));
            // a search loads one large page from the start, browsing loads small pages
            if (!ActionMatcher.isBlank(this.searchInput)) {
                hashMap.put("SearchText", this.searchInput.getText().toString());
                this.pageSize = 100;
                this.currentPage = 1;
            } else {
                this.pageSize = 10;
            }
            // Example: browsing with currentPage 3 sends PageIndex 3 and PageSize 10; typing a
            // search sends PageIndex 1 and PageSize 100, and currentPage stays 1 afterwards.
            hashMap.put("PageIndex", Integer.valueOf(this.currentPage));
            hashMap.put("PageSize", Integer.valueOf(this.pageSize));
            hashMap.put("FSTATEID", ((Add_Order_Activity_6) requireActivity()).pageIndex);
            hashMap.put("DEALERID", ((Add_Order_Activity_6) requireActivity()).dealerId);
            hashMap.put("FEMPLOYEEID", (Integer) AppUtils.getPreference(requireActivity(), "EmployeeID"));
            String body = RequestParams.buildPayload("PRODUCTPara", "GETPRODUCTLIST_FORAPP", new StringBuilder("="), hashMap, hashMap);
            new ApiRequest(requireActivity(), "WSRest/KCaller.svc/InvokeSelSingle", headers, body, new ProductResultHandler(this)).send();
        } else {
            this.refreshPending = true;
        }
    }

    /**
     * Shows the ripple if it is hidden and asks ApiClient to load product types, with
     * VehicleCallbacks code 21 taking the reply; the list itself is not changed here.
     */
    public final void refreshTotals() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.showRipple();
        }
        new ApiClient(6, requireActivity(), new VehicleCallbacks(this, 21)).loadProductTypes();
    }

    /**
     * Clears the selection, redraws the list, hides the keyboard and the empty container, and with
     * dropFocus also moves focus to searchContainer. With nothing selected, the sentinel check
     * skips the row update.
     */
    public final void resetSelection(boolean dropFocus) {
        int index = this.selectedIndex;
        if (index != 9999999) {
            HashMap hashMap = (HashMap) this.items.get(index);
            this.selectedItem = hashMap;
            // The row is marked unselected and stored back, so the adapter draws it plain after
            // notifyDataSetChanged.
            hashMap.put("MyIsSelected", Boolean.FALSE);
            this.items.set(this.selectedIndex, this.selectedItem);
        }
        this.selectedIndex = 9999999;
        this.selectedItem = new HashMap<>();
        MultiTypeListAdapter multiTypeListAdapter = this.adapter;
        if (multiTypeListAdapter != null) {
            multiTypeListAdapter.notifyDataSetChanged();
        }
        View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        this.emptyContainer.setVisibility(8);
        if (dropFocus) {
            // Any exception from clearing focus is ignored; focus then goes to searchContainer so
            // no input field keeps it.
            try {
                View currentFocus2 = requireActivity().getCurrentFocus();
                if (currentFocus2 != null) {
                    currentFocus2.clearFocus();
                }
            } catch (Exception unused) {
            }
            this.searchContainer.requestFocus();
        }
    }

    /**
     * Appends one typed character to the selected row's quantity. It expects a row to be selected,
     * since it writes to items at selectedIndex, and it starts an OrderItemUpdater for
     * selectedItem after every key, accepted or not.
     */
    public final void appendQuantity(String digit) {
        float floatValue = FormUtils.getFloatValue("MyQty", this.selectedItem);
        String format = StringUtils.numberFormat.format(floatValue);
        // at most two decimals, no leading zeros and no leading decimal point
        boolean accepted = false;
        // Example: a formatted quantity 12.5 with digit 3 has one decimal, so it becomes 12.53;
        // 12.53 with digit 4 is rejected, as is any text holding a point followed by digit '.', or
        // 0 followed by digit 0.
        if (!format.contains(".") ? !(digit.equals("0") && format.equals("0")) && !(digit.equals(".") && format.length() == 0) : !(digit.equals(".") || format.substring(format.lastIndexOf(".") + 1, format.length()).length() >= 2)) {
            accepted = true;
        }
        if (accepted) {
            String concat = format.concat(digit);
            // Results of 1e9 or more are dropped, and the row stays unchanged.
            if (StringUtils.parseFloat(concat) < 1.0E9f) {
                HashMap hashMap = (HashMap) this.items.get(this.selectedIndex);
                hashMap.put("MyQty", concat);
                this.items.set(this.selectedIndex, hashMap);
                MultiTypeListAdapter multiTypeListAdapter = this.adapter;
                if (multiTypeListAdapter != null) {
                    multiTypeListAdapter.notifyDataSetChanged();
                }
            }
        }
        new OrderItemUpdater(this, this.selectedItem, 1).start();
    }

    /**
     * Starts UiTask code 3 and sets searchPending when that flag is false; otherwise it only sets
     * refreshPending.
     */
    public final void loadNextPage() {
        if (!this.searchPending) {
            this.searchPending = true;
            new UiTask(this, 3).start();
        } else {
            this.refreshPending = true;
        }
    }

    /**
     * Builds the header from the host's maps: 'Depo: ' plus DepoName when resultMap has entries,
     * then ' - Group: ' and GroupName through appendField when extraMap has entries; with both
     * maps empty, the header is blank.
     */
    public final void updateHeader() {
        String text = "";
        if (((Add_Order_Activity_6) requireActivity()).resultMap.size() > 0) {
            text = "Depo: ".concat(StringUtils.toText(((Add_Order_Activity_6) requireActivity()).resultMap.get("DepoName")));
        }
        if (((Add_Order_Activity_6) requireActivity()).extraMap.size() > 0) {
            text = RequestParams.appendField("GroupName", FormUtils.newStringBuilder(text, " - Group: "), ((Add_Order_Activity_6) requireActivity()).extraMap);
        }
        this.headerText.setText(text);
    }
}
