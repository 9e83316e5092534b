/*
 * Shows a paged, searchable list of dealers with a balance summary panel, and can share an
 * outstanding-balance image. onCreate binds the views and gives each one a listener built from
 * this activity and a number. It hides the add button by user role and a cached setting, reads
 * more cached settings, and starts loading. Loading goes either through a hierarchy request or
 * straight to fetchDealers, which sends the current page or the search text to the
 * MyDealers_With_Paging service. fetchDealers and loadDealerSummary each use a busy flag and a
 * pending flag, so a call made while one is running only records that another is wanted.
 * shareOutstandingImage draws the message and today's date onto a copy of a bitmap, writes it as a
 * JPEG and posts a ShareTask.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.FormUtils;
import app.listener.SearchTextWatcher;

import share.ShareTask;

import app.order.ui.ItemClickListener;
import app.order.ui.ListScrollListener;
import app.order.ui.UiTask;

import app.data.ActivityTracker;

import app.ui2.BitmapCallback;
import app.ui2.ButtonClickListener;
import app.ui2.DealerDataListener;
import app.ui2.DealerListCallback;
import app.ui2.DispatchListener;
import app.ui2.EditorActionListener;
import app.ui2.RecordListAdapter;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.Picasso;

import app.api.ApiClient;

/**
 * Most state is public fields, so the listener and task objects given this activity can read and
 * change it.
 */
public class DealerListActivity extends BaseActivity {
    // true while the dealers' balances load (BackgroundTask 13); a page loaded meanwhile sets
    // isSearching, and they load again once done
    public boolean hasMorePages;
    public boolean isSearching;
    public String reminderFlag = "";
    public TextView dealerCountView;
    public TextView creditView;
    public TextView debitView;
    public int lastVisibleItem;
    public int previousTotal;
    public HashMap selectedDealer = new HashMap();
    /**
     * Page size for normal browsing only; a search request does not use it.
     */
    public final int pageSize = 10;
    public String hierarchyFlag = "n";
    public String filterFlag = "n";
    public EditText searchEditText;


    //***** variables related to Summary panel section starts
    public ProgressBar progressBar;
    public LinearLayout filterAllLayout,filterPendingLayout,filterOverdueLayout;
    public ImageView shareImageView;
    public FloatingActionButton addDealerButton;
    public TextView balanceValue;
    public TextView balanceLabel;
    public CardView summaryCard;
    public TextView balanceTypeLabel;
    public RelativeLayout restrictedPanel;

    //***** variables related to Summary panel section ends
    public boolean isRestricted=false;
    public String orderScreen="";
    public String reminderImageUrl="";

    /**
     * 1 means a fresh load: fetchDealers then replaces dealers, shows the loading dialog and asks
     * the server for a total count.
     */
    public int pageIndex = 1;
    /**
     * Replaced by a new empty list whenever fetchDealers runs with pageIndex 1.
     */
    public ArrayList dealers = new ArrayList();
    /**
     * shareOutstandingImage reads OutstandingMessage and CurrentBalanceWithType from this map.
     */
    public HashMap dealerSummary = new HashMap();

    public ListView dealerList;

    public RecordListAdapter adapter;
    public boolean isFirstLoad = true;
    public SwipeRefreshLayout swipeRefresh;
    public RippleDialog loadingDialog;

