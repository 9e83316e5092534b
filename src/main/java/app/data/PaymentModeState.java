/*
 * Loads one list of form choices, picked by kind, in two phases. In the background phase it reads
 * a cached string for that kind from the ApiClient and parses it into items. In the completion
 * phase it passes a non-empty list to the client's listener. It then asks the client whether that
 * key needs a refresh and, if so, sends a network request whose response goes to a handler object
 * built from this task and a number. Kinds 0 to 4, 22 and 23 use parseList and a body request to
 * InvokeSelSingle, while every other kind value uses parseMasterList and a GetMasters/N request.
 * The items field carries the parsed list from doInBackground to onPostExecute, so the first must
 * run before the second.
 */
package app.data;

import app.base.BackgroundTask;

import app.request.RequestParams;

import app.listener2.ResultHandler;
import app.listener2.SalesCallbackHandler;
import app.listener2.VehicleCallbacks;
import app.listener2.OrderCallbackHandler;

import app.net.ApiRequest;
import app.order.ui.ActionMatcher;
import app.util.AppUtils;
import app.util.StringUtils;
import app.api.ApiClient;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each instance holds one fixed kind and one ApiClient for its whole life, and the kind decides
 * the cache key, parser, endpoint and response handler in both doInBackground and onPostExecute.
 */
public final class PaymentModeState extends BackgroundTask {
    /**
     * Values 0 to 28 map to their own cache keys, and any other value, negative or above 28, goes
     * to the default branches keyed "sTypee".
     */
    public final int kind;
    /**
     * Supplies the cached strings, the listener and the Context used by the requests, in both
     * phases.
     */
    public final ApiClient holder;
    /**
     * The same object as holder, under the name the response handlers use.
     */
    public final ApiClient client;
    /**
     * Raw ArrayList assigned by doInBackground and read by onPostExecute; starting it as an empty
     * list keeps the size() calls valid if onPostExecute reads it before a parsed list has been
     * assigned.
     */
    public ArrayList items;

    /**
     * Only stores the client under both names, the kind and an empty list; no cache read or
     * request happens until the task is executed.
     */
    public PaymentModeState(ApiClient apiClient, int i) {
        super(2);
        this.client = apiClient;
        this.kind = i;
        this.holder = apiClient;
        this.items = new ArrayList();
    }

    /** Starts the load, like execute(). */
    public final void run() {
        execute();
    }

    private final void noOpDepos() {
    }

    private final void noOpGroup() {
    }

    private final void noOpSizeList() {
    }

    private final void noOpTravelMode() {
    }

    private final void noOpFollowUpType() {
    }

    private final void noOpProductDemoStatus() {
    }

    private final void noOpExpenseStatus() {
    }

    private final void noOpDealerPaymentStatus() {
    }

    private final void noOpExpenseBillType() {
    }

    private final void noOpDealerOrderStatus() {
    }

    private final void noOpComplainStatus() {
    }

    private final void noOpComplainSource() {
    }

    private final void noOpComplainPriority() {
    }

    private final void noOpPartyVisitedStatus() {
    }

    private final void noOpReminderType() {
    }

    private final void noOpPartyPriority() {
    }

    private final void noOpPaymentMode() {
    }

    private final void noOpDiscountType() {
    }

    private final void noOpTruckSize() {
    }

    private final void noOpGradeList() {
    }

    private final void noOpBusinessSummaryType() {
    }

    private final void noOpQrType() {
    }

    private final void noOpProblemType() {
    }

    private final void noOpPaymentTypes() {
    }

    private final void noOpVisitType() {
    }

    private final void noOpReminderPriority() {
    }

    private final void noOpUsage() {
    }

    private final void noOpVehicleType() {
    }

    private final void noOpBillType() {
    }

    private final void noOpType() {
    }

