/*
 * Fills the demo form for `Product_Demo_Add_Activity` from lookup lists and from a contact chosen
 * in the system picker. As a list callback, `mode` picks which dropdown list arrives: mode 1 and
 * the default build a list of display strings from one map entry per row, mode 2 binds the list as
 * given, and mode 0 only stores it. The default mode also fills pincode, state and city from the
 * saved user profile. As an activity result callback, it reads the contact's name and phone
 * number, strips formatting from the number and writes both into the farmer fields.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.util.AppUtils;
import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.R;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ContactPickerCallback implements ListCallback, app.data.ResultCallback, ActivityResultCallback {
    public final int mode;

    public final Product_Demo_Add_Activity activity;

    public ContactPickerCallback(Product_Demo_Add_Activity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        switch (mode) {

            case 0:

                // Only stores the list; no adapter is bound in this mode.
                activity.cityNameList = arrayList;
                break;


            case 1:

                activity.districtList = new ArrayList();

                ArrayList<HashMap<String, Object>> listCity = arrayList;

                // The loop has no body: `FormUtils.addValueToList` runs as the update step, and
                // its return value becomes the next index, so the call decides how the index
                // moves.
                for (int i = 0; i < listCity.size(); i = FormUtils.addValueToList(listCity.get(i), "Text", activity.districtList, i, 1)) {


                }

                ArrayAdapter<String> adapterArea = new ArrayAdapter<String>(activity, R.layout.drop_down_item_layout, activity.districtList);
                activity.waterInDemoInput.setAdapter(adapterArea);
                // The focus listener is attached after the adapter so the dropdown has items when
                // it opens.
                activity.setDropDownFocusListener(activity.waterInDemoInput);

                break;

            case 2:

                // Used as given, so its items must already be display values.
                activity.stateList = arrayList;

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.drop_down_item_layout, activity.stateList);
                activity.demoAreaInput.setAdapter(adapter);
                activity.setDropDownFocusListener(activity.demoAreaInput);

                break;

            default:

                // Keeps the raw rows in `talukaList` while `villageList` gets only their
                // "StateName" values for display.
                activity.talukaList = arrayList;

                activity.villageList = new ArrayList();

                for (int i = 0; i < activity.talukaList.size(); i = FormUtils.addValueToList((HashMap) activity.talukaList.get(i), "StateName", activity.villageList, i, 1)) {


                }

                ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(activity, R.layout.drop_down_item_layout, activity.villageList);
                activity.cropInput.setAdapter(adapterCity);
                activity.setDropDownFocusListener(activity.cropInput);


                // Prefill runs after `cropInput` has its adapter; the state text set next is the
                // user's saved state, not an entry picked from the list.
                activity.pincodeInput.setText(AppUtils.getUserPincode(activity.getApplicationContext()));

                // Auto Select

                activity.cropInput.setText(AppUtils.getUserState(activity.getApplicationContext()));
                activity.cityInput.setText(AppUtils.getUserCity(activity.getApplicationContext()));

                break;
        }


    }

    @Override
    public void onActivityResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;

        // A cancelled pick does nothing and leaves the farmer fields unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (result.getData() != null) {
                    Intent data = result.getData();
                    Uri uriContact = data.getData();
                    String contactID = "";
                    String contactName = "";
                    String contactNumber = "";

                    // Queries the single contact row behind the URI the picker returned.
                    Cursor cursor = activity.getContentResolver().query(uriContact, null, null, null, null);

                    // If there is no row, the name and number stay empty and the toast below is
                    // shown.
                    if (cursor.moveToFirst()) {

                        contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // Phone rows are looked up only when the contact reports "1" here.
                        if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equals("1")) {

                            // Lists every phone row whose `CONTACT_ID` equals the chosen contact's
                            // id.
                            Cursor cursorPhone = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactID, null, null);

                            String sContactMobile = "";


                            // Each row overwrites the last, so a contact with several numbers ends
                            // with the last one returned.
                            while (cursorPhone.moveToNext()) {

                                sContactMobile = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            }


                            contactNumber = sContactMobile;


                            cursorPhone.close();

                        }


                    }

                    cursor.close();

                    if (!contactNumber.equals("")) {
                        // The country prefixes go before the bare "+" is removed, or "+91" would
                        // leave "91" in front. Example: "+91 98765-43210" loses "+91", then the
                        // space, then "-", giving "9876543210".
                        contactNumber = contactNumber.replaceAll("\\+91", "");
                        contactNumber = contactNumber.replaceAll("\\+92", "");
                        contactNumber = contactNumber.replaceAll(" ", "");
                        contactNumber = contactNumber.replaceAll("\\+", "");
                        contactNumber = contactNumber.replaceAll("-", "");
                        contactNumber = contactNumber.replaceAll(",", "");
                        contactNumber = contactNumber.replaceAll("\\)", "");
                        contactNumber = contactNumber.replaceAll("\\(", "");

                        activity.farmerNameInput.setText(contactName);
                        activity.farmerMobileInput.setText(contactNumber);
                    } else {
                        // With no number, the name is not written either; only the toast appears.
                        AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.popup_guest_mobile_no));
                    }


                }
            } catch (Exception ex) {
                // Any failure, such as a missing column, is only logged, and the form stays as it
                // was.
                ex.printStackTrace();

            }


        }


    }
}
