/*
 * Edits the LR details of one order in a dialog. onCreate fills the form from orderData, defaults
 * the LR date to today and wires the photo, date and camera controls to tagged
 * DialogActionListeners. submit checks the required fields and sends a MANAGEORDERLR request with
 * the fields, photo and notification data. The reply goes to CallbackRouter2. Callers must set
 * activity and orderData before the dialog is shown, because onCreate and submit both read them
 * without null checks.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;
import java.util.HashMap;

public final class InvoiceFormDialog extends Dialog {
    public TextInputEditText transporterField;
    public TextInputEditText lrNumberField;
    public ImageView photoView;
    public Activity activity;
    public CardView cameraCard;
    public TextInputEditText bagsField;
    public TextInputEditText invoiceNoField;
    public String photoPath;
    /**
     * Holds the order's raw fields. LRNumber, LRDATE, Bags, LRPhoto and the prefill keys are read
     * into the form, and OrderTransLRId, OrderID and INVOICEAMOUNT are copied into the request.
     */
    public HashMap orderData;
    public CardView photoCard;
    public RippleDialog dbHelper;
    public TextInputEditText lrDateField;
    public TextInputEditText destinationField;
    public CallbackRouter saveCallback;

    public InvoiceFormDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Checks the LR number, transporter and destination in that order. The first empty one gets an
     * error and focus, and the method returns before any request is built. Invoice number, LR date
     * and bags may be sent empty.
     */
    public final void submit() {
        String invoiceNo = invoiceNoField.getText().toString();
        String lrNumber = lrNumberField.getText().toString();
        String transporter = transporterField.getText().toString();
        String destination = destinationField.getText().toString();
        String lrDate = lrDateField.getText().toString();
        String bags = bagsField.getText().toString();

        if (lrNumber.equals("")) {
            lrNumberField.setError(activity.getResources().getString(R.string.err_placeholder_value_2));
            lrNumberField.requestFocus();
            return;
        }
        if (transporter.equals("")) {
            transporterField.setError(activity.getResources().getString(R.string.err_invalid_query_id_2));
            transporterField.requestFocus();
            return;
        }
        if (destination.equals("")) {
            destinationField.setError(activity.getResources().getString(R.string.err_first_name_missing));
            destinationField.requestFocus();
            return;
        }

        // The base parameters come from dbHelper, which onCreate creates, so submit only works
        // after the dialog has been created.
        HashMap params = RequestParams.buildParams(dbHelper);
        params.put("LRID", StringUtils.toSafeString(orderData.get("OrderTransLRId")));
        params.put("ORDERID", StringUtils.toSafeString(orderData.get("OrderID")));
        // The stored EmployeeID is cast to Integer, so a value of any other type throws
        // ClassCastException here and in the credentials below.
        params.put("UPDATEDBYID", (Integer) AppUtils.getPreference(activity, "EmployeeID"));
        params.put("ORDERDESC", "");
        params.put("LRNUMBER", lrNumber);
        params.put("ENTRYIP", AppUtils.getIpAddress());
        params.put("TRANSPORNAME", transporter);
        params.put("DELIVERYDESTINAITON", destination);
        // Both timestamps use the current time. Each comes from its own new Date() call.
        params.put("ONDATE", AppUtils.formatDate(new Date()));
        params.put("UPDATEDON", AppUtils.formatDate(new Date()));
        params.put("LRDATE", lrDate);
        params.put("INVOICENO", invoiceNo);
        params.put("Bags", bags);
        // The invoice amount is not entered in this dialog. It is passed on unchanged from
        // orderData.
        params.put("INVOICEAMOUNT", orderData.get("INVOICEAMOUNT"));

        HashMap photoData = new HashMap();
        // photoPath stays null unless some other code sets it, and the map sends it as it is.
        // Photo type and size type are both 6.
        photoData.put("Photo", photoPath);
        photoData.put("PhotoType", 6);
        photoData.put("SizeType", 6);

        HashMap notificationData = new HashMap();
        notificationData.put("NotificationType", 3);

        // The request joins the field parameters, an empty map, the photo map and the notification
        // map. buildRequest decides what the trailing 3 means.
        String request = AppUtils.buildRequest("MANAGEORDERLR", params, new HashMap(), photoData, notificationData, 3);

        // The call is authenticated only by an empty AuthKey plus the employee ID from
        // preferences.
        HashMap credentials = RequestParams.createParams("AuthKey", "");
        credentials.put("EMPLOYEEID", (Integer) AppUtils.getPreference(activity, "EmployeeID"));

        // The reply is handled by CallbackRouter2 tag 23, which keeps a reference to this dialog.
        new ApiRequest(activity, "WSRest/KCaller.svc/InvokeCRUD", credentials, request, new CallbackRouter2(this, 23)).execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_view_record);

        photoCard = findViewById(R.id.btn_image_clicked);
        cameraCard = findViewById(R.id.card_ch_img_cam);
        photoView = findViewById(R.id.lr_image_update);
        TextView txtLrId = findViewById(R.id.txt_lr_id);
        lrNumberField = findViewById(R.id.edt_lr_number_update);
        lrDateField = findViewById(R.id.edt_lr_date);
        transporterField = findViewById(R.id.edt_transporter_name_update);
        destinationField = findViewById(R.id.edt_destination_date_update);
        invoiceNoField = findViewById(R.id.edt_invoice_no);
        bagsField = findViewById(R.id.edt_bags);

        // Created here because submit builds its base parameters from it.
        dbHelper = new RippleDialog(activity);

        // Tags 0 to 3 let one listener class tell apart the photo card, photo view, date field and
        // camera card.
        photoCard.setOnClickListener(new DialogActionListener(this, 0));
        photoView.setOnClickListener(new DialogActionListener(this, 1));

        // Today's date is only a default. A non-empty LRDATE in orderData replaces it with its
        // display form further down.
        lrDateField.setText(AppUtils.formatDate(new Date()));
        lrDateField.setOnClickListener(new DialogActionListener(this, 2));

        cameraCard.setOnClickListener(new DialogActionListener(this, 3));

        // Prefills invoice number, destination and transporter from their orderData keys.
        FormUtils.setTextFromMap(invoiceNoField, "INVOICENO", orderData);
        FormUtils.setTextFromMap(destinationField, "DeliveryDestination", orderData);
        FormUtils.setTextFromMap(transporterField, "PreferedTransport", orderData);

        lrNumberField.setText(StringUtils.toSafeString(orderData.get("LRNumber")));

        String lrDate = StringUtils.toSafeString(orderData.get("LRDATE"));
        if (!lrDate.isEmpty()) {
            lrDateField.setText(AppUtils.toDisplayDate(lrDate));
        }

        bagsField.setText(StringUtils.toSafeString(orderData.get("Bags")));

        // Only load a stored photo, not the server's placeholder image
        String lrPhoto = StringUtils.toSafeString(orderData.get("LRPhoto"));
        // Picasso loads the image asynchronously into BitmapCallback tag 3, which receives this
        // dialog.
        if (!lrPhoto.isEmpty() && !lrPhoto.contains("no-image.png")) {
            Picasso.get()
                    .load(StringUtils.toSafeString(orderData.get("LRPhoto")))
                    .into(new BitmapCallback(this, 3));
        }
    }
}
