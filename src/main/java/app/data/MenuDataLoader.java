/*
 * Loads one of ten fixed lookup lists from the host's cache and may ask the server to refresh it,
 * with the list chosen by the type passed to the constructor. Types 0 to 8 each have their own
 * cache key and request, and any other type, 9 included, falls to the MainApplication list.
 * doInBackground parses the cached value into items. onPostExecute passes a non-empty result to
 * the host's ListCallback and then, if shouldFetch agrees for the same key, posts a request whose
 * response goes to a handler built around this loader.
 */
package app.data;

import app.api.ApiClient;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.order.ui.ActionMatcher;
import app.util.AppUtils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuDataLoader extends BackgroundTask {
    /**
     * Selects both the cache key and the request, in doInBackground and again in onPostExecute.
     * The two switches must name the same key for each type; otherwise the loader would read one
     * cache entry and check freshness against another.
     */
    public final int type;
    public final ApiClient host;
    /**
     * The same object as host, under the names the response handlers use.
     */
    public final ApiClient holder;
    /**
     * A third reference to the same ApiClient the constructor receives.
     */
    public final ApiClient client;
    /**
     * Starts empty for every type and is replaced by the parsed cache in doInBackground.
     */
    public ArrayList items;

    public MenuDataLoader(ApiClient apiClient, int i) {
        super(2);
        this.holder = apiClient;
        this.client = apiClient;
        this.type = i;
        // Every branch makes the same assignments, so type matters only in the later callbacks.
        // Type 0 and negative values take the default branch here.
        switch (i) {
            case 1:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 2:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 3:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 4:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 5:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 6:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 7:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 8:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            case 9:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
            default:
                this.host = apiClient;
                this.items = new ArrayList();
                return;
        }
    }

    @Override // BackgroundTask
    public final void doInBackground() {
        switch (this.type) {
            case 0: {
                ApiClient apiClient = this.host;
                // Type 0 reads the GETVISITMENU entry; onPostExecute passes the same literal to
                // shouldFetch.
                this.items = AppUtils.parseList(apiClient.getCached("GETVISITMENU"));
                return;
            }
            case 1: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached("DEALERSCHEMES"));
                return;
            }
            case 2: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached("ORDERTYPES"));
                return;
            }
            case 3: {
                ApiClient apiClient = this.host;
                // Logs the raw cached value, then reads the cache a second time to parse it.
                Log.e("INCOTERMResult", "=" + apiClient.getCached("SAP_GETINCOTERM"));
                this.items = AppUtils.parseList(apiClient.getCached("SAP_GETINCOTERM"));
                return;
            }
            case 4:
                // Only this type parses with parseRows and an extra argument instead of parseList.
                // Its rows are refreshed from the GetMasters endpoint rather than InvokeSelSingle.
                this.items = AppUtils.parseRows(this.host.getCached("ActivityStatus"), "");
                return;
            case 5: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached("ActivityHead"));
                return;
            }
            case 6: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached("ProductType"));
                return;
            }
            case 7: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached("GETLEAVETYPES"));
                return;
            }
            case 8: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached("NewPartyGroup"));
                Log.e("Cource", "=" + apiClient.getCached("NewPartyGroup"));
                return;
            }
            // Reached for type 9 and for any value outside 0 to 8.
            default: {
                ApiClient apiClient = this.host;
                Log.e("MainAppResult", "=" + apiClient.getCached("MainApplication"));
                this.items = AppUtils.parseList(apiClient.getCached("MainApplication"));
                return;
            }
        }
    }

    @Override // BackgroundTask
    public final void onPreExecute() {
        int i = this.type;
    }

    // Hands cached rows to the callback, then asks the server when the cache needs refreshing.
    @Override // BackgroundTask
    public final void onPostExecute() {
        // Rows reach the callback only when the cache held some, while shouldFetch runs even with
        // a count of 0. The cast throws ClassCastException unless the host's callback implements
        // ListCallback.
        switch (this.type) {
            case 0: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), "GETVISITMENU")) {
                    // The cache key and the query name are both GETVISITMENU here.
                    // ActionMatcher.queryFor builds the body from that name alone, with no
                    // parameters.
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("GETVISITMENU"), new ListenerDispatcher(this, 15)).post();
                    return;
                }
                return;
            }
            case 1: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), "DEALERSCHEMES")) {
                    HashMap params = new HashMap();
                    // FDEALERID is sent as the string 0 and SCHEMETYPE as the integer 0, alongside
                    // whatever putInts adds.
                    RequestParams.putInts(0, params, "FPRODUCTID", 0, "DEALERSCHEMEID");
                    params.put("FDEALERID", "0");
                    params.put("SCHEMETYPE", 0);
                    // Each case routes its response to one of four handler classes, each built
                    // with this loader and a number.
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("GETDEALERSCHEMES", params), new ResultRouter(this, 12)).post();
                    return;
                }
                return;
            }
            case 2: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                // The cache key ORDERTYPES differs from the query name GETORDERTYPES, so renaming
                // one leaves the other unchanged.
                if (apiClient.shouldFetch(this.items.size(), "ORDERTYPES")) {
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("GETORDERTYPES"), new ResultHandler(this, 11)).post();
                    return;
                }
                return;
            }
            case 3: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), "SAP_GETINCOTERM")) {
                    // The cache key and the query name are both SAP_GETINCOTERM, so this entry is
                    // read, checked and requested under one name.
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("SAP_GETINCOTERM"), new CallbackHandler(this, 15)).post();
                    return;
                }
                return;
            }
            case 4: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), "ActivityStatus")) {
                    // Unlike the other types, this sends a GET to a fixed GetMasters path with no
                    // body. It passes a new empty map where the others pass the AuthKey map.
                    new ApiRequest((Context) apiClient.context, "WSRest/KCallerG.svc/GetMasters/22", new HashMap(), new ResultRouter(this, 11)).get();
                    return;
                }
                return;
            }
            case 5: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                // Cached as ActivityHead but fetched with GETACTIVITYHEADS.
                if (apiClient.shouldFetch(this.items.size(), "ActivityHead")) {
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("GETACTIVITYHEADS"), new ListenerDispatcher(this, 17)).post();
                    return;
                }
                return;
            }
            case 6: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                // Cached as ProductType but fetched with GETPRODUCTTYPE.
                if (apiClient.shouldFetch(this.items.size(), "ProductType")) {
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("GETPRODUCTTYPE"), new CallbackHandler(this, 16)).post();
                    return;
                }
                return;
            }
            case 7: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), "GETLEAVETYPES")) {
                    HashMap params = new HashMap();
                    // Asks for LeaveTypeID 0 with ACTIVE true; these are the only parameters this
                    // type sends.
                    params.put("LeaveTypeID", 0);
                    params.put("ACTIVE", Boolean.TRUE);
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("GETLEAVETYPES", params), new ResultHandler(this, 13)).post();
                    return;
                }
                return;
            }
            case 8: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                // Cached as NewPartyGroup but fetched with GETTEMPGROUP.
                if (apiClient.shouldFetch(this.items.size(), "NewPartyGroup")) {
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("GETTEMPGROUP"), new ResultHandler(this, 12)).post();
                    return;
                }
                return;
            }
            default: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                // The default type caches under MainApplication but queries SAP_GETCUSTOMERGROUP.
                if (apiClient.shouldFetch(this.items.size(), "MainApplication")) {
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), ActionMatcher.queryFor("SAP_GETCUSTOMERGROUP"), new ResultRouter(this, 16)).post();
                    return;
                }
                return;
            }
        }
    }
}
