/*
 * Loads one cached list, picked by mode, off the main thread and then refreshes it from the web
 * service. The constructor fixes the mode, the ApiClient and whether a store call comes before the
 * load. doInBackground parses the list stored under the mode's key into items. onPostExecute reads
 * those items: it passes a non-empty list to the owner's listener and, when the owner's
 * shouldFetch agrees, posts a request whose reply goes to a handler tagged with a number.
 */
package app.data;

import app.base.BackgroundTask;

import app.listener2.ResultHandler;
import app.listener2.VehicleCallbacks;

import app.net.ApiRequest;
import app.order.ui.ActionMatcher;
import app.util.AppUtils;
import app.util.StringUtils;

import app.api.ApiClient;

import app.request.RequestParams;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class DataLoadTask extends BackgroundTask {

    public final ApiClient owner;
    /**
     * The same object as owner, under the name the response handlers use.
     */
    public final ApiClient holder;
    /**
     * True for every mode except 2. Mode 2 skips the store call before loading.
     */
    public final boolean showProgress;

    /**
     * Picks the cache key and request: 0 ledger URL, 1 year, 2 business summary title, 3 vessel,
     * any other value the document file list.
     */
    public final int mode;

    /**
     * Starts empty from the constructor. doInBackground replaces it with the parsed list, and
     * onPostExecute reads that list.
     */
    public ArrayList items;



    public DataLoadTask(ApiClient owner, int mode) {
        // Every branch below assigns the same owner and a new empty list. Only showProgress
        // differs, being false for mode 2. Mode 0 falls to default.
        super(2);
        this.holder = owner;
        this.mode = mode;
        switch (mode) {
            case 1:
                this.owner = owner;this.showProgress = true;this.items = new ArrayList();
                break;
            case 2:
                this.owner = owner;this.showProgress = false;this.items = new ArrayList();
                break;
            case 3:
                this.owner = owner;this.showProgress = true;this.items = new ArrayList();
                break;
            case 4:
                this.owner = owner;this.showProgress = true;this.items = new ArrayList();
                break;
            default:
                this.owner = owner;this.showProgress = true;this.items = new ArrayList();
                break;
        }
    }

    @Override
    public final void doInBackground() {
        // Each branch loads and parses the same key that onPostExecute later passes to shouldFetch
        // for that mode.
        switch (mode) {
            case 0:
                if (showProgress) owner.store("", "GETLEDGERURL");
                items = AppUtils.parseList(owner.load("GETLEDGERURL"));
                break;
            case 1:
                if (showProgress) owner.store("", "GETYEAR");
                items = AppUtils.parseList(owner.load("GETYEAR"));
                break;
            case 2:
                if (showProgress) owner.store("", "BusinessSummeryTitle");
                items = AppUtils.parseList(owner.load("BusinessSummeryTitle"));
                break;
            case 3:
                // Here the load and parse run only when showProgress is false, and the raw stored
                // text is logged first.
                if (!showProgress) {Log.e("VESSEL", "="+ owner.load("GETVESSEL"));items = AppUtils.parseList(owner.load("GETVESSEL"));}
                break;
            default:
                if (showProgress) owner.store("", "DocumentFileList");
                items = AppUtils.parseList(owner.load("DocumentFileList"));
                break;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (mode) {
            case 0: {
                // Cached data goes to the listener before any network call. The UI can then show
                // old data while the refresh is pending.
                if (items.size() > 0)
                    ((ListCallback) owner.listener).onResult2(items);
                // shouldFetch gets the cached count. For example, with 0 items it decides whether
                // an empty cache triggers a request.
                if (owner.shouldFetch(items.size(), "GETLEDGERURL")) {
                    HashMap params = RequestParams.of("AuthKey", "");
                    // The number given to the callback, here 28, tags the reply. Other modes use
                    // 26, 2, 13 and 15.
                    new ApiRequest((Context) owner.context, "WSRest/KCaller.svc/InvokeSelSingle", params, ActionMatcher.buildRequest("GETLEDGERURL"), new VehicleCallbacks(this, 28)).execute();
                }
                break;
            }
            case 1: {
                if (items.size() > 0)
                    ((ListCallback) owner.listener).onResult2(items);
                if (owner.shouldFetch(items.size(), "GETYEAR")) {
                    HashMap params = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) owner.context, "WSRest/KCaller.svc/InvokeSelSingle", params, ActionMatcher.buildRequest("GETYEAR"), new ResultHandler(this, 26)).execute();
                }
                break;
            }
            case 2: {
                if (items.size() > 0)
                    ((ListCallback) owner.listener).onResult2(items);
                if (owner.shouldFetch(items.size(), "BusinessSummeryTitle")) {
                    HashMap params = RequestParams.of("AuthKey", "");
                    // The cache key is BusinessSummeryTitle, but the request asks for
                    // GETBUSINESSSUMMARYMOBILEAPP.
                    new ApiRequest((Context) owner.context, "WSRest/KCaller.svc/InvokeSelSingle", params, ActionMatcher.buildRequest("GETBUSINESSSUMMARYMOBILEAPP"), new ResultRouter(this, 2)).execute();
                }
                break;
            }
            case 3: {
                if (items.size() > 0)
                    ((ListCallback) owner.listener).onResult2(items);
                if (owner.shouldFetch(items.size(), "GETVESSEL")) {
                    // Only the vessel request carries a filter, limited to active entries.
                    HashMap filter=new HashMap<>();
                    filter.put("IsActive",true);
                    HashMap params = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) owner.context, "WSRest/KCaller.svc/InvokeSelSingle", params, AppUtils.buildRequest("GETVESSEL", filter), new ResultRouter(this, 13)).execute();
                }
                break;
            }
            default: {
                if (items.size() > 0)
                    ((ListCallback) owner.listener).onResult2(items);
                if (owner.shouldFetch(items.size(), "DocumentFileList")) {
                    HashMap filter=new HashMap<>();
                    // The filter sends 0 for UploadedFileID, plus the state and employee taken
                    // from stored preferences.
                    filter.put("UploadedFileID",0);
                      filter.put("FStateID", AppUtils.getIntPref((Context) owner.context,"FStateID"));
                    // EmployeeID is kept as a string preference and turned into an int before it
                    // is sent.
                    filter.put("FEmployeeID", StringUtils.toInt(AppUtils.getStringPref((Context) owner.context, "EmployeeID")));

                    HashMap params = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) owner.context, "WSRest/KCaller.svc/InvokeSelSingle", params, AppUtils.buildRequest("GETUPLOADEDFILES", filter), new app.data.ResultHandler(this, 15)).execute();
                }
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Every branch is empty, so nothing is set up before the background work.
        switch (mode) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            default: break;
        }
    }

    private void reserveZ() {}
    private void reserveY() {}
    private void reserveX() {}
    private void reserveW() {}
    private void reserveV() {}
}
