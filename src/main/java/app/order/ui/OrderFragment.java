/*
 * Builds the header of the order-entry screen inside Add_Order_Activity_4 and submits the finished
 * order. onCreateView binds the views and reads three server settings to show or hide the delivery
 * destination, depot and file sections. It then starts requests whose callbacks fill dealerItems,
 * depotItems, the transport dropdown and reportUrl. HeaderClickListener copies the form text into
 * deliveryDestination, preferedTransport and orderDetail. submitOrder combines those fields, the
 * selection maps and the activity's cart into one JSON body for ManageSalesOrder, whose reply goes
 * to OrderResponseHandler.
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

import app.api.ApiClient;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.OrderCallbackHandler;
import app.listener2.SalesCallbackHandler;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_4;
import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends androidx.fragment.app.Fragment {

    // Views
    public TextInputEditText dateInput;
    public TextInputEditText remarkInput;
    public TextInputEditText dealerInput;
    public MaterialAutoCompleteTextView depotInput;
    public MaterialAutoCompleteTextView destinationInput;
    public RelativeLayout destinationLayout;
    public ExpandableHeightListView itemList;
    public TextView totalText;
    public TextView balanceText;
    public CardView attachCard;
    public LinearLayout attachButton;
    public RelativeLayout fileLayout;
    public TextView fileNameText;
    /**
     * Content and extension of the attached file, set only through setSelectedFile; both stay
     * empty when nothing was picked.
     */
    public String fileData = "";
    public String fileExt = "";

    public RippleDialog progressHelper;
    /**
     * Replaced by the preferred-transport list that DealerListCallback receives, and used as the
     * data behind the depot dropdown's adapter.
     */
    public ArrayList productList = new ArrayList();

    // Data
    public ArrayList depotItems = new ArrayList();
    /**
     * Chosen depot row; an empty map makes submitOrder send DepoID 0.
     */
    public HashMap depotValues = new HashMap();
    public ArrayList dealerItems = new ArrayList();
    /**
     * Order-type row from dealerItems, preselected with the first row by OrderResponseHandler.
     * While it is empty, the order dialog is blocked and an empty OrderType would be sent.
     */
    public HashMap dealerValues = new HashMap();
    /**
     * These three are copied from the form by HeaderClickListener just before the order dialog
     * opens; they are not kept in sync while the user types.
     */
    public String deliveryDestination = "";
    public String preferedTransport = "";
    public String orderDetail = "";
    

    public ArrayList qtyList = new ArrayList();
    /**
     * Report link built from the company WebsiteURL by DealerListCallback; it stays empty if that
     * list comes back empty.
     */
    public String reportUrl = "";
    public RelativeLayout depotLayout;
    public View rootView;
    /**
     * Optional selections; submitOrder sends 0 for the matching ID when a map is empty.
     */
    public final HashMap schemeValues = new HashMap();
    public final HashMap sizeValues = new HashMap();
    public final HashMap vesselValues = new HashMap();
    public float latitude = 0.0f;
    public float longitude = 0.0f;

    public OrderFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned at the end; each numeric ID refers to
        // a resource.
        rootView = inflater.inflate(2131492900, container, false);
        progressHelper = new RippleDialog(requireActivity());
        dateInput = rootView.findViewById(2131296587);
        remarkInput = rootView.findViewById(2131296729);
        dealerInput = rootView.findViewById(2131296675);
        depotInput = rootView.findViewById(2131296707);
        destinationInput = rootView.findViewById(2131296585);
        destinationLayout = rootView.findViewById(2131297041);
        itemList = rootView.findViewById(2131297182);
        totalText = rootView.findViewById(2131297870);
        balanceText = rootView.findViewById(2131297850);
        attachCard = rootView.findViewById(2131296450);
        attachButton = rootView.findViewById(2131297026);
        fileLayout = rootView.findViewById(2131297054);
        fileNameText = rootView.findViewById(2131297635);
        depotLayout = rootView.findViewById(2131297043);

        itemList.setExpanded(true);


        // Listener actions map to the dealer field (0), the date field (1), the attach button (2)
        // and the attach card (3), which leads to the order dialog.
        dealerInput.setOnClickListener(new HeaderClickListener(this, 0));
        dateInput.setOnClickListener(new HeaderClickListener(this, 1));
        attachButton.setOnClickListener(new HeaderClickListener(this, 2));
        attachCard.setOnClickListener(new HeaderClickListener(this, 3));
        
        


        // getSettings is called twice in each of the three blocks below; the first call's result
        // is discarded and only the second is parsed.
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        ApiClient.getSettings(activity);
        ArrayList settingsList = AppUtils.parseList(ApiClient.getSettings(activity));
        String deliverDestinationVisible = "";
        for (int i = 0; i < settingsList.size(); i++) {
            HashMap settingItem = (HashMap) settingsList.get(i);
            // Stops at the first row whose SettingKey matches; if none matches, the value stays
            // empty and the section is hidden.
            if (FormUtils.isFieldEqual(settingItem, "SettingKey", "ShowDeliveryDestinationInOrder")) {
                deliverDestinationVisible = FormUtils.getMapValue((Integer) settingItem.get("SettingID"), settingItem, "SettingKey", "SettingValue");
                break;
            }
        }
        // Accepts '1' or 'true' in any letter case. Example: 'TRUE' shows the section, while '0'
        // or a missing setting hides it.
        if (deliverDestinationVisible.equals("1") || deliverDestinationVisible.toLowerCase(Locale.ROOT).equals("true")) {
            destinationLayout.setVisibility(View.VISIBLE);
        } else {
            destinationLayout.setVisibility(View.GONE);
            // Clearing the text stops a hidden field from carrying a destination into the order,
            // since HeaderClickListener copies this text.
            destinationInput.setText("");
        }
        


        androidx.fragment.app.FragmentActivity activity2 = requireActivity();
        ApiClient.getSettings(activity2);
        ArrayList settingsList2 = AppUtils.parseList(ApiClient.getSettings(activity2));
        String depotListVisible = "";
        for (int i = 0; i < settingsList2.size(); i++) {
            HashMap settingItem = (HashMap) settingsList2.get(i);
            if (FormUtils.isFieldEqual(settingItem, "SettingKey", "DepoSelectionInOrder")) {
                depotListVisible = FormUtils.getMapValue((Integer) settingItem.get("SettingID"), settingItem, "SettingKey", "SettingValue");
                break;
            }
        }
        // This setting goes through StringUtils.isTrue rather than the explicit check used above.
        if (StringUtils.isTrue(depotListVisible)) {
            depotLayout.setVisibility(View.VISIBLE);

        } else {
            depotLayout.setVisibility(View.GONE);

        }
        


        androidx.fragment.app.FragmentActivity activity3 = requireActivity();
        ApiClient.getSettings(activity3);
        ArrayList settingsList3 = AppUtils.parseList(ApiClient.getSettings(activity3));
        String orderFileVisible = "";
        for (int i = 0; i < settingsList3.size(); i++) {
            HashMap settingItem = (HashMap) settingsList3.get(i);
            if (FormUtils.isFieldEqual(settingItem, "SettingKey", "IsOrderFile")) {
                orderFileVisible = FormUtils.getMapValue((Integer) settingItem.get("SettingID"), settingItem, "SettingKey", "SettingValue");
                break;
            }
        }
        // Only the exact string '1' shows the file section; 'true' hides it here.
        if (orderFileVisible.equals("1")) {
            fileLayout.setVisibility(View.VISIBLE);
        } else {
            fileLayout.setVisibility(View.GONE);
        }


        
        
        // Order types go to OrderResponseHandler.onResult2, which fills dealerItems and preselects
        // the first row.
        new ApiClient(
                6,
                requireActivity(),
                new OrderResponseHandler(this)
        ).loadOrderTypes();
        

        // 0 is View.VISIBLE, so depots load only when the setting above showed the section; the
        // visibility calls must stay before this check.
        if (depotLayout.getVisibility() == 0) {
            new ApiClient(
                    6,
                    requireActivity(),
                    new SalesCallbackHandler( this, 19 )
            ).loadDepots();
        }


        // Both sync calls pass an empty value; the transport reply reaches DealerListCallback mode
        // 1, which fills the depot dropdown.
        new ApiClient (7, requireActivity(),  new OrderCallbackHandler(this, 16)).syncDeliveryDestination("");
        new ApiClient (7, requireActivity(), new DealerListCallback(this, 1)).syncPreferredTransport("");


        // The adapter gets this fragment as its host, which ItemActionListener later casts back to
        // OrderFragment.
        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter ( this );
        itemList.setAdapter( multiTypeListAdapter );
        
        new UiTask(this, 0).execute();
        // Company details go to DealerListCallback mode 0, which sets reportUrl.
        new ApiClient (6, requireActivity(), new DealerListCallback(this, 0)).loadCompanyDetails();
        return rootView;
    }
    /**
     * Stores the picked file's data and extension and shows its name, or a placeholder when the
     * name is empty. name must not be null, since isEmpty is called on it.
     */
    public final void setSelectedFile( String ext, String name, String data) {
        fileData = data;
        fileExt = ext;
        if (!name.isEmpty()) {
            fileNameText.setText( name );
        } else {
            fileNameText.setText( "No File Select");
        }
    }
    



    /**
     * Sends the order. The ripple shown first is dismissed by OrderResponseHandler on error or
     * when the reply carries no positive order id.
     */
    public final void submitOrder() {
        progressHelper.showRipple();
        // Non-empty destination and transport values are also sent through their own sync calls,
        // apart from the order request.
        if (!this.deliveryDestination.isEmpty()) {
            new ApiClient( (Context) requireActivity() ).syncDeliveryDestination( this.deliveryDestination );
        }
        if (!this.preferedTransport.isEmpty()) {
            new ApiClient( (Context) requireActivity() ).syncPreferredTransport( this.preferedTransport );
        }


        
        HashMap mapHeader = new HashMap();
        // OrderID and DealerID come from the host activity, which must be Add_Order_Activity_4.
        mapHeader.put( "OrderID", ( (Add_Order_Activity_4) requireActivity() ).orderId );
        mapHeader.put( "DealerID", ( (Add_Order_Activity_4) requireActivity() ).dealerId );
        // Each optional selection sends its ID when chosen and 0 otherwise. Example: with no depot
        // picked, depotValues is empty and DepoID is 0.
        mapHeader.put( "SchemeID", this.schemeValues.size() > 0 ? this.schemeValues.get( "DealerSchemeID" ) : 0 );
        mapHeader.put( "DepoID", this.depotValues.size() > 0 ? this.depotValues.get( "DepoID" ) : 0 );
        mapHeader.put( "sizeid", this.sizeValues.size() > 0 ? this.sizeValues.get( "ID" ) : 0 );
        mapHeader.put( "FVesselID", this.vesselValues.size() > 0 ? this.vesselValues.get( "VesselID" ) : 0 );
        mapHeader.put( "OrderDetail", this.orderDetail );
        mapHeader.put( "DeliverDestination", this.deliveryDestination );
        mapHeader.put( "PreferedTransport", this.preferedTransport );
        mapHeader.put( "VehicleNo", null );


        if (this.dealerValues.size() > 0) {
            mapHeader.put( "OrderType", this.dealerValues.get( "VALUE" ) );
        } else {
            mapHeader.put( "OrderType", "" );
        }
        mapHeader.put( "CrDr", 0 );
        mapHeader.put( "OrderNoForEpic", "" );
        mapHeader.put( "TransactionString", "" );
        mapHeader.put( "OrderFileData", this.fileData );
        // The OrderFileExt key and value are passed to FormUtils.putWithBuilder. The builder it
        // returns, with the device latitude appended, becomes the Lat string, and Lng is the
        // longitude as text.
        mapHeader.put( "Lat", FormUtils.putWithBuilder( mapHeader, "OrderFileExt", this.fileExt, "" ).append( AppUtils.getLatitude( requireActivity() ) ).toString() );
        mapHeader.put( "Lng", "" + AppUtils.getLongitude(requireActivity()) );
        

        // The cart always goes in. The activity's myProductItems, which hold deletion entries from
        // ItemActionListener, are added only in edit mode.
        ArrayList allItems = new ArrayList();
        allItems.addAll( ((Add_Order_Activity_4) requireActivity()).myShoppingCartItems);
        if ( ( (Add_Order_Activity_4) requireActivity() ).isEditMode && ( (Add_Order_Activity_4) requireActivity() ).myProductItems.size() > 0) {
            allItems.addAll( ( (Add_Order_Activity_4) requireActivity() ).myProductItems );
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < allItems.size(); i++) {
            HashMap hashMap = (HashMap) allItems.get( i );
            // Rows flagged neither update nor delete are marked new; this writes into the cart
            // maps themselves.
            if (!StringUtils.toBoolean( hashMap.get( "MyIsUpdate" ) ) && !StringUtils.toBoolean( hashMap.get( "MyIsDelete" ) )) {
                hashMap.put( "MyIsNew", true );
            }
            float qty = FormUtils.getFloatValue( "MyQty", hashMap );
            // Rows with a quantity of zero or less are left out. Example: a MyQty of 0 is skipped,
            // while 2.5 is sent as Qty 2.5.
            if (qty > 0.0f) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    // Keys such as OrderTrasID are sent exactly as spelled here.
                    jsonObject.put( "OrderTrasID", StringUtils.parseInt( StringUtils.toText( hashMap.get( "OrderTransID" ) ) ) );
                    jsonObject.put( "OrderID", ( (Add_Order_Activity_4) requireActivity() ).orderId );
                    jsonObject.put( "ProductID", StringUtils.parseInt( StringUtils.toText( hashMap.get( "ProductID" ) ) ) );
                    jsonObject.put( "Qty", qty );
                    jsonObject.put( "Price", StringUtils.parseAmount( StringUtils.toText( hashMap.get( "FINAL_PRICE" ) ) ) );
                    jsonObject.put( "QtyType", 0 );
                    jsonObject.put( "Packing", StringUtils.toText( hashMap.get( "PackingID" ) ) );
                    jsonObject.put( "Unit", StringUtils.toText( hashMap.get( "SizeOfCase" ) ) );
                    jsonObject.put( "ProductName", StringUtils.toText( hashMap.get( "Name" ) ) );
                    jsonObject.put( "InvoiceNo", "" );
                    jsonObject.put( "Remarks", "" );
                    jsonObject.put( "BatchNo", "" );
                    jsonObject.put( "QtyTypeText", "" );
                    jsonObject.put( "IsNew", StringUtils.toBoolean( hashMap.get( "MyIsNew" ) ) );
                    jsonObject.put( "IsDelete", StringUtils.toBoolean( hashMap.get( "MyIsDelete" ) ) );
                    jsonObject.put( "IsUpdate", StringUtils.toBoolean( hashMap.get( "MyIsUpdate" ) ) );
                    // Putting at index length() appends the object.
                    jsonArray.put( jsonArray.length(), jsonObject );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        mapHeader.put( "Transactions", jsonArray );



        // The whole header, including the Transactions array, becomes the request body; AuthKey,
        // CompanyID and EMPLOYEEID go separately in the request map.
        String jsonObject = AppUtils.toJson( mapHeader );
        HashMap hashMap2 = RequestParams.newMap( "AuthKey", "" );
        hashMap2.put( "CompanyID", AppUtils.getPreferenceString( requireActivity(), "FCompanyID" ) );
        hashMap2.put( "EMPLOYEEID", (Integer) AppUtils.getPreference( requireActivity(), "EmployeeID" ) );
        Log.e( "mapHeader", "=" + hashMap2.toString() );
        Log.e( "URL", "=WSRest/KCaller.svc/ManageSalesOrder" );
        // The reply goes to a new OrderResponseHandler, whose onSuccess2 reads the saved order id.
        new ApiRequest( requireActivity(), "WSRest/KCaller.svc/ManageSalesOrder", hashMap2, jsonObject, new OrderResponseHandler( this ) ).sendWithBody();
    }
}
