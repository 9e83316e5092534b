/*
 * Runs one of three jobs chosen by kind. Kind 1 renders the PDF at LedgerActivity.filePath into
 * bitmaps in reportEntries. Any other non-zero kind does the same for
 * PDF_Viewer_Activity.tempFilePath into pageItems. In both rendering modes, onPreExecute makes an
 * empty list, doInBackground fills it page by page, and onPostExecute binds it through an
 * ImageListAdapter and shows a layout. Kind 0 captures the stage text and shows apiHelper, finds
 * that dealer's id in the background, then posts a FarmerCheckOut request built from visitItems.
 * The result and value fields carry state between these steps.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.PDF_Viewer_Activity;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.data.SharedState;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PdfPageTask extends BackgroundTask {
    public final int kind;
    public final AppCompatActivity host;
    public int result;   // dealer id or page count
    public Object value; // dealer name or the PdfRenderer

    /**
     * Kind 0 comes from this constructor; value starts as "" and onPreExecute replaces it with the
     * stage text before the search.
     */
    public PdfPageTask(Agronomy_Visit_Add_Activity host) {
        super(2);
        this.kind = 0;
        this.host = host;
        this.value = "";
        this.result = 0;
    }

    /**
     * For the rendering kinds value stays null until a PdfRenderer opens, and result stays 0 until
     * the page count is known.
     */
    public PdfPageTask(AppCompatActivity host, int kind) {
        super(2);
        this.kind = kind;
        this.host = host;
        this.result = 0;
    }

    @Override
    public final void onPostExecute() {
        switch (kind) {
            // Kind 1 and every other kind except 0 share this branch; a kind other than 1 casts
            // host to PDF_Viewer_Activity, so host must be of that type.
            case 1: default: {
                ImageListAdapter adapter = new ImageListAdapter(
                        kind == 1 ? ((LedgerActivity) host) : ((PDF_Viewer_Activity) host),
                        kind == 1 ? ((LedgerActivity) host).reportEntries : ((PDF_Viewer_Activity) host).pageItems);
                (kind == 1 ? ((LedgerActivity) host).reportListView : ((PDF_Viewer_Activity) host).pageListView).setAdapter(adapter);
                (kind == 1 ? ((LedgerActivity) host).emptyStateLayout : ((PDF_Viewer_Activity) host).progressLayout) .setVisibility(View.VISIBLE);
                break;
            }
            case 0: {
            // result is the dealer id from the background search, or 0 when the stage text was
            // empty or no dealer matched.
            int mFarmerDealerId = result;
            Agronomy_Visit_Add_Activity activity = (Agronomy_Visit_Add_Activity) host;
            HashMap<String, Object> body = RequestParams.buildParams(activity.apiHelper);
            // The crop information id comes from SharedState.valueMap and is turned into a
            // BigDecimal, which throws NumberFormatException if the text is not numeric.
            body.put("FProdCropInformationID", new BigDecimal(FormUtils.appendMapValue("Prod_CropInformationID", new StringBuilder(""), SharedState.valueMap)));
            body.put("VisitDate", AppUtils.formatDate(new Date()));
            // Problem, comments and the three photos go out as empty strings; per-item data
            // travels in SuggestionList.
            body.put("ProblemInCrop", "");
            body.put("Comments", "");
            body.put("Photo1", "");
            body.put("Photo2", "");
            body.put("Photo3", "");
            body.put("FDealerID", mFarmerDealerId);

            JSONArray suggestionList = new JSONArray();
            // Each item is a map built by AgronomyEntryTask.onPostExecute, so the keys read below
            // are the ones it writes.
            for (HashMap<String, Object> item : (ArrayList<HashMap<String, Object>>) activity.visitItems) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("Prod_AgronomyPracSuggestionsID", 0);
                    obj.put("Suggestion", StringUtils.nonNullString(item.get("ProblemName")));
                    obj.put("SuggestedProductName", StringUtils.nonNullString(item.get("ProductName")));
                    // ProductId is a string, empty when no stage matched; it goes through
                    // StringUtils.parseId before being sent.
                    obj.put("ProductID", StringUtils.parseId("" + item.get("ProductId")));
                    obj.put("SuggestedDate", StringUtils.nonNullString(item.get("Date")));
                    obj.put("Volume", StringUtils.nonNullString(item.get("Volume")));
                    obj.put("TotalVolume", StringUtils.nonNullString(item.get("TotalVolume")));
                    obj.put("Land", StringUtils.nonNullString(item.get("TotalLand")));
                    obj.put("WaterVolume", StringUtils.nonNullString(item.get("WaterInLtr")));
                    obj.put("DripTime", StringUtils.nonNullString(item.get("Time")));
                    // Lowercasing with Locale.ROOT makes the check independent of the device
                    // language; e.g. "Drip Irrigation" gives true and "Flood" gives false.
                    if(StringUtils.nonNullString(item.get("Type")).toLowerCase(Locale.ROOT).contains("drip")){
                        obj.put("InDrip", true);
                    }else{
                        obj.put("InDrip", false);
                    }
                    suggestionList.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            body.put("SuggestionList", suggestionList);
            String bodyStr = AppUtils.toJsonString(body);
            HashMap<String, Object> mapHeader = RequestParams.newParams("AuthKey", "");
            // The EmployeeID preference must hold an Integer, because casting the returned Object
            // to int unboxes it and throws otherwise.
            mapHeader.put("EMPLOYEEID" , (int)AppUtils.getPref(activity.getApplicationContext() , "EmployeeID"));
            mapHeader.put("Lat" , "" + AppUtils.getLatitude(activity.getApplicationContext()));
            Integer employeeId = (Integer) AppUtils.getPref(activity.getApplicationContext() , "EmployeeID");
            // Keep this in mind before removing the log: mapHeader and the longitude under "Lng"
            // are passed to RequestParams.appendParam here, and this is the only place the
            // longitude is handled.
            Log.e("mapHeader" , RequestParams.appendParam("" + AppUtils.getLongitude(activity.getApplicationContext()), mapHeader, "Lng", employeeId, "=").toString() + mapHeader.toString());
            Log.e("URL" , "=" + "WSRest/KCaller.svc/FarmerCheckOut");
            // The server reply is handed to ActionDispatcher with kind 0 on the agronomy activity.
            ApiRequest request = new ApiRequest(activity.getApplicationContext(), "WSRest/KCaller.svc/FarmerCheckOut", mapHeader, bodyStr, new ActionDispatcher(activity, 0));
            request.execute();
            break;
        }}}

    @Override
    public final void onPreExecute() {
        // The rendering kinds start from a fresh list, so running again never appends pages to an
        // earlier result.
        switch (kind) {
            case 1: ((LedgerActivity) host).reportEntries = new ArrayList<>(); break;
            default: ((PDF_Viewer_Activity) host).pageItems = new ArrayList<>(); break;
            case 0: {
            Agronomy_Visit_Add_Activity activity = (Agronomy_Visit_Add_Activity) host;
            // The stage text is read from the view here so that doInBackground only compares
            // strings.
            value = activity.stageInput.getText().toString();
        activity.apiHelper.show();
        break;
    }}}

    @Override
    public final void doInBackground() {
        switch (kind) {
            case 1: {
            File file = new File(((LedgerActivity) host).filePath);
            android.util.Log.e("FilePath" , "-"+((LedgerActivity) host).filePath);
            // A missing file renders nothing; the list stays empty, but onPostExecute still binds
            // it and shows the layout.
            if (file.exists()) {
                try {
                    // If opening fails, result stays 0 so the page loop is skipped, and value
                    // stays null so the close below is skipped too.
                    value = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                    result = ((PdfRenderer) value).getPageCount();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                for (int id = 0; id < result; id++) {
                    try {
                        PdfRenderer.Page page = ((PdfRenderer) value).openPage(id);
                        // Page sizes are in points (1/72 inch), so multiplying by densityDpi
                        // before dividing by 72 gives pixels at screen density; a 612×792 page at
                        // 480 dpi becomes 4080×5280.
                        Bitmap bmp = Bitmap.createBitmap(page.getWidth() * ((LedgerActivity) host).getResources().getDisplayMetrics().densityDpi / 72,
                                page.getHeight() * ((LedgerActivity) host).getResources().getDisplayMetrics().densityDpi / 72, Bitmap.Config.ARGB_8888);
                        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        // PdfRenderer lets only one page be open at a time, so each page is closed
                        // before the next openPage.
                        page.close();
                        Bitmap resized = AppUtils.scaleBitmap(bmp, 2048);
                        ((LedgerActivity) host).reportEntries.add(resized);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The renderer is closed only after every page is drawn; the bitmaps already added
                // stay in the list.
                if (value != null) {
                    ((PdfRenderer) value).close();
                }
            }
            break;
        }
            default: {
                // Mirrors the kind 1 branch, but reads tempFilePath and fills pageItems.
                File file = new File(((PDF_Viewer_Activity) host).tempFilePath);
                android.util.Log.e("FilePath" , "-"+((PDF_Viewer_Activity) host).tempFilePath);
                if (file.exists()) {
                    try {
                        value = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                        result = ((PdfRenderer) value).getPageCount();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    for (int id = 0; id < result; id++) {
                        try {
                            PdfRenderer.Page page = ((PdfRenderer) value).openPage(id);
                            Bitmap bmp = Bitmap.createBitmap(page.getWidth() * ((PDF_Viewer_Activity) host).getResources().getDisplayMetrics().densityDpi / 72,
                                    page.getHeight() * ((PDF_Viewer_Activity) host).getResources().getDisplayMetrics().densityDpi / 72, Bitmap.Config.ARGB_8888);
                            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            page.close();
                            Bitmap resized = AppUtils.scaleBitmap(bmp, 2048);
                            ((PDF_Viewer_Activity) host).pageItems.add(resized);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (value != null) {
                        ((PdfRenderer) value).close();
                    }
                }
                break;
            }
            case 0: {
            // With empty stage text the search is skipped and result stays 0.
            if (!((String) value).equals("")) {
                // The first row whose DealerCompanyName equals the text exactly, case included,
                // wins; "Green Farms" does not match "green farms".
                for (int write = 0; write < ((Agronomy_Visit_Add_Activity) host).seedList.size(); write++) {
                    if (StringUtils.nonNullString(((HashMap<String, Object>) ((Agronomy_Visit_Add_Activity) host).seedList.get(write)).get("DealerCompanyName")
                    ).equals(((String) value))) {
                        // The matched row's DealerID becomes result, which onPostExecute sends as
                        // FDealerID.
                        result = FormUtils.appendAndParseInt("DealerID", new StringBuilder(""), (HashMap) ((Agronomy_Visit_Add_Activity) host).seedList.get(write));
                        break;
                    }
                }
            }
            break;
        }
            }
    }

}
