/*
 * Supplies rows for the day-start screen's lists in two modes chosen by kind. Kind 0 lists
 * downlineList entries, showing PlanningToVisit and TourPurpose. Any other kind lists
 * selectedDealers as one label, either CityName or DealerCompanyName depending on the activity's
 * showCityNames flag, plus a menu icon. Both modes recycle row views through a holder kept in the
 * view's tag. Count and content are read from the activity's lists at each call, so the adapter
 * follows changes to them when the list refreshes.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.R;

import app.request.RequestParams;
import app.listener2.RowMenuListener;
import app.util.StringUtils;

import java.util.HashMap;

public final class DayStartAdapter extends BaseAdapter {
    public final int kind; // 0=tour plan list, other=dealer/city list
    public final Day_Start_Activity activity;
    public final LayoutInflater inflater;

    public DayStartAdapter(Day_Start_Activity activity, int kind) {
        this.kind = kind;
        // Every kind gets the same setup; kind only changes behaviour in getCount and getView.
        switch (kind) {
            case 0:
            default:
                this.activity = activity;
                inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                break;
        }
    }

    @Override
    public int getCount() {
        switch (kind) {
            case 0:
                return activity.downlineList.size();
            default:
                return activity.selectedDealers.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // The position itself is returned instead of the row map, so callers must index the
        // activity's list themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        switch (kind) {
            case 0:
                final CellViews cells;
                // A row is inflated and its views looked up only when no recycled view is offered;
                // otherwise the holder stored in the tag is reused.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.check_in_list_cell, null);
                    cells = new CellViews();
                    cells.valueView = convertView.findViewById(R.id.tvcellclv);
                    cells.nameView = convertView.findViewById(R.id.tvcellcin);
                    convertView.setTag(cells);
                } else {
                    cells = (CellViews) convertView.getTag();
                }

                // The name view gets PlanningToVisit and the value view gets TourPurpose, both
                // from the row map at position i.
                RequestParams.bindText((HashMap) activity.downlineList.get(i), "PlanningToVisit", cells.nameView);

                final String tourPlanSt = StringUtils.nonNullString(((HashMap) activity.downlineList.get(i)).get("TourPurpose"));
                final TextView dealerValue = cells.valueView;
                dealerValue.setText(tourPlanSt);
                return convertView;
            default:
                final ItemViewHolder7 holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_dealer_lr_jobcard_list_cell, null);
                    holder = new ItemViewHolder7();
                    holder.iconView = convertView.findViewById(R.id.btn_dealer_lr_info);
                    holder.labelView = convertView.findViewById(R.id.tvCellLabel);
                    // The two extra fields of this shared layout are hidden only at inflation;
                    // recycled rows keep them hidden because nothing here shows them again.
                    TextView fieldA = convertView.findViewById(R.id.tvCellFieldA);
                    TextView fieldB = convertView.findViewById(R.id.tvCellFieldB);
                    fieldA.setVisibility(View.GONE);
                    fieldB.setVisibility(View.GONE);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder7) convertView.getTag();
                }

                // showCityNames is read on every bind, so changing it and refreshing switches
                // every row between city names and dealer names.
                if (activity.showCityNames) {
                    holder.labelView.setText(StringUtils.asString(new StringBuilder("" + ((HashMap) activity.selectedDealers.get(i)).get("CityName")).toString()));
                } else {
                    holder.labelView.setText(StringUtils.asString(new StringBuilder("" + ((HashMap) activity.selectedDealers.get(i)).get("DealerCompanyName")).toString()));
                }

                final ImageView menuIcon = holder.iconView;
                // A new listener is attached on each bind, so a recycled icon always reports its
                // current position, never that of its earlier row.
                menuIcon.setOnClickListener(new RowMenuListener(this, i, 9));

                return convertView;
        }
    }
}
