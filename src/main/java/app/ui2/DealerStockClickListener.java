/*
 * Handles every button on the dealer stock screen, choosing the action by the kind fixed at
 * construction. The keypad kinds each append one character. One kind clears the focused field of
 * the current row and saves that row in the background. Two kinds switch between the stock and
 * rate tabs, one opens an employee picker, one uploads the selected items' stock, and one opens a
 * stock or rate report page. All state read or changed lives on the Dealer_Stock_Activity.
 */
package app.ui2;

import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.EmployeeSelectDialog;
import app.listener.FormUtils;
import app.location.BackgroundTask;
import app.net.ApiRequest;
import app.order.ui.ActionMatcher;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.StringUtils;

public final class DealerStockClickListener
    implements View.OnClickListener {
  /**
   * The kind-to-key mapping is not in digit order: 0 gives "9", 1 gives ".", 9 to 16 give "0" to
   * "7", and every unmatched kind gives "8".
   */
  public final int kind;
  public final Dealer_Stock_Activity activity;

  @Override
  public final void onClick(View view) {
	  String reportText;
	  switch (this.kind) {
	  case 0: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("9");
		  break;
	  }
	  case 1: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit(".");
		  break;
	  }
	  case 2: {
		  Dealer_Stock_Activity dealer_Stock_Activity = this.activity;
		  // FocusType says which field of the row the keypad is editing: 1 is available stock, 2
		  // is booking quantity and 3 is special rate. Any other value clears nothing.
		  int focusType = StringUtils.toInt(dealer_Stock_Activity.currentRow.get("FocusType"));
		  if (focusType == 1) {
			  dealer_Stock_Activity.currentRow.put("AvailableStockQty", (Object)0);
		  } else if (focusType == 2) {
			  dealer_Stock_Activity.currentRow.put("BookingQty", (Object)0);
		  } else if (focusType == 3) {
			  dealer_Stock_Activity.currentRow.put("SpecialRate", (Object)0);
		  }
		  // Resetting FocusType to 0 and writing the row back at focusedRow keeps the list and the
		  // adapter in step before the keypad closes.
		  dealer_Stock_Activity.currentRow.put("FocusType", (Object)0);
		  dealer_Stock_Activity.stockList.set(dealer_Stock_Activity.focusedRow, dealer_Stock_Activity.currentRow);
		  BaseAdapter baseAd = dealer_Stock_Activity.stockAdapter;
		  if (baseAd != null) {
			  baseAd.notifyDataSetChanged();
		  }
		  dealer_Stock_Activity.hideKeypad(true);
		  // The cleared row is handed to BackgroundTask kind 15 only after the screen has been
		  // updated.
		  new BackgroundTask(15, dealer_Stock_Activity, dealer_Stock_Activity.currentRow).execute();
		  break;
	  }
	  case 3: {
		  Dealer_Stock_Activity activity = this.activity;
		  // Only hides the keypad, passing false where the clear and tab actions pass true.
		  activity.hideKeypad(false);
		  break;
	  }
	  case 4: {
		  Dealer_Stock_Activity dealer_Stock_Activity = this.activity;
		  dealer_Stock_Activity.hideKeypad(true);
		  // Selecting the stock tab sets stockEnabled, which kind 8 reads to build a stock report
		  // rather than a rate report.
		  dealer_Stock_Activity.stockEnabled = true;
		  TextView shareBtn = dealer_Stock_Activity.shareStockText;
		  shareBtn.setText((CharSequence)"Share Stock");
		  TextView detailTabBtn = activity.detailsTab;
		  Resources res = dealer_Stock_Activity.getResources();
		  // Two colour resources are swapped between the tabs: the details tab takes one as
		  // background and the other as text, and the stock tab takes the reverse. Kind 5 mirrors
		  // this for the rate tab.
		  int bgColor = res.getColor(2131034234);
		  detailTabBtn.setBackgroundColor(bgColor);
		  TextView btnSmall = activity.detailsTab;
		  Resources res2 = dealer_Stock_Activity.getResources();
		  int btnColor = res2.getColor(2131034184);
		  btnSmall.setTextColor(btnColor);
		  TextView stockTabBtn = activity.stockTab;
		  Resources res3 = dealer_Stock_Activity.getResources();
		  int bgColor2 = res3.getColor(2131034184);
		  stockTabBtn.setBackgroundColor(bgColor2);
		  TextView btnSmall2 = activity.stockTab;
		  Resources res4 = dealer_Stock_Activity.getResources();
		  int btnColor2 = res4.getColor(2131034234);
		  btnSmall2.setTextColor(btnColor2);
		  dealer_Stock_Activity.refreshData();
		  break;
	  }
	  case 5: {
		  Dealer_Stock_Activity dealer_Stock_Activity = this.activity;
		  dealer_Stock_Activity.hideKeypad(true);
		  // The rate tab clears stockEnabled, so the share action in kind 8 builds the rate
		  // report.
		  dealer_Stock_Activity.stockEnabled = false;
		  TextView shareBtn = dealer_Stock_Activity.shareStockText;
		  shareBtn.setText((CharSequence)"Share Rate");
		  TextView detailTabBtn = activity.stockTab;
		  Resources res = dealer_Stock_Activity.getResources();
		  int bgColor = res.getColor(2131034234);
		  detailTabBtn.setBackgroundColor(bgColor);
		  TextView btnSmall = activity.stockTab;
		  Resources res2 = dealer_Stock_Activity.getResources();
		  int btnColor = res2.getColor(2131034184);
		  btnSmall.setTextColor(btnColor);
		  TextView stockTabBtn = activity.detailsTab;
		  Resources res3 = dealer_Stock_Activity.getResources();
		  int bgColor2 = res3.getColor(2131034184);
		  stockTabBtn.setBackgroundColor(bgColor2);
		  TextView btnSmall2 = activity.detailsTab;
		  Resources res4 = dealer_Stock_Activity.getResources();
		  int btnColor2 = res4.getColor(2131034234);
		  btnSmall2.setTextColor(btnColor2);
		  dealer_Stock_Activity.refreshData();
		  break;
	  }
	  case 6: {
		  Dealer_Stock_Activity dealer_Stock_Activity = this.activity;
		  // Opens the employee picker with empty lists and both flags false; the choice is
		  // delivered to a DealerStockHandler for this activity.
		  DealerStockHandler dealerStockCallback2 = new DealerStockHandler(dealer_Stock_Activity);
		  new EmployeeSelectDialog(dealer_Stock_Activity, false, false, new ArrayList<>(),
				  new HashMap<>(), dealerStockCallback2).show();
		  break;
	  }
	  case 7: {
		  Dealer_Stock_Activity dealer_Stock_Activity = this.activity;
		  ArrayList selectedItems = dealer_Stock_Activity.selectedItems;
		  // Uploading needs at least one selected item; otherwise a toast is shown and nothing is
		  // sent.
		  if (!selectedItems.isEmpty()) {
			  HashMap params = RequestParams.buildSessionParams(dealer_Stock_Activity.progressDialog);
			  // The header fields are depot 0, this dealer, the current time and the device
			  // position.
			  params.put("FDEPOTID", 0);
			  params.put("FDEALERID", dealer_Stock_Activity.dealerId);
			  params.put("UPDATEON", AppUtils.formatDate(new Date()));
			  // Lat is the text of whatever putAndAppend returns for the STOCKINOUTNARRATION key,
			  // with the current latitude appended.
			  params.put("Lat", FormUtils.putAndAppend(params, "STOCKINOUTNARRATION", "", "").append(AppUtils.getLatitude(dealer_Stock_Activity)).toString());
			  params.put("Lng", "" + AppUtils.getLongitude(dealer_Stock_Activity));
			  JSONArray jsonArray = new JSONArray();
			  // Builds one JSON entry per selected row. ProductID and PackingID must be stored as
			  // Integer, quantities pass through StringUtils conversions, and IOQty, IsInward,
			  // Rating and Comment are fixed. A JSONException drops only that row.
			  for (int scrollIndex = 0; scrollIndex < selectedItems.size(); scrollIndex++) {
				  HashMap map = (HashMap) selectedItems.get(scrollIndex);
				  try {
					  JSONObject stockItem = new JSONObject();
					  stockItem.put("PRODUCTID", ((Integer) map.get("ProductID")).intValue());
					  stockItem.put("PACKINGID", ((Integer) map.get("PackingID")).intValue());
					  stockItem.put("STOCK", StringUtils.toNumber(map.get("AvailableStockQty")));
					  stockItem.put("IOQty", 0);
					  stockItem.put("IsInward", false);
					  stockItem.put("StockUpdatedOn", AppUtils.formatDate(new Date()));
					  stockItem.put("OpeningStock", StringUtils.toDecimal("" + map.get("OpeningStock")));
					  stockItem.put("BookingQty", StringUtils.toNumber(map.get("BookingQty")));
					  stockItem.put("SpecialRate", StringUtils.toNumber(map.get("SpecialRate")));
					  stockItem.put("Rating", 0);
					  stockItem.put("Comment", "");
					  // Putting at index length() appends the entry at the end of the array.
					  jsonArray.put(jsonArray.length(), stockItem);
				  }
				  catch (JSONException e) {
					  e.printStackTrace();
				  }
			  }
			  HashMap map2 = new HashMap();
			  map2.put("STOCKTYPE", jsonArray);
			  // The items travel under STOCKTYPE in a MANAGEPRODUCTSTOCK CRUD request built from
			  // the header params.
			  String url = AppUtils.buildCrudRequest("MANAGEPRODUCTSTOCK", params, map2, 3);
			  HashMap headers = RequestParams.singleParam("AuthKey", "");
			  Integer idParam = (Integer) AppUtils.getPreference(dealer_Stock_Activity, "EmployeeID");
			  // fails fast when no employee id is stored
			  idParam.getClass();
			  headers.put("EmployeeID", idParam);
			  // The request carries the stored EmployeeID as a header, and its reply goes to
			  // ActionCallback kind 25.
			  ApiRequest hTTPRequestTask = new ApiRequest(dealer_Stock_Activity, "WSRest/KCaller.svc/InvokeCRUD", headers, url, new ActionCallback(dealer_Stock_Activity, 25));
			  hTTPRequestTask.execute();
		  }
		  else {
			  AppUtils.showToast(1, dealer_Stock_Activity.getApplicationContext(), dealer_Stock_Activity.getResources().getString(2131886819));
		  }
		  break;
	  }
	  case 8: {
		  Dealer_Stock_Activity dealer_Stock_Activity = this.activity;
		  String stringPreference = AppUtils.getStringPreference(dealer_Stock_Activity.getApplicationContext(), "EmployeeID");
		  String reportUrl;
		  String reportTitle;
		  // The report follows the active tab: stockEnabled gives isStock=1 and "Stock Report",
		  // otherwise isStock=0 and "Rate Report". Both URLs start at ampersandPlus and carry the
		  // employee id and the dealer id.
		  if (dealer_Stock_Activity.stockEnabled) {
			  // The PDF name joins the dealer name, the report kind and the current time in
			  // milliseconds, as in "<dealerName>_StockReport_<millis>".
			  reportText = dealer_Stock_Activity.dealerName + "_StockReport_" + System.currentTimeMillis();
			  StringBuilder builder = new StringBuilder();
			  ActionMatcher.appendParts(builder, dealer_Stock_Activity.ampersandPlus, "/Arpt/FrmBookingStockShare.aspx?eid=", stringPreference, "&DealerID=");
			  reportUrl = UrlBuilder.build(builder, dealer_Stock_Activity.dealerId, "&isStock=1");
			  reportTitle = "Stock Report";
		  } else {
			  reportText = dealer_Stock_Activity.dealerName + "_RateReport_" + System.currentTimeMillis();
			  StringBuilder builder = new StringBuilder();
			  ActionMatcher.appendParts(builder, dealer_Stock_Activity.ampersandPlus, "/Arpt/FrmBookingStockShare.aspx?eid=", stringPreference, "&DealerID=");
			  reportUrl = UrlBuilder.build(builder, dealer_Stock_Activity.dealerId, "&isStock=0");
			  reportTitle = "Rate Report";
		  }
		  Log.e("sReportURL2", "=" + reportUrl);
		  // The web view screen gets the page URL, the title, an empty share text and the PDF
		  // name.
		  Intent intent2 = new Intent(dealer_Stock_Activity, WebView_Activity.class);
		  intent2.putExtra("PAGEURL", reportUrl);
		  intent2.putExtra("TITLE", reportTitle);
		  intent2.putExtra("ShareText", "");
		  intent2.putExtra("PDFNAME", reportText);
		  dealer_Stock_Activity.startActivity(intent2);
		  break;
	  }
	  case 9: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("0");
		  break;
	  }
	  case 10: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("1");
		  break;
	  }
	  case 11: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("2");
		  break;
	  }
	  case 12: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("3");
		  break;
	  }
	  case 13: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("4");
		  break;
	  }
	  case 14: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("5");
		  break;
	  }
	  case 15: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("6");
		  break;
	  }
	  case 16: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("7");
		  break;
	  }
	  default: {
		  Dealer_Stock_Activity activity = this.activity;
		  activity.appendKeypadDigit("8");
		  break;
		  }
	  }
  }
  public DealerStockClickListener(Dealer_Stock_Activity activity, int index) {
	  this.kind = index;
	  this.activity = activity;
  }
}
