/*
 * Builds the order-summary form and sends the finished order. On view creation it binds the views
 * and reads four app settings that show or hide the transport, destination, order-file and
 * order-type sections. It then starts loads of order types, destinations, transports and vehicles
 * through ApiClient callbacks. The line items live in the hosting Add_Order_Activity_6, in its
 * itemList and selectedItems, so this fragment only works inside that activity. submitOrder
 * combines those items with the fragment's public fields, builds a JSON body and posts it to
 * ManageSalesOrder, with OrderCallback3 handling the reply.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.employee.R;
import com.employee.order.Add_Order_Activity_6;
import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import app.api.ApiClient;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.OrderCallbackHandler;
import app.listener2.ResultHandler;
import app.listener2.VehicleCallbacks;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are public and are read or filled by listeners and callbacks outside this class.
 * submitOrder reads whatever values they hold at the moment it runs.
 */
public class OrderEntryFragment extends Fragment {
    public ExpandableHeightListView itemList;
    public View rootView;
    public MaterialAutoCompleteTextView transportDropdown;
    public MaterialAutoCompleteTextView destinationDropdown;
    public TextInputEditText remarksEdit;
    public TextInputEditText dateEdit;
    public RippleDialog localDatabase;
    public TextView totalQtyText;
    public TextView totalAmountText;
    public RelativeLayout destinationLayout;
    public RelativeLayout transportLayout;
    public RelativeLayout orderTypeLayout;
    public LinearLayout fileRow;
    public RelativeLayout orderFileLayout;
    public CardView fileCard;
    public TextView fileNameText;
    public ArrayList pendingItems = new ArrayList();
    /**
     * submitOrder sends this map's "VALUE" entry as OrderType, or an empty string when the map has
     * no entries.
     */
    public HashMap orderType = new HashMap<>();
    /**
     * Each of these three maps contributes one ID to the order: DealerSchemeID, ID and VesselID.
     * When a map is empty, the Integer 0 is sent instead. The maps are final, so only their
     * contents can change.
     */
    public final HashMap schemeMap = new HashMap<>();
    public final HashMap sizeMap = new HashMap<>();
    public final HashMap vesselMap = new HashMap<>();
    /**
     * When this is non-empty, submitOrder sends it in the order body and also passes it to
     * ApiClient.deliveryDestination as a separate request.
     */
    public String deliveryDestination = "";
    public String preferredTransport = "";
    public String orderDetail = "";
    public ArrayList selectedItems = new ArrayList();
    public ArrayList removedItems = new ArrayList();
    /**
     * Set by setOrderFile and sent as OrderFileData and OrderFileExt.
     */
    public String fileData = "";
    public String fileExt = "";
    public String fileName = "";
    public float latitude = 0.0f;
    public float longitude = 0.0f;

    @Override // androidx.fragment.app.p_2
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment returns the view itself, and the framework
        // adds it to the container.
        this.rootView = layoutInflater.inflate(R.layout.layout_order_entry, viewGroup, false);
        // submitOrder shows this dialog with showRipple before it builds the request.
        this.localDatabase = new RippleDialog(requireActivity());

        this.remarksEdit = (TextInputEditText) this.rootView.findViewById(R.id.orderEntryRemarksEditText);
        this.dateEdit = (TextInputEditText) this.rootView.findViewById(R.id.orderEntryDateEditText);
        this.orderTypeLayout = (RelativeLayout) this.rootView.findViewById(R.id.orderEntryOrderTypeLayout);
        this.transportDropdown = (MaterialAutoCompleteTextView) this.rootView.findViewById(R.id.orderEntryPreferredTransportDropdown);
        this.destinationDropdown = (MaterialAutoCompleteTextView) this.rootView.findViewById(R.id.orderEntryDeliveryDestinationDropdown);
        this.destinationLayout = (RelativeLayout) this.rootView.findViewById(R.id.orderEntryDeliveryDestinationLayout);
        this.transportLayout = (RelativeLayout) this.rootView.findViewById(R.id.orderEntryPreferredTransportLayout);
        this.itemList = (ExpandableHeightListView) this.rootView.findViewById(R.id.orderEntryItemListView);
        this.totalQtyText = (TextView) this.rootView.findViewById(R.id.orderEntryTotalQuantityTextView);
        this.totalAmountText = (TextView) this.rootView.findViewById(R.id.orderEntryTotalAmountTextView);
        this.fileCard = (CardView) this.rootView.findViewById(R.id.orderEntryAttachCard);
        this.fileRow = (LinearLayout) this.rootView.findViewById(R.id.orderEntryAttachFileRow);
        this.orderFileLayout = (RelativeLayout) this.rootView.findViewById(R.id.orderEntryOrderFileLayout);
        this.fileNameText = (TextView) this.rootView.findViewById(R.id.orderEntryFileNameTextView);

