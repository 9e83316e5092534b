/*
 * Builds one list row per HashMap for thirty different screens through a single BaseAdapter. Each
 * constructor overload stores its screen as host and fixes viewType to a value from 0 to 29.
 * getCount, getView, getItem and getItemId then switch on viewType, cast host back to that
 * screen's class and read the screen's public list, so the screen owns the rows and the adapter
 * reads them on demand. Most row builders inflate a layout once and keep its child views in a
 * holder stored as the view's tag; the collection, payment and product plan builders inflate a new
 * row on every call. The payment builder and setFocusedRow also write back into the screen's
 * lists, and click listeners get this adapter with the row index, the row map or a value from it.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.events.ClickHandler;
import app.listener.ActionClickListener;
import app.listener.FormUtils;
import app.listener2.RowMenuListener;
import app.runner.TaskRunner;
import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.StringUtils;

import app.request.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.format.FormatHelper;

import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.BusinessSummery_Details_Activity;
import com.employee.tracker.CheckOut_Activity;
import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Farm_MoreInfo_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_CropInfo_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Help_Tutorial_Activity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Available_Member_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Payment_AgainstBill_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Update_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * One adapter serves every supported screen instead of one subclass per screen. The screen is
 * chosen at construction and never changes, because host and viewType are final. Each row is a
 * HashMap from the screen's list, read with string keys, and StringUtils.asString turns each value
 * into the text the views show. Adding a screen means a new constructor with the next viewType, a
 * row builder, and a matching case in getCount and getView; getItem and getItemId need no case
 * because they return the position for every type.
 */
public final class EmployeeListAdapter extends BaseAdapter {

    /**
     * Holds the screen given to the constructor, typed as Object so that activities and the one
     * fragment fit in one field. Every builder casts it back to the single class that matches
     * viewType, so a host and viewType that do not belong together would throw ClassCastException
     * on the first getCount or getView call.
     */
    public final Object host;
    /**
     * Used by every row builder to inflate row layouts; each constructor takes it from the system
     * LAYOUT_INFLATER_SERVICE of the host activity, or of the fragment's activity for viewType 18.
     */
    public LayoutInflater inflater = null;
    /**
     * Picks the row builder in getView and the list measured in getCount. Values 0 to 28 have
     * their own case; 29, the value set only by the Product_Demo_Add_Activity constructor, reaches
     * the default branch.
     */
    public final int viewType;

