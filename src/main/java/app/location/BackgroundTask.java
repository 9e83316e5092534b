/*
 * Runs list filtering, selection toggling, name and id joining, and location tracking for many
 * screens, dialogs and a foreground service, with the work chosen by the kind number. Most kinds
 * follow the same three steps. onPreExecute replaces the target's output list with an empty one
 * and copies the input, usually the lower-cased search text, into data. doInBackground walks the
 * target's source list and fills that output. onPostExecute clears the target's busy flag and
 * either restarts loading, when a reload was requested during the run, or installs a fresh
 * adapter. The target's lists and flags are shared by all three steps, so each step expects the
 * one before it to have run on the same instance. Kind 0 collects a location fix and the stored
 * offline records and posts them to the tracking service, and kinds 10 and 13 build a
 * comma-separated dealer id list for a balance request.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.callbacks.CallbackRouter;

import com.employee.alarm.Location_Foregound_Service;
import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Help_Tutorial_Activity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.Meeting_Available_Member_Activity;
import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.MyTour_Add_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.request.RequestParams;

import app.dealer.ui.MultiModeExpandableAdapter;

import app.dialog.BankListDialog;
import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.SearchDialog;

import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener.MultiTypeListAdapter;
import app.listener.OrderItemClickListener;

import app.maps.binder.LocationUploader;

import app.net.ApiRequest;

import app.order.ui.UiTask;

import app.text.UrlBuilder;

import app.ui2.ActionDispatcher;
import app.ui2.DispatchListener;
import app.ui2.EmployeeListAdapter;
import app.ui2.GridFragment;
import app.ui2.GridSpanSizeLookup;
import app.ui2.MenuAdapter;
import app.ui2.RecordListAdapter;

import app.util.AppUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one run, and data changes during it. Kinds that need to run again, such as
 * 9, 22 and 23, create a new instance with the same target instead of executing this one again.
 */
public final class BackgroundTask extends app.base.BackgroundTask {
    /**
     * Selects the branch in all three hooks. Values 0 to 24 have their own cases, and any other
     * value falls to the default branches, which treat target as a MyTour_Add_Activity.
     */
    public final int kind;
    /**
     * Cast to a different type in each kind, so a kind paired with the wrong target type throws
     * ClassCastException at its first cast.
     */
    public final Object target;
    /**
     * Holds the kind's input and, for some kinds, its result: a search String for the filters, a
     * JSONArray of tracking records for kind 0, a clicked HashMap for kinds 4, 6 and 15, an item
     * list for kind 19, and a growing comma-separated String for kinds 10, 12, 13 and the default.
     */
    public Object data;

    /**
     * Used when the caller supplies data itself. Kinds 4, 6, 15 and 19 need this, because their
     * onPreExecute never sets data.
     */
    public BackgroundTask(int kind, Object target, Object data) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Kind 0 starts with an empty JSONArray that doInBackground fills with offline records. If it
     * is still empty at the end, onPostExecute sends nothing.
     */
    public BackgroundTask(Location_Foregound_Service service) {
        super(2);
        this.kind = 0;
        this.target = service;
        this.data = new JSONArray();
    }

    /**
     * Starts data as an empty String. Kinds 10 and 13 rely on this, because their onPreExecute
     * does not reset data and doInBackground appends to it after an isEmpty check. Kind 21 also
     * keeps this value when filterParams is empty.
     */
    public BackgroundTask(Object target, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.data = "";
    }

    /**
     * Compares the taluka text prepared in onPreExecute (lower case, spaces removed) with each
     * TalukaName normalised the same way, so typing "New Town" matches a stored "NewTown" or "new
     * town". The loop does not stop at a match, so with duplicate names the last one wins. With no
     * match, selectedTalukaId keeps the 0 set in onPreExecute.
     */
    private void findTalukaId() {
        Meeting_Schedule_Add_Activity activity = (Meeting_Schedule_Add_Activity) this.target;
        for (int i = 0; i < activity.talukaList.size(); i++) {
            HashMap map = (HashMap) activity.talukaList.get(i);
            if (StringUtils.toStr(map.get("TalukaName")).toLowerCase(Locale.ROOT).replaceAll(" ", "")
                    .equals((String) this.data)) {
                activity.selectedTalukaId = (Integer) map.get("TalukaID");
            }
        }
    }

    /**
     * Filter for kind 24. It copies each tour whose lower-cased map text contains the search
     * String into filteredTours, or every tour when the search is empty. It returns after the
     * first copy made while loadPending is set, and onPostExecute then restarts loading instead of
     * showing the partial list.
     */
    private void filterTours() {
        MyTour_Activity activity = (MyTour_Activity) this.target;
        for (int i = 0; i < activity.allTours.size(); i++) {
            HashMap map = (HashMap) activity.allTours.get(i);
            if (((String) this.data).equals("")
                    || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                activity.filteredTours.add(map);
                if (activity.loadPending) {
                    return;
                }
            }
        }
    }

