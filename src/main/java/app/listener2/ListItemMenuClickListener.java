/*
 * Handles a tap on an entry in the popup action menu opened for one row of a list screen, and
 * picks the screen's behaviour from the mode field. Each branch first dismisses the popup. It then
 * casts the adapter and its host activity to the types that mode expects, resolves the tapped
 * entry's text resource and compares it against the host's strings to choose an action. The
 * actions start activities, passing data as extras or through static fields on the target classes.
 * Others open dialogs whose callbacks are built from this listener plus a numeric selector, or
 * send API requests. The stored position field names the list row acted on, while the onItemClick
 * position argument indexes the menu entries.
 */
package app.listener2;

import app.ui2.EventDispatcher;
import app.ui2.MultiCallback;
import app.ui2.CallbackRouter2;
import app.ui2.CallbackHandler;
import app.ui2.ActivityResultHandler;
import app.ui2.ProgressDialog2;
import app.ui2.LrUpdateDialog;
import app.ui2.EmployeeListAdapter;
import app.ui2.RecordListAdapter;
import app.ui2.ActionCallback;
import app.ui2.ActionDispatcher;
import app.ui2.ActivityCallback2;

import app.listener.MultiTypeListAdapter;
import app.listener.MultiListAdapter;
import app.listener.FormUtils;

import app.dialog.MessageDialog;
import app.dialog.ContactOptionsDialog;
import app.dialog.MultiModeDialog;

import app.alert.EmployeeActionHandler;
import app.alert.AlertDialogBuilder;

import app.net.ApiRequest;

import app.data.SharedState;
import app.data.ResultRouter;
import app.data.LabelIconPair;

import app.util.StringUtils;
import app.util.AppUtils;

import app.order.ui.OrderDetailsDialog;

import app.text.UrlBuilder;
import app.format.FormatHelper;
import app.request.RequestParams;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import com.employee.dealer.Dealer_History_Activity;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.FollowUp_View_Activity;
import com.employee.m20.M20_Add_Order_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Add_Reminder_Activity;
import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Farm_Add_Activity;
import com.employee.tracker.Farm_MoreInfo_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_CropInfo_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.MeetingPhotosActivity;
import com.employee.tracker.Meeting_Available_Member_Activity;
import com.employee.tracker.Meeting_Close_Activity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.Product_Demo_Followup_Activity;
import com.employee.tracker.Product_Demo_Photo_Activity;
import com.employee.tracker.Product_Demo_Review_List_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * All fields are final and set only by the two constructors, so one instance stays bound to a
 * single popup, a single list row and a single menu entry list.
 */
public final class ListItemMenuClickListener implements AdapterView.OnItemClickListener {
    // Selects which list screen this popup menu belongs to
    public final int mode;
    /**
     * Each branch casts this to the adapter type its mode expects (RecordListAdapter,
     * MultiTypeListAdapter, MultiListAdapter or EmployeeListAdapter) and reads the activity from
     * its host field; a mode paired with another adapter type throws ClassCastException.
     */
    public final BaseAdapter adapter;
    /**
     * Every branch, including the one in handleNewPartyAction, dismisses this popup before doing
     * anything else, so the menu closes even when the tapped entry matches no action.
     */
    public final ListPopupWindow popupWindow;
    // Row of the list the popup menu was opened for
    public final int position;
    /**
     * Menu entries as LabelIconPair objects, indexed by the position argument of onItemClick;
     * their textResId is compared directly in mode 4 and resolved to a string in all other modes.
     */
    public final List items;

    /**
     * Takes position before items; the constructor at the end of the class takes the same values
     * with items before position and fills the same fields.
     */
    public ListItemMenuClickListener(BaseAdapter adapter, ListPopupWindow popupWindow, int position, ArrayList items, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.position = position;
        this.items = items;
    }

    /**
     * Serves mode 10: the position parameter picks the tapped menu entry, while this.position
     * picks the party map from host.tempPartyList; an entry whose label matches none of the five
     * strings leaves the method with nothing done.
     */
    private void handleNewPartyAction(AdapterView parent, View view, int position, long id) {
        this.popupWindow.dismiss();
        EmployeeListAdapter adapter = (EmployeeListAdapter) this.adapter;
        NewParty_Activity activity = (NewParty_Activity) adapter.host;
        // The adapter's host is cast twice, once for resolving the label and once for the
        // comparisons, but both casts refer to the same activity object.
        String selectedOption = activity.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);
        NewParty_Activity host = (NewParty_Activity) adapter.host;

