/*
 * Dialog that shows an order and saves its LR details. On create it binds its views, fills the LR
 * date and number, and wires the photo and date controls. It then asks MyOrders for this order,
 * with the reply going to PickerAction code 10. saveLr checks that the LR number, transporter and
 * destination are filled. It then sends one MANAGEORDERLR request through InvokeCRUD and hands the
 * reply to SaveResultCallback. activity, orderId, lrDate and initialLrNumber must be set on the
 * instance before it is shown, because onCreate reads them and the constructor takes only a
 * context and theme.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class LrUpdateDialog extends Dialog {
    /**
     * Created in onCreate from activity and used as the base of the save request's parameters.
     */
    public RippleDialog apiHelper;
    public String initialLrNumber;
    public TextInputEditText lrNumberEdit;
    /**
     * Sent as ORDERID on save, and as the string OrderID to MyOrders on create.
     */
    public int orderId;
    public Activity activity;
    public CardView lrDateCard;
    public Date lrDate;
    public TextInputEditText lrDateEdit;
    public TextInputEditText transporterEdit;
    public TextInputEditText destinationEdit;
    /**
     * Sent as the Photo entry of the save request, as it stands at save time.
     */
    public String photoPath;
    public CardView pickPhotoCard;
    public ImageView photoView;
    public ArrayList transporters;
    /**
     * Must be non-null before saveLr runs. An empty map leaves INVOICENO and INVOICEAMOUNT out of
     * the request.
     */
    public HashMap invoiceData;
    public TextView sellToView;
    public TextView shipToView;
    public TextView orderNoView;
    public TextView orderOnView;
    public TextView deliveryView;
    public TextView preferredView;
    public TextView orderDetailsView;
    public RelativeLayout invoiceLayout;
    public Spinner transportSpinner;
    /**
     * Sent as LRID alongside ORDERID.
     */
    public int lrId;
    public ActivityCallback2 saveListener;

    public final void saveLr() {
        String obj = this.lrNumberEdit.getText().toString();
        String obj2 = this.transporterEdit.getText().toString();
        String obj3 = this.destinationEdit.getText().toString();
        // The checks run in field order and stop at the first empty field, which gets the error
        // text and focus. Only an exactly empty string fails, so a value made of spaces passes.
        if (obj.equals("")) {
            this.lrNumberEdit.setError(this.activity.getResources().getString(2131886988));
            this.lrNumberEdit.requestFocus();
            return;
        }
        if (obj2.equals("")) {
            this.transporterEdit.setError(this.activity.getResources().getString(2131886989));
            this.transporterEdit.requestFocus();
            return;
        }
        if (obj3.equals("")) {
            this.destinationEdit.setError(this.activity.getResources().getString(2131886987));
            this.destinationEdit.requestFocus();
            return;
        }
        HashMap newParams = RequestParams.newParams(this.apiHelper);
        newParams.put("LRID", Integer.valueOf(this.lrId));
        newParams.put("ORDERID", Integer.valueOf(this.orderId));
        Activity activity = this.activity;
        // The stored EmployeeID is cast to Integer, so the preference must hold an Integer or the
        // cast throws.
        Integer num = (Integer) AppUtils.getPref(activity, "EmployeeID");
        newParams.put("UPDATEDBYID", num);
        newParams.put("ORDERDESC", "");
        newParams.put("LRNUMBER", obj);
        newParams.put("ENTRYIP", AppUtils.getIp());
        newParams.put("TRANSPORNAME", obj2);
        newParams.put("DELIVERYDESTINAITON", obj3);
        // ONDATE and UPDATEDON both take the current time, while LRDATE takes the date held in
        // lrDate.
        newParams.put("ONDATE", AppUtils.formatDate(new Date()));
        newParams.put("UPDATEDON", AppUtils.formatDate(new Date()));
        newParams.put("LRDATE", AppUtils.formatDate(this.lrDate));
        if (!this.invoiceData.isEmpty()) {
            newParams.put("INVOICENO", this.invoiceData.get("INVOICENO"));
            newParams.put("INVOICEAMOUNT", this.invoiceData.get("INVOICEAMOUNT"));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("Photo", this.photoPath);
        // Photo type and size type are both 6, and the notification type is 3. These go into
        // buildRequest together with a final argument of 3.
        hashMap.put("PhotoType", 6);
        hashMap.put("SizeType", 6);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("NotificationType", 3);
        String str = AppUtils.buildRequest("MANAGEORDERLR", newParams, new HashMap(), hashMap, hashMap2, 3);
        HashMap newParamsWith = RequestParams.newParamsWith("AuthKey", "");
        Integer num2 = (Integer) AppUtils.getPref(activity, "EmployeeID");
        newParamsWith.put("EMPLOYEEID", num2);
        // The body is the string from buildRequest, and the headers carry AuthKey and EMPLOYEEID.
        // executeAsync sends it, and the reply goes to SaveResultCallback code 0.
        new ApiRequest(this.activity, "WSRest/KCaller.svc/InvokeCRUD", newParamsWith, str, new SaveResultCallback(this, 0)).executeAsync();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493067);
        this.transportSpinner = (Spinner) findViewById(2131297379);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131297065);
        this.invoiceLayout = relativeLayout;
        // Visibility 8 is View.GONE, so the invoice block starts hidden and takes no space.
        relativeLayout.setVisibility(8);
        this.sellToView = (TextView) findViewById(2131297798);
        this.shipToView = (TextView) findViewById(2131297801);
        this.orderNoView = (TextView) findViewById(2131297730);
        this.orderOnView = (TextView) findViewById(2131297580);
        this.deliveryView = (TextView) findViewById(2131297598);
        this.preferredView = (TextView) findViewById(2131297883);
        this.orderDetailsView = (TextView) findViewById(2131297781);
        this.pickPhotoCard = (CardView) findViewById(2131296428);
        this.photoView = (ImageView) findViewById(2131296956);
        TextView textView = (TextView) findViewById(2131297842);
        this.lrNumberEdit = (TextInputEditText) findViewById(2131296642);
        this.lrDateEdit = (TextInputEditText) findViewById(2131296640);
        this.transporterEdit = (TextInputEditText) findViewById(2131296786);
        this.destinationEdit = (TextInputEditText) findViewById(2131296584);
        this.lrDateCard = (CardView) findViewById(2131296451);
        // Must be created before saveLr runs, since saveLr builds its parameters from it.
        this.apiHelper = new RippleDialog(this.activity);
        // The four controls share one listener class and are told apart by codes 0 to 3.
        this.pickPhotoCard.setOnClickListener(new ImageDialogClickListener(this, 0));
        this.photoView.setOnClickListener(new ImageDialogClickListener(this, 1));
        this.lrDateEdit.setText(AppUtils.formatDate(this.lrDate));
        this.lrDateEdit.setOnClickListener(new ImageDialogClickListener(this, 2));
        this.lrDateCard.setOnClickListener(new ImageDialogClickListener(this, 3));
        this.lrNumberEdit.setText(this.initialLrNumber);
        String str = "" + this.orderId;
        HashMap hashMap = new HashMap();
        hashMap.put("AuthKey", "");
        Activity activity = this.activity;
        // Here EmployeeID goes through StringUtils.toInt rather than a cast, unlike in saveLr.
        hashMap.put("EMPLOYEEID", StringUtils.toInt(AppUtils.getPref(activity, "EmployeeID")));
        hashMap.put("DealerID", 0);
        hashMap.put("OrderID", str);
        hashMap.put("EmployeeIDToGetMyDealers", 0);
        // No date range is sent: both dates are null, and DealerID and EmployeeIDToGetMyDealers
        // are 0.
        hashMap.put("FromDate", null);
        hashMap.put("ToDate", null);
        Log.e("Header", "=" + hashMap.toString());
        // This uses execute, whereas saveLr uses executeAsync. The order reply goes to
        // PickerAction code 10.
        new ApiRequest(this.activity, "WSRest/KCaller.svc/MyOrders", hashMap, new PickerAction(this, 10)).execute();
    }

    public LrUpdateDialog(Context context, int i) {
        super(context, i);
    }
}