    @Override
    public final void doInBackground() {
        ApiClient apiClient;
        // Each case assigns items once and returns, so exactly one cache key is read per run; this
        // phase makes no network request.
        switch (this.kind) {
            case 0:
                // The kinds parsed with parseList here are exactly those refreshed through
                // InvokeSelSingle in onPostExecute, so when adding a kind, keep its parser matched
                // to the endpoint group it uses there.
                this.items = AppUtils.parseList(this.holder.getCached("GETDEPOS"));
                return;
            case 1:
                this.items = AppUtils.parseList(this.holder.getCached("GETGROUP"));
                return;
            case 2:
                this.items = AppUtils.parseList(this.holder.getCached("GETSIZELISTFORORDER"));
                return;
            case 3:
                apiClient = this.holder;
                // The log reads the cache in its own getCached call, separate from the one parsed
                // on the next line, so this kind calls getCached twice per run.
                Log.e("TravelMode", "=" + apiClient.getCached("GETTRAVELMODE"));
                this.items = AppUtils.parseList(this.holder.getCached("GETTRAVELMODE"));
                return;
            case 4:
                apiClient = this.holder;
                Log.e("FOLLOWUPTYPE", "=" + apiClient.getCached("GETFOLLOWUPTYPE"));
                this.items = AppUtils.parseList(this.holder.getCached("GETFOLLOWUPTYPE"));
                return;
            case 5:
                // Every master-list kind passes an empty string as the second argument of
                // parseMasterList.
                this.items = AppUtils.parseMasterList(this.holder.getCached("ProductDemoStatus"), "");
                return;
            case 6:
                this.items = AppUtils.parseMasterList(this.holder.getCached("ExpenseStatus"), "");
                return;
            case 7:
                this.items = AppUtils.parseMasterList(this.holder.getCached("DealerPaymentStatus"), "");
                return;
            case 8:
                this.items = AppUtils.parseMasterList(this.holder.getCached("ExpenseBillType"), "");
                return;
            case 9:
                this.items = AppUtils.parseMasterList(this.holder.getCached("DealerOrderStatus"), "");
                return;
            case 10:
                apiClient = this.holder;
                Log.e("CustomerComplain", "=" + apiClient.getCached("CustomerComplainStatus"));
                this.items = AppUtils.parseMasterList(this.holder.getCached("CustomerComplainStatus"), "");
                return;
            case 11:
                apiClient = this.holder;
                Log.e("Source", "=" + apiClient.getCached("CustomerComplainSource"));
                this.items = AppUtils.parseMasterList(this.holder.getCached("CustomerComplainSource"), "");
                return;
            case 12:
                apiClient = this.holder;
                Log.e("Priority", "=" + apiClient.getCached("CustomerComplainPriority"));
                this.items = AppUtils.parseMasterList(this.holder.getCached("CustomerComplainPriority"), "");
                return;
            case 13:
                this.items = AppUtils.parseMasterList(this.holder.getCached("PartyVisitedStatus"), "");
                return;
            case 14:
                this.items = AppUtils.parseMasterList(this.holder.getCached("ReminderType"), "");
                return;
            case 15:
                this.items = AppUtils.parseMasterList(this.holder.getCached("PartyPriority"), "");
                return;
            case 16:
                this.items = AppUtils.parseMasterList(this.holder.getCached("PaymentMode"), "");
                return;
            case 17:
                // Keys are used exactly as written, including the leading s here and the spellings
                // BusinessSummeryType, BIllTypee and sTypee; the needsRefresh call for the same
                // kind in onPostExecute must use the identical string.
                this.items = AppUtils.parseMasterList(this.holder.getCached("sDiscountType"), "");
                return;
            case 18:
                this.items = AppUtils.parseMasterList(this.holder.getCached("TruckSize"), "");
                return;
            case 19:
                this.items = AppUtils.parseMasterList(this.holder.getCached("GradeList"), "");
                return;
            case 20:
                this.items = AppUtils.parseMasterList(this.holder.getCached("BusinessSummeryType"), "");
                return;
            case 21:
                this.items = AppUtils.parseMasterList(this.holder.getCached("QRType"), "");
                return;
            case 22:
                apiClient = this.holder;
                Log.e("PROBLEMTYPE", "=" + apiClient.getCached("SAP_GETPROBLEMTYPE"));
                // Another parseList kind despite its SAP_ prefix; it refreshes through
                // InvokeSelSingle like kinds 0 to 4 and 23.
                this.items = AppUtils.parseList(this.holder.getCached("SAP_GETPROBLEMTYPE"));
                return;
            case 23:
                this.items = AppUtils.parseList(this.holder.getCached("GETPAYMENTTYPES"));
                return;
            case 24:
                this.items = AppUtils.parseMasterList(this.holder.getCached("VisitType"), "");
                return;
            case 25:
                this.items = AppUtils.parseMasterList(this.holder.getCached("ReminderPriority"), "");
                return;
            case 26:
                this.items = AppUtils.parseMasterList(this.holder.getCached("Usage"), "");
                return;
            case 27:
                this.items = AppUtils.parseMasterList(this.holder.getCached("VehicleType"), "");
                return;
            case 28:
                this.items = AppUtils.parseMasterList(this.holder.getCached("BIllTypee"), "");
                return;
            default:
                // Reached for kind 29 and for any value outside 0 to 28, so an unknown kind loads
                // the "sTypee" list instead of failing.
                this.items = AppUtils.parseMasterList(this.holder.getCached("sTypee"), "");
                return;
        }
    }

