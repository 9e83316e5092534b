/*
 * Feeds the results of the new-party screen's requests and image picker back into
 * NewPartyAdd_Activity. A successful destination response is parsed into rows, and their
 * DestinationName values fill the district dropdown. In list results, mode 0 stores the list and
 * shows its first row's Text. Any other mode picks the country with CountryID 1 and then starts
 * the state request through ApiClient. A picked image is decoded to a Bitmap, shown, and kept
 * encoded in photoPath.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.api.ApiClient;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Multi-purpose callback for NewPartyAdd_Activity: fills the destination dropdown,
 * handles the two list results selected by {@code mode}, and takes a picked image.
 */
public final class PartyAddCallback implements ListCallback, ResultCallback, ActivityResultCallback {

    public final NewPartyAdd_Activity activity;
    public final int mode;

    public PartyAddCallback(NewPartyAdd_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Image result: on RESULT_OK the picked image is shown and stored encoded
    @Override
    public void onActivityResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;
        NewPartyAdd_Activity act = this.activity;
        // -1 is Activity.RESULT_OK. Any other result, such as a cancelled pick, leaves the photo
        // unchanged.
        if (result.getResultCode() != -1) return;
        try {
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getData();
                // A decoding failure is caught and printed, leaving photoView and photoPath as
                // they were.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        act.getApplicationContext().getContentResolver(), uri);
                if (bitmap != null) {
                    act.photoView.setImageBitmap(bitmap);
                    act.photoPath = AppUtils.encodeBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
    }

    // Destination list loaded
    @Override
    public void onSuccess2(String response) {
        NewPartyAdd_Activity act = this.activity;
        // An invalid response sets no new adapter. onError is empty, so no message is shown
        // either.
        if (AppUtils.isValidResponse(response)) {
            String data = AppUtils.extractData(response);
            String stateData = StringUtils.normalize(data);
            act.photoOptions = AppUtils.parseList(stateData, "");
            act.groupOptions = new ArrayList<>();
            // The index advances only through addMapValue's return value, which receives the
            // current index and the step 1.
            for (int i = 0; i < act.photoOptions.size(); ) {
                i = FormUtils.addMapValue((HashMap) act.photoOptions.get(i), "DestinationName", act.groupOptions, i, 1);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(act, R.layout.simple_dropdown_item_1line, act.groupOptions);
            act.districtInput.setAdapter(adapter);
            MaterialAutoCompleteTextView districtView = act.districtInput;
            districtView.setOnFocusChangeListener(new DropdownFocusListener(districtView, 14));
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        NewPartyAdd_Activity act = this.activity;
        switch (this.mode) {
            case 0:
                act.stateList = list;
                if (list.size() > 0) {
                    act.priorityOptions = (HashMap) act.stateList.get(0);
                    FormUtils.setTextFromMap(act.talukaPicker, "Text", act.priorityOptions);
                }
                break;
            default:
                // Picks the entry with CountryID 1 and then starts the next request
                act.cityList = list;
                for (int i = 0; i < list.size(); i++) {
                    HashMap entry = (HashMap) list.get(i);
                    // The first entry whose CountryID parses to 1 is chosen and later entries are
                    // ignored. If none match, no state request is sent.
                    if (FormUtils.parseIntFromMap("CountryID", new StringBuilder(""), entry) == 1) {
                        act.selectedState = entry;
                        act.sourceInput.setText(StringUtils.asString(entry.get("CountryName")));
                        // The states response is handled by PartyCallbacks with code 2, not by
                        // this class.
                        ApiClient client = new ApiClient(6, act.getApplicationContext(), new PartyCallbacks(act, 2));
                        client.loadStates();
                        break;
                    }
                }
                break;
        }
    }
}
