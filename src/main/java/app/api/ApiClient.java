package app.api;

import app.data.CompanyLoader;
import app.data.ComplainListAdapter;
import app.data.DataLoadTask2;
import app.data.PaymentModeState;
import app.data.MenuDataLoader;
import app.data.PreferenceTask;
import app.dialog.ErrorDialog;
import app.dialog.ErrorDialogFactory;
import app.ui2.ArrayCallbackListener;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.employee.tracker.HomeActivity;
import com.employee.tracker.LoginActivity;
import com.employee.tracker.Report_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The screens' access to cached server data, under one name with several roles chosen by the
 * constructor.
 * <ul>
 * <li>Static: the cached GETSETTING rows (getSettings and its other names) as stored text.</li>
 * <li>Kind 6, {@code new ApiClient(6, context, listener)}: the host of one list load. It keeps the
 * list cache (stored text per key in the "Session_GENERAL" preferences, cleared at logout and
 * sync), decides when a list is asked for again, and starts the loader of the list a screen
 * asks for; the loader hands the rows to listener.</li>
 * <li>Kind 7, {@code new ApiClient(7, context, listener)} or {@code new ApiClient(context)}: the
 * lists of values typed before (delivery destinations, transports, bank and branch names, ...),
 * kept by PreferenceTask.</li>
 * <li>Kinds 8 and 10, {@code new ApiClient(activity, url, title, kind)}: receive the new token of
 * a server menu (8, HomeActivity) or of a report page (10, Report_Activity) and open the page.</li>
 * <li>Kind 9, {@code new ApiClient(activity, headers, body, 9)}: receives the employee profile
 * after sign-in, stores it and starts the sign-in data loads.</li>
 * <li>Kind 12, {@code new ApiClient(12, false)}, and the (url, query) form only carry the fields
 * their users set: the media-scan holder of FileDownloader (activity, callback, path) and the
 * parts of a settings request (path, headers, query in payload).</li>
 * </ul>
 */
public final class ApiClient implements ResultCallback {
    /**
     * Preferences file of the list cache and of the typed-value lists.
     */
    public static final String STORE = "Session_GENERAL";

    /**
     * Keys refreshed from the server since the app started; each list is asked for again once
     * per run, and whenever it is empty.
     */
    private static final Set<String> REFRESHED = new HashSet<>();

    public final int kind;
    public Context context;
    /**
     * The receiver of the loaded rows. listener, c and sink are the same object.
     */
    public Object callback;
    public Object listener;
    public Object c;
    public Object sink;
    /**
     * Kinds 8 to 10: the screen that started the call.
     */
    public Activity activity;
    /**
     * Kinds 8 and 10: the page to open and its title. Kind 9: the profile request's parameter map
     * and body.
     */
    public Object path;
    public Object title;
    public Object headers;
    public Object body;
    public Object filePath;
    public Object adapter;
    public Object payload;
    public Object pendingTask;
    public Object handler;
    public Object b;

    public ApiClient(int kind, Context context, Object callback) {
        this.kind = kind;
        this.context = context;
        setCallback(callback);
    }

    /**
     * Kind 7 without a listener: only stores typed values.
     */
    public ApiClient(Context context) {
        this.kind = 7;
        this.context = context;
    }

    public ApiClient(Activity activity, String url, String title, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.context = activity;
        this.path = url;
        this.title = title;
    }

    public ApiClient(Activity activity, HashMap headers, String body, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.context = activity;
        this.headers = headers;
        this.body = body;
    }

    public ApiClient(int kind, boolean flag) {
        this.kind = kind;
    }

    public ApiClient(String url, HashMap query) {
        this.kind = 0;
        this.path = url;
        this.headers = new HashMap();
        this.payload = query;
    }

    private void setCallback(Object callback) {
        this.callback = callback;
        this.listener = callback;
        this.c = callback;
        this.sink = callback;
    }

    // ---- static: the cached settings rows -------------------------------------------------

    private static String read(Context context, String key) {
        return context.getSharedPreferences(STORE, 0).getString(key, "");
    }

