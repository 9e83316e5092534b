/*
 * Receives the farmer-add screen's asynchronous results: a camera capture, list loads, web service
 * replies and errors. Each result is written into the activity's fields and widgets. kind picks
 * the branch in the list, success and error handlers, while the capture handler ignores it. A
 * successful AddFarmer reply may chain a crop information request whose reply goes to
 * FarmerAddCallback2. The village list stored by one list load is read back later to map the
 * chosen crop name to its id.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.widget.ArrayAdapter;

import app.request.RequestParams;
import app.data.CallbackHandler;
import app.data.ListCallback;
import app.dialog.CaptureDialog;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callbacks for Farmer_Add_Activity; kind selects the branch taken.
 */
public final class FarmerAddCallback implements ListCallback, ActivityResultCallback, ResultCallback {

    public final Farmer_Add_Activity activity;
    public final int kind;

    public FarmerAddCallback(Farmer_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // -1 is Activity.RESULT_OK, so a cancelled or failed capture does nothing.
        if (((ActivityResult) result).getResultCode() == -1) {
            try {
                // The photo path is read from a static field on CaptureDialog. A missing file or a
                // null bitmap is skipped without notice, and any exception is only printed.
                if (new File(CaptureDialog.photoPath).exists()) {
                    Bitmap bitmap = AppUtils.decodeBitmap(CaptureDialog.photoPath);
                    if (bitmap != null) {
                        // Recognition results go to a TrackerCallbacks built with this callback
                        // and 8, and the handler itself is built with 19.
                        CallbackHandler vrh = new CallbackHandler(new TrackerCallbacks(this, 8), 19);
                        vrh.recognizeText(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        switch (kind) {
            case 0:
                Farmer_Add_Activity attendanceExpense = activity;
                // The list is stored even when empty. Only a non-empty list replaces
                // activityHeadMap with its first item and copies that item's Title into
                // cropSelectInput.
                attendanceExpense.activityHeadList = list;
                if (list.size() > 0) {
                    attendanceExpense.activityHeadMap = (HashMap<String, Object>) attendanceExpense.activityHeadList.get(0);
                    FormUtils.setTextFromMap(attendanceExpense.cropSelectInput, "Title", attendanceExpense.activityHeadMap);
                }
                break;
            default:
                Farmer_Add_Activity screen = activity;
                screen.talukaList = new ArrayList<>();
                // The loop has an empty body. It advances to the index that
                // FormUtils.addValueToList returns after handling item j's NAME, with 1 passed as
                // the step argument.
                for (int j = 0; j < list.size(); j = FormUtils.addValueToList((HashMap<String, Object>) list.get(j), "NAME", screen.talukaList, j, 1)) {
                }
                screen.villageList = new ArrayList<>();
                // This list is kept as villageList. onSuccess2 later searches it by NAME to find
                // Prod_CropMasterID for the crop chosen in secondaryDropdownC.
                screen.villageList = list;
                // talukaList is cleared and filled again from the same NAME values before it backs
                // the dropdown adapter.
                screen.talukaList.clear();
                for (int j = 0; j < list.size(); j = FormUtils.addValueToList((HashMap<String, Object>) list.get(j), "NAME", screen.talukaList, j, 1)) {
                }
                ArrayAdapter<Object> secondaryDropdownC = new ArrayAdapter<Object>(
                        screen, R.layout.dropdown_item, screen.talukaList);
                screen.secondaryDropdownC.setAdapter(secondaryDropdownC);
                MaterialAutoCompleteTextView secondaryDropdownC2 = screen.secondaryDropdownC;
                secondaryDropdownC2.setOnFocusChangeListener(new DropdownFocusListener(secondaryDropdownC2, 10));
                break;
        }
    }

    @Override
    public void onSuccess2(String str) {
        switch (kind) {
            default:
                // The returned code decides success. Above 0, the flow continues with the new
                // farmer id parsed from the same reply.
                int replace = RequestParams.logAndGetResultCode(
                        "=", str, "AddFarmer", str);
                Farmer_Add_Activity addActiv = activity;
                if (replace > 0) {
                    int Prod_FarmerId = AppUtils.parseId(str);
                    String spinner_FSISSUED = StringUtils.clean(addActiv.secondaryDropdownA.getText().toString());
                    String txtNoLotNo = StringUtils.clean(addActiv.secondaryInputA.getText().toString());
                    String hybridCode = StringUtils.clean(addActiv.secondaryInputB.getText().toString());
                    String spinKcSeason = StringUtils.clean(addActiv.secondaryDropdownB.getText().toString());
                    String spinCrpName = StringUtils.clean(addActiv.secondaryDropdownC.getText().toString());
                    // The crop request is sent only when at least one of issued, lot number,
                    // hybrid code or season has text; a crop name alone does not trigger it. For
                    // example, entering only hybrid "H-12" sends the request.
                    if (!spinner_FSISSUED.equals("") || !txtNoLotNo.equals("") || !hybridCode.equals("") || !spinKcSeason.equals("")) {
                        int cropId = 0;
                        int i3 = 0;
                        // Finds the first villageList entry whose NAME equals the chosen crop
                        // name. If nothing matches, cropId stays 0.
                        while (true) {
                            if (i3 >= addActiv.villageList.size()) {

                                break;
                            }
                            if (StringUtils.asString(((HashMap) addActiv.villageList.get(i3)).get("NAME")).equals(spinCrpName)) {
                                cropId = FormUtils.appendAndParseInt("Prod_CropMasterID", new StringBuilder(""), (HashMap) addActiv.villageList.get(i3));
                                break;
                            }
                            i3++;
                        }

                        // Fields without inputs are sent as empty strings. The two photo fields
                        // carry the selected village and district names, and the location is sent
                        // twice, once as the values AppUtils returns and once as strings.
                        HashMap<String, Object> cis = new HashMap<>();
                        RequestParams.putInts(0, cis, "Prod_CropInformationID", Prod_FarmerId, "FProd_FarmerID");
                        RequestParams.putInts(cropId, cis, "CROPID", 0, "AsignToStaffID");
                        cis.put("CropName", spinCrpName);
                        cis.put("CropCompany", "");
                        cis.put("HybridCode", hybridCode);
                        cis.put("FSISSUED", spinner_FSISSUED);
                        cis.put("FNO_LoatNo", txtNoLotNo);
                        cis.put("SubOrgenisor", "");
                        cis.put("PreviousCropInformation", "");
                        cis.put("Season", spinKcSeason);
                        cis.put("IsolationC", "");
                        cis.put("IsolationNC", "");
                        cis.put("FarmPhoto1", addActiv.selectedVillageName);
                        cis.put("FarmPhoto2", addActiv.selectedDistrictName);
                        cis.put("NorthCropInfo", "");
                        cis.put("EastCropInfo", "");
                        cis.put("WestCropInfo", "");
                        cis.put("SouthCropInfo", "");
                        cis.put("PloatCurrentLocationLat", AppUtils.getLatitude(addActiv.getApplicationContext()));
                        cis.put("PloatCurrentLocationLng", AppUtils.getLongitude(addActiv.getApplicationContext()));
                        cis.put("Lat", "" + AppUtils.getLatitude(addActiv.getApplicationContext()));
                        cis.put("Lng", "" + AppUtils.getLongitude(addActiv.getApplicationContext()));
                        String myParsonJson = AppUtils.toJson(cis);
                        HashMap<String, Object> hashMap = RequestParams.mapOf(
                                "AuthKey", "");
                        // Unboxing into empId2 throws NullPointerException if no EmployeeID
                        // preference is stored.
                        Integer empId = (Integer) AppUtils.getPref(addActiv.getApplicationContext(), "EmployeeID");
                        int empId2 = empId;
                        hashMap.put("EMPLOYEEID", empId);
                        // The progress dialog stays open and the screen stays up here.
                        // FarmerAddCallback2 kind 3 handles the reply, and the return skips the
                        // finish below.
                        new ApiRequest(addActiv.getApplicationContext(), "WSRest/KCaller.svc/PROD_ManageCropStep1", hashMap, myParsonJson, new FarmerAddCallback2(addActiv, 3)).execute();
                        return;
                    }
                    // With no crop details entered, a confirmation toast shows, the screen
                    // finishes and the dialog is dismissed.
                    AppUtils.showToast(1, addActiv.getApplicationContext(), addActiv.getResources().getString(R.string.cropinfo));
                    addActiv.finish();
                    addActiv.dataHelper.dismissDialog();
                    return;
                }
                // A code of 0 or below keeps the screen open and shows the message extracted from
                // the reply.
                addActiv.dataHelper.dismissDialog();
                String strError = StringUtils.clean(AppUtils.getMessage(str));
                AppUtils.showToast(1, addActiv.getApplicationContext(), strError);
                return;

            case 3:
                Farmer_Add_Activity villageAdd = activity;
                // If the reply is not a success, cropNameList is not replaced, so the dropdown is
                // rebuilt from whatever list it held before.
                villageAdd.dataHelper.dismissDialog();

                if (AppUtils.isSuccess(str)) {
                    villageAdd.cropNameList = AppUtils.parseList(
                            StringUtils.clean(AppUtils.getData(str)), "");
                }

                int j5 = 0;
                villageAdd.listItems = new ArrayList<>();
                while (j5 < villageAdd.cropNameList.size()) {
                    // Same stepping loop as in onResult2, here collecting the DestinationName
                    // values.
                    int j6 = FormUtils.addValueToList((HashMap<String, Object>) villageAdd.cropNameList.get(j5), "DestinationName", villageAdd.listItems, j5, 1);

                    j5 = j6;
                }
                ArrayAdapter<Object> cropDatapter = new ArrayAdapter<>(
                        villageAdd, R.layout.dropdown_item, villageAdd.listItems);
                villageAdd.villageDropdown.setAdapter(cropDatapter);
                MaterialAutoCompleteTextView villageDropdown = villageAdd.villageDropdown;
                villageDropdown.setOnFocusChangeListener(new DropdownFocusListener(villageDropdown, 10));
                // If a taluka is already chosen, a TalukaIdTask built with 1 is started.
                if (!villageAdd.selectedTalukaText.equals("")) {
                    new TalukaIdTask(villageAdd, 1).execute();
                }
                break;
        }
    }

    @Override
    public void onError(int status, String str) {
        switch (kind) {
            default:
                Farmer_Add_Activity screen2 = activity;
                // Dismisses the dialog only if it exists and is showing, then offers Cancel and
                // Retry. The user's choice goes to a TrackerCallbacks built with 9.
                if (screen2.dataHelper != null && screen2.dataHelper.isShowing()) {
                    screen2.dataHelper.dismissDialog();
                }
                new ErrorDialog(screen2, status, str, "Cancel", "Retry", new TrackerCallbacks(this, 9)).show();
                break;

            case 3:
                Farmer_Add_Activity screen = activity;
                // kind 3 errors only close the dialog and show no message.
                if (screen.dataHelper != null && screen.dataHelper.isShowing()) {
                    screen.dataHelper.dismissDialog();
                }
                break;
        }
    }
}
