package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.R;
import app.dialog.ActionClickListener;
import app.listener.MultiTypeListAdapter;
import app.request.RequestParams;
import app.ui2.ProductDialogClickListener;
import app.ui2.SpinnerSelectionListener;
import app.util.StringUtils;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Details dialog with two kinds. Kind 0 shows one quotation of M20_Quotation_List_Activity:
 * params is its header row and unitOptions its product rows (MultiTypeListAdapter), and the info
 * card closes it (ActionClickListener kind 5). Kind 1 asks for the volume of a product picked on
 * Product_Demo_Add_Activity: params is the product row, dateView the volume input, moreInfoView
 * the volume type chosen from unitOptions (SpinnerSelectionListener kind 0) and commentsView the
 * entered volume, and the two buttons cancel or add it (ProductDialogClickListener, selectedUnit
 * being the CallbackDispatcher that leads back to the screen). The public fields must be set before
 * show().
 */
public final class DetailDialog extends Dialog {
    /** Volume types offered in kind 1 when the caller gave none. */
    private static final String[] VOLUME_TYPES = {"Ltr", "ML", "Kg", "Gm"};

    public final Context context;
    public final int kind;
    public Activity activity;
    public HashMap params;
    public ArrayList unitOptions;
    public Object selectedUnit;
    public Object commentsView;
    public Object moreInfoView;
    public Object dateView;

    public DetailDialog(Context context, int themeResId, int kind) {
        super(context, themeResId);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.kind == 0) {
            setContentView(R.layout.multileveldialog);
            TextView titleView = findViewById(R.id.tv_cont);
            TextView subtitleView = findViewById(R.id.tv_subtitle);
            TextView shipToView = findViewById(R.id.tv_ship_to);
            TextView onDateView = findViewById(R.id.tv_order_on);
            TextView commentsText = findViewById(R.id.tv_order_comments);
            TextView moreInfoText = findViewById(R.id.tv_more_info);
            ListView listView = findViewById(R.id.lv_drilldown);
            findViewById(R.id.cl_info).setOnClickListener(new ActionClickListener(this, 5));
            // For example, QuotationNo 1021 gives "1021 - " followed by EntryByName.
            titleView.setText(StringUtils.toText(this.params.get("QuotationNo")) + " - " + StringUtils.toText(this.params.get("EntryByName")));
            RequestParams.setMapText(this.params, "Sell_To", subtitleView);
            RequestParams.setMapText(this.params, "Ship_To", shipToView);
            RequestParams.setMapText(this.params, "OnDate", onDateView);
            RequestParams.setMapText(this.params, "Comments", commentsText);
            moreInfoText.setText(StringUtils.toText(this.params.get("MoreInfo")));
            listView.setAdapter(new MultiTypeListAdapter(this));
            return;
        }
        if (this.unitOptions.size() == 0) {
            for (String type : VOLUME_TYPES) {
                this.unitOptions.add(type);
            }
        }
        this.moreInfoView = this.unitOptions.get(0);
        int padding = (int) (16 * this.context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xFFFFFFFF);
        TextView nameView = new TextView(this.context);
        nameView.setText(StringUtils.toText(this.params.get("ProductName")));
        layout.addView(nameView);
        TextInputEditText volumeInput = new TextInputEditText(this.context);
        volumeInput.setHint(R.string.string_7f120516);
        volumeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(volumeInput);
        this.dateView = volumeInput;
        Spinner typeSpinner = new Spinner(this.context);
        typeSpinner.setAdapter(new ArrayAdapter(this.context, android.R.layout.simple_spinner_dropdown_item, this.unitOptions));
        typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        layout.addView(typeSpinner);
        LinearLayout buttons = new LinearLayout(this.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = new TextView(this.context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setPadding(padding, padding, padding, padding);
        cancelButton.setOnClickListener(new ProductDialogClickListener(this, 0));
        buttons.addView(cancelButton);
        TextView addButton = new TextView(this.context);
        addButton.setText(android.R.string.ok);
        addButton.setPadding(padding, padding, padding, padding);
        addButton.setOnClickListener(new ProductDialogClickListener(this, 1));
        buttons.addView(addButton);
        layout.addView(buttons);
        setContentView(layout);
    }
}
