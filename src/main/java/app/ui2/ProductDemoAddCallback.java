/*
 * Handles the replies for the product demo form in Product_Demo_Add_Activity; mode decides what
 * each reply means. In onSuccess2, mode 3 reads a pincode lookup, mode 4 a list of districts, and
 * any other mode a saved demo that fills the form for editing. In onResult2, mode 0 stores the
 * demo photos and starts UiTask 13, mode 1 shows or hides the product section, and other modes
 * fill the crop problem dropdown. In onError, every mode except 4 takes the same path.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import com.employee.tracker.Product_Demo_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.VisitMenuPanel;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import helpers.Helpers;
import com.squareup.picasso.Picasso;
import app.order.ui.UiTask;
import app.util.AppUtils;
import utils.Convert;
import app.util.ResultCallback;

public final class ProductDemoAddCallback implements ListCallback, ResultCallback {
    /**
     * mode is fixed at construction and switched on in all three callbacks, so each instance
     * handles one kind of reply.
     */
    public final int mode;
    public final Product_Demo_Add_Activity activity;

    public ProductDemoAddCallback(Product_Demo_Add_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // Mode 4 returns without dismissing the progress dialog and without showing anything. Mode
        // 3 and all other modes dismiss a showing progress dialog, then show an ErrorDialog with
        // an empty negative label and an OK button wired to VisitMenuPanel 17.
        switch (mode) {
            case 3:
                {
                    Product_Demo_Add_Activity activity = this.activity;
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismissProgress();
                    }
                    VisitMenuPanel action = new VisitMenuPanel(17);
                    Product_Demo_Add_Activity owner = this.activity;
                    new ErrorDialog(owner, code, message, "", "OK", action).show();
                    return;
                }
            case 4:
                break;
            default:
                {
                    Product_Demo_Add_Activity activity = this.activity;
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismissProgress();
                    }
                    VisitMenuPanel listener = new VisitMenuPanel(17);
                    Product_Demo_Add_Activity owner = this.activity;
                    new ErrorDialog(owner, code, message, "", "OK", listener).show();
                    break;
                }
        }
    }

    @Override
    public void onSuccess2(String response) {
        switch (mode) {
            case 3:
                {
                    // Pincode lookup: fills district and division from the first post office
                    String division = "";
                    // The check is a case-insensitive search of the raw text, so a reply without
                    // "success" anywhere leaves both fields as they were.
                    if (response.toLowerCase(Locale.ROOT).contains("success")) {
                        String district = "";
                        String result;
                        try {
                            JSONArray array = new JSONArray(response);
                            if (array.length() > 0) {
                                JSONArray postOffices = array.getJSONObject(0).getJSONArray("PostOffice");
                                if (postOffices.length() > 0) {
                                    JSONObject postOffice = postOffices.getJSONObject(0);
                                    district = postOffice.getString("District");
                                    division = postOffice.getString("Division");
                                    // The names are swapped so that division ends up holding the
                                    // district and result the division. For example, District "D1"
                                    // and Division "V1" put "D1" in districtView and "V1" in
                                    // talukaView.
                                    result = division;
                                    division = district;
                                } else {
                                    // With no array entries or no post office, result is "" and
                                    // division is still "", so both fields are cleared.
                                    result = "";
                                }
                            } else {
                                result = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the same swap runs on whatever was read so far.
                            // If District was read but Division failed, the district field gets
                            // District and the taluka field is cleared.
                            result = division;
                            division = district;
                        }
                        Product_Demo_Add_Activity activity = this.activity;
                        activity.districtView.setText(division);
                        activity.talukaView.setText(result);
                    }
                    return;
                }
            case 4:
                {
                    // When the check fails, problemList and districtNames keep their previous
                    // values and the adapter below is rebuilt from them.
                    boolean found = Helpers.logAndContains("=", response, "District", response);
                    Product_Demo_Add_Activity activity = this.activity;
                    if (found) {
                        // Rows are parsed from the cleaned body with an empty table name, and
                        // districtNames is rebuilt from scratch.
                        activity.problemList = AppUtils.parseTable(Convert.clean(AppUtils.unwrap(response)), "");
                        activity.districtNames = new ArrayList<>();
                        ArrayList names;
                        // The loop's step is the return value of Helpers.addValue, called with the
                        // row, the key "DistcrictName", the names list, i and 1. names is read
                        // from districtNames before each call, and the loop ends only through the
                        // values addValue returns.
                        for (int i = 0; i < activity.problemList.size(); i = Helpers.addValue(
                                (HashMap) activity.problemList.get(i), "DistcrictName", names, i, 1)) {
                            names = activity.districtNames;
                        }
                    }
                    // The adapter is built even when the check failed, using whatever
                    // districtNames the activity already holds.
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, 2131492925, activity.districtNames);
                    activity.districtView.setAdapter(adapter);
                    activity.setupDropDown(activity.districtView);
                    // a district already filled in (a demo opened for edit) is looked up in the rows
                    new LocationLookupTask(activity, 1).execute();
                    return;
                }
            default:
                {
                    Product_Demo_Add_Activity activity = this.activity;
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismissProgress();
                    }
                    // An invalid response, or one whose "Table" is empty, falls through to the
                    // toast below, and the screen closes.
                    if (AppUtils.isValid(response)) {
                        String json = Convert.clean(AppUtils.unwrap(response));
                        AppUtils.log(json);
                        // One reply carries three tables: "Table" holds the demo record, "Table1"
                        // its products, and the first three rows of "Table2" give photos.
                        ArrayList demoRows = AppUtils.parseTable(json, "Table");
                        ArrayList productRows = AppUtils.parseTable(json, "Table1");
                        ArrayList photoRows = AppUtils.parseTable(json, "Table2");
                        if (!demoRows.isEmpty()) {
                            HashMap map = (HashMap) demoRows.get(0);
                            Helpers.setTextFromMap(activity.farmerNameView, "FarmerName", map);
                            Helpers.setTextFromMap(activity.farmerMobileView, "FarmerMobileNo", map);
                            Helpers.fillFromMap(map, "FarmerVillage", activity.villageView);
                            Helpers.fillFromMap(map, "AgeOfCrop", activity.cropAgeView);
                            Helpers.fillFromMap(map, "WAHREINLTR", activity.waterView);
                            Helpers.setTextFromMap(activity.commentsView, "Comments", map);
                            Helpers.fillFromMap(map, "CropName", activity.cropNameView);
                            Helpers.fillFromMap(map, "ProblemInCrop", activity.cropProblemView);
                            Helpers.fillFromMap(map, "DealerName", activity.dealerNameView);
                            Helpers.setTextFromMap(activity.timeToSpareView, "TimeToSpare", map);
                            Helpers.fillFromMap(map, "AREA", activity.areaView);
                            // The head name is shown directly, and activityHeads is rebuilt below
                            // from the same record.
                            activity.activityHeadView.setText(Convert.toText(map.get("ActivityHeadName")));
                            // activityHeads is replaced with a new map carrying Title and
                            // ActivityHeadID, taken from the record's ActivityHeadName and
                            // FActivityHeadID.
                            Helpers.copyEntry(map, "ActivityHeadName", activity.activityHeads = new HashMap<>(),
                                    "Title");
                            Helpers.copyEntry(map, "FActivityHeadID", activity.activityHeads, "ActivityHeadID");
                            activity.pincodeView.setText(Convert.toText(map.get("Pincode")));
                            // stateId and talukaId are stored as numbers next to the names shown
                            // in their views.
                            activity.stateId = Convert.toInt(map.get("FStateID"));
                            activity.stateView.setText(Convert.toText(map.get("StateName")));
                            Convert.toInt(map.get("FDistcrictID"));
                            activity.districtView.setText(Convert.toText(map.get("DistcrictName")));
                            activity.talukaId = Convert.toInt(map.get("FTalukaID"));
                            activity.talukaView.setText(Convert.toText(map.get("TalukaName")));
                            // Each of the first three photo rows with a non-empty "DemoPhoto" is
                            // loaded by Picasso into an ImageLoadCallback carrying index 0, 1 or
                            // 2, according to its row. An empty URL skips that index without
                            // shifting the others.
                            if (photoRows.size() >= 1) {
                                String photoUrl = Convert.toText(((HashMap) photoRows.get(0)).get("DemoPhoto"));
                                if (!photoUrl.isEmpty()) {
                                    Picasso.get().load(photoUrl).into(new ImageLoadCallback(this, 0));
                                }
                            }
                            if (photoRows.size() >= 2) {
                                String photoUrl = Convert.toText(((HashMap) photoRows.get(1)).get("DemoPhoto"));
                                if (!photoUrl.isEmpty()) {
                                    Picasso.get().load(photoUrl).into(new ImageLoadCallback(this, 1));
                                }
                            }
                            if (photoRows.size() >= 3) {
                                String photoUrl = Convert.toText(((HashMap) photoRows.get(2)).get("DemoPhoto"));
                                if (!photoUrl.isEmpty()) {
                                    Picasso.get().load(photoUrl).into(new ImageLoadCallback(this, 2));
                                }
                            }
                            // selectedProducts is reset even when Table1 is empty, but the adapter
                            // is only replaced when there are rows.
                            activity.selectedProducts = new ArrayList<>();
                            if (!productRows.isEmpty()) {
                                for (int i = 0; i < productRows.size(); i++) {
                                    HashMap product = (HashMap) productRows.get(i);
                                    // "ProductQTY" holds "<quantity> <volume type>"
                                    String quantityText = Convert.toText(product.get("ProductQTY"));
                                    String quantity = "";
                                    String volumeType;
                                    try {
                                        if (quantityText.contains(" ")) {
                                            // The text is split at the first space: "2.5 Ltr"
                                            // gives quantity "2.5" and type "Ltr", and "2 Kg Pack"
                                            // gives "2" and "Kg Pack". Text without a space leaves
                                            // both empty.
                                            quantity = quantityText.substring(0, quantityText.indexOf(" "));
                                            volumeType = quantityText.substring(quantityText.indexOf(" ") + 1,
                                                    quantityText.length());
                                        } else {
                                            volumeType = "";
                                            quantity = "";
                                        }
                                    } catch (Exception e) {
                                        volumeType = "";
                                    }
                                    // The quantity text goes through Convert.toFloat even when it
                                    // is empty.
                                    float amount = Convert.toFloat(quantity);
                                    Log.e("sQty", "=" + quantity + "=");
                                    Log.e("sType", "=" + volumeType + "=");
                                    // Each row gets the keys ProductID, Code, MYQTY and
                                    // MYVolumeType, taken from its own FProductID and ProductName
                                    // and from the parsed quantity and type, before it is added to
                                    // selectedProducts.
                                    product.put("ProductID", Convert.toInt(product.get("FProductID")));
                                    product.put("Code", Convert.toText(product.get("ProductName")));
                                    product.put("MYQTY", amount);
                                    product.put("MYVolumeType", volumeType);
                                    activity.selectedProducts.add(product);
                                }
                                // The new adapter is stored on the activity first and then set on
                                // the list view.
                                EmployeeListAdapter adapter = activity.productAdapter = new EmployeeListAdapter(activity);
                                activity.productListView.setAdapter(adapter);
                            }
                            return;
                        }
                    }
                    // Reached when the response is invalid or has no demo row; the activity closes
                    // after the toast.
                    AppUtils.toast(1, activity.getApplicationContext(), activity.getResources().getString(2131886811));
                    activity.finish();
                    return;
                }
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        switch (mode) {
            case 0:
                {
                    Product_Demo_Add_Activity activity = this.activity;
                    activity.demoPhotoList = list;
                    // The photo list is stored on the activity before UiTask 13 starts.
                    new UiTask(activity, 13).load();
                    return;
                }
            case 1:
                if (list.size() > 0) {
                    int visibility = 0;
                    HashMap map = (HashMap) list.get(0);
                    Log.e("ProdDemoType", "=" + map.get("ProdDemoType"));
                    // An empty list leaves productDemoType and the section as they were. A true
                    // ProdDemoType shows the section (visibility 0, VISIBLE); false sets 8 (GONE),
                    // so the section takes no space.
                    boolean demoType = Convert.toBool(map.get("ProdDemoType"));
                    Product_Demo_Add_Activity activity = this.activity;
                    activity.productDemoType = demoType;
                    View section;
                    if (activity.productDemoType) {
                        section = activity.productDemoSection;
                    } else {
                        section = activity.productDemoSection;
                        visibility = 8;
                    }
                    section.setVisibility(visibility);
                }
                return;
            default:
                {
                    // problemDescriptions is replaced with a new list before the loop. The loop
                    // steps the same way as the district loop, but reads "Description" from each
                    // row.
                    ArrayList descriptions = new ArrayList<>();
                    Product_Demo_Add_Activity activity = this.activity;
                    activity.problemDescriptions = descriptions;
                    ArrayList target;
                    for (int i = 0; i < list.size(); i = Helpers.addValue((HashMap) list.get(i), "Description", target,
                            i, 1)) {
                        target = activity.problemDescriptions;
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, 2131492925, activity.problemDescriptions);
                    activity.cropProblemView.setAdapter(adapter);
                    activity.setupDropDown(activity.cropProblemView);
                    return;
                }
        }
    }
}
