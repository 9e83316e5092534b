/*
 * Reads one master list, chosen by the integer kind, from the host's stored strings during the
 * background step. The post-execute step then hands a non-empty result to the host's callback. If
 * the host's shouldRefresh check agrees, it also sends one network request for the same list. The
 * kind is fixed at construction and picks both the storage key read in doInBackground and the key
 * given to shouldRefresh in onPostExecute, so the two switches must stay aligned case by case. The
 * items field carries the parsed list from the first step to the second, and each server reply
 * goes to a handler object built with this adapter and a number.
 */
package app.data;

import app.base.BackgroundTask;
import app.api.ApiClient;
import app.net.ApiRequest;
import app.order.ui.ActionMatcher;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;
import app.request.RequestParams;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one kind of master list from the host's stored data and, when the host asks for it,
 * refreshes that list from the server.
 */
public final class ComplainListAdapter extends BackgroundTask {
    /**
     * Holds the parse result between the two steps. onPostExecute reads its size both to decide
     * whether the callback runs and as the count passed to shouldRefresh.
     */
    public ArrayList items;
    /**
     * Supplies the stored strings, the callback, the Android context and the refresh decision;
     * client refers to this same object too.
     */
    public final ApiClient host;
    /**
     * The same object as host, under the names the response handlers use.
     */
    public final ApiClient holder;
    public final ApiClient client;
    /**
     * Selects the list. Values 0 to 28 each have their own case, and any other value, negative or
     * above 28, falls to the default case and loads the Menu list.
     */
    public final int kind;

    /**
     * Stores the one host reference in all three ApiClient fields and fixes kind for the life of
     * the task; the constructor passes 2 to BackgroundTask unchanged.
     */
    public ComplainListAdapter(ApiClient host, int kind) {
        super(2);
        this.holder = host;
        this.client = host;
        this.kind = kind;
        this.host = host;
        // Start value only, because every case of doInBackground, the default included, assigns a
        // new list to items.
        this.items = new ArrayList();
    }

    private final void noOpTourType() {
    }

    private final void noOpFollowUpStatus() {
    }

    private final void noOpQtyType() {
    }

    private final void noOpFirmType() {
    }

    private final void noOpFollowUpDecision() {
    }

    private final void noOpTourPurpose() {
    }

    private final void noOpPartyListShort() {
    }

    private final void noOpAcres() {
    }

    private final void noOpReviewResult() {
    }

    private final void noOpSeason() {
    }

    private final void noOpTimeToSpare() {
    }

    private final void noOpCrop() {
    }

    private final void noOpCropCodes() {
    }

    private final void noOpCreditDebit() {
    }

    private final void noOpCropProblem() {
    }

    private final void noOpVisitCancelReason() {
    }

    private final void noOpCountry() {
    }

    private final void noOpCustomerType() {
    }

    private final void noOpAdditionalCustomerGroup() {
    }

    private final void noOpCustomerGroup() {
    }

    private final void noOpProfitCenter() {
    }

    private final void noOpStates() {
    }

    private final void noOpSetting() {
    }

    private final void noOpMyDownline() {
    }

    private final void noOpMenu() {
    }

    private final void noOpGstType() {
    }

    private final void noOpVehicleTypeExpense59() {
    }

    private final void noOpFuelType() {
    }

    private final void noOpVehicleTypeExpense56() {
    }

    private final void noOpServiceType() {
    }