        if (selectedOption.equals(host.getResources().getString(2131886161))) {
            // The party map is handed over through a static field rather than an extra, so it must
            // be assigned before startActivity for the visit screen to find it.
            NewParty_Visit_Activity.selectedParty = (HashMap)host.tempPartyList.get(this.position);
            Intent intent = new Intent(host, NewParty_Visit_Activity.class);
            host.startActivity(intent);
            return;
        }
        else if (selectedOption.equals(host.getResources().getString(2131886290))) {
            // The dialog gets the host, two resolved strings, a raw resource id and a callback;
            // what happens on confirmation lives in the EventDispatcher, which holds this listener
            // and selector 18.
            MessageDialog dialog = new MessageDialog(
                    host, 
                    host.getResources().getString(2131887218),
                    host.getResources().getString(2131886489), 
                    2131887397,
                    new EventDispatcher(this, 18));

            dialog.show();
            return;
        }
        else if (selectedOption.equals(host.getResources().getString(2131886291))) {
            HashMap<String, Object> party = (HashMap)host.tempPartyList.get(this.position);
            Intent intent = new Intent(host, Party_Doc_List_Activity.class);
            // TempDealerID is unboxed as an Integer, so a missing key or a value of another
            // numeric type throws before the screen starts; the other three fields go through
            // StringUtils.asString.
            intent.putExtra("ID", ((Integer)party.get("TempDealerID")).intValue());
            intent.putExtra("NAME", StringUtils.asString(party.get("Name")));
            intent.putExtra("ADDRESS", StringUtils.asString(party.get("Address")));
            intent.putExtra("CONTACT", StringUtils.asString(party.get("Mobile")));
            // ISNEWPARTY true tells the document list that the id is a temporary party id rather
            // than a dealer id.
            intent.putExtra("ISNEWPARTY", true);
            host.startActivity(intent);
            return;
        }
        else if (selectedOption.equals(host.getResources().getString(2131886301))) {
            // Same dialog layout as above with a different message; confirmation is routed through
            // MultiCallback with selector 11.
            MessageDialog dialog = new MessageDialog(
                    host, 
                    host.getResources().getString(2131887218),
                    host.getResources().getString(2131886440),
                    2131887397, 
                    new MultiCallback(this, 11));

            dialog.show();
            return;
        }
        else if (selectedOption.equals(host.getResources().getString(2131886294))) {
            // Third confirmation dialog of this menu; its callback is a CallbackHandler with
            // selector 8.
            MessageDialog dialog = new MessageDialog(
                    host, 
                    host.getResources().getString(2131887218),
                    host.getResources().getString(2131886390),
                    2131887397, 
                    new CallbackHandler(this, 8));

            dialog.show();
            return;
        }
        else {
            return;
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long n) {
        switch (this.mode) {
            default: {
                this.popupWindow.dismiss();
                // Product demo screen: row data comes from the static
                // Product_Demo_Activity.currentRecord rather than from a list indexed by
                // this.position.
                RecordListAdapter adapter = (RecordListAdapter) this.adapter;
                Product_Demo_Activity activity = (Product_Demo_Activity) adapter.host;
                String selectedOption = activity.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);
                Product_Demo_Activity host = (Product_Demo_Activity) adapter.host;

                if (selectedOption.equals(host.getResources().getString(2131886322))) {
                    // The review list, follow-up and photo screens are started without extras.
                    Intent intent = new Intent(host, Product_Demo_Review_List_Activity.class);
                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886292))) {
                    Intent intent = new Intent(host, Product_Demo_Followup_Activity.class);
                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886321))) {
                    Intent intent = new Intent(host, Product_Demo_Photo_Activity.class);
                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886323))) {
                    // IsVideoAvailable must be an Integer. When it is not 1, autoLoad is cleared
                    // and a chooser limited to video/mp4 is launched through host.resultLauncher,
                    // so the picked file comes back to the host. When it is 1, a message is shown
                    // and no picker opens.
                    if (((Integer)Product_Demo_Activity.currentRecord.get("IsVideoAvailable")).intValue() != 1) {
                        host.autoLoad = false;
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("video/mp4");
                        intent = Intent.createChooser(intent, "Choose a file");
                        host.resultLauncher.launch(intent);
                        return;
                    }
                    AppUtils.showMessage(1, 
                        host.getApplicationContext(), 
                        host.getResources().getString(2131887368));

                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886294))) {
                    // Asks the host to confirm with selector 2 for this row; the entry a few lines
                    // below uses selector 0 through the same method.
                    host.showConfirmDialog(this.position, 2, "");
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                    // ProgressDialog2 reports back through an ActivityResultHandler that holds
                    // this listener and selector 11.
                    ActivityResultHandler resultHandler = new ActivityResultHandler(this, 11);
                    new ProgressDialog2(host, resultHandler).show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886319))) {
                    host.showConfirmDialog(this.position, 0, "");
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886299))) {
                    // EmployeeProductDemoID is converted with StringUtils.asInt and sent as
                    // DemoID, so the add screen opens on the existing demo.
                    int demoId = StringUtils.asInt(Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
                    Intent intent = new Intent(host, Product_Demo_Add_Activity.class);
                    intent.putExtra("DemoID", demoId);
                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886304))) {
                    String url = StringUtils.asString(Product_Demo_Activity.currentRecord.get("ReportURL"));

                    // An empty ReportURL shows a message instead of opening a blank web view; a
                    // non-empty one is passed as PAGEURL with a fixed title.
                    if (!url.equals("")) {
                        Intent intent = new Intent(host, WebView_Activity.class);
                        intent.putExtra("PAGEURL", url);
                        intent.putExtra("TITLE", "Product Demo Report");
                        host.startActivity(intent);
                        return;
                    }
                    AppUtils.showMessage(1, 
                        host.getApplicationContext(), 
                        host.getResources().getString(2131886818));

                    return;
                }
                // A label matching no entry ends here with nothing done.
                return;

            }

            // Follow-up list: the row is this.position in host.resultItems, and the label is
            // compared against four strings.
            case 0: {
                this.popupWindow.dismiss();
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) this.adapter;
                FollowUp_List_Activity host = (FollowUp_List_Activity) adapter.host;
                String selectedOption = host.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);

                if (selectedOption.equals(host.getResources().getString(2131886642))) {
                    HashMap task = (HashMap)host.resultItems.get(this.position);
                    // The add and view screens read the row from their static sampleOrder field,
                    // so it is assigned before each start.
                    FollowUp_Add_Activity.sampleOrder = task;
                    Intent intent = new Intent(host, FollowUp_Add_Activity.class);
                    host.startActivity(intent);

                }
                else if (selectedOption.equals(host.getResources().getString(2131887370))) {
                    HashMap followUp = (HashMap)host.resultItems.get(this.position);
                    FollowUp_View_Activity.sampleOrder = followUp;
                    Intent intent = new Intent(host, FollowUp_View_Activity.class);
                    host.startActivity(intent);

                }
                else if (selectedOption.equals(host.getResources().getString(2131886770))) {
                    HashMap<String, Object> task = (HashMap)host.resultItems.get(this.position);
                    // The QC and Transport entries share one shape: an empty URL shows the same
                    // message resource, and a non-empty one goes to adapter.downloadPdf with the
                    // tag "QC" or "Transport".
                    String qualityUrl = StringUtils.asString(task.get("QC_Url"));

                    if (!qualityUrl.equals("")) {
                        adapter.downloadPdf(qualityUrl, "QC");
                    }
                    else {
                        AppUtils.showMessage(1, 
                            host.getApplicationContext(), 
                            host.getResources().getString(2131886588));
                    }
                }
                else {
                    // With no match, break leaves the switch and the method ends with nothing
                    // done, the same as returning.
                    if (!selectedOption.equals(host.getResources().getString(2131886782))) break;
                    HashMap<String, Object> task = (HashMap)host.resultItems.get(this.position);
                    String transportUrl = StringUtils.asString(task.get("Transport_Url"));

                    if (!transportUrl.equals("")) {
                        adapter.downloadPdf(transportUrl, "Transport");
                    }
                    else {
                        AppUtils.showMessage(1, 
                            host.getApplicationContext(), 
                            host.getResources().getString(2131886588));
                    }
                }
                return;
            }

            // Quotation list: the row is read from host.resultItems before the label is checked,
            // so a missing QuotationPIID throws NullPointerException even if the tapped entry
            // matches nothing.
            case 1: {
                this.popupWindow.dismiss();
                MultiListAdapter adapter = (MultiListAdapter) this.adapter;
                M20_Quotation_List_Activity activity = (M20_Quotation_List_Activity) adapter.host;
                HashMap<String, Object> item = (HashMap)activity.resultItems.get(this.position);
                // QuotationPIID is a number of the list reply (an Integer or a Double). The id
                // stays a double for every call and extra below.
                double quotationId = ((Number)item.get("QuotationPIID")).doubleValue();
                // Logs the id at error level with "=" in front of it.
                Log.e("iQuotationPIID", (String)("=" + quotationId));
                M20_Quotation_List_Activity host = (M20_Quotation_List_Activity) adapter.host;
                String selectedOption = host.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);

                if (selectedOption.equals(host.getResources().getString(2131886293))) {
                    // Sends status 2 and an empty remark for this row and quotation id through the
                    // adapter.
                    adapter.updateQuotationStatus(this.position, quotationId, 2, "");
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                    // PriceCallback carries the quotation id so the ProgressDialog2 result can be
                    // tied to this quotation.
                    ProgressDialog2 dialog = new ProgressDialog2(host, new PriceCallback(this, quotationId));
                    dialog.show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886303))) {
                    // Three entries open the same quotation screen with QID and differ only in
                    // flags: revise sends ISEDIT false and ISREVISE true, edit sends true and
                    // false, view sends false and false.
                    Intent intent = new Intent(host, M20_Quotation_activity.class);
                    intent.putExtra("QID", quotationId);
                    intent.putExtra("ISEDIT", false);
                    intent.putExtra("ISREVISE", true);
                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886299))) {
                    Intent intent = new Intent(host, M20_Quotation_activity.class);
                    intent.putExtra("QID", quotationId);
                    intent.putExtra("ISEDIT", true);
                    intent.putExtra("ISREVISE", false);
                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886296))) {
                    Intent intent = new Intent(host, M20_Quotation_activity.class);
                    intent.putExtra("QID", quotationId);
                    intent.putExtra("ISEDIT", false);
                    intent.putExtra("ISREVISE", false);
                    host.startActivity(intent);
                    return;
                }
                else {
                    // With no match, break ends the method; the last entry builds a receipt URL
                    // and opens it in WebView_Activity.
                    if (!selectedOption.equals(host.getResources().getString(2131886304))) break;
                    // The URL is receiptUrl followed by the id as a whole number, so an id of 42
                    // gives receiptUrl + "42".
                    String value = new StringBuilder().append(host.receiptUrl).append((long) quotationId).toString();
                    Intent intent = new Intent(host, WebView_Activity.class);
                    intent.putExtra("PAGEURL", value);
                    intent.putExtra("TITLE", "Order Receipt");
                    host.startActivity(intent);
                    return;
                }
            }

            // Sample order list: rows come from host.statusItems, and SampleOrderID is unboxed as
            // an Integer, so a null or non-Integer value throws before any label is checked.
            case 2: {
                this.popupWindow.dismiss();
                MultiListAdapter adapter = (MultiListAdapter) this.adapter;
                M20_Sample_List_Activity activity = (M20_Sample_List_Activity) adapter.host;
                HashMap<String, Object> item = (HashMap)activity.statusItems.get(this.position);
                int sampleOrderId = ((Integer)item.get("SampleOrderID")).intValue();
                M20_Sample_List_Activity host = (M20_Sample_List_Activity) adapter.host;
                String selectedOption = host.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);

                if (selectedOption.equals(host.getResources().getString(2131886293))) {
                    // Sends status 2 and an empty remark for this row and sample order id through
                    // the adapter.
                    adapter.updateSampleOrderStatus(this.position, sampleOrderId, 2, "");
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                    // AlertDialogBuilder holds this listener, the sample order id and selector 2,
                    // and serves as the ProgressDialog2 callback.
                    AlertDialogBuilder confirmHandler = new AlertDialogBuilder(this, sampleOrderId, 2);
                    new ProgressDialog2(host, confirmHandler).show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886299))) {
                    // Edit and view open the same sample order screen with SID; only ISEDIT
                    // differs, true for edit and false for view.
                    Intent intent = new Intent(host, M20_Add_Sample_Order_Activity.class);
                    intent.putExtra("SID", sampleOrderId);
                    intent.putExtra("ISEDIT", true);
                    host.startActivity(intent);
                    return;
                }
                else {
                    if (!selectedOption.equals(host.getResources().getString(2131886296))) break;
                    Intent intent = new Intent(host, M20_Add_Sample_Order_Activity.class);
                    intent.putExtra("SID", sampleOrderId);
                    intent.putExtra("ISEDIT", false);
                    host.startActivity(intent);
                    return;
                }
            }

            // Activity list: row data comes from host.statuses at this.position.
            case 3: {
                this.popupWindow.dismiss();
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) this.adapter;
                Activity_Activity activity = (Activity_Activity) adapter.host;
                String selectedOption = activity.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);
                Activity_Activity host = (Activity_Activity) adapter.host;

                if (selectedOption.equals(host.getResources().getString(2131886319))) {
                    // Shows the list's loading state first; the delete reply is then handled by
                    // EmployeeActionHandler, which receives the row index and activity id.
                    host.listAdapter.showLoading();
                    HashMap<String, Object> task = (HashMap)host.statuses.get(this.position);
                    Integer activityIdValue = (Integer)task.get("ActivityID");
                    // Unboxing here throws if ActivityID is missing; the boxed value is still what
                    // goes into the request map.
                    int activityId = activityIdValue;
                    HashMap<String, Object> deleteData = new HashMap<>();
                    deleteData.put("ActivityID", activityIdValue);

                    // The request body names the DELETEEMPLOYEEACTIVITY operation, carries only
                    // ActivityID and an empty second map, and is also passed to
                    // FormUtils.createSingletonMap to build the parameter map under the
                    // CheckInPara key.
                    String checkBody = AppUtils.buildRequestBody(
                        "DELETEEMPLOYEEACTIVITY",
                        deleteData,
                        new HashMap<>(),
                        5
                    );

                    HashMap params =
                        FormUtils.createSingletonMap("=", checkBody, "CheckInPara", "AuthKey", "");
                    // The trailing 3 is the handler's selector and the row index lets it update
                    // the list entry after the reply.
                    EmployeeActionHandler handler = new EmployeeActionHandler(
                        host,
                        this.position,
                        activityId, 3);

                    // Both the parameter map and the raw body go to the InvokeCRUD endpoint.
                    new ApiRequest(host, "WSRest/KCaller.svc/InvokeCRUD", params, checkBody, handler).send();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886294))) {
                    // The dialog opens with three zero arguments, and its result is routed back
                    // through ResultRouter with selector 19.
                    MultiModeDialog dialog = new MultiModeDialog(
                        host,
                        0,
                        0,
                        0,
                        new ResultRouter(this, 19));

                    dialog.show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                    // Hands the row to the host's status change confirmation with selector 3 and a
                    // null remark.
                    host.confirmStatusChange(this.position, 3, null);
                    return;
                }
                else {
                    if (!selectedOption.equals(host.getResources().getString(2131886304))) break;
                    return;
                }
            }

            // Dealer list: unlike the other modes, the entry's textResId is compared as an int
            // without resolving it to a string. Most branches build an intent plus one pending
            // extra, and the shared tail below attaches that extra and starts the activity.
            case 4: {
                this.popupWindow.dismiss();
                int actionId = ((LabelIconPair)this.items.get(position)).textResId;
                int taskIndex = this.position;
                RecordListAdapter adapter = (RecordListAdapter) this.adapter;
                DealerListActivity host = (DealerListActivity) adapter.host;
                Intent intent;
                String extraKey;
                String extraValue;

                // orderScreen picks the order screen: "2", "3", "4" and "6" each map to their own
                // class, and any other value, such as "5", opens Add_Order_Activity.
                if (actionId == 2131886157) {
                    if (((DealerListActivity) adapter.host).orderScreen.equals("2")) {
                        intent = new Intent(host, Add_Order_Activity_2.class);
                    }
                    else if (host.orderScreen.equals("3")) {
                        intent = new Intent(host, M20_Add_Order_Activity.class);
                    }
                    else if (host.orderScreen.equals("4")) {
                        intent = new Intent(host, Add_Order_Activity_4.class);
                    }
                    else if (host.orderScreen.equals("6")) {
                        intent = new Intent(host, Add_Order_Activity_6.class);
                    }
                    else {
                        intent = new Intent(host, Add_Order_Activity.class);
                    }
                    HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                    // Like every DealerID read in this mode, the value is unboxed as an Integer,
                    // so a missing id throws before the screen starts.
                    intent.putExtra("ID", ((Integer)dealer.get("DealerID")).intValue());
                    extraKey = "NAME";
                    extraValue = StringUtils.asString(dealer.get("DealerCompanyName"));
                }
                else if (actionId == 2131886159) {
                    intent = new Intent(host, Payment_Add_Activity.class);
                    HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                    intent.putExtra("ID", ((Integer)dealer.get("DealerID")).intValue());
                    extraKey = "NAME";
                    extraValue = StringUtils.asString(dealer.get("DealerCompanyName"));
                }
                else if (actionId == 2131886155) {
                    intent = new Intent(host, LedgerActivity.class);
                    HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                    // The ledger gets the account id, dealer id and name directly; the pending
                    // extra is a share text, for example a balance of "1200 Dr" gives "Outstanding
                    // Amount : 1200 Dr".
                    intent.putExtra("AID", ((Integer)dealer.get("DealerAccountID")).intValue());
                    intent.putExtra("ID", ((Integer)dealer.get("DealerID")).intValue());
                    intent.putExtra("NAME", StringUtils.asString(dealer.get("DealerCompanyName")));
                    extraKey = "SHARETEXTDETAILS";
                    extraValue = new StringBuilder()
                        .append("Outstanding Amount : ")
                        .append(StringUtils.asString(dealer.get("CurrentBalanceWithType")))
                        .toString();
                }
                else if (actionId == 2131886161) {
                    intent = new Intent(host, Party_Visit_Details_Activity.class);
                    HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                    intent.putExtra("ID", ((Integer)dealer.get("DealerID")).intValue());
                    extraKey = "NAME";
                    extraValue = StringUtils.asString(dealer.get("DealerCompanyName"));
                }
                else if (actionId == 2131886158) {
                    intent = new Intent(host, Order_Return_Add_Activity.class);
                    HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                    intent.putExtra("ID", ((Integer)dealer.get("DealerID")).intValue());
                    extraKey = "NAME";
                    extraValue = StringUtils.asString(dealer.get("DealerCompanyName"));
                }
                else {
                    if (actionId == 2131886362) {
                        intent = new Intent(host, Add_Reminder_Activity.class);
                        HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                        intent.putExtra("ID", ((Integer)dealer.get("DealerID")).intValue());
                        extraKey = "NAME";
                        extraValue = StringUtils.asString(dealer.get("DealerCompanyName"));
                    }
                    else if (actionId == 2131886156) {
                        // ContactNo2 is used only when ContactNo1 is empty; when both the phone
                        // and the email end up empty, a short toast is shown and no dialog opens.
                        String contactNumber = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("ContactNo1"));

                        if (contactNumber.equals("")) {
                            contactNumber = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("ContactNo2"));
                        }
                        String emailAddress = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("Email"));

                        if (emailAddress.equals("") && contactNumber.equals("")) {
                            Toast.makeText(host.getApplicationContext(), host.getResources().getString(2131886809), 0).show();
                            return;
                        }
                        // The dialog receives the activity, phone and email through fields before
                        // show; it has a transparent background, cancels on touches outside, and
                        // uses soft input state 2, which keeps the keyboard hidden when it opens.
                        ContactOptionsDialog contactDialog = new ContactOptionsDialog(host, 2131951909);
                        contactDialog.activity = host;
                        contactDialog.phoneNumber = contactNumber;
                        contactDialog.email = emailAddress;
                        contactDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        contactDialog.setCanceledOnTouchOutside(true);
                        contactDialog.setCancelable(true);
                        contactDialog.getWindow().setSoftInputMode(2);
                        contactDialog.show();
                        // Returns directly, so the shared tail that would start an intent is
                        // skipped.
                        return;

                    }
                    else if (actionId == 2131886154) {
                        // The navigation URI is built from a fixed directions address, the
                        // dealer's latitude and longitude joined by a comma, and the location
                        // address in parentheses; blank coordinates still yield a URI.
                        String latitude = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("DEALERLAT"));
                        String longitude = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("DEALERLNG"));

                        String address = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("DEALERLOCATIONADDESS"));
                        String uriString = FormatHelper.appendToString(address, ")",
                            UrlBuilder.build("http://maps.google.com/maps?daddr=", latitude, ",", longitude, " ("));
                        Uri navigationUri = Uri.parse(uriString);
                        Intent mapIntentApp = new Intent("android.intent.action.VIEW", navigationUri);
                        // The first attempt is limited to the maps package set here, so it fails
                        // with ActivityNotFoundException when that app is missing.
                        mapIntentApp.setPackage("com.google.android.apps.maps");

                        try {
                            host.startActivity(mapIntentApp);
                        }
                        catch (ActivityNotFoundException ex) {
                            // The retry sends the same URI with no package, so any app that can
                            // view it may take it; if none exists, a long toast asks for a maps
                            // application.
                            try {
                                Uri directionUri = Uri.parse(uriString);
                                Intent directionIntent =
                                    new Intent("android.intent.action.VIEW", directionUri);
                                host.startActivity(directionIntent);
                            }
                            catch (ActivityNotFoundException innerEx) {
                                Toast.makeText(host.getApplicationContext(), "Please install a maps application", 1).show();
                                return;
                            }
                        }
                        return;
                    }
                    else if (actionId == 2131886160) {
                        HashMap<String, Object> dealer = (HashMap)host.dealers.get(taskIndex);
                        // The dealer id goes through FormUtils.appendAndParseInt rather than an
                        // Integer cast, and is then added to auth parameters built with the host's
                        // loading dialog.
                        int dealerId = FormUtils.appendAndParseInt("DealerID", new StringBuilder(""), dealer);

                        HashMap params =
                            RequestParams.createAuthParams(host.loadingDialog, "AuthKey", "");

                        params.put("DealerID", dealerId);
                        Log.e("SetVerifyHead", "=" + params.toString());
                        // The CreatePartyInErp reply goes to AlertDialogBuilder with the host, the
                        // row index and selector 3; this branch returns without a local follow-up.
                        new ApiRequest(
                            host.getApplicationContext(),
                            "WSRest/KCaller.svc/CreatePartyInErp",
                            params,
                            new AlertDialogBuilder(
                                host,
                                taskIndex,
                                3))
                            .execute();
                        return;
                    }
                    else if (actionId == 2131886687) {
                        // The history screen reads the dealer map from its static dealerDetails
                        // field and also receives ID and NAME as extras.
                        Dealer_History_Activity.dealerDetails = (HashMap) host.dealers.get(taskIndex);
                        intent = new Intent(host, Dealer_History_Activity.class);
                        intent.putExtra("ID", ((Integer)((HashMap)host.dealers.get(taskIndex)).get("DealerID")).intValue());
                        extraKey = "NAME";
                        extraValue = StringUtils.asString(((HashMap)host.dealers.get(taskIndex)).get("DealerCompanyName"));
                    }
                    else {
                        // An id matching none of the entries returns here, so the tail below never
                        // uses an unset intent.
                        return;
                    }
                }
                // Only branches that built an intent reach this point; each has set extraKey and
                // extraValue, usually NAME with the company name.
                intent.putExtra(extraKey, extraValue);
                host.startActivity(intent);

                return;
            }

            // Dealer orders: pageItems is already typed, so no cast is needed; OrderID goes
            // through StringUtils.asInt and is read before the label is checked.
            case 5: {
                this.popupWindow.dismiss();
                MultiListAdapter adapter = (MultiListAdapter) this.adapter;
                DealerOrder_Activity activity = (DealerOrder_Activity) adapter.host;
                HashMap<String, Object> item = activity.pageItems.get(this.position);
                int orderId = StringUtils.asInt(item.get("OrderID"));
                DealerOrder_Activity host = (DealerOrder_Activity) adapter.host;
                String selectedOption = host.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);

                if (selectedOption.equals(host.getResources().getString(2131886293))) {
                    HashMap<String, Object> order = host.pageItems.get(this.position);
                    // Both detail dialogs show the same order map and differ only in their
                    // callback: ActionCallback with selector 20 here, ActionDispatcher with
                    // selector 16 below.
                    OrderDetailsDialog detailsDialog = new OrderDetailsDialog(host, order, new ActionCallback(this, 20));
                    detailsDialog.show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                    HashMap<String, Object> order = host.pageItems.get(this.position);
                    OrderDetailsDialog detailsDialog = new OrderDetailsDialog(host, order, new ActionDispatcher(this, 16));
                    detailsDialog.show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886297))) {
                    // Sets order status 8 for this row; the next entry sets status 9 through the
                    // same host method.
                    host.updateOrderStatus(this.position, orderId, 8);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886300))) {
                    host.updateOrderStatus(this.position, orderId, 9);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886307))) {
                    // The dialog's fields are first reset to blank defaults, then it is stored in
                    // host.lrDialog and given the host, a save listener (ActivityCallback2,
                    // selector 26) and this order's id, which overrides the zero set before it.
                    LrUpdateDialog orderAdapter = new LrUpdateDialog(host, 2131951908);
                    orderAdapter.initialLrNumber = "";
                    orderAdapter.lrDate = new Date();
                    orderAdapter.orderId = 0;
                    orderAdapter.lrId = 0;
                    orderAdapter.photoPath = "";
                    orderAdapter.transporters = new ArrayList<>();
                    orderAdapter.invoiceData = new HashMap<>();
                    orderAdapter.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    orderAdapter.setCanceledOnTouchOutside(true);
                    orderAdapter.setCancelable(true);
                    orderAdapter.getWindow().setSoftInputMode(2);
                    host.lrDialog = orderAdapter;
                    host.lrDialog.activity = host;

                    host.lrDialog.initialLrNumber = "";
                    host.lrDialog.saveListener = new ActivityCallback2(this, 26);
                    host.lrDialog.orderId = orderId;
                    host.lrDialog.lrId = 0;
                    host.lrDialog.show();
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886299))) {
                    Intent intent;
                    // orderScreenMode chooses the screen as in the dealer list: "2", "3", "4" and
                    // "6" map to their own classes and any other value falls back to
                    // Add_Order_Activity; every path sends OID and ISEDIT true.
                    if (host.orderScreenMode.equals("2")) {
                        intent = new Intent(host, Add_Order_Activity_2.class);
                        intent.putExtra("OID", orderId);
                        intent.putExtra("ISEDIT", true);

                    }
                    else {
                        if (host.orderScreenMode.equals("3")) {
                            intent = new Intent(host, M20_Add_Order_Activity.class);
                        }
                        else if (host.orderScreenMode.equals("4")) {
                            intent = new Intent(host, Add_Order_Activity_4.class);
                        }
                        else if (host.orderScreenMode.equals("6")) {
                            intent = new Intent(host, Add_Order_Activity_6.class);
                        }
                        else {
                            intent = new Intent(host, Add_Order_Activity.class);
                        }
                        intent.putExtra("OID", orderId);
                        intent.putExtra("ISEDIT", true);
                    }

                    host.startActivity(intent);
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886296))) {
                    // Same screen choice as the edit entry above, but with ISEDIT false so the
                    // order opens for viewing.
                    Intent intent;
                    if (host.orderScreenMode.equals("2")) {
                        intent = new Intent(host, Add_Order_Activity_2.class);
                        intent.putExtra("OID", orderId);
                        intent.putExtra("ISEDIT", false);

                    }
                    else {
                        if (host.orderScreenMode.equals("3")) {
                            intent = new Intent(host, M20_Add_Order_Activity.class);
                        }
                        else if (host.orderScreenMode.equals("4")) {
                            intent = new Intent(host, Add_Order_Activity_4.class);
                        }
                        else if (host.orderScreenMode.equals("6")) {
                            intent = new Intent(host, Add_Order_Activity_6.class);
                        }
                        else {
                            intent = new Intent(host, Add_Order_Activity.class);
                        }
                        intent.putExtra("OID", orderId);
                        intent.putExtra("ISEDIT", false);
                    }
                    host.startActivity(intent);
                    return;
                }
                else {
                    if (!selectedOption.equals(host.getResources().getString(2131886304))) break;
                    // The last entry has the host load the transaction details itself; with no
                    // match, break ends the method.
                    host.loadTransactionDetails();
                }
                return;
            }

            // Farmer list: SharedState.viewMap is set to the row and firstLoad is cleared before
            // any label check, so both change even when the entry matches nothing.
            case 6: {
                this.popupWindow.dismiss();
                EmployeeListAdapter adapter = (EmployeeListAdapter) this.adapter;
                Farmer_Activity activity = (Farmer_Activity) adapter.host;
                SharedState.viewMap = (HashMap)activity.filteredFarmers.get(this.position);
                Farmer_Activity host = (Farmer_Activity) adapter.host;
                String selectedOption = host.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);
                host.firstLoad = false;

                if (selectedOption.equals(host.getResources().getString(2131886313)) ||
                        selectedOption.equals(host.getResources().getString(2131886316)) ||
                        selectedOption.equals(host.getResources().getString(2131886315)) ||
                        selectedOption.equals(host.getResources().getString(2131886318))) {

                    // Any of these four labels is passed as text to the host, which takes over
                    // from there.
                    host.loadCropInformation(selectedOption);
                }
                else {
                    Intent intent;
                    // This comparison uses an R.string constant instead of a raw id; the crop info
                    // and add-farm screens get no extras.
                    if (selectedOption.equals(host.getResources().getString(com.employee.tracker.R.string.crop_info))) {
                        intent = new Intent(host, Farmer_CropInfo_Activity.class);
                        host.startActivity(intent);
                    }
                    else if (selectedOption.equals(host.getResources().getString(2131886346))) {
                        intent = new Intent(host, Farm_Add_Activity.class);
                        host.startActivity(intent);

                    }
                    else if (selectedOption.equals(host.getResources().getString(2131886437))) {
                        String mobile = StringUtils.asString(SharedState.viewMap.get("FarmerMobileNo"));

                        // ACTION_DIAL opens the dialer with the farmer's number filled in and does
                        // not place the call; an empty number yields a bare "tel:" URI.
                        intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:".concat(mobile)));
                        host.startActivity(intent);

                    }
                }
                return;
            }

            // Crop info list: SharedState.valueMap is set to the row before the label is checked,
            // and the four target screens are started without extras.
            case 7: {
                this.popupWindow.dismiss();
                EmployeeListAdapter adapter = (EmployeeListAdapter) this.adapter;
                Farmer_CropInfo_Activity activity = (Farmer_CropInfo_Activity) adapter.host;
                SharedState.valueMap = (HashMap)activity.cropItems.get(this.position);
                Farmer_CropInfo_Activity host = (Farmer_CropInfo_Activity) adapter.host;
                String selectedOption = host.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);

                Intent intent;
                if (selectedOption.equals(host.getResources().getString(2131886313))) {
                    intent = new Intent(host, Agronomy_Visit_Activity.class);
                    host.startActivity(intent);

                }
                else if (selectedOption.equals(host.getResources().getString(2131886316))) {
                    intent = new Intent(host, Farm_MoreInfo_Activity.class);
                    host.startActivity(intent);

                }
                else if (selectedOption.equals(host.getResources().getString(2131886315))) {
                    intent = new Intent(host, Farmer_Field_Inspection_Activity.class);
                    host.startActivity(intent);

                }
                else if (selectedOption.equals(host.getResources().getString(2131886318))) {
                    intent = new Intent(host, Farmer_PickingDrying_Activity.class);
                    host.startActivity(intent);

                }
                return;
            }

            // Leave list: one entry confirms with selector 2 for this row, and another opens
            // ProgressDialog2 with a CallbackRouter2 using selector 25.
            case 8: {
                this.popupWindow.dismiss();
                RecordListAdapter adapter = (RecordListAdapter) this.adapter;
                LeaveActivity activity = (LeaveActivity) adapter.host;
                String selectedOption = activity.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);
                LeaveActivity host = (LeaveActivity) adapter.host;

                if (selectedOption.equals(host.getResources().getString(2131886391))) {
                    host.showConfirmDialog(this.position, 2, "");
                    return;
                }
                else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                    CallbackRouter2 callback2 = new CallbackRouter2(this, 25);
                    new ProgressDialog2(host, callback2).show();
                    return;
                }
                else {
                    // With no match, break ends the method; the last matching entry also returns
                    // with nothing further done.
                    if (!selectedOption.equals(host.getResources().getString(2131886304))) break;
                    return;
                }
            }

            // Meeting schedule: the first label goes straight to showStatusDialog with 0, and the
            // three screen entries put the row into the static cachedMap before starting their
            // activity.
            case 9: {
                this.popupWindow.dismiss();
                RecordListAdapter adapter = (RecordListAdapter) this.adapter;
                Meeting_Schedule_Activity activity = (Meeting_Schedule_Activity) adapter.host;
                String selectedOption = activity.getResources().getString(((LabelIconPair)this.items.get(position)).textResId);
                Meeting_Schedule_Activity host = (Meeting_Schedule_Activity) adapter.host;
                Intent intent;

                if (!selectedOption.equals(host.getResources().getString(2131886320))) {
                    if (selectedOption.equals(host.getResources().getString(2131886750))) {
                        Meeting_Schedule_Activity.cachedMap = (HashMap)host.filteredSchedules.get(this.position);
                        intent = new Intent(host, Meeting_Available_Member_Activity.class);
                        host.startActivity(intent);

                        return;
                    }
                    else if (selectedOption.equals(host.getResources().getString(2131886606))) {
                        Meeting_Schedule_Activity.cachedMap = (HashMap)host.filteredSchedules.get(this.position);
                        intent = new Intent(host, Meeting_Close_Activity.class);
                        host.startActivity(intent);

                        return;
                    }
                    else if (selectedOption.equals(host.getResources().getString(2131886317))) {
                        Meeting_Schedule_Activity.cachedMap = (HashMap)host.filteredSchedules.get(this.position);
                        intent = new Intent(host, MeetingPhotosActivity.class);
                        host.startActivity(intent);

                        return;
                    }
                    if (selectedOption.equals(host.getResources().getString(2131886391))) {
                        // The menu index parameter is overwritten with 2 and passed as the second
                        // argument, so the call is showStatusDialog(this.position, 2); the next
                        // entry passes 4.
                        position = 2;

                        host.showStatusDialog(this.position, position);
                        return;
                    }
                    else if (selectedOption.equals(host.getResources().getString(2131886301))) {
                        host.showStatusDialog(this.position, 4);
                    }
                    return;
                }
                host.showStatusDialog(this.position, 0);
                return;
            }

            case 10: {
                // All four arguments are passed through unchanged; the party list handling lives
                // in handleNewPartyAction.
                handleNewPartyAction(adapterView, view, position, n);
                return;
            }
        }
    }

    /**
     * Same fields as the first constructor, with items before position; the parameter types
     * differ, so each call resolves to exactly one constructor.
     */
    public ListItemMenuClickListener(BaseAdapter adapter, ListPopupWindow popupWindow, ArrayList items, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.items = items;
        this.position = position;
    }
}
