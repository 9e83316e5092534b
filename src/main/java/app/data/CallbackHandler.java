/*
 * One callback object serves many screens: the mode given to the constructor picks what each
 * interface method does and which concrete class the untyped target is cast to. onSuccess2 handles
 * server responses for list loaders. It caches the payload under a per-list key on the loader's
 * owner. If the loader has shown nothing yet, it then parses that cache entry and hands the list
 * to the owner's ListCallback. onResult, onDateSelected and onRetry route dialog picks, date picks
 * and retries into form fields or save calls on the target's activity. onResult2 fills an
 * activity's header list.
 */
package app.data;

import app.api.ApiClient;
import app.callback.CancelCallback;
import app.request.RequestParams;
import app.dialog.DialogCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.ui2.ActivityAddCallbacks;
import app.ui2.AddDealerClickListener;
import app.ui2.AddOrderClickListener;
import app.ui2.DealerFormCallback;
import app.ui2.OrderActionClickListener;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Activity_Add_Activity;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Implements six callback interfaces so one instance can be passed to whichever dialog, request or
 * picker needs it. onError, onDismiss3, onDismiss4 and onCancel have empty bodies, so those events
 * change nothing in any mode.
 */
public final class CallbackHandler implements ResultCallback, DialogCallback, ListCallback, SelectionCallback2, DateCallback, app.dialog.ResultCallback {

    /**
     * Chooses the branch in every switch below and so also fixes the class that target must be.
     * For example, 0 to 4 and 6 need a PaymentModeState, 7 to 13 a ComplainListAdapter, and 22 to
     * 24 an AddDealerClickListener.
     */
    public final int mode;
    /**
     * Held as Object and cast in each branch; it is only read here, never replaced.
     */
    public final Object target;

    /**
     * Nothing ties mode to the type of target at construction. A mismatch shows up only as a
     * ClassCastException at the first cast when a callback fires.
     */
    public CallbackHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * A failed request is ignored. There is no cache write and no listener call, so a list that
     * was empty stays empty.
     */
    @Override public void onError(int unusedA, String unusedB) {
    }

