/*
 * Shows a searchable list of company banks for one state, and fetches them from the server as soon
 * as the dialog is created. onCreate builds a GETCOMPANYBANKS request keyed by the state id and
 * posts it to the InvokeSelSingle endpoint, with the reply routed through ActionDispatcher code
 * 10. Row clicks, the search area and search typing are passed to shared listener classes, each
 * picked by a numeric code. fetchBanks runs a BackgroundTask (code 3) and uses two flags so that
 * only one task runs at a time.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.listener.SearchTextWatcher;
import app.libinfo.ActionDispatcher;
import app.location.BackgroundTask;
import app.net.ApiRequest;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public final class BankListDialog extends Dialog {

    /**
     * State whose banks are requested; it is sent as the StateIds parameter, so 7 becomes "7".
     */
    public int stateId = 0;
    /**
     * Set by fetchBanks when a fetch is asked for while one is already running, which marks a
     * rerun as wanted.
     */
    public boolean loading = false;
    /**
     * True once a BackgroundTask has been started; nothing in this class resets it.
     */
    public boolean requested = false;

    public final Activity activity;
    public LinearLayout searchLayout;
    public EditText searchEdit;
    public ListView listView;
    public TextView titleView;

    /**
     * bankItems holds every row from the server, while filteredItems holds the rows that are shown
     * after searching.
     */
    public ArrayList<HashMap<String, Object>> bankItems = new ArrayList<>();

    public ArrayList<HashMap<String, Object>> filteredItems = new ArrayList<>();
    public ProgressBar progressBar;
    public final GeneratorSpec callback;

    public BankListDialog(Activity activity, int stateId, GeneratorSpec callback) {

        super(activity, R.style.CustomDialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The dialog can't be dismissed by an outside tap or by back, so it closes only through
        // its own handlers.
        setCanceledOnTouchOutside(false);

        setCancelable(false);

        // A value of 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the keyboard closed when the dialog
        // first opens.
        getWindow().setSoftInputMode(2);

        this.activity = activity;

        this.stateId = stateId;

        this.callback = callback;
    }

    // Starts the background task, or marks a rerun if one is already in progress
    public final void fetchBanks() {

        if (!requested) {

            // A fresh run clears the pending-rerun mark before the task starts.
            loading = false;

            requested = true;

            new BackgroundTask(this, 3).execute();

        } else {

            loading = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bank_list_view);

        searchEdit = findViewById(R.id.edt_search);

        listView = findViewById(R.id.view_list);

        searchLayout = findViewById(R.id.lay_search);

        titleView = findViewById(R.id.text_business);

        progressBar = findViewById(R.id.progress_bar);

        listView.setOnItemClickListener(new OrderItemClickListener(this, 1));

        searchLayout.setOnClickListener(new ActionClickListener(this, 0));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 3));

        HashMap<String, String> responseParams = new HashMap<>();

        responseParams.put("StateIds", stateId + "");

        HashMap<String, String> headerParams = new HashMap<>();

        // The header text starts from an AuthKey entry with an empty value, and the body is built
        // from the state map appended onto that text.
        String tMapHead = FormUtils.appendParam(headerParams, "AuthKey", "", "=");

        String tMapBody = FormUtils.logMapAppend(

                responseParams,

                new StringBuilder(tMapHead), "mapParameter", "="
        ).toString();

        // Combines the header and body into the parameter string for the GETCOMPANYBANKS call.
        String sParameter = RequestParams.buildRequest(

                "Header",

                "GETCOMPANYBANKS",

                tMapBody,

                headerParams,

                responseParams
        );

        Log.e("sParameter","="+sParameter);

        ApiRequest apiRequest = new ApiRequest(

                activity,

                "WSRest/KCaller.svc/InvokeSelSingle",

                headerParams,

                sParameter,

                new ActionDispatcher(this, 10)
        );

        // The request is started before the list has any data; the reply reaches this dialog later
        // through dispatcher code 10.
        apiRequest.execute();
    }
}
