/*
 * Background task that loads either the city list with party counts or the employee documents for
 * its ApiClient. doInBackground builds items from the cache entry for its key. onPostExecute shows
 * any items through api.listener, and when api.needsRefresh asks for it, posts a request to the
 * InvokeSelSingle endpoint. The response callback refills the same cache key.
 */
package app.data;

import app.api.ApiClient;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class DocumentLoader extends BackgroundTask {

    // 0: city list with party counter, anything else: employee documents
    public final int mode;
    /**
     * Supplies the cache, the listener that receives lists, the context for preferences and
     * requests, and the needsRefresh check.
     */
    public final ApiClient api;
    public final boolean refresh;
    public final int dealerId;

    /**
     * Starts empty and is replaced in doInBackground, or by CallbackHandler's default branch when
     * a response arrives while it is still empty.
     */
    public ArrayList items;

    public DocumentLoader(ApiClient api, int dealerId, int mode) {
        super(2);
        this.mode = mode;
        this.api = api;
        this.refresh = true;
        this.dealerId = dealerId;
        items = new ArrayList<>();
    }

    @Override

    public final void doInBackground() {
        switch (mode) {
            case 0: {
                Log.e("CITYLISTWITHPARTY", "=" + api.getCache("GETCITYLISTWITHPARTYCOUNTER"));
                // The constructor always sets refresh, so this branch leaves items as the empty
                // list from the constructor.
                if (!refresh) {
                    items = AppUtils.parseJsonList(api.getCache("GETCITYLISTWITHPARTYCOUNTER"));
                }
                return;
            }
            default: {
                // With refresh set, the stored documents are overwritten with an empty string
                // before parsing, so old cached rows are not shown.
                if (refresh) {
                    api.putCache("", "GETEMPLOYEEDOCUMENTS");
                }
                items = AppUtils.parseJsonList(api.getCache("GETEMPLOYEEDOCUMENTS"));
                return;
            }
        }
    }

    @Override
    public final void onPostExecute() {
        switch (mode) {
            case 0: {
                if (items.size() > 0)
                    ((ListCallback) api.listener).onResult2(items);

                // Returns early when needsRefresh, given the count just shown, says no reload is
                // due.
                if (!api.needsRefresh(items.size(), "GETCITYLISTWITHPARTYCOUNTER")) {
                    return;
                }

                HashMap params = new HashMap();

                // a positive id overrides the stored employee id
                params.put("EMPLOYEEID", dealerId > 0 ? Integer.valueOf(dealerId) : AppUtils.getIntPref((Context) api.context, "EmployeeID"));

                String body = AppUtils.buildRequestBody("GETCITYLISTWITHPARTYCOUNTER", params);
                HashMap headers = RequestParams.mapOf("AuthKey" , "");
                new ApiRequest((Context) api.context, "WSRest/KCaller.svc/InvokeSelSingle", headers, body, new app.listener2.ResultHandler(this, 27)).execute();
                return;
            }
            default: {
                if (items.size() > 0)
                    ((ListCallback) api.listener).onResult2(items);

                if (!api.needsRefresh(items.size(), "GETEMPLOYEEDOCUMENTS")) {
                    return;
                }

                HashMap params = new HashMap();

                // Reads EmployeeID as a string preference converted by StringUtils.toNumber,
                // whereas the city request reads it with getIntPref.
                params.put("FEMPLOYEEID", StringUtils.toNumber(AppUtils.getStringPref((Context) api.context, "EmployeeID")));

                // FDEALERID is sent only for a positive dealerId; otherwise the key is left out.
                if (dealerId > 0)
                    params.put("FDEALERID", dealerId);

                String body = AppUtils.buildRequestBody("GETEMPLOYEEDOCUMENTS", params);
                HashMap headers = RequestParams.mapOf("AuthKey" , "");
                // Mode 18 has no case in CallbackHandler.onSuccess2, so the response goes to its
                // default branch, which handles this DocumentLoader.
                new ApiRequest((Context) api.context, "WSRest/KCaller.svc/InvokeSelSingle", headers, body, new CallbackHandler(this, 18)).execute();
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }

}