    /** Parses the stored list for this kind. */
    @Override
    public final void doInBackground() {
        // Each case replaces items with the parse of one stored string. Two parsers are used:
        // parseList with a key argument, which is empty for most kinds, and parseRows for kinds
        // 16, 19, 21 to 25, 27 and the default. The key read here must match the key passed to
        // shouldRefresh for the same kind in onPostExecute.
        switch (this.kind) {
            case 0:
                this.items = AppUtils.parseList(this.host.getStored("GSTType"), "");
                return;
            case 1:
                this.items = AppUtils.parseList(this.host.getStored("sVehicleTypeExpense59"), "");
                return;
            case 2:
                this.items = AppUtils.parseList(this.host.getStored("FuelType"), "");
                return;
            case 3:
                this.items = AppUtils.parseList(this.host.getStored("VehicleTypeExpense56"), "");
                return;
            case 4:
                this.items = AppUtils.parseList(this.host.getStored("ServiceType57"), "");
                return;
            case 5:
                this.items = AppUtils.parseList(this.host.getStored("TourType"), "");
                return;
            case 6:
                // For this kind and several below, getStored is called twice, once for the
                // error-level log line and once for parsing. Both calls read whatever the host
                // returns at that moment.
                ApiClient statusClient = this.host;
                Log.e("Status", "=" + statusClient.getStored("FollowUpStatus"));
                this.items = AppUtils.parseList(statusClient.getStored("FollowUpStatus"), "");
                return;
            case 7:
                this.items = AppUtils.parseList(this.host.getStored("QtyType"), "");
                return;
            case 8:
                ApiClient firmClient = this.host;
                Log.e("FirmType", "=" + firmClient.getStored("FirmType"));
                this.items = AppUtils.parseList(firmClient.getStored("FirmType"), "");
                return;
            case 9:
                ApiClient decisionClient = this.host;
                Log.e("Decision", "=" + decisionClient.getStored("FollowUpDecision"));
                this.items = AppUtils.parseList(decisionClient.getStored("FollowUpDecision"), "");
                return;
            case 10:
                this.items = AppUtils.parseList(this.host.getStored("TourPurpose"), "");
                return;
            case 11:
                this.items = AppUtils.parseList(this.host.getStored("PartyListShort"), "");
                return;
            case 12:
                this.items = AppUtils.parseList(this.host.getStored("Acres"), "");
                return;
            case 13:
                this.items = AppUtils.parseList(this.host.getStored("ReviewResult"), "");
                return;
            case 14:
                this.items = AppUtils.parseList(this.host.getStored("Season"), "");
                return;
            case 15:
                this.items = AppUtils.parseList(this.host.getStored("TimeToSpare"), "");
                return;
            case 16:
                // Crop uses parseRows, unlike the earlier kinds, which all go through parseList.
                this.items = AppUtils.parseRows(this.host.getStored("Crop"));
                return;
            case 17:
                // The only kind that passes a non-empty key, Table, to parseList; its refresh is
                // also the only one posted to InvokeSelMulti.
                this.items = AppUtils.parseList(this.host.getStored("PROD_GETCROPCODES"), "Table");
                return;
            case 18:
                this.items = AppUtils.parseList(this.host.getStored("getCreditDebit"), "");
                return;
            case 19:
                this.items = AppUtils.parseRows(this.host.getStored("CropProblem"));
                return;
            case 20:
                this.items = AppUtils.parseList(this.host.getStored("VisitCancelReason"), "");
                return;
            case 21:
                ApiClient countryClient = this.host;
                Log.e("GETCOUNTRYResult", "" + countryClient.getStored("GETCOUNTRY"));
                this.items = AppUtils.parseRows(countryClient.getStored("GETCOUNTRY"));
                return;
            case 22:
                ApiClient customerTypeClient = this.host;
                Log.e("GETCUSTOMERTYPE", "" + customerTypeClient.getStored("GETCUSTOMERTYPE"));
                this.items = AppUtils.parseRows(customerTypeClient.getStored("GETCUSTOMERTYPE"));
                return;
            case 23:
                ApiClient additionalGroupClient = this.host;
                Log.e("ACUSTOMERGROUP", "" + additionalGroupClient.getStored("AdditionalCUSTOMERGROUP"));
                this.items = AppUtils.parseRows(additionalGroupClient.getStored("AdditionalCUSTOMERGROUP"));
                return;
            case 24:
                ApiClient groupClient = this.host;
                Log.e("CUSTOMERGROUP", "" + groupClient.getStored("CUSTOMERGROUP"));
                this.items = AppUtils.parseRows(groupClient.getStored("CUSTOMERGROUP"));
                return;
            case 25:
                ApiClient profitCenterClient = this.host;
                Log.e("PROFITCENTER", "" + profitCenterClient.getStored("PROFITCENTER"));
                this.items = AppUtils.parseRows(profitCenterClient.getStored("PROFITCENTER"));
                return;
            case 26:
                this.items = AppUtils.parseList(this.host.getStored("GetStates"), "");
                return;
            case 27:
                this.items = AppUtils.parseRows(this.host.getStored("GETSETTING"));
                return;
            case 28:
                ApiClient downlineClient = this.host;
                Log.e("GetMyDownline", "=" + downlineClient.getStored("GetMyDownline"));
                this.items = AppUtils.parseList(downlineClient.getStored("GetMyDownline"), "");
                return;
            // Reached for kind 29 and for every value outside 0 to 28, so an unexpected kind loads
            // the menu rather than failing.
            default:
                ApiClient menuClient = this.host;
                Log.e("Menu", "=" + menuClient.getStored("Menu"));
                this.items = AppUtils.parseRows(menuClient.getStored("Menu"));
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        int currentKind = this.kind;
    }

    /** Hands the parsed list to the callback, then refreshes it from the server when needed. */
    @Override
    public final void onPostExecute() {
        // Every case follows the same two steps. First, if items has at least one entry, the
        // host's callback is cast to ListCallback and given the list, so an empty parse produces
        // no callback at all. Then host.shouldRefresh gets the list size and the storage key, and
        // a true result starts exactly one request. Example: kind 7 with three stored entries
        // calls onResult2 with those three and then calls shouldRefresh(3, "QtyType").
        switch (this.kind) {
            case 0:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                // The key here is the same GSTType string read for kind 0 in doInBackground; every
                // case in this switch repeats its own storage key this way.
                if (this.host.shouldRefresh(this.items.size(), "GSTType")) {
                    // Masters served by KCallerG.svc are fetched with a GET to GetMasters plus a
                    // numeric path segment, with an empty header map and no body. host.context is
                    // cast to Context on every request, so it must hold an Android Context when
                    // this method runs.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/58", new HashMap(), new ResultRouter(this, 4)).sendGet();
                    return;
                }
                return;
            case 1:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "sVehicleTypeExpense59")) {
                    // The handler class and its number change from kind to kind. Across this
                    // switch, no pairing of handler class and number is used twice.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/59", new HashMap(), new ResultHandler(this, 3)).sendGet();
                    return;
                }
                return;
            case 2:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "FuelType")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/53", new HashMap(), new ListenerDispatcher(this, 8)).sendGet();
                    return;
                }
                return;
            case 3:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "VehicleTypeExpense56")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/56", new HashMap(), new CallbackHandler(this, 7)).sendGet();
                    return;
                }
                return;
            case 4:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "ServiceType57")) {
                    // Same GET pattern as kind 0, but the reply goes to ResultRouter with a
                    // different number than kind 0 uses.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/57", new HashMap(), new ResultRouter(this, 5)).sendGet();
                    return;
                }
                return;
            case 5:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "TourType")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/3", new HashMap(), new ResultHandler(this, 4)).sendGet();
                    return;
                }
                return;
            case 6:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "FollowUpStatus")) {
                    // ListenerDispatcher is the third of the four handler types used here, next to
                    // ResultRouter, ResultHandler and CallbackHandler.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/41", new HashMap(), new ListenerDispatcher(this, 9)).sendGet();
                    return;
                }
                return;
            case 7:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "QtyType")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/37", new HashMap(), new ResultRouter(this, 3)).sendGet();
                    return;
                }
                return;
            case 8:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "FirmType")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/45", new HashMap(), new ResultRouter(this, 6)).sendGet();
                    return;
                }
                return;
            case 9:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "FollowUpDecision")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/38", new HashMap(), new ResultHandler(this, 5)).sendGet();
                    return;
                }
                return;
            case 10:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "TourPurpose")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/6", new HashMap(), new ListenerDispatcher(this, 10)).sendGet();
                    return;
                }
                return;
            case 11:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "PartyListShort")) {
                    // The party list is a GetMasters GET like the simpler kinds, even though it is
                    // stored under PartyListShort.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/7", new HashMap(), new CallbackHandler(this, 9)).sendGet();
                    return;
                }
                return;
            case 12:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "Acres")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/18", new HashMap(), new ResultRouter(this, 7)).sendGet();
                    return;
                }
                return;
            case 13:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "ReviewResult")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/19", new HashMap(), new ResultHandler(this, 6)).sendGet();
                    return;
                }
                return;
            case 14:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "Season")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/27", new HashMap(), new ListenerDispatcher(this, 11)).sendGet();
                    return;
                }
                return;
            case 15:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "TimeToSpare")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/17", new HashMap(), new CallbackHandler(this, 10)).sendGet();
                    return;
                }
                return;
            case 16:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "Crop")) {
                    // The crop refresh is a POST. A parameter map with Prod_CropMasterID set to 0
                    // is turned into a body for PROD_GETCROPMASTER by buildProcedureBody, and the
                    // headers hold the AuthKey entry built by RequestParams.of.
                    HashMap cropParams = new HashMap();
                    cropParams.put("Prod_CropMasterID", 0);
                    String cropBody = AppUtils.buildProcedureBody("PROD_GETCROPMASTER", cropParams);
                    HashMap cropHeaders = RequestParams.of("AuthKey", "");
                    // POST cases pass a body and call sendPost, while GET cases pass only headers
                    // and call sendGet.
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", cropHeaders, cropBody, new ResultRouter(this, 8)).sendPost();
                    return;
                }
                return;
            case 17:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "PROD_GETCROPCODES")) {
                    // Procedures without parameters get their body from
                    // ActionMatcher.procedureBody instead of buildProcedureBody.
                    String cropCodesBody = ActionMatcher.procedureBody("PROD_GETCROPCODES");
                    HashMap cropCodesHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelMulti", cropCodesHeaders, cropCodesBody, new ResultHandler(this, 7)).sendPost();
                    return;
                }
                return;
            case 18:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "getCreditDebit")) {
                    // The storage key getCreditDebit differs in case style from most other keys,
                    // and shouldRefresh receives it exactly as written.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/48", new HashMap(), new CallbackHandler(this, 8)).sendGet();
                    return;
                }
                return;
            case 19:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "CropProblem")) {
                    String cropProblemBody = ActionMatcher.procedureBody("PROD_GETCROPCODES");
                    HashMap cropProblemHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", cropProblemHeaders, cropProblemBody, new CallbackHandler(this, 11)).sendPost();
                    return;
                }
                return;
            case 20:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "VisitCancelReason")) {
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetMasters/8", new HashMap(), new ResultRouter(this, 9)).sendGet();
                    return;
                }
                return;
            case 21:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                // Country, customer type, both customer groups, profit center and settings refresh
                // the same way: a parameterless procedure body posted to InvokeSelSingle with the
                // AuthKey header.
                if (this.host.shouldRefresh(this.items.size(), "GETCOUNTRY")) {
                    String countryBody = ActionMatcher.procedureBody("GETCOUNTRY");
                    HashMap countryHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", countryHeaders, countryBody, new ResultHandler(this, 8)).sendPost();
                    return;
                }
                return;
            case 22:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "GETCUSTOMERTYPE")) {
                    // The storage key and the procedure name need not match. This kind is stored
                    // under GETCUSTOMERTYPE but calls PM_GETCUSTOMERTYPE, and kinds 23 to 25
                    // likewise call procedures with a prefix.
                    String customerTypeBody = ActionMatcher.procedureBody("PM_GETCUSTOMERTYPE");
                    HashMap customerTypeHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", customerTypeHeaders, customerTypeBody, new ListenerDispatcher(this, 13)).sendPost();
                    return;
                }
                return;
            case 23:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "AdditionalCUSTOMERGROUP")) {
                    // The reply goes to CallbackHandler, while the neighbouring customer group
                    // kind uses ResultRouter.
                    String additionalGroupBody = ActionMatcher.procedureBody("SAP_GETADDITIONALCUSTOMERGROUP");
                    HashMap additionalGroupHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", additionalGroupHeaders, additionalGroupBody, new CallbackHandler(this, 12)).sendPost();
                    return;
                }
                return;
            case 24:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "CUSTOMERGROUP")) {
                    String groupBody = ActionMatcher.procedureBody("SAP_GETCUSTOMERGROUP");
                    HashMap groupHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", groupHeaders, groupBody, new ResultRouter(this, 10)).sendPost();
                    return;
                }
                return;
            case 25:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "PROFITCENTER")) {
                    String profitCenterBody = ActionMatcher.procedureBody("SAP_GETPROFITCENTER");
                    HashMap profitCenterHeaders = RequestParams.of("AuthKey", "");
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", profitCenterHeaders, profitCenterBody, new ResultHandler(this, 9)).sendPost();
                    return;
                }
                return;
            case 26:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "GetStates")) {
                    // States come from a GetStates path on KCallerG.svc rather than from
                    // GetMasters, but still as a GET with an empty header map.
                    new ApiRequest((Context) this.host.context, "WSRest/KCallerG.svc/GetStates", new HashMap(), new ListenerDispatcher(this, 14)).sendGet();
                    return;
                }
                return;
            case 27:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "GETSETTING")) {
                    String settingBody = ActionMatcher.procedureBody("GETSETTING");
                    HashMap settingHeaders = RequestParams.of("AuthKey", "");
                    // The settings list, kind 27, is parsed with parseRows in doInBackground, like
                    // the other procedure-based kinds except kind 17.
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", settingHeaders, settingBody, new CallbackHandler(this, 13)).sendPost();
                    return;
                }
                return;
            case 28:
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "GetMyDownline")) {
                    // The downline request is a GET whose only inputs are headers: the AuthKey
                    // entry plus EMPLOYEEID. EMPLOYEEID comes from the EmployeeID preference and
                    // is turned into a string by StringUtils.asString.
                    HashMap downlineHeaders = RequestParams.of("AuthKey", "");
                    downlineHeaders.put("EMPLOYEEID", StringUtils.asString(AppUtils.getPreference((Context) this.host.context, "EmployeeID")));
                    Log.e("Header", "=" + downlineHeaders.toString());
                    // The header map is logged in full before sending, and the request goes to the
                    // GetMyDownline path on KCaller.svc, not KCallerG.svc.
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/GetMyDownline", downlineHeaders, new ListenerDispatcher(this, 12)).sendGet();
                    return;
                }
                return;
            default:
                // The default kind uses the same callback rule as the numbered kinds, so an empty
                // stored menu gives no callback.
                if (this.items.size() > 0) {
                    ((ListCallback) this.host.callback).onResult2(this.items);
                }
                if (this.host.shouldRefresh(this.items.size(), "Menu")) {
                    // The menu request sends three parameters. PARENTID is fixed at 0, EmployeeID
                    // is converted to an int by toIntValue from getPreferenceValue, and
                    // IsUpperUserOnly is derived from the IsHirarchi preference.
                    HashMap menuParams = new HashMap();
                    menuParams.put("PARENTID", 0);
                    menuParams.put("EmployeeID", StringUtils.toIntValue(AppUtils.getPreferenceValue((Context) this.host.context, "EmployeeID")));
                    // The preference is joined to a string before toFlag, so a null preference
                    // reaches toFlag as the text null rather than as a null reference.
                    menuParams.put("IsUpperUserOnly", StringUtils.toFlag("" + AppUtils.getPreference((Context) this.host.context, "IsHirarchi")));
                    // buildParamString receives the same map twice and a StringBuilder that starts
                    // with an equals sign. Unlike the other procedure kinds, the body is built
                    // here rather than by ActionMatcher or buildProcedureBody.
                    String menuBody = RequestParams.buildParamString("MenuPara", "GETMOBILEAPPMENU", new StringBuilder("="), menuParams, menuParams);
                    // The headers are derived from the finished body, so they must be built after
                    // menuBody exists. They combine it with the MenuPara name and the AuthKey
                    // entry.
                    HashMap menuHeaders = FormUtils.buildHeaders("=", menuBody, "MenuPara", "AuthKey", "");
                    // The menu is posted to InvokeSelSingle like the other procedure calls, and
                    // its reply goes to ResultHandler with a number that no other kind pairs with
                    // ResultHandler.
                    new ApiRequest((Context) this.host.context, "WSRest/KCaller.svc/InvokeSelSingle", menuHeaders, menuBody, new ResultHandler(this, 10)).sendPost();
                    return;
                }
                return;
        }
    }
}
