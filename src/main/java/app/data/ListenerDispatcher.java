/*
 * Routes callbacks from lists, dialogs, pickers, activity results and text recognition to the
 * screen objects that own them, using the type code and target object given to the constructor.
 * onSuccess2 and onResult use type to choose a branch, and each branch casts target to the class
 * that branch expects. For lookup-list branches, a valid server reply is cached under a key, the
 * cached value is parsed into items, and the list is pushed to a sink. onSuccess turns recognized
 * card text into contact fields. The other callbacks each cast target to one fixed class, so a
 * dispatcher built with the wrong target fails with a ClassCastException.
 */
package app.data;

import app.dialog.CaptureCallback;
import app.dialog.DialogCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.ui2.ActivityClickHandler;
import app.ui2.ActivityLoadCallback;
import app.ui2.AddActivityClickListener;
import app.ui2.AddDealerClickListener;
import app.ui2.ClickHandler;
import app.ui2.SummaryFragment;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.camera.Camera_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Activity_Add_Activity;
import com.employee.tracker.Add_Dealer_Activity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance stands in for many listener interfaces, so the caller must pair each instance with
 * the callback it is actually registered for. A dispatcher passed as a date callback, for example,
 * needs a ClickHandler target whatever its type is.
 */
public final class ListenerDispatcher
        implements ResultCallback,
        OnSuccessListener,
        app.dialog.ResultCallback,
        DateCallback,
        DialogCallback,
        ActivityResultCallback,
        SelectionCallback2,
        CaptureCallback{

    /**
     * Selects the branch in onSuccess2 (0 to 18, anything else falls to the ProLanguage default)
     * and in onResult (21, 23, 26, 27, anything else to the additional-group default); other
     * callbacks ignore it.
     */
    public final int type;

    /**
     * Its runtime class must match the cast in the branch that type selects, for example
     * PaymentModeState for types 0 to 7 in onSuccess2, ComplainListAdapter for 8 to 14, or
     * ClickHandler for type 21 in onResult.
     */
    public final Object target;

    /**
     * Nothing is checked here; a target that does not fit the type only fails later, when a
     * callback casts it.
     */
    public ListenerDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    private void sendRequest(int requestCode, String message) {}
    private void parseResponse(int requestCode, String message) {}
    private void validateInput(int requestCode, String message) {}
    private void refreshList(int requestCode, String message) {}
    private void showDialog(int requestCode, String message) {}
    private void dismissDialog(int requestCode, String message) {}
    private void hideProgress(int requestCode, String message) {}
    private void showProgress(int requestCode, String message) {}
    private void saveDraft(int requestCode, String message) {}
    private void loadDraft(int requestCode, String message) {}
    private void clearFields(int requestCode, String message) {}
    private void setStatus(int requestCode, String message) {}
    private void updateLabel(int requestCode, String message) {}
    private void closeScreen(int requestCode, String message) {}
    private void openScreen(int requestCode, String message) {}
    private void notifyUser(int requestCode, String message) {}
    private void logEvent(int requestCode, String message) {}
    private void showMessage(int requestCode, String message) {}
    private void reset() {}
    private void release() {}
    private void showToast(int requestCode, String message) {}
    private void showError(int requestCode, String message) {}

    @Override
    public void onError(int errorCode, String message) {
        switch (type) {

        }
    }

    /**
     * Each branch follows the same two steps, so the screen still gets a list when the reply fails
     * the check. First, a reply that passes the check (FormUtils.logAndCheck or
     * AppUtils.isValidResponse, depending on the branch) is extracted, normalized and stored under
     * the branch's key. Second, only if items is still empty, the stored value for that key is
     * loaded and parsed, then handed to the sink's onResult2. A later reply refreshes the store
     * but leaves a non-empty items list as it is.
     */
    @Override
    public void onSuccess2(String response) {

        switch (type) {
            case 0: {
                // The label passed to the check is TravelMode, while the cache key is
                // GETTRAVELMODE; the two differ, and only the key below links the store to the
                // load.
                if (FormUtils.logAndCheck("=", response, "TravelMode", response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "GETTRAVELMODE");
                }
                // Storing comes first, so this load sees the reply just received. When the reply
                // failed the check, the load returns whatever an earlier call left under the same
                // key.
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).client.load("GETTRAVELMODE"));
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 1: {
                // Types 1, 3, 4, 6 and 7 use isValidResponse instead of the logged check, and they
                // parse with parseListWithDefault and an empty string instead of plain parseList.
                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "ExpenseStatus");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseListWithDefault(((PaymentModeState) target).client.load("ExpenseStatus"), "");
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 2: {
                if (FormUtils.logAndCheck("=", response, "CustomerComplain", response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "CustomerComplainStatus");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseListWithDefault(((PaymentModeState) target).client.load("CustomerComplainStatus"), "");
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 3: {
                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "ReminderType");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseListWithDefault(((PaymentModeState) target).client.load("ReminderType"), "");
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 4: {
                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "Usage");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseListWithDefault(((PaymentModeState) target).client.load("Usage"), "");
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 5: {
                if (FormUtils.logAndCheck("=", response, "PROBLEMTYPE", response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "SAP_GETPROBLEMTYPE");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseList(((PaymentModeState) target).client.load("SAP_GETPROBLEMTYPE"));
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 6: {
                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "ReminderPriority");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseListWithDefault(((PaymentModeState) target).client.load("ReminderPriority"), "");
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }
            case 7: {

                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    PaymentModeState holder = (PaymentModeState) target;
                    holder.client.store(StringUtils.normalize(response), "BIllTypee");
                }
                if (((PaymentModeState) target).items.size() == 0) {
                    ((PaymentModeState) target).items = AppUtils.parseListWithDefault(((PaymentModeState) target).client.load("BIllTypee"), "");
                    ((ListCallback) ((PaymentModeState) target).client.sink).onResult2(((PaymentModeState) target).items);
                }
                break;
            }

            // Types 8 to 14 read client, items and the sink from a ComplainListAdapter target. The
            // steps are the same as for the PaymentModeState cases above.
            case 8: {
                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "FuelType");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseListWithDefault(((ComplainListAdapter) target).client.load("FuelType"), "");
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }

                break;
            }
            case 9: {
                if (FormUtils.logAndCheck("=", response, "Status", response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "FollowUpStatus");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseListWithDefault(((ComplainListAdapter) target).client.load("FollowUpStatus"), "");
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }

                break;
            }

            case 10: {

                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "TourPurpose");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseListWithDefault(((ComplainListAdapter) target).client.load("TourPurpose"), "");
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }

            case 11: {

                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "Season");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseListWithDefault(((ComplainListAdapter) target).client.load("Season"), "");
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }

            case 12: {

                if (FormUtils.logAndCheck("=", response, "GetMyDownline", response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "GetMyDownline");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseListWithDefault(((ComplainListAdapter) target).client.load("GetMyDownline"), "");
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }

            case 13: {

                // Unlike the other logged checks, this one passes an empty string rather than "="
                // as the first argument.
                if (FormUtils.logAndCheck("", response, "GETCUSTOMERTYPE", response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "GETCUSTOMERTYPE");
                }
                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseList(((ComplainListAdapter) target).client.load("GETCUSTOMERTYPE"));
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }
                break;
            }

            case 14: {

                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    ComplainListAdapter holder = (ComplainListAdapter) target;
                    holder.client.store(StringUtils.normalize(response), "GetStates");
                }

                if (((ComplainListAdapter) target).items.size() == 0) {
                    ((ComplainListAdapter) target).items = AppUtils.parseListWithDefault(((ComplainListAdapter) target).client.load("GetStates"), "");
                    ((ListCallback) ((ComplainListAdapter) target).client.sink).onResult2(((ComplainListAdapter) target).items);
                }

                break;
            }

            // Types 15 and 17 use a MenuDataLoader target and parse with plain parseList.
            case 15: {
                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    MenuDataLoader holder = (MenuDataLoader) target;
                    holder.client.store(StringUtils.normalize(response), "GETVISITMENU");
                }

                if (((MenuDataLoader) target).items.size() == 0) {
                    ((MenuDataLoader) target).items = AppUtils.parseList(((MenuDataLoader) target).client.load("GETVISITMENU"));
                    ((ListCallback) ((MenuDataLoader) target).client.sink).onResult2(((MenuDataLoader) target).items);
                }
                break;

            }

            // The key comes from the TermsLoader's own key field rather than a fixed string, and
            // the store is reached through host instead of client.
            case 16: {
                if (FormUtils.logAndCheck("=", response, "GETSAPTERMS", response)) {
                    response = AppUtils.extractData(response);
                    TermsLoader holder = (TermsLoader) target;
                    holder.host.store(StringUtils.normalize(response), holder.key);
                }

                if (((TermsLoader) target).items.size() == 0) {
                    ((TermsLoader) target).items = AppUtils.parseList(((TermsLoader) target).host.load(((TermsLoader) target).key));
                    ((ListCallback) ((TermsLoader) target).host.sink).onResult2(((TermsLoader) target).items);
                }
                break;
            }

            case 17: {

                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    MenuDataLoader holder = (MenuDataLoader) target;
                    holder.client.store(StringUtils.normalize(response), "ActivityHead");
                }

                if (((MenuDataLoader) target).items.size() == 0) {
                    ((MenuDataLoader) target).items = AppUtils.parseList(((MenuDataLoader) target).client.load("ActivityHead"));
                    ((ListCallback) ((MenuDataLoader) target).client.sink).onResult2(((MenuDataLoader) target).items);
                }
                break;
            }
            // Like type 16, but on a LookupLoader; the key field lets one branch serve any lookup
            // list that loader is set up for.
            case 18: {

                if (AppUtils.isValidResponse(response)) {
                    response = AppUtils.extractData(response);
                    LookupLoader holder = (LookupLoader) target;
                    holder.host.store(StringUtils.normalize(response), holder.key);
                }

                if (((LookupLoader) target).items.size() == 0) {
                    ((LookupLoader) target).items = AppUtils.parseList(((LookupLoader) target).host.load(((LookupLoader) target).key));
                    ((ListCallback) ((LookupLoader) target).host.sink).onResult2(((LookupLoader) target).items);
                }
                break;
            }
            // Every type not listed above lands here, including codes such as 21 that are meant
            // for onResult, so target must then be a LookupLoader.
            default: {

                if (FormUtils.logAndCheck("=", response, "ProLanguage", response)) {
                    response = AppUtils.extractData(response);
                    LookupLoader holder = (LookupLoader) target;
                    holder.host.store(StringUtils.normalize(response), holder.key);
                }
                if (((LookupLoader) target).items.size() == 0) {
                    ((LookupLoader) target).items = AppUtils.parseList(((LookupLoader) target).host.load(((LookupLoader) target).key));
                    ((ListCallback) ((LookupLoader) target).host.sink).onResult2(((LookupLoader) target).items);
                }
                break;
            }
        }
    }

    /**
     * The start and end dates are both set to the picked date, so the summary covers that single
     * day. The helper is reset before fetchSummaryList runs, so the fetch does not start from
     * state left by the previous date.
     */
    @Override
    public void onDateSelected(Date date) {

        ClickHandler handler = (ClickHandler) target;

        SummaryFragment fragment = handler.fragment;

        fragment.startDate = date;
        fragment.endDate = date;

        fragment.dateView.setText(AppUtils.formatDate(date));

        fragment.dataHelper.reset();
        fragment.fetchSummaryList();
    }

    /**
     * The target must be an ActivityLoadCallback; a retry simply reloads the activity list from
     * scratch.
     */
    @Override
    public void onRetry() {
        ((ActivityLoadCallback) target).activity.loadActivities();
    }

    /**
     * The selected row arrives as a HashMap. Each branch keeps the whole map on its screen and
     * either triggers a reload or copies one named column into an input field.
     */
    @Override
    public void onResult(HashMap map) {

        switch (type) {
            case 21: {
                SummaryFragment fragment = ((ClickHandler) target).fragment;

                // The map is stored before applySelectedType runs, so that method sees the new
                // selection.
                fragment.selectedType = map;

                fragment.applySelectedType();
                break;
            }
            case 23: {

                Activity_Activity activity = ((ActivityClickHandler) target).activity;

                activity.stateFilter = map;

                // The filter is assigned first, so loadStates reads the map just chosen.
                activity.loadStates();
                break;
            }
            case 27: {

                Add_Dealer_Activity activity = ((AddDealerClickListener) target).activity;
                activity.upperDealerMap = map;

                // Only the DealerCompanyName entry is shown, in stateInput; the full map stays in
                // upperDealerMap for later use.
                FormUtils.setTextFromMap(activity.stateInput, "DealerCompanyName", map);
                break;

            }
            case 26: {

                Activity_Add_Activity activity = ((AddActivityClickListener) target).activity;

                activity.headMap = map;

                // The Title entry of the chosen head goes into dateField, while headMap keeps the
                // whole row.
                FormUtils.setTextFromMap(
                        activity.dateField,
                        "Title",
                        map
                );

                break;
            }
            // Every other type, 22 included, treats target as an AddDealerClickListener and fills
            // firstPickerInput from AdditionalCustomerGroupName.
            default: {

                Add_Dealer_Activity activity = ((AddDealerClickListener) target).activity;
                activity.additionalGroupIds = map;

                FormUtils.setTextFromMap(activity.firstPickerInput, "AdditionalCustomerGroupName", map);
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        switch (type) {
            case 21:
                break;
            case 22: {
                break;
            }
        }
    }

    @Override
    public void onDismiss4() {

    }

    /**
     * Handles the camera screen's result. Only RESULT_OK with non-null data is used; the image
     * path is read from the FILE extra, decoded, run through processBitmap with the label
     * Activity, shown in photoView and kept as a string in photoPath.
     */
    @Override
    public void onActivityResult(Object o1) {

        ActivityResult result = (ActivityResult) o1;

        Activity_Add_Activity activity = (Activity_Add_Activity) target;

        if (result.getResultCode() == Activity.RESULT_OK &&
                result.getData() != null) {

            try {

                if (result.getData().hasExtra("FILE")) {

                    File imgFile =
                            new File(result.getData().getStringExtra("FILE"));

                    // A missing file, or a null bitmap from decodeBitmap, leaves photoView and
                    // photoPath as they were.
                    if (imgFile.exists()) {

                        Bitmap bitmap =
                                AppUtils.decodeBitmap(imgFile.getAbsolutePath());

                        if (bitmap != null) {

                            bitmap = AppUtils.processBitmap(
                                    activity.getApplicationContext(),
                                    bitmap,
                                    "Activity"
                            );

                            // The view is set before the conversion, so if bitmapToString throws,
                            // the image is shown while photoPath keeps its old value.
                            activity.photoView.setImageBitmap(bitmap);

                            activity.photoPath =
                                    AppUtils.bitmapToString(bitmap);
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure is only printed, so the caller never learns that the photo was not
                // taken over.
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes recognized text from a card image and picks out name, company, two phone numbers,
     * email, website, address and pin code. It scans the blocks once per field and stops at the
     * first block that yields a value; a field with no match stays an empty string. The eight
     * values go to the ValuesCallback held in the CallbackHandler's target, in the order shown in
     * the final call.
     */
    @Override
    public void onSuccess(Object o) {

        Text visionText = (Text) o;
        Log.e("visionText", "=" + visionText);
        CallbackHandler scanner = (CallbackHandler) target;

        // name: the first line of at most three words
        Iterator nameIterator = Collections.unmodifiableList(visionText.getTextBlocks()).iterator();
        // Used as the pin code when the address holds no six-digit run.
        String empty = "";
        String name = "";
        while (nameIterator.hasNext()) {
            for (Text.Line line : ((Text.TextBlock) nameIterator.next()).getLines()) {
                String text = line.getText();
                // An empty line also passes, since splitting "" gives one element. In that case
                // name stays empty, the check below does not end the search, and the rest of that
                // block is skipped.
                if (text.split(" ").length <= 3) {
                    name = text;
                    break;
                }
            }
            if (!name.equals("")) {
                break;
            }
        }

        List blocks = visionText.getTextBlocks();

        // company: the first line holding a typical company word
        Iterator companyIterator = Collections.unmodifiableList(blocks).iterator();
        String company = "";
        while (companyIterator.hasNext()) {
            for (Text.Line line : ((Text.TextBlock) companyIterator.next()).getLines()) {
                String text = line.getText();
                Locale locale = Locale.ROOT;
                // Lower-casing with Locale.ROOT makes the match ignore case the same way on every
                // device. The tests are substring tests, so any line with an ampersand, or with
                // "ltd" inside a longer word, counts as a company.
                if (text.toLowerCase(locale).contains("limited") || text.toLowerCase(locale).contains("pvt")
                        || text.toLowerCase(locale).contains("ltd") || text.toLowerCase(locale).contains("center")
                        || text.toLowerCase(locale).contains("&") || text.toLowerCase(locale).contains("private")
                        || text.toLowerCase(locale).contains("enterpr")) {
                    company = text;
                    break;
                }
            }
            if (!company.equals("")) {
                break;
            }
        }
        // otherwise a line of three to five words that does not hold the name
        if (company.equals("")) {
            for (Iterator blockIterator = Collections.unmodifiableList(blocks).iterator(); blockIterator.hasNext();) {
                Text.TextBlock block = (Text.TextBlock) blockIterator.next();
                for (Text.Line line : block.getLines()) {
                    String text = line.getText();
                    String[] words = text.split(" ");
                    // When no name was found, name is "" and text.contains("") is always true, so
                    // this fallback never picks a line. Example: for "Sri Ganesh Traders Co" (four
                    // words) and name "Sales Manager", the line is taken.
                    if (words.length >= 3 && words.length <= 5 && !text.contains(name)) {
                        company = text;
                        break;
                    }
                }
                if (!company.equals("")) {
                    break;
                }
            }
        }

        // phone: ten digits once separators and the country code are removed
        Iterator phoneIterator = Collections.unmodifiableList(blocks).iterator();
        String phone = "";
        while (phoneIterator.hasNext()) {
            for (Text.Line line : ((Text.TextBlock) phoneIterator.next()).getLines()) {
                // "+91" is removed before the final pass strips every non-digit; doing it in the
                // other order would keep the 91. Example: "+91 98765-43210" becomes "9876543210".
                // A number written as "91 98765 43210" keeps its 91 and yields "9198765432".
                String digits = line.getText().replaceAll(" ", "").replaceAll("\\(", "").replaceAll("\\)", "")
                        .replaceAll("\\+91", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("[\\D]", "");
                // The pattern matches exactly ten digits, so each group is ten characters long and
                // a longer run is cut into ten-digit pieces from the left.
                Matcher matcher = Pattern.compile("(\\d{10})").matcher(digits);
                while (matcher.find()) {
                    String found = matcher.group();
                    if (found.length() >= 10) {
                        phone = found;
                        // This break only ends the match loop. The loop over lines goes on, so a
                        // later line in the same block can replace phone; the value kept is the
                        // last matching line of the first block that has one.
                        break;
                    }
                }
            }
            if (!phone.equals("")) {
                break;
            }
        }

        // second phone: a ten-digit number other than the first
        Iterator altPhoneIterator = Collections.unmodifiableList(blocks).iterator();
        String altPhone = "";
        while (altPhoneIterator.hasNext()) {
            for (Text.Line line : ((Text.TextBlock) altPhoneIterator.next()).getLines()) {
                String digits = line.getText().replaceAll(" ", "").replaceAll("\\(", "").replaceAll("\\)", "")
                        .replaceAll("\\+91", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("[\\D]", "");
                Matcher matcher = Pattern.compile("(\\d{10})").matcher(digits);
                while (matcher.find()) {
                    String found = matcher.group();
                    // Excluding the first number keeps a repeated number from filling both fields.
                    // If phone is empty, no line had ten digits, so this stays empty too.
                    if (found.length() >= 10 && !phone.equals(found)) {
                        altPhone = found;
                        break;
                    }
                }
            }
            if (!altPhone.equals("")) {
                break;
            }
        }

        // email: a valid word holding "@" and "."
        Iterator emailIterator = Collections.unmodifiableList(blocks).iterator();
        String email = "";
        while (emailIterator.hasNext()) {
            for (Text.Line line : ((Text.TextBlock) emailIterator.next()).getLines()) {
                String text = line.getText();
                // The cheap test on the whole line comes first; each word must then contain @ and
                // a dot and also pass AppUtils.isValidEmail.
                if (text.contains("@") && text.contains(".")) {
                    String[] words = text.split(" ");
                    for (int i = 0; i < words.length; i++) {
                        String word = words[i];
                        if (word.contains("@") && word.contains(".") && AppUtils.isValidEmail(word)) {
                            email = word;
                            // Only the word loop ends here, so a later line of the same block that
                            // holds a valid address replaces this one.
                            break;
                        }
                    }
                }
            }
            if (!email.equals("")) {
                break;
            }
        }

        // website: a word that looks like a web address
        Iterator websiteIterator = Collections.unmodifiableList(blocks).iterator();
        String website = "";
        while (websiteIterator.hasNext()) {
            for (Text.Line line : ((Text.TextBlock) websiteIterator.next()).getLines()) {
                String text = line.getText();
                // Lines with @ are skipped so the domain of an email, such as one ending in
                // ".com", is not taken as the website.
                if (!text.contains("@")) {
                    Locale locale = Locale.ROOT;
                    if (text.toLowerCase(locale).contains(".in") || text.toLowerCase(locale).contains(".com")
                            || text.toLowerCase(locale).contains("www") || text.toLowerCase(locale).contains("http")) {
                        String[] words = text.split(" ");
                        for (int i = 0; i < words.length; i++) {
                            String word = words[i];
                            Locale wordLocale = Locale.ROOT;
                            // The same four markers are tested on each word so that only the
                            // address-like word is kept, not the whole line.
                            if (word.toLowerCase(wordLocale).contains(".in") || word.toLowerCase(wordLocale).contains(".com")
                                    || word.toLowerCase(wordLocale).contains("www")
                                    || word.toLowerCase(wordLocale).contains("http")) {
                                website = word;
                                break;
                            }
                        }
                    }
                }
            }
            if (!website.equals("")) {
                break;
            }
        }

        // address: the first block with a comma and at least three words
        Iterator addressIterator = Collections.unmodifiableList(blocks).iterator();
        String address;
        while (true) {
            if (!addressIterator.hasNext()) {
                address = "";
                break;
            }
            // The whole block text is used here, not one line, so a multi-line address comes back
            // in one piece.
            String text = ((Text.TextBlock) addressIterator.next()).getText();
            if (text.contains(",") && text.split(" ").length >= 3) {
                // "Address:" is removed before "Address" so that its colon goes too; "Address: 12,
                // Main Road" becomes " 12, Main Road", with the leading space kept.
                address = text.replace("Address:", "").replace("Address", "").replace("address:", "").replace("address", "");
                break;
            }
        }

        // pin code: six digits in the address
        Matcher pinMatcher = Pattern.compile("(\\d{6})").matcher(address.replace(" ", ""));
        // Spaces are removed first so a code written "560 001" matches as "560001". A longer digit
        // run in the address, such as a phone number, gives its first six digits instead.
        String pinCode = pinMatcher.find() ? pinMatcher.group() : empty;
        ((ValuesCallback) scanner.target).onValuesReady(name, company, phone, altPhone, email, website, address, pinCode);
    }

    /**
     * The camera screen is started through the activity's photoLauncher, so its result comes back
     * to whatever callback that launcher was registered with.
     */
    @Override
    public void onCameraChosen() {

        AddDealerClickListener listener = (AddDealerClickListener) target;

        Intent photoIntent =
                new Intent(listener.activity, Camera_Activity.class);

        listener.activity.photoLauncher.launch(photoIntent);
    }

    /**
     * A new VM policy built with no options is set before the picker opens. A failure there is
     * only printed, so the gallery intent is still launched.
     */
    @Override
    public void onGalleryChosen() {

        try {

            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder().build()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picks from the shared-storage image collection, and hands the intent to the
        // activity's permissionLauncher.
        Intent pickIntent =
                new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                );

        ((AddDealerClickListener) target)
                .activity.permissionLauncher.launch(pickIntent);
    }
}
