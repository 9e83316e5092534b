/*
 * Runs one of four flows on a BackgroundTask, picked by which constructor built it and stored in
 * kind. Kinds 0 to 2 build a cache key in onPreExecute and read and parse the cached rows in
 * doInBackground. In onPostExecute they hand a non-empty list to the ApiClient's listener and,
 * when the client's shouldRefresh agrees, start a network request whose handler gets this task
 * back. Kind 3 posts stored credentials to a token endpoint and passes either the returned token
 * or an empty string to the ApiRequest's callback. The same fields carry different meanings per
 * kind, so the pre, background, post order is what keeps them consistent.
 */
package app.data;

import app.api.ApiClient;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.ResultCallback;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataLoadTask2 extends BackgroundTask {
    /**
     * Chosen only by the constructor and read by every switch: 0, 1 and 2 are the cache-backed
     * loads keyed "MyDealerListDownline", "GETVIDEOTUTORIAL" and "ImageGallery", and any other
     * value, here 3, is the token request.
     */
    public final int kind;
    /**
     * An ApiClient for kinds 0 to 2 and an ApiRequest for kind 3; each cast in the switches
     * depends on that pairing.
     */
    public final Object owner;
    /**
     * Holds the parsed ArrayList for kinds 0 to 2, but the Context for kind 3, where it is only
     * ever cast back to Context.
     */
    public Object result;
    /**
     * For kinds 0 to 2 it is the key suffix and the request parameter; for kind 3 it starts at 0
     * and becomes the server's CurrentUserID.
     */
    public int employeeId;
    /**
     * For kinds 0 to 2 it decides whether the cache entry is blanked before reading; for kind 3 it
     * becomes the server's IsSuccess.
     */
    public boolean success;
    /**
     * The cache key for kinds 0 to 2, set in onPreExecute; the token or server message for kind 3.
     */
    public String message;

    public DataLoadTask2(ApiClient apiClient) {
        super(2);
        this.kind = 2;
        this.owner = apiClient;
        // The id is fixed here, so the key becomes "ImageGallery3" and the gallery request sends
        // ImageType 3.
        this.employeeId = 3;
        this.success = true;
        this.result = new ArrayList();
        this.message = "";
    }

    public DataLoadTask2(ApiClient apiClient, int empId) {
        super(2);
        this.kind = 1;
        this.owner = apiClient;
        this.employeeId = empId;
        this.success = true;
        this.result = new ArrayList();
        this.message = "";
    }

    public DataLoadTask2(ApiClient apiClient, int empId, boolean success) {
        super(2);
        this.kind = 0;
        this.owner = apiClient;
        this.employeeId = empId;
        // Passing false keeps the existing cache entry, so cached rows can be shown before the
        // refresh.
        this.success = success;
        this.result = new ArrayList();
        this.message = "";
    }

    public DataLoadTask2(ApiRequest apiRequest, Context context) {
        super(2);
        this.kind = 3;
        this.owner = apiRequest;
        this.result = context;
        this.employeeId = 0;
        // Starts false and 0, so a reply lacking IsSuccess or CurrentUserID ends with the callback
        // receiving an empty string.
        this.success = false;
        this.message = "";
    }

    @Override // app.core.AsyncTask
    public void onPreExecute() {
        // The key is built before doInBackground reads it; for example, kind 1 with id 7 gives
        // "GETVIDEOTUTORIAL7".
        switch (this.kind) {
            case 0:
                this.message = "MyDealerListDownline" + this.employeeId;
                return;
            case 1:
                this.message = "GETVIDEOTUTORIAL" + this.employeeId;
                return;
            case 2:
                this.message = "ImageGallery" + this.employeeId;
                return;
            default:
                try {
                    // For kind 3 only, the calling thread's policy is set to permit all actions; a
                    // failure is only printed.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override // app.core.AsyncTask
    public void doInBackground() {
        switch (this.kind) {
            case 0:
                Log.e("MyDealers1", "=" + ((ApiClient) this.owner).readCache(this.message));
                // With success true, an empty string is written under the key first, so the read
                // below sees that instead of earlier cached text.
                if (this.success) {
                    ((ApiClient) this.owner).saveCache("", this.message);
                }
                // The result must stay an ArrayList, because onPostExecute casts it and calls
                // size().
                this.result = AppUtils.parseTable(((ApiClient) this.owner).readCache(this.message), "");
                Log.e("MyDealers1", "=" + ((ArrayList) this.result).size());
                return;
            case 1:
                if (this.success) {
                    ((ApiClient) this.owner).saveCache("", this.message);
                }
                this.result = AppUtils.parseList(((ApiClient) this.owner).readCache(this.message));
                return;
            case 2:
                if (this.success) {
                    ((ApiClient) this.owner).saveCache("", this.message);
                }
                this.result = AppUtils.parseList(((ApiClient) this.owner).readCache(this.message));
                Log.e("IMAGEGALLERY", "=" + ((ApiClient) this.owner).readCache(this.message));
                return;
            default:
                // Requests a fresh auth token using the stored credentials
                try {
                    String str = "WSRest/KCaller.svc/GToken";
                    // The literal has no scheme, so this test is always true and the base URL from
                    // the Context is put in front.
                    if (!str.toLowerCase(Locale.ROOT).contains("http:") && !str.toLowerCase(Locale.ROOT).contains("https:")) {
                        str = AppUtils.getBaseUrl((Context) this.result) + "WSRest/KCaller.svc/GToken";
                    }
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("AuthKey", AppUtils.getStoredValue((Context) this.result, "Token"));
                    jSONObject.put("Username", AppUtils.getStoredValue((Context) this.result, "Username"));
                    jSONObject.put("Password", AppUtils.getStoredValue((Context) this.result, "Password"));
                    HashMap hashMap = new HashMap();
                    // The credential JSON goes encrypted in one header and the app auth key in
                    // another, and requestSync blocks, which is acceptable on this worker thread.
                    hashMap.put("Xauth-sec-header", AppUtils.encrypt(jSONObject.toString()));
                    hashMap.put("Xauth-key", AppUtils.getAuthKey());
                    // A reply that is not JSON throws a JSONException, which is caught below and
                    // leaves success false and message unchanged.
                    JSONObject jSONObject2 = new JSONObject(((ApiRequest) this.owner).requestSync(str, hashMap));
                    // Each field is copied only when present, so a missing key keeps the value set
                    // in the constructor.
                    if (jSONObject2.has("IsSuccess")) {
                        this.success = jSONObject2.getBoolean("IsSuccess");
                    }
                    if (jSONObject2.has("Message")) {
                        this.message = jSONObject2.getString("Message");
                    }
                    if (jSONObject2.has("CurrentUserID")) {
                        this.employeeId = jSONObject2.getInt("CurrentUserID");
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // app.core.AsyncTask
    public void onPostExecute() {
        switch (this.kind) {
            case 0:
                // Cached rows are delivered before the refresh check, so the screen can fill
                // without waiting for the network.
                if (((ArrayList) this.result).size() > 0) {
                    ((ListCallback) ((ApiClient) this.owner).listener).onResult2((ArrayList) this.result);
                }
                if (((ApiClient) this.owner).shouldRefresh(((ArrayList) this.result).size(), this.message)) {
                    HashMap headers = RequestParams.newMap("AuthKey", "");
                    headers.put("EMPLOYEEID", AppUtils.getSetting((Context) ((ApiClient) this.owner).context, "EmployeeID"));
                    // Only a positive employeeId adds EmployeeIDToGetMyDealers; otherwise the
                    // request carries only the EMPLOYEEID setting.
                    if (this.employeeId > 0) {
                        headers.put("EmployeeIDToGetMyDealers", Integer.valueOf(this.employeeId));
                    }
                    Log.e("Header", "=" + headers.toString());
                    new ApiRequest((Context) ((ApiClient) this.owner).context, "WSRest/KCaller.svc/MyDealers", headers, new CallbackHandler(this, 5)).send();
                    return;
                }
                return;
            case 1:
                if (((ArrayList) this.result).size() > 0) {
                    ((ListCallback) ((ApiClient) this.owner).listener).onResult2((ArrayList) this.result);
                }
                if (((ApiClient) this.owner).shouldRefresh(((ArrayList) this.result).size(), this.message)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("GROUPID", Integer.valueOf(this.employeeId));
                    // The body names GETVIDEOTUTORIAL and passes employeeId as GROUPID.
                    String query = AppUtils.buildRequest("GETVIDEOTUTORIAL", hashMap);
                    HashMap<String, String> headers = RequestParams.newMap("AuthKey", "");
                    new ApiRequest((Context) ((ApiClient) this.owner).context, "WSRest/KCaller.svc/InvokeSelSingle", headers, query, new ResultRouter(this, 15)).sendWithBody();
                    return;
                }
                return;
            case 2:
                if (((ArrayList) this.result).size() > 0) {
                    ((ListCallback) ((ApiClient) this.owner).listener).onResult2((ArrayList) this.result);
                }
                if (((ApiClient) this.owner).shouldRefresh(((ArrayList) this.result).size(), this.message)) {
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("ImageType", Integer.valueOf(this.employeeId));
                    String query = AppUtils.buildRequest("GETIMAGEGALLERY", hashMap2);
                    HashMap<String, String> headers = RequestParams.newMap("AuthKey", "");
                    // ResultHandler mode 14 saves the reply under this task's message key and
                    // delivers it if this task's list was empty.
                    new ApiRequest((Context) ((ApiClient) this.owner).context, "WSRest/KCaller.svc/InvokeSelSingle", headers, query, new ResultHandler(this, 14)).sendWithBody();
                    return;
                }
                return;
            default:
                // The token is stored under "Token" and forwarded only when IsSuccess is true and
                // CurrentUserID is positive; any other outcome sends "".
                if (this.success && this.employeeId > 0) {
                    AppUtils.storeValue((Context) this.result, this.message, "Token");
                    ((ResultCallback) ((ApiRequest) this.owner).callback).onSuccess2(this.message);
                    return;
                }
                ((ResultCallback) ((ApiRequest) this.owner).callback).onSuccess2("");
                return;
        }
    }
}
