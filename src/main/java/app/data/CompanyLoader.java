/*
 * Loads the company list for one company id from the host's cache, passes any cached rows to the
 * host's ListCallback, and may post a GETCOMPANIES request carrying that id. onPreExecute must run
 * first, because it fixes companyId and the cache key that doInBackground and onPostExecute both
 * read.
 */
package app.data;

import app.api.ApiClient;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public final class CompanyLoader extends BackgroundTask {
    public final ApiClient host;
    /**
     * Set to 0 by the only constructor, so onPreExecute always reads the id from the FCompanyID
     * preference.
     */
    public final int initialCompanyId;
    public ArrayList items = new ArrayList();
    public String key = "GETCOMPANIES";
    public int companyId = 0;

    public CompanyLoader(ApiClient apiClient) {
        super(2);
        this.host = apiClient;
        this.initialCompanyId = 0;
    }

    @Override // BackgroundTask
    public final void doInBackground() {
        this.items = AppUtils.parseList(this.host.getCached(this.key));
    }

    @Override // BackgroundTask
    public final void onPreExecute() {
        int i = this.initialCompanyId;
        if (i == 0) {
            // Fall back to the company stored in preferences.
            i = StringUtils.toInt(AppUtils.getPref((Context) this.host.context, "FCompanyID"));
        }
        this.companyId = i;
        // The id is appended to the key, so each company gets its own cache entry. An id of 12
        // gives GETCOMPANIES12.
        this.key = "GETCOMPANIES" + i;
    }

    // Hands cached rows to the callback, then asks the server when the cache needs refreshing.
    @Override // BackgroundTask
    public final void onPostExecute() {
        ApiClient apiClient = this.host;
        if (this.items.size() > 0) {
            ((ListCallback) apiClient.callback).onResult2(this.items);
        }
        if (apiClient.shouldFetch(this.items.size(), this.key)) {
            HashMap params = new HashMap();
            params.put("CompanyID", this.companyId);
            new ApiRequest((Context) apiClient.context, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), AppUtils.buildRequest("GETCOMPANIES", params), new CallbackHandler(this, 17)).post();
        }
    }
}