    /**
     * Every branch writes the normalized payload into the owner's cache. Only if the loader's list
     * is still empty does it parse that entry and push the result to the listener. If rows were
     * already shown from cache, a fresh response just updates the cache. Example: 3 cached rows
     * shown earlier and a response with 5 leaves 5 in the cache, but the listener is not called
     * and the screen keeps 3.
     */
    @Override public void onSuccess2(String data) {
        switch (mode) {
            case 0: {
                // Without data the cache keeps its earlier value, so the fallback below can still
                // use what a previous response stored.
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((PaymentModeState) target).holder.putCache(s, "TruckSize");
                }
                // Size 0 means nothing has been shown for this loader yet. Replacing items with
                // the parsed list means a later response for the same loader will not call the
                // listener again.
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).holder.getCache("TruckSize"), "");
                    ((ListCallback) ((PaymentModeState) target).holder.listener).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 1: {
                // This check goes through FormUtils.logAndCheck instead of AppUtils.hasData; the
                // rest matches case 0 under its own cache key.
                if (FormUtils.logAndCheck("=", data, "Source", data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((PaymentModeState) target).holder.putCache(s, "CustomerComplainSource");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).holder.getCache("CustomerComplainSource"), "");
                    ((ListCallback) ((PaymentModeState) target).holder.listener).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 2: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((PaymentModeState) target).holder.putCache(s, "PartyPriority");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).holder.getCache("PartyPriority"), "");
                    ((ListCallback) ((PaymentModeState) target).holder.listener).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 3: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((PaymentModeState) target).holder.putCache(s, "GradeList");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).holder.getCache("GradeList"), "");
                    ((ListCallback) ((PaymentModeState) target).holder.listener).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 4: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((PaymentModeState) target).holder.putCache(s, "GETPAYMENTTYPES");
                }
                // This case, cases 11 to 17 and default parse the cache with parseJsonList. Cases
                // 0 to 3 and 5 to 10 use parseList with an empty second argument, so the stored
                // format must suit the parser of that mode.
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseJsonList(((PaymentModeState) target).holder.getCache("GETPAYMENTTYPES"));
                    ((ListCallback) ((PaymentModeState) target).holder.listener).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 5: {
                // For a DataLoadTask2 the cache belongs to owner, cast to ApiClient, and the key
                // comes from its message field. result is cast to ArrayList before its size is
                // read.
                if (FormUtils.logAndCheck("=", data, "MyDealers2", data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    Log.e("sData", "=".concat(s));
                    ((ApiClient) ((DataLoadTask2) target).owner).putCache(s, ((DataLoadTask2) target).message);
                }
                if (((ArrayList) ((DataLoadTask2) target).result).size() == 0) {
                    ((DataLoadTask2) target).result = AppUtils.parseList(((ApiClient) ((DataLoadTask2) target).owner).getCache(((DataLoadTask2) target).message), "");
                    Log.e("MyDealers2", "=" + ((ArrayList) ((DataLoadTask2) target).result).size());
                    ((ListCallback) ((ApiClient) ((DataLoadTask2) target).owner).listener).onResult2(((ArrayList) ((DataLoadTask2) target).result));
                }
                break;
            }
            case 6: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((PaymentModeState) target).holder.putCache(s, "sTypee");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).holder.getCache("sTypee"), "");
                    ((ListCallback) ((PaymentModeState) target).holder.listener).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            // From here through case 13 the target is a ComplainListAdapter and the cache owner is
            // its host field, each case with a fixed key.
            case 7: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "VehicleTypeExpense56");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseList(((ComplainListAdapter) target).host.getCache("VehicleTypeExpense56"), "");
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            case 8: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "getCreditDebit");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseList(((ComplainListAdapter) target).host.getCache("getCreditDebit"), "");
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            case 9: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "PartyListShort");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseList(((ComplainListAdapter) target).host.getCache("PartyListShort"), "");
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            case 10: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "TimeToSpare");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseList(((ComplainListAdapter) target).host.getCache("TimeToSpare"), "");
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            case 11: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "CropProblem");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseJsonList(((ComplainListAdapter) target).host.getCache("CropProblem"));
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            case 12: {
                if (FormUtils.logAndCheck("", data, "ACUSTOMERGROUP", data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "AdditionalCUSTOMERGROUP");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseJsonList(((ComplainListAdapter) target).host.getCache("AdditionalCUSTOMERGROUP"));
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            case 13: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((ComplainListAdapter) target).host.putCache(s, "GETSETTING");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseJsonList(((ComplainListAdapter) target).host.getCache("GETSETTING"));
                    ((ListCallback) ((ComplainListAdapter) target).host.listener).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }
            // TermsLoader here, and CompanyLoader in case 17, supply their own key field, so one
            // mode serves whatever key the loader was built with.
            case 14: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((TermsLoader) target).host.putCache(s, ((TermsLoader) target).key);
                }
                if (((TermsLoader) target).items.size() == 0) {
                    ((TermsLoader) target).items = AppUtils.parseJsonList(((TermsLoader) target).host.getCache(((TermsLoader) target).key));
                    ((ListCallback) ((TermsLoader) target).host.listener).onResult2(((TermsLoader) target).items);
                }
                break;
            }
            // Cases 15 and 16 expect a MenuDataLoader and cache under fixed keys, both gated by
            // FormUtils.logAndCheck.
            case 15: {
                if (FormUtils.logAndCheck("=", data, "INCOTERMResult", data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((MenuDataLoader) target).host.putCache(s, "SAP_GETINCOTERM");
                }
                if (((MenuDataLoader) target).items.size() == 0) {
                    ((MenuDataLoader) target).items = AppUtils.parseJsonList(((MenuDataLoader) target).host.getCache("SAP_GETINCOTERM"));
                    ((ListCallback) ((MenuDataLoader) target).host.listener).onResult2(((MenuDataLoader) target).items);
                }
                break;
            }
            case 16: {
                if (FormUtils.logAndCheck("=", data, "ProductType", data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((MenuDataLoader) target).host.putCache(s, "ProductType");
                }
                if (((MenuDataLoader) target).items.size() == 0) {
                    ((MenuDataLoader) target).items = AppUtils.parseJsonList(((MenuDataLoader) target).host.getCache("ProductType"));
                    ((ListCallback) ((MenuDataLoader) target).host.listener).onResult2(((MenuDataLoader) target).items);
                }
                break;
            }
            case 17: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((CompanyLoader) target).host.putCache(s, ((CompanyLoader) target).key);
                }
                if (((CompanyLoader) target).items.size() == 0) {
                    ((CompanyLoader) target).items = AppUtils.parseJsonList(((CompanyLoader) target).host.getCache(((CompanyLoader) target).key));
                    ((ListCallback) ((CompanyLoader) target).host.listener).onResult2(((CompanyLoader) target).items);
                }
                break;
            }
            // Any mode without a case, such as the 18 that DocumentLoader passes, lands here.
            // target is cast to DocumentLoader, and its GETEMPLOYEEDOCUMENTS entry and items are
            // filled.
            default: {
                if (AppUtils.hasData(data)) {
                    final String s = StringUtils.normalize(AppUtils.extractData(data));
                    ((DocumentLoader) target).api.putCache(s, "GETEMPLOYEEDOCUMENTS");
                }
                if (((DocumentLoader) target).items.size() == 0) {
                    ((DocumentLoader) target).items = AppUtils.parseJsonList(((DocumentLoader) target).api.getCache("GETEMPLOYEEDOCUMENTS"));
                    ((ListCallback) ((DocumentLoader) target).api.listener).onResult2(((DocumentLoader) target).items);
                }
                break;
            }
        }
    }

    /**
     * Mode 20 retries saving an activity through ActivityAddCallbacks. Every other mode retries a
     * dealer submit, so target must then be a DealerFormCallback.
     */
    @Override public void onRetry() {
        switch (mode) {
            case 20: ((ActivityAddCallbacks) target).activity.saveActivity(); break;
            default: ((DealerFormCallback) target).activity.submitDealer(); break;
        }
    }

    public void onDismiss3() {
    }

    /**
     * Runs ML Kit's Latin text recognizer on the bitmap with rotation 0. process returns a Task,
     * so the work finishes asynchronously. The result goes to a ListenerDispatcher wrapping this
     * handler with mode 20, and failures go to CancelCallback(8). This handler's own mode plays no
     * part.
     */
    public void recognizeText(final Bitmap bitmap) {
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(InputImage.fromBitmap(bitmap, 0)).addOnSuccessListener(new ListenerDispatcher(this, 20))
                .addOnFailureListener(new CancelCallback(8));
    }

    /**
     * Writes one field of the map picked in a dialog into a form input. Modes 23, 26, 27 and
     * default also store the whole map on the activity, while mode 22 keeps only the shown
     * Currency text.
     */
    @Override public void onResult(final HashMap map) {
        switch (mode) {
            case 22: {
                FormUtils.setTextFromMap(((AddDealerClickListener) target).activity.currencyInput, "Currency", map);
                break;
            }
            case 23: {
                ((AddDealerClickListener) target).activity.customerGroupIds = map;
                FormUtils.setTextFromMap(((AddDealerClickListener) target).activity.secondPickerInput, "CustomerGroupName", map);
                break;
            }
            case 26: {
                ((OrderActionClickListener) target).activity.mapVessel = map;
                FormUtils.setTextFromMap(((OrderActionClickListener) target).activity.vesselInput, "VesselName", map);
                break;
            }
            case 27: {
                ((OrderActionClickListener) target).activity.mapScheme = map;
                FormUtils.setTextFromMap(((OrderActionClickListener) target).activity.schemeTypeInput, "SchemeTypeText", map);
                break;
            }
            // Default expects an AddOrderClickListener: the picked ship-to entry is stored and its
            // FullName shown in depotInput.
            default: {
                ((AddOrderClickListener) target).activity.shipToMap = map;
                FormUtils.setTextFromMap(((AddOrderClickListener) target).activity.depotInput, "FullName", map);
                String street1 = StringUtils.toText(((AddOrderClickListener) target).activity.shipToMap.get("HomeStreet"));
                String street2 = StringUtils.toText(((AddOrderClickListener) target).activity.shipToMap.get("HomeStreet2"));
                String street3 = StringUtils.toText(((AddOrderClickListener) target).activity.shipToMap.get("HomeStreet3"));
                // Builds the address from the three street fields, skipping empty ones and putting
                // ", " only between non-empty parts. HomeStreet "A", empty HomeStreet2 and
                // HomeStreet3 "C" give "A, C". When all three are empty, addr stays empty and
                // poLabel is hidden with 8 (View.GONE) rather than shown blank.
                String addr = "";
                if (!street1.equals("")) addr = street1;
                if (!street2.equals("")) addr = addr.equals("") ? street2 : RequestParams.concat(addr, ", ", street2);
                if (!street3.equals("")) addr = addr.equals("") ? street3 : RequestParams.concat(addr, ", ", street3);
                ((AddOrderClickListener) target).activity.poLabel.setText(addr);
                ((AddOrderClickListener) target).activity.poLabel.setVisibility(addr.equals("") ? 8 : View.VISIBLE);
                break;
            }
        }
    }

    @Override public void onDismiss4() {
    }

    /** Closing the pick dialog without a choice leaves the form as it is. */
    @Override public void onCancel() {
    }

    /**
     * Ignores mode and always casts target to Activity_Add_Activity. The list becomes headList
     * even when empty. Only a non-empty list sets headMap to its first entry and fills dateField
     * from Title, so an empty result keeps the earlier selection and text.
     */
    @Override public void onResult2(ArrayList arrayList) {
        ((Activity_Add_Activity) target).headList = arrayList;
        if (arrayList.size() > 0) {
            ((Activity_Add_Activity) target).headMap = (HashMap) ((Activity_Add_Activity) target).headList.get(0);
            FormUtils.setTextFromMap(((Activity_Add_Activity) target).dateField, "Title", ((Activity_Add_Activity) target).headMap);
        }
    }

    /**
     * The picked date and the current time both pass through the same formatDate and parseDate
     * round trip. They are therefore compared at the precision formatDate keeps, not to the
     * millisecond.
     */
    @Override public void onDateSelected(final Date date) {
        switch (mode) {
            case 24: {
                final Date d1 = AppUtils.parseDate(AppUtils.formatDate(date));
                final Date d2 = AppUtils.parseDate(AppUtils.formatDate(new Date()));
                // Mode 24 accepts only dates not after now at that precision. It stores the raw
                // picked Date in dateOfAnniversary and shows its formatted text in
                // customerTypeInput. A later date shows a toast from a string resource and changes
                // nothing.
                if (d1.getTime() <= d2.getTime()) {
                    ((AddDealerClickListener) target).activity.dateOfAnniversary = date;
                    ((AddDealerClickListener) target).activity.customerTypeInput.setText(AppUtils.formatDate(date));
                } else {
                    AppUtils.showToast(1, ((AddDealerClickListener) target).activity.getApplicationContext(), ((AddDealerClickListener) target).activity.getResources().getString(2131886823));
                }
                break;
            }
            default: {
                final Date d1 = AppUtils.parseDate(AppUtils.formatDate(date));
                final Date d2 = AppUtils.parseDate(AppUtils.formatDate(new Date()));
                // The default branch accepts only dates not before now. It stores no Date, only
                // the formatted text in requiredDispatchDateInput; an earlier date shows a toast
                // instead.
                if (d1.getTime() >= d2.getTime()) {
                    ((AddOrderClickListener) target).activity.requiredDispatchDateInput.setText(AppUtils.formatDate(date));
                } else {
                    AppUtils.showToast(1, ((AddOrderClickListener) target).activity.getApplicationContext(), ((AddOrderClickListener) target).activity.getResources().getString(2131887028));
                }
                break;
            }
        }
    }
}
