/*
 * Backs an expandable list for two screens: attendance when mode is 0 and expense bills when mode
 * is 1, and the constructor used decides which. Every adapter method switches on mode and casts
 * host back to the matching activity, then reads that activity's fields directly, so the activity
 * must fill its lists before the list view asks for counts or rows. Attendance groups are maps in
 * resultItems whose "MySubArray" entry holds the child maps. Expense groups are maps in
 * groupTitles whose titleKey value is the key into groupDetails for the child list. Row views are
 * recycled, so each bind resets every text, color, visibility and click listener it touches.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.events.ClickHandler;
import app.listener.FormUtils;
import app.listener2.RowMenuListener;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class AttendanceExpenseAdapter extends BaseExpandableListAdapter {
    /**
     * 0 selects the attendance branch of every switch. Any other value falls to the default
     * branch, which is the expense branch.
     */
    public final int mode;


    /**
     * Typed as the common base so one field serves both modes. Each read casts it to
     * Attandence_Activity or Expense_Activity according to mode, so a host that does not match
     * mode would throw ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity host;
    /**
     * These three colors are resolved once in the constructor and then applied as card backgrounds
     * when rows bind. Which resource each one holds depends on the mode.
     */
    public int pendingColor;
    public int closedColor;
    public int startColor = 0;

    /**
     * In attendance mode startColor holds the PENDING resource, pendingColor holds DAYCLOSED and
     * closedColor holds verifed_atten, each resolved against the activity's theme.
     */
    public AttendanceExpenseAdapter(Attandence_Activity activity) {
        pendingColor = 0;
        closedColor = 0;
        mode = 0;
        host = activity;
        AppUtils.getColorCompat(activity, R.color.DAYSTART);
        startColor = activity.getResources().getColor(R.color.PENDING, activity.getTheme());
        AppUtils.getColorCompat(activity, R.color.DAYSTARTPENDING);
        pendingColor = activity.getResources().getColor(R.color.DAYCLOSED, activity.getTheme());
        closedColor = activity.getResources().getColor(R.color.verifed_atten, activity.getTheme());
        AppUtils.getColorCompat(activity, 2131034217);
        AppUtils.getColorCompat(activity, 2131034224);

    }

    /**
     * In expense mode startColor, pendingColor and closedColor take DAYSTART, PENDING and
     * DAYCLOSED in that order.
     */
    public AttendanceExpenseAdapter(Expense_Activity activity) {
        mode = 1;
        host = activity;
        pendingColor = 0;
        closedColor = 0;
        startColor = 0;
        startColor = AppUtils.getColorCompat(activity, R.color.DAYSTART);
        pendingColor = activity.getResources().getColor(R.color.PENDING, activity.getTheme());
        AppUtils.getColorCompat(activity, R.color.DAYSTARTPENDING);
        closedColor = activity.getResources().getColor(R.color.DAYCLOSED, activity.getTheme());
        AppUtils.getColorCompat(activity, R.color.verifed_atten);
        AppUtils.getColorCompat(activity, 2131034217);
        AppUtils.getColorCompat(activity, 2131034224);
    }

    /**
     * Ids are plain positions (see getChildId and getGroupId), so they shift whenever the lists
     * change. Returning false tells the list view not to rely on them across data changes.
     */
    @Override
    public boolean hasStableIds() {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        switch (mode) {
            case 0:
                Attandence_Activity attendance = (Attandence_Activity) host;
                ArrayList<HashMap<String, Object>> subAry1 = new ArrayList<>();
                // If the group lookup or the cast throws, the empty list stays in place. Any
                // childPosition then throws IndexOutOfBoundsException at the return.
                try {
                    subAry1 = (ArrayList<HashMap<String, Object>>) ((HashMap) attendance.resultItems.get(groupPosition)).get("MySubArray");
                } catch (Exception ignored) {
                }
                return subAry1.get(childPosition);
            default:
                Expense_Activity expense = (Expense_Activity) host;
                // The group map's value under titleKey is used as the key into groupDetails. For
                // example, a group whose titleKey value is "Travel" yields the list that
                // groupDetails holds for "Travel".
                ArrayList<Object> subAry = (ArrayList<Object>) expense.groupDetails.get(((HashMap) expense.groupTitles.get(groupPosition)).get(expense.titleKey));
                return subAry.get(childPosition);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        switch (mode) {
            case 0:
                return childPosition;
            default:
                return childPosition;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                Attandence_Activity attandance = (Attandence_Activity) host;
                final View childView;
                // A null convertView means no row is available to recycle, so a fresh
                // attendace_child_row is inflated. Otherwise the old row is rebound, and every
                // field below must be overwritten.
                if (convertView == null) {
                    LayoutInflater ltInflater = (LayoutInflater) attandance.getSystemService("layout_inflater");
                    childView = ltInflater.inflate(R.layout.attendace_child_row, null);
                } else {
                    childView = convertView;
                }
                // This is the same lookup as getChild. If it throws, the empty list is kept and
                // the subAry1.get below fails.
                ArrayList<HashMap<String, Object>> subAry1 = new ArrayList<>();
                try {
                    subAry1 = (ArrayList<HashMap<String, Object>>) ((HashMap) attandance.resultItems.get(groupPosition)).get("MySubArray");
                } catch (Exception ignored) {
                }
                ImageView imgVerify = childView.findViewById(R.id.imgVerify);
                TextView name = childView.findViewById(R.id.txtName);
                TextView dgName = childView.findViewById(R.id.txtDSGName);
                TextView hqName = childView.findViewById(R.id.txtHQName);
                TextView stime = childView.findViewById(R.id.txtSTime);
                TextView etime = childView.findViewById(R.id.txtETime);
                TextView verifiedOn = childView.findViewById(R.id.txtVerifon);
                TextView verifiedName = childView.findViewById(R.id.txtVerriedByName);
                TextView dStatus = childView.findViewById(R.id.txtStatus);
                CardView cv = childView.findViewById(R.id.card_view);


                HashMap<String, Object> dataItem = subAry1.get(childPosition);
                name.setText(StringUtils.asString(dataItem.get("EMPNAME")));
                dgName.setText(StringUtils.asString(dataItem.get("DesignationName")));
                hqName.setText(StringUtils.asString(dataItem.get("HeadQuarte")));
                stime.setText(StringUtils.asString(dataItem.get("StartTime")));
                etime.setText(StringUtils.asString(dataItem.get("EndTime")));
                dStatus.setText(StringUtils.asString(dataItem.get("DayStartStatus")));
                verifiedOn.setText(StringUtils.asString(dataItem.get("VerifiedOn")));
                verifiedName.setText(StringUtils.asString(dataItem.get("VerifiedByName")));


                // Both flags are parsed from the row map through FormUtils.appendAndParseInt, each
                // with a fresh StringBuilder.
                int IsVerified = FormUtils.appendAndParseInt("IsVerified", new StringBuilder(""), dataItem);

                int EmployeeAttandenceId = FormUtils.appendAndParseInt("EmployeeAttandenceId", new StringBuilder(""), dataItem);

                // The verify icon shows only for a saved record (id above 0) that is not yet
                // verified. For example, IsVerified 0 with id 57 shows it, and IsVerified 1 or id
                // 0 hides it. Both branches set visibility because the view may be recycled.
                if (IsVerified == 0 && EmployeeAttandenceId > 0)

                    imgVerify.setVisibility(View.VISIBLE);
                else
                    imgVerify.setVisibility(View.GONE);

                // A new listener is made on each bind and tied to this row's map, so a recycled
                // view never acts on the previous item.
                imgVerify.setOnClickListener(new ClickHandler(6, this, dataItem));

                // The status is cleaned and lowercased with Locale.ROOT before matching. "Pending"
                // gets pendingColor, "START" gets startColor and "Day Closed" gets closedColor.
                // Anything else falls back to pendingColor, including a missing value, which
                // concatenates to "null".
                if (StringUtils.clean(dataItem.get("DayStartStatus") + "").toLowerCase(Locale.ROOT).equals("pending")) {
                    cv.setCardBackgroundColor(pendingColor);
                } else if (StringUtils.clean(dataItem.get("DayStartStatus") + "").toLowerCase(Locale.ROOT).equals("start")) {
                    cv.setCardBackgroundColor(startColor);
                } else if (StringUtils.clean(dataItem.get("DayStartStatus") + "").toLowerCase(Locale.ROOT).equals("day closed")) {
                    cv.setCardBackgroundColor(closedColor);
                } else {
                    cv.setCardBackgroundColor(pendingColor);
                }
                return childView;
            default:
                Expense_Activity host = (Expense_Activity) this.host;
                final View convertViewl;
                if (convertView == null) {
                    LayoutInflater ltInflater = (LayoutInflater) host.getSystemService("layout_inflater");
                    convertViewl = ltInflater.inflate(R.layout.row_other_bill, null);
                } else {
                    convertViewl = convertView;
                }
                // Reuses getChild, so the child comes from the same groupDetails lookup.
                HashMap<String, Object> mapItem = (HashMap<String, Object>) getChild(groupPosition, childPosition);
                TextView txtName = convertViewl.findViewById(R.id.txtName);
                TextView txtDate = convertViewl.findViewById(R.id.txtDate);
                TextView txtType = convertViewl.findViewById(R.id.txtType);
                TextView txtTitle = convertViewl.findViewById(R.id.txtTitle);
                TextView txtAmount = convertViewl.findViewById(R.id.txtAmount);
                TextView txtActualAmount = convertViewl.findViewById(R.id.txtActualAmount);
                TextView txtStatus = convertViewl.findViewById(R.id.txtStatus);
                ImageView imgMenu = convertViewl.findViewById(R.id.imgVerify);
                CardView cardView = convertViewl.findViewById(R.id.card_view);
                LinearLayout lnr3Action = convertViewl.findViewById(R.id.lnr3Action);

                // Both amounts are parsed to float and shown with the activity's amountFormat
                // after a rupee sign and a space.
                float Amount = FormUtils.appendAndParseFloat("Amount", new StringBuilder(""), mapItem);

                float ActualAmount = FormUtils.appendAndParseFloat("ActualAmount", new StringBuilder(""), mapItem);


                txtName.setText(StringUtils.asString(mapItem.get("EmpName")));
                txtDate.setText(AppUtils.formatDate(StringUtils.asString(mapItem.get("BillDate"))));
                txtType.setText(StringUtils.asString(mapItem.get("BillTypeText")));
                txtTitle.setText(StringUtils.asString(mapItem.get("Title")));
                txtAmount.setText("₹ " + host.amountFormat.format(Amount));
                txtActualAmount.setText("₹ " + host.amountFormat.format(ActualAmount));
                txtStatus.setText(StringUtils.asString(mapItem.get("StatusText")));

                // The menu listener carries the group and child positions of the row being bound,
                // not of a row the view showed earlier.
                imgMenu.setOnClickListener(new ExpenseItemMenuListener(this, groupPosition, childPosition));
                String BillStatus = StringUtils.asString(mapItem.get("BillStatus"));
                // The action strip is hidden first so that a recycled row that was status "2" does
                // not keep it.
                lnr3Action.setVisibility(View.GONE);

                // BillStatus is compared as text. "1" gets closedColor, "2" gets pendingColor and
                // shows the action strip, "3" gets startColor, and anything else gets closedColor.
                if (BillStatus.equals("1")) {
                    cardView.setCardBackgroundColor(closedColor);
                } else if (BillStatus.equals("2")) {
                    cardView.setCardBackgroundColor(pendingColor);
                    lnr3Action.setVisibility(View.VISIBLE);
                } else if (BillStatus.equals("3")) {
                    cardView.setCardBackgroundColor(startColor);
                } else {
                    cardView.setCardBackgroundColor(closedColor);
                }

                // && binds tighter than ||, so the menu shows only for status "1" when billRights
                // is "1" or isDownline is true. For example, status "2" with billRights "1" hides
                // it.
                if (BillStatus.equals("1") && host.billRights.equals("1") || (host.isDownline && BillStatus.equals("1")))
                    imgMenu.setVisibility(View.VISIBLE);
                else
                    imgMenu.setVisibility(View.GONE);

                return convertViewl;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        switch (mode) {
            case 0:
                Attandence_Activity attendance = (Attandence_Activity) host;
                ArrayList<HashMap<String, Object>> subAry1 = new ArrayList<>();
                // If the lookup throws, the empty list remains, so that group reports zero
                // children instead of failing.
                try {
                    subAry1 = (ArrayList<HashMap<String, Object>>) ((HashMap) attendance.resultItems.get(groupPosition)).get("MySubArray");
                } catch (Exception ignored) {
                }
                return subAry1.size();
            default:
                Expense_Activity demo = (Expense_Activity) host;
                // Same key path as getChild: the title under titleKey selects the child list in
                // groupDetails.
                ArrayList<Object> subAry = (ArrayList<Object>) demo.groupDetails.get(((HashMap) demo.groupTitles.get(groupPosition)).get(demo.titleKey));
                return subAry.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Attendance groups return the whole row map, while expense groups return only the title
        // value under titleKey.
        switch (mode) {
            case 0:
                return ((Attandence_Activity) host).resultItems.get(groupPosition);
            default:
                return ((HashMap) ((Expense_Activity) host).groupTitles.get(groupPosition)).get(((Expense_Activity) host).titleKey);
        }
    }

    @Override
    public int getGroupCount() {
        switch (mode) {
            case 0:
                return ((Attandence_Activity) host).resultItems.size();
            default:
                return ((Expense_Activity) host).groupTitles.size();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        switch (mode) {
            case 0:
                // The position serves as the id, which matches hasStableIds returning false.
                return groupPosition;
            default:
                return groupPosition;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                Attandence_Activity attandance = (Attandence_Activity) host;

                final View convertViewl;
                if (convertView == null) {
                    LayoutInflater ltInflater = (LayoutInflater) attandance.getSystemService("layout_inflater");
                    // A fresh attendace_parent_row is inflated only when no recycled view is
                    // passed in.
                    convertViewl = ltInflater.inflate(R.layout.attendace_parent_row, null);
                } else {
                    convertViewl = convertView;
                }
                TextView name = convertViewl.findViewById(R.id.txtName);
                TextView dgName = convertViewl.findViewById(R.id.txtDSGName);
                TextView hqName = convertViewl.findViewById(R.id.txtHQName);
                TextView stime = convertViewl.findViewById(R.id.txtSTime);
                TextView etime = convertViewl.findViewById(R.id.txtETime);
                TextView verifiedOn = convertViewl.findViewById(R.id.txtVerifon);
                TextView verifiedName = convertViewl.findViewById(R.id.txtVerriedByName);
                TextView dStatus = convertViewl.findViewById(R.id.txtStatus);
                ImageView images = convertViewl.findViewById(R.id.arrowViews);
                ImageView imgVerify = convertViewl.findViewById(R.id.imgVerify);
                CardView cv = convertViewl.findViewById(R.id.card_view);


                HashMap<String, Object> dataItem = (HashMap<String, Object>) attandance.resultItems.get(groupPosition);
                name.setText(StringUtils.asString(dataItem.get("EMPNAME")));
                dgName.setText(StringUtils.asString(dataItem.get("DesignationName")));
                hqName.setText(StringUtils.asString(dataItem.get("HeadQuarte")));
                stime.setText(StringUtils.asString(dataItem.get("StartTime")));
                etime.setText(StringUtils.asString(dataItem.get("EndTime")));
                dStatus.setText(StringUtils.asString(dataItem.get("DayStartStatus")));
                verifiedOn.setText(StringUtils.asString(dataItem.get("VerifiedOn")));
                verifiedName.setText(StringUtils.asString(dataItem.get("VerifiedByName")));


                // IsSelected is converted by StringUtils.toBoolean from its string form, which is
                // "null" when the key is absent.
                boolean isSelected = StringUtils.toBoolean(dataItem.get("IsSelected") + "");

                int IsVerified = FormUtils.appendAndParseInt("IsVerified", new StringBuilder(""), dataItem);

                int EmployeeAttandenceId = FormUtils.appendAndParseInt("EmployeeAttandenceId", new StringBuilder(""), dataItem);
                int ApprovedStatus = FormUtils.appendAndParseInt("ApprovedStatus", new StringBuilder(""), dataItem);

                // The arrow image serves as a selection checkbox. It shows only for saved,
                // unverified records whose ApprovedStatus is not 3, and it is checked when
                // IsSelected is true. For example, IsVerified 0, id 12, ApprovedStatus 1 and
                // IsSelected true show ic_checked.
                if (IsVerified == 0 && EmployeeAttandenceId > 0 && ApprovedStatus != 3) {
                    images.setVisibility(View.VISIBLE);
                    images.setImageResource(isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
                } else
                    images.setVisibility(View.GONE);

                if (StringUtils.clean(dataItem.get("DayStartStatus") + "").toLowerCase(Locale.ROOT).equals("pending")) {
                    cv.setCardBackgroundColor(pendingColor);
                } else if (StringUtils.clean(dataItem.get("DayStartStatus") + "").toLowerCase(Locale.ROOT).equals("start")) {
                    cv.setCardBackgroundColor(startColor);
                } else if (StringUtils.clean(dataItem.get("DayStartStatus") + "").toLowerCase(Locale.ROOT).equals("day closed")) {
                    cv.setCardBackgroundColor(closedColor);
                } else {
                    cv.setCardBackgroundColor(pendingColor);
                }

                // The group's verify icon gets a new RowMenuListener bound to this group position
                // and the value 6.
                imgVerify.setOnClickListener(new RowMenuListener(this, groupPosition, 6));

                // Every bind expands this group, so attendance groups are open whenever they are
                // drawn and their child rows stay visible without a tap.
                attandance.expandableList.expandGroup(groupPosition);
                return convertViewl;
            default:
                Expense_Activity host = (Expense_Activity) this.host;
                // All four values come from the same group map. The arrow follows the stored
                // isExpandedKey flag, not the isExpanded argument.
                String groupTitle = StringUtils.asString(((HashMap) host.groupTitles.get(groupPosition)).get(host.titleKey));
                String totalAmount = StringUtils.asString(((HashMap) host.groupTitles.get(groupPosition)).get(host.totalAmountKey));
                String billCount = StringUtils.asString(((HashMap) host.groupTitles.get(groupPosition)).get(host.totalBillKey));
                String isExpanded1 = StringUtils.asString(((HashMap) host.groupTitles.get(groupPosition)).get(host.isExpandedKey));

                final View convertViewB;
                if (convertView == null) {
                    LayoutInflater ltInflater = (LayoutInflater) host.getSystemService("layout_inflater");
                    convertViewB = ltInflater.inflate(R.layout.row_other_parent, null);
                } else {
                    convertViewB = convertView;
                }
                TextView txtTitle = convertViewB.findViewById(2131297681);
                ImageView imageView = convertViewB.findViewById(R.id.imageView);

                // For example, title "Travel", count "3" and total "1500.00" give "Travel(3)
                // ₹1500.00".
                String text = groupTitle + "(" + billCount + ") ₹" + totalAmount;

                txtTitle.setText(text);

                // The arrow points up only when the stored flag is exactly "1". Any other value,
                // including a missing one, shows the down arrow.
                imageView.setImageResource(isExpanded1.equals("1") ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);

                return convertViewB;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable in both modes, so taps on child rows are reported as child
        // clicks.
        switch (mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
