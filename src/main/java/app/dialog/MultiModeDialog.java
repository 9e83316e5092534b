/*
 * One dialog class with three layouts, chosen by mode: mode 0 picks a date, mode 1 shows an
 * order's details with a drill-down list, and mode 2 shows the status of pending plans. Several
 * fields are typed Object and hold different things in each mode. In mode 0, listView, data and
 * extras hold the title, hint and button strings, and detailView is where the picked Date is
 * expected. In the other modes the same fields hold views, and in mode 1 data holds the order map.
 * The three-argument constructor sets neither activity nor data, so callers must assign them
 * before showing mode 1 or 2. Clicks go to ActionClickListener2, ActionClickListener or
 * MenuItemClickListener, each with a code.
 */
package app.dialog;

import app.R;
import app.listener.MultiTypeListAdapter;
import app.request.RequestParams;
import app.ui2.MenuItemClickListener;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class MultiModeDialog extends Dialog {

    public final int mode;

    /**
     * In mode 0 this is the DateSelectedListener that ActionClickListener2 casts and calls.
     */
    public Object listener;

    public Activity activity;

    /**
     * Starts as null in mode 0, where ActionClickListener2 reads it as the picked Date; in modes 1
     * and 2 it holds a TextView.
     */
    public Object detailView;

    public Object listView;

    public Object extras;

    public Object data;

    public View secondIcon;
    public View cardView;
    public View imageView;
    public View firstIcon;

    public TextView subtitleView;
    public TextView titleView;

    /**
     * The context is kept separately because activity may be left unset by the three-argument
     * constructor.
     */
    public final Context context;


    public MultiModeDialog(Context context, int themeResId, int mode) {

        super(context, themeResId);
        this.context = context;

        this.mode = mode;
    }

    public MultiModeDialog(Activity activity, int t1, int t2, int act, DateSelectedListener listener) {

        super(activity, R.style.CustomDialog);
        this.context = activity;

        // This constructor always builds the date-picker mode.
        this.mode = 0;

        detailView = null;

        listView = "";

        data = "";

        extras = "";

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setCanceledOnTouchOutside(true);

        this.setCancelable(true);

        getWindow().setSoftInputMode(2);

        this.activity = activity;

        this.listener = listener;

        // A resource id of 0 falls back to a default: the title and hint use app_name and the
        // button uses submit. For example, act = 0 gives the submit string.
        listView = t1 == 0 ? activity.getResources().getString(R.string.app_name) : activity.getResources().getString(t1);

        data = t2 == 0 ? activity.getResources().getString(R.string.app_name) : activity.getResources().getString(t2);

        extras = act == 0 ? activity.getResources().getString(R.string.submit) : activity.getResources().getString(act);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        switch (mode) {

            case 0:

                // Each branch calls super.onCreate itself, before it inflates its own layout.
                super.onCreate(savedInstanceState);

                setContentView(R.layout.plan_review_layout);

                imageView = findViewById(R.id.iv_close);

                titleView = findViewById(R.id.tv_title);

                subtitleView = findViewById(R.id.tv_bottom_msg);

                cardView = findViewById(R.id.cv_plan_header);

                firstIcon = findViewById(R.id.et_filter);

                secondIcon = findViewById(R.id.et_amount);

                ((TextView) titleView).setText((String) listView);

                ((TextInputEditText) firstIcon).setHint((String) data);

                ((TextInputLayout) secondIcon).setHint((String) data);

                subtitleView.setText((String) extras);

                new RippleDialog(activity);

                ((View) imageView).setOnClickListener(new ActionClickListener2(this, 0));

                ((TextInputEditText) firstIcon).setOnClickListener(new ActionClickListener2(this, 1));

                ((CardView) cardView).setOnClickListener(new ActionClickListener2(this, 2));

                break;

            case 1:

                super.onCreate(savedInstanceState);

                setContentView(R.layout.multileveldialog);

                titleView = findViewById(R.id.tv_cont);

                subtitleView = findViewById(R.id.tv_subtitle);

                imageView = findViewById(R.id.tv_ship_to);

                firstIcon = findViewById(R.id.tv_order_on);

                secondIcon = findViewById(R.id.tv_order_comments);

                detailView = findViewById(R.id.tv_more_info);

                listView = findViewById(R.id.lv_drilldown);

                cardView = findViewById(R.id.cl_info);

                new RippleDialog(activity);

                ((CardView) cardView).setOnClickListener(new ActionClickListener(this, 7));

                // Mode 1 needs data to have been set to the order map; the field and view names
                // below are reused for order text.
                HashMap order = (HashMap) data;

                // OrderNo 1024 with EntryByName Admin gives the title "1024 - Admin".
                titleView.setText(StringUtils.toText(order.get("OrderNo")) + " - " + StringUtils.toText(order.get("EntryByName")));

                RequestParams.setMapText(order, "Sell_To", subtitleView);

                RequestParams.setMapText(order, "Ship_To", (TextView) imageView);

                RequestParams.setMapText(order, "OrderOn", (TextView) firstIcon);

                RequestParams.setMapText(order, "Comments", (TextView) secondIcon);

                ((TextView) detailView).setText(StringUtils.toText(order.get("MoreInfo")));

                // The adapter is given the dialog itself and reads the rows it shows from there.
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(this);

                ((ListView) listView).setAdapter(adapter);

                break;

            default:

                super.onCreate(savedInstanceState);

                setContentView(R.layout.order_detail_dialog);

                imageView = findViewById(R.id.iv_close);

                firstIcon = findViewById(R.id.iv_order);

                secondIcon = findViewById(R.id.iv_ship);

                cardView = findViewById(R.id.iv_comments);

                this.titleView = findViewById(R.id.tv_date);

                subtitleView = findViewById(R.id.tv_sellto);

                detailView = findViewById(R.id.tv_moreinfo);

                listView = findViewById(R.id.lv_content);

                // In this mode data and extras are replaced by clickable views, so the strings
                // held from mode 0 do not apply.
                data = findViewById(R.id.cl_order);

                extras = findViewById(R.id.cv_amount);

                ((ImageView) imageView).setOnClickListener(new MenuItemClickListener(this, 0));

                ((View) listView).setOnClickListener(new MenuItemClickListener(this, 1));

                ((View) data).setOnClickListener(new MenuItemClickListener(this, 2));

                ((View) extras).setOnClickListener(new MenuItemClickListener(this, 3));

                // Only the first stored PendingPopupResult entry is used. An empty list leaves an
                // empty map, so each key lookup gets null.
                ArrayList<HashMap<String, Object>> list = AppUtils.toMapList(AppUtils.getStoredValue(activity, "PendingPopupResult"));

                HashMap<String, Object> map2 = new HashMap<>();

                if (list.size() > 0) {

                    map2 = list.get(0);
                }

                String sIsSalePlanPending = StringUtils.toText(map2.get("IsSalePlanPending"));

                String sIsCollectionPlanPending = StringUtils.toText(map2.get("IsCollectionPlanPending"));

                String sIsAdvanceTourPlanPending = StringUtils.toText(map2.get("IsAdvanceTourPlanPending"));

                String mSalesPlanText = StringUtils.toText(map2.get("SalesPlanText"));

                String mCollectionPlanText = StringUtils.toText(map2.get("CollectionPlanText"));

                String mTourPlanText = StringUtils.toText(map2.get("TourPlanText"));

                // A flag must read exactly "1" to show ic_done_sc; any other text shows
                // ic_transparent. The sales, collection and tour flags set firstIcon, secondIcon
                // and cardView in that order.
                if (sIsSalePlanPending.equals("1")) {

                    ((ImageView) firstIcon).setImageResource(R.drawable.ic_done_sc);

                } else {

                    ((ImageView) firstIcon).setImageResource(R.drawable.ic_transparent);
                }

                titleView.setText(mSalesPlanText);

                if (sIsCollectionPlanPending.equals("1")) {

                    ((ImageView) secondIcon).setImageResource(R.drawable.ic_done_sc);

                } else {

                    ((ImageView) secondIcon).setImageResource(R.drawable.ic_transparent);

                }

                subtitleView.setText(mCollectionPlanText);

                if (sIsAdvanceTourPlanPending.equals("1")) {

                    ((ImageView) cardView).setImageResource(R.drawable.ic_done_sc);

                } else {

                    ((ImageView) cardView).setImageResource(R.drawable.ic_transparent);
                }

                ((TextView) detailView).setText(mTourPlanText);

                break;
        }
    }
}
