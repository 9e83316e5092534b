/*
 * Edits one crop information entry taken from the data map. onCreate shows the title, then uses
 * the entry's type to pick one of three input layouts (NUMBER, STRING or DATE) and fills that
 * layout from Value1 to Value3. submit gathers all three number fields, both text fields and the
 * three date fields, adds IDs from SharedState, and posts a PROD_MANAGECROPINFORMATION_STEP2
 * request. The response goes to a CropSaveCallback that also holds this dialog. The required order
 * is to set owner and data, then show, then submit.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

import app.data.SharedState;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Dialog that shows and edits one crop information entry as numbers, texts or dates.
 */
public final class CropInfoDialog extends Dialog{

//	- [ InstanceShellViewFields ] ------------------------ //

    public Activity owner;
    /**
     * data must be set before show(): onCreate reads "Title", "Type" and "Value1" to "Value3", and
     * submit reads "Poss".
     */
    public TrackerCallbacks callback;

//	- [ InstanceShellFields ] ---------------------------- //

    public int     position;
    /**
     * submit reads "Poss" only when it runs, so replacing data after show changes the TYPE that is
     * sent but not what is displayed.
     */
    public HashMap  data;
    /**
     * Filled only for DATE entries; for other types they stay null and submit still passes them
     * to formatRequestDate.
     */
    public Date     date1, date2, date3;
    /**
     * Created in onCreate and handed to RequestParams.createParams in submit, so a submit before
     * onCreate passes null.
     */
    public RippleDialog loader;

		public ImageView             backImage;
		public TextView              textView2;
		public CardView              cardView;
		public TextInputEditText 	  editText1;
		public TextInputEditText 	  editText2;
		public TextInputEditText 	  editText3;
		public TextInputEditText 	  stringField1;
		public TextInputEditText 	  stringField2;
		public TextInputEditText 	  dateField1;
		public TextInputEditText 	  dateField2;
		public TextInputEditText 	  dateField3;
		public LinearLayout layout2;
		public LinearLayout layout1;
		public LinearLayout layout0;

//	- [ Ctor ] ------------------------------------------- //

	public CropInfoDialog(Context context, int id) {
        // owner must also be set before show(), since onCreate builds the RippleDialog from it
        // and submit passes it to ApiRequest.
        super(context, id);
    }

// - [ Public API ] ------------------------------------- //