    /**
     * The cached GETSETTING rows (SettingID, SettingKey, SettingValue) as stored text; "" before
     * the first load.
     */
    public static String getSettings(Context context) {
        return read(context, "GETSETTING");
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String getSettingsCache(Context context) {
        return getSettings(context);
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String getSettingsJson(Context context) {
        return getSettings(context);
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String getCache(Context context) {
        return getSettings(context);
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String loadSettings(Context context) {
        return getSettings(context);
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String getAppSettings(Context context) {
        return getSettings(context);
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String getInstance(Context context) {
        return getSettings(context);
    }

    /**
     * Same as {@link #getSettings}.
     */
    public static String checkNotNull(Context context) {
        return getSettings(context);
    }

    // ---- kind 6: the list cache -----------------------------------------------------------

    /**
     * The stored text under key, or "".
     */
    public final String getCached(String key) {
        return read(this.context, key);
    }

    public final String getStored(String key) {
        return getCached(key);
    }

    public final String readCache(String key) {
        return getCached(key);
    }

    public final String getValue(String key) {
        return getCached(key);
    }

    public final String getSetting(String key) {
        return getCached(key);
    }

    public final String getResponse(String key) {
        return getCached(key);
    }

    public final String getCachedResponse(String key) {
        return getCached(key);
    }

    public final String getCache(String key) {
        return getCached(key);
    }

    public final String load(String key) {
        return getCached(key);
    }

    public final String s(String key) {
        return getCached(key);
    }

    /**
     * Stores value under key.
     */
    public final void saveCache(String value, String key) {
        this.context.getSharedPreferences(STORE, 0).edit().putString(key, value).apply();
    }

    public final void putCache(String value, String key) {
        saveCache(value, key);
    }

    public final void store(String value, String key) {
        saveCache(value, key);
    }

    public final void storeValue(String value, String key) {
        saveCache(value, key);
    }

    public final void saveValue(String value, String key) {
        saveCache(value, key);
    }

    public final void putSetting(String value, String key) {
        saveCache(value, key);
    }

    public final void W(String value, String key) {
        saveCache(value, key);
    }

    /**
     * Whether the list under key is to be asked for again: always while it has no rows, and once
     * per run of the app otherwise (the cached rows are shown meanwhile).
     */
    public final boolean shouldRefresh(int count, String key) {
        synchronized (REFRESHED) {
            return REFRESHED.add(key) || count == 0;
        }
    }

    public final boolean needsRefresh(int count, String key) {
        return shouldRefresh(count, key);
    }

    public final boolean shouldFetch(int count, String key) {
        return shouldRefresh(count, key);
    }

    // ---- kind 6: list loads started for a screen ------------------------------------------
    //
    // Each load reads its list from the cache, hands it to the listener and asks the server again
    // when shouldRefresh says so. The screens name the same loads in several ways; each name
    // below starts the load its callers' listeners read.

    /**
     * The employees below the signed-in one (GetMyDownline), for the hierarchy filters.
     */
    public final void loadDownline() {
        new ComplainListAdapter(this, 28).execute();
    }

    public final void fetchHierarchy() {
        loadDownline();
    }

    public final void loadHierarchy() {
        loadDownline();
    }

    public final void requestHierarchy() {
        loadDownline();
    }

    public final void startWithHierarchy() {
        loadDownline();
    }

    public final void loadTeam() {
        loadDownline();
    }

    public final void fetchEmployees() {
        loadDownline();
    }

    public final void performSilentServiceCall() {
        loadDownline();
    }

    public final void request() {
        loadDownline();
    }

    public final void run() {
        loadDownline();
    }

    /**
     * The company rows (GETCOMPANIES: WebsiteURL, address, contact numbers, ...), whose
     * WebsiteURL is the base of the report and receipt pages.
     */
    public final void loadCompanies() {
        new CompanyLoader(this).execute();
    }

    public final void start() {
        loadCompanies();
    }

    public final void fetch() {
        loadCompanies();
    }

    public final void load() {
        loadCompanies();
    }

    public final void loadAll() {
        loadCompanies();
    }

    public final void fetchData() {
        loadCompanies();
    }

    public final void loadData() {
        loadCompanies();
    }

    public final void loadCommonData() {
        loadCompanies();
    }

    public final void loadCompanyDetails() {
        loadCompanies();
    }

    public final void loadList() {
        loadCompanies();
    }

    public final void loadVehicles() {
        loadCompanies();
    }

    public final void loadDealerList() {
        loadCompanies();
    }

    public final void fetchDetails() {
        loadCompanies();
    }

    public final void performServiceCall() {
        loadCompanies();
    }

    public final void requestItems() {
        loadCompanies();
    }

    /**
     * The main menu rows (GETMOBILEAPPMENU).
     */
    public final void loadMenu() {
        new ComplainListAdapter(this, 29).execute();
    }

    public final void execute() {
        loadMenu();
    }

    public final void fetchPending() {
        loadMenu();
    }

    public final void fetchRecords() {
        loadMenu();
    }

    public final void fetchMasters() {
        loadDepots();
    }

    public final void fetchForActivity() {
        loadMenu();
    }

    /**
     * The countries (GETCOUNTRY).
     */
    public final void loadCountries() {
        new ComplainListAdapter(this, 21).execute();
    }

    public final void fetchList() {
        loadCountries();
    }

    /**
     * The customer types (PM_GETCUSTOMERTYPE; each row names its country in FCountryID).
     */
    public final void loadCustomerTypes() {
        new ComplainListAdapter(this, 22).execute();
    }

    /**
     * The states (GetStates).
     */
    public final void loadStates() {
        new ComplainListAdapter(this, 26).execute();
    }

    public final void fetchStates() {
        loadStates();
    }

    public final void loadVillageList() {
        loadStates();
    }

    /**
     * The crops (PROD_GETCROPINFORMATION master "Crop").
     */
    public final void requestData() {
        new ComplainListAdapter(this, 16).execute();
    }

    /**
     * The company rows, as loadCompanies: Add_Order_Activity's caller reads their WebsiteURL as the
     * base of the order page (its credit/debit choices come from ComplainListAdapter 18).
     */
    public final void loadCrDrList() {
        loadCompanies();
    }

    /**
     * The settings rows (GETSETTING).
     */
    public final void loadSettings() {
        new ComplainListAdapter(this, 27).execute();
    }

    /**
     * The depots of the signed-in employee (GETDEPOS).
     */
    public final void loadDepots() {
        new PaymentModeState(this, 0).execute();
    }

    /**
     * The order types (ORDERTYPES).
     */
    public final void loadOrderTypes() {
        new MenuDataLoader(this, 2).execute();
    }

    public final void loadMasterData() {
        loadOrderTypes();
    }

    public final void loadDefaults() {
        loadOrderTypes();
    }

    /**
     * The product types (ProductType).
     */
    public final void loadProductTypes() {
        new MenuDataLoader(this, 6).execute();
    }

    public final void send() {
        loadProductTypes();
    }

    /**
     * The dealers of employeeId (0: the signed-in employee); refresh first empties the cached
     * copy so the list comes from the server.
     */
    public final void loadDealers(int employeeId, boolean refresh) {
        new DataLoadTask2(this, employeeId, refresh).execute();
    }

    public final void fetchEmployees(int employeeId, boolean refresh) {
        loadDealers(employeeId, refresh);
    }

    public final void fetch(int employeeId, boolean refresh) {
        loadDealers(employeeId, refresh);
    }

    public final void load(int employeeId, boolean refresh) {
        loadDealers(employeeId, refresh);
    }

    public final void fetchList(int employeeId, boolean refresh) {
        loadDealers(employeeId, refresh);
    }

    public final void fetchPage(int employeeId, boolean refresh) {
        loadDealers(employeeId, refresh);
    }

    public final void loadProductList(int employeeId, boolean refresh) {
        loadDealers(employeeId, refresh);
    }

    // ---- kind 7: lists of typed values ----------------------------------------------------

    /**
     * The stored list text (a JSON array of strings) as a list; empty for "" or bad text.
     */
    public static ArrayList Z(String text) {
        ArrayList list = new ArrayList();
        if (text == null || text.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The values without repeats, in first-seen order.
     */
    public static LinkedHashSet V(Collection values) {
        return new LinkedHashSet(values);
    }

    /**
     * The values as JSON array text, as Z reads it back.
     */
    public static String c(Collection values) {
        return new JSONArray(values).toString();
    }

    /**
     * Delivery destinations: "" reads them for the listener, any other value is added.
     */
    public final void deliveryDestination(String value) {
        new PreferenceTask(this, value, 0).execute();
    }

    public final void syncDeliveryDestination(String value) {
        deliveryDestination(value);
    }

    public final void syncDestination(String value) {
        deliveryDestination(value);
    }

    public final void saveDeliveryDestination(String value) {
        deliveryDestination(value);
    }

    public final void fetchDestinations(String value) {
        deliveryDestination(value);
    }

    /**
     * Preferred transports: "" reads them for the listener, any other value is added.
     */
    public final void preferredTransport(String value) {
        new PreferenceTask(this, value, 1).execute();
    }

    public final void syncPreferredTransport(String value) {
        preferredTransport(value);
    }

    public final void syncTransport(String value) {
        preferredTransport(value);
    }

    public final void savePreferredTransport(String value) {
        preferredTransport(value);
    }

    public final void fetchTransports(String value) {
        preferredTransport(value);
    }

    // ---- kinds 8, 9, 10: answers handled here ---------------------------------------------

    @Override
    public final void onSuccess2(String response) {
        switch (this.kind) {
            case 9: {
                // The profile row is kept for the AppUtils profile lookups; then the sign-in data
                // loads run one after another (menu, visit menu, settings, ...) and end on
                // HomeActivity.
                if (AppUtils.isSuccess(response)) {
                    AppUtils.savePreference(this.activity.getApplicationContext(), StringUtils.normalize(AppUtils.getData(response)), "ProfileData");
                }
                ApiClient client = new ApiClient(6, this.activity.getApplicationContext(), new ArrayCallbackListener((LoginActivity) this.activity, 1));
                new ComplainListAdapter(client, 29).execute();
                return;
            }
            default: {
                // The answer is the new token, or "" when it could not be had.
                if (this.activity.isFinishing()) {
                    return;
                }
                if (this.kind == 8) {
                    HomeActivity home = (HomeActivity) this.activity;
                    if (home.rpdProgress != null && home.rpdProgress.isShowing()) {
                        home.rpdProgress.dismiss();
                    }
                } else {
                    Report_Activity report = (Report_Activity) this.activity;
                    if (report.requestHelper != null && report.requestHelper.isShowing()) {
                        report.requestHelper.dismiss();
                    }
                }
                if (response.isEmpty()) {
                    return;
                }
                Log.e("AuthPage", "=" + this.path);
                Intent intent = new Intent(this.activity, WebView_Activity.class);
                intent.putExtra("PAGEURL", this.path + response);
                intent.putExtra("TITLE", (String) this.title);
                this.activity.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        if (this.activity != null && !this.activity.isFinishing()) {
            new ErrorDialog(this.activity, code, message, "", "OK", new ErrorDialogFactory(this.kind)).show();
        }
    }
}
