/*
 * Dispatches a click to one of its branches, chosen by the kind fixed at construction, and casts
 * target and data to whatever types that branch expects. Most branches reach a host screen through
 * the target adapter. From there they show an image viewer, popup, dialog or search dialog, start
 * an activity with a built URL, dial a number, start a file download or send an API request.
 * Nothing is checked before casting, so kind, target and data must match or onClick throws
 * ClassCastException. The two-argument constructor always yields kind 0.
 */
package app.events;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.data.FileDownloader;

import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;

import app.dialog.HtmlDialog;
import app.dialog.SearchDialog;

import app.order.ui.OrderEntryFragment;
import app.order.ui.OrderFragment;
import app.order.ui.OrderProductFragment;
import app.order.ui.ProductTypeFragment;

import app.data.IconListAdapter;
import app.data.LabelIconPair;
import app.data.SharedState;

import app.ui2.AchievementDialog;
import app.ui2.AttendanceExpenseAdapter;
import app.ui2.CardPagerAdapter;
import app.ui2.DataAdapter;
import app.ui2.TrackerCallbacks;
import app.ui2.EventDispatcher;
import app.ui2.CallbackHandler;
import app.ui2.EmployeeListAdapter;
import app.ui2.ImageViewerDialog;
import app.ui2.MenuAdapter;
import app.ui2.CardViewHolder3;
import app.ui2.PopupItemClickListener;
import ui.ProductItemCallback;
import app.ui2.ProductPlanAdapter;
import app.ui2.RecordListAdapter;
import app.ui2.TimelineListAdapter;

import app.util.AppUtils;
import app.util.StringUtils;

