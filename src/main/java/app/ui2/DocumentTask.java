/*
 * Runs one of four lookups chosen by mode, passing data from onPreExecute through doInBackground
 * to onPostExecute in the url, target and payload fields, and casting host to the screen that mode
 * belongs to. Modes 1 and 2 follow a PDF link one redirect at a time, starting a fresh task for
 * each hop, and download the file once the Location header is empty or repeats the input. Mode 0
 * looks up a stage by code and mode 3 a dealer by code; when nothing matches, both send a product
 * autocomplete request, while a dealer match opens a detail dialog.
 */
package app.ui2;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import base.BaseActivity;
import app.data.ResultHandler;
import app.data.FileDownloader;
import app.listener2.DetailDialog;
import app.net.ApiRequest;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.PDF_Viewer_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class DocumentTask extends BackgroundTask {

    public final BaseActivity host;
    /**
     * Holds the input URL or search text as a String in modes 0 to 2, and the matched dealer map
     * in mode 3.
     */
    public Serializable payload;
    /**
     * In mode 0 the code typed by the user, in modes 1 and 2 the Location header just read, in
     * mode 3 the search text.
     */
    public String target;
    /**
     * The space-encoded URL in modes 1 and 2, the found ProductID in mode 0, and the typed code in
     * mode 3.
     */
    public String url;
    public final int mode;

    /**
     * Mode 3 starts with an empty map as payload, so a payload still empty after the lookup means
     * no dealer code matched.
     */
    public DocumentTask(Product_Demo_Add_Activity productDemoAddActivity, String str) {
        super(2);
        url = "";
        mode = 3;
        host = productDemoAddActivity;
        target = str;
        payload = new HashMap();
    }

    @Override
    public final void doInBackground() {
        int i = 0;
        switch (mode) {
            case 0:
                // Stops at the first stage whose Code equals the typed text; with no match url
                // stays empty, which onPostExecute treats as not found.
                for (int i2 = 0; i2 < ((Agronomy_Visit_Add_Activity) host).stageList.size(); i2++) {
                    if (StringUtils.asString(((HashMap) ((Agronomy_Visit_Add_Activity) host).stageList.get(i2)).get("Code")).equals(target)) {
                        url = StringUtils.asString(((HashMap) ((Agronomy_Visit_Add_Activity) host).stageList.get(i2)).get("ProductID"));
                        return;
                    }
                }
                return;
            case 1:
                // Resolve one redirect step without following it automatically
                try {
                    Log.e("FirstURL", "=" + url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    // With redirects off, this single request exposes its own Location header
                    // instead of the final page.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    // If the request throws, target keeps the empty string set by the constructor,
                    // and onPostExecute then downloads url as it is.
                    target = StringUtils.nonNull(httpURLConnection.getHeaderField("Location"));
                    httpURLConnection.disconnect();
                    Log.e("SecondURL", "=" + target);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    Log.e("FirstURL", "=" + url);
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection2.setInstanceFollowRedirects(false);
                    target = StringUtils.nonNull(httpURLConnection2.getHeaderField("Location"));
                    httpURLConnection2.disconnect();
                    Log.e("SecondURL", "=" + target);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                // Linear search of dealerList by Code against the text read from villageInput; the
                // first match is stored as payload.
                while (i < ((Product_Demo_Add_Activity) host).dealerList.size()) {
                    if (StringUtils.asString(((HashMap) ((Product_Demo_Add_Activity) host).dealerList.get(i)).get("Code")).equals(url)) {
                        payload = (HashMap) ((Product_Demo_Add_Activity) host).dealerList.get(i);
                        return;
                    }
                    i++;
                }
                return;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (mode) {
            case 0:
                if (url.equals("")) {
                    HashMap hashMap = new HashMap();
                    Agronomy_Visit_Add_Activity agronomyVisitActivity = (Agronomy_Visit_Add_Activity) host;
                    hashMap.put("FSTATEID", StringUtils.parseInt(AppUtils.getPrefString(agronomyVisitActivity.getApplicationContext(), "FStateID")));
                    hashMap.put("DEALERID", 0);
                    hashMap.put("SearchText", (String) payload);
                    Integer employeeId = (Integer) AppUtils.getPref(agronomyVisitActivity.getApplicationContext(), "EmployeeID");
                    // The request carries the state ID from preferences, dealer ID 0, the search
                    // text and the employee ID read from preferences; its answer goes to the
                    // ResultHandler built with this task.
                    new ApiRequest(agronomyVisitActivity.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), RequestParams.buildRequest("ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE", RequestParams.appendParam(employeeId, hashMap, "FEMPLOYEEID", employeeId, "="), hashMap, hashMap), new ResultHandler(this, 29)).send();
                    return;
                }
                return;
            case 1:
                // Keep following redirects until the location stops changing
                if (((String) payload).equals(target) || target.equals("")) {
                    ((LedgerActivity) host).loadingDialog.dismissLoader();
                    // Colons in the time are replaced with hyphens, so the file is named
                    // recordName_yyyy-MM-dd HH-mm-ss.pdf.
                    String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()).replaceAll(":", "-");
                    LedgerActivity ledgerActivity = (LedgerActivity) host;
                    String str = UrlBuilder.join(new StringBuilder(), ledgerActivity.recordName, "_", format, ".pdf");
                    Log.e("FinalURL2", "=" + url);
                    new FileDownloader(ledgerActivity, new ActivityCallback(this, 18)).download(url, str, "", false, true);
                    return;
                }
                // Otherwise the new Location becomes the payload of a fresh mode 1 task, which
                // encodes and requests it again; for example input A redirecting to B starts a
                // task for B, and if B has no Location, B is downloaded.
                LedgerActivity ledgerActivity2 = (LedgerActivity) host;
                String str2 = target;
                new DocumentTask(ledgerActivity2, str2, 1).execute();
                return;
            case 2:
                // Same stop rule as mode 1: the Location repeats the URL this task was given, or
                // there is none.
                if (((String) payload).equals(target) || target.equals("")) {
                    String format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()).replaceAll(":", "-");
                    ((PDF_Viewer_Activity) host).loader.dismissLoader();
                    PDF_Viewer_Activity pDF_Viewer_Activity = (PDF_Viewer_Activity) host;
                    String str3 = "Doc_" + format2 + ".pdf";
                    // pdfName is static on the viewer screen; when it is empty the file is named
                    // Doc_ plus the time stamp.
                    if (!PDF_Viewer_Activity.pdfName.equals("")) {
                        str3 = UrlBuilder.join(new StringBuilder(), PDF_Viewer_Activity.pdfName, "_", format2, ".pdf");
                    }
                    Log.e("FinalURL", "=" + url);
                    new FileDownloader(pDF_Viewer_Activity, new EventDispatcher(this, 24)).download(url, str3, "", false, true);
                } else {
                    PDF_Viewer_Activity pDF_Viewer_Activity2 = (PDF_Viewer_Activity) host;
                    String str4 = target;
                    new DocumentTask(pDF_Viewer_Activity2, str4, 2).execute();
                }
                return;
            default:
                // An empty map means the lookup found no dealer, so the typed text is sent to the
                // autocomplete service instead.
                if (((HashMap) payload).size() == 0) {
                    HashMap hashMap2 = new HashMap();
                    Product_Demo_Add_Activity product_Demo_Add_Activity = (Product_Demo_Add_Activity) host;
                    hashMap2.put("FSTATEID", StringUtils.parseInt(AppUtils.getPrefString(product_Demo_Add_Activity.getApplicationContext(), "FStateID")));
                    hashMap2.put("DEALERID", 0);
                    hashMap2.put("SearchText", target);
                    Integer employeeId2 = (Integer) AppUtils.getPref(product_Demo_Add_Activity.getApplicationContext(), "EmployeeID");
                    new ApiRequest(product_Demo_Add_Activity.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.mapOf("AuthKey", ""), RequestParams.buildRequest("ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE", RequestParams.appendParam(employeeId2, hashMap2, "FEMPLOYEEID", employeeId2, "="), hashMap2, hashMap2), new CallbackHandler(this, 27)).send();
                    return;
                }
                Product_Demo_Add_Activity product_Demo_Add_Activity2 = (Product_Demo_Add_Activity) host;
                // A match clears villageInput and shows the dealer map in a DetailDialog, whose
                // text fields and unit list are reset to empty values first.
                product_Demo_Add_Activity2.villageInput.setText("");
                Object obj = payload;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 20);
                DetailDialog detailDialog = new DetailDialog(product_Demo_Add_Activity2, 2131951908, 1);
                detailDialog.commentsView = "";
                detailDialog.moreInfoView = "";
                detailDialog.params = new HashMap();
                detailDialog.unitOptions = new ArrayList();
                // ColorDrawable(0) is fully transparent.
                detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                detailDialog.setCanceledOnTouchOutside(true);
                detailDialog.setCancelable(true);
                detailDialog.getWindow().setSoftInputMode(2);
                detailDialog.activity = product_Demo_Add_Activity2;
                detailDialog.params = (HashMap) obj;
                detailDialog.selectedUnit = callbackDispatcher;
                detailDialog.show();
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                target = ((Agronomy_Visit_Add_Activity) host).hybridInput.getText().toString();
                return;
            case 1:
                // Only spaces are percent-encoded; other characters in the link reach URL
                // unchanged.
                url = ((String) payload).replaceAll(" ", "%20");
                return;
            case 2:
                url = ((String) payload).replaceAll(" ", "%20");
                return;
            default:
                url = ((Product_Demo_Add_Activity) host).villageInput.getText().toString();
                return;
        }
    }

    /**
     * Used for modes 0 to 2: payload holds the given string and target starts empty.
     */
    public DocumentTask(BaseActivity baseActivity, String str, int i) {
        super(2);
        url = "";
        mode = i;
        host = baseActivity;
        payload = str;
        target = "";
    }
}
