/*
 * Shows a dialog for cancelling a party visit and sends the cancellation through ApiRequest.
 * Callers fill the public fields ownerActivity, params, cancelData and visitInfo, which the code
 * reads but never sets. onCreate binds the views, wires the click listeners and starts a
 * master-data load. updateVisitStatus then builds an UPDATEEMPLOYEEPARTYVISITSTATUS request from
 * those fields plus the stored employee ID, the current location and the current time. It sends
 * the request to the InvokeCRUD path, and the reply goes to SaveResultCallback with kind 1.
 */
package app.ui2;

import app.data.ComplainListAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.api.ApiClient;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class CancelVisitDialog extends Dialog {
    public TextInputEditText nameInput;
    public HashMap params;
    public TextInputEditText remarksInput;
    public HashMap cancelData;
    public ArrayList items;
    public CardView cardView;
    public RippleDialog progressDialog;
    public ImageView photoView;
    public TextView titleView;
    public CallbackDispatcher dataLoader;
    public String visitInfo;
    public Activity ownerActivity;
    public ImageView closeView;

    public CancelVisitDialog(Context context, int i) {
        super(context, i);
    }

    /**
     * Call this only after onCreate, because progressDialog is created there and would otherwise
     * be null. The ripple is shown only when it is not already showing, so calling again while a
     * request is in flight does not reopen it.
     */
    public final void updateVisitStatus() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.showRipple();
        }
        HashMap paramMap = new HashMap();
        String sEmployeePartyVisitID = StringUtils.asString(this.params.get("EmployeePartyVisitID"));
        // new BigDecimal("") throws NumberFormatException, so an empty visit ID is sent as 0
        // instead. Any other non-numeric text would still throw.
        if (sEmployeePartyVisitID.equals("")) {
            sEmployeePartyVisitID = "0";
        }
        Log.e("PartyVisitID", "sEmployeePartyVisitID=" + sEmployeePartyVisitID);
        paramMap.put("EmployeePartyVisitID", new BigDecimal(sEmployeePartyVisitID));
        Activity activity = this.ownerActivity;

        // Both casts unbox. If the EmployeeID preference or the ID entry of cancelData is missing
        // or not an Integer, this throws before any request is built.
        int EmployeeID = (Integer) AppUtils.getPreference(activity, "EmployeeID");
        paramMap.put("FEMPLOYEEID", EmployeeID);
        int CancelResion = (Integer) this.cancelData.get("ID");
        paramMap.put("CancelResion", CancelResion);
        paramMap.put("VISITINFORMATION", this.visitInfo);
        paramMap.put("VisitStatus", 3);
        // Coordinates are sent as strings, made by concatenating them with an empty string.
        paramMap.put("Lat", "" + AppUtils.getLatitude(activity));
        paramMap.put("Lng", "" + AppUtils.getLongitude(activity));
        paramMap.put("UpdateVisitedOn", AppUtils.formatDate(new Date()));
        String sRequest = AppUtils.buildRequest("UPDATEEMPLOYEEPARTYVISITSTATUS", paramMap, new HashMap(), 5);
        HashMap mapHeader = FormUtils.createSingletonMap("=", sRequest, "BodyParameter", "AuthKey", "");
        Log.e("mapHeader", "=" + mapHeader.toString());
        // sRequest is passed both as the request body and inside the header map.
        ApiRequest apiRequest = new ApiRequest(this.ownerActivity, "WSRest/KCaller.svc/InvokeCRUD", mapHeader, sRequest, new SaveResultCallback(this, 1));
        apiRequest.send();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_dashboard_bottomsheet);
        this.photoView = (ImageView) findViewById(R.id.btnOffline);
        this.titleView = (TextView) findViewById(R.id.txtRemark);
        this.nameInput = (TextInputEditText) findViewById(R.id.txtSubject);
        this.remarksInput = (TextInputEditText) findViewById(R.id.txtEmail);
        this.closeView = (ImageView) findViewById(R.id.ivAttachment);
        this.cardView = (CardView) findViewById(R.id.btnDashboard);
        // Dialog.onCreate runs when the dialog is first shown, so ownerActivity must be set before
        // show() for the ripple to get its context.
        this.progressDialog = new RippleDialog(this.ownerActivity);
        this.photoView.setOnClickListener(new DialogClickListener3(this, 0));
        this.nameInput.setOnClickListener(new DialogClickListener3(this, 1));
        this.cardView.setOnClickListener(new DialogClickListener3(this, 2));
        this.closeView.setOnClickListener(new DialogClickListener3(this, 3));
        // Fills titleView from the DealerCompanyName entry, so params must also be set before the
        // dialog is shown.
        RequestParams.bindText(this.params, "DealerCompanyName", this.titleView);
        this.cardView.setOnClickListener(new DialogClickListener3(this, 4));
        PickerAction delegate = new PickerAction(this, 11);
        ApiClient apiClient = new ApiClient(6, this.ownerActivity, delegate);
        // Master data is requested as soon as the dialog is created. The results go to
        // PickerAction with kind 11.
        new ComplainListAdapter(apiClient, 20).load();
    }
}
