/*
 * Handles clicks on the add-tour screen, picking the action by the integer given at construction.
 * Action 0 opens a dealer picker whose kind depends on showCityField, 1 a searchable city list,
 * and 2 a VisitMenuPanel. Action 3 validates the form and appends one tour row to the activity's
 * planDetails JSON array. Any other value saves the plan when it has at least one row. Action 3
 * reads selectedDate, selectedOption and pendingItems from the activity, then rebuilds the list
 * adapter and clears the form.
 */
package app.ui2;

import android.view.View;

import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.MyTour_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TourAddClickListener implements View.OnClickListener {
    public final MyTour_Add_Activity activity;
    public final int action;

    public TourAddClickListener(MyTour_Add_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MyTour_Add_Activity act = activity;
                // showCityField chooses both the dialog here and, in action 3, the key read from
                // each picked item: "DealerIDs" when set, "DealerID" otherwise.
                if (act.showCityField) {
                    ArrayList semiSelectedItems = act.pendingItems;
                    // pendingItems is passed as the activity's own list, so earlier picks go into
                    // the dialog; the second map starts empty on every click.
                    HashMap allSelectedItems = new HashMap();
                    ClickHandler selectHandler = new ClickHandler(this, 16);
                    EmployeeListDialog dialog = new EmployeeListDialog(act, semiSelectedItems, allSelectedItems, selectHandler);
                    dialog.show();
                } else {
                    ArrayList semiSelectedItems = act.pendingItems;
                    HashMap allSelectedItems = new HashMap();
                    EventDispatcher selectHandler = new EventDispatcher(this, 12);
                    EmployeeSelectDialog dialog = new EmployeeSelectDialog(act, true, false, semiSelectedItems, allSelectedItems, selectHandler);
                    dialog.show();
                }
                break;
            }
            case 1: {
                MyTour_Add_Activity act = activity;
                ArrayList options = act.cityOptions;
                MultiCallback selectHandler = new MultiCallback(this, 8);
                String label = "Text";
                SearchDialog dialog = new SearchDialog(act, 2131887211, label, "", "", options, selectHandler);
                dialog.show();
                break;
            }
            case 2: {
                CallbackHandler menuHandler = new CallbackHandler(this, 3);
                // Created only for what its constructor does; any result comes back through the
                // CallbackHandler.
                VisitMenuPanel menuHost = new VisitMenuPanel(activity, menuHandler);
                break;
            }
            case 3: {
                MyTour_Add_Activity act = activity;
                JSONArray planItems = act.planDetails;
                // Checks run in order and stop at the first failure: date, then note, then a
                // chosen option, then dealers when option ID 1 is chosen with the picker visible.
                if (act.selectedDate == null) {
                    AppUtils.showToast(1, act.getApplicationContext(), act.getResources().getString(2131887071));
                } else {
                    String note = act.noteInput.getText().toString();
                    String purpose = act.nameInput.getText().toString();
                    String dealerIds = "";
                    // Only an exactly empty note fails; a note of spaces passes.
                    if (note.equals("")) {
                        act.noteInput.setError(act.getResources().getString(2131887201));
                        act.noteInput.requestFocus();
                        // This break leaves the whole case, skipping the append and clearForm
                        // below.
                        break;
                    } else if (act.selectedOption.size() == 0) {
                        AppUtils.showToast(1, act.getApplicationContext(), act.getResources().getString(2131887207));
                    } else if (((Integer) act.selectedOption.get("ID")).intValue() == 1 && act.pickerLayout.getVisibility() == View.VISIBLE && act.pendingItems.size() == 0) {
                        AppUtils.showToast(1, act.getApplicationContext(), act.getResources().getString(2131887206));
                    } else {
                        JSONObject entry = new JSONObject();
                        try {
                            // Every row built here gets AUTOID 0, and its date is formatted by
                            // AppUtils.formatDate.
                            entry.put("AUTOID", 0);
                            entry.put("TOURDATE", AppUtils.formatDate(act.selectedDate));
                            entry.put("PLACETOVISIT", note);
                            // Option ID 5 takes the purpose typed into nameInput; every other
                            // option uses its own "Text" as the purpose.
                            if (((Integer) act.selectedOption.get("ID")).intValue() == 5) {
                                entry.put("TourPurpose", purpose);
                            } else {
                                entry.put("TourPurpose", StringUtils.toStringSafe(act.selectedOption.get("Text")));
                            }
                            if (act.showCityField) {
                                // Joins the picked ids with commas, the first without a leading
                                // comma; picks with ids "3" and "9" give "3,9".
                                for (int i = 0; i < act.pendingItems.size(); i++) {
                                    if (i != 0) {
                                        dealerIds = dealerIds + "," + StringUtils.toStringSafe(((HashMap) act.pendingItems.get(i)).get("DealerIDs"));
                                    } else {
                                        dealerIds = StringUtils.toStringSafe(((HashMap) act.pendingItems.get(i)).get("DealerIDs"));
                                    }
                                }
                            } else {
                                for (int i = 0; i < act.pendingItems.size(); i++) {
                                    if (i != 0) {
                                        dealerIds = dealerIds + "," + StringUtils.toStringSafe(((HashMap) act.pendingItems.get(i)).get("DealerID"));
                                    } else {
                                        dealerIds = StringUtils.toStringSafe(((HashMap) act.pendingItems.get(i)).get("DealerID"));
                                    }
                                }
                            }
                            // Tidies the joined ids: for example "3,,9, 12" becomes "3,9, 12"
                            // after the first replace and "3,9,12" after the second.
                            entry.put("DealerIDs", dealerIds.replaceAll(",,", ",").replaceAll(", ", ","));
                            // Putting at index length() appends the row at the end of the array.
                            planItems.put(planItems.length(), entry);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is created and set after each append rather than notifying
                        // the current one.
                        TourDealerAdapter adapter = new TourDealerAdapter(act, 0);
                        act.itemList.setAdapter(adapter);
                        // summaryText is hidden once at least one row exists and shown while the
                        // array is empty.
                        if (planItems.length() > 0) {
                            act.summaryText.setVisibility(View.GONE);
                        } else {
                            act.summaryText.setVisibility(View.VISIBLE);
                        }
                        // Runs only after an append attempt, so the form keeps its values when a
                        // check fails.
                        act.clearForm();
                    }
                }
                break;
            }
            default: {
                MyTour_Add_Activity act = activity;
                // Saving needs at least one plan row; otherwise a toast is shown and saveTourPlan
                // is not called.
                if (act.planDetails.length() > 0) {
                    act.saveTourPlan();
                } else {
                    AppUtils.showToast(1, act.getApplicationContext(), act.getResources().getString(2131886945));
                }
                break;
            }
        }
    }

}