    /**
     * Worked case: for kind 16 with 3 parsed items, onResult2 gets those 3 items, then
     * needsRefresh(3, "PaymentMode") decides; if it returns true, a GetMasters/24 request starts
     * with ResultRouter(this, 0), and if false, nothing more happens.
     */
    @Override
    public final void onPostExecute() {
        ApiRequest apiRequest;
        // Alias of holder that only the default branch uses to reach the listener.
        ApiClient apiClient = this.holder;
        // Every branch returns after at most one request, so a run sends no request or one
        // request.
        switch (this.kind) {
            case 0:
                // An empty list is not handed to the listener, so with nothing cached the listener
                // is not called from here. The cast means holder.listener must implement
                // ListCallback, or a ClassCastException is thrown.
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                // needsRefresh gets the parsed count and the same key doInBackground read, so the
                // client decides per key whether to ask the server even when cached items were
                // just shown.
                if (this.holder.needsRefresh(this.items.size(), "GETDEPOS")) {
                    HashMap hashMap = new HashMap();
                    // Kind 0 is the only one sending a parameter: the EmployeeID preference,
                    // normalized by StringUtils, under FEMPLOYEEID.
                    hashMap.put("FEMPLOYEEID", StringUtils.normalize(AppUtils.getPreference((Context) this.holder.context, "EmployeeID")));
                    // AppUtils.buildRequest combines the action name with that map into the body
                    // string; the other body requests use ActionMatcher.buildRequest with the
                    // action name alone.
                    String body = AppUtils.buildRequest("GETDEPOS", hashMap);
                    // Every InvokeSelSingle request in this class sends an AuthKey header with an
                    // empty value, built by RequestParams.of.
                    HashMap headers = RequestParams.of("AuthKey", "");
                    // Handlers receive this task plus a number, and the number is what tells apart
                    // kinds sharing a handler class; SalesCallbackHandler takes 24 here and 25 for
                    // kind 2.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers, body, new SalesCallbackHandler(this, 24));
                    // Requests built with a body string start with executeWithBody; the GetMasters
                    // requests, built without one, start with execute.
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 1:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "GETGROUP")) {
                    // For kinds 1 to 4, 22 and 23, the action name in the body is the same string
                    // used as the cache key.
                    String body1 = ActionMatcher.buildRequest("GETGROUP");
                    HashMap headers1 = RequestParams.of("AuthKey", "");
                    // OrderCallbackHandler serves only this kind in this class.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers1, body1, new OrderCallbackHandler(this, 29));
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 2:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "GETSIZELISTFORORDER")) {
                    String body2 = ActionMatcher.buildRequest("GETSIZELISTFORORDER");
                    HashMap headers2 = RequestParams.of("AuthKey", "");
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers2, body2, new SalesCallbackHandler(this, 25));
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 3:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "GETTRAVELMODE")) {
                    String body3 = ActionMatcher.buildRequest("GETTRAVELMODE");
                    HashMap headers3 = RequestParams.of("AuthKey", "");
                    // ListenerDispatcher has no import and so comes from app.data; it serves kinds
                    // 3, 6, 10, 14, 22, 25, 26 and 28 with numbers 0, 1, 2, 3, 5, 6, 4 and 7, one
                    // distinct number per kind.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers3, body3, new ListenerDispatcher(this, 0));
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 4:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "GETFOLLOWUPTYPE")) {
                    String body4 = ActionMatcher.buildRequest("GETFOLLOWUPTYPE");
                    HashMap headers4 = RequestParams.of("AuthKey", "");
                    // VehicleCallbacks serves only this kind in this class.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers4, body4, new VehicleCallbacks(this, 29));
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 5:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "ProductDemoStatus")) {
                    // GetMasters kinds put the master number in the path and pass an empty header
                    // map; here 16 goes with the ProductDemoStatus key, and the number and the key
                    // must change together.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/16", new HashMap(), new SalesCallbackHandler(this, 26));
                    apiRequest.execute();
                    return;
                }
                return;
            case 6:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "ExpenseStatus")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/20", new HashMap(), new ListenerDispatcher(this, 1));
                    apiRequest.execute();
                    return;
                }
                return;
            case 7:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "DealerPaymentStatus")) {
                    // This unqualified ResultHandler is app.listener2.ResultHandler, because a
                    // single-type import shadows the same-named class of the own package. That is
                    // why kinds 21, 24 and 27 spell app.data.ResultHandler in full, while kinds 7,
                    // 8 and 12 use the imported one with 25, 28 and 29.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/10", new HashMap(), new ResultHandler(this, 25));
                    apiRequest.execute();
                    return;
                }
                return;
            case 8:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "ExpenseBillType")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/21", new HashMap(), new ResultHandler(this, 28));
                    apiRequest.execute();
                    return;
                }
                return;
            case 9:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "DealerOrderStatus")) {
                    // SalesCallbackHandler numbers run 24 to 29 across kinds 0, 2, 5, 9, 13 and
                    // 17, in that order.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/9", new HashMap(), new SalesCallbackHandler(this, 27));
                    apiRequest.execute();
                    return;
                }
                return;
            case 10:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "CustomerComplainStatus")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/32", new HashMap(), new ListenerDispatcher(this, 2));
                    apiRequest.execute();
                    return;
                }
                return;
            case 11:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "CustomerComplainSource")) {
                    // CallbackHandler, also resolved from app.data, serves kinds 11, 15, 18, 19,
                    // 23 and the default branch with numbers 1, 2, 0, 3, 4 and 6.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/33", new HashMap(), new CallbackHandler(this, 1));
                    apiRequest.execute();
                    return;
                }
                return;
            case 12:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "CustomerComplainPriority")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/34", new HashMap(), new ResultHandler(this, 29));
                    apiRequest.execute();
                    return;
                }
                return;
            case 13:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "PartyVisitedStatus")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/11", new HashMap(), new SalesCallbackHandler(this, 28));
                    apiRequest.execute();
                    return;
                }
                return;
            case 14:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "ReminderType")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/14", new HashMap(), new ListenerDispatcher(this, 3));
                    apiRequest.execute();
                    return;
                }
                return;
            case 15:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "PartyPriority")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/12", new HashMap(), new CallbackHandler(this, 2));
                    apiRequest.execute();
                    return;
                }
                return;
            case 16:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "PaymentMode")) {
                    // ResultRouter from app.data is shared by kinds 16 and 20, with numbers 0 and
                    // 1.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/24", new HashMap(), new ResultRouter(this, 0));
                    apiRequest.execute();
                    return;
                }
                return;
            case 17:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "sDiscountType")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/35", new HashMap(), new SalesCallbackHandler(this, 29));
                    apiRequest.execute();
                    return;
                }
                return;
            case 18:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "TruckSize")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/36", new HashMap(), new CallbackHandler(this, 0));
                    apiRequest.execute();
                    return;
                }
                return;
            case 19:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "GradeList")) {
                    // Master numbers do not follow the kind: kind 19 uses 51 while kind 20 uses
                    // 28, so each number has to be read from its branch, not computed.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/51", new HashMap(), new CallbackHandler(this, 3));
                    apiRequest.execute();
                    return;
                }
                return;
            case 20:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "BusinessSummeryType")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/28", new HashMap(), new ResultRouter(this, 1));
                    apiRequest.execute();
                    return;
                }
                return;
            case 21:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "QRType")) {
                    // ResultHandler (app.data) is used only by kinds 21, 24 and 27, with numbers 0, 1
                    // and 2.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/30", new HashMap(), new app.data.ResultHandler(this, 0));
                    apiRequest.execute();
                    return;
                }
                return;
            case 22:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "SAP_GETPROBLEMTYPE")) {
                    String body5 = ActionMatcher.buildRequest("SAP_GETPROBLEMTYPE");
                    HashMap headers5 = RequestParams.of("AuthKey", "");
                    // The SAP_ key uses the same body, empty AuthKey and InvokeSelSingle path as
                    // the other action-name kinds.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers5, body5, new ListenerDispatcher(this, 5));
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 23:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "GETPAYMENTTYPES")) {
                    String body6 = ActionMatcher.buildRequest("GETPAYMENTTYPES");
                    HashMap headers6 = RequestParams.of("AuthKey", "");
                    // Kind 23 is the only InvokeSelSingle kind routed to CallbackHandler.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCaller.svc/InvokeSelSingle", headers6, body6, new CallbackHandler(this, 4));
                    apiRequest.executeWithBody();
                    return;
                }
                return;
            case 24:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "VisitType")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/13", new HashMap(), new app.data.ResultHandler(this, 1));
                    apiRequest.execute();
                    return;
                }
                return;
            case 25:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "ReminderPriority")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/15", new HashMap(), new ListenerDispatcher(this, 6));
                    apiRequest.execute();
                    return;
                }
                return;
            case 26:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "Usage")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/39", new HashMap(), new ListenerDispatcher(this, 4));
                    apiRequest.execute();
                    return;
                }
                return;
            case 27:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "VehicleType")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/2", new HashMap(), new app.data.ResultHandler(this, 2));
                    apiRequest.execute();
                    return;
                }
                return;
            case 28:
                if (this.items.size() > 0) {
                    ((ListCallback) this.holder.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "BIllTypee")) {
                    // Kind 28 shows its list through the same listener as every other kind, so the
                    // listener gets no kind value from this call and sees only the list.
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/54", new HashMap(), new ListenerDispatcher(this, 7));
                    apiRequest.execute();
                    return;
                }
                return;
            // Same steps as the numbered branches, for kind 29 and any out-of-range value, using
            // the "sTypee" key and GetMasters/55.
            default:
                if (this.items.size() > 0) {
                    ((ListCallback) apiClient.listener).onResult2(this.items);
                }
                if (this.holder.needsRefresh(this.items.size(), "sTypee")) {
                    apiRequest = new ApiRequest((Context) this.holder.context, "WSRest/KCallerG.svc/GetMasters/55", new HashMap(), new CallbackHandler(this, 6));
                    apiRequest.execute();
                    return;
                }
                return;
        }
    }

    /**
     * The switch has no cases, so no kind does any setup in this phase, and items stays as the
     * constructor left it until doInBackground assigns it.
     */
    @Override
    public final void onPreExecute() {
        switch (this.kind) {
        }
    }
}
