/*
 * Handles the responses of several Day Start requests, using the action code chosen at
 * construction to pick the behaviour inside each callback method. Errors hide the loading dialog
 * and show a Cancel/Retry dialog whose handler gets its own code. For action 0, a successful
 * submit either moves on to fetchDayStartInfo or toasts the server message. The default success
 * path parses the advance plan list, binds it to the plan list, and restores the purpose, planned
 * visit text and selected parties of the plan dated today into the form. The list callback either
 * loads the purpose options (action 2) or shows or hides the plan card from a settings flag.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Day_Start_Activity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class DayStartCallback
implements ResultCallback,
ListCallback {
    /**
     * Values 0 and 2 have their own branches. Every other value takes the default branch of each
     * method, so one instance reacts differently to onSuccess2 and onResult2 depending on this
     * code.
     */
    public final int action;
    public final Day_Start_Activity activity;

    public DayStartCallback(Day_Start_Activity day_Start_Activity, int n2) {
        this.action = n2;
        this.activity = day_Start_Activity;
    }

    @Override
    public void onError(int n2, String string2) {
        // The two branches differ only in the code handed to ActionCallback: 12 for action 0 and
        // 13 for any other action.
        switch (this.action) {
            case 0: {
                Day_Start_Activity day_Start_Activity = this.activity;
                Dialog dialog = day_Start_Activity.loadingHelper;
                if (dialog != null && dialog.isShowing()) {
                    day_Start_Activity.loadingHelper.hideLoading();
                }
                ActionCallback actionCallback = new ActionCallback(this, 12);
                Day_Start_Activity day_Start_Activity2 = this.activity;
                new ErrorDialog(day_Start_Activity2, n2, string2, "Cancel", "Retry", actionCallback).show();
                return;
            }
            default: {
                Day_Start_Activity day_Start_Activity = this.activity;
                Dialog dialog = day_Start_Activity.loadingHelper;
                if (dialog != null && dialog.isShowing()) {
                    day_Start_Activity.loadingHelper.hideLoading();
                }
                ActionCallback actionCallback = new ActionCallback(this, 13);
                Day_Start_Activity day_Start_Activity2 = this.activity;
                new ErrorDialog(day_Start_Activity2, n2, string2, "Cancel", "Retry", actionCallback).show();
                return;
            }
        }
    }

    @Override
    public void onSuccess2(String string2) {
        switch (this.action) {
            case 0: {
                // Logs the response under "ResultStart" and returns its result code. A positive
                // code counts as success.
                int n2 = RequestParams.logAndGetResultCode("=", string2, "ResultStart", string2);
                Day_Start_Activity day_Start_Activity = this.activity;
                if (n2 > 0) {
                    // The loading dialog is not hidden on this path; only the failure path below
                    // hides it.
                    day_Start_Activity.fetchDayStartInfo();
                } else {
                    // On failure, the server message is normalized and shown as a toast.
                    day_Start_Activity.loadingHelper.hideLoading();
                    String message = StringUtils.normalize(AppUtils.getMessage(string2));
                    AppUtils.showToast(1, day_Start_Activity.getApplicationContext(), message);
                }
                return;
            }
            default: {
                Day_Start_Activity day_Start_Activity = this.activity;
                day_Start_Activity.loadingHelper.hideLoading();
                // When the response is not a success, downlineList keeps its previous contents.
                // The adapter below is still rebound, so the old plans stay on screen.
                if (AppUtils.isSuccess(string2)) {
                    String json = StringUtils.normalize(AppUtils.parseJson(string2));
                    day_Start_Activity.downlineList = RequestParams.parseArray("=", json, "advance", json);
                }
                DayStartAdapter planAdapter = new DayStartAdapter(day_Start_Activity, 0);
                day_Start_Activity.planListView.setAdapter(planAdapter);
                // Visibility 0 shows a view and 8 hides it, so titleText appears only when there
                // are no plans.
                if (day_Start_Activity.downlineList.size() <= 0) {
                    day_Start_Activity.titleText.setVisibility(0);
                } else {
                    day_Start_Activity.titleText.setVisibility(8);
                }
                // Each plan's TourDate is turned into the same key format as today. Only the first
                // plan dated today is applied, and the method returns after it.
                String today = AppUtils.formatKey(new Date());
                for (int n2 = 0; n2 < day_Start_Activity.downlineList.size(); n2++) {
                    HashMap plan = (HashMap) day_Start_Activity.downlineList.get(n2);
                    if (today.equals(AppUtils.toDateKey(StringUtils.getString(plan.get("TourDate"))))) {
                        String purpose = StringUtils.getString(plan.get("TourPurpose"));
                        String planningToVisit = StringUtils.getString(plan.get("PlanningToVisit"));
                        String partyIds = StringUtils.getString(plan.get("AdvancedSelectedParties"));
                        String partyNames = StringUtils.getString(plan.get("AdvancedSelectedPartyNames"));
                        try {
                            // Tidies the comma lists before splitting them. For example, "12,
                            // 15,,18" first becomes "12, 15,18" and then "12,15,18". Any exception
                            // is only logged, and the values as they stand at that point are used.
                            partyNames = partyNames.replaceAll(",,", ",");
                            partyNames = partyNames.replaceAll(", ", ",");
                            partyIds = partyIds.replaceAll(",,", ",");
                            partyIds = partyIds.replaceAll(", ", ",");
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        Log.e("PartiesID", "=" + partyIds);
                        Log.e("PartyNames", "=" + partyNames + "=");
                        // headquarterList holds the purpose options loaded by action 2 in
                        // onResult2. The first option whose Text equals TourPurpose becomes
                        // selectedPurpose. If none matches, the earlier selection and the field
                        // text stay unchanged.
                        for (HashMap purposeMap : (ArrayList<HashMap>) day_Start_Activity.headquarterList) {
                            if (!FormUtils.isFieldEqual(purposeMap, "Text", purpose)) {
                                continue;
                            }
                            day_Start_Activity.selectedPurpose = purposeMap;
                            FormUtils.setTextFromMap(day_Start_Activity.vehicleEdit, "Text", purposeMap);
                            // ID must be stored as an Integer for this cast. Only the option with
                            // ID 5 shows cityLayout.
                            if (((Integer) day_Start_Activity.selectedPurpose.get("ID")).intValue() == 5) {
                                day_Start_Activity.cityLayout.setVisibility(0);
                            } else {
                                day_Start_Activity.cityLayout.setVisibility(8);
                            }
                            break;
                        }
                        day_Start_Activity.batteryEdit.setText(planningToVisit);
                        // The selection is rebuilt from scratch, so any parties chosen earlier are
                        // dropped.
                        day_Start_Activity.selectedDealers = new ArrayList<>();
                        if (!partyIds.equals("") && !partyNames.equals("")) {
                            String[] ids = partyIds.split(",");
                            String[] names = partyNames.split(",");
                            Log.e("SizeID", "=" + ids.length);
                            Log.e("SizesNames", "=" + names.length);
                            // IDs and names are paired by index, so the two lists must have the
                            // same count. For example, IDs "1,2" with the single name "A" give
                            // counts 2 and 1, and nothing is restored.
                            if (ids.length > 0 && names.length > 0 && ids.length == names.length) {
                                for (int n3 = 0; n3 < ids.length; n3++) {
                                    HashMap dealer = new HashMap<>();
                                    String name;
                                    String nameKey;
                                    // With city selection on, each entry stores its ID under both
                                    // CityID and DealerIDs, with the name under CityName.
                                    // Otherwise the entry holds DealerID and DealerCompanyName.
                                    if (day_Start_Activity.showCitySelection) {
                                        dealer.put("CityID", StringUtils.toInteger(ids[n3]));
                                        dealer.put("DealerIDs", StringUtils.toInteger(ids[n3]));
                                        name = StringUtils.normalize(names[n3]);
                                        nameKey = "CityName";
                                    } else {
                                        dealer.put("DealerID", StringUtils.toInteger(ids[n3]));
                                        name = StringUtils.normalize(names[n3]);
                                        nameKey = "DealerCompanyName";
                                    }
                                    dealer.put(nameKey, name);
                                    day_Start_Activity.selectedDealers.add(dealer);
                                }
                            }
                        }
                        Log.e("SizesDealer", "=" + day_Start_Activity.selectedDealers.size());
                        // The dealer section is hidden when no party was restored.
                        if (day_Start_Activity.selectedDealers.size() == 0) {
                            day_Start_Activity.dealerLayout.setVisibility(8);
                        } else {
                            day_Start_Activity.dealerLayout.setVisibility(0);
                        }
                        // Mode 1 builds the dealer list adapter, while mode 0 above builds the
                        // plan list adapter.
                        DayStartAdapter dealerAdapter = new DayStartAdapter(day_Start_Activity, 1);
                        day_Start_Activity.dealerListView.setAdapter(dealerAdapter);
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        switch (this.action) {
            case 2: {
                Day_Start_Activity day_Start_Activity = this.activity;
                // The list is stored even when it is empty; the default onSuccess2 branch later
                // searches it for the plan's purpose.
                day_Start_Activity.headquarterList = arrayList;
                if (arrayList.size() > 0) {
                    // The first option is preselected and its Text is written into vehicleEdit.
                    // The ID 5 check matches the one used when restoring a plan.
                    day_Start_Activity.selectedPurpose = (HashMap) day_Start_Activity.headquarterList.get(0);
                    TextInputEditText vehicleEdit = day_Start_Activity.vehicleEdit;
                    StringBuilder stringBuilder = new StringBuilder("");
                    FormUtils.appendAndSetText(day_Start_Activity.selectedPurpose, "Text", stringBuilder, vehicleEdit);
                    if (((Integer) day_Start_Activity.selectedPurpose.get("ID")).intValue() == 5) {
                        day_Start_Activity.cityLayout.setVisibility(0);
                    } else {
                        day_Start_Activity.cityLayout.setVisibility(8);
                    }
                }
                return;
            }
            default: {
                if (arrayList.size() > 0) {
                    int visibility = 0;
                    // A flag of "1", or any text that contains "true" in lower case (such as
                    // "True"), shows planCard; any other value hides it. An empty list leaves
                    // planCard as it was.
                    String string2 = StringUtils.getString(((HashMap) arrayList.get(0)).get("IsPartySelectionInDayStart"));
                    boolean bl = string2.equals("1");
                    Day_Start_Activity day_Start_Activity = this.activity;
                    View view;
                    if (!bl && !string2.toLowerCase(Locale.ROOT).contains("true")) {
                        view = day_Start_Activity.planCard;
                        visibility = 8;
                    } else {
                        view = day_Start_Activity.planCard;
                    }
                    view.setVisibility(visibility);
                }
                return;
            }
        }
    }
}
