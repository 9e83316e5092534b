/*
 * Loads one of three lookup lists from the host's cache and may request a refresh, with the kind
 * set by which constructor runs. Type 2 fetches with GETLANGUAGE, type 0 with SAP_GETPORTOFLOADING
 * and type 1 with GETDOCUMENTTYPE. onPreExecute sets the final cache key for types 0 and 2, so it
 * must run before doInBackground reads the cache. onPostExecute passes non-empty cached rows to
 * the host's ListCallback and may then post the matching request.
 */
package app.data;

import app.api.ApiClient;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class LookupLoader extends BackgroundTask {
    /**
     * 0, 1 or 2, fixed by the constructor that ran. Every callback switches on it and treats any
     * value other than 0 or 1 as type 2.
     */
    public final int type;
    public final ApiClient host;
    public final boolean flag;
    public ArrayList items;
    /**
     * Only a placeholder until onPreExecute for types 0 and 2. Type 1 uses the caller's key
     * unchanged as its cache key.
     */
    public String key;

    public LookupLoader(ApiClient apiClient) {
        super(2);
        this.type = 2;
        this.host = apiClient;
        this.flag = false;
        this.items = new ArrayList();
        this.key = "";
    }

    public LookupLoader(ApiClient apiClient, boolean flag) {
        super(2);
        this.type = 0;
        this.host = apiClient;
        this.flag = flag;
        this.key = "getLoading";
        this.items = new ArrayList();
    }

    public LookupLoader(ApiClient apiClient, String str, boolean flag) {
        super(2);
        this.type = 1;
        this.host = apiClient;
        this.key = str;
        this.flag = flag;
        this.items = new ArrayList();
    }

    @Override // BackgroundTask
    public final void doInBackground() {
        switch (this.type) {
            case 0:
                // Logs the raw cached value, then reads the cache a second time to parse it.
                Log.e("Loading", "=" + this.host.getCached(this.key));
                this.items = AppUtils.parseList(this.host.getCached(this.key));
                return;
            case 1:
                this.items = AppUtils.parseList(this.host.getCached(this.key));
                return;
            default:
                ApiClient apiClient = this.host;
                if (this.flag) {
                    apiClient.putCache("", this.key);
                }
                this.items = AppUtils.parseList(apiClient.getCached(this.key));
                Log.e("ProLanguage", "=" + apiClient.getCached(this.key));
                return;
        }
    }

    @Override // BackgroundTask
    public final void onPreExecute() {
        switch (this.type) {
            case 0:
                // The flag splits the cache in two. True reads getLoading1 and later sends
                // LoadingType 1; false reads getLoading2 and sends LoadingType 2.
                this.key = this.flag ? "getLoading1" : "getLoading2";
                return;
            case 1:
                return;
            default:
                this.key = "ProductLanguage";
                return;
        }
    }

    // Hands cached rows to the callback, then asks the server when the cache needs refreshing.
    @Override // BackgroundTask
    public final void onPostExecute() {
        switch (this.type) {
            case 0: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), this.key)) {
                    HashMap params = new HashMap();
                    params.put("LoadingType", this.flag ? 1 : 2);
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("SAP_GETPORTOFLOADING", params), new ResultRouter(this, 14)).post();
                    return;
                }
                return;
            }
            case 1: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), this.key)) {
                    HashMap params = new HashMap();
                    // The flag picks the master id sent: true gives 3 and false gives 2. The cache
                    // key stays whatever the caller passed.
                    params.put("FMasterID", this.flag ? 3 : 2);
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("GETDOCUMENTTYPE", params), new ListenerDispatcher(this, 18)).post();
                    return;
                }
                return;
            }
            default: {
                ApiClient apiClient = this.host;
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.callback).onResult2(this.items);
                }
                if (apiClient.shouldFetch(this.items.size(), this.key)) {
                    HashMap params = new HashMap();
                    // Type 2 takes no caller input, so its request always carries IsUsedInProduct
                    // set to true.
                    params.put("IsUsedInProduct", Boolean.TRUE);
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("GETLANGUAGE", params), new ListenerDispatcher(this, 19)).post();
                    return;
                }
                return;
            }
        }
    }
}
