/*
 * Backs two lists on the order screen with one adapter class, chosen by the mode. Mode 0 shows
 * dealer suggestions by company name. Any other mode shows selected order items with quantity,
 * price, discount and line total, plus delete, minus and plus buttons. Rows are read directly from
 * the activity's lists, so changes to those lists appear only after notifyDataSetChanged. Each
 * item button gets a QuantityClickListener, which removes the row or calls back into
 * changeQuantity.
 */
package app.order.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.FormUtils;
import app.util.StringUtils;
import app.request.RequestParams;
import com.employee.order.Add_Order_Activity_5;

import java.util.HashMap;

public final class OrderListAdapter extends BaseAdapter {
    public final int mode;
    public final Add_Order_Activity_5 activity ;
    public final LayoutInflater inflater ;
    @Override
    public final int getCount(){
        // The row count is the current size of dealerSuggestions in mode 0, or of selectedItems
        // otherwise.
        switch (this.mode){
            case 0 :{
                return activity.dealerSuggestions.size();
            }
            default:{
                return activity.selectedItems.size();
            }
        }
    }
    @Override
    public final Object getItem(int position){
        // Both modes return the index itself, not the row map; callers read the activity's list
        // with it.
        switch (this.mode){
            case 0 :{
                return position;
            }
            default:{
                return position;
            }
        }
    }
    @Override
    public final long getItemId(int position){
        switch (this.mode){
            case 0 :{
                return position;
            }
            default:{
                return position;
            }
        }
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent){

        switch (this.mode){
            case 0 :{
                CompanyViewHolder holder;

                // A row is inflated only when no recycled view is passed in. The holder is kept as
                // the view's tag, so a recycled row skips the findViewById lookups.
                if (convertView == null) {
                    convertView = inflater.inflate(2131493051, null);

                    holder = new CompanyViewHolder();

                    holder.companyNameView = (TextView) convertView.findViewById(2131297472);
                    holder.infoView = (TextView) convertView.findViewById(2131297473);
                    holder.extraView = (TextView) convertView.findViewById(2131297474);

                    convertView.setTag(holder);

                } else {
                    holder = (CompanyViewHolder) convertView.getTag();
                }

                // --- ui logic ---

                HashMap dealerMap =
                        (HashMap) activity.dealerSuggestions.get(position);

                RequestParams.bindText(dealerMap, "COMPANYNAME", holder.companyNameView);

                // Only the name view is used; the other two views are hidden on every bind.
                holder.extraView.setVisibility(View.GONE);
                holder.infoView.setVisibility(View.GONE);

                return convertView;
            }

            default :{
                OrderItemViewHolder holder;

                if (convertView == null) {
                    convertView = inflater.inflate(2131493176, null);

                    holder = new OrderItemViewHolder();

                    holder.codeView = (TextView) convertView.findViewById(2131297758);
                    holder.qtyView = (TextView) convertView.findViewById(2131297768);
                    holder.totalView = (TextView) convertView.findViewById(2131297850);
                    holder.priceView = (TextView) convertView.findViewById(2131297754);

                    holder.minusButton = (ImageView) convertView.findViewById(2131296927);
                    holder.plusButton = (ImageView) convertView.findViewById(2131296937);
                    holder.deleteButton = (ImageView) convertView.findViewById(2131296901);

                    holder.discountPanel = (LinearLayout) convertView.findViewById(2131297044);
                    holder.discountView = (TextView) convertView.findViewById(2131297606);

                    convertView.setTag(holder);

                } else {
                    holder = (OrderItemViewHolder) convertView.getTag();
                }

                // --- item values ---

                float qty = FormUtils.appendAndParseFloat(
                        "MYQTY",
                        FormUtils.logMapAppend(
                                (HashMap) activity.selectedItems.get(position),
                                new StringBuilder("="),
                                "Map",
                                ""
                        ),
                        (HashMap) activity.selectedItems.get(position)
                );

                float price = FormUtils.appendAndParseFloat(
                        "MyPrice",
                        new StringBuilder(""),
                        (HashMap) activity.selectedItems.get(position)
                );

                float discount = FormUtils.appendAndParseFloat(
                        "MyDiscountAmount",
                        new StringBuilder(""),
                        (HashMap) activity.selectedItems.get(position)
                );

                // --- ui logic ---

                holder.codeView.setText(
                        StringUtils.toStr(
                                ((HashMap) activity.selectedItems.get(position)).get("Code")));

                // The line total is quantity times price, less the discount when it is positive.
                // Example: qty 3, price 12.5 and discount 5 give 37.5 - 5 = 32.5. A zero or
                // negative discount leaves qty × price and hides the discount panel.
                float total = qty * price;

                if (discount > 0) {
                    total = total - discount;

                    holder.discountView.setText(
                            StringUtils.numberFormat.format(discount));

                    holder.discountPanel.setVisibility(View.VISIBLE);

                } else {
                    holder.discountPanel.setVisibility(View.GONE);
                }

                // All three numbers go through the shared StringUtils.numberFormat, so they share
                // one display format.
                holder.qtyView.setText(StringUtils.numberFormat.format(qty));
                holder.priceView.setText(StringUtils.numberFormat.format(price));
                holder.totalView.setText(StringUtils.numberFormat.format(total));

                // Listeners are created on each bind, so the captured position always matches the
                // row a recycled view is currently showing.
                holder.deleteButton.setOnClickListener(
                        new QuantityClickListener(this, position, 0));

                holder.minusButton.setOnClickListener(
                        new QuantityClickListener(this, position, 1));

                holder.plusButton.setOnClickListener(
                        new QuantityClickListener(this, position, 2));

                return convertView;
            }
        }
    }

    /**
     * Moves MYQTY by one step, parsed as an int: an increase happens only below 999 and a decrease
     * only above 1. So 1 minus stays 1, 998 plus becomes 999 and 999 plus stays 999. The map is
     * changed in place, and the redraw then shows the new quantity and total.
     */
    public void changeQuantity(int position,boolean _increase){
        HashMap m = (HashMap) activity.selectedItems.get(position);

        int qty = StringUtils.parseInt(StringUtils.toStr(m.get("MYQTY")));
        if(_increase){
            if(qty < 999){
                qty++;
            }
        }else{
            if(qty > 1 ){
                qty--;
            }
        }
        m.put("MYQTY", qty);
        activity.selectedItems.set(position, m);
        this.notifyDataSetChanged();
    }
    /**
     * Both modes store the activity and get its LayoutInflater; the mode only decides which list
     * and row layout are used.
     */
    public OrderListAdapter(Add_Order_Activity_5 a,int _type){
        super();
        switch(mode = _type){
            case 0 :{
                activity = a;
                inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            break;
            default :{
                activity = a;
                inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
        }
    }
}
