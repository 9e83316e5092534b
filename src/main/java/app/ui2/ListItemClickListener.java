/*
 * Routes a tap on a list row to one action, chosen by the type given at construction; target is
 * the object that owns the tapped list. Each type casts target to its expected class and reads the
 * row at position from that class's list. It then shows a dialog, opens a screen, changes the app
 * language, centres the map or only logs. The type and target must therefore match, because a
 * wrong pairing fails at the cast.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.MainActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.ProductPlan_Update_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.data.ActivityTracker;
import app.dialog.MessageDialog2;
import app.menu.VisitMenuPanel;
import helpers.Helpers;
import navigation.NotificationIntents;
import app.util.AppUtils;
import utils.Convert;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * type picks the branch in onItemClick: 0 picking and drying, 1 image gallery, 2 pending
     * entries, 3 language picker, 4 feed map, 5 meeting schedule, 6 notifications, 7 party visits,
     * 8 product plan.
     */
    public final int type;
    public final Object target;

    public ListItemClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                {
                    Farmer_PickingDrying_Activity activity = (Farmer_PickingDrying_Activity) target;
                    // position indexes pickingItems directly, so the list behind the adapter must
                    // hold the rows in the same order.
                    HashMap map = (HashMap) activity.pickingItems.get(position);
                    // The nested calls are read from the innermost outwards. The text starts with
                    // Entry On, then adds Entry By, Picking No., Picking Date, Weight In Kg,
                    // Situation, Drying Status, Sorting Status, QA Status, QA Status Text and
                    // Mosture Feel Method. Each label is paired with its map key, e.g. "CropinKG"
                    // after "Weight In Kg". The two dates are appended through AppUtils.formatDate
                    // instead.
                    String details = Helpers.appendValue("MostureFeelMethod",
                            Helpers.builder(Helpers.appendValue("QAStatusText",
                            Helpers.builder(Helpers.appendValue("QAStatus",
                            Helpers.builder(Helpers.appendValue("SortingStatus",
                            Helpers.builder(Helpers.appendValue("DryingStatus",
                            Helpers.builder(Helpers.appendValue("CropSitution",
                            Helpers.builder(Helpers.appendValue("CropinKG",
                            Helpers.builder(Helpers.builder(Helpers.appendValue("PickingNo",
                            Helpers.builder(Helpers.appendValue("EntryByName",
                            Helpers.builder("<br><b>Entry On: </b>" + AppUtils.formatDate(Convert.toText(map.get("EntryOn"))),
                            "<br><b>Entry By: </b>"), map), "<br><b>Picking No.: </b>"), map),
                            "<br><b>Picking Date: </b>").append(AppUtils.formatDate(Convert.toText(map.get("PickingDate")))).toString(),
                            "<br><b>Weight In Kg: </b>"), map), "<br><b>Situation: </b>"), map),
                            "<br><b>Drying Status: </b>"), map), "<br><b>Sorting Status: </b>"), map),
                            "<br><b>QA Status: </b>"), map), "<br><b>QA Status Text: </b>"), map),
                            "<br><b>Mosture Feel Method: </b>"), map);
                    new MessageDialog2(activity, "Picking & Drying", details, new VisitMenuPanel(14)).show();
                    return;
                }
            case 1:
                {
                    Image_Gallery_Activity activity;
                    // The viewer gets the whole filteredImages list, reads each picture's path
                    // from "ImageFullPath" and opens at the tapped position.
                    new ImageViewerDialog(activity = (Image_Gallery_Activity) target, activity.filteredImages, "ImageFullPath",
                            position, new VisitMenuPanel(15)).show();
                    return;
                }
            case 2:
                {
                    LR_List_Activity activity = (LR_List_Activity) target;
                    HashMap map = (HashMap) activity.pendingEntries.get(position);
                    // The row is logged in full before the details dialog is shown.
                    Log.e("OrderInfo", "=" + map);
                    new OrderDetailsDialog(activity, map, new VisitMenuPanel(15)).show();
                    return;
                }
            case 3:
                {
                    StringBuilder builder = new StringBuilder("");
                    LanguageDialog dialog = (LanguageDialog) target;
                    HashMap map = (HashMap) dialog.languages.get(position);
                    // The language code comes from the row's "Code" entry. Picking the language
                    // already in use does nothing, and the dialog stays open.
                    String language = Helpers.appendText("Code", builder, map);
                    if (!language.equals(dialog.languageCode)) {
                        Activity activity = dialog.activity;
                        // The code is saved under "MyLanguages" in the "SessionMyLanguages"
                        // preferences with mode 0 (private); apply writes it in the background.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("SessionMyLanguages", 0).edit();
                        editor.putString("MyLanguages", language);
                        editor.apply();
                        // The locale is set on the base context's configuration and as the JVM
                        // default. A copy carrying the new locale is then passed to
                        // updateConfiguration, so resources loaded afterwards use it.
                        Configuration configuration = activity.getBaseContext().getResources().getConfiguration();
                        Locale locale = new Locale(language);
                        configuration.setLocale(locale);
                        Locale.setDefault(locale);
                        Configuration updated = new Configuration(configuration);
                        updated.locale = locale;
                        activity.getBaseContext().getResources()
                                .updateConfiguration(updated,
                                activity.getBaseContext().getResources().getDisplayMetrics());
                        // The dialog closes first. MainActivity is then started from whichever
                        // activity ActivityTracker holds as current, and that activity is
                        // finished; any exception there is only printed.
                        dialog.dismiss();
                        // Restart the main screen so the new language is applied
                        try {
                            Intent intent = new Intent(ActivityTracker.currentActivity, MainActivity.class);
                            intent.addCategory("android.intent.category.HOME");
                            intent.setFlags(67108864);
                            ActivityTracker.currentActivity.startActivity(intent);
                            ActivityTracker.currentActivity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 4:
                // The live feed list: the tapped employee is centred on the map.
                ((FeedMapFragment) target).focusEmployeeOnMap(position);
                return;
            case 5:
                // A tapped meeting row is only logged; nothing opens.
                Helpers.logMap("Map", new StringBuilder("="),
                        (HashMap) ((Meeting_Schedule_Activity) target).meetingList.get(position));
                return;
            case 6:
                {
                    NotificationActivity activity = (NotificationActivity) target;
                    HashMap map = (HashMap) activity.notifications.get(position);
                    String action = Convert.toText(map.get("action"));
                    String recordId = Convert.toText(map.get("RecordID"));
                    String image = Convert.toText(map.get("image"));
                    // Rows whose "action" is empty or "0" open nothing, e.g. action "0" leaves the
                    // user on the list. For any other action, NotificationIntents builds the
                    // intent from the action, "RecordID" and "image".
                    if (!action.equals("") & !action.equals("0")) {
                        activity.startActivity(NotificationIntents.forAction(activity, action, recordId, image));
                    }
                    return;
                }
            case 7:
                {
                    Party_Visit_Activity activity = (Party_Visit_Activity) target;
                    HashMap map = (HashMap) activity.visitList.get(position);
                    String title = Convert.toText(map.get("DealerCompanyName"));
                    Log.e("map", "=" + map.toString());
                    // Built inside-out like the picking text: Location first, then Visit Info from
                    // "VISITINFORMATION", Process from "PARTYVISITEDLIST" and Visit Type from
                    // "VisitType". The dealer's company name becomes the dialog title.
                    String details = Helpers.appendValue("VisitType",
                            Helpers.builder(Helpers.appendValue("PARTYVISITEDLIST",
                            Helpers.builder(Helpers.appendValue("VISITINFORMATION",
                            Helpers.builder("<br><b>Location: </b>".concat(Convert.toText(map.get("LocationInfo"))),
                            "<br><b>Visit Info: </b>"), map), "<br><b>Process: </b>"), map), "<br><b>Visit Type: </b>"),
                            map);
                    new MessageDialog2(activity, title, details, new VisitMenuPanel(16)).show();
                    return;
                }
            case 8:
                {
                    ProductPlan_Activity activity = (ProductPlan_Activity) target;
                    activity.needsReload = true;
                    // The update screen gets its data through two static fields, so both are
                    // filled before startActivity. sharedValues becomes a new map holding
                    // planValues' entries, with keys cast to String and the value objects shared,
                    // and selectedProduct becomes the tapped row.
                    ProductPlan_Update_Activity.sharedValues = new HashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) activity.planValues.entrySet()) {
                        ProductPlan_Update_Activity.sharedValues.put((String) entry.getKey(), entry.getValue());
                    }
                    ProductPlan_Activity.selectedProduct = (HashMap) activity.planList.get(position);
                    activity.startActivity(new Intent(activity, ProductPlan_Update_Activity.class));
                    return;
                }
            default:
                // Kind 9 and the rest were the item clicks of AppCompat's spinner popup and of
                // Material's dropdown, merged into this class by the optimiser; those libraries
                // handle them themselves and the app never uses these kinds.
                return;
        }
    }
}
