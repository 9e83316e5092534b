/*
 * Loads one of two lists tied to a parent id. Type 0 reads and refreshes a submenu list, and type
 * 1 a list of SAP terms. parentId is sent as PARENTID for the first and as TermType for the
 * second. The constructor sets a base cache key and onPreExecute appends parentId to it.
 * doInBackground and onPostExecute then read and check the cache under that combined key, so
 * onPreExecute must run first.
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

public final class TermsLoader extends BackgroundTask {
    public final int type;
    public final ApiClient host;
    public final int parentId;
    public String key;
    public ArrayList items;

    public TermsLoader(ApiClient apiClient, int parentId, int type) {
        super(2);
        this.type = type;
        // Type 1 starts from SAP_GETSAPTERMS; every other type starts from SubMenu.
        switch (type) {
            case 1:
                this.host = apiClient;
                this.parentId = parentId;
                this.key = "SAP_GETSAPTERMS";
                this.items = new ArrayList();
                return;
            default:
                this.host = apiClient;
                this.parentId = parentId;
                this.items = new ArrayList();
                this.key = "SubMenu";
                return;
        }
    }

    @Override // BackgroundTask
    public final void doInBackground() {
        switch (this.type) {
            case 0: {
                ApiClient apiClient = this.host;
                this.items = AppUtils.parseList(apiClient.getCached(this.key));
                return;
            }
            default: {
                ApiClient apiClient = this.host;
                // Logs the raw cached value, then reads the cache a second time to parse it.
                Log.e("GETSAPTERMS", "=" + apiClient.getCached(this.key));
                this.items = AppUtils.parseList(apiClient.getCached(this.key));
                return;
            }
        }
    }

    @Override // BackgroundTask
    public final void onPreExecute() {
        switch (this.type) {
            case 0:
                // Type 0 rebuilds the key from scratch, so parentId 5 gives SubMenu5 however often
                // this runs.
                this.key = "SubMenu" + this.parentId;
                return;
            default:
                // Appends to the key the constructor set, so parentId 5 turns SAP_GETSAPTERMS into
                // SAP_GETSAPTERMS5.
                this.key += this.parentId;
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
                    params.put("PARENTID", this.parentId);
                    // The cast needs the IsHirarchi preference to hold a Boolean. A null value
                    // passes the cast and goes into the map as null.
                    Boolean bool = (Boolean) AppUtils.getPref((Context) apiClient.context, "IsHirarchi");
                    params.put("IsUpperUserOnly", bool);
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("GETMOBILEAPPMENU", params), new CallbackHandler(this, 14)).post();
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
                    // parentId doubles as the term type sent to the server.
                    params.put("TermType", this.parentId);
                    new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("SAP_GETSAPTERMS", params), new ListenerDispatcher(this, 16)).post();
                    return;
                }
                return;
            }
        }
    }
}
