package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.listener.MultiTypeListAdapter;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.StringUtils;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Competitor products of one order line (ItemActionClickListener). The list starts from the line's
 * "MyCompetitor" entries, or, when the line has none yet, from the competitors the server knows for
 * the product and dealer (ResultHandler kind 7). Name, grade and price are added as a new entry
 * with
 * CompetitorID 0, or replace the entry tapped in the list (OrderItemClickListener kind 11); entries
 * added here can be removed from their row (RowMenuListener kind 1). Saving hands the list to
 * callback, which stores it on the line.
 */
public final class CompetitorDialog extends Dialog {
    public final Context context;
    public final Activity activity;
    public final HashMap dealerInfo;
    public final HashMap item;
    public final CompetitorListener callback;
    public ArrayList competitors = new ArrayList();
    public MultiTypeListAdapter adapter;
    public HashMap currentEntry = new HashMap();
    public int editIndex = -1;
    public TextInputEditText nameInput;
    public TextInputEditText gradeInput;
    public TextInputEditText priceInput;
    public ListView listView;

    public CompetitorDialog(Activity activity, HashMap dealerInfo, HashMap item, CompetitorListener callback) {
        super(activity, 2131951909);
        this.context = activity;
        this.activity = activity;
        this.dealerInfo = dealerInfo;
        this.item = item;
        this.callback = callback;
        // A colour of 0 is fully transparent, so only the dialog's own layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Mode 2 is SOFT_INPUT_STATE_HIDDEN.
        getWindow().setSoftInputMode(2);
    }

    /**
     * Asks for the product's known competitors; the reply replaces competitors (ResultHandler kind
     * 7).
     */
    public final void loadCompetitors() {
        HashMap params = new HashMap();
        // A sample line keeps its product under MyProduct's FProductID.
        params.put("ProductID", this.item.get("ProductID") != null ? this.item.get("ProductID") : ((HashMap) this.item.get("MyProduct")).get("FProductID"));
        params.put("MaterialCode", StringUtils.toText(this.item.get("Matnr")));
        params.put("DEALERID", this.dealerInfo.get("DEALERID"));
        String body = AppUtils.buildRequestBody("GETCOMPETITORS", params);
        new ApiRequest(this.activity, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.buildParams("AuthKey", ""), body, new ResultHandler(this, 7)).send();
    }

    /**
     * Adds the entered competitor, or updates the one being edited. A name and a price above zero
     * are required; the fields are cleared afterwards.
     */
    public final void saveEntry() {
        String name = this.nameInput.getText().toString().trim();
        float price = StringUtils.parseFloat(this.priceInput.getText().toString());
        if (name.equals("") || price <= 0.0f) {
            AppUtils.showToast(1, this.activity.getApplicationContext(), "Please enter competitor name and price");
            return;
        }
        HashMap entry = this.editIndex >= 0 ? this.currentEntry : new HashMap();
        if (this.editIndex < 0) {
            entry.put("CompetitorID", 0);
        }
        entry.put("Name", name);
        entry.put("Grade", this.gradeInput.getText().toString().trim());
        entry.put("Price", price);
        if (this.editIndex >= 0 && this.editIndex < this.competitors.size()) {
            this.competitors.set(this.editIndex, entry);
        } else {
            this.competitors.add(entry);
        }
        this.editIndex = -1;
        this.currentEntry = new HashMap();
        this.nameInput.setText("");
        this.gradeInput.setText("");
        this.priceInput.setText("");
        this.adapter.notifyDataSetChanged();
    }

    private TextInputEditText addInput(LinearLayout layout, String hint, int inputType) {
        TextInputEditText input = new TextInputEditText(this.context);
        input.setHint(hint);
        input.setInputType(inputType);
        layout.addView(input);
        return input;
    }

    private void addButton(LinearLayout layout, CharSequence label, int action) {
        TextView button = new TextView(this.context);
        button.setText(label);
        int padding = (int) (12 * this.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new CompetitorClickListener(this, action));
        layout.addView(button);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * this.context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xFFFFFFFF);
        TextView titleView = new TextView(this.context);
        titleView.setText(StringUtils.toText(this.item.get("Maktx")).equals("") ? StringUtils.toText(this.item.get("Code")) : StringUtils.toText(this.item.get("Maktx")));
        layout.addView(titleView);
        this.nameInput = addInput(layout, "Competitor name", InputType.TYPE_CLASS_TEXT);
        this.gradeInput = addInput(layout, "Grade", InputType.TYPE_CLASS_TEXT);
        this.priceInput = addInput(layout, "Price", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        LinearLayout addRow = new LinearLayout(this.context);
        addButton(addRow, "Add", 0);
        layout.addView(addRow);
        this.listView = new ListView(this.context);
        layout.addView(this.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LinearLayout buttons = new LinearLayout(this.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, this.context.getString(android.R.string.cancel), 2);
        addButton(buttons, this.context.getString(android.R.string.ok), 1);
        layout.addView(buttons);
        setContentView(layout);
        // The line's own list is copied, so cancelling leaves the line as it was.
        if (this.item.get("MyCompetitor") != null) {
            this.competitors = new ArrayList((ArrayList) this.item.get("MyCompetitor"));
        }
        this.adapter = new MultiTypeListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new OrderItemClickListener(this, 11));
        if (this.item.get("MyCompetitor") == null) {
            loadCompetitors();
        }
    }
}