    /**
     * viewType 0 rows come from the activity's visits list and are built by getAgroView.
     */
    public EmployeeListAdapter(Agronomy_Visit_Activity activity) {
        this.viewType = 0;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 1 rows come from visitItems and are built by getAgroVisitView.
     */
    public EmployeeListAdapter(Agronomy_Visit_Add_Activity activity) {
        this.viewType = 1;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 2 rows come from tableRows and are built by getBusinessSummeryView, whose columns
     * depend on the activity's title fields.
     */
    public EmployeeListAdapter(BusinessSummery_Details_Activity activity) {
        this.viewType = 2;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 3 rows come from pendingItems and are built by getCheckoutView.
     */
    public EmployeeListAdapter(CheckOut_Activity activity) {
        this.viewType = 3;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 4 rows come from weekPlans and are built by getCollectionPlanView, which inflates a
     * new row on each call.
     */
    public EmployeeListAdapter(CollectionUpdateActivity activity) {
        this.viewType = 4;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 5 rows come from filteredDocuments and are built by getCompanyDocumentView.
     */
    public EmployeeListAdapter(Company_Document_Activity activity) {
        this.viewType = 5;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 6 rows come from selectedCoupons and are built by getCoupanView.
     */
    public EmployeeListAdapter(Coupan_Activity activity) {
        this.viewType = 6;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 7 rows come from stockList and are built by getDealerStockView; setFocusedRow
     * assumes this host type.
     */
    public EmployeeListAdapter(Dealer_Stock_Activity activity) {
        this.viewType = 7;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 8 rows come from filteredOrders and are built by getDealerOrderView.
     */
    public EmployeeListAdapter(Dealer_Transaction_Activity activity) {
        this.viewType = 8;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 9 rows come from filteredDocuments and are built by getDocView.
     */
    public EmployeeListAdapter(Document_Download_Activity activity) {
        this.viewType = 9;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 10 rows come from infoItems and are built by getMoreInfoView.
     */
    public EmployeeListAdapter(Farm_MoreInfo_Activity activity) {
        this.viewType = 10;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 11 rows come from filteredFarmers and are built by getFarmerOrderView.
     */
    public EmployeeListAdapter(Farmer_Activity activity) {
        this.viewType = 11;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 12 rows come from cropItems and are built by getFarmerCropView.
     */
    public EmployeeListAdapter(Farmer_CropInfo_Activity activity) {
        this.viewType = 12;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 13 rows come from inspectionItems and are built by getFieldInspectionView.
     */
    public EmployeeListAdapter(Farmer_Field_Inspection_Activity activity) {
        this.viewType = 13;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 14 rows come from pickingItems and are built by getFarmerPickingDryingView.
     */
    public EmployeeListAdapter(Farmer_PickingDrying_Activity activity) {
        this.viewType = 14;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 15 rows come from filteredItems and are built by getHelpTutorialView.
     */
    public EmployeeListAdapter(Help_Tutorial_Activity activity) {
        this.viewType = 15;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 16 rows come from filteredImages and are built by getExpenseImageView.
     */
    public EmployeeListAdapter(Image_Gallery_Activity activity) {
        this.viewType = 16;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 17 rows come from pendingLeaves and are built by getLeaveView.
     */
    public EmployeeListAdapter(LeaveActivity activity) {
        this.viewType = 17;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This is the only host that is a fragment. The inflater is taken from fragment.requireActivity() instead of
     * from the host itself.
     */
    public EmployeeListAdapter(FeedMapFragment fragment) {
        // viewType 18 rows come from the fragment's feedItems and are built by getMapFeedView.
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // adapter can only be built once the fragment has an activity.
        this.viewType = 18;
        this.host = fragment;
        this.inflater = (LayoutInflater) fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 19 rows come from displayedMembers and are built by getPartyMemberView.
     */
    public EmployeeListAdapter(Meeting_Available_Member_Activity activity) {
        this.viewType = 19;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 20 rows come from filteredTours and are built by getMyTourView.
     */
    public EmployeeListAdapter(MyTour_Activity activity) {
        this.viewType = 20;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 21 rows come from tempPartyList and are built by getPartyView, which also reads the
     * activity's read-only flag and priority colours.
     */
    public EmployeeListAdapter(NewParty_Activity activity) {
        this.viewType = 21;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 22 rows come from visitList and are built by getPartyVisitView.
     */
    public EmployeeListAdapter(NewParty_Visit_Activity activity) {
        this.viewType = 22;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 23 rows come from notifications and are built by getNotificationView.
     */
    public EmployeeListAdapter(NotificationActivity activity) {
        this.viewType = 23;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 24 rows come from detailList and are built by getOrderReturnDetailView.
     */
    public EmployeeListAdapter(Order_Return_Activity activity) {
        this.viewType = 24;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 25 rows come from documents and are built by getPartyDocView.
     */
    public EmployeeListAdapter(Party_Doc_List_Activity activity) {
        this.viewType = 25;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 26 rows come from billsList and are built by getPaymentEntryView, which also reads
     * and replaces entries in the activity's ordersList.
     */
    public EmployeeListAdapter(Payment_AgainstBill_Activity activity) {
        this.viewType = 26;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppUtils.getColor(activity, 2131034215);
        AppUtils.getColor(activity, 2131034204);
        AppUtils.getColor(activity, 2131034172);
    }

    /**
     * viewType 27 rows come from pageProducts and are built by getProductListView.
     */
    public EmployeeListAdapter(ProductList_Activity activity) {
        this.viewType = 27;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 28 rows come from planList and are built by getProductPlanView.
     */
    public EmployeeListAdapter(ProductPlan_Update_Activity activity) {
        this.viewType = 28;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 29 is the last overload; getCount and getView send every value without its own case
     * to this screen's selectedProducts and getProductDemoView.
     */
    public EmployeeListAdapter(Product_Demo_Add_Activity activity) {
        this.viewType = 29;
        this.host = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Visibility follows the text the view holds at call time, so it must run after setText: empty
     * text gives 8 (View.GONE) and any other text gives 0 (View.VISIBLE). Because both branches
     * set a value, a recycled row that was hidden is shown again once it gets text. Only
     * getPartyView calls this version; the other builders call StringUtils.hideIfEmpty.
     */
    public static void hideIfEmpty(TextView textView) {
        textView.setVisibility(textView.getText().toString().equals("") ? 8 : 0);
    }

    /**
     * Builds an agronomy visit row: the map is logged, the visit date goes through the
     * bindPrimaryText call, and its returned string becomes the problem text. The more button gets
     * an app.dialog.ActionClickListener with code 12, which is a different class from the imported
     * app.listener.ActionClickListener used in getPartyMemberView. That listener gets only the
     * adapter, not the row index.
     */
    private final View getAgroView(int i, View view, ViewGroup viewGroup) {
        AgronomyVisitHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492920, null);
            holder = new AgronomyVisitHolder();
            holder.dateText = (TextView) view.findViewById(2131297580);
            holder.problemText = (TextView) view.findViewById(2131297664);
            holder.moreButton = (ImageView) view.findViewById(2131296918);
            holder.moreButton = (ImageView) view.findViewById(2131296950);
            view.setTag(holder);
        } else {
            holder = (AgronomyVisitHolder) view.getTag();
        }
        // Rows are read by position from the host's visits list, so the index passed to getView
        // has to stay below that list's size, which getCount reports.
        HashMap map = (HashMap) ((Agronomy_Visit_Activity) this.host).visits.get(i);
        RequestParams.logMap("AgroMap", new StringBuilder(""), map);
        String problem = RequestParams.bindPrimaryText(map, "VisitDate", holder.dateText, "ProblemInCrop");
        holder.problemText.setText(problem);
        holder.moreButton.setOnClickListener(
                new app.dialog.ActionClickListener(this, 12));
        return view;
    }

    /**
     * Builds a line-per-field summary for one problem entry. The problem name goes through
     * bindPrimaryText, and each non-empty field is added as "label : value" with appendLine, so
     * empty fields leave no blank line. For example, a name "Leaf spot", an empty date and a
     * Volume of "2" give two lines: the name line and then the volume line. The action button gets
     * a RowMenuListener with the row index and code 5.
     */
    private final View getAgroVisitView(int i, View view, ViewGroup viewGroup) {
        AgronomyProblemHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492919, null);
            holder = new AgronomyProblemHolder();
            holder.nameText = (TextView) view.findViewById(2131297472);
            holder.detailsText = (TextView) view.findViewById(2131297473);
            holder.actionButton = (ImageView) view.findViewById(2131296901);
            view.setTag(holder);
        } else {
            holder = (AgronomyProblemHolder) view.getTag();
        }
        Agronomy_Visit_Add_Activity localActivity = (Agronomy_Visit_Add_Activity) this.host;
        HashMap map = (HashMap) localActivity.visitItems.get(i);
        String crop = RequestParams.bindPrimaryText(map, "ProblemName", holder.nameText, "ProblemName");
        String date = StringUtils.asString(map.get("Date"));
        String time = StringUtils.asString(map.get("Time"));
        StringUtils.asString(map.get("TotalLand"));
        String volumeLitre = StringUtils.asString(map.get("Volume"));
        String totalLitre = StringUtils.asString(map.get("TotalVolume"));
        String water = StringUtils.asString(map.get("WaterInLtr"));
        StringUtils.asString(map.get("Type"));
        // info starts as the name line or as empty, because appendLine returns its second argument
        // unchanged when the first is empty; this keeps the text from starting with a line break.
        String info;
        if (!crop.equals("")) {
            info = appendLine("", localActivity.getResources().getString(2131886502) + " : " + crop);
        } else {
            info = "";
        }
        if (!date.equals("")) {
            info = appendLine(info, localActivity.getResources().getString(2131886528) + " : " + date);
        }
        if (!volumeLitre.equals("")) {
            info = appendLine(info, localActivity.getResources().getString(2131887382) + " : " + volumeLitre);
        }
        if (!totalLitre.equals("")) {
            info = appendLine(info, localActivity.getResources().getString(2131887316) + " : " + totalLitre);
        }
        // Time is added after the two volume lines, so the text order is name, date, volume, total
        // volume, time, water, not the order in which the values were read.
        if (!time.equals("")) {
            info = appendLine(info, localActivity.getResources().getString(2131887286) + " : " + time);
        }
        if (!water.equals("")) {
            info = appendLine(info, localActivity.getResources().getString(2131887387) + " : " + water);
        }
        holder.detailsText.setText(info);
        holder.actionButton.setOnClickListener(
                new RowMenuListener(this, i, 5));
        return view;
    }

    /**
     * Builds a table row with up to four columns. Each column is filled and shown only when the
     * matching header field on the activity (title1, title2, value1Title, value2Title) is
     * non-empty, so all rows of one table share the same column set. When a column is hidden, its
     * divider is hidden with it, except for the first column, which has no divider.
     */
    private final View getBusinessSummeryView(int i, View view, ViewGroup viewGroup) {
        BusinessSummery_Details_Activity localActivity = (BusinessSummery_Details_Activity) this.host;
        BusinessSummaryHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492935, null);
            holder = new BusinessSummaryHolder();
            holder.title1Text = (TextView) view.findViewById(2131297843);
            holder.title2Text = (TextView) view.findViewById(2131297844);
            holder.value1Text = (TextView) view.findViewById(2131297845);
            holder.value2Text = (TextView) view.findViewById(2131297846);
            holder.title2Divider = view.findViewById(2131297928);
            holder.value1Divider = view.findViewById(2131297929);
            holder.value2Divider = view.findViewById(2131297930);
            view.setTag(holder);
        } else {
            holder = (BusinessSummaryHolder) view.getTag();
        }
        // The row map is read with the upper-case keys TITLE1, TITLE2, VALUE1 and VALUE2, one key
        // for each column checked below.
        HashMap map = (HashMap) localActivity.tableRows.get(i);

        int visibility1;
        if (!localActivity.title1.equals("")) {
            int summary = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
            RequestParams.setText(map, "TITLE1", holder.title1Text);
            visibility1 = 0;
        } else {
            visibility1 = 8;
        }
        // Visibility is set on every call, not only when a view is first inflated, so a recycled
        // row takes the current header settings.
        holder.title1Text.setVisibility(visibility1);

        int visibility2;
        if (!localActivity.title2.equals("")) {
            int summary = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
            RequestParams.setText(map, "TITLE2", holder.title2Text);
            visibility2 = 0;
        } else {
            visibility2 = 8;
        }
        holder.title2Text.setVisibility(visibility2);
        holder.title2Divider.setVisibility(visibility2);

        int visibility3;
        if (!localActivity.value1Title.equals("")) {
            int summary = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
            RequestParams.setText(map, "VALUE1", holder.value1Text);
            visibility3 = 0;
        } else {
            visibility3 = 8;
        }
        holder.value1Text.setVisibility(visibility3);
        holder.value1Divider.setVisibility(visibility3);

        int visibility4;
        if (!localActivity.value2Title.equals("")) {
            int summary = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
            RequestParams.setText(map, "VALUE2", holder.value2Text);
            visibility4 = 0;
        } else {
            visibility4 = 8;
        }
        holder.value2Text.setVisibility(visibility4);
        holder.value2Divider.setVisibility(visibility4);
        return view;
    }

    /**
     * Builds a selectable row: ListTitle is the label, and an IsSelect value of exactly "1" picks
     * the first check drawable. Any other value, including empty or "true", picks the second. The
     * row sets no click listener, so selection must be handled by the list's own item click
     * handling.
     */
    private final View getCheckoutView(int i, View view, ViewGroup viewGroup) {
        CheckOut_Activity localActivity = (CheckOut_Activity) this.host;
        ItemViewHolder itemViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2131492937, null);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.titleText = (TextView) view.findViewById(2131297472);
            itemViewHolder.checkIcon = (ImageView) view.findViewById(2131296894);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        HashMap localHashMap = (HashMap) localActivity.pendingItems.get(i);
        StringUtils.asString(localHashMap.get("MobileAppVisitListID"));
        String str2 = StringUtils.asString(localHashMap.get("ListTitle"));
        String str3 = StringUtils.asString(localHashMap.get("IsSelect"));
        itemViewHolder.titleText.setText(str2);
        boolean bool = str3.equals("1");
        itemViewHolder.checkIcon.setImageResource(bool ? 2131165395 : 2131165551);
        return view;
    }

    /**
     * Builds a week-plan row with a fresh inflate on every call and ignores the recycled view.
     * Because the EditText is always new, the QuantityTextWatcher added at the end is the only
     * watcher on it. The week label is "StartWeekDate - EndWeekDate".
     */
    private final View getCollectionPlanView(int i, View view, ViewGroup viewGroup) {
        view = this.inflater.inflate(2131492943, null);
        TextView textView2 = (TextView) view.findViewById(2131297904);
        TextView textView1 = (TextView) view.findViewById(2131297905);
        EditText editText = (EditText) view.findViewById(2131296702);
        TextView textView3 = (TextView) view.findViewById(2131297486);
        HashMap localHashMap = (HashMap) ((CollectionUpdateActivity) this.host).weekPlans.get(i);
        String str3 = StringUtils.asString(localHashMap.get("Week"));
        String str1 = StringUtils.asString(localHashMap.get("StartWeekDate"));
        String str2 = StringUtils.asString(localHashMap.get("EndWeekDate"));
        String str4 = StringUtils.asString(localHashMap.get("MyPlanAmount"));
        textView2.setText(str3);
        textView1.setText(str1 + " - " + str2);
        textView3.setText("0");
        // A planned amount of zero or less, which includes an unparsable or missing MyPlanAmount
        // if StringUtils.toFloat yields zero for it, shows as an empty field rather than "0". A
        // positive amount is formatted with the shared StringUtils.numberFormat.
        float amount = StringUtils.toFloat(str4);
        String str5;
        if (amount <= 0.0F) {
            str5 = "";
        } else {
            str5 = StringUtils.numberFormat.format(amount);
        }
        editText.setText(str5);
        // The cursor is placed after the last character so typing adds to the amount; the position
        // is the string length, which is 0 for the empty case.
        editText.setSelection(str5.length());
        // The row index is stored as a String tag on the EditText and is also passed to the
        // watcher with mode 0, which lets the watcher find which week's entry is being edited.
        editText.setTag(String.valueOf(i));
        editText.addTextChangedListener(new QuantityTextWatcher(this, editText, i, 0));
        return view;
    }

    /**
     * Builds a company document row. The title, profit centre, document type and comments are
     * filled through a chain of bind calls in which each call's string result is passed to the
     * next call, and the last result is set on the comments view. The view and more buttons both
     * get a CompanyDocumentClickListener on the same row map, with mode 0 for the view button and
     * 1 for the more button.
     */
    private final View getCompanyDocumentView(int i, View view, ViewGroup viewGroup) {
        CompanyDocumentHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492995, null);
            holder = new CompanyDocumentHolder();
            holder.viewButton = (ImageView) view.findViewById(2131296905);
            holder.moreButton = (ImageView) view.findViewById(2131296950);
            holder.titleText = (TextView) view.findViewById(2131297608);
            holder.profitCenterText = (TextView) view.findViewById(2131297543);
            holder.documentTypeText = (TextView) view.findViewById(2131297884);
            holder.commentsText = (TextView) view.findViewById(2131297552);
            view.setTag(holder);
        } else {
            holder = (CompanyDocumentHolder) view.getTag();
        }
        HashMap localHashMap = (HashMap) ((Company_Document_Activity) this.host).filteredDocuments.get(i);
        RequestParams.logMap("Map", new StringBuilder("="), localHashMap);
        String str1 = RequestParams.bindPrimaryText(localHashMap, "FileTitle", holder.titleText, "ProfitCenterName");
        String str2 = RequestParams.bindText(holder.profitCenterText, str1, localHashMap, "DocumentTypeName");
        String str3 = RequestParams.bindText(holder.documentTypeText, str2, localHashMap, "Comments");
        holder.commentsText.setText(str3);
        CompanyDocumentClickListener listener1 = new CompanyDocumentClickListener(this, localHashMap, 0);
        holder.viewButton.setOnClickListener(listener1);
        CompanyDocumentClickListener listener2 = new CompanyDocumentClickListener(this, localHashMap, 1);
        holder.moreButton.setOnClickListener(listener2);
        return view;
    }

    /**
     * Builds a coupon row from the host's selectedCoupons list: CoupanNo is the label, and a
     * MyIsCheck value of exactly "1" picks the first check drawable. The whole row layout, not
     * only the icon, gets a RowMenuListener with the row index and code 8.
     */
    private final View getCoupanView(int i, View view, ViewGroup viewGroup) {
        CouponHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492951, null);
            holder = new CouponHolder();
            holder.couponText = (TextView) view.findViewById(2131297470);
            holder.checkIcon = (ImageView) view.findViewById(2131296893);
            holder.rowLayout = view.findViewById(2131297073);
            view.setTag(holder);
        } else {
            holder = (CouponHolder) view.getTag();
        }
        HashMap map = (HashMap) ((Coupan_Activity) this.host).selectedCoupons.get(i);
        String checked = StringUtils.asString(map.get("MyIsCheck"));
        holder.couponText.setText(StringUtils.asString(map.get("CoupanNo")));
        boolean bool = checked.equals("1");
        holder.checkIcon.setImageResource(bool ? 2131165395 : 2131165551);
        holder.rowLayout.setOnClickListener(new RowMenuListener(this, i, 8));
        return view;
    }

    /**
     * Builds a dealer stock row with a product photo, a title of the form "Code (Name)
     * PackingName", the last update date, and three numeric fields: stock, booking and special
     * rate. Which fields are shown depends on the activity's stockEnabled flag. Tapping a field's
     * layout reports the row index and a field number (0, 1 or 2) through SelectionClickListener.
     */
    private final View getDealerStockView(int i, View view, ViewGroup viewGroup) {
        DealerStockHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492975, null);
            holder = new DealerStockHolder();
            holder.photoImage = (ImageView) view.findViewById(2131296882);
            holder.titleText = (TextView) view.findViewById(2131297759);
            holder.updatedText = (TextView) view.findViewById(2131297673);
            view.findViewById(2131296908);
            holder.stockLayout = view.findViewById(2131297037);
            holder.bookingLayout = view.findViewById(2131297013);
            holder.rateLayout = view.findViewById(2131297012);
            holder.stockText = (TextView) view.findViewById(2131297574);
            holder.bookingText = (TextView) view.findViewById(2131297532);
            holder.rateText = (TextView) view.findViewById(2131297531);
            view.setTag(holder);
        } else {
            holder = (DealerStockHolder) view.getTag();
        }
        Dealer_Stock_Activity localActivity = (Dealer_Stock_Activity) this.host;
        HashMap map = (HashMap) localActivity.stockList.get(i);
        holder.titleText.setText(StringUtils.asString(map.get("Code")) + " (" + StringUtils.asString(map.get("Name")) + ") "
                + StringUtils.asString(map.get("PackingName")));
        // The numbers are formatted with "##.##", which keeps at most two decimals and drops
        // trailing zeros and grouping separators: 12.5 becomes "12.5", 7.0 becomes "7", and
        // 1234.567 becomes "1234.57".
        float stockQty = FormUtils.getFloatValue("AvailableStockQty", map);
        float bookingQty = FormUtils.getFloatValue("BookingQty", map);
        float specialRate = FormUtils.getFloatValue("SpecialRate", map);
        String stock = new DecimalFormat("##.##").format(stockQty);
        String booking = new DecimalFormat("##.##").format(bookingQty);
        String rate = new DecimalFormat("##.##").format(specialRate);
        TextView stockText = holder.stockText;
        stockText.setText(stock);
        TextView bookingText = holder.bookingText;
        bookingText.setText(booking);
        TextView rateText = holder.rateText;
        rateText.setText(rate);
        // A trailing "|" marks the field that is being edited
        int focusType = StringUtils.toInt(map.get("FocusType"));
        if (focusType == 1) {
            stockText.setText(stock + "|");
        } else if (focusType == 2) {
            bookingText.setText(booking + "|");
        } else if (focusType == 3) {
            rateText.setText(rate + "|");
        }
        String updated = AppUtils.formatDateOnly(StringUtils.asString(map.get("LastUpdatedOn")));
        holder.updatedText.setText(updated);
        View rateLayout = holder.rateLayout;
        View bookingLayout = holder.bookingLayout;
        View stockLayout = holder.stockLayout;
        // Stock mode shows only the stock field. Otherwise booking and rate are shown and
        // stock is hidden. All three are set on every call so a recycled row never keeps the other
        // mode's layout.
        if (localActivity.stockEnabled) {
            stockLayout.setVisibility(0);
            bookingLayout.setVisibility(8);
            rateLayout.setVisibility(8);
        } else {
            stockLayout.setVisibility(8);
            bookingLayout.setVisibility(0);
            rateLayout.setVisibility(0);
        }
        // Spaces in the photo address are replaced with %20 before loading. An empty PHOTO loads a
        // bundled drawable instead, so a recycled row never keeps the previous row's picture.
        String photo = StringUtils.asString(map.get("PHOTO"));
        RequestCreator imageRequest;
        if (!photo.isEmpty()) {
            imageRequest = Picasso.get().load(photo.replace(" ", "%20"));
        } else {
            imageRequest = Picasso.get().load(2131165452);
        }
        imageRequest.into(holder.photoImage, null);
        stockLayout.setOnClickListener(new SelectionClickListener(this, i, 0));
        bookingLayout.setOnClickListener(new SelectionClickListener(this, i, 1));
        rateLayout.setOnClickListener(new SelectionClickListener(this, i, 2));
        return view;
    }

    /**
     * Builds a ledger row for one dealer voucher. Debit is set on its own view first. The bind
     * chain then starts from the activity's dealerName rather than from a map value, and passes
     * through VoucherType, VoucherNo, InvoiceNo, Narration and VoucherDate; the last result is set
     * on the date view. The more button gets a ClickHandler with code 9 and the row map.
     */
    private final View getDealerOrderView(int i, View view, ViewGroup viewGroup) {
        DealerTransactionViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492977, null);
            holder = new DealerTransactionViewHolder();
            holder.voucherNoText = (TextView) view.findViewById(2131297902);
            holder.invoiceNoText = (TextView) view.findViewById(2131297652);
            holder.dealerText = (TextView) view.findViewById(2131297707);
            holder.voucherTypeText = (TextView) view.findViewById(2131297884);
            holder.narrationText = (TextView) view.findViewById(2131297714);
            holder.debitText = (TextView) view.findViewById(2131297850);
            holder.dateText = (TextView) view.findViewById(2131297580);
            holder.moreButton = (ImageView) view.findViewById(2131296942);
            view.setTag(holder);
        }
        else {
            holder = (DealerTransactionViewHolder) view.getTag();
        }
        Dealer_Transaction_Activity localActivity = (Dealer_Transaction_Activity) this.host;
        HashMap localHashMap = (HashMap) localActivity.filteredOrders.get(i);

        RequestParams.setText(localHashMap, "Debit",
                holder.debitText);

        String str1 = RequestParams.bindText(holder.dealerText, localActivity.dealerName, localHashMap, "VoucherType");
        String str2 = RequestParams.bindText(holder.voucherTypeText, str1, localHashMap, "VoucherNo");
        String str3 = RequestParams.bindText(holder.voucherNoText, str2, localHashMap, "InvoiceNo");
        String str4 = RequestParams.bindText(holder.invoiceNoText, str3, localHashMap, "Narration");
        String str5 = RequestParams.bindText(holder.narrationText, str4, localHashMap, "VoucherDate");
        holder.dateText.setText(str5);

        ClickHandler listener = new ClickHandler(9, this, localHashMap);
        holder.moreButton.setOnClickListener(listener);
        return view;
    }

    /**
     * Builds a downloadable document row: the map is logged and DocTitle becomes the title. The
     * view and more buttons get DocumentClickListener instances on the same map, with mode 0 and
     * mode 1.
     */
    private final View getDocView(int i, View view, ViewGroup viewGroup) {
        TwoIconHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492997, null);
            holder = new TwoIconHolder();
            holder.viewButton = (ImageView) view.findViewById(2131296905);
            holder.moreButton = (ImageView) view.findViewById(2131296950);
            holder.titleText = (TextView) view.findViewById(2131297608);
            view.setTag(holder);
        }
        else {
            holder = (TwoIconHolder) view.getTag();
        }
        HashMap localHashMap = (HashMap) ((Document_Download_Activity) this.host).filteredDocuments.get(i);
        RequestParams.logMap("Map", new StringBuilder("="), localHashMap);
        TextView textView = holder.titleText;
        String str = StringUtils.asString(localHashMap.get("DocTitle"));
        textView.setText(str);
        DocumentClickListener listener1 = new DocumentClickListener(this, localHashMap, 0);
        holder.viewButton.setOnClickListener(listener1);
        DocumentClickListener listener2 = new DocumentClickListener(this, localHashMap, 1);
        holder.moreButton.setOnClickListener(listener2);
        return view;
    }

    /**
     * Builds a three-value info row whose formatting depends on the row's Type. "DATE" formats all
     * three values with AppUtils.formatDateOnly. "NUMBER" parses each value as a float and formats
     * it with StringUtils.numberFormat. "STRING" shows the raw values. The match is exact and
     * case-sensitive, so "date" is not treated as "DATE". For any other Type, only the title is
     * set.
     */
    private final View getMoreInfoView(int i, View view, ViewGroup viewGroup) {
        MoreInfoHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493024, null);
            holder = new MoreInfoHolder();
            holder.titleText = (TextView) view.findViewById(2131297707);
            holder.value1Text = (TextView) view.findViewById(2131297632);
            holder.value2Text = (TextView) view.findViewById(2131297687);
            holder.value3Text = (TextView) view.findViewById(2131297633);
            view.setTag(holder);
        } else {
            holder = (MoreInfoHolder) view.getTag();
        }
        HashMap map = (HashMap) ((Farm_MoreInfo_Activity) this.host).infoItems.get(i);
        String title = StringUtils.asString(map.get("Title"));
        String value1 = StringUtils.asString(map.get("Value1"));
        String value2 = StringUtils.asString(map.get("Value2"));
        String value3 = StringUtils.asString(map.get("Value3"));
        StringUtils.asString(map.get("Poss"));
        String type = StringUtils.asString(map.get("Type"));
        holder.titleText.setText(title);
        TextView value3Text = holder.value3Text;
        TextView value2Text = holder.value2Text;
        TextView value1Text = holder.value1Text;
        // lastValue carries the third value out of both the DATE and the NUMBER branches, so the
        // single setText after the if covers both; the STRING branch sets all three itself and
        // returns earlier.
        String lastValue;
        if (type.equals("DATE")) {
            value1Text.setText(AppUtils.formatDateOnly(value1));
            value2Text.setText(AppUtils.formatDateOnly(value2));
            lastValue = AppUtils.formatDateOnly(value3);
        } else {
            if (!type.equals("NUMBER")) {
                if (type.equals("STRING")) {
                    value1Text.setText(value1);
                    value2Text.setText(value2);
                    value3Text.setText(value3);
                }
                return view;
            }
            float number1 = StringUtils.toFloat(value1);
            float number2 = StringUtils.toFloat(value2);
            float number3 = StringUtils.toFloat(value3);
            NumberFormat format = StringUtils.numberFormat;
            value1Text.setText(format.format(number1));
            value2Text.setText(format.format(number2));
            lastValue = format.format(number3);
        }
        value3Text.setText(lastValue);
        return view;
    }

    /**
     * Builds a gallery image row. ImageTitle is the label, and the bind call's result becomes the
     * image path, with spaces changed to %20. A path that contains "http" in any letter case loads
     * from the network and falls back to a drawable on error; any other path loads that same
     * drawable directly. The more button gets a ClickHandler with code 13 and the row map.
     */
    private final View getExpenseImageView(int i, View view, ViewGroup viewGroup) {
        ExpenseRowHolder holder;
        if (view == null) {
            View paramView = this.inflater.inflate(2131493039, null);
            holder = new ExpenseRowHolder();
            holder.titleText = (TextView) paramView.findViewById(2131297470);
            holder.photoImage = (ImageView) paramView.findViewById(2131296882);
            holder.moreButton = (ImageView) paramView.findViewById(2131296950);
            paramView.setTag(holder);
            view = paramView;
        }
        else {
            holder = (ExpenseRowHolder) view.getTag();
        }
        HashMap map = (HashMap) ((Image_Gallery_Activity) this.host).filteredImages.get(i);
        String title = StringUtils.asString(map.get("ImageTitle"));
        String path = RequestParams.bindText(holder.titleText, title, map, "ImageFullPath").replaceAll(" ", "%20");
        boolean bool = path.toLowerCase(Locale.ROOT).contains("http");
        ImageView imageView = holder.photoImage;
        RequestCreator imageRequest;
        if (bool) {
            imageRequest = Picasso.get().load(path);
            imageRequest.error(2131165453);
        }
        else {
            imageRequest = Picasso.get().load(2131165453);
        }
        imageRequest.into(imageView, null);
        ClickHandler listener = new ClickHandler(13, this, map);
        holder.moreButton.setOnClickListener(listener);
        return view;
    }

    /**
     * Builds a farmer crop row: a circular farm photo, a menu button, and up to five labelled
     * lines. Each line is shown only when its field is non-empty. The crop line starts as "Crop
     * Name: <CropName> (" and has the hybrid code and ")" added by FormatHelper.appendParts. The
     * land line reads the FSISSUED key, not a key named after land. The menu button gets a
     * RowMenuListener with the row index and code 13.
     */
    private final View getFarmerCropView(int i, View view, ViewGroup viewGroup) {
        CropInfoHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493019, null);
            holder = new CropInfoHolder();
            holder.menuButton = (ImageView) view.findViewById(2131296935);
            holder.photoImage = (ImageView) view.findViewById(2131296944);
            holder.cropText = (TextView) view.findViewById(2131297759);
            holder.landText = (TextView) view.findViewById(2131297861);
            holder.seasonText = (TextView) view.findViewById(2131297795);
            holder.lastVisitText = (TextView) view.findViewById(2131297674);
            holder.visitedByText = (TextView) view.findViewById(2131297895);
            view.setTag(holder);
        } else {
            holder = (CropInfoHolder)view.getTag();
        }
        HashMap map = (HashMap)((Farmer_CropInfo_Activity)this.host).cropItems.get(i);
        String object1 = StringUtils.asString(map.get("CropName"));
        String object2 = StringUtils.asString(map.get("HybridCode"));
        String object3 = StringUtils.asString(map.get("FSISSUED"));
        String object4 = StringUtils.asString(map.get("LastVisitedOn"));
        String object5 = StringUtils.asString(map.get("VisitedBy"));
        String object6 = StringUtils.asString(map.get("Season"));

        // Every line has both a VISIBLE and a GONE branch, because a recycled holder may come from
        // a row where that field was hidden.
        if (!object1.equals("")) {
            holder.cropText.setVisibility(View.VISIBLE);
            holder.cropText.setText(FormatHelper.appendParts(object2, ")",
                    new StringBuilder("Crop Name: ").append(object1).append(" (")));
        } else {
            holder.cropText.setVisibility(View.GONE);
        }

        if (!object3.equals("")) {
            holder.landText.setVisibility(View.VISIBLE);
            holder.landText.setText("Total Land: " + object3);
        } else {
            holder.landText.setVisibility(View.GONE);
        }

        if (!object6.equals("")) {
            holder.seasonText.setVisibility(View.VISIBLE);
            holder.seasonText.setText("Season: " + object6);
        } else {
            holder.seasonText.setVisibility(View.GONE);
        }

        if (!object4.equals("")) {
            holder.lastVisitText.setVisibility(View.VISIBLE);
            holder.lastVisitText.setText("Last Visited On: " + object4);
        }
        else {
            holder.lastVisitText.setVisibility(View.GONE);
        }

        if (!object5.equals("")) {
            holder.visitedByText.setVisibility(View.VISIBLE);
            holder.visitedByText.setText("Visited By: " + object5);
        }
        else {
            holder.visitedByText.setVisibility(View.GONE);
        }

        // Only a FarmPhotoPath1 that contains "http" in any letter case is loaded from the
        // network, cropped by CircleCropTransform and given the same drawable as placeholder and
        // error image. Anything else, including an empty path, loads that drawable directly.
        String object = StringUtils.asString(map.get("FarmPhotoPath1"));
        RequestCreator imageRequest;
        if (object.toLowerCase(Locale.ROOT).contains("http")) {
            imageRequest = Picasso.get().load(object.replace(" ", "%20"));
            imageRequest.transform(new CircleCropTransform());
            imageRequest.error(2131165455);
            imageRequest.placeholder(2131165455);
        }
        else {
            imageRequest = Picasso.get().load(2131165455);
        }
        imageRequest.into(holder.photoImage, null);
        holder.menuButton.setOnClickListener(new RowMenuListener(this, i, 13));
        return view;
    }

    /**
     * Builds a farmer row: name, mobile number, address, a formatted entry time, optional HTML
     * MoreInfo text, a circular photo, and a tag that marks meeting or product demo farmers. The
     * menu button gets a RowMenuListener with the row index and code 12. Mobile and address views
     * are hidden when their text ends up empty.
     */
    private final View getFarmerOrderView(int i, View view, ViewGroup viewGroup) {
        OrderRowHolder localOrderRowHolder;
        if (view == null) {
            view = this.inflater.inflate(2131493023, null);
            localOrderRowHolder = new OrderRowHolder();
            localOrderRowHolder.nameText = (TextView)view.findViewById(2131297707);
            localOrderRowHolder.mobileText = (TextView)view.findViewById(2131297696);
            localOrderRowHolder.addressText = (TextView)view.findViewById(2131297491);
            localOrderRowHolder.entryText = (TextView)view.findViewById(2131297624);
            localOrderRowHolder.moreInfoText = (TextView)view.findViewById(2131297705);
            localOrderRowHolder.tagText = (TextView)view.findViewById(2131297884);
            localOrderRowHolder.menuButton = (ImageView)view.findViewById(2131296935);
            localOrderRowHolder.photoImage = (ImageView)view.findViewById(2131296909);
            view.setTag(localOrderRowHolder);
        } else {
            localOrderRowHolder = (OrderRowHolder)view.getTag();
        }
        HashMap localHashMap = (HashMap)((Farmer_Activity)this.host).filteredFarmers.get(i);

        String mobile = RequestParams.bindPrimaryText(localHashMap, "FarmerName", localOrderRowHolder.nameText, "FarmerMobileNo");
        TextView mobileText = localOrderRowHolder.mobileText;
        String address = RequestParams.bindText(mobileText, mobile, localHashMap, "Address");
        TextView addressText = localOrderRowHolder.addressText;
        addressText.setText(address);

        StringBuilder dateLabel = new StringBuilder("Entry On: ");
        // EntryOnDate is made to fit the input pattern below: the "T" between date and time
        // becomes a space, and ".000" is added when the value has no fraction part, so "yyyy-MM-dd
        // HH:mm:ss" values still parse with the ".SSS" pattern. An empty value is left empty.
        String entryOn = StringUtils.asString(localHashMap.get("EntryOnDate")).replace("T", " ");
        if (!entryOn.equals("") && !entryOn.contains(".")) {
            entryOn = entryOn.concat(".000");
        }
        // Both formats use Locale.US, so the month abbreviation and AM/PM marker come out in
        // English whatever the device language is.
        DateFormat dsd1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        DateFormat dsd2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.US);
        String str;
        try {
            str = dsd2.format(dsd1.parse(entryOn));
        }
        catch (ParseException localParseException) {
            localParseException.printStackTrace();
            str = "";
        }
        String entryLabel = dateLabel.append(str).toString();
        String moreInfo = RequestParams.bindText(localOrderRowHolder.entryText, entryLabel, localHashMap, "MoreInfo");
        if (moreInfo.isEmpty()) {
            localOrderRowHolder.moreInfoText.setVisibility(View.GONE);
        }
        else {
            localOrderRowHolder.moreInfoText.setVisibility(View.VISIBLE);
            // MoreInfo is treated as HTML, so tags in the server text are rendered as formatting
            // rather than shown as characters.
            localOrderRowHolder.moreInfoText.setText(Html.fromHtml(moreInfo));
        }

        StringUtils.hideIfEmpty(mobileText);
        StringUtils.hideIfEmpty(addressText);
        String photo = StringUtils.asString(localHashMap.get("PhotoPath"));
        boolean bool = photo.toLowerCase(Locale.ROOT).contains("http");
        RequestCreator imageRequest;
        if (bool) {
            imageRequest = Picasso.get().load(photo.replace(" ", "%20"));
            imageRequest.transform(new CircleCropTransform());
            imageRequest.error(2131165556);
            imageRequest.placeholder(2131165556);
        }
        else {
            imageRequest = Picasso.get().load(2131165556);
        }
        imageRequest.into(localOrderRowHolder.photoImage, null);
        localOrderRowHolder.menuButton.setOnClickListener(new RowMenuListener(this, i, 12));

        // The tag shows "Meeting" only when IsMeetingFarmer is true and IsProductDemo is false,
        // and "Product Demo" only in the opposite case; when both flags are true or both are
        // false, the tag is hidden.
        boolean bool1 = StringUtils.asBoolean(localHashMap.get("IsMeetingFarmer"));
        boolean bool2 = StringUtils.asBoolean(localHashMap.get("IsProductDemo"));
        TextView tagText = localOrderRowHolder.tagText;
        if (bool1 && !bool2) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("Meeting");
        }
        else if (bool2 && !bool1) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("Product Demo");
        }
        else {
            tagText.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds a picking and drying entry row. EntryOn is formatted with AppUtils.formatDate for the
     * date view. A bind chain runs through CropSitution, EntryByName and CropinKG, and its last
     * result is set on the quantity view. The header reads "PickingNo (formatted PickingDate)", so
     * number "3" with formatted date D shows "3 (D)". The more button gets a ClickHandler with
     * code 11 and the row map.
     */
    private final View getFarmerPickingDryingView(int i, View view, ViewGroup viewGroup) {
        EmployeeViewHolder localIndentViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2131493027, null);
            localIndentViewHolder = new EmployeeViewHolder();
            localIndentViewHolder.pickingText = view.findViewById(2131297747);
            localIndentViewHolder.quantityText = view.findViewById(2131297906);
            localIndentViewHolder.situationText = view.findViewById(2131297806);
            localIndentViewHolder.entryDateText = view.findViewById(2131297624);
            localIndentViewHolder.entryByText = view.findViewById(2131297623);
            localIndentViewHolder.moreButton = view.findViewById(2131296918);
            localIndentViewHolder.moreButton = view.findViewById(2131296950);
            view.setTag(localIndentViewHolder);
        } else {
            localIndentViewHolder = (EmployeeViewHolder)view.getTag();
        }
        HashMap localHashMap = (HashMap) ((Farmer_PickingDrying_Activity)this.host).pickingItems.get(i);
        String str1 = StringUtils.asString(localHashMap.get("EntryOn"));
        str1 = AppUtils.formatDate(str1);
        localIndentViewHolder.entryDateText.setText(str1);
        str1 = StringUtils.asString(localHashMap.get("CropSitution"));
        str1 = RequestParams.bindText(localIndentViewHolder.situationText, str1, localHashMap, "EntryByName");
        str1 = RequestParams.bindText(localIndentViewHolder.entryByText, str1, localHashMap, "CropinKG");
        localIndentViewHolder.quantityText.setText(str1);
        str1 = StringUtils.asString(localHashMap.get("PickingNo"));

        String str2 = StringUtils.asString(localHashMap.get("PickingDate"));
        str2 = AppUtils.formatDate(str2);
        str1 = str1 + " (" + str2 + ")";
        localIndentViewHolder.pickingText.setText(str1);

        ClickHandler listener = new ClickHandler(11, this, localHashMap);
        localIndentViewHolder.moreButton.setOnClickListener(listener);
        return view;
    }

    /**
     * Builds a field inspection row. DateOfInspection is formatted for its own view.
     * FieldObservationOnDate is formatted and then starts a bind chain through CropStage,
     * CropHealth and FieldObservationByEmployee, and the last result is set on the observer view.
     * The more button gets a ClickHandler with code 10 and the row map.
     */
    private final View getFieldInspectionView(int i, View view, ViewGroup viewGroup) {
        FieldInspectionHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493022, null);
            holder = new FieldInspectionHolder();
            holder.inspectionDateText = (TextView) view.findViewById(2131297657);
            holder.cropStageText = (TextView) view.findViewById(2131297571);
            holder.cropHealthText = (TextView) view.findViewById(2131297569);
            holder.observationDateText = (TextView) view.findViewById(2131297716);
            holder.observerText = (TextView) view.findViewById(2131297715);
            holder.moreButton = (ImageView) view.findViewById(2131296918);
            holder.moreButton = (ImageView) view.findViewById(2131296950);
            view.setTag(holder);
        } else {
            holder = (FieldInspectionHolder)view.getTag();
        }
        HashMap localHashMap = (HashMap)((Farmer_Field_Inspection_Activity)this.host).inspectionItems.get(i);
        String localObject1 = StringUtils.asString(localHashMap.get("DateOfInspection"));
        localObject1 = AppUtils.formatDate(localObject1);
        holder.inspectionDateText.setText(localObject1);
        String localObject2 = StringUtils.asString(localHashMap.get("FieldObservationOnDate"));
        localObject2 = AppUtils.formatDate(localObject2);
        localObject2 = RequestParams.bindText(holder.observationDateText, localObject2, localHashMap, "CropStage");
        localObject2 = RequestParams.bindText(holder.cropStageText, localObject2, localHashMap, "CropHealth");
        localObject2 = RequestParams.bindText(holder.cropHealthText, localObject2, localHashMap, "FieldObservationByEmployee");
        holder.observerText.setText(localObject2);
        ClickHandler listener = new ClickHandler(10, this, localHashMap);
        holder.moreButton.setOnClickListener(listener);
        return view;
    }

    /**
     * Builds a help tutorial row with a video thumbnail, a title and short information. The
     * English video link in YOUTUBELINK_ENG goes through StringUtils.buildYoutubeUrl, and the
     * result is loaded only if it contains "http" in any letter case; otherwise the fallback
     * drawable is loaded. Placeholder and error use that same drawable on either path.
     */
    private final View getHelpTutorialView(int i, View view, ViewGroup viewGroup) {
        ImageRowHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493032, null);
            holder = new ImageRowHolder();
            holder.thumbnailImage = view.findViewById(2131296882);
            holder.moreButton = view.findViewById(2131296950);
            holder.titleText = view.findViewById(2131297842);
            holder.infoText = view.findViewById(2131297599);
            view.setTag(holder);
        } else {
            holder = (ImageRowHolder) view.getTag();
        }
        HashMap localHashMap = (HashMap) ((Help_Tutorial_Activity) this.host).filteredItems.get(i);
        Log.e("Map", "=" + localHashMap.toString());
        String str1 = StringUtils.asString(localHashMap.get("YOUTUBELINK_ENG"));
        str1 = StringUtils.buildYoutubeUrl(str1);
        RequestParams.logValue("-", str1, "url");

        RequestCreator imageRequest;
        if (str1.toLowerCase(Locale.ROOT).contains("http")) {
            imageRequest = Picasso.get().load(str1);
        }
        else {
            imageRequest = Picasso.get().load(2131165557);
        }
        imageRequest.placeholder(2131165557);
        imageRequest.error(2131165557);
        imageRequest.into(holder.thumbnailImage, null);

        String str2 = RequestParams.bindPrimaryText(localHashMap, "FUNCTIONNAME", holder.titleText, "ShortInformation");
        holder.infoText.setText(str2);
        // The more button and the thumbnail get ShareOrVideoClickListener instances on the same
        // row map; they differ only in mode, 0 for the more button and 1 for the thumbnail.
        ShareOrVideoClickListener listener1 = new ShareOrVideoClickListener(this, localHashMap, 0);
        holder.moreButton.setOnClickListener(listener1);
        ShareOrVideoClickListener listener2 = new ShareOrVideoClickListener(this, localHashMap, 1);
        holder.thumbnailImage.setOnClickListener(listener2);
        return view;
    }

    /**
     * Joins two pieces of text with a line break and leaves no leading break when the first piece
     * is empty: appendLine("", "B") returns "B", and appendLine("A", "B") passes "A", "\n" and "B"
     * to RequestParams.joinLines. The second argument is never checked, so callers skip empty
     * values before calling, as getAgroVisitView does.
     */
    public static String appendLine(String paramString1, String paramString2) {
        if (paramString1.equals("")) return paramString2;
        return RequestParams.joinLines(paramString1, "\n", paramString2);
    }

    /**
     * Builds a leave balance row from the host's pendingLeaves list: the type name, then
     * "used/allowed" for the year and for the current month. For example, LEAVECOUNTER "4" with
     * YearlyApproveLeave "12" shows "4/12". A missing value leaves its side empty, so both missing
     * gives "/".
     */
    private final View getLeaveView(int i, View view, ViewGroup viewGroup) {
        ThreeTextHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493049, null);
            holder = new ThreeTextHolder();
            holder.leaveTypeText = (TextView) view.findViewById(2131297676);
            holder.yearlyText = (TextView) view.findViewById(2131297908);
            holder.monthlyText = (TextView) view.findViewById(2131297702);
            view.setTag(holder);
        } else {
            holder = (ThreeTextHolder)view.getTag();
        }
        HashMap localHashMap = (HashMap)((LeaveActivity)this.host).pendingLeaves.get(i);
        String str1 = StringUtils.asString(localHashMap.get("LeaveTypeName"));
        holder.leaveTypeText.setText(str1);
        String str3 = StringUtils.asString(localHashMap.get("LEAVECOUNTER"));
        String str2 = StringUtils.asString(localHashMap.get("YearlyApproveLeave"));
        // str2 and str3 are reused for the monthly pair below, so the yearly text must be set
        // before they are overwritten.
        str2 = str3 + "/" + str2;
        holder.yearlyText.setText(str2);
        str2 = StringUtils.asString(localHashMap.get("CURRENTMONTHLEAVECOUNTER"));
        str3 = StringUtils.asString(localHashMap.get("MonthlyApproveLeave"));
        str2 = str2 + "/" + str3;
        holder.monthlyText.setText(str2);
        return view;
    }

    /**
     * Builds a live tracking row for an employee on the map feed: name, designation, head quarter,
     * date, battery, GPS state, and a marker icon tinted with the row's MAPColour. All values are
     * read from the fragment's feedItems at the same index, and colours come from the fragment's
     * activity through requireActivity.
     */
    private final View getMapFeedView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493060, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(2131297619);
            holder.designationText = (TextView) view.findViewById(2131297597);
            holder.headQuarterText = (TextView) view.findViewById(2131297648);
            holder.dateText = (TextView) view.findViewById(2131297841);
            holder.batteryText = (TextView) view.findViewById(2131297516);
            holder.gpsText = (TextView) view.findViewById(2131297643);
            holder.markerImage = (ImageView) view.findViewById(2131296920);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        FeedMapFragment fragment = (FeedMapFragment) this.host;
        HashMap localHashMap = (HashMap) fragment.feedItems.get(i);
        String str1 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("EMPNAME"));
        String str2 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("DesignationName"));
        String str3 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("HeadQuarter"));
        // Any "%" in BATTERY is removed and one "%" is added back below, so both "80" and "80%"
        // display as "80%".
        String str4 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("BATTERY")).replace("%", "");
        String str5 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("GPSFLAG"));
        String str6 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("ONDATE"));
        String str7 = StringUtils.asString(((HashMap) fragment.feedItems.get(i)).get("MAPColour"));
        holder.nameText.setText(str1);
        holder.designationText.setText(str2);
        holder.headQuarterText.setText(str3);
        holder.dateText.setText(str6);
        String battery = str4 + "%";
        String name = RequestParams.bindText(holder.batteryText, battery, localHashMap, "EMPNAME");

        TextView textView = holder.gpsText;
        // The bind chain's result is put on the GPS view but is then replaced by "ON" or "OFF" in
        // both branches below, so the GPS view ends up showing only the flag.
        textView.setText(name);
        FragmentActivity activity;
        int colorRes;
        // GPSFLAG counts as on when its lower-case form contains "on" anywhere, so "ON", "On" and
        // "online" all show "ON", and so does "none"; every other value shows "OFF" with the other
        // colour.
        if (str5.toLowerCase(Locale.ROOT).contains("on")) {
            textView.setText("ON");
            activity = fragment.requireActivity();
            colorRes = 2131034234;
        }
        else {
            textView.setText("OFF");
            activity = fragment.requireActivity();
            colorRes = 2131034215;
        }
        textView.setTextColor(AppUtils.getColor(activity, colorRes));
        Context context = fragment.requireActivity();
        // A cleaned colour shorter than six characters falls back to the fixed red "#f61b1f";
        // otherwise a "#" is added when missing, so "00ff00" becomes "#00ff00". A string of six or
        // more characters that is not a valid colour makes Color.parseColor throw
        // IllegalArgumentException, which nothing here catches.
        String color = StringUtils.clean(str7);
        if (color.length() < 6) {
            color = "#f61b1f";
        }
        int parseColor = Color.parseColor(!color.contains("#") ? "#".concat(color) : color);
        // mutate() gives this row its own drawable state. Without it, the colour filter would be
        // shared with every other use of the same drawable resource, and all markers would show
        // the last row's colour.
        Drawable drawable = context.getResources().getDrawable(2131165466).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
        holder.markerImage.setImageDrawable(drawable);
        return view;
    }

    /**
     * Builds a meeting member row from the host's displayedMembers list: name, mobile number,
     * address and a circular photo, with empty mobile or address views hidden. The menu button is
     * hidden when the row is first inflated, and recycled rows keep it hidden. It still gets an
     * ActionClickListener with code 7 on every call.
     */
    private final View getPartyMemberView(int i, View view, ViewGroup viewGroup) {
        MemberHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131492926, null);
            holder = new MemberHolder();
            holder.nameText = (TextView) view.findViewById(2131297707);
            holder.mobileText = (TextView) view.findViewById(2131297696);
            holder.addressText = (TextView) view.findViewById(2131297491);
            ImageView menuButton = holder.menuButton = (ImageView) view.findViewById(2131296935);
            holder.photoImage = (ImageView) view.findViewById(2131296909);
            menuButton.setVisibility(8);
            view.setTag(holder);
        } else {
            holder = (MemberHolder) view.getTag();
        }
        HashMap map = (HashMap) ((Meeting_Available_Member_Activity) this.host).displayedMembers.get(i);
        String mobile = RequestParams.bindPrimaryText(map, "FarmerName", holder.nameText, "FarmerMobileNo");
        TextView mobileText = holder.mobileText;
        String address = RequestParams.bindText(mobileText, mobile, map, "Address");
        TextView addressText = holder.addressText;
        addressText.setText(address);
        StringUtils.hideIfEmpty(mobileText);
        StringUtils.hideIfEmpty(addressText);
        String photo = StringUtils.asString(map.get("PhotoPath"));
        // Only a PhotoPath containing "http" in any letter case is loaded from the network, with
        // spaces changed to %20 and a circle crop applied; anything else loads the default
        // drawable, which also serves as placeholder and error image.
        boolean contains = photo.toLowerCase(Locale.ROOT).contains("http");
        ImageView photoImage = holder.photoImage;
        RequestCreator imageRequest;
        if (contains) {
            imageRequest = Picasso.get().load(photo.replaceAll(" ", "%20"));
            imageRequest.transform(new CircleCropTransform());
            imageRequest.error(2131165556);
            imageRequest.placeholder(2131165556);
        } else {
            imageRequest = Picasso.get().load(2131165556);
        }
        imageRequest.into(photoImage, null);
        holder.menuButton.setOnClickListener(new ActionClickListener(7));
        return view;
    }

    /**
     * Builds a tour row from the host's filteredTours list: the tour date formatted with
     * AppUtils.formatDateOnly, then five "label : value" lines for employee, planned visit,
     * visited places, purpose and selected parties. Each label is a string resource wrapped in
     * bold tags and rendered with Html.fromHtml, so only the label is bold. Values are inserted
     * into the HTML as they are, so markup inside a value is rendered as markup.
     */
    private final View getMyTourView(int i, View view, ViewGroup viewGroup) {
        TourHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493161, null);
            holder = new TourHolder();
            holder.dateText = (TextView) view.findViewById(2131297580);
            holder.employeeText = (TextView) view.findViewById(2131297620);
            holder.planText = (TextView) view.findViewById(2131297894);
            holder.visitedText = (TextView) view.findViewById(2131297899);
            holder.partiesText = (TextView) view.findViewById(2131297797);
            holder.purposeText = (TextView) view.findViewById(2131297896);
            view.setTag(holder);
        } else {
            holder = (TourHolder) view.getTag();
        }
        MyTour_Activity localActivity = (MyTour_Activity) this.host;
        HashMap localHashMap = (HashMap) localActivity.filteredTours.get(i);
        String str1 = StringUtils.asString(localHashMap.get("TourDate"));
        str1 = AppUtils.formatDateOnly(str1);
        holder.dateText.setText(str1);
        str1 = StringUtils.asString(localHashMap.get("EmpName"));
        Object localObject1 = localActivity.getResources().getString(2131886598);

        str1 = "<b>" + (String) localObject1 + " : </b>" + str1;
        localObject1 = Html.fromHtml(str1);
        holder.employeeText.setText((CharSequence)localObject1);
        str1 = StringUtils.asString(localHashMap.get("PlanningToVisit"));
        Object localObject2 = localActivity.getResources().getString(2131887372);

        str1 = "<b>" + (String) localObject2 + " : </b>" + str1;
        localObject2 = Html.fromHtml(str1);
        holder.planText.setText((CharSequence)localObject2);
        str1 = StringUtils.asString(localHashMap.get("VisitedPlaces"));
        Object localObject3 = localActivity.getResources().getString(2131887378);
        str1 = "<b>" + (String) localObject3 + " : </b>" + str1;

        localObject3 = Html.fromHtml((String) str1);
        holder.visitedText.setText((CharSequence)localObject3);
        str1 = StringUtils.asString(localHashMap.get("TourPurpose"));
        Object localObject4 = localActivity.getResources().getString(2131887320);
        str1 = "<b>" + (String) localObject4 + " : </b>" + str1;
        localObject4 = Html.fromHtml((String) str1);
        holder.purposeText.setText((CharSequence)localObject4);
        str1 = StringUtils.asString(localHashMap.get("AdvancedSelectedPartyNames"));
        Object localObject5 = localActivity.getResources().getString(2131887177);
        str1 = "<b>" + (String) localObject5 + " : </b>" + str1;
        localObject5 = Html.fromHtml((String) str1);
        holder.partiesText.setText((CharSequence)localObject5);
        return view;
    }

    /**
     * Builds a party visit row: VisitedOn is formatted as date and time, Comments is shown as it
     * is, and NEXTVISITDATE is formatted as a date. That formatted date starts a bind chain whose
     * result, keyed by VISITTYPE, is set on the visit type view.
     */
    private final View getPartyVisitView(int i, View view, ViewGroup viewGroup) {
        PartyVisitHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493166, null);
            holder = new PartyVisitHolder();
            holder.visitDateText = (TextView) view.findViewById(2131297580);
            holder.commentsText = (TextView) view.findViewById(2131297789);
            holder.nextVisitText = (TextView) view.findViewById(2131297708);
            holder.visitTypeText = (TextView) view.findViewById(2131297898);
            view.setTag(holder);
        } else {
            holder = (PartyVisitHolder) view.getTag();
        }
        HashMap map = (HashMap) ((NewParty_Visit_Activity) this.host).visitList.get(i);
        holder.visitDateText.setText(AppUtils.formatDateTime(StringUtils.asString(map.get("VisitedOn"))));
        String comments = StringUtils.asString(map.get("Comments"));
        holder.commentsText.setText(comments);
        String nextVisit = AppUtils.formatDate(StringUtils.asString(map.get("NEXTVISITDATE")));
        String visitType = RequestParams.bindText(holder.nextVisitText, nextVisit, map, "VISITTYPE");
        holder.visitTypeText.setText(visitType);
        return view;
    }

    /**
     * Builds a notification row: title, body and date come from a bind chain, and each is hidden
     * when empty. An image is shown only when the "image" value is non-empty. For an image value
     * that contains "youtube" and from which a non-empty video id can be extracted, the play icon
     * is shown and the image becomes the URL built from that id.
     */
    private final View getNotificationView(int i, View view, ViewGroup viewGroup) {
        ProductViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493170, null);
            holder = new ProductViewHolder();
            holder.titleText = (TextView) view.findViewById(2131297842);
            holder.bodyText = (TextView) view.findViewById(2131297529);
            holder.dateText = (TextView) view.findViewById(2131297581);
            holder.notificationImage = (ImageView) view.findViewById(2131296882);
            holder.playIcon = (ImageView) view.findViewById(2131296963);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }
        HashMap localHashMap = (HashMap) ((NotificationActivity) this.host).notifications.get(i);
        String localCharSequence = RequestParams.bindPrimaryText(localHashMap, "title", holder.titleText, "body");
        localCharSequence = RequestParams.bindText(holder.bodyText, localCharSequence, localHashMap, "DateTime");
        holder.dateText.setText(localCharSequence);
        StringUtils.hideIfEmpty(holder.titleText);
        StringUtils.hideIfEmpty(holder.bodyText);
        StringUtils.hideIfEmpty(holder.dateText);

        String image = StringUtils.asString(localHashMap.get("image"));
        ImageView targetImageView2 = holder.playIcon;
        // The play icon is hidden first on every call, so a recycled row from an earlier video
        // notification does not keep it; it is shown again below only for a video.
        targetImageView2.setVisibility(8);
        boolean bool = image.equals("");
        ImageView targetImageView1 = holder.notificationImage;

        if (bool) {
            targetImageView1.setVisibility(8);
        } else {
            targetImageView1.setVisibility(0);
            if (image.toLowerCase(Locale.ROOT).contains("youtube")) {
                String youTubeId = StringUtils.extractYoutubeId(image);
                Log.e("Code", "=" + youTubeId);
                if (!youTubeId.equals("")) {
                    targetImageView2.setVisibility(0);
                    image = StringUtils.buildYoutubeUrl(youTubeId);
                }
            }
            // Spaces become %20 before loading, and the same drawable is used as placeholder and
            // error image, so a failed or slow load still fills the view.
            String url = image.replace(" ", "%20");
            RequestCreator imageRequest = Picasso.get().load(url);
            imageRequest.error(2131165452);
            imageRequest.placeholder(2131165452);
            imageRequest.into(targetImageView1, null);
        }
        return view;

    }

    /**
     * Builds an order return row from the host's detailList. The return date from ReturnOn has a
     * trailing " 00:00:00" removed, so a date-only value shows no zero time. Transport is
     * "PreferedTransport, DeliveryDestination"; with both missing it is ", ". The transport text
     * starts a chain through Reason and ReturnStatusText, and the last result is set on the status
     * view.
     */
    private final View getOrderReturnDetailView(int paramInt, View paramView, ViewGroup group) {
        OrderReturnHolder holder;
        if (paramView == null) {
            paramView = this.inflater.inflate(2131493182, null);
            holder = new OrderReturnHolder();
            paramView.findViewById(2131297842);
            holder.dealerText = (TextView) paramView.findViewById(2131297739);
            holder.returnDateText = (TextView) paramView.findViewById(2131297724);
            holder.transportText = (TextView) paramView.findViewById(2131297882);
            holder.reasonText = (TextView) paramView.findViewById(2131297778);
            holder.statusText = (TextView) paramView.findViewById(2131297815);
            paramView.setTag(holder);
        } else {
            holder = (OrderReturnHolder) paramView.getTag();
        }
        HashMap map = (HashMap) ((Order_Return_Activity) this.host).detailList.get(paramInt);
        String returnOn = RequestParams.bindPrimaryText(map, "DealerName", holder.dealerText, "ReturnOn").replace(" 00:00:00", "");
        holder.returnDateText.setText(returnOn);
        String transport = StringUtils.asString(map.get("PreferedTransport")) + ", " + StringUtils.asString(map.get("DeliveryDestination"));
        String reason = RequestParams.bindText(holder.transportText, transport, map, "Reason");
        String status = RequestParams.bindText(holder.reasonText, reason, map, "ReturnStatusText");
        holder.statusText.setText(status);
        return paramView;
    }

    /**
     * Builds a party document row: a chain over NAME, DocTitle and ShortDescription fills three
     * views, each hidden when empty after being filled. The view button gets a ClickHandler with
     * code 16 and the row map.
     */
    private final View getPartyDocView(int i, View view, ViewGroup viewGroup) {
        SimpleRowHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493185, null);
            holder = new SimpleRowHolder();
            holder.viewButton = (ImageView) view.findViewById(2131296905);
            holder.nameText = (TextView) view.findViewById(2131297707);
            holder.titleText = (TextView) view.findViewById(2131297842);
            holder.descriptionText = (TextView) view.findViewById(2131297599);
            view.setTag(holder);
        } else {
            holder = (SimpleRowHolder)view.getTag();
        }
        HashMap localHashMap = (HashMap)((Party_Doc_List_Activity)this.host).documents.get(i);
        RequestParams.logMap("Map", new StringBuilder("="), localHashMap);

        String str = RequestParams.bindPrimaryText(localHashMap, "NAME", holder.nameText, "DocTitle");
        str = RequestParams.bindText(holder.titleText, str, localHashMap, "ShortDescription");
        holder.descriptionText.setText(str);
        StringUtils.hideIfEmpty(holder.nameText);
        StringUtils.hideIfEmpty(holder.titleText);
        StringUtils.hideIfEmpty(holder.descriptionText);
        ClickHandler listener = new ClickHandler(16, this, localHashMap);
        holder.viewButton.setOnClickListener(listener);
        return view;
    }

    /**
     * Builds a party card: name, mobile, note, address, contact, extra information, priority,
     * status, a background colour chosen by priority, a menu button and a call area. The card's
     * colour and listeners are set on every call, so recycled cards match their current row.
     */
    private final View getPartyView(int i, View view, ViewGroup viewGroup) {
        NewParty_Activity localActivity = (NewParty_Activity) this.host;
        PartyViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493164, null);
            holder = new PartyViewHolder();
            ImageView imageView = (ImageView) view.findViewById(2131296935);
            holder.menuButton = imageView;
            holder.card = (CardView) view.findViewById(2131296439);
            holder.nameText = (TextView) view.findViewById(2131297707);
            holder.mobileText = (TextView) view.findViewById(2131297696);
            holder.noteText = (TextView) view.findViewById(2131297552);
            holder.addressText = (TextView) view.findViewById(2131297491);
            holder.contactText = (TextView) view.findViewById(2131297561);
            holder.priorityText = (TextView) view.findViewById(2131297756);
            holder.statusText = (TextView) view.findViewById(2131297815);
            holder.infoText = (TextView) view.findViewById(2131297738);
            holder.callLayout = view.findViewById(2131297020);
            // The menu button is hidden for admin users only when the row is first inflated.
            // Recycled rows keep that state, which holds because isReadOnlyUser does not vary between
            // rows.
            if (localActivity.isReadOnlyUser) {
                imageView.setVisibility(View.GONE);
            }
            view.setTag(holder);
        }
        else {
            holder = (PartyViewHolder)view.getTag();
        }
        HashMap localHashMap = (HashMap) localActivity.tempPartyList.get(i);
        // The raw Mobile value is kept apart from the bind chain because it is what the call
        // area's ClickHandler with code 14 receives below.
        String str1 = StringUtils.asString(localHashMap.get("Mobile"));
        String str2 = RequestParams.bindPrimaryText(localHashMap, "Name", holder.nameText, "Mobile");
        holder.mobileText.setText(str2);
        // This chain starts from an empty string rather than from a map value, and runs through
        // Address, ContactPerson and PartyInformation; the last result is set on the info view.
        str2 = RequestParams.bindText(holder.noteText, "", localHashMap, "Address");
        str2 = RequestParams.bindText(holder.addressText, str2, localHashMap, "ContactPerson");
        str2 = RequestParams.bindText(holder.contactText, str2, localHashMap, "PartyInformation");
        holder.infoText.setText(str2);
        // Priority and status lines are built from a localised label followed by ": ", and
        // RequestParams.joinText adds the row's value for the given key.
        String priority = RequestParams.joinText("Priority",
                new StringBuilder().append(localActivity.getResources().getString(2131887086)).append(": "), localHashMap);
        holder.priorityText.setText(priority);
        String status = RequestParams.joinText("StatusText",
                new StringBuilder().append(localActivity.getResources().getString(2131887217)).append(": "), localHashMap);
        holder.statusText.setText(status);

        // Hiding runs after all four views have their text, because hideIfEmpty reads each view's
        // current text.
        hideIfEmpty(holder.noteText);
        hideIfEmpty(holder.addressText);
        hideIfEmpty(holder.contactText);
        hideIfEmpty(holder.infoText);

        String str4 = StringUtils.asString(localHashMap.get("Priority"));
        Locale locale = Locale.ROOT;
        CardView card = holder.card;
        int color;
        // Priority is compared case-insensitively: "medium" and "high" pick their own activity
        // colours, while "normal" and any other value, including empty, use normalColor.
        if (!str4.toLowerCase(locale).equals("normal")) {
            if (str4.toLowerCase(locale).equals("medium")) {
                color = localActivity.mediumColor;
            } else if (str4.toLowerCase(locale).equals("high")) {
                color = localActivity.highColor;
            } else {
                color = localActivity.normalColor;
            }
        } else {
            color = localActivity.normalColor;
        }
        card.setCardBackgroundColor(color);
        holder.menuButton.setOnClickListener(new RowMenuListener(this, i, 19));
        holder.callLayout.setOnClickListener(new ClickHandler(14, this, str1));
        return view;
    }

    /**
     * Builds a bill payment row with a fresh inflate on every call. It shows the voucher number
     * and date, the bill total computed as received plus pending, the pending amount, and an
     * EditText for the amount being paid now. For example, received 300 and pending 200 show a
     * total of "500" and pending "200".
     */
    private final View getPaymentEntryView(int i, View view, ViewGroup viewGroup) {
        view = this.inflater.inflate(2131492916, null);
        TextView textView1 = (TextView) view.findViewById(2131297901);
        TextView textView2 = (TextView) view.findViewById(2131297580);
        TextView textView3 = (TextView) view.findViewById(2131297498);
        TextView textView4 = (TextView) view.findViewById(2131297499);

        EditText editText = (EditText) view.findViewById(2131296509);
        Payment_AgainstBill_Activity localActivity =  (Payment_AgainstBill_Activity) this.host;
        HashMap localHashMap = (HashMap) localActivity.billsList.get(i);
        float TotalPaymentReceived = FormUtils.getFloatValue("TotalPaymentReceived", localHashMap);
        float TotalPaymentPending = FormUtils.getFloatValue("TotalPaymentPending", localHashMap);
        String DecimalFormat = "##.##";
        String CurrentAmount = new DecimalFormat(DecimalFormat).format(TotalPaymentReceived + TotalPaymentPending);
        String PaidAmount = new DecimalFormat(DecimalFormat).format(TotalPaymentPending);
        textView3.setText(CurrentAmount);
        textView4.setText(PaidAmount);

        PaidAmount =  StringUtils.asString(localHashMap.get("VoucherNo"));
        textView1.setText(PaidAmount);

        RequestParams.setText(localHashMap, "VoucherDate", textView2);

        // ordersList keeps one EditText per bill position and must be at least as long as
        // billsList, or get(i) throws. The typed amount is read from the EditText stored for this
        // position, which is null the first time a row is built, so it survives the row being
        // rebuilt.
        EditText editText2 = (EditText) localActivity.ordersList.get(i);
        float paidAmount;

        if (editText2 != null) {
            paidAmount = StringUtils.toFloat(editText2.getText().toString());
        } else {
            paidAmount = 0.0F;
        }

        // Only a positive typed amount is copied into the new field, formatted with "##.##"; zero,
        // a negative value or text that parses as zero leaves the field empty.
        PaidAmount = paidAmount > 0.0F ? new DecimalFormat(DecimalFormat).format(paidAmount) : "";
        editText.setText(PaidAmount);
        // The new EditText replaces the old one at index i, so the next rebuild of this row reads
        // what the user types into the field now on screen.
        localActivity.ordersList.set(i, editText);

        // The watcher gets only the adapter and mode 8, not the row index, so it has to find the
        // amounts from the activity, for example through ordersList.
        ActivityTextWatcher textWatcher = new ActivityTextWatcher(this, 8);
        editText.addTextChangedListener(textWatcher);
        return view;
    }

    /**
     * Builds a selected product row from the host's selectedProducts list: Code and
     * TextProductType through a bind chain, and a quantity line of "MYQTY MYVolumeType", such as
     * "5 Ltr" for quantity "5" and type "Ltr". The action button gets a RowMenuListener with the
     * row index and code 22.
     */
    private final View getProductDemoView(int i, View view, ViewGroup viewGroup) {
        ProductDemoHolder holder;
        if (view == null) {
            view = this.inflater.inflate(2131493210, null);
            holder = new ProductDemoHolder();
            holder.actionButton = (ImageView) view.findViewById(2131296901);
            holder.codeText = (TextView) view.findViewById(2131297758);
            holder.typeText = (TextView) view.findViewById(2131297838);
            holder.quantityText = (TextView) view.findViewById(2131297900);
            view.setTag(holder);
        }
        else {
            holder = (ProductDemoHolder) view.getTag();
        }
        HashMap localHashMap = (HashMap) ((Product_Demo_Add_Activity) this.host).selectedProducts.get(i);
        String str2 = RequestParams.bindPrimaryText(localHashMap, "Code", holder.codeText, "TextProductType");
        holder.typeText.setText(str2);
        String str1 = StringUtils.asString(localHashMap.get("MYQTY"));
        str1 = str1 + " " + StringUtils.asString(localHashMap.get("MYVolumeType"));
        holder.quantityText.setText(str1);
        holder.actionButton.setOnClickListener(new RowMenuListener(this, i, 22));
        return view;
    }

    private final View getProductListView(int i, View view, ViewGroup viewGroup) {

        ProductHolder holder;
        if (view == null) {
            view = inflater.inflate(2131493221, null);
            holder = new ProductHolder();
            holder.codeText = (TextView) view.findViewById(2131297758);
            holder.nameText = (TextView) view.findViewById(2131297542);
            holder.packingText = (TextView) view.findViewById(2131297734);
            holder.detailsText = (TextView) view.findViewById(2131297808);
            holder.typeText = (TextView) view.findViewById(2131297884);
            holder.moreButton = (ImageView) view.findViewById(2131296950);
            holder.photoImage = (ImageView) view.findViewById(2131296882);
            view.setTag(holder);
        } else {
            holder = (ProductHolder) view.getTag();
        }

        ProductList_Activity localActivity = (ProductList_Activity) this.host;
        // When the position is past the end of pageProducts, the row is returned without any data
        // set, so a recycled view keeps its earlier content instead of an
        // IndexOutOfBoundsException being thrown.
        if (localActivity.pageProducts.size() <= i) {
            return view;
        }
        HashMap localHashMap = (HashMap) localActivity.pageProducts.get(i);
        // The chain fills code, name, packing, details and type, and the string it finally
        // returns, keyed by Photo, is used as the image path rather than shown as text.
        String name = RequestParams.bindPrimaryText(localHashMap, "Code", holder.codeText, "Name");
        String packing = RequestParams.bindText(holder.nameText, name, localHashMap, "Packing");
        String details = RequestParams.bindText(holder.packingText, packing, localHashMap, "Details");
        String type = RequestParams.bindText(holder.detailsText, details, localHashMap, "TextProductType");
        String photoPath = RequestParams.bindText(holder.typeText, type, localHashMap, "Photo");

        RequestCreator imageIcon;
        // A Photo path containing "http" in any letter case is loaded with spaces changed to %20;
        // any other value loads the default drawable. Placeholder and error are set on both paths.
        // The more button gets a ClickHandler with code 17 and the row map.
        if (photoPath.toLowerCase(Locale.ROOT).contains("http")) {
            imageIcon = Picasso.get().load(photoPath.replaceAll(" ", "%20"));
        }
        else {
            imageIcon = Picasso.get().load(2131165452);
        }
        imageIcon.placeholder(2131165452);
        imageIcon.error(2131165452);
        imageIcon.into(holder.photoImage, null);
        holder.moreButton.setOnClickListener(new ClickHandler(17, this, localHashMap));
        return view;
    }

    /**
     * Builds a product plan row with a fresh inflate on every call, so the QuantityTextWatcher
     * added at the end is the only watcher on its new EditText. It shows packing name and case
     * size on two lines, the unit price, the row total, and an editable quantity taken from MyQTY.
     */
    private final View getProductPlanView(int i, View view, ViewGroup viewGroup) {
        view = this.inflater.inflate(2131493225, null);
        TextView Details = (TextView) view.findViewById(2131297733);
        TextView OrderQty = (TextView) view.findViewById(2131297848);
        TextView ObjectQty = (TextView) view.findViewById(2131297754);
        EditText editTextQty = (EditText) view.findViewById(2131296762);

        editTextQty.setTag(String.valueOf(i));
        ProductPlan_Update_Activity localActivity = (ProductPlan_Update_Activity) this.host;
        HashMap localHashMap = (HashMap) localActivity.planList.get(i);
        String packingName = StringUtils.asString(localHashMap.get("PackingName"));
        String sIZEOFCASE = StringUtils.asString(localHashMap.get("SIZEOFCASE"));
        float price = FormUtils.getFloatValue("Price", localHashMap);
        String Var4  = StringUtils.asString(localHashMap.get("MyQTY"));
        float OrderQtyCount = StringUtils.toFloat(Var4);
        // A quantity of zero or less is shown as an empty field, while a positive quantity keeps
        // the original MyQTY text rather than a reformatted number, so "2.50" stays "2.50".
        Var4 = OrderQtyCount <= 0.0f ? "" : Var4;
        Log.e("sQty", String.valueOf(i) + "=" + Var4);

        editTextQty.setText(Var4);
        editTextQty.setSelection(Var4.length());

        editTextQty.setTag(String.valueOf(i));
        Details.setText(packingName + "\n" + sIZEOFCASE);

        ObjectQty.setText(StringUtils.numberFormat.format(price));
        // The total is price times quantity, formatted with the shared number format; price 12.5
        // and quantity 4 give 50. A quantity that parses as zero gives a total of zero.
        OrderQty.setText(StringUtils.numberFormat.format(price * OrderQtyCount));

        // The row whose index equals the activity's focusedRow asks for focus, so the field being
        // edited gets focus back after the list is rebuilt.
        if (i == localActivity.focusedRow) {
            editTextQty.requestFocus();
        }

        // Mode 1 here, against mode 0 in getCollectionPlanView, lets the shared
        // QuantityTextWatcher class tell plan quantities from week plan amounts.
        QuantityTextWatcher textWatcher = new QuantityTextWatcher(this, editTextQty, i, 1);
        editTextQty.addTextChangedListener(textWatcher);
        return view;
    }

    /**
     * The row count is the current size of the host's list for this viewType, read on every call,
     * so the host has to call notifyDataSetChanged after changing the list. An empty list gives 0,
     * and getView is then not called.
     */
    @Override
    public final int getCount() {
        switch (this.viewType) {
            case 0:
                return ((Agronomy_Visit_Activity)this.host).visits.size();
            case 1:
                return ((Agronomy_Visit_Add_Activity)this.host).visitItems.size();
            case 2:
                return ((BusinessSummery_Details_Activity)this.host).tableRows.size();
            case 3:
                return ((CheckOut_Activity)this.host).pendingItems.size();
            case 4:
                return ((CollectionUpdateActivity)this.host).weekPlans.size();
            case 5:
                return ((Company_Document_Activity)this.host).filteredDocuments.size();
            case 6:
                return ((Coupan_Activity)this.host).selectedCoupons.size();
            case 7:
                return ((Dealer_Stock_Activity)this.host).stockList.size();
            case 8:
                return ((Dealer_Transaction_Activity)this.host).filteredOrders.size();
            case 9:
                return ((Document_Download_Activity)this.host).filteredDocuments.size();
            case 10:
                return ((Farm_MoreInfo_Activity)this.host).infoItems.size();
            case 11:
                return ((Farmer_Activity)this.host).filteredFarmers.size();
            case 12:
                return ((Farmer_CropInfo_Activity)this.host).cropItems.size();
            case 13:
                return ((Farmer_Field_Inspection_Activity)this.host).inspectionItems.size();
            case 14:
                return ((Farmer_PickingDrying_Activity)this.host).pickingItems.size();
            case 15:
                return ((Help_Tutorial_Activity)this.host).filteredItems.size();
            case 16:
                return ((Image_Gallery_Activity)this.host).filteredImages.size();
            case 17:
                return ((LeaveActivity)this.host).pendingLeaves.size();
            case 18:
                return ((FeedMapFragment)this.host).feedItems.size();
            case 19:
                return ((Meeting_Available_Member_Activity)this.host).displayedMembers.size();
            case 20:
                return ((MyTour_Activity)this.host).filteredTours.size();
            case 21:
                return ((NewParty_Activity)this.host).tempPartyList.size();
            case 22:
                return ((NewParty_Visit_Activity)this.host).visitList.size();
            case 23:
                return ((NotificationActivity)this.host).notifications.size();
            case 24:
                return ((Order_Return_Activity)this.host).detailList.size();
            case 25:
                return ((Party_Doc_List_Activity)this.host).documents.size();
            case 26:
                return ((Payment_AgainstBill_Activity)this.host).billsList.size();
            case 27:
                return ((ProductList_Activity)this.host).pageProducts.size();
            case 28:
                return ((ProductPlan_Update_Activity)this.host).planList.size();
            // Every viewType without its own case, which among the values the constructors set is
            // only 29, counts the product demo list.
            default:
                return ((Product_Demo_Add_Activity)this.host).selectedProducts.size();
        }
    }

    /**
     * Every viewType returns the position itself, boxed as an Integer, rather than the row map;
     * code that calls getItem gets an index and must look the row up in the host's list.
     */
    @Override
    public final Object getItem(int i) {
        switch (this.viewType) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            case 4:
                return i;
            case 5:
                return i;
            case 6:
                return i;
            case 7:
                return i;
            case 8:
                return i;
            case 9:
                return i;
            case 10:
                return i;
            case 11:
                return i;
            case 12:
                return i;
            case 13:
                return i;
            case 14:
                return i;
            case 15:
                return i;
            case 16:
                return i;
            case 17:
                return i;
            case 18:
                return i;
            case 19:
                return i;
            case 20:
                return i;
            case 21:
                return i;
            case 22:
                return i;
            case 23:
                return i;
            case 24:
                return i;
            case 25:
                return i;
            case 26:
                return i;
            case 27:
                return i;
            case 28:
                return i;
        }
        return i;
    }

    /**
     * Every viewType uses the position as the id, so ids are not stable: after an insert or a
     * removal the same row can get a different id.
     */
    @Override
    public final long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            case 4:
                return i;
            case 5:
                return i;
            case 6:
                return i;
            case 7:
                return i;
            case 8:
                return i;
            case 9:
                return i;
            case 10:
                return i;
            case 11:
                return i;
            case 12:
                return i;
            case 13:
                return i;
            case 14:
                return i;
            case 15:
                return i;
            case 16:
                return i;
            case 17:
                return i;
            case 18:
                return i;
            case 19:
                return i;
            case 20:
                return i;
            case 21:
                return i;
            case 22:
                return i;
            case 23:
                return i;
            case 24:
                return i;
            case 25:
                return i;
            case 26:
                return i;
            case 27:
                return i;
            case 28:
                return i;
        }
        return i;
    }

    /**
     * Sends the call to the row builder for this adapter's viewType; any value without a case,
     * which among constructor-set values is only 29, builds a product demo row.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                return getAgroView(i, view, viewGroup);
            case 1:
                return getAgroVisitView(i, view, viewGroup);
            case 2:
                return getBusinessSummeryView(i, view, viewGroup);
            case 3:
                return getCheckoutView(i, view, viewGroup);
            case 4:
                return getCollectionPlanView(i, view, viewGroup);
            case 5:
                return getCompanyDocumentView(i, view, viewGroup);
            case 6:
                return getCoupanView(i, view, viewGroup);
            case 7:
                return getDealerStockView(i, view, viewGroup);
            case 8:
                return getDealerOrderView(i, view, viewGroup);
            case 9:
                return getDocView(i, view, viewGroup);
            case 10:
                return getMoreInfoView(i, view, viewGroup);
            case 11:
                return getFarmerOrderView(i, view, viewGroup);
            case 12:
                return getFarmerCropView(i, view, viewGroup);
            case 13:
                return getFieldInspectionView(i, view, viewGroup);
            case 14:
                return getFarmerPickingDryingView(i, view, viewGroup);
            case 15:
                return getHelpTutorialView(i, view, viewGroup);
            case 16:
                return getExpenseImageView(i, view, viewGroup);
            case 17:
                return getLeaveView(i, view, viewGroup);
            case 18:
                return getMapFeedView(i, view, viewGroup);
            case 19:
                return getPartyMemberView(i, view, viewGroup);
            case 20:
                return getMyTourView(i, view, viewGroup);
            case 21:
                return getPartyView(i, view, viewGroup);
            case 22:
                return getPartyVisitView(i, view, viewGroup);
            case 23:
                return getNotificationView(i, view, viewGroup);
            case 24:
                return getOrderReturnDetailView(i, view, viewGroup);
            case 25:
                return getPartyDocView(i, view, viewGroup);
            case 26:
                return getPaymentEntryView(i, view, viewGroup);
            case 27:
                return getProductListView(i, view, viewGroup);
            case 28:
                return getProductPlanView(i, view, viewGroup);
        }
        return getProductDemoView(i, view, viewGroup);
    }

    /**
     * Moves the focus marker in the dealer stock list to row paramInt1 with field number
     * paramInt2, which getDealerStockView shows as a trailing "|". The host is cast to
     * Dealer_Stock_Activity before the try block, so calling this for any other host throws
     * ClassCastException. Any exception inside the try is caught and ignored, so a failure midway
     * leaves the steps already done in place.
     */
    public void setFocusedRow(int paramInt1, int paramInt2) {
        Dealer_Stock_Activity localActivity = (Dealer_Stock_Activity) this.host;
        try {
            int previousRow = localActivity.focusedRow;
            // Clear the focus marker of the previously focused row
            if (paramInt1 != previousRow && previousRow != 9999999 && previousRow < localActivity.stockList.size()) {
                HashMap map = (HashMap) localActivity.stockList.get(localActivity.focusedRow);
                map.put("FocusType", 0);
                localActivity.stockList.set(localActivity.focusedRow, map);
            }
            localActivity.focusedRow = paramInt1;
            // The soft keyboard is hidden from whichever view has focus; when no view has focus,
            // getCurrentFocus returns null and the step is skipped.
            View currentFocus = localActivity.getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) localActivity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            // A new row index at or past the end of the list is still stored in focusedRow, but no
            // row is marked, no refresh is made and the input panel stays as it was.
            if (localActivity.focusedRow < localActivity.stockList.size()) {
                localActivity.currentRow = (HashMap) localActivity.stockList.get(localActivity.focusedRow);
                localActivity.currentRow.put("FocusType", paramInt2);
                localActivity.stockList.set(localActivity.focusedRow, localActivity.currentRow);
                // The refresh uses the activity's own stockAdapter, not necessarily this instance,
                // so both must show the same stockList for the new marker to appear.
                BaseAdapter stockAdapter = localActivity.stockAdapter;
                if (stockAdapter != null) {
                    stockAdapter.notifyDataSetChanged();
                }
                localActivity.inputPanel.setVisibility(0);
                localActivity.inputPanel.requestFocus();
                // The TaskRunner with code 8 is posted on the main looper 200 ms later, after the
                // list refresh and the input panel's focus request have been queued.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new TaskRunner(this, handler, 8, false), 200L);
            }
        }
        catch (Exception e) {
        }
    }

}
