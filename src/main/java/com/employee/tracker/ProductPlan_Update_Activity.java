/*
 * Edits the plan for one product, taking the product, month and plan type from
 * ProductPlan_Activity's static selectedProduct, monthYear and selectedType. onCreate fills the
 * header, looks up the TargetInstruction and InAppProductPlanType settings, and either opens an
 * employee-selection dialog (dealerwise) or calls loadPackings at once. loadPackings requests the
 * packing rows with a URL built from month, product ID and type name. reloadPlan runs a
 * PlanTotalsTask, and a call made while one is running only sets pendingReload. savePlan posts the
 * plan header with one detail per row; planItems, planList, items, productItems and products all
 * start as the same list.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.dialog.EmployeeSelectDialog;

import app.data.ActivityTracker;

import app.listener.FormUtils;

import app.ui2.ActivityResultHandler;
import app.ui2.EmployeeListAdapter;
import app.ui2.ProductPlanClickListener2;
import app.ui2.ProductPlanUpdateCallback;
import app.ui2.PlanTotalsTask;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

public class ProductPlan_Update_Activity extends BaseActivity {
    public int focusedRow = -1;
    public ArrayList selectedProducts = new ArrayList();
    public TextView priceView;
    public TextView quantityView;
    public TextView amountView;
    public static HashMap selectedItems = new HashMap();
    public int selectedPosition;
    public TextView dealerNameText;
    public TextView contactNo1Text;
    public TextView addressText;
    /**
     * Static maps live across instances; selectedEmployee is handed to the selection dialog, and
     * its EmployeeID, or 0 when empty, goes out as EmployeeIDToGetMyDealers in loadPackings and
     * savePlan.
     */
    public static HashMap dealerDetails = new HashMap();
    public static HashMap sharedValues = new HashMap();
    public RippleDialog progressDialog;
    public EmployeeListAdapter planAdapter;
    public ListView planListView;
   public TextView tradeNameView;
   public TextView technicalNameView;
   public TextView categoryView;
   public TextView productTitleView;
   public TextView monthView;
   public ListView listView;
   public TextView totalView;
   public LinearLayout dealerLayout;
   public LinearLayout targetLayout;
   public ArrayList planItems = new ArrayList();
   public final ArrayList planList = planItems;
   /** The plan rows the submit button checks. */
   public final ArrayList items = planItems;
   public EmployeeListAdapter employeeAdapter;
   /**
    * Sent as DealerID by both loadPackings and savePlan; it stays 0 unless other code changes it.
    */
   public int dealerId = 0;
   public TextView instructionView;
   public CardView dealerCard;
   public TextView statusView;
   public TextView planTypeView;
   public RippleDialog rippleDialog;
   /** The plan rows (packings): the same list as planItems, which the packings callback fills. */
   public ArrayList productItems = planItems;
   public final ArrayList products = productItems;
   public static HashMap selectedEmployee = new HashMap();
   public int defaultDealerId = 999999;
   /**
    * reloadPlan's guard: while isCalculating is true a call only sets pendingReload, and a call
    * that starts a task clears pendingReload first.
    */
   public boolean isCalculating = false;
   public boolean pendingReload = false;

   public ProductPlan_Update_Activity() {
      new ArrayList();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131493224);
      ActivityTracker.register(this);
      TextView titleView = this.findViewById(2131297842);
      String title = this.getResources().getString(2131887341);
      titleView.setText(title);
      this.rippleDialog = new RippleDialog(this);
      progressDialog = rippleDialog;
      View view = this.findViewById(2131296434);
      this.dealerCard = (CardView)view;
      view = this.findViewById(2131297585);
      this.tradeNameView = (TextView)view;
      view = this.findViewById(2131297584);
      this.technicalNameView = (TextView)view;
      view = this.findViewById(2131297583);
      this.categoryView = (TextView)view;
      view = this.findViewById(2131297739);
      this.productTitleView = (TextView)view;
      view = this.findViewById(2131297698);
      this.monthView = (TextView)view;
      view = this.findViewById(2131297503);
      TextView firstHeaderView = (TextView)view;
      view = this.findViewById(2131297501);
      TextView secondHeaderView = (TextView)view;
      view = this.findViewById(2131297502);
      TextView thirdHeaderView = (TextView)view;
      view = this.findViewById(2131297699);
      TextView firstColumnView = (TextView)view;
      view = this.findViewById(2131297703);
      TextView secondColumnView = (TextView)view;
      view = this.findViewById(2131297700);
      TextView thirdColumnView = (TextView)view;
      view = this.findViewById(2131297701);
      TextView fourthColumnView = (TextView)view;
      view = this.findViewById(2131297170);
      this.listView = (ListView)view;
      planListView = listView;
      view = this.findViewById(2131297660);
      this.instructionView = (TextView)view;
      view = this.findViewById(2131297832);
      TextView summaryView = (TextView)view;
      // The dealer details (name, contact, address) and the plan totals (price, quantity,
      // amount) are filled by the callbacks under these names.
      dealerNameText = firstHeaderView;
      contactNo1Text = secondHeaderView;
      addressText = thirdHeaderView;
      priceView = firstColumnView;
      quantityView = secondColumnView;
      amountView = thirdColumnView;
      view = this.findViewById(2131297834);
      this.statusView = (TextView)view;
      view = this.findViewById(2131297755);
      this.planTypeView = (TextView)view;
      view = this.findViewById(2131297890);
      this.totalView = (TextView)view;
      view = this.findViewById(2131297023);
      this.dealerLayout = (LinearLayout)view;
      view = this.findViewById(2131297109);
      this.targetLayout = (LinearLayout)view;
      // 8 and 0 in setVisibility are View.GONE and View.VISIBLE; the dealer card stays hidden
      // unless the plan-type setting is dealerwise.
      this.dealerCard.setVisibility(8);
      // ProductPlanClickListener2 gets 0 for the dealer row and 1 for the target row here, and 2
      // for the dealer card below.
      this.dealerLayout.setOnClickListener(new ProductPlanClickListener2(this, 0));
      this.targetLayout.setOnClickListener(new ProductPlanClickListener2(this, 1));
      RequestParams.logMap("SelectdProduct", new StringBuilder("="), ProductPlan_Activity.selectedProduct);
      // Title reads "TradeName (TechnicalName)", e.g. trade name "A" and technical name "B" give
      // "A (B)".
      this.productTitleView.setText(StringUtils.asString(ProductPlan_Activity.selectedProduct.get("TradeName")) + " ("
            + StringUtils.asString(ProductPlan_Activity.selectedProduct.get("TechnicalName")) + ")");
      this.monthView.setText(ProductPlan_Activity.monthYear);
      Context applicationContext = this.getApplicationContext();
      ApiClient.getSettings(applicationContext);
      ArrayList settings = AppUtils.toList(ApiClient.getSettings(applicationContext));
      int index = 0;
      String planTypeSetting;
      String instruction;

      // Linear search for the first setting whose SettingKey is TargetInstruction; instruction
      // ends as "" when none matches. planTypeSetting is set to "" on every pass, so it is always
      // "" after the loop, ready for the second search.
      while(true) {
         int size = settings.size();
         planTypeSetting = "";
         if(index >= size) {
            instruction = "";
            break;
         }

         HashMap setting = (HashMap)settings.get(index);
         if(FormUtils.isFieldEqual(setting, "SettingKey", "TargetInstruction")) {
            instruction = FormUtils.getMapValue((Integer)setting.get("SettingID"), setting, "SettingKey", "SettingValue");
            break;
         }

         ++index;
      }

      // nullToEmpty keeps the check below from meeting null, so a missing value hides the
      // instruction view.
      String instructionText = StringUtils.nullToEmpty(instruction);
      if(!instructionText.equals("")) {
         this.instructionView.setText(instructionText);
         this.instructionView.setVisibility(0);
      } else {
         this.instructionView.setVisibility(8);
      }

      StringUtils.isTrue(AppUtils.getStringPref(this.getApplicationContext(), "IsHirarchi"));
      Context settingsContext = this.getApplicationContext();
      ApiClient.getSettings(settingsContext);
      ArrayList planSettings = AppUtils.toList(ApiClient.getSettings(settingsContext));

      // The first InAppProductPlanType setting wins; if none exists, planTypeSetting stays "" and
      // packings load straight away.
      for(int i = 0; i < planSettings.size(); i++) {
         HashMap setting = (HashMap)planSettings.get(i);
         if(FormUtils.isFieldEqual(setting, "SettingKey", "InAppProductPlanType")) {
            planTypeSetting = FormUtils.getMapValue((Integer)setting.get("SettingID"), setting, "SettingKey", "SettingValue");
            break;
         }
      }

      Log.e("dealerwise", "=".concat(planTypeSetting));
      // Lower-casing with Locale.ROOT makes "Dealerwise" or "DEALERWISE" match whatever the device
      // locale, which locale-specific lower-casing would not ensure.
      if(planTypeSetting.toLowerCase(Locale.ROOT).equals("dealerwise")) {
         this.dealerCard.setVisibility(0);
         this.dealerCard.setOnClickListener(new ProductPlanClickListener2(this, 2));
         ProductPlanUpdateCallback callback = new ProductPlanUpdateCallback(this);
         // This branch opens the selection dialog with ProductPlanUpdateCallback and does not call
         // loadPackings itself.
         EmployeeSelectDialog dialog = new EmployeeSelectDialog(this, false, false, new ArrayList(), selectedEmployee, callback);
         dialog.show();
      } else {
         this.dealerCard.setVisibility(8);
         this.loadPackings();
      }
   }

   /**
    * Builds the packings request: header values from preferences and selections, plus a URL path
    * of monthYear, the product's ProductID and the type's Typename.
    */
   public final void loadPackings() {
      HashMap headers = RequestParams.getBaseParams(this.rippleDialog, "AuthKey", "");
      // These casts need the stored IsHirarchi to be a Boolean and EmployeeID and AccountID to be
      // Integers; any other stored type throws ClassCastException.
      boolean isUpperLevel = (Boolean)AppUtils.getPref(this.getApplicationContext(), "IsHirarchi");
      headers.put("IsUpperLevel", isUpperLevel);
      int dealerEmployeeId = 0;
      if(selectedEmployee.size() > 0) {
         dealerEmployeeId = (Integer)selectedEmployee.get("EmployeeID");
      }

      headers.put("EmployeeIDToGetMyDealers", dealerEmployeeId);
      int employeeId = (Integer)AppUtils.getPref(this.getApplicationContext(), "EmployeeID");
      headers.put("EMPLOYEEID", employeeId);
      int accountId = (Integer)AppUtils.getPref(this.getApplicationContext(), "AccountID");
      headers.put("AccountID", accountId);
      headers.put("DealerID", this.dealerId);
      String url = ("WSRest/KCaller.svc/GetMyProductPackingsForProductPlanningV2/" + ProductPlan_Activity.monthYear + "/"
            + StringUtils.asString(ProductPlan_Activity.selectedProduct.get("ProductID")) + "/"
            + StringUtils.asString(ProductPlan_Activity.selectedType.get("Typename")))
            .replaceAll(" ", "%20");
      Log.e("sURL", "=" + url);
      Log.e("mapHeader", "=" + headers.toString());
      Context context = this.getApplicationContext();
      // Sent with an empty body and executeAsync; ActivityResultHandler with selector 8 receives
      // the packing rows.
      ActivityResultHandler handler = new ActivityResultHandler(this, 8);
      ApiRequest request = new ApiRequest(context, url, headers, "", handler);
      request.executeAsync();
   }

   /**
    * Starts at most one PlanTotalsTask at a time; a call while one is running is recorded in
    * pendingReload.
    */
   public final void reloadPlan() {
      if(!this.isCalculating) {
         this.pendingReload = false;
         this.isCalculating = true;
         PlanTotalsTask task = new PlanTotalsTask(this);
         task.execute();
      } else {
         this.pendingReload = true;
      }
   }

   /**
    * Builds the save body from selectedProduct's plan fields (PLANID, PLANSTATUS, status text,
    * approval date), the month, the type and one Details entry per row in productItems.
    */
   public final void savePlan() {
      HashMap params = RequestParams.createParams(this.rippleDialog);
      params.put("PlanningID", StringUtils.toInteger(StringUtils.asString(ProductPlan_Activity.selectedProduct.get("PLANID"))));
      params.put("DealerID", this.dealerId);
      params.put("PlanStatus", StringUtils.toInteger(StringUtils.asString(ProductPlan_Activity.selectedProduct.get("PLANSTATUS"))));
      params.put("Comments", "");
      FormUtils.copyValue(ProductPlan_Activity.selectedProduct, "PLANSTATUSTEXT", params, "StatusText");
      params.put("CurrentBudgetValue", 0.0);
      params.put("FromDate", null);
      params.put("ToDate", null);
      params.put("MonthYear", ProductPlan_Activity.monthYear);
      FormUtils.copyValue(ProductPlan_Activity.selectedProduct, "APPROVEDONDATE", params, "ApprovedOnDate");
      params.put("PlanType", StringUtils.asString(ProductPlan_Activity.selectedType.get("Typename")));
      JSONArray details = new JSONArray();

      // Each row gives ProductID from FProductID, CategoryID from ProductType, TargetQty from
      // MyQTY and PackingPrice from Price; Qty and PlanningDetailID are always 0.
      for(int i = 0; i < this.productItems.size(); i++) {
         HashMap item = (HashMap)this.productItems.get(i);

         // The try is inside the loop, so a row that throws JSONException is left out and the
         // other rows are still sent.
         try {
            JSONObject detail = new JSONObject();
            detail.put("ProductID", StringUtils.toInteger(StringUtils.asString(item.get("FProductID"))));
            detail.put("PlanningDetailID", 0);
            detail.put("CategoryID", StringUtils.toInteger(StringUtils.asString(item.get("ProductType"))));
            detail.put("Qty", 0.0);
            detail.put("TargetQty", StringUtils.toDouble(StringUtils.asString(item.get("MyQTY"))));
            detail.put("PackingPrice", StringUtils.toDouble(StringUtils.asString(item.get("Price"))));
            detail.put("SizeOfCase", StringUtils.asString(item.get("SIZEOFCASE")));
            detail.put("Packing", StringUtils.asString(item.get("PackingName")));
            detail.put("ProductName", "");
            // IsHighlight and HighlightIndex come from the product, not the row, so every row gets
            // the same values; "True" or "TRUE" both count as true.
            if(StringUtils.asString(ProductPlan_Activity.selectedProduct.get("IsHighlight")).toLowerCase(Locale.ROOT).contains("true")) {
               detail.put("IsHighlight", true);
            } else {
               detail.put("IsHighlight", false);
            }

            detail.put("HighlightIndex", StringUtils.toInteger(StringUtils.asString(ProductPlan_Activity.selectedProduct.get("HighlightIndex"))));
            detail.put("PackingID", StringUtils.toInteger(StringUtils.asString(item.get("PackingID"))));
            details.put(detail);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      params.put("Details", details);
      String requestBody = AppUtils.toJson(params);
      // Headers are built here rather than through RequestParams, and they repeat the
      // dealer-employee, upper-level and employee values that loadPackings also sends.
      HashMap headers = new HashMap();
      headers.put("AuthKey", "");
      headers.put("FromDate", null);
      int dealerEmployeeId = 0;
      if(selectedEmployee.size() > 0) {
         dealerEmployeeId = (Integer)selectedEmployee.get("EmployeeID");
      }

      headers.put("EmployeeIDToGetMyDealers", dealerEmployeeId);
      boolean isUpperLevel = (Boolean)AppUtils.getPref(this.getApplicationContext(), "IsHirarchi");
      headers.put("IsUpperLevel", isUpperLevel);
      int employeeId = (Integer)AppUtils.getPref(this.getApplicationContext(), "EmployeeID");
      headers.put("EMPLOYEEID", employeeId);
      headers.put("EmpName", AppUtils.getStringPref(this.getApplicationContext(), "EmpName"));
      Log.e("mapHeader", "=" + headers.toString());
      Log.e("URL", "=WSRest/KCaller.svc/SaveEmployeeProductPlanV2");
      Context context = this.getApplicationContext();
      ProductPlanUpdateCallback callback = new ProductPlanUpdateCallback(this);
      // Posted with execute; ProductPlanUpdateCallback receives the result, and loadData runs
      // savePlan again for its Retry.
      ApiRequest request = new ApiRequest(context, "WSRest/KCaller.svc/SaveEmployeeProductPlanV2", headers, requestBody, callback);
      request.execute();
   }

    /** Reloads the plan's packings after a failed request. */
    public final void loadPlan() {
        loadPackings();
    }

    /** The plan rows arrived: the totals are worked out. */
    public final void onPlanLoaded() {
        reloadPlan();
    }

    /**
     * Both wrappers go through reloadPlan, so they share its one-task-at-a-time guard.
     */
    public final void reloadTotals() {
        reloadPlan();
    }

    public final void updateTotals() {
        reloadPlan();
    }

    /**
     * Saves every row currently in productItems.
     */
    public final void submit() {
        savePlan();
    }

    public final void loadProducts() {
        loadPackings();
    }

    /** Saves the plan again after a failed request (ProductPlanUpdateCallback's Retry). */
    public final void loadData() {
        savePlan();
    }
}
