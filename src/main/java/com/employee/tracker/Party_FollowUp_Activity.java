/*
 * Records a follow-up visit for a temporary dealer. onCreate shows the dealer's name, address and
 * mobile from the static dealerDetails map, fills visitTypes with a phone entry and a personal
 * entry, preselects the first, and wires the date field, photo and pickers to
 * FollowUpClickListener. submitVisit requires a comment, then posts a TEMPPARTYCHECKOUT CRUD
 * request to InvokeCRUD with the comment, visit type, coordinates, employee, optional next visit
 * date and photo. A denied permission opens a dialog that points to the app settings.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.data.ActivityTracker;

import app.ui.OpenAppSettingsListener;

import app.ui2.CallbackDispatcher;
import app.ui2.EventDispatcher;
import app.ui2.FollowUpClickListener;
import app.ui2.MultiCallback;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.request.RequestParams;

public class Party_FollowUp_Activity extends BaseActivity
{
    public TextView headerView, nameView, contactView;

    public TextInputEditText commentInput, nextVisitDateInput, visitTypeInput;
    public ImageView photoView;
    public RippleDialog dataHelper;

    public CardView visitTypeCard;

    /**
     * Sent as the Photo parameter even while still empty, so a photo is optional.
     */
    public String photoData = "";

    /**
     * Null means no next visit was chosen, and submitVisit sends it as an empty string.
     */
    public Date nextVisitDate;

    /**
     * Filled once in onCreate, with ID 1 phone and then ID 2 personal; selectedVisitType starts as
     * the phone entry.
     */
    public final ArrayList visitTypes = new ArrayList();
    public HashMap selectedVisitType = new HashMap();

    /**
     * Static, so it is shared by every instance and keeps its contents after the activity ends;
     * nothing in this class fills it.
     */
    public static HashMap dealerDetails = new HashMap();

    /**
     * Registered during construction, before onCreate runs.
     */
    public final ActivityResultLauncher photoLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new EventDispatcher(this, 26));

    public final void submitVisit()
    {
        String varComment = commentInput.getText().toString();

        // The comment is the only required input: the visit type has a default, and the date and
        // photo may stay empty.
        if(varComment.equals(""))
        {
            commentInput.setError(getResources().getString(R.string.s_etxt_hint_party_comment_msg));
            commentInput.requestFocus();
            return;
        }

        HashMap mapFields = RequestParams.newRequest(dataHelper);
        // TempDealerID comes from the static dealerDetails and is passed through its text form
        // before conversion to int.
        mapFields.put("TempDealerID", StringUtils.toInt(StringUtils.asText(dealerDetails.get("TempDealerID"))));
        mapFields.put("LAT", AppUtils.getLatitude(getApplicationContext()));
        mapFields.put("LNG", AppUtils.getLongitude(getApplicationContext()));
        mapFields.put("COMMENT", varComment);
        // The visit type is sent by its Text label, not its ID, so with the default selection this
        // is the phone visit string.
        mapFields.put("VISITTYPE", StringUtils.asText(selectedVisitType.get("Text")));
        // The stored EmployeeID must be an Integer for this cast and the header cast below.
        mapFields.put("ENTRYBYID", (int)(AppUtils.getPref(getApplicationContext(), "EmployeeID")));
        mapFields.put("ENTRYIP", AppUtils.getIpAddress());

        // A null date still sends the NEXTVISITDATE key, with an empty string.
        if(nextVisitDate == null) {mapFields.put("NEXTVISITDATE", "");}
        else {mapFields.put("NEXTVISITDATE", AppUtils.formatDate(nextVisitDate));}

        HashMap mapParms = new HashMap();
        mapParms.put("Photo", photoData);
        mapParms.put("PhotoType", 4);
        mapParms.put("SizeType", 4);

        HashMap serverDetails = new HashMap();

        String sFields = AppUtils.buildCrudRequest("TEMPPARTYCHECKOUT", mapFields, new HashMap(), mapParms, serverDetails, 3);
        HashMap mapHeader = RequestParams.mapOf("AuthKey", "");
        mapHeader.put("EMPLOYEEID", (int)(AppUtils.getPref(getApplicationContext(), "EmployeeID")));
        mapHeader.put("EmpName", AppUtils.getPrefString(getApplicationContext(), "EmpName"));

        ApiRequest apiRequest = new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", mapHeader, sFields, new CallbackDispatcher(this, 4));
        apiRequest.post();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_follow_up);

        ActivityTracker.register(this);

        TextView captionView = (TextView) findViewById(R.id.captionTextView);
        captionView.setText(getResources().getString(R.string.s_party_follow_title));

        // A TITLE extra, when present, replaces the default caption.
        if(getIntent() != null && getIntent().hasExtra("TITLE"))
        {
            captionView.setText(StringUtils.orEmpty(getIntent().getStringExtra("TITLE")));
        }

        dataHelper = new RippleDialog(this);

        headerView = (TextView) findViewById(R.id.headerTextView);
        nameView = (TextView) findViewById(R.id.nameTextView);
        contactView = (TextView) findViewById(R.id.statusTextView);
        commentInput = (TextInputEditText) findViewById(R.id.commentEditText);
        nextVisitDateInput = (TextInputEditText) findViewById(R.id.nextDateEditText);
        photoView = (ImageView) findViewById(R.id.photoImageView);
        visitTypeCard = (CardView) findViewById(R.id.pickerCard);
        visitTypeInput = (TextInputEditText) findViewById(R.id.visitTypeEditText);

        nextVisitDateInput.setOnClickListener(new FollowUpClickListener(this, 0));
        photoView.setOnClickListener(new FollowUpClickListener(this, 1));
        visitTypeInput.setOnClickListener(new FollowUpClickListener(this, 2));

        RequestParams.setTextFrom(dealerDetails, "Name", headerView);

        // The address goes in nameView and the mobile number in contactView, each after its label.
        nameView.setText((getResources().getString(R.string.s_col_address)+": "+StringUtils.asText(dealerDetails.get("Address"))));
        contactView.setText((getResources().getString(R.string.s_col_contact)+": "+StringUtils.asText(dealerDetails.get("Mobile"))));

        visitTypeCard.setOnClickListener(new FollowUpClickListener(this, 3));

        // Each visit type is built in its own try, so a missing string resource drops only that
        // entry. If the first one fails, selectedVisitType stays an empty map and the field gets
        // no default text.
        try
        {
            HashMap map = new HashMap();
            map.put("ID", 1);
            map.put("Text", (getResources().getString(R.string.s_visit_type_phone)));

            visitTypes.add(map);
            selectedVisitType = map;

            visitTypeInput.setText(StringUtils.asText(map.get("Text")));
        }
        catch (Resources.NotFoundException e){e.printStackTrace();}

        try
        {
            HashMap map = new HashMap();
            map.put("ID", 2);
            map.put("Text", (getResources().getString(R.string.s_visit_type_personal)));

            visitTypes.add(map);
        }
        catch (Resources.NotFoundException e){e.printStackTrace();}
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant does nothing further here, while any single denial shows the settings dialog; an
        // exception while scanning the results returns without showing it.
        boolean denied = false;
        try
        {
            for (int cnt = 0; cnt < grantResults.length; cnt++)
            {
                if (grantResults[cnt] == PackageManager.PERMISSION_DENIED) //-1
                {
                    denied = true;
                    break;
                }
            }
        }
        catch (Exception e){e.printStackTrace(); return;}

        if (!denied) {return;}

        AlertDialogBuilder alert = new AlertDialogBuilder(this);
        String message = getResources().getString(R.string.s_permission_store_msg);
        String title = getResources().getString(R.string.s_close_title);
        String set = getResources().getString(R.string.s_lbl_settings);

        AlertParams params = (AlertParams) alert.params;
        params.title = title;
        params.message = message;
        // The dialog's only button leads to the app settings through OpenAppSettingsListener.
        alert.setPositiveButton(set, new OpenAppSettingsListener(this, 23));
        params.cancelable = false;
        alert.show();
    }

    /**
     * Field initializers run in textual order during construction, so this launcher is registered
     * after photoLauncher.
     */
    public final ActivityResultLauncher pickerLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 22));
}
