/*
 * Fragment for picking products for an order: a list of product types, a paged product list and an
 * on-screen keypad for typing the selected row's quantity. Search text, list scroll, row clicks
 * and keypad keys are wired to listener objects that call back into its public fields and methods,
 * so those fields are shared state. loadProducts sends one page request at a time, guarded by
 * loading, and the scroll listener raises pageIndex before calling it. A search replaces paging
 * with a single 100-row first page.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.employee.order.Add_Order_Activity_4;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.ApiRequest;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

public class ProductTypeFragment extends androidx.fragment.app.Fragment {
   public EditText searchEditText;
   public LinearLayout buttonBar;
   /** The panel Back closes first: the same view as buttonBar (the quantity keypad). */
   public LinearLayout searchPanel;
   public RecyclerView recyclerView;
   public LinearLayout confirmLayout;
   public TextView totalText;
   public TextView firstOption;
   public TextView secondOption;
   public TextView thirdOption;
   public TextView fourthOption;
   public TextView fifthOption;
   public TextView sixthOption;
   public TextView seventhOption;
   public TextView eighthOption;
   public TextView ninthOption;
   public TextView twelfthOption;
   public ListView listView;
   public RippleDialog progressDialog;
   public MultiTypeListAdapter listAdapter;
   /**
    * Product rows as maps. The keypad and clearSelection edit their MyQty and MyIsSelected entries
    * in place.
    */
   public ArrayList<HashMap<String, Object>> products;
   public HashMap<String, Object> currentProduct;
   /**
    * Index into products of the row the keypad edits. appendQuantity uses it without a check, so
    * it must hold a real index, not 9999999, whenever a key is pressed.
    */
   public int selectedPosition;
   public int itemCount;
   public ArrayList<HashMap<String, Object>> productTypes;
   public HashMap<String, Object> productType;
   public View rootView;
   public TextView tenthOption;
   public TextView eleventhOption;
   public TextView thirteenthOption;
   /**
    * These three are written by ListScrollListener mode 0 on every scroll frame and read back when
    * the list goes idle.
    */
   public int firstVisibleItem;
   public int visibleItemCount;
   public int totalItemCount;
   public boolean canLoad;
   /**
    * Set by loadProducts when a request starts. The scroll listener will not page while it is
    * true.
    */
   public boolean loading;
   /**
    * Set when loadProducts or loadFilters is called while already busy; cleared each time
    * loadProducts starts a request.
    */
   public boolean pendingRefresh;
   public boolean canLoadMore;
   /**
    * Pages count from 1, and any search resets this to 1.
    */
   public int pageIndex;
   public int pageSize;
   /**
    * Guards loadFilters so only one UiTask runs at a time.
    */
   public boolean loadingFilters;

   public ProductTypeFragment() {
      this.products = new ArrayList();
      this.currentProduct = new HashMap();
      // 9999999 marks that no row is selected
      this.selectedPosition = 9999999;
      this.productTypes = new ArrayList();
      this.productType = new HashMap();
      this.itemCount = 0;
      this.firstVisibleItem = 0;
      this.visibleItemCount = 0;
      this.totalItemCount = 0;
      this.canLoad = true;
      this.loading = false;
      this.pendingRefresh = false;
      this.canLoadMore = true;
      this.pageIndex = 1;
      this.pageSize = 10;
      this.loadingFilters = false;
   }

   /**
    * Unmarks the selected row if there is one, sets the selection to none, hides the soft keyboard
    * and the keypad bar, and with releaseFocus moves focus onto confirmLayout.
    */
   public void clearSelection(boolean releaseFocus) {
      if (this.selectedPosition != 9999999) {
         // The row map is edited and set back at the same index, then notifyDataSetChanged redraws
         // the list without its selection mark.
         this.currentProduct = (HashMap)this.products.get(this.selectedPosition);
         this.currentProduct.put("MyIsSelected", false);
         this.products.set(this.selectedPosition, this.currentProduct);
      }

      this.selectedPosition = 9999999;
      this.currentProduct = new HashMap();
      if (this.listAdapter != null) {
         this.listAdapter.notifyDataSetChanged();
      }

      View focusedView = this.requireActivity().getCurrentFocus();
      // getCurrentFocus is null when nothing has focus; the keyboard is then left alone.
      if (focusedView != null) {
         ((InputMethodManager)this.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
      }

      // 8 is View.GONE, which also hides searchPanel because both fields point to the same view.
      this.buttonBar.setVisibility(8);
      if (releaseFocus) {
         // Any error while clearing focus is ignored, so confirmLayout still gets focus.
         try {
            View currentFocus = this.requireActivity().getCurrentFocus();
            if (currentFocus != null) {
               currentFocus.clearFocus();
            }
         } catch (Exception ignored) {
         }

         this.confirmLayout.requestFocus();
      }

   }

   /**
    * Appends one keypad key, a digit or a point, to the selected row's quantity text, within the
    * format rules below.
    */
   public void appendQuantity(String digit) {
      float quantity = FormUtils.getFloatValue("MyQty", this.currentProduct);
      String current = StringUtils.quantityFormat.format(quantity);
      boolean accept;
      if (current.contains(".")) {
         // at most two decimals, and no second point
         accept = !digit.equals(".") && current.substring(current.lastIndexOf(".") + 1, current.length()).length() < 2;
      } else {
         // Without a point, a 0 is refused when the text is only 0, and a point is refused on
         // empty text. Example: current 0 and key 5 give 05, which parses to 5.
         accept = (!digit.equals("0") || !current.equals("0")) && (!digit.equals(".") || current.length() != 0);
      }

      // A refused key leaves the row untouched, but the OrderItemUpdater that follows is started
      // in every case.
      if (accept) {
         String updated = current.concat(digit);
         float value = StringUtils.parseFloat(updated);
         // A result of 1.0E9 or more is dropped and the row keeps its old text.
         if (value < 1.0E9F) {
            HashMap row = (HashMap)this.products.get(this.selectedPosition);
            row.put("MyQty", updated);
            this.products.set(this.selectedPosition, row);
            if (this.listAdapter != null) {
               this.listAdapter.notifyDataSetChanged();
            }
         }
      }

      (new OrderItemUpdater(this, this.currentProduct, 0)).start();
   }

   /**
    * A call while UiTask is running only records pendingRefresh and starts nothing new.
    */
   public void loadFilters() {
      if (!this.loadingFilters) {
         this.loadingFilters = true;
         (new UiTask(this, 1)).start();
      } else {
         this.pendingRefresh = true;
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Every view is looked up by resource id; an id missing from this layout gives null and
      // fails at its first use below.
      this.rootView = inflater.inflate(2131492901, container, false);
      this.progressDialog = new RippleDialog(this.requireActivity());
      this.recyclerView = (RecyclerView)this.rootView.findViewById(2131297311);
      this.listView = (ListView)this.rootView.findViewById(2131297181);
      this.searchEditText = (EditText)this.rootView.findViewById(2131296742);
      this.totalText = (TextView)this.rootView.findViewById(2131297870);
      this.confirmLayout = (LinearLayout)this.rootView.findViewById(2131297084);
      this.buttonBar = (LinearLayout)this.rootView.findViewById(2131297067);
      // searchPanel is the same object as buttonBar, not a second view.
      this.searchPanel = this.buttonBar;
      this.firstOption = (TextView)this.rootView.findViewById(2131297472);
      this.secondOption = (TextView)this.rootView.findViewById(2131297473);
      this.thirdOption = (TextView)this.rootView.findViewById(2131297474);
      this.fourthOption = (TextView)this.rootView.findViewById(2131297475);
      this.fifthOption = (TextView)this.rootView.findViewById(2131297476);
      this.sixthOption = (TextView)this.rootView.findViewById(2131297477);
      this.seventhOption = (TextView)this.rootView.findViewById(2131297478);
      this.eighthOption = (TextView)this.rootView.findViewById(2131297479);
      this.ninthOption = (TextView)this.rootView.findViewById(2131297480);
      this.tenthOption = (TextView)this.rootView.findViewById(2131297471);
      this.eleventhOption = (TextView)this.rootView.findViewById(2131297612);
      this.twelfthOption = (TextView)this.rootView.findViewById(2131297546);
      this.thirteenthOption = (TextView)this.rootView.findViewById(2131297609);
      this.buttonBar.setVisibility(8);
      this.searchEditText.addTextChangedListener(new app.listener.SearchTextWatcher(this, 11));
      this.listView.setOnScrollListener(new ListScrollListener(this, 0));
      // KeypadClickListener modes 0 to 13 tie each option view and confirmLayout to a key. The
      // mode numbers do not follow the field order; for example firstOption gets 10 and
      // fifthOption gets 0.
      this.confirmLayout.setOnClickListener(new KeypadClickListener(this, 8));
      this.listView.setOnItemClickListener(new app.listener.OrderItemClickListener(this, 17));
      this.tenthOption.setOnClickListener(new KeypadClickListener(this, 9));
      this.firstOption.setOnClickListener(new KeypadClickListener(this, 10));
      this.secondOption.setOnClickListener(new KeypadClickListener(this, 11));
      this.thirdOption.setOnClickListener(new KeypadClickListener(this, 12));
      this.fourthOption.setOnClickListener(new KeypadClickListener(this, 13));
      this.fifthOption.setOnClickListener(new KeypadClickListener(this, 0));
      this.sixthOption.setOnClickListener(new KeypadClickListener(this, 1));
      this.seventhOption.setOnClickListener(new KeypadClickListener(this, 2));
      this.eighthOption.setOnClickListener(new KeypadClickListener(this, 3));
      this.ninthOption.setOnClickListener(new KeypadClickListener(this, 4));
      this.eleventhOption.setOnClickListener(new KeypadClickListener(this, 5));
      this.twelfthOption.setOnClickListener(new KeypadClickListener(this, 6));
      this.thirteenthOption.setOnClickListener(new KeypadClickListener(this, 7));
      this.searchEditText.setOnFocusChangeListener(new FocusVisibilityListener(0, this));
      // The global layout listener is placed on the activity's decor view, which outlives this
      // fragment's view. Both are kept in fields so onDestroyView can remove the listener.
      View decorView = this.requireActivity().getWindow().getDecorView();
      this.layoutDecorView = decorView;
      this.layoutListener = new KeyboardVisibilityListener(this, decorView);
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
      return this.rootView;
   }

   private View layoutDecorView;
   private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

   @Override
   public void onDestroyView() {
      // The null check makes a repeat call, or one before onCreateView, do nothing.
      if (this.layoutListener != null) {
         this.layoutDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
         this.layoutListener = null;
         this.layoutDecorView = null;
      }
      super.onDestroyView();
   }

   /**
    * Builds and sends one GETPRODUCTLIST_FORAPP request for the current product type and page. A
    * call while loading only sets pendingRefresh.
    */
   public void loadProducts() {
      if (!this.loading) {
         this.loading = true;
         this.pendingRefresh = false;
         // The ripple shows only for plain paging, not while a search is typed.
         if (ActionMatcher.isEmpty(this.searchEditText) && !this.progressDialog.isShowing()) {
            this.progressDialog.showRipple();
         }

         HashMap headers = RequestParams.createParams("AuthKey", "");
         HashMap params = new HashMap();
         params.put("ProductType", this.productType.get("ProductTypeID"));
         int size;
         // A search always asks for page 1 with 100 rows; otherwise the page size is 10. Example:
         // pageIndex 3 and search text ab send PageIndex 1 and PageSize 100, and pageIndex stays 1
         // afterwards.
         if (!ActionMatcher.isEmpty(this.searchEditText)) {
            params.put("SearchText", this.searchEditText.getText().toString());
            this.pageIndex = 1;
            size = 100;
         } else {
            size = 10;
         }

         this.pageSize = size;
         params.put("PageIndex", this.pageIndex);
         params.put("PageSize", this.pageSize);
         // FSTATEID and DEALERID come from the host activity's fields, so the host must be
         // Add_Order_Activity_4.
         params.put("FSTATEID", ((Add_Order_Activity_4)this.requireActivity()).pageIndex);
         params.put("DEALERID", ((Add_Order_Activity_4)this.requireActivity()).dealerId);

         // The unboxing cast throws if the EmployeeID preference is null or not an Integer.
         int employeeId = (Integer)AppUtils.getPreference(this.requireActivity(), "EmployeeID");

         params.put("FEMPLOYEEID", employeeId);
         // The reply is routed to OrderCallbackHandler mode 17, which holds this fragment.
         String body = RequestParams.buildRequest("PRODUCTPara", "GETPRODUCTLIST_FORAPP", new StringBuilder("="), params, params);
         (new ApiRequest(this.requireActivity(), "WSRest/KCaller.svc/InvokeSelSingle", headers, body, new app.listener2.OrderCallbackHandler(this, 17))).execute();
      } else {
         this.pendingRefresh = true;
      }

   }

   /**
    * The order's dealer is known (its state decides the prices): the product types, and with them
    * the products, are asked for.
    */
   public void onDealerLoaded() {
      this.loadProductTypes();
   }

   /**
    * The product page is shown again: the list takes over the quantities now in the cart.
    */
   public void onPageShown() {
      this.loadFilters();
   }

   public void loadProductTypes() {
      // The ripple is shown only if not already visible, so overlapping loads do not stack
      // dialogs.
      if (!this.progressDialog.isShowing()) {
         this.progressDialog.showRipple();
      }

      (new app.api.ApiClient(6, this.requireActivity(), new app.listener2.ResultHandler(this, 17))).send();
   }
}