    /** Sends the entered values of this entry to the server. */
    public final void submit() {

        // All three numbers are read even when the number layout is hidden, so every request
        // carries NUMBER1 to NUMBER3 whatever the entry type.
        float g_3 = FormUtils.getFloatText(this.editText1);
        float g_33 = FormUtils.getFloatText(this.editText2);

        float g_333 = FormUtils.getFloatText(this.editText3);

        HashMap<String, Object> parameters = RequestParams.createParams(this.loader);

        // The crop information ID comes from SharedState.valueMap, and the farmer ID below comes
        // from SharedState.viewMap. If the text built from a map is not a valid decimal, the
        // BigDecimal constructor throws NumberFormatException and no request is sent.
        BigDecimal cropInfoId = new BigDecimal(
        	FormUtils.appendMapValue("Prod_CropInformationID", new StringBuilder(""),
        		SharedState.valueMap));

        BigDecimal farmerId = new BigDecimal(
        	FormUtils.appendMapValue("FarmerMeetingFarmerID",  new StringBuilder(""),
        		SharedState.viewMap));

        parameters.put(
        	"Prod_CropInformationID",cropInfoId);
        parameters.put(
        	"FProd_FarmerID", 		 farmerId);
        parameters.put(
        	"NUMBER1", 				g_3);
        parameters.put(
        	"NUMBER2", 				g_33);
        parameters.put(
        	"NUMBER3", 				g_333);

        // Each text field's content is added under its own key, STRVAL1 or STRVAL2.
        RequestParams.putText(this.stringField1, "STRVAL1", parameters);
        RequestParams.putText(this.stringField2, "STRVAL2", parameters);

        parameters.put("TYPE",   this.data.get("Poss"));
        // Dates are sent from the fields, not from the date text boxes, so edits must update
        // date1, date2 and date3 to be saved.
        parameters.put("DATE1",  AppUtils.formatRequestDate(this.date1));
        parameters.put("DATE2",  AppUtils.formatRequestDate(this.date2));
        parameters.put("DATE3",  AppUtils.formatRequestDate(this.date3));

        /*payload*/
        String payload = AppUtils.buildRequest(
        	"PROD_MANAGECROPINFORMATION_STEP2", parameters, new HashMap<>(), 5);

       /*auth*/HashMap headers = RequestParams.mapOf("AuthKey", "");
               // The callback gets the numbers read at the start of this call, not values read
               // again later, together with this dialog.
               CropSaveCallback callback = new CropSaveCallback();
               callback.value1 = g_3;
               callback.value2 = g_33;
               callback.value3 = g_333;
               callback.dialog = this;

        // The headers carry only the AuthKey entry, and owner serves as the activity for the
        // request.
        new ApiRequest(owner, "WSRest/KCaller.svc/InvokeCRUD", headers, payload, callback).execute();
    }

// - [ Lifecycle ] -------------------------------------- //

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.crop_info_dialog);

        backImage = (ImageView)    findViewById(R.id.rippled_np_backsd);
        textView2 = (TextView)     findViewById(R.id.titleTxt);
        cardView  = (CardView)     findViewById(R.id.crop_info_cardView);
        editText1 = (TextInputEditText) findViewById(R.id.crop_info_edtNum);
        editText2 = (TextInputEditText) findViewById(R.id.crop_info_edtNum1);
        editText3 = (TextInputEditText) findViewById(R.id.crop_info_edtNum2);
        stringField1 = (TextInputEditText) findViewById(R.id.crop_info_edtstr);
        stringField2 = (TextInputEditText) findViewById(R.id.crop_info_edtstr1);
        dateField1 = (TextInputEditText) findViewById(R.id.crop_info_edtdate);
        dateField2 = (TextInputEditText) findViewById(R.id.crop_info_edtdate1);
        dateField3 = (TextInputEditText) findViewById(R.id.crop_info_edtdate2);
      layout2    = (LinearLayout) findViewById(R.id.crop_info_edtNumber_layout);
      layout1    = (LinearLayout) findViewById(R.id.crop_info_edtstr_layout);
      layout0    = (LinearLayout) findViewById(R.id.crop_info_edtdate_layout);
        // Depends on owner, which the constructor does not set.
        loader = new RippleDialog(owner);

        // Each clickable view gets a DialogClickListener4 with its own code: 0 for the back image,
        // 1 to 3 for the date fields, 5 for the card.
        backImage.setOnClickListener( new DialogClickListener4(this, 0));
        dateField1.setOnClickListener( new DialogClickListener4(this, 1));
        dateField2.setOnClickListener( new DialogClickListener4(this, 2));
        dateField3.setOnClickListener( new DialogClickListener4(this, 3));
        // A view keeps only one click listener, so this replaces the code-1 listener set above,
        // and taps on dateField1 arrive with code 4.
        dateField1.setOnClickListener( new DialogClickListener4(this, 4));
        cardView.setOnClickListener(  new DialogClickListener4(this, 5));

        // shows the title and returns the entry type
        String title = RequestParams.setTextAndGet(this.data, "Title", this.textView2, "Type");
        // All three values are read as strings whatever the type; each branch below reads them in
        // its own way.
        String value1 = StringUtils.asString(
        	this.data.get("Value1"));
        String value2 = StringUtils.asString(
        	this.data.get("Value2"));
        String value3 = StringUtils.asString(
        	this.data.get("Value3"));

        // Types are matched exactly; any other type leaves the three layouts as inflated and fills
        // no field.
        if (title.equals("NUMBER")) {

        	this.layout0.setVisibility(View.GONE   );
        	this.layout2.setVisibility(View.VISIBLE);
        	this.layout1.setVisibility(View.GONE   );

            // Values pass through float, so the text shown is numberFormat's rendering of the
            // parsed number, not the raw stored string.
            float f2 = StringUtils.parseFloat(value1);
            float f3 = StringUtils.parseFloat(value2);
            float f4 = StringUtils.parseFloat(value3);

            this.editText1.setText(StringUtils.numberFormat .format(f2));
            this.editText2.setText(StringUtils.numberFormat .format(f3));
            this.editText3.setText(StringUtils.numberFormat .format(f4));

        } else if (title.equals("STRING")) {

        	this.layout0.setVisibility(View.GONE   );
        	this.layout2.setVisibility(View.GONE   );
        	this.layout1.setVisibility(View.VISIBLE);

            // The STRING layout fills its first field from Value1 and its second from Value3;
            // Value2 is not shown.
            this.stringField1.setText(value1);
            this.stringField2.setText(value3);

        } else if (title.equals("DATE")) {

        	this.layout0.setVisibility(
        		View.VISIBLE);
        	this.layout2.setVisibility(
        		View.GONE   );
        	this.layout1.setVisibility(
        		View.GONE   );

            // Parsed into fields because submit sends these dates rather than the displayed
            // text.
            this.date1   = AppUtils.parseDate(value1);

            this.date2   = AppUtils.parseDate(value2);

            this.date3 = AppUtils.parseDate(value3);

            // The shown text comes from formatting the parsed dates, so it matches what submit
            // will send.
            this.dateField1.setText(AppUtils.formatDate(this.date1  ));
            this.dateField2.setText(AppUtils.formatDate(this.date2  ));
           this.dateField3 .             setText(AppUtils.formatDate(this.date3));
        }
    }

}
