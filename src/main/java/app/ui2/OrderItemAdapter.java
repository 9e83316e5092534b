/*
 * Rows are recycled through a holder object stored in each row view's tag, so child views are
 * looked up only when a row is first inflated. For cart rows, getView reads the row's map from the
 * activity's shared cartItems list and computes the unit count, pre-tax amount, per-tax amounts
 * and line total each time the row is bound. adjustQuantity steps a cart row's quantity in that
 * same shared map and calls notifyDataSetChanged, so getView recomputes the figures. The product
 * rows only copy text from each map in productList into the row.
 */
package app.ui2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.R;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mode 0 renders activity.cartItems as editable order rows with totals. Any other mode renders
 * activity.productList as read-only rows.
 */
public final class OrderItemAdapter extends BaseAdapter {

    /**
     * Both lists are read from this activity on every call rather than copied, so changes made to
     * them elsewhere appear after notifyDataSetChanged.
     */
    public final Add_Order_Activity activity;
    public final LayoutInflater inflater;
    /**
     * Fixed at construction; 0 selects cart rows and every other value selects product rows.
     */
    public final int mode;

    /**
     * Both switch branches make the same assignments, so the mode changes only the results of
     * getCount and getView.
     */
    public OrderItemAdapter(Add_Order_Activity add_Order_Activity, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.activity = add_Order_Activity;
                this.inflater = (LayoutInflater) add_Order_Activity.getSystemService("layout_inflater");
                return;
            default:
                this.activity = add_Order_Activity;
                this.inflater = (LayoutInflater) add_Order_Activity.getSystemService("layout_inflater");
                return;
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Counts the same list that getView indexes for the current mode, so the two must stay
        // paired.
        switch (this.mode) {
            case 0:
                return this.activity.cartItems.size();
            default:
                return this.activity.productList.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // In either mode this returns the boxed position rather than the row's map, so callers
        // must look the map up in the activity's list themselves.
        switch (this.mode) {
            case 0:
                return Integer.valueOf(i);
            default:
                return Integer.valueOf(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                Add_Order_Activity add_Order_Activity = this.activity;
                OrderItemHolder holder;
                View view2;
                // A null view means there is no recycled row, so a new row is inflated and its
                // child views are cached in a holder on the tag; later binds reuse that holder.
                if (view == null) {
                    view2 = this.inflater.inflate(2131493206, (ViewGroup) null);
                    holder = new OrderItemHolder();
                    holder.nameText = (TextView) view2.findViewById(2131297758);
                    holder.packingText = (TextView) view2.findViewById(2131297732);
                    holder.caseSizeText = (TextView) view2.findViewById(2131297808);
                    holder.priceText = (TextView) view2.findViewById(2131297754);
                    holder.quantityText = (TextView) view2.findViewById(2131297768);
                    holder.unitText = (TextView) view2.findViewById(2131297540);
                    holder.totalUnitText = (TextView) view2.findViewById(2131297870);
                    holder.taxText = (TextView) view2.findViewById(2131297835);
                    holder.taxLayout = (LinearLayout) view2.findViewById(2131297126);
                    holder.totalText = (TextView) view2.findViewById(2131297850);
                    holder.decreaseIcon = (ImageView) view2.findViewById(2131296927);
                    holder.removeIcon = (ImageView) view2.findViewById(2131296937);
                    holder.increaseIcon = (ImageView) view2.findViewById(2131296901);
                    ImageView imageView = (ImageView) view2.findViewById(2131296908);
                    holder.editIcon = imageView;
                    // showEditOption is read only here, when a row is first inflated, so a
                    // recycled row keeps the visibility it got then. 0 and 8 are View.VISIBLE and
                    // View.GONE.
                    if (add_Order_Activity.showEditOption) {
                        imageView.setVisibility(0);
                    } else {
                        imageView.setVisibility(8);
                    }
                    view2.setTag(holder);
                } else {
                    holder = (OrderItemHolder) view.getTag();
                    view2 = view;
                }
                HashMap hashMap = (HashMap) add_Order_Activity.cartItems.get(i);
                Log.e("Map", "=" + hashMap.toString());
                // The value is turned into text before it is parsed, which also covers the Float
                // that adjustQuantity stores under MYQTY.
                float h1 = StringUtils.toFloat(StringUtils.asString(hashMap.get("MYQTY")));
                float floatValue = FormUtils.getFloatValue("Price", hashMap);
                float floatValue2 = FormUtils.getFloatValue("ListPrice_QtyInCaseLtrKg", hashMap);
                // The helper calls are chained: each takes a view and the map, its returned string
                // feeds the next call, and the last result is set on caseSizeText.
                String y = RequestParams.showValueAndGet(hashMap, "PTradeName", holder.nameText, "Packing");
                holder.caseSizeText.setText(RequestParams.setTextAndGet(holder.packingText, y, hashMap, "SizeOfCase"));
                NumberFormat numberFormat = StringUtils.numberFormat;
                // The quantity is formatted from h1 before h1 is scaled below, so quantityText
                // shows the entered quantity while totalUnitText shows the scaled one. The
                // returned string is the tax list that is parsed further down.
                String t = RequestParams.setTextAndGet(holder.quantityText, numberFormat.format(h1), hashMap, "ListProductTax");
                TextView textView = holder.unitText;
                TextView textView2 = holder.totalUnitText;
                // A positive per-unit size turns the quantity into total units and shows both unit
                // lines; a size of zero or less keeps the quantity as is and hides them. Example:
                // quantity 2 with size 12 gives h1 = 24.
                if (floatValue2 > 0.0f) {
                    textView.setVisibility(0);
                    textView2.setVisibility(0);
                    h1 *= floatValue2;
                } else {
                    textView.setVisibility(8);
                    textView2.setVisibility(8);
                }
                // The pre-tax amount is price times total units: a price of 5 with h1 = 24 gives
                // 120.
                float f = floatValue * h1;
                holder.priceText.setText(numberFormat.format(floatValue));
                textView.setText(add_Order_Activity.getResources().getString(R.string.unit) + ": " + numberFormat.format(floatValue2));
                textView2.setText(add_Order_Activity.getResources().getString(R.string.total_unit) + ": " + numberFormat.format(h1));
                ArrayList x = AppUtils.parseMapList(t);
                LinearLayout linearLayout = holder.taxLayout;
                float f2;
                // Each tax entry adds its Rate multiplied by the total units, not a share of the
                // price, and adds a "Name: rate" line to the text. With h1 = 24 and rates 1.5 and
                // 0.5, f2 = 36 + 12 = 48. An empty list hides the tax block and leaves f2 at 0.
                if (x.size() > 0) {
                    linearLayout.setVisibility(0);
                    String str = "";
                    f2 = 0.0f;
                    for (int i2 = 0; i2 < x.size(); i2++) {
                        HashMap hashMap2 = (HashMap) x.get(i2);
                        String name = StringUtils.asString(hashMap2.get("Name"));
                        float appendAndParseFloat = FormUtils.appendAndParseFloat("Rate", new StringBuilder(""), hashMap2);
                        f2 += appendAndParseFloat * h1;
                        // The first entry starts the text and each later entry goes on a new line
                        // below it.
                        if (i2 == 0) {
                            StringBuilder sb = FormUtils.newStringBuilder(name, ": ");
                            str = FormUtils.formatAndAppend(StringUtils.numberFormat, appendAndParseFloat, sb);
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(str);
                            sb.append("\n");
                            sb.append(name);
                            sb.append(": ");
                            str = FormUtils.formatAndAppend(StringUtils.numberFormat, appendAndParseFloat, sb);
                        }
                    }
                    holder.taxText.setText(str);
                } else {
                    linearLayout.setVisibility(8);
                    f2 = 0.0f;
                }
                // The row total is the pre-tax amount plus all tax, so the example above gives 120
                // + 48 = 168.
                f += f2;
                holder.totalText.setText(StringUtils.numberFormat.format(f));
                // Listeners are replaced on every bind, not only at inflation, because a recycled
                // row now stands for position i. Each listener gets this adapter, the position and
                // its own code: 0 to increase, 1 to edit, 2 to decrease and 3 to remove.
                holder.increaseIcon.setOnClickListener(new RowClickListener(this, i, 0));
                holder.editIcon.setOnClickListener(new RowClickListener(this, i, 1));
                holder.decreaseIcon.setOnClickListener(new RowClickListener(this, i, 2));
                holder.removeIcon.setOnClickListener(new RowClickListener(this, i, 3));
                return view2;
            }
            default: {
                ItemViews itemViews;
                View view2;
                if (view == null) {
                    // Product rows cache their views in an ItemViews holder in the same way; one
                    // child layout is hidden at inflation and nothing here shows it again.
                    view2 = this.inflater.inflate(R.layout.dialog_show_audit_item2, (ViewGroup) null);
                    itemViews = new ItemViews();
                    itemViews.codeText = (TextView) view2.findViewById(2131297758);
                    itemViews.nameText = (TextView) view2.findViewById(2131297542);
                    itemViews.packingText = (TextView) view2.findViewById(2131297732);
                    itemViews.detailsText = (TextView) view2.findViewById(2131297808);
                    TextView textView = (TextView) view2.findViewById(2131297884);
                    ((LinearLayout) view2.findViewById(2131297155)).setVisibility(8);
                    view2.setTag(itemViews);
                } else {
                    itemViews = (ItemViews) view.getTag();
                    view2 = view;
                }
                HashMap hashMap3 = (HashMap) this.activity.productList.get(i);
                // These calls are chained like the cart row's, and the last returned string is set
                // on detailsText.
                String name = RequestParams.showValueAndGet(hashMap3, "Code", itemViews.codeText, "Name");
                String packing = RequestParams.setTextAndGet(itemViews.nameText, name, hashMap3, "Packing");
                String details = RequestParams.setTextAndGet(itemViews.packingText, packing, hashMap3, "Details");
                itemViews.detailsText.setText(details);
                return view2;
            }
        }
    }

    /**
     * Steps row i's quantity by one, upward when z is true and downward otherwise. A step never
     * pushes the value past 1 to 999: 999 does not rise and 1 does not fall, while 0.5 can still
     * rise to 1.5. The map is changed in place and stored back as a Float before the list is told
     * to rebind.
     */
    public void adjustQuantity(int i, boolean z) {
        Add_Order_Activity add_Order_Activity = this.activity;
        HashMap hashMap = (HashMap) add_Order_Activity.cartItems.get(i);
        float floatValue = FormUtils.getFloatValue("MYQTY", hashMap);
        if (z) {
            if (floatValue < 999.0f) {
                floatValue += 1.0f;
            }
        } else if (floatValue > 1.0f) {
            floatValue -= 1.0f;
        }
        hashMap.put("MYQTY", Float.valueOf(floatValue));
        add_Order_Activity.cartItems.set(i, hashMap);
        notifyDataSetChanged();
    }
}
