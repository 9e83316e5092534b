/*
 * Shows the activity's planItems as cards, each titled with the trade and technical name and
 * subtitled with the target quantity and target value. Rows are recycled through an
 * ItemViewHolder11 stored as the view tag. Each row's icon gets a fresh ClickHandler that carries
 * the row's map. The list is read from the activity on every call, so changing planItems and
 * notifying the adapter refreshes it.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.events.ClickHandler;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.ProductPlan_Activity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProductPlanAdapter extends BaseAdapter {

    public LayoutInflater inflater = null;
    public final ProductPlan_Activity activity;
    /**
     * Card background for every row, read from the theme once in the constructor.
     */
    public int highlightColor;

    public ProductPlanAdapter(ProductPlan_Activity activity) {
        super();
        this.activity = activity;
        highlightColor = 0;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AppUtils.resolveColor(activity, 2131034223);

        AppUtils.resolveColor(activity, 2131034219);

        AppUtils.resolveColor(activity, 2131034218);

        AppUtils.resolveColor(activity, 2131034168);

        int tempColor = 2131034184;

        Resources res = activity.getResources();
        this.highlightColor = res.getColor(tempColor, activity.getTheme());
    }

    @Override
    public final int getCount() {
        ProductPlan_Activity activity = this.activity;

        ArrayList<HashMap<String, Object>> filterlist =
                activity.planItems;

        return filterlist.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the row map; row data is read from planItems
        // directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;

        // The layout is inflated and its views looked up only for a new row; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            int res = 2131493223;
            listItem = this.inflater.inflate(res, null);

            ItemViewHolder11 holder = new ItemViewHolder11();
            holder.titleView = listItem.findViewById(2131297759);
            holder.subtitleView = listItem.findViewById(2131297833);
            holder.cardView = listItem.findViewById(2131296439);
            holder.iconView =
                    listItem.findViewById(2131296918);

            listItem.setTag(holder);
        }

        ItemViewHolder11 holder =
                (ItemViewHolder11) listItem.getTag();

        ProductPlan_Activity activity = this.activity;

        ArrayList<HashMap<String, Object>> filterlist =
                activity.planItems;

        HashMap<String, Object> item =
                (HashMap<String, Object>) filterlist.get(position);

        String targetQtyKey = "TargetQty";
        // Example: TargetQty 120 and TargetValue 4500 become the subtitle "qty (value)", both
        // formatted by the shared StringUtils.numberFormat.
        float targetQty = FormUtils.getFloatValue(targetQtyKey, item);

        String targetValueKey = "TargetValue";
        float targetValue = FormUtils.getFloatValue(targetValueKey, item);

        TextView titleView = holder.titleView;
        String tradeName = StringUtils.asString(item.get("TradeName"));
        String techName = StringUtils.asString(item.get("TechnicalName"));
        String titleText = tradeName + " | " + techName;
        titleView.setText(titleText);

        TextView subtitle = holder.subtitleView;

        NumberFormat nf = StringUtils.numberFormat;

        String qtyText = nf.format(targetQty);
        String valText = nf.format(targetValue);
        String planText = qtyText + " (" + valText + ")";

        subtitle.setText(planText);
        holder.cardView.setCardBackgroundColor(this.highlightColor);

        // The listener is replaced on each bind, so a recycled icon always acts on the map of the
        // row it now shows.
        ClickHandler iconClickListener =
                new ClickHandler(18, this, item);

        holder.iconView.setOnClickListener(iconClickListener);

        return listItem;
    }
}