    public Bitmap pendingShareBitmap = null;
    public final ArrayList cachedDealers = new ArrayList();
    public ArrayList filteredDealers = new ArrayList();
    /**
     * When empty, requests send 0 as EmployeeIDToGetMyDealers; otherwise they send this map's
     * EmployeeID.
     */
    public HashMap employeeFilter = new HashMap();
    /**
     * Set by fetchDealers when a request goes out; while it is true, further calls only set
     * pendingFetch.
     */
    public boolean isDealerFetching = false;
    public boolean pendingFetch = false;
    /**
     * Same busy and pending pair for loadDealerSummary's task; starting the task clears
     * pendingReload.
     */
    public boolean isDealerLoading = false;
    public boolean pendingReload = false;
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    public int totalItemCount = 0;
    public boolean isLastPage = false;
    public boolean isSearchMode = false;


    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.dealer_list);
        ActivityTracker.register(DealerListActivity.this);

        TextView toolbarTitle = ((TextView)findViewById(R.id.toolbarTitle));

        toolbarTitle.setText(getResources().getString(R.string.str_Customers));
        dealerList = findViewById(R.id.dealerList);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        searchEditText = findViewById(R.id.Filter);
        addDealerButton=findViewById(R.id.fab);

        //***** views related to Summary panel section starts
        balanceValue = findViewById(R.id.balanceValue);
        balanceLabel=findViewById(R.id.balanceLabel);
        balanceTypeLabel = findViewById(R.id.balanceType);
        filterAllLayout=findViewById(R.id.filterAllLayout);
        filterPendingLayout=findViewById(R.id.filterPendingLayout);
        filterOverdueLayout=findViewById(R.id.filterOverdueLayout);
        shareImageView=findViewById(R.id.iv_share);
        restrictedPanel=findViewById(R.id.MainLayout);
        summaryCard=findViewById(R.id.summarycard);
        dealerCountView = findViewById(R.id.dealerCount);
        creditView = findViewById(R.id.creditTotal);
        debitView = findViewById(R.id.debitTotal);
        //***** views related to Summary panel section ends

        loadingDialog = new RippleDialog(DealerListActivity.this);

        // Restricted users lose the add button and the MainLayout panel below. The add-button
        // check further down also requires that the user is not restricted.
        isRestricted=AppUtils.isRestrictedUser(getApplicationContext());

        // The summary card starts hidden.
        summaryCard.setVisibility(View.GONE);

        if(isRestricted){
            addDealerButton.setVisibility(View.GONE);
            restrictedPanel.setVisibility(View.GONE);
        }

        // Refresh handler
        swipeRefresh.setOnRefreshListener(new DealerListCallback(this));

        // Each listener object gets this activity and a number; the views here all use different
        // numbers with ButtonClickListener.
        shareImageView.setOnClickListener(new ButtonClickListener(this, 2));

        searchEditText.setOnEditorActionListener(new EditorActionListener(this, 1));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 18));

        dealerList.setOnScrollListener(new ListScrollListener(this, 3));

        dealerList.setOnItemClickListener(new ItemClickListener(1));

        filterAllLayout.setOnClickListener(new ButtonClickListener(this, 3));

        filterPendingLayout.setOnClickListener(new ButtonClickListener(this, 4));

        filterOverdueLayout.setOnClickListener(new ButtonClickListener(this, 5));

        addDealerButton.setOnClickListener(new ButtonClickListener(this, 0));

        // Requests the menu with its own DealerListCallback; this does not wait for the dealer
        // list.
        new ApiClient(6, getApplicationContext(), new DealerListCallback(this)).loadMenu();

        // Shown here at once; fetchDealers checks isShowing, so it does not show the dialog a
        // second time.
        loadingDialog.showLoading();

        String reminderUrl = "";

        LinearLayout filterLayout= findViewById(R.id.filterLayout);

        // The preference counts as on for "1" or any casing of "true", the same test used for the
        // add-entry setting.
        String isHierarchy = AppUtils.getStringPref(getApplicationContext(),"IsHirarchi");

        if(isHierarchy.equals("1") || isHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            filterLayout.setVisibility(View.VISIBLE);

            filterLayout.setOnClickListener(new ButtonClickListener(this, 1));

            // In hierarchy mode the first fetch is not made here; the filter layout is shown and
            // the hierarchy request's DispatchListener takes over.
            new ApiClient(6, getApplicationContext(), new DispatchListener(this, 21)).startWithHierarchy();
        }
        else {
            filterLayout.setVisibility(View.GONE);
            // Without hierarchy, the first page is requested straight away with pageIndex 1.
            fetchDealers();
        }

        HashMap setting =null;
        Context applicationContext = getApplicationContext();
        ApiClient.getCache(applicationContext);
        // Each of the three loops below stops at the first setting whose SettingKey matches. If
        // none matches, the value stays the empty string, which hides the add button and leaves
        // orderScreen empty.
        ArrayList settings = AppUtils.getSettingsList(ApiClient.getCache(applicationContext));

        String isAddNewEntry="";
        for(int ins=0;ins<settings.size();ins++){
            setting = (HashMap) settings.get(ins);

            if(FormUtils.isFieldEqual(setting, "SettingKey", "IsAllowExistingCustomerEntry")){
                isAddNewEntry = FormUtils.getMapValue((Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }

        }

        Log.e("CustomerEntry","="+isAddNewEntry);

        // This check comes after the restricted check, so for users who are not restricted this
        // setting decides whether the add button ends up visible.
        if(!isRestricted && (isAddNewEntry.equals("1") || isAddNewEntry.toLowerCase(Locale.ROOT).equals("true"))){
            addDealerButton.setVisibility(View.VISIBLE);
        }
        else{
            addDealerButton.setVisibility(View.GONE);
        }

        applicationContext = getApplicationContext();
        ApiClient.getCache(applicationContext);
        // The settings list is read again from the cache for the OrderScreen lookup.
        settings = AppUtils.getSettingsList(ApiClient.getCache(applicationContext));

        for(int jns=0;jns<settings.size();jns++){

            setting=(HashMap) settings.get(jns);

            if(FormUtils.isFieldEqual(setting, "SettingKey", "OrderScreen")){
                orderScreen=FormUtils.getMapValue((Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }

        }

        applicationContext = getApplicationContext();
        ApiClient.getCache(applicationContext);
        // A third read from the cache, for the reminder image URL.
        settings = AppUtils.getSettingsList(ApiClient.getCache(applicationContext));

        for(int ins=0;ins<settings.size();ins++){
            setting = (HashMap) settings.get(ins);

            if(FormUtils.isFieldEqual(setting, "SettingKey", "BalanceReminderImageUrl")){
                reminderUrl=FormUtils.getMapValue((Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }

        }

        // The cleaned URL is kept in a field for later use.
        reminderImageUrl = StringUtils.clean(reminderUrl);
        Log.e("ReminderImage","="+ reminderImageUrl);

        // Nothing is loaded when the URL is empty or names the no-image.png placeholder file.
        if(!reminderImageUrl.isEmpty() &&
                !reminderImageUrl.equals("no-image.png"))
            Picasso.get().load(reminderImageUrl).into(new BitmapCallback(this, 1));

    }

    //***** In case of last outstanding share, this method draws the message and date on a copy of the image, saves and shares it.
    public final void shareOutstandingImage(Bitmap sourceBitmap) {
        // replaceAll takes a regex, so the square brackets are escaped to match the placeholder
        // text literally; every match is replaced.
        String logoText = StringUtils.toStringSafe(dealerSummary.get("OutstandingMessage"));
        logoText=logoText.replaceAll("\\[OutstansingBalance\\]",StringUtils.toStringSafe(dealerSummary.get("CurrentBalanceWithType")));

        Log.e("sShareText","="+logoText);
        // need to draw text to it

        Bitmap bmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        // Drawing onto a new bitmap of the same size and config leaves sourceBitmap unchanged.
        Canvas canvas = new Canvas(bmap);  //Get canvas
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // Wrap the message into at most seven lines of about 30 characters
        String line1 = "",line2 = "" ,line3 = "",line4 = "", line5 = "",line6="",line7="";
        // Splits on single spaces. Each word goes to the first line still shorter than 30
        // characters and is added whole, so a line can run past 30. For example, "Your outstanding
        // balance is" is 27 characters, so adding "500" makes 31 and the next word starts line2.
        // Words that arrive after all seven lines reach 30 are dropped.
        String[] words = logoText.split(" ");

        for (int ins = 0; ins < words.length; ins++) {

            if (line1.length() < 30) {

                if (line1.equals(""))
                    line1 = words[ins];
                else
                    line1 += " " + words[ins];

            } else if (line2.length() < 30) {

                if (line2.equals(""))
                    line2 = words[ins];
                else
                    line2 += " " + words[ins];

            } else if (line3.length() < 30) {

                if (line3.equals(""))
                    line3 = words[ins];
                else
                    line3 += " " + words[ins];
            } else if (line4.length() < 30) {

                if (line4.equals(""))
                    line4 = words[ins];
                else
                    line4 += " " + words[ins];
            } else if (line5.length() < 30) {

                if (line5.equals(""))
                    line5 = words[ins];
                else
                    line5 += " " + words[ins];
            } else if (line6.length() < 30) {

                if (line6.equals(""))
                    line6 = words[ins];
                else
                    line6 += " " + words[ins];
            } else if (line7.length() < 30) {

                if (line7.equals(""))
                    line7 = words[ins];
                else
                    line7 += " " + words[ins];
            }
        }

        // Start of the text area. Each non-empty line moves down 63 pixels before it is drawn, so
        // for a height of 800 the start is 220 and the first two baselines are 283 and 346. Each
        // line is white, bold, size 52, at x 44.
        int nTextTop = (sourceBitmap.getHeight() / 4) + 20;

        if (line1.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line1, 44, nTextTop, paint);
        }

        if (line2.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line2, 44, nTextTop, paint);
        }

        if (line3.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line3, 44, nTextTop, paint);
        }

        if (line4.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line4, 44, nTextTop, paint);
        }

        if (line5.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line5, 44, nTextTop, paint);
        }

        if (line6.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line6, 44, nTextTop, paint);
        }

        if (line7.isEmpty() == false) {
            nTextTop = nTextTop + 63;

            Paint paint = new Paint();
            paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paint.setTextSize(52);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            canvas.drawText(line7, 44, nTextTop, paint);
        }

        // The date line sits one more 63-pixel step below the last drawn line, in grey_80 at size
        // 42 and x 48.
        nTextTop = nTextTop + 63;

        String CDate = "As of";
        Date date = new Date();

        // Get calendar set to current date and time
        Calendar c = Calendar.getInstance();

        // Set the calendar to current date and time
        c.setTime(date);

        int day = c.get(Calendar.DATE);
        DateFormat formater;

        // Picks the ordinal suffix. Days 11 to 18 get "th"; otherwise the last digit decides: 1
        // gives "st", 2 "nd", 3 "rd", anything else "th". So 21 becomes "21st", 12 "12th", 23
        // "23rd" and 19 "19th". The month name uses the default locale.
        if (day > 10 && day < 19) {
            formater = new SimpleDateFormat("d'th' MMMM yyyy");
        } else {
            switch (day % 10) {
                case 1:
                    formater = new SimpleDateFormat("d'st' MMMM yyyy");
                    break;
                case 2:
                    formater = new SimpleDateFormat("d'nd' MMMM yyyy");
                    break;
                case 3:
                    formater = new SimpleDateFormat("d'rd' MMMM yyyy");
                    break;
                default:
                    formater = new SimpleDateFormat("d'th' MMMM yyyy");
                    break;
            }
        }

        Paint paint = new Paint();
        paint.setColor(AppUtils.getColor(getApplicationContext(), R.color.grey_80));
        paint.setTextSize(42);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        CDate += " " + formater.format(date);
        canvas.drawText(CDate, 48, nTextTop, paint);

        String storageDirectory = StringUtils.getStoragePath(getApplicationContext());

        // The millisecond timestamp gives each share a new file name.
        String fileName = "/OutStanding" + System.currentTimeMillis() + ".jpg";

        String path = storageDirectory + fileName;

        File file = new File(path);

        if (file.exists())
            file.delete();

        // Written as JPEG at quality 100. If writing fails, the method returns and nothing is
        // shared.
        try {
            FileOutputStream out = new FileOutputStream(path);
            bmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //initiate share image here.
        new Handler().postDelayed(new ShareTask(this, path, logoText ,1), 1000);
    }

    //***** Requests the current page of dealers. If a request is already running, marks another
    // request as pending.
    public final void fetchDealers() {

        if (isDealerFetching) {
            pendingFetch = true;
            return;
        }

        isDealerFetching = true;

        // Any non-empty text switches the request to search mode below.
        String searchText = searchEditText.getText().toString();

        // The first page clears the list and uses the full-screen dialog; later pages show only
        // the progress bar.
        if (pageIndex == 1) {
            dealers = new ArrayList();

            if (loadingDialog != null &&
                    loadingDialog.isShowing() == false) {
                loadingDialog.showLoading();
            }

        } else
            progressBar.setVisibility(View.VISIBLE);

        HashMap params = RequestParams.createParams("AuthKey", "");
        params.put("EMPLOYEEID", StringUtils.toStringValue(AppUtils.getPreference(getApplicationContext(), "EmployeeID")));
        params.put("EmployeeIDToGetMyDealers", employeeFilter.size() > 0 ? StringUtils.toStringValue(employeeFilter.get("EmployeeID")): 0);

        // Search requests pass 1 and 100 to RequestParams.addPaging under the PageIndex and
        // PageSize keys instead of pageIndex and pageSize.
        if (!searchText.isEmpty()) {
            RequestParams.addPaging(1, params, "PageIndex", 100, "PageSize");
            params.put("SearchText", searchText);
        } else {
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        }

        // The total count is requested only with the first page.
        params.put("GETCOUNT", (pageIndex==1) ? true : false);

        Log.e("Header","="+params.toString());

        Log.e("URL","=WSRest/KCaller.svc/MyDealers_With_Paging");

        // The response goes to DealerDataListener, which holds this activity.
        new ApiRequest(getApplicationContext(),
                "WSRest/KCaller.svc/MyDealers_With_Paging",
                params,
                new DealerDataListener(this)).send();
    }

    // Starts the summary task unless one is running; otherwise marks a reload as pending.
    public final void loadDealerSummary() {

        if (isDealerLoading) {
            pendingReload = true;
            return;
        }

        // The busy flag is set before the task starts, so a call made while it runs only sets
        // pendingReload.
        isDealerLoading = true;
        pendingReload = false;

        // UiTask is given this activity and the number 6.
        new UiTask(DealerListActivity.this, 6).execute();
    }
}