import actions.IndexedAction;
import handlers.IndexedHandler;
import callbacks.IndexedCallback;
import hooks.IndexedHook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.PDF_Viewer_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.Product_Demo_Followup_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ClickHandler
	implements View.OnClickListener
{
	// Selects which click action runs in onClick
	public final int kind;
	/**
	 * Row payload for the chosen kind: a Context for kind 0, a URL or phone string for some kinds,
	 * and a HashMap row or a view holder for the others.
	 */
	public final Object data;
	/**
	 * The adapter the click came from, or the Intent for kind 0; branches reach their host screen
	 * through it.
	 */
	public final Object target;

	/**
	 * Kind decides how target and data are cast in onClick, so the three must be supplied as a
	 * matched set.
	 */
	public ClickHandler(int kind, Object target, Object data) {
		this.kind = kind;
		this.target = target;
		this.data = data;
	}

	/**
	 * Stores the context in data and the intent in target, the reverse of the argument order,
	 * which is what kind 0 expects.
	 */
	public ClickHandler(Context context, Intent intent) {
		this.kind = 0;
		this.data = context;
		this.target = intent;
	}

	/**
	 * Kinds outside 0 to 18, including negatives, fall to the default branch.
	 */
	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				// If no activity can handle the intent, the failure is logged and swallowed
				// instead of crashing the click.
				try {
					((Context) this.data).startActivity((Intent) this.target);
				} catch (ActivityNotFoundException privateApi) {
					Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", privateApi);
				}
				return;
			// Kinds 1 to 4 differ only in the fragment type hosting the adapter and the factory
			// handed to the image viewer; each opens the data string as an image URL.
			case 1: {
				FragmentActivity activity = ((OrderFragment) ((MultiTypeListAdapter) this.target).host).requireActivity();
				IndexedAction factory = new IndexedAction(6);
				String url = (String) this.data;
				new ImageViewerDialog(activity, url, factory).show();
				return;
			}
			case 2: {
				FragmentActivity activity = ((ProductTypeFragment) ((MultiTypeListAdapter) this.target).host).requireActivity();
				IndexedHandler factory1 = new IndexedHandler(6);
				String url = (String) this.data;
				new ImageViewerDialog(activity, url, factory1).show();
				return;
			}
			case 3: {
				FragmentActivity activity = ((OrderEntryFragment) ((MultiTypeListAdapter) this.target).host).requireActivity();
				IndexedCallback factory2 = new IndexedCallback(6);
				String url = (String) this.data;
				new ImageViewerDialog(activity, url, factory2).show();
				return;
			}
			case 4: {
				FragmentActivity activity = ((OrderProductFragment) ((MultiTypeListAdapter) this.target).host).requireActivity();
				IndexedHook factory3 = new IndexedHook(7);
				String url = (String) this.data;
				new ImageViewerDialog(activity, url, factory3).show();
				return;
			}
			case 5: {
				// Spaces are percent-encoded, so a stored path such as "a b.jpg" becomes
				// "a%20b.jpg" before the viewer loads it.
				String photoUrl = StringUtils.asString(((HashMap) this.data).get("ActivityPhoto"));
				photoUrl = photoUrl.replace(" ", "%20");
				Activity_Activity activity = (Activity_Activity) ((MultiTypeListAdapter) this.target).host;
				IndexedHandler factory4 = new IndexedHandler(8);
				new ImageViewerDialog(activity, photoUrl, factory4).show();
				return;
			}
			case 6: {
				// Builds a two-entry popup anchored to the clicked view; the item listener gets
				// this handler, the window and the same list so that a selection maps back to its
				// entry.
				ArrayList list = new ArrayList<>();
				list.add(new LabelIconPair(2131886293, 2131165373));
				list.add(new LabelIconPair(2131886301, 2131165526));
				AttendanceExpenseAdapter attand = (AttendanceExpenseAdapter) this.target;
				Attandence_Activity host = (Attandence_Activity) attand.host;
				ListPopupWindow window = new ListPopupWindow(host);
				Attandence_Activity host1 = (Attandence_Activity) attand.host;
				Context applicationContext = host1.getApplicationContext();
				IconListAdapter imageAdapter = new IconListAdapter(applicationContext, list, 0);
				window.setAnchorView(view);
				// Width is the first dimension, and the popup shifts left by the gap between the
				// two; for example, 200px and 48px give width 200 and offset -152.
				int dimen = host1.getResources().getDimensionPixelSize(2131099797);
				int dimen1 = dimen - host1.getResources().getDimensionPixelSize(2131099794);
				window.setWidth(dimen);
				window.setHorizontalOffset(-dimen1);
				window.setAdapter(imageAdapter);
				window.setOnItemClickListener(new PopupItemClickListener(this, window, list, 0));
				window.show();
				return;
			}
			case 7: {
				Activity activity = ((CardPagerAdapter) this.target).activity;
				IndexedCallback factory5 = new IndexedCallback(10);
				// Dialog text comes from data; the window is transparent, cannot be dismissed by
				// back or an outside touch, and uses soft input mode 2, which keeps the keyboard
				// hidden.
				HtmlDialog dialog = new HtmlDialog(activity, 2131951909);
				dialog.text = "";
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.getWindow().setSoftInputMode(2);
				dialog.activity = activity;
				dialog.text = (String) this.data;
				dialog.callback = factory5;
				dialog.show();
				return;
			}
			case 8:
				// Kinds 8 and 14 pass the data string as the number to dial, with the host
				// activity as context.
				AppUtils.dialNumber((DealerListActivity) ((RecordListAdapter) this.target).host, (String) this.data);
				return;
			case 9: {
				HashMap dynamicStateControl = (HashMap) this.data;
				String reportUrl = StringUtils.asString(dynamicStateControl.get("ReportUrl"));
				Log.e("ReportUrl", "=".concat(reportUrl));
				// Only a URL containing "http", in any letter case, opens the viewer; anything
				// else is logged and ignored.
				if (reportUrl.toLowerCase(Locale.ROOT).contains("http")) {
					// The viewer gets its title, URL and file name through static fields, so they
					// are set before the intent starts; VoucherNo V12, VoucherType Sale and dealer
					// Ram give the name "V12 - Sale - Ram".
					PDF_Viewer_Activity.pageTitle = "Transaction";
					PDF_Viewer_Activity.pdfUrl = reportUrl;
					String voucherNo = StringUtils.asString(dynamicStateControl.get("VoucherNo"));
					String voucherType = StringUtils.asString(dynamicStateControl.get("VoucherType"));
					EmployeeListAdapter adapter = (EmployeeListAdapter) this.target;
					PDF_Viewer_Activity.pdfName = voucherNo + " - " + voucherType + " - " + ((Dealer_Transaction_Activity) adapter.host).dealerName;
					Dealer_Transaction_Activity dealer = (Dealer_Transaction_Activity) adapter.host;
					Intent intent = new Intent(dealer, PDF_Viewer_Activity.class);
					((Dealer_Transaction_Activity) adapter.host).startActivity(intent);
				}
				return;
			}
			case 10: {
				String fieldInspectionId = StringUtils.asString(((HashMap) this.data).get("Prod_FieldInspectionID"));
				String farmerId = StringUtils.asString(SharedState.valueMap.get("FProd_FarmerID"));
				String cropId = StringUtils.asString(SharedState.valueMap.get("Prod_CropInformationID"));
				EmployeeListAdapter adapter = (EmployeeListAdapter) this.target;
				// Farmer and crop IDs come from SharedState.valueMap and only the inspection ID
				// comes from the row; the host string is a template, so farmer 5, crop 9 and
				// inspection 3 turn ".../MYFARMERID/MYCRPID/MYFISID" into ".../5/9/3".
				String pageUrl = ((Farmer_Field_Inspection_Activity) adapter.host).selectedCropName.replace("MYFARMERID", farmerId)
						.replace("MYCRPID", cropId).replace("MYFISID", fieldInspectionId);
				Log.e("Field Inspection", "=" + pageUrl);
				Farmer_Field_Inspection_Activity farm = (Farmer_Field_Inspection_Activity) adapter.host;
				Intent intent2 = new Intent(farm, WebView_Activity.class);
				intent2.putExtra("PAGEURL", pageUrl);
				intent2.putExtra("TITLE", "Field Inspection Report");
				((Farmer_Field_Inspection_Activity) adapter.host).startActivity(intent2);
				return;
			}
			case 11: {
				String pickingDryingId = StringUtils.asString(((HashMap) this.data).get("Prod_RawPickingDryingID"));
				String farmerId1 = StringUtils.asString(SharedState.valueMap.get("FProd_FarmerID"));
				String cropId1 = StringUtils.asString(SharedState.valueMap.get("Prod_CropInformationID"));
				EmployeeListAdapter adapter = (EmployeeListAdapter) this.target;
				// Same substitution as kind 10, using the host's filterText and the MYPDID
				// placeholder for the picking-drying row ID.
				String pageUrl = ((Farmer_PickingDrying_Activity) adapter.host).filterText.replace("MYFARMERID", farmerId1)
						.replace("MYCRPID", cropId1).replace("MYPDID", pickingDryingId);
				Log.e("PickingDrying", "=" + pageUrl);
				Farmer_PickingDrying_Activity farm1 = (Farmer_PickingDrying_Activity) adapter.host;
				Intent intent3 = new Intent(farm1, WebView_Activity.class);
				intent3.putExtra("PAGEURL", pageUrl);
				intent3.putExtra("TITLE", "PickingDrying Report");
				((Farmer_PickingDrying_Activity) adapter.host).startActivity(intent3);
				return;
			}
			case 12: {
				MenuAdapter menuAdapter = (MenuAdapter) this.target;
				// Does nothing when AppUtils.isUnavailable reports the fragment's activity as
				// unusable.
				if (!AppUtils.isUnavailable(menuAdapter.fragment.requireActivity())) {
					// The row is looked up by the holder's adapter position at click time rather
					// than a captured index, so it follows the list as it currently stands.
					HashMap message = (HashMap) menuAdapter.fragment.items.get(((CardViewHolder3) this.data).getAdapterPosition());
					String menuTitle = StringUtils.asString(message.get("MenuTitle"));
					String menuName = StringUtils.asString(message.get("MenuName"));
					String pageUrl = StringUtils.asString(message.get("PageURL"));
					boolean isAuthPage = StringUtils.asBoolean(message.get("IsAuthPage"));
					int mobileAppMenuID = FormUtils.getInt("MobileAppMenuID", new StringBuilder(""), message);
					Log.e("sMenuTitle", "=".concat(menuTitle));
					Log.e("sMenuName", "=".concat(menuName));
					((HomeActivity) menuAdapter.fragment.requireActivity()).openModule(menuName, menuTitle, mobileAppMenuID, isAuthPage, pageUrl);
					RequestParams.logAppended("map", new StringBuilder("="), message);
				}
				return;
			}
			case 13: {
				Image_Gallery_Activity image = (Image_Gallery_Activity) ((EmployeeListAdapter) this.target).host;
				// Kinds 13, 15 and 16 each download the file named in one row field; they differ
				// in host, completion callback and the last download flag, which only kind 13 sets
				// to true.
				TrackerCallbacks downloadCallback = new TrackerCallbacks(this, 19);
				FileDownloader downloader = new FileDownloader(image, downloadCallback);
				String imageFullPath = StringUtils.asString(((HashMap) this.data).get("ImageFullPath"));
				downloader.download(imageFullPath, "", "", false, true);
				return;
			}
			case 14:
				AppUtils.dialNumber((NewParty_Activity) ((EmployeeListAdapter) this.target).host, (String) this.data);
				return;
			case 15: {
				Activity activity = ((DataAdapter) this.target).owner.activity;
				CallbackHandler downloadCallback1 = new CallbackHandler(this, 10);
				FileDownloader downloader1 = new FileDownloader(activity, downloadCallback1);
				String lrPhoto = StringUtils.asString(((HashMap) this.data).get("LRPhoto"));
				downloader1.download(lrPhoto, "", "", false, false);
				return;
			}
			case 16: {
				Party_Doc_List_Activity activity3 = (Party_Doc_List_Activity) ((EmployeeListAdapter) this.target).host;
				EventDispatcher downloadCallback3 = new EventDispatcher(this, 25);
				FileDownloader downloader3 = new FileDownloader(activity3, downloadCallback3);
				String docName = StringUtils.asString(((HashMap) this.data).get("DocName"));
				downloader3.download(docName, "", "", false, false);
				return;
			}
			case 17: {
				ProductList_Activity prodList = (ProductList_Activity) ((EmployeeListAdapter) this.target).host;
				int size = prodList.filteredList.size();
				HashMap item = (HashMap) this.data;
				// A non-empty filtered list opens a search dialog over it; otherwise the URL is
				// the host's searchText plus ProductID, with MYLNG replaced by ENG, so "…MYLNG/"
				// and 42 give "…ENG/42".
				if (size > 0) {
					ArrayList filteredList = prodList.filteredList;
					ProductItemCallback callback = new ProductItemCallback(1, prodList, item);
					SearchDialog dialog = new SearchDialog(prodList, 2131886762, "Name", "Code", "", filteredList, callback);
					dialog.show();
				} else {
					String pageUrl = (prodList.searchText + StringUtils.asString(item.get("ProductID"))).replace("MYLNG", "ENG");
					Intent intent4 = new Intent(prodList, WebView_Activity.class);
					intent4.putExtra("PAGEURL", pageUrl);
					intent4.putExtra("TITLE", "Product Details");
					prodList.startActivity(intent4);
				}
				return;
			}
			case 18: {
				ProductPlan_Activity activity = ((ProductPlanAdapter) this.target).activity;
				HashMap item1 = (HashMap) this.data;
				// Rows flagged IsCallDetailApi fetch their detail from the server while a progress
				// indicator runs; other rows open an achievement dialog directly.
				if (StringUtils.asBoolean(item1.get("IsCallDetailApi"))) {
					activity.progress.start();
					String productId1 = StringUtils.asString(item1.get("ProductID"));
					HashMap mapHeader = RequestParams.newMap("AuthKey", "");
					// These casts unbox the stored preferences, so IsHirarchi must hold a Boolean
					// and EmployeeID an Integer.
					boolean isHierarchy = (Boolean) AppUtils.getPreference(activity.getApplicationContext(), "IsHirarchi");
					mapHeader.put("IsUpperLevel", isHierarchy);
					Integer employeeId = (Integer) AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID");
					RequestParams.putAppended("StateID", "StateID",
							RequestParams.putAndStart(employeeId, mapHeader, "EMPLOYEEID", employeeId, ""), item1, mapHeader);
					mapHeader.put("DealerID", 0);
					int dealersEmployeeId;
					// An empty selectedEmployee map sends 0 as the employee whose dealers are
					// wanted.
					if (activity.selectedEmployee.size() > 0) {
						dealersEmployeeId = (Integer) activity.selectedEmployee.get("EmployeeID");
					} else {
						dealersEmployeeId = 0;
					}
					mapHeader.put("EmployeeIDToGetMyDealers", dealersEmployeeId);
					// The path is planKey, the selected Typename, a literal 1 and ProductID, with
					// spaces encoded as %20; replaceAll reads the single space as a regex that
					// matches itself.
					String s = ("WSRest/KCaller.svc/GetMyProductWithProductPlanningV2_New/"
							+ ProductPlan_Activity.planKey + "/" + ProductPlan_Activity.selectedType.get("Typename") + "/1/" + productId1)
							.replaceAll(" ", "%20");
					Log.e("sURL", "=" + s);
					Log.e("mapHeader", "=" + mapHeader.toString());
					Context applicationContext = activity.getApplicationContext();
					ProductItemCallback callback = new ProductItemCallback(2, activity, item1);
					new ApiRequest(applicationContext, s, mapHeader, "", callback).execute();
				} else {
					IndexedCallback dialogFactory1 = new IndexedCallback(16);
					new AchievementDialog(activity, item1, dialogFactory1).show();
				}
				return;
			}
			default: {
				// The row's PhotoWithPath, with spaces encoded, opens in the image viewer hosted
				// by the timeline adapter's activity.
				String photoUrl = StringUtils.asString(((HashMap) this.data).get("PhotoWithPath")).replace(" ", "%20");
				Product_Demo_Followup_Activity product = (Product_Demo_Followup_Activity) ((TimelineListAdapter) this.target).activity;
				IndexedCallback factory7 = new IndexedCallback(17);
				new ImageViewerDialog(product, photoUrl, factory7).show();
				return;
			}
		}
	}
}
