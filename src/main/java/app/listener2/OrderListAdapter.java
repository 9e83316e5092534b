/*
 * Feeds two list views of the order screen from lists held on M20_Add_Order_Activity. Mode 0
 * renders dealerResults as company-name rows, and any other mode renders orderItems as line-item
 * rows showing product fields, quantity, unit price and amount. Row views are inflated once and
 * reused through holder objects kept in the view tag. Each line-item row wires its four image
 * buttons to listeners bound to that row's position. adjustQuantity changes a row's MyQty, then
 * calls notifyDataSetChanged so the rows are redrawn from the updated map.
 */
package app.listener2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.StringUtils;

import com.employee.m20.M20_Add_Order_Activity;
import com.employee.tracker.R;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * Single adapter with two rendering modes:
 *  - mode 0: compact dealer search result row (company name)
 *  - other modes: order line item row with quantity controls
 */
public final class OrderListAdapter
        extends BaseAdapter {
    /**
     * The mode is fixed at construction and chooses both the list getCount reads and the layout
     * getView inflates, so it must match the list the adapter is attached to.
     */
    public final int mode;
    public final M20_Add_Order_Activity activity;
    public final LayoutInflater inflater;

    /**
     * Both constructor branches store the activity and take the inflater from its
     * LAYOUT_INFLATER_SERVICE in the same way.
     */
    public OrderListAdapter(M20_Add_Order_Activity activity, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.activity = activity;
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                break;
            default:
                this.activity = activity;
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                break;
        }
    }

    /**
     * The position must lie within orderItems. The row's map is changed in place and written back
     * to the same index.
     */
    public void adjustQuantity(int position, boolean increase) {
        M20_Add_Order_Activity a = this.activity;
        HashMap map = (HashMap) a.orderItems.get(position);
        float qty = FormUtils.getFloatValue("MyQty", map);
        // The upper bound applies only on increase; decrease stops at 1 instead.
        final int MAX_QTY = 999;

        // Increase up to the cap, decrease down to 1.
        if (increase) {
            // For example, 998 becomes 999 on increase, while 999 stays 999. On decrease, 2
            // becomes 1 and 1 stays 1.
            if (qty < MAX_QTY) {
                qty = qty + 1;
            }
        } else if (qty > 1) {
            qty = qty - 1;
        }

        // The quantity is stored back as a boxed Float under MyQty, replacing whatever value the
        // key held.
        map.put("MyQty", qty);
        a.orderItems.set(position, map);
        // This triggers a redraw so getView recomputes qtyView and amountView from the new MyQty.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Count follows the list the mode displays: dealer results for 0, order items otherwise.
        switch (mode) {
            case 0:
                return activity.dealerResults.size();
            default:
                return activity.orderItems.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // This returns the boxed position, not the row map, so callers needing row data must read
        // the activity's list at that index.
        switch (mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when the list changes order.
        switch (mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (mode) {
            case 0:
                OrderRowHolder holder;
                // Inflation and findViewById run only for a fresh view. A recycled convertView
                // reuses the holder cached in its tag, so the tag's type must match the mode.
                if (view == null) {
                    view = inflater.inflate(R.layout.m20_order_search_list_tem, null);
                    holder = new OrderRowHolder();
                    holder.companyNameView = (TextView) view.findViewById(R.id.companyname_text);

                    holder.addressView = (TextView) view.findViewById(R.id.address_text);

                    holder.detailView = (TextView) view.findViewById(R.id.detailtext);

                    view.setTag(holder);
                } else {
                    holder = (OrderRowHolder) view.getTag();
                }
                // Only the company name is bound. The detail and address views are hidden on every
                // bind, including for recycled views.
                RequestParams.setFieldText(
                        (HashMap) activity.dealerResults.get(position), "COMPANYNAME", holder.companyNameView);

                holder.detailView.setVisibility(View.GONE);

                holder.addressView.setVisibility(View.GONE);
                break;
            default:
                OrderLineHolder holder2;
                if (view == null) {
                    view = inflater.inflate(R.layout.m20_order_item, null);
                    holder2 = new OrderLineHolder();
                    holder2.nameView = (TextView) view.findViewById(R.id.productname_text);

                    holder2.qtyView = (TextView) view.findViewById(R.id.qty_text);

                    holder2.plantView = (TextView) view.findViewById(R.id.plantname_text);

                    holder2.incoView = (TextView) view.findViewById(R.id.inco_text);

                    holder2.freightView = (TextView) view.findViewById(R.id.onfrt_text);

                    holder2.insuranceView = (TextView) view.findViewById(R.id.insuranse_text);

                    holder2.usageView = (TextView) view.findViewById(R.id.usage_text);

                    holder2.reqOnView = (TextView) view.findViewById(R.id.reqon_editText);

                    holder2.reqOnText = (TextView) view.findViewById(R.id.requiredon_text);

                    holder2.priceView = (TextView) view.findViewById(R.id.price_text);

                    holder2.amountView = (TextView) view.findViewById(R.id.amount_text);

                    holder2.imageView1 = (ImageView) view.findViewById(R.id.out_plus_images);

                    holder2.imageView2 = (ImageView) view.findViewById(R.id.out_minuse_images);

                    holder2.imageView3 = (ImageView) view.findViewById(R.id.minuse_images);

                    holder2.imageView4 = (ImageView) view.findViewById(R.id.plus_images);

                    view.setTag(holder2);
                } else {
                    holder2 = (OrderLineHolder) view.getTag();
                }
                // The row map comes from orderItems at the same index getCount counted.
                HashMap map = (HashMap) this.activity.orderItems.get(position);
                // Quantity and price are read as floats from MyQty and Kbetr.
                float qty = FormUtils.appendAndParseFloat("MyQty", FormUtils.logMapAppend(map, new StringBuilder("="), "Map", ""), map);
                float price = FormUtils.appendAndParseFloat("Kbetr", new StringBuilder(""), map);
                // Each bind call's returned string feeds the next call as its second argument. The
                // last result, from MyReqOn, is also written into reqOnText.
                String productName =
                        RequestParams.bindFirstField(map, "Maktx", holder2.nameView, "Lastinvunit");
                String plantname =
                        RequestParams.bindField(holder2.plantView, productName, map, "Plantname");
                String inco = RequestParams.bindField(holder2.incoView, plantname, map, "Inco1");
                String freight = RequestParams.bindField(holder2.freightView, inco, map, "Ocnfrt");
                String insurance =
                        RequestParams.bindField(holder2.insuranceView, freight, map, "Insurance");
                String usage = RequestParams.bindField(holder2.usageView, insurance, map, "MyUsage");
                String reqOn = RequestParams.bindField(holder2.reqOnView, usage, map, "MyReqOn");
                holder2.reqOnText.setText(reqOn);
                // One shared NumberFormat formats quantity, price and amount the same way.
                NumberFormat numberFormat = StringUtils.numberFormat;
                TextView textView = holder2.qtyView;

                String qtyStr = numberFormat.format(qty);
                textView.setText(qtyStr);
                TextView textView2 = holder2.priceView;

                String priceStr = numberFormat.format(price);
                textView2.setText(priceStr);
                TextView textView3 = holder2.amountView;

                // Amount is derived, not stored. For example, price 12.5 and qty 4 show 50.
                String amountStr = numberFormat.format(price * qty);
                textView3.setText(amountStr);
                // Listeners are created fresh on each bind because a recycled view may now show a
                // different position. The plus image opens the item dialog through
                // ItemActionClickListener mode 0, which expects an OrderListAdapter.
                ItemActionClickListener listener = new ItemActionClickListener(this, map, position, 0);
                holder2.imageView4.setOnClickListener(listener);
                // The minus image uses RowActionListener mode 0, the outer plus mode 1 and the
                // outer minus mode 2, all bound to this position.
                RowActionListener listener2 = new RowActionListener(this, position, 0);
                holder2.imageView3.setOnClickListener(listener2);
                RowActionListener rowListener = new RowActionListener(this, position, 1);
                holder2.imageView1.setOnClickListener(rowListener);
                RowActionListener rowListener2 = new RowActionListener(this, position, 2);
                holder2.imageView2.setOnClickListener(rowListener2);
                break;
        }
        return view;
    }
}
