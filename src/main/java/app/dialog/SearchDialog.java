/*
 * Searchable list dialog. It keeps the full item list and a filtered list, and wires a text
 * watcher, a clear area and an item click listener. It runs a BackgroundTask for loading.
 * startLoad lets at most one task start at a time: busy marks a running task, and queued records
 * any request made while busy. Back presses and outside touches do not close this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.location.BackgroundTask;
import app.listener.OrderItemClickListener;
import app.listener.SearchTextWatcher;

import java.util.ArrayList;

public final class SearchDialog extends Dialog {
    public final Activity activity;
    public EditText searchInput;
    public ListView resultList;
    public LinearLayout clearArea;
    public TextView emptyView;

    /**
     * Starts empty and is separate from items, so filtering does not change the source list.
     */
    public ArrayList filteredItems = new ArrayList();
    public ArrayList items = new ArrayList();

    public String hint = "";
    public String theme = "Display1";
    public String secondaryText = "Display2";
    public String tertiaryText = "Display3";

    public final SelectionCallback2 callback;

    public boolean queued = false;
    /**
     * Set when a task starts. startLoad never clears it itself.
     */
    public boolean busy = false;

    public SearchDialog(Activity activity, int hintResId, String themeColor, String secondText, String thirdText, ArrayList items, SelectionCallback2 callback) {
        super(activity, 2131951908);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.activity = activity;
        this.items = items;
        // hintResId is a string resource. In onCreate the input hint becomes a second resource
        // string, a space, then this text.
        this.hint = activity.getResources().getString(hintResId);
        this.theme = themeColor;
        this.secondaryText = secondText;
        this.tertiaryText = thirdText;
        this.callback = callback;
    }

    /**
     * busy and queued are plain, unsynchronized fields. The check-and-set is atomic only when
     * every caller uses the same thread.
     */
    public final void startLoad() {
        if (!this.busy) {
            // Cleared because the task started here covers any request that was pending.
            this.queued = false;
            this.busy = true;
            new BackgroundTask(this, 8).execute();
        } else {
            // A call made while busy only sets the flag. Several such calls collapse into a single
            // pending request.
            this.queued = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131493054);

        this.searchInput = findViewById(2131296575);
        this.searchInput.setHint(this.activity.getResources().getString(2131887158) + " " + this.hint);
        this.resultList = findViewById(2131297170);
        this.clearArea = findViewById(2131297023);
        this.emptyView = findViewById(2131297654);

        this.resultList.setOnItemClickListener(new OrderItemClickListener(this, 5));
        this.clearArea.setOnClickListener(new ActionClickListener(this, 3));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this, 6));

        TextView emptyView = this.emptyView;
        int visibility;
        // Decided from items, not filteredItems: an empty source list shows the empty view even
        // before any search.
        if(this.items.size() == 0) visibility = View.VISIBLE;
        else visibility = View.GONE;
        emptyView.setVisibility(visibility);

        // The first load starts right after the views are bound. Text changes that come in while
        // it runs only mark queued.
        this.startLoad();
    }
}