        this.itemList.setExpanded(true);
        // One listener class serves all three views and tells them apart by its action code: 0 for
        // the date field, 1 for the file row and 2 for the attach card.
        this.dateEdit.setOnClickListener(new OrderActionClickListener(this, 0));
        this.fileRow.setOnClickListener(new OrderActionClickListener(this, 1));
        this.fileCard.setOnClickListener(new OrderActionClickListener(this, 2));

        FragmentActivity activity = requireActivity();
        ApiClient.checkNotNull(activity);
        // The settings are a list of maps. The loop stops at the first one whose SettingKey
        // matches and reads its value through FormUtils.getMapValue. When no entry matches, the
        // value stays an empty string and the section is hidden.
        ArrayList settings = AppUtils.getSettings(ApiClient.checkNotNull(activity));
        String transportSetting = "";
        for (int i = 0; i < settings.size(); i++) {
            HashMap hashMap = (HashMap) settings.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "ShowPrefTransportInOrder")) {
                transportSetting = FormUtils.getMapValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }
        if (StringUtils.isTrue(transportSetting)) {
            this.transportLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text keeps a hidden dropdown from holding an earlier choice.
            this.transportLayout.setVisibility(View.GONE);
            this.transportDropdown.setText("");
        }

        activity = requireActivity();
        ApiClient.checkNotNull(activity);
        settings = AppUtils.getSettings(ApiClient.checkNotNull(activity));
        String destinationSetting = "";
        for (int i = 0; i < settings.size(); i++) {
            HashMap hashMap2 = (HashMap) settings.get(i);
            if (FormUtils.isFieldEqual(hashMap2, "SettingKey", "ShowDeliveryDestinationInOrder")) {
                destinationSetting = FormUtils.getMapValue((Integer) hashMap2.get("SettingID"), hashMap2, "SettingKey", "SettingValue");
                break;
            }
        }
        // Only "1" or "true" in any letter case shows this section. For example, "TRUE" shows it
        // and "yes" hides it.
        if (destinationSetting.equals("1") || destinationSetting.toLowerCase(Locale.ROOT).equals("true")) {
            this.destinationLayout.setVisibility(View.VISIBLE);
        } else {
            this.destinationLayout.setVisibility(View.GONE);
            this.destinationDropdown.setText("");
        }

        activity = requireActivity();
        ApiClient.checkNotNull(activity);
        settings = AppUtils.getSettings(ApiClient.checkNotNull(activity));
        String orderFileSetting = "";
        for (int i = 0; i < settings.size(); i++) {
            HashMap hashMap3 = (HashMap) settings.get(i);
            if (FormUtils.isFieldEqual(hashMap3, "SettingKey", "IsOrderFile")) {
                orderFileSetting = FormUtils.getMapValue((Integer) hashMap3.get("SettingID"), hashMap3, "SettingKey", "SettingValue");
                break;
            }
        }
        // Unlike the other settings, only the exact string "1" shows the order-file section. A
        // value of "true" hides it.
        if (orderFileSetting.equals("1")) {
            this.orderFileLayout.setVisibility(View.VISIBLE);
        } else {
            this.orderFileLayout.setVisibility(View.GONE);
        }

        activity = requireActivity();
        ApiClient.checkNotNull(activity);
        settings = AppUtils.getSettings(ApiClient.checkNotNull(activity));
        String orderTypeSetting = "";
        for (int i = 0; i < settings.size(); i++) {
            HashMap hashMap4 = (HashMap) settings.get(i);
            if (FormUtils.isFieldEqual(hashMap4, "SettingKey", "ShowOrderTypeDropdownInOrder")) {
                orderTypeSetting = FormUtils.getMapValue((Integer) hashMap4.get("SettingID"), hashMap4, "SettingKey", "SettingValue");
                break;
            }
        }

        if (StringUtils.isTrue(orderTypeSetting)) {
            this.orderTypeLayout.setVisibility(View.VISIBLE);
            // Order types are fetched only when the dropdown is visible. The result goes to
            // ResultHandler with code 19.
            new ApiClient(6, requireActivity(), new ResultHandler(this, 19)).loadOrderTypes();
        } else {
            this.orderTypeLayout.setVisibility(View.GONE);
        }

        // Destinations and transports are loaded with an empty argument whether or not their
        // sections are visible. submitOrder calls the same two methods with the chosen values.
        new ApiClient(7, requireActivity(), new OrderCallback3(this)).deliveryDestination("");

        new ApiClient(7, requireActivity(), new OrderCallbackHandler(this, 19)).preferredTransport("");

        // The adapter is bound to this fragment, and UiTask with code 2 is then run. The same pair
        // is repeated after a row is removed and when the product page switches to this page.
        this.itemList.setAdapter(new MultiTypeListAdapter(this));
        new UiTask(this, 2).execute();

        new ApiClient(6, requireActivity(), new VehicleCallbacks(this, 19)).loadVehicles();

        return this.rootView;
    }


    /**
     * Only data and ext are stored. The name is shown in fileNameText and not kept, and an empty
     * name shows the "No File Select" text. A null name would throw at isEmpty.
     */
    public final void setOrderFile(String ext, String name, String data) {
        this.fileData = data;
        this.fileExt = ext;
        TextView textView = this.fileNameText;
        if (name.isEmpty()) {
            name = "No File Select";
        }
        textView.setText(name);
    }

    public final void submitOrder() {
        this.localDatabase.showRipple();
        // These requests are separate from the order post and are started before the body is
        // built.
        if (!this.deliveryDestination.isEmpty()) {
            new ApiClient((Context) requireActivity()).deliveryDestination(this.deliveryDestination);
        }
        if (!this.preferredTransport.isEmpty()) {
            new ApiClient((Context) requireActivity()).preferredTransport(this.preferredTransport);
        }
        // Each ID falls back to Integer 0 when its source map is empty. For example, an empty
        // sizeMap sends "sizeid" as 0.
        HashMap hashMap = new HashMap();
        hashMap.put("OrderID", ((Add_Order_Activity_6) requireActivity()).orderId);
        hashMap.put("DealerID", ((Add_Order_Activity_6) requireActivity()).dealerId);
        hashMap.put("SchemeID", this.schemeMap.size() > 0 ? this.schemeMap.get("DealerSchemeID") : Integer.valueOf(0));
        // DepoID comes from the activity's resultMap, which ProductResultHandler.onResult2 sets to
        // the first cart entry.
        hashMap.put("DepoID", ((Add_Order_Activity_6) requireActivity()).resultMap.size() > 0 ? ((Add_Order_Activity_6) requireActivity()).resultMap.get("DepoID") : Integer.valueOf(0));
        hashMap.put("sizeid", this.sizeMap.size() > 0 ? this.sizeMap.get("ID") : Integer.valueOf(0));
        hashMap.put("FVesselID", this.vesselMap.size() > 0 ? this.vesselMap.get("VesselID") : Integer.valueOf(0));
        hashMap.put("OrderDetail", this.orderDetail);
        hashMap.put("DeliverDestination", this.deliveryDestination);
        hashMap.put("PreferedTransport", this.preferredTransport);
        hashMap.put("VehicleNo", null);
        if (this.orderType.size() > 0) {
            hashMap.put("OrderType", this.orderType.get("VALUE"));
        } else {
            hashMap.put("OrderType", "");
        }

        hashMap.put("CrDr", 0);
        hashMap.put("OrderNoForEpic", "");
        hashMap.put("TransactionString", "");
        hashMap.put("OrderFileData", this.fileData);
        // The StringBuilder returned by FormUtils.putWithBuilder gets the latitude appended, and
        // its text is stored as Lat. Lng is built by string concatenation, so both coordinates are
        // sent as strings.
        StringBuilder sb = FormUtils.putWithBuilder(hashMap, "OrderFileExt", this.fileExt, "");
        sb.append(AppUtils.getLatitude(requireActivity()));
        hashMap.put("Lat", sb.toString());
        hashMap.put("Lng", "" + AppUtils.getLongitude(requireActivity()));
        ArrayList arrayList = new ArrayList();
        // The rows sent are the activity's current items. In edit mode the selectedItems list is
        // added too; it holds the deletion copies made by OrderItemClickListener2, so removed
        // lines reach the server with IsDelete true.
        arrayList.addAll(((Add_Order_Activity_6) requireActivity()).itemList);
        if (((Add_Order_Activity_6) requireActivity()).isEdit && ((Add_Order_Activity_6) requireActivity()).selectedItems.size() > 0) {
            arrayList.addAll(((Add_Order_Activity_6) requireActivity()).selectedItems);
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            HashMap map = (HashMap) arrayList.get(i);
            // Any row flagged neither as update nor as delete is marked MyIsNew. This changes the
            // shared maps in place, so the flag remains on the activity's items after submitting.
            if (!StringUtils.toBoolean(map.get("MyIsUpdate")) && !StringUtils.toBoolean(map.get("MyIsDelete"))) {
                map.put("MyIsNew", true);
            }
            float f = FormUtils.getFloatValue("MyQty", map);
            // A row whose MyQty reads as 0 or less is left out of Transactions entirely, even when
            // it is marked for deletion.
            if (f > 0.0f) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("OrderTrasID", StringUtils.toInt(StringUtils.asString(map.get("OrderTransID"))));
                    jsonObject.put("OrderID", ((Add_Order_Activity_6) requireActivity()).orderId);
                    jsonObject.put("ProductID", StringUtils.toInt(StringUtils.asString(map.get("ProductID"))));
                    jsonObject.put("Qty", f);
                    jsonObject.put("Price", StringUtils.toDouble(StringUtils.asString(map.get("FINAL_PRICE"))));
                    jsonObject.put("QtyType", 0);
                    jsonObject.put("Packing", StringUtils.asString(map.get("PackingID")));
                    jsonObject.put("Unit", StringUtils.asString(map.get("SizeOfCase")));
                    jsonObject.put("ProductName", StringUtils.asString(map.get("Name")));
                    jsonObject.put("STRIPS", StringUtils.asString(map.get("STRIPS")));
                    jsonObject.put("STRIPQTY", StringUtils.asString(map.get("MyStrip")));
                    jsonObject.put("CASEQTY", StringUtils.asString(map.get("MyBox")));
                    jsonObject.put("InvoiceNo", "");
                    jsonObject.put("Remarks", "");
                    jsonObject.put("BatchNo", "");
                    jsonObject.put("QtyTypeText", "");
                    jsonObject.put("IsNew", StringUtils.toBoolean(map.get("MyIsNew")));
                    jsonObject.put("IsDelete", StringUtils.toBoolean(map.get("MyIsDelete")));
                    jsonObject.put("IsUpdate", StringUtils.toBoolean(map.get("MyIsUpdate")));
                    // Putting at index length() appends the object to the end of the array.
                    jsonArray.put(jsonArray.length(), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        hashMap.put("Transactions", jsonArray);
        // The Transactions JSONArray is nested in the map and serialized together with it by
        // AppUtils.toJson.
        String body = AppUtils.toJson(hashMap);
        HashMap headers = RequestParams.newMap("AuthKey", "");
        // CompanyID and EMPLOYEEID are read from stored preferences on each submit.
        headers.put("CompanyID", AppUtils.getPreference(requireActivity(), "FCompanyID"));
        headers.put("EMPLOYEEID", AppUtils.getPreferenceValue(requireActivity(), "EmployeeID"));
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageSalesOrder");

        // The reply goes to OrderCallback3, the same callback class used for the destination load
        // in onCreateView.
        new ApiRequest(requireActivity(), "WSRest/KCaller.svc/ManageSalesOrder", headers, body, new OrderCallback3(this)).send();
    }
}
