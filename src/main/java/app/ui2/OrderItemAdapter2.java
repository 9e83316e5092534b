/*
 * List adapter over Add_Order_Activity_2's data, with two row layouts picked by the mode given at
 * construction. Mode 0 shows the activity's dealerSearchList, one company name per row. Any other
 * mode shows orderItems with name, details, quantity, price and their product, plus edit, remove
 * and quantity buttons. Rows read the activity's lists directly on each call, so the activity owns
 * the data and changes appear after notifyDataSetChanged. changeQuantity edits an order item's map
 * in place and then refreshes the list.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.FormUtils;
import app.listener2.ItemActionClickListener;
import app.request.RequestParams;
import app.util.StringUtils;

import com.employee.tracker.Add_Order_Activity_2;

import java.text.NumberFormat;
import java.util.HashMap;

public final class OrderItemAdapter2 extends BaseAdapter {
    /**
     * 0 selects the dealer search rows; every other value selects the order item rows, in getCount
     * and getView alike.
     */
    public final int mode;
    public final Add_Order_Activity_2 activity;
    public final LayoutInflater inflater;

    public OrderItemAdapter2(Add_Order_Activity_2 p, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.activity = p;
                this.inflater = (LayoutInflater) p.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                break;
            default:
                this.activity = p;
                this.inflater = (LayoutInflater) p.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
    }

    /**
     * Reads MyQty as text, converts it to an int and steps it by one within bounds. Increases stop
     * at 999 and decreases stop at 1, so 999 stays 999 on increase, 1 stays 1 on decrease, and 5
     * becomes 6 or 4. The result is stored back as an Integer under MyQty in the same map.
     * position must be a valid index into orderItems.
     */
    public void changeQuantity(int position, boolean IsIncrease) {
        Add_Order_Activity_2 orderActivity = activity;
        HashMap<String, Object> map = (HashMap) orderActivity.orderItems.get(position);
        String quantity = StringUtils.safeString(map.get("MyQty"));
        int k = StringUtils.toInt(quantity);
        if (IsIncrease) {
            if (k < 999) {
                k = k + 1;
            }
        } else if (k > 1) {
            k = k - 1;
        }
        map.put("MyQty", k);
        orderActivity.orderItems.set(position, map);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.activity.dealerSearchList.size();
            default:
                return this.activity.orderItems.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0: {
                RowHolder holder;
                // Usual holder reuse: a new row is inflated and its views are looked up once and
                // stored as the tag, while a recycled row takes its views from that tag.
                if (convertView == null) {
                    convertView = this.inflater.inflate(2131493051, null);
                    holder = new RowHolder();
                    holder.titleView = (TextView) convertView.findViewById(2131297472);
                    holder.subtitleView = (TextView) convertView.findViewById(2131297473);
                    holder.valueView = (TextView) convertView.findViewById(2131297474);
                    convertView.setTag(holder);
                } else {
                    holder = (RowHolder) convertView.getTag();
                }

                RequestParams.setTextFromMap((HashMap) this.activity.dealerSearchList.get(position), "COMPANYNAME", holder.titleView);
                // 8 is View.GONE. Only the title is shown in this layout, and both other views are
                // hidden on every bind, so a recycled row never shows them.
                holder.valueView.setVisibility(8);
                holder.subtitleView.setVisibility(8);
                return convertView;
            }

            default: {
                CompetitorAdapter holder;
                if (convertView == null) {
                    convertView = this.inflater.inflate(2131493267, null);
                    holder = new CompetitorAdapter();
                    holder.nameText = (TextView) convertView.findViewById(2131297758);
                    holder.usageText = (TextView) convertView.findViewById(2131297589);
                    holder.reqOnText = (TextView) convertView.findViewById(2131297888);
                    holder.qtyText = (TextView) convertView.findViewById(2131297768);
                    holder.packingText = (TextView) convertView.findViewById(2131297786);
                    holder.reqOnText = (TextView) convertView.findViewById(2131297888);
                    holder.packingText = (TextView) convertView.findViewById(2131297786);
                    holder.amountText = (TextView) convertView.findViewById(2131297850);
                    holder.unitLabel = (TextView) convertView.findViewById(2131297733);
                    holder.unitText = (TextView) convertView.findViewById(2131297885);
                    holder.priceText = (TextView) convertView.findViewById(2131297754);
                    holder.increaseButton = (ImageView) convertView.findViewById(2131296927);
                    holder.decreaseButton = (ImageView) convertView.findViewById(2131296937);
                    holder.removeButton = (ImageView) convertView.findViewById(2131296901);
                    holder.editButton = (ImageView) convertView.findViewById(2131296899);
                    convertView.setTag(holder);
                } else {
                    holder = (CompetitorAdapter) convertView.getTag();
                }

                HashMap<String, Object> map = (HashMap) this.activity.orderItems.get(position);
                // Quantity and price are read from the map as floats, and the amount is their
                // product. For example, MyQty 4 and MyPrice 2.5 show an amount of 10, formatted by
                // StringUtils.numberFormat.
                float qtyFloat = FormUtils.appendAndParseFloat("MyQty", FormUtils.logAndReset(map, new StringBuilder("="), "Map", ""), map);
                float priceFloat = FormUtils.appendAndParseFloat("MyPrice", new StringBuilder(""), map);
                // Each call takes the value returned by the one before it together with the next
                // key, so these calls must stay in this order. The last result is shown in
                // unitText.
                String depoName = RequestParams.bindAndGet(map, "Maktx", holder.nameText, "MyDepo");
                String usage = RequestParams.setTextAndGetNext(holder.usageText, depoName, map, "MyUsage");
                String requestedOn = RequestParams.setTextAndGetNext(holder.reqOnText, usage, map, "MyReqOn");
                String packingName = RequestParams.setTextAndGetNext(holder.packingText, requestedOn, map, "MyPackingName");
                String unitName = RequestParams.setTextAndGetNext(holder.unitLabel, packingName, map, "MyUnit");
                holder.unitText.setText(unitName);

                NumberFormat format = StringUtils.numberFormat;
                holder.qtyText.setText(format.format(qtyFloat));
                holder.priceText.setText(format.format(priceFloat));
                holder.amountText.setText(format.format(priceFloat * qtyFloat));

                // Listeners are created on every bind with the current position, so a recycled row
                // never acts on the item it showed before. The OrderItemClickListener codes 0, 1
                // and 2 go to the remove, increase and decrease buttons respectively.
                holder.editButton.setOnClickListener(new ItemActionClickListener(this, map, position, 3));
                holder.removeButton.setOnClickListener(new OrderItemClickListener(this, position, 0));
                holder.increaseButton.setOnClickListener(new OrderItemClickListener(this, position, 1));
                holder.decreaseButton.setOnClickListener(new OrderItemClickListener(this, position, 2));

                return convertView;
            }

        }
    }
}
