/*
 * Serves the new party form in several roles chosen by kind. As a result callback, kind 0 parses a
 * pin-code lookup reply and fills the district and taluka text, and other kinds parse a taluka
 * list and bind it to the taluka dropdown. As an activity result callback, kind 1 loads a captured
 * card photo, passes it to text recognition, then stamps and stores it. Other kinds read a picked
 * contact's name and phone number into the form. Exceptions in these paths are printed and
 * swallowed.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;

import com.employee.tracker.NewPartyAdd_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.CallbackHandler;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

// Handles the pin-code lookup, the taluka list, the card photo and the picked contact for NewPartyAdd_Activity
public final class NewPartyCallback implements ResultCallback, ActivityResultCallback {

    /**
     * Selects the branch taken in both onSuccess2 and onActivityResult, so one instance serves
     * only the role its kind picks.
     */
    public final int kind;
    public final NewPartyAdd_Activity activity;

    public NewPartyCallback(NewPartyAdd_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void onPinLookupError(int code, String message) {}

    private final void onTalukaLoadError(int code, String message) {}

    @Override
    public void onSuccess2(String result) {
        switch (kind) {
            case 0: {
                // The reply is first checked for the word success in any letter case. A reply
                // without it leaves both fields untouched.
                if (result.toLowerCase(Locale.ROOT).contains("success")) {
                    String ss = "";
                    String cs = "";

                    try {
                        // The expected shape is an array whose first object holds a PostOffice
                        // array, and only the first post office is read. On a parse error the
                        // empty defaults are still written, which clears both fields.
                        JSONArray tArr = new JSONArray(result);
                        if (tArr.length() > 0) {
                            JSONArray pArr = tArr.getJSONObject(0).getJSONArray("PostOffice");
                            if (pArr.length() > 0) {
                                JSONObject pObj = pArr.getJSONObject(0);
                                ss = pObj.getString("District");
                                cs = pObj.getString("Division");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    activity.districtInput.setText(ss);
                    activity.talukaInput.setText(cs);
                }
                break;
            }
            default: {
                // When isSuccess fails, talukaOptions is not rebuilt, and the dropdown is bound
                // again to its previous list.
                if (AppUtils.isSuccess(result)) {
                    activity.cityOptions = AppUtils.parseRows(StringUtils.normalize(AppUtils.extractData(result)), "");
                    // The list is rebuilt fresh so names from an earlier reply do not pile up.
                    // cityOptions keeps the full rows, while talukaOptions holds only each row's
                    // TalukaName.
                    activity.talukaOptions = new ArrayList<>();

                    // As in the other list loops, i advances only by the index that
                    // addFieldAndAdvance returns.
                    for (int i = 0; i < activity.cityOptions.size(); ) {
                        i = FormUtils.addFieldAndAdvance((HashMap) activity.cityOptions.get(i), "TalukaName",
                                activity.talukaOptions, i, 1);
                    }
                }

                ArrayAdapter adapter = new ArrayAdapter(
                        activity,
                        2131492925,
                        activity.talukaOptions
                );
                activity.talukaInput.setAdapter(adapter);
                MaterialAutoCompleteTextView dropdown = activity.talukaInput;
                dropdown.setOnFocusChangeListener(new DropdownFocusListener(dropdown, 14));
            }
        }
    }

    @Override
    public void onError(int code, String errmsg) {
    }

    @Override
    public void onActivityResult(Object data) {
        ActivityResult act = (ActivityResult) data;
        switch (kind) {
            case 1: {
                // This path needs RESULT_OK and a returned intent with a FILE path that exists and
                // decodes. Otherwise nothing changes.
                if (act.getResultCode() == -1 && act.getData() != null) {
                    try {
                        Intent intent = act.getData();
                        if (intent.hasExtra("FILE")) {
                            File imgFile = new File(intent.getStringExtra("FILE"));
                            if (imgFile.exists()) {
                                Bitmap imgMap = AppUtils.loadBitmap(imgFile.getAbsolutePath());
                                if (imgMap != null) {
                                    // Recognition is started on the loaded bitmap before it is
                                    // stamped. Its result is routed through an EventDispatcher of
                                    // kind 15 that points back at this callback.
                                    CallbackHandler h = new CallbackHandler(new EventDispatcher(this, 15), 19);
                                    h.recognizeText(imgMap);
                                    imgMap = AppUtils.stampBitmap(
                                            activity.getApplicationContext(),
                                            imgMap,
                                            "NewParty Card"
                                    );
                                    activity.photoView.setImageBitmap(imgMap);
                                    // The preview and the encoded string both come from the
                                    // stamped bitmap.
                                    activity.photoPath = AppUtils.encodeBitmap(imgMap);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                if (act.getResultCode() == -1) {
                    try {
                        Intent data2 = act.getData();
                        if (null != data2) {
                            // The returned URI is queried for the contact's _id, display_name and
                            // has_phone_number columns, and only its first row is read.
                            Uri contactData = data2.getData();
                            Cursor c = activity.getContentResolver().query(
                                    contactData, null, null, null, null
                            );
                            String name = "";
                            String contactNumber = "";
                            if (c.moveToFirst()) {
                                String id = c.getString(c.getColumnIndex("_id"));
                                name = c.getString(c.getColumnIndex("display_name"));
                                String phone = c.getString(c.getColumnIndex("has_phone_number"));
                                // Phone rows are looked up only when has_phone_number is "1", by
                                // matching contact_id to the contact's _id.
                                if (phone.equals("1")) {
                                    Cursor phones = activity.getContentResolver().query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            "contact_id=?",
                                            new String[]{id},
                                            null
                                    );

                                    // Keeps the last number of the contact
                                    for (; phones.moveToNext(); contactNumber = phones.getString(
                                            phones.getColumnIndex("data1")
                                    )) {
                                    }

                                    phones.close();
                                }
                            }

                            c.close();
                            // An empty number means no phone row gave one. In that case a toast is
                            // shown and the name field is left unchanged too.
                            if (!contactNumber.equals("")) {
                                // Strips the country prefixes first, then spaces, plus signs,
                                // dashes, commas and brackets. For example, "+91 (98) 765-43210"
                                // becomes "9876543210". The +91 and +92 patterns must run before
                                // the bare plus is removed, or they would no longer match and the
                                // digits 91 or 92 would stay.
                                contactNumber = contactNumber.replaceAll("\\+91", "");
                                contactNumber = contactNumber.replaceAll("\\+92", "");
                                contactNumber = contactNumber.replaceAll(" ", "");
                                contactNumber = contactNumber.replaceAll("\\+", "");
                                contactNumber = contactNumber.replaceAll("-", "");
                                contactNumber = contactNumber.replaceAll(",", "");
                                contactNumber = contactNumber.replaceAll("\\)", "");
                                contactNumber = contactNumber.replaceAll("\\(", "");
                                activity.nameInput.setText(name);
                                activity.mobileInput.setText(contactNumber);
                            } else {
                                AppUtils.showToast(
                                        1,
                                        activity.getApplicationContext(),
                                        activity.getResources().getString(2131886828)
                                );
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