    /**
     * Does the kind's main work against the target's lists. For the filter kinds it only appends
     * to the output list that onPreExecute replaced, so without onPreExecute the new matches would
     * be added after the previous results and data would not hold the current search text.
     */
    @Override
    public final void doInBackground() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Location_Foregound_Service service = (Location_Foregound_Service) target;
                Integer employeeId = (Integer) AppUtils.getPreference(service.getApplicationContext(), "EmployeeID");
                int id = employeeId;
                // Breaking out of this labelled block skips only the save of the current fix. The
                // GPS state check and the offline pass below it still run.
                upload: {
                    // No fix is saved until the service holds a current location and a positive
                    // EmployeeID is stored in preferences.
                    if (service.currentLocation != null && id > 0) {
                        if (service.lastLocation != null) {
                            // The fresh Location objects carry only the provider and the
                            // coordinates, so distanceTo returns the plain distance in metres
                            // between the two fixes and ignores their other fields.
                            Location previous = new Location(service.lastLocation.getProvider());
                            previous.setLatitude(service.lastLocation.getLatitude());
                            previous.setLongitude(service.lastLocation.getLongitude());
                            Location current = new Location(service.currentLocation.getProvider());
                            current.setLatitude(service.currentLocation.getLatitude());
                            current.setLongitude(service.currentLocation.getLongitude());
                            // Skip the upload when the device has not moved far enough
                            if ((double) previous.distanceTo(current) < service.minDistance) {
                                break upload;
                            }
                        }
                        // On API 31 and later a mock fix is detected with isMock, and older
                        // releases use isFromMockProvider. A mock fix has its geocoded address
                        // replaced by a fixed marker text.
                        int sdk = Build.VERSION.SDK_INT;
                        float speed = service.currentLocation.getSpeed();
                        String address = AppUtils.getAddress(service.getApplicationContext(),
                                service.currentLocation.getLatitude(), service.currentLocation.getLongitude());
                        if (sdk >= 31 ? service.currentLocation.isMock() : service.currentLocation.isFromMockProvider()) {
                            address = "Fake GPS, Mock Location Used.";
                        }
                        // Builds one tracking record from the fix. Datetime is the fix time in
                        // milliseconds, not the time of saving, and Battery is the device level
                        // read now.
                        HashMap map = new HashMap<>();
                        map.put("EmployeeId", employeeId);
                        map.put("Latitude", service.currentLocation.getLatitude());
                        map.put("Longitude", service.currentLocation.getLongitude());
                        map.put("Provider", service.currentLocation.getProvider());
                        map.put("Accuracy", service.currentLocation.getAccuracy());
                        map.put("Bearing", service.currentLocation.getBearing());
                        map.put("Datetime", service.currentLocation.getTime());
                        map.put("Address", address);
                        map.put("Speed", speed);
                        // GpsType comes from the address text: 2 when it contains "fake gps" in
                        // any case, which the mock marker above always does, and 1 otherwise.
                        if (address.toLowerCase(Locale.ROOT).contains("fake gps")) {
                            map.put("GpsType", 2);
                        } else {
                            map.put("GpsType", 1);
                        }
                        map.put("GpsFlag", 1);
                        map.put("Battery", AppUtils.getBatteryLevel(service.getApplicationContext()));
                        LocationUploader.saveLocation(service.getApplicationContext(), map);
                        // lastLocation moves forward only after a save, so each distance check
                        // measures from the last saved fix, not the last received one. For
                        // example, with minDistance 50 and fixes 30 m apart along a straight line,
                        // the first is saved because no earlier fix exists, the second (30 m) is
                        // skipped, and the third (60 m from the first) is saved.
                        service.lastLocation = service.currentLocation;
                    }
                }
                // Compares the last recorded GPS state with the current one. A record is saved
                // only when they differ and GPS is off. lastGpsState is written only in the
                // enabled branch.
                boolean lastGpsState = service.lastGpsState;
                boolean gpsEnabled = service.gpsEnabled;
                if (lastGpsState != gpsEnabled) {
                    if (!gpsEnabled) {
                        // The GPS-off record differs from a fix record: GpsFlag is 0 instead of 1,
                        // the address is a fixed text, Provider is empty, and Datetime is the
                        // current device time because no fix exists. Latitude and Longitude are
                        // filled through RequestParams.putPair.
                        HashMap map = new HashMap<>();
                        map.put("EmployeeId", employeeId);
                        RequestParams.putPair(0, map, "Latitude", 0, "Longitude");
                        map.put("Provider", "");
                        map.put("Accuracy", 0);
                        map.put("Bearing", 0);
                        map.put("Datetime", new Date().getTime());
                        map.put("Address", "GPS Is Off");
                        map.put("GpsType", 2);
                        map.put("GpsFlag", 0);
                        map.put("Battery", AppUtils.getBatteryLevel(service.getApplicationContext()));
                        LocationUploader.saveLocation(service.getApplicationContext(), map);
                    } else {
                        service.lastGpsState = gpsEnabled;
                    }
                }
                // Collect the stored offline locations once a network is connected
                ConnectivityManager connectivityManager = (ConnectivityManager) service.getApplicationContext()
                        .getSystemService("connectivity");
                // Only the first network in the CONNECTED state starts the offline pass, and the
                // method returns right after it, so the stored records are read at most once per
                // run. With no connected network, or no ConnectivityManager, data stays empty and
                // onPostExecute sends nothing.
                if (connectivityManager != null) {
                    NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
                    if (networks != null) {
                        for (int i = 0; i < networks.length; i++) {
                            if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                                SharedPreferences preferences = service.getApplicationContext()
                                        .getSharedPreferences("LocationOfflineData", 0);
                                // A missing LocationOffline key is parsed as an empty String. This
                                // method only reads the stored list and writes nothing back to the
                                // preferences.
                                ArrayList offline = AppUtils.parseJsonList(preferences.contains("LocationOffline")
                                        ? preferences.getString("LocationOffline", "") : "");
                                for (int j = 0; j < offline.size(); j++) {
                                    HashMap entry = (HashMap) offline.get(j);
                                    try {
                                        JSONObject object = new JSONObject();
                                        Object datetime = entry.get("Datetime");
                                        // Datetime is normalised before parsing: spaces are
                                        // removed, and the text "null" becomes empty. Any text
                                        // that Long.parseLong rejects leaves time at 0, the epoch,
                                        // and the record is still built. For example, "1 700 000
                                        // 000 000" becomes 1700000000000 milliseconds.
                                        long time = 0L;
                                        if (datetime != null) {
                                            String value = ("" + datetime).replaceAll(" ", "");
                                            if (value.equalsIgnoreCase("null")) {
                                                value = "";
                                            }
                                            try {
                                                time = Long.parseLong(value);
                                            } catch (NumberFormatException ignored) {
                                            }
                                        }
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(time);
                                        object.put("OnDate", AppUtils.formatDate(calendar.getTime()));
                                        // Coordinates, flags and GpsType are sent as Strings
                                        // through StringUtils.toStr. Battery alone goes through
                                        // StringUtils.toNumber.
                                        object.put("Lat", StringUtils.toStr(entry.get("Latitude")));
                                        object.put("Lng", StringUtils.toStr(entry.get("Longitude")));
                                        object.put("GpsFlag", StringUtils.toStr(entry.get("GpsFlag")));
                                        object.put("GpsType", StringUtils.toStr(entry.get("GpsType")));
                                        // LOCNAME packs four values into one text separated by
                                        // newlines. For example, accuracy 12.5, speed 0.0,
                                        // provider gps and address X give "Accuracy = 12.5\nSpeed
                                        // = 0.0\nProvider = gps\nAddress = X".
                                        String accuracy = "Accuracy = " + StringUtils.toStr(entry.get("Accuracy"));
                                        String speed = accuracy + "\nSpeed = " + StringUtils.toStr(entry.get("Speed"));
                                        String provider = speed + "\nProvider = " + StringUtils.toStr(entry.get("Provider"));
                                        object.put("LOCNAME", provider + "\nAddress = " + StringUtils.toStr(entry.get("Address")));
                                        object.put("Battery", StringUtils.toNumber(entry.get("Battery")));
                                        ((JSONArray) this.data).put(j, object);
                                    } catch (JSONException e) {
                                        // A record that fails to convert is skipped. org.json's
                                        // put(index, value) pads missing indices with null, so a
                                        // later record still lands at its own index j and leaves a
                                        // null slot where the failed one would have been.
                                        e.printStackTrace();
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }
            // Keeps complaints whose lower-cased map text contains the search term, or all of them
            // when the term is empty. map.toString() includes the key names, so a term such as
            // "status" matches every row that has a STATUS key. For example, "abc" over {Name=ABC
            // Ltd} and {Name=XYZ} keeps only the first row.
            case 1: {
                Customer_Complain_Activity activity = (Customer_Complain_Activity) target;
                for (int i = 0; i < activity.cachedComplaints.size(); i++) {
                    HashMap map = (HashMap) activity.cachedComplaints.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        StringUtils.toStr(map.get("STATUS"));
                        // MyMainPoss keeps the row's index in cachedComplaints, so a filtered row can be
                        // traced back to its position in the full list.
                        map.put("MyMainPoss", i);
                        activity.filteredComplaints.add(map);
                        if (activity.reloadPending) {
                            return;
                        }
                    }
                }
                return;
            }
            // Same filter as kind 1, applied to surveys, without the MyMainPoss tagging, and
            // stopping early on reloadPending.
            case 2: {
                SurveyActivity activity = (SurveyActivity) target;
                for (int i = 0; i < activity.surveys.size(); i++) {
                    HashMap map = (HashMap) activity.surveys.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.filteredSurveys.add(map);
                        if (activity.reloadPending) {
                            return;
                        }
                    }
                }
                return;
            }
            // Dialog filter. The text for each row is built from every key's value through
            // FormUtils and then matched like the activity filters. Unlike those, the loading
            // check runs after every row, matched or not, and break ends the scan. Rows come from
            // filteredItems and go into bankItems.
            case 3: {
                BankListDialog dialog = (BankListDialog) target;
                for (int i = 0; i < dialog.filteredItems.size(); i++) {
                    HashMap map = (HashMap) dialog.filteredItems.get(i);
                    String text = "";
                    for (String key : (Set<String>) map.keySet()) {
                        text = FormUtils.appendValue(key, FormUtils.concat(text, " "), map);
                    }
                    if (((String) this.data).equals("") || text.toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        dialog.bankItems.add(map);
                    }
                    if (dialog.loading) {
                        break;
                    }
                }
                return;
            }
            case 4: {
                // Toggle the item in the selection
                OrderItemClickListener listener = (OrderItemClickListener) target;
                // Matching uses ==, so the caller must pass the same HashMap instance that sits in
                // initialItems. A map with equal contents but a different identity would be added
                // a second time instead of removed. The loop returns right after remove, so
                // shifted indices are never visited.
                HashMap item = (HashMap) this.data;
                for (int i = 0; i < ((EmployeeListDialog) listener.target).initialItems.size(); i++) {
                    if (item == (HashMap) ((EmployeeListDialog) listener.target).initialItems.get(i)) {
                        ((EmployeeListDialog) listener.target).initialItems.remove(i);
                        return;
                    }
                }
                ((EmployeeListDialog) listener.target).initialItems.add(item);
                return;
            }
            // Same filter as kind 3 for EmployeeListDialog. Rows are read from shownItems and
            // copied into allItems, and the scan ends after the row at which requested is set.
            case 5: {
                EmployeeListDialog dialog = (EmployeeListDialog) target;
                for (int i = 0; i < dialog.shownItems.size(); i++) {
                    HashMap map = (HashMap) dialog.shownItems.get(i);
                    String text = "";
                    for (String key : (Set<String>) map.keySet()) {
                        text = FormUtils.appendValue(key, FormUtils.concat(text, " "), map);
                    }
                    if (((String) this.data).equals("") || text.toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        dialog.allItems.add(map);
                    }
                    if (dialog.requested) {
                        break;
                    }
                }
                return;
            }
            case 6: {
                // Toggle the employee in the selection
                OrderItemClickListener listener = (OrderItemClickListener) target;
                // Same identity-based toggle as kind 4, here over selectedEmployees. onPostExecute
                // then refreshes the list and the count text.
                HashMap item = (HashMap) this.data;
                for (int i = 0; i < ((EmployeeSelectDialog) listener.target).selectedEmployees.size(); i++) {
                    if (item == (HashMap) ((EmployeeSelectDialog) listener.target).selectedEmployees.get(i)) {
                        ((EmployeeSelectDialog) listener.target).selectedEmployees.remove(i);
                        return;
                    }
                }
                ((EmployeeSelectDialog) listener.target).selectedEmployees.add(item);
                return;
            }
            // Same filter as kind 3 for EmployeeSelectDialog. Rows are read from filteredEmployees
            // and copied into allEmployees, each row is logged, and the scan ends once
            // reloadRequested is set.
            case 7: {
                EmployeeSelectDialog dialog = (EmployeeSelectDialog) target;
                for (int i = 0; i < dialog.filteredEmployees.size(); i++) {
                    HashMap map = (HashMap) dialog.filteredEmployees.get(i);
                    Log.e("MapData", "=" + map.toString());
                    String text = "";
                    for (String key : (Set<String>) map.keySet()) {
                        text = FormUtils.appendValue(key, FormUtils.concat(text, " "), map);
                    }
                    if (((String) this.data).equals("") || text.toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        dialog.allEmployees.add(map);
                    }
                    if (dialog.reloadRequested) {
                        break;
                    }
                }
                return;
            }
            // Same filter as kind 3 for SearchDialog. Rows are read from items and copied into
            // filteredItems, and the scan ends once queued is set.
            case 8: {
                SearchDialog dialog = (SearchDialog) target;
                for (int i = 0; i < dialog.items.size(); i++) {
                    HashMap map = (HashMap) dialog.items.get(i);
                    String text = "";
                    for (String key : (Set<String>) map.keySet()) {
                        text = FormUtils.appendValue(key, FormUtils.concat(text, " "), map);
                    }
                    if (((String) this.data).equals("") || text.toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        dialog.filteredItems.add(map);
                    }
                    if (dialog.queued) {
                        break;
                    }
                }
                return;
            }
            // Scans vessels in order, and the first hit of either kind ends the loop. An exact
            // match with the lower-cased name sets vesselMap, which onPostExecute uses to accept
            // the vessel. Otherwise the first name containing the text, or the first name when the
            // text is empty, is added to shipToList in its original case. For example, "sea" over
            // "Sea Star" then "Sea" adds "Sea Star" and stops before it reaches the exact "Sea".
            case 9: {
                ArrayList list = new ArrayList<>();
                Add_Order_Activity_2 activity = (Add_Order_Activity_2) target;
                activity.shipToList = list;
                for (int i = 0; i < activity.vesselList.size(); i++) {
                    HashMap map = (HashMap) activity.vesselList.get(i);
                    String vesselName = StringUtils.toStr(map.get("VesselName")).toLowerCase(Locale.ROOT);
                    if (((String) this.data).equals(vesselName)) {
                        activity.vesselMap = (HashMap) activity.vesselList.get(i);
                        break;
                    }
                    if (((String) this.data).equals("") || vesselName.contains((String) this.data)) {
                        activity.shipToList.add(StringUtils.toStr(map.get("VesselName")));
                        break;
                    }
                }
                return;
            }
            // Collects the DealerID of each dealer flagged IsCallDetailApi but not IsUpdateBal
            // into a comma-separated String, so qualifying dealers 4 and 9 give "4,9". With none,
            // data stays empty, and onPostExecute still sends the request with an empty DealerIDs.
            case 10: {
                Collection_List_Activity activity = (Collection_List_Activity) target;
                for (int i = 0; i < activity.dealerItems.size(); i++) {
                    HashMap map = (HashMap) activity.dealerItems.get(i);
                    boolean isUpdateBal = StringUtils.toBool(map.get("IsUpdateBal"));
                    boolean isCallDetailApi = StringUtils.toBool(map.get("IsCallDetailApi"));
                    if (!isUpdateBal && isCallDetailApi) {
                        this.data = ((String) this.data).isEmpty() ? StringUtils.toStr(map.get("DealerID"))
                                : (String) this.data + "," + StringUtils.toStr(map.get("DealerID"));
                    }
                }
                return;
            }
            case 11: {
                Company_Document_Activity activity = (Company_Document_Activity) target;
                for (int i = 0; i < activity.documents.size(); i++) {
                    HashMap map = (HashMap) activity.documents.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.filteredDocuments.add(map);
                        if (activity.reloadPending) {
                            return;
                        }
                    }
                }
                return;
            }
            // Joins the non-empty names of the selected dealers with commas. CityName is used when
            // showCitySelection is set, and DestinationName otherwise. The first name is stored on
            // its own, so the result has no leading comma, and empty names are skipped.
            case 12: {
                Day_Start_Activity activity = (Day_Start_Activity) target;
                for (int i = 0; i < activity.selectedDealers.size(); i++) {
                    boolean showCity = activity.showCitySelection;
                    HashMap map = activity.selectedDealers.get(i);
                    String name = StringUtils.toStr(showCity ? map.get("CityName") : map.get("DestinationName"));
                    if (!name.equals("")) {
                        if (((String) this.data).equals("")) {
                            this.data = name;
                        } else {
                            this.data = UrlBuilder.join(new StringBuilder(), (String) this.data, ",", name);
                        }
                    }
                }
                return;
            }
            // Same id joining as kind 10, but a dealer qualifies only when MyIsUpdateBalance is
            // false, whatever its other flags are.
            case 13: {
                DealerListActivity activity = (DealerListActivity) target;
                for (int i = 0; i < activity.dealers.size(); i++) {
                    HashMap map = (HashMap) activity.dealers.get(i);
                    if (!StringUtils.toBool(map.get("MyIsUpdateBalance"))) {
                        this.data = ((String) this.data).isEmpty() ? StringUtils.toStr(map.get("DealerID"))
                                : (String) this.data + "," + StringUtils.toStr(map.get("DealerID"));
                    }
                }
                return;
            }
            // Runs in two passes. The product filter fills stockList and stops early when
            // reloadPending is set.
            case 14: {
                Dealer_Stock_Activity activity = (Dealer_Stock_Activity) target;
                for (int i = 0; i < activity.productList.size(); i++) {
                    HashMap map = (HashMap) activity.productList.get(i);
                    if (((String) this.data).isEmpty()
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.stockList.add(map);
                        if (activity.reloadPending) {
                            break;
                        }
                    }
                }
                // Replace listed products by the already selected entries
                for (int i = 0; i < activity.selectedItems.size(); i++) {
                    HashMap selected = (HashMap) activity.selectedItems.get(i);
                    for (int j = 0; j < activity.stockList.size(); j++) {
                        HashMap stock = (HashMap) activity.stockList.get(j);
                        if (selected.get("ProductID").equals(stock.get("ProductID"))) {
                            activity.stockList.set(j, selected);
                            break;
                        }
                    }
                }
                return;
            }
            // Updates the clicked product in selectedItems by ProductID, or adds it. An existing
            // entry is replaced in place and keeps its position, otherwise the map is appended at
            // the end. An empty map changes nothing, and no onPreExecute or onPostExecute work
            // follows.
            case 15: {
                HashMap item = (HashMap) this.data;
                if (item.size() > 0) {
                    Dealer_Stock_Activity activity = (Dealer_Stock_Activity) target;
                    for (int i = 0; i < activity.selectedItems.size(); i++) {
                        if (((HashMap) activity.selectedItems.get(i)).get("ProductID").equals(item.get("ProductID"))) {
                            activity.selectedItems.set(i, item);
                            return;
                        }
                    }
                    activity.selectedItems.add(item);
                }
                return;
            }
            // Same filter as kind 1 over orders, copied into filteredOrders, stopping at
            // reloadPending. The search text may be a voucher number put there by onPreExecute.
            case 16: {
                Dealer_Transaction_Activity activity = (Dealer_Transaction_Activity) target;
                for (int i = 0; i < activity.orders.size(); i++) {
                    HashMap map = (HashMap) activity.orders.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.filteredOrders.add(map);
                        if (activity.reloadPending) {
                            return;
                        }
                    }
                }
                return;
            }
            // Same filter over documents, copied into filteredDocuments. Here the early stop
            // follows pendingReload.
            case 17: {
                Document_Download_Activity activity = (Document_Download_Activity) target;
                for (int i = 0; i < activity.documents.size(); i++) {
                    HashMap map = (HashMap) activity.documents.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.filteredDocuments.add(map);
                        if (activity.pendingReload) {
                            return;
                        }
                    }
                }
                return;
            }
            // Same filter over the tutorial items, copied into filteredItems, stopping at
            // pendingReload.
            case 18: {
                Help_Tutorial_Activity activity = (Help_Tutorial_Activity) target;
                for (int i = 0; i < activity.items.size(); i++) {
                    HashMap map = (HashMap) activity.items.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.filteredItems.add(map);
                        if (activity.pendingReload) {
                            return;
                        }
                    }
                }
                return;
            }
            case 19: {
                // One entry per group, used for the group headers
                ArrayList groups = new ArrayList<>();
                // data must be an ArrayList of item maps given to the constructor. onPreExecute
                // only clears the fragment's items list and never sets data.
                ArrayList items = (ArrayList) this.data;
                for (int i = 0; i < items.size(); i++) {
                    String groupName = StringUtils.toStr(((HashMap) items.get(i)).get("GroupName"));
                    boolean found = false;
                    for (int j = 0; j < groups.size(); j++) {
                        if (FormUtils.isFieldEqual((HashMap) groups.get(j), "GroupName", groupName)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        groups.add((HashMap) items.get(i));
                    }
                }
                // Output order follows the first appearance of each group: items A(g1), B(g2),
                // C(g1) give header g1, A, C, header g2, B. A header is a new map copied from its
                // group's first item with IsHeader true. Item rows are the original maps, so
                // IsHeader false is written into the caller's items.
                for (int i = 0; i < groups.size(); i++) {
                    String groupName = StringUtils.toStr(((HashMap) groups.get(i)).get("GroupName"));
                    HashMap header = new HashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) groups.get(i)).entrySet()) {
                        header.put((String) entry.getKey(), entry.getValue());
                    }
                    header.put("IsHeader", Boolean.TRUE);
                    GridFragment fragment = (GridFragment) target;
                    fragment.items.add(header);
                    for (int j = 0; j < items.size(); j++) {
                        if (StringUtils.toStr(((HashMap) items.get(j)).get("GroupName")).equals(groupName)) {
                            HashMap row = (HashMap) items.get(j);
                            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) items.get(j)).entrySet()) {
                                row.put((String) entry.getKey(), entry.getValue());
                            }
                            row.put("IsHeader", Boolean.FALSE);
                            fragment.items.add(row);
                        }
                    }
                }
                return;
            }
            // Same filter over images, copied into filteredImages, stopping at pendingReload.
            case 20: {
                Image_Gallery_Activity activity = (Image_Gallery_Activity) target;
                for (int i = 0; i < activity.images.size(); i++) {
                    HashMap map = (HashMap) activity.images.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.filteredImages.add(map);
                        if (activity.pendingReload) {
                            return;
                        }
                    }
                }
                return;
            }
            case 21: {
                LR_List_Activity activity = (LR_List_Activity) target;
                for (int i = 0; i < activity.fetchedOrderArrayList.size(); i++) {
                    HashMap map = (HashMap) activity.fetchedOrderArrayList.get(i);
                    String status = StringUtils.toStr(map.get("StatusText"));
                    // Status must equal the filter text, ignoring case. An empty filter keeps all
                    // entries. MyMainPoss is the index in fetchedOrderArrayList, and MyCurrentPoss is the index
                    // the row gets in pendingEntries.
                    if (((String) this.data).isEmpty() || ((String) this.data).equalsIgnoreCase(status)) {
                        // For example, statuses "Open", "Closed", "open" with the filter "OPEN"
                        // keep rows 0 and 2, with MyMainPoss 0 and 2 and MyCurrentPoss 0 and 1.
                        // The scan returns after a kept row once employeesReloadPending is set.
                        map.put("MyMainPoss", i);
                        map.put("MyCurrentPoss", activity.pendingEntries.size());
                        activity.pendingEntries.add(map);
                        if (activity.employeesReloadPending) {
                            return;
                        }
                    }
                }
                return;
            }
            // Same filter over allMembers, copied into displayedMembers. isFilterActive is the
            // early-stop flag here.
            case 22: {
                Meeting_Available_Member_Activity activity = (Meeting_Available_Member_Activity) target;
                for (int i = 0; i < activity.allMembers.size(); i++) {
                    HashMap map = (HashMap) activity.allMembers.get(i);
                    if (((String) this.data).equals("")
                            || map.toString().toLowerCase(Locale.ROOT).contains((String) this.data)) {
                        activity.displayedMembers.add(map);
                        if (activity.isFilterActive) {
                            return;
                        }
                    }
                }
                return;
            }
            // Taluka lookup. The normalised text comes from onPreExecute, and onPostExecute uses
            // the id that was found.
            case 23:
                findTalukaId();
                return;
            // Tour filter. The search text and the empty filteredTours list come from
            // onPreExecute.
            case 24:
                filterTours();
                return;
            // Any other kind is handled as MyTour_Add_Activity: the same name joining as kind 12
            // over selectedPlaces. onPreExecute's default branch resets data to empty first.
            default: {
                MyTour_Add_Activity activity = (MyTour_Add_Activity) target;
                for (int i = 0; i < activity.selectedPlaces.size(); i++) {
                    boolean showCity = activity.showCitySelection;
                    HashMap map = (HashMap) activity.selectedPlaces.get(i);
                    String name = StringUtils.toStr(showCity ? map.get("CityName") : map.get("DestinationName"));
                    if (!name.equals("")) {
                        if (((String) this.data).equals("")) {
                            this.data = name;
                        } else {
                            this.data = UrlBuilder.join(new StringBuilder(), (String) this.data, ",", name);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Applies each kind's result to its target. For the filter kinds the busy flag is cleared
     * before the reload flag is checked. That reload flag may have ended doInBackground early, so
     * a pending reload starts a fresh load instead of showing a partial list.
     */
    @Override
    public final void onPostExecute() {
        switch (this.kind) {
            // Sends the offline records as the TRACKDATE table of a MANAGEEMPLOYEETRACKING request
            // built by AppUtils.buildRequest. The request carries the employee id, the device IP
            // and the entry date, is posted to the InvokeCRUD endpoint with an AuthKey header, and
            // CallbackRouter receives the reply.
            case 0: {
                JSONArray trackData = (JSONArray) this.data;
                if (trackData.length() > 0) {
                    Context service = (Location_Foregound_Service) this.target;
                    Log.e("Location", "Pass=" + trackData.toString());
                    HashMap map = new HashMap<>();
                    Integer employeeId = (Integer) AppUtils.getPreference(service.getApplicationContext(), "EmployeeID");
                    map.put("EmployeeID", employeeId);
                    map.put("EntryIP", AppUtils.getIpAddress());
                    map.put("ENTRYONDATE", AppUtils.formatDate(new Date()));
                    HashMap tables = new HashMap<>();
                    tables.put("TRACKDATE", trackData);
                    String body = AppUtils.buildRequest("MANAGEEMPLOYEETRACKING", map, tables, 2);
                    HashMap headers = RequestParams.mapOf("AuthKey", "");
                    Context applicationContext = service.getApplicationContext();
                    CallbackRouter callback = new CallbackRouter(service, 2);
                    new ApiRequest(applicationContext, "WSRest/KCaller.svc/InvokeCRUD", headers, body, callback).post();
                }
                return;
            }
            // Clears loading, then either calls startLoading when a reload was requested during
            // the run, or installs a new MultiListAdapter on the complaint list.
            case 1: {
                Customer_Complain_Activity activity = (Customer_Complain_Activity) this.target;
                activity.loading = false;
                if (activity.reloadPending) {
                    activity.startLoading();
                } else {
                    MultiListAdapter adapter = new MultiListAdapter(activity);
                    activity.complaintList.setAdapter(adapter);
                }
                return;
            }
            // Clears loading, then either reloads or stores a new MultiModeExpandableAdapter in
            // loader and sets it on surveyList.
            case 2: {
                SurveyActivity activity = (SurveyActivity) this.target;
                activity.loading = false;
                if (activity.reloadPending) {
                    activity.startLoading();
                } else {
                    activity.loader = new MultiModeExpandableAdapter(activity, 0);
                    activity.surveyList.setAdapter(activity.loader);
                }
                return;
            }
            // In this dialog, requested is the busy flag cleared here, and loading is the reload
            // request that doInBackground checked. When it is set, fetchBanks runs again.
            case 3: {
                BankListDialog dialog = (BankListDialog) this.target;
                dialog.requested = false;
                if (dialog.loading) {
                    dialog.fetchBanks();
                } else {
                    BaseAdapter adapter = new MultiTypeListAdapter(dialog);
                    adapter.notifyDataSetChanged();
                    dialog.listView.setAdapter(adapter);
                }
                return;
            }
            // Refreshes the list. The label shows "Cancel" when nothing is selected, or the count
            // followed by Done, such as "(3) Done" for three items.
            case 4: {
                OrderItemClickListener listener = (OrderItemClickListener) this.target;
                ((EmployeeListDialog) listener.target).adapter.notifyDataSetChanged();
                if (((EmployeeListDialog) listener.target).initialItems.size() == 0) {
                    ((EmployeeListDialog) listener.target).countLabel.setText("Cancel");
                } else {
                    ((EmployeeListDialog) listener.target).countLabel
                            .setText("(" + ((EmployeeListDialog) listener.target).initialItems.size() + ") Done");
                }
                return;
            }
            // busy is the flag cleared here, and requested triggers requestLoad. Otherwise a new
            // MultiTypeListAdapter is stored and shown.
            case 5: {
                EmployeeListDialog dialog = (EmployeeListDialog) this.target;
                dialog.busy = false;
                if (dialog.requested) {
                    dialog.requestLoad();
                } else {
                    dialog.adapter = new MultiTypeListAdapter(dialog);
                    dialog.adapter.notifyDataSetChanged();
                    dialog.listView.setAdapter(dialog.adapter);
                }
                return;
            }
            // Same label logic as kind 4 for EmployeeSelectDialog, based on selectedEmployees:
            // "Cancel" for none, or "(2) Done" for two.
            case 6: {
                OrderItemClickListener listener = (OrderItemClickListener) this.target;
                ((EmployeeSelectDialog) listener.target).adapter.notifyDataSetChanged();
                if (((EmployeeSelectDialog) listener.target).selectedEmployees.size() == 0) {
                    ((EmployeeSelectDialog) listener.target).selectedCountText.setText("Cancel");
                } else {
                    ((EmployeeSelectDialog) listener.target).selectedCountText
                            .setText("(" + ((EmployeeSelectDialog) listener.target).selectedEmployees.size() + ") Done");
                }
                return;
            }
            // isLoading is cleared, and reloadRequested leads to refresh. Otherwise a new adapter
            // is stored and shown on employeeList.
            case 7: {
                EmployeeSelectDialog dialog = (EmployeeSelectDialog) this.target;
                dialog.isLoading = false;
                if (dialog.reloadRequested) {
                    dialog.refresh();
                } else {
                    dialog.adapter = new MultiTypeListAdapter(dialog);
                    dialog.adapter.notifyDataSetChanged();
                    dialog.employeeList.setAdapter(dialog.adapter);
                }
                return;
            }
            // busy is cleared, and queued leads to startLoad. Otherwise a new MultiTypeListAdapter
            // is set on resultList.
            case 8: {
                SearchDialog dialog = (SearchDialog) this.target;
                dialog.busy = false;
                if (dialog.queued) {
                    dialog.startLoad();
                } else {
                    BaseAdapter adapter = new MultiTypeListAdapter(dialog);
                    adapter.notifyDataSetChanged();
                    dialog.resultList.setAdapter(adapter);
                }
                return;
            }
            // Has three outcomes. An exact vessel match fills the dropdown and calls loadEcountPo.
            // A request raised during the run (isBusy) starts a new kind 9 task, which reads the
            // current text. Otherwise non-empty typed text becomes a new vessel, with VesselID and
            // FDepoID "0", an empty DepoName and IsPoRequired false.
            case 9: {
                Add_Order_Activity_2 activity = (Add_Order_Activity_2) this.target;
                activity.isDirty = false;
                if (activity.vesselMap.size() > 0) {
                    activity.isBusy = false;
                    activity.shipToList = new ArrayList<>();
                    ArrayList shipToList = activity.shipToList;
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, 2131492925, shipToList);
                    activity.productSearchInput.setAdapter(adapter);
                    MaterialAutoCompleteTextView view = activity.productSearchInput;
                    view.setOnFocusChangeListener(new DropdownFocusListener(view, 5));
                    activity.loadEcountPo();
                } else if (activity.isBusy) {
                    if (!activity.isDirty) {
                        activity.isDirty = true;
                        activity.isBusy = false;
                        new BackgroundTask(activity, 9).execute();
                    } else {
                        activity.isBusy = true;
                    }
                } else {
                    // Keep the typed text as a new vessel
                    if (!activity.productSearchInput.getText().toString().equals("")) {
                        activity.vesselMap.put("VesselName", activity.productSearchInput.getText().toString());
                        activity.vesselMap.put("VesselID", "0");
                        activity.vesselMap.put("FDepoID", "0");
                        activity.vesselMap.put("DepoName", "");
                        activity.vesselMap.put("IsPoRequired", Boolean.FALSE);
                    }
                    ArrayList shipToList = activity.shipToList;
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, 2131492925, shipToList);
                    activity.productSearchInput.setAdapter(adapter);
                    MaterialAutoCompleteTextView view = activity.productSearchInput;
                    view.setOnFocusChangeListener(new DropdownFocusListener(view, 5));
                }
                return;
            }
            // Requests account details for the dealer ids joined in doInBackground.
            // EmployeeIDToGetMyDealers is 0 when the static selectedEmployee map is empty. The
            // reply goes to a DispatchListener that holds this task.
            case 10: {
                HashMap map = RequestParams.mapOf("AuthKey", "");
                int employeeId = Collection_List_Activity.selectedEmployee.size() > 0
                        ? ((Integer) Collection_List_Activity.selectedEmployee.get("EmployeeID")).intValue() : 0;
                map.put("DealerIDs", (String) this.data);
                map.put("EmployeeIDToGetMyDealers", employeeId);
                Context activity = (Collection_List_Activity) this.target;
                map.put("EMPLOYEEID", AppUtils.getPreferenceValue(activity.getApplicationContext(), "EmployeeID"));
                Log.e("BalHeader", "=" + map.toString());
                Context applicationContext = activity.getApplicationContext();
                DispatchListener dispatchListener = new DispatchListener(this, 15);
                new ApiRequest(applicationContext, "WSRest/KCaller.svc/MyDealersAccountDetailsAll", map, dispatchListener).get();
                return;
            }
            case 11: {
                Company_Document_Activity activity = (Company_Document_Activity) this.target;
                activity.loading = false;
                if (activity.reloadPending) {
                    activity.loadDocuments();
                } else {
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.documentList.setAdapter(adapter);
                }
                return;
            }
            // Writes the joined names into batteryEdit and clears any error shown on that field.
            case 12: {
                Day_Start_Activity activity = (Day_Start_Activity) this.target;
                activity.batteryEdit.setText((String) this.data);
                activity.batteryEdit.setError(null);
                return;
            }
            // Same balance request as kind 10. The employee comes from the activity's own
            // employeeFilter, and the reply goes to an ActionDispatcher that holds this task.
            case 13: {
                HashMap map = RequestParams.mapOf("AuthKey", "");
                DealerListActivity activity = (DealerListActivity) this.target;
                int employeeId = activity.employeeFilter.size() > 0
                        ? ((Integer) activity.employeeFilter.get("EmployeeID")).intValue() : 0;
                map.put("DealerIDs", (String) this.data);
                map.put("EmployeeIDToGetMyDealers", employeeId);
                map.put("EMPLOYEEID", AppUtils.getPreferenceValue(activity.getApplicationContext(), "EmployeeID"));
                Log.e("BalHeader", "=" + map.toString());
                Context applicationContext = activity.getApplicationContext();
                ActionDispatcher actionDispatcher = new ActionDispatcher(this, 14);
                new ApiRequest(applicationContext, "WSRest/KCaller.svc/MyDealersAccountDetailsAll", map, actionDispatcher).get();
                return;
            }
            // Clears loading, then either calls refreshData or stores a new EmployeeListAdapter in
            // stockAdapter and shows it.
            case 14: {
                Dealer_Stock_Activity activity = (Dealer_Stock_Activity) this.target;
                activity.loading = false;
                if (activity.reloadPending) {
                    activity.refreshData();
                } else {
                    activity.stockAdapter = new EmployeeListAdapter(activity);
                    activity.stockListView.setAdapter(activity.stockAdapter);
                }
                return;
            }
            // Kind 15 has no screen step. Its change to selectedItems is already complete.
            case 15:
                break;
            // Clears loading, then either calls reloadOrders or sets a new EmployeeListAdapter on
            // ordersListView.
            case 16: {
                Dealer_Transaction_Activity activity = (Dealer_Transaction_Activity) this.target;
                activity.loading = false;
                if (activity.reloadPending) {
                    activity.reloadOrders();
                    break;
                }
                EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                activity.ordersListView.setAdapter(adapter);
                break;
            }
            case 17: {
                Document_Download_Activity activity = (Document_Download_Activity) this.target;
                activity.loading = false;
                if (activity.pendingReload) {
                    activity.reloadDocuments();
                } else {
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.documentListView.setAdapter(adapter);
                }
                return;
            }
            case 18: {
                Help_Tutorial_Activity activity = (Help_Tutorial_Activity) this.target;
                activity.isLoading = false;
                if (activity.pendingReload) {
                    activity.loadTutorials();
                } else {
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.listView.setAdapter(adapter);
                }
                return;
            }
            // Builds the grid from fragment.columns and a new MenuAdapter over the fragment, then
            // sets a GridSpanSizeLookup made from that adapter and manager. Finally it starts a
            // UiTask of kind 8 on the same fragment.
            case 19: {
                GridFragment fragment = (GridFragment) this.target;
                MenuAdapter adapter = new MenuAdapter(fragment);
                fragment.requireActivity();
                int columns = fragment.columns;
                GridLayoutManager manager = new GridLayoutManager(fragment.requireActivity(), columns);
                fragment.recyclerView.setLayoutManager(manager);
                fragment.recyclerView.setAdapter(adapter);
                manager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, manager));
                new UiTask(fragment, 8).execute();
                return;
            }
            case 20: {
                Image_Gallery_Activity activity = (Image_Gallery_Activity) this.target;
                activity.isLoading = false;
                if (activity.pendingReload) {
                    activity.loadImages();
                } else {
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.gridView.setAdapter(adapter);
                }
                return;
            }
            // Clears isLoadingEmployees, then either calls loadEmployees or stores a new
            // RecordListAdapter and sets it on orderList.
            case 21: {
                LR_List_Activity activity = (LR_List_Activity) this.target;
                activity.isLoadingEmployees = false;
                if (activity.employeesReloadPending) {
                    activity.loadEmployees();
                } else {
                    activity.adapter = new RecordListAdapter(activity);
                    activity.orderList.setAdapter(activity.adapter);
                }
                return;
            }
            // Unlike the other filter kinds, this kind restarts itself. It sets isLoading again,
            // clears isFilterActive and runs a new kind 22 task, whose onPreExecute reads the
            // current search text.
            case 22: {
                Meeting_Available_Member_Activity activity = (Meeting_Available_Member_Activity) this.target;
                activity.isLoading = false;
                if (activity.isFilterActive) {
                    activity.isLoading = true;
                    activity.isFilterActive = false;
                    new BackgroundTask(activity, 22).execute();
                } else {
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.memberListView.setAdapter(adapter);
                }
                return;
            }
            // Here districtsLoaded works as the busy flag and talukasLoaded as the rerun request.
            // When a rerun was requested, another kind 23 lookup runs with the current field text.
            // Otherwise loadDestinations is called only for a positive id, so an unmatched name
            // (id 0) loads nothing.
            case 23: {
                Meeting_Schedule_Add_Activity activity = (Meeting_Schedule_Add_Activity) this.target;
                activity.districtsLoaded = false;
                if (activity.talukasLoaded) {
                    activity.districtsLoaded = true;
                    activity.talukasLoaded = false;
                    new BackgroundTask(activity, 23).execute();
                } else {
                    int talukaId = activity.selectedTalukaId;
                    if (talukaId > 0) {
                        activity.loadDestinations(talukaId);
                    }
                }
                return;
            }
            // employeesLoaded is the busy flag cleared here, and loadPending leads to
            // loadEmployees. Otherwise the tour list gets a new EmployeeListAdapter.
            case 24: {
                MyTour_Activity activity = (MyTour_Activity) this.target;
                activity.employeesLoaded = false;
                if (activity.loadPending) {
                    activity.loadEmployees();
                } else {
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.tourList.setAdapter(adapter);
                }
                return;
            }
            // Writes the joined place names into placesEdit and clears its error, in the same way
            // kind 12 fills batteryEdit.
            default: {
                MyTour_Add_Activity activity = (MyTour_Add_Activity) this.target;
                activity.placesEdit.setText((String) this.data);
                activity.placesEdit.setError(null);
                return;
            }
        }
    }

    /**
     * Prepares each kind before doInBackground. Search text is lower-cased with Locale.ROOT, so
     * matching gives the same result under any device locale, including one with special case
     * rules such as Turkish dotted i.
     */
    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 0:
                break;
            // The new empty filteredComplaints list is the one that doInBackground appends to.
            case 1: {
                ArrayList list = new ArrayList<>();
                Customer_Complain_Activity activity = (Customer_Complain_Activity) this.target;
                activity.filteredComplaints = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                activity.statusFilter.size();
                break;
            }
            case 2: {
                ArrayList list = new ArrayList<>();
                SurveyActivity activity = (SurveyActivity) this.target;
                activity.filteredSurveys = list;
                this.data = activity.searchBox.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            // bankItems is the output replaced here. filteredItems is the source that
            // doInBackground reads.
            case 3: {
                BankListDialog dialog = (BankListDialog) this.target;
                this.data = dialog.searchEdit.getText().toString().toLowerCase(Locale.ROOT);
                dialog.bankItems = new ArrayList<>();
                return;
            }
            case 5: {
                EmployeeListDialog dialog = (EmployeeListDialog) this.target;
                this.data = dialog.searchEdit.getText().toString().toLowerCase(Locale.ROOT);
                dialog.allItems = new ArrayList<>();
                return;
            }
            case 4:
                return;
            case 7: {
                EmployeeSelectDialog dialog = (EmployeeSelectDialog) this.target;
                this.data = dialog.searchInput.getText().toString().toLowerCase(Locale.ROOT);
                dialog.allEmployees = new ArrayList<>();
                return;
            }
            case 6:
                return;
            case 8: {
                SearchDialog dialog = (SearchDialog) this.target;
                this.data = dialog.searchInput.getText().toString().toLowerCase(Locale.ROOT);
                dialog.filteredItems = new ArrayList<>();
                return;
            }
            // An empty vesselMap means no exact match yet, and onPostExecute tests its size to
            // choose its branch.
            case 9: {
                HashMap map = new HashMap<>();
                Add_Order_Activity_2 activity = (Add_Order_Activity_2) this.target;
                activity.vesselMap = map;
                this.data = activity.productSearchInput.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            // Only changes loadingCard's visibility. data keeps the empty String from the (target,
            // kind) constructor, which doInBackground appends to.
            case 10:
                ((Collection_List_Activity) this.target).loadingCard.setVisibility(0);
                return;
            case 11: {
                ArrayList list = new ArrayList<>();
                Company_Document_Activity activity = (Company_Document_Activity) this.target;
                activity.filteredDocuments = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            // Resets data so that the names joined in doInBackground start empty.
            case 12:
                this.data = "";
                return;
            // Only changes summaryCard's visibility. data keeps the constructor's empty String.
            case 13:
                ((DealerListActivity) this.target).summaryCard.setVisibility(0);
                return;
            // The new empty stockList receives the filter pass and then the replacements by
            // selected entries.
            case 14: {
                ArrayList list = new ArrayList<>();
                Dealer_Stock_Activity activity = (Dealer_Stock_Activity) this.target;
                activity.stockList = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            case 16: {
                ArrayList list = new ArrayList<>();
                Dealer_Transaction_Activity activity = (Dealer_Transaction_Activity) this.target;
                activity.filteredOrders = list;
                // A pending voucherNo is copied into the search box once and then cleared, so it
                // drives only this search, and later searches use whatever the user types.
                if (!activity.voucherNo.isEmpty()) {
                    activity.searchEditText.setText(activity.voucherNo);
                    activity.voucherNo = "";
                }
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            case 15:
                return;
            case 17: {
                ArrayList list = new ArrayList<>();
                Document_Download_Activity activity = (Document_Download_Activity) this.target;
                activity.filteredDocuments = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            case 18: {
                ArrayList list = new ArrayList<>();
                Help_Tutorial_Activity activity = (Help_Tutorial_Activity) this.target;
                activity.filteredItems = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            // Starts the grid with an empty list, so doInBackground appends headers and rows to a
            // fresh list.
            case 19: {
                ArrayList list = new ArrayList<>();
                ((GridFragment) this.target).items = list;
                return;
            }
            case 20: {
                ArrayList list = new ArrayList<>();
                Image_Gallery_Activity activity = (Image_Gallery_Activity) this.target;
                activity.filteredImages = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            case 21: {
                ArrayList list = new ArrayList<>();
                LR_List_Activity activity = (LR_List_Activity) this.target;
                activity.pendingEntries = list;
                // The status filter comes from the Text entry of filterParams. When filterParams
                // is empty, data keeps the value it was constructed with.
                if (activity.filterParams.size() > 0) {
                    String text = StringUtils.toStr(activity.filterParams.get("Text"));
                    this.data = text;
                    // "All" means no status filter
                    if (text.equals("All")) {
                        this.data = "";
                    }
                }
                return;
            }
            case 22: {
                ArrayList list = new ArrayList<>();
                Meeting_Available_Member_Activity activity = (Meeting_Available_Member_Activity) this.target;
                activity.displayedMembers = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            // Normalises the taluka text the same way findTalukaId normalises names. It also
            // resets selectedTalukaId to 0, so onPostExecute can see that no match was found.
            case 23: {
                Meeting_Schedule_Add_Activity activity = (Meeting_Schedule_Add_Activity) this.target;
                this.data = activity.talukaField.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                activity.selectedTalukaId = 0;
                return;
            }
            case 24: {
                ArrayList list = new ArrayList<>();
                MyTour_Activity activity = (MyTour_Activity) this.target;
                activity.filteredTours = list;
                this.data = activity.searchEditText.getText().toString().toLowerCase(Locale.ROOT);
                return;
            }
            // Resets data for the default kind, so the joined place names start empty.
            default:
                this.data = "";
                return;
        }
    }
}
