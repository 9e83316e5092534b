/*
 * Serves one list of the sample order activity, picked by viewType, and binds each row through a
 * view holder cached in the row's tag. Lists 0 to 2 show only a name in a shared layout. The order
 * list shows a product row whose labels are filled from the item map and whose buttons get new
 * click listeners on every bind, so they carry the current position. Row removal and changeQty
 * change orderItemList and then call notifyDataSetChanged, which rebinds the rows from the updated
 * list.
 */
package app.listener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.employee.m20.M20_Add_Sample_Order_Activity;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.StringUtils;

import java.util.HashMap;

/**
 * Backs one of four activity lists, picked by viewType: 0 destinations, 1 marketingGroups, 2
 * dealers, any other value orderItemList. The lists belong to the activity; this adapter only
 * reads them, except for quantity changes and row removal.
 */
public final class SampleOrderAdapter extends BaseAdapter {
    /**
     * Owns the lists; they are read on every getCount and getView call.
     */
    public final M20_Add_Sample_Order_Activity activity;
    /**
     * Obtained once from the activity's layout inflater service and reused for every new row view.
     */
    public final LayoutInflater inflater;

    public final int viewType;

    /**
     * Every branch stores the same activity and inflater, so viewType alone decides the behaviour
     * later.
     */
    public SampleOrderAdapter(M20_Add_Sample_Order_Activity m20_Add_Sample_Order_Activity, int i) {
        this.viewType = i;
        switch (i) {
            case 1: {
                this.activity = m20_Add_Sample_Order_Activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                return;
            }
            case 2: {
                this.activity = m20_Add_Sample_Order_Activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                return;
            }
            case 3: {
                this.activity = m20_Add_Sample_Order_Activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                return;
            }
            default: {
                this.activity = m20_Add_Sample_Order_Activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                return;
            }
        }
    }

    @Override
    public final int getCount() {
        // Must pick the same list as getView for the same viewType, or getView would index past
        // the end of a shorter list.
        switch (viewType) {
            case 0: {
                return activity.destinations.size();
            }
            case 1: {
                return activity.marketingGroups.size();
            }
            case 2: {
                return activity.dealers.size();
            }
            default: {
                return activity.orderItemList.size();
            }
        }
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position as an Integer for every viewType rather than the row map, so a
        // caller that needs the row must index the activity's list.
        switch (viewType) {
            case 0: {
                return i;
            }
            case 1: {
                return i;
            }
            case 2: {
                return i;
            }
            default: {
                return i;
            }
        }
    }

    @Override
    public final long getItemId(int i) {
        // Ids equal positions, so they do not stay with a row once an earlier row is removed.
        switch (viewType) {
            case 0: {
                return i;
            }
            case 1: {
                return i;
            }
            case 2: {
                return i;
            }
            default: {
                return i;
            }
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Each case uses its own holder class, though the first three hold the same three labels.
        switch (viewType) {
            case 0: {
                OrderRowViews compositeViewHolder;
                // A null view means a new row: the layout is inflated, the labels are looked up
                // once and kept in the tag. A recycled view reuses the tagged holder instead.
                if (view == null) {
                    view = inflater.inflate(2131493051, (ViewGroup) null);
                    compositeViewHolder = new OrderRowViews();
                    compositeViewHolder.firstLabel = (TextView) view.findViewById(2131297472);
                    compositeViewHolder.secondLabel = (TextView) view.findViewById(2131297473);
                    compositeViewHolder.thirdLabel = (TextView) view.findViewById(2131297474);
                    view.setTag(compositeViewHolder);
                } else {
                    // The cast holds because viewType is final, so every recycled view from this
                    // adapter was tagged with the same holder class.
                    compositeViewHolder = (OrderRowViews) view.getTag();
                }
                RequestParams.bindText((HashMap) activity.destinations.get(i), "DestinationName", compositeViewHolder.firstLabel);
                // Only the first label is used; the other two are hidden on every bind.
                compositeViewHolder.thirdLabel.setVisibility(View.GONE);
                compositeViewHolder.secondLabel.setVisibility(View.GONE);
                return view;
            }
            case 1: {
                TextHolder2 textViewHolder;
                if (view == null) {
                    view = inflater.inflate(2131493051, (ViewGroup) null);
                    textViewHolder = new TextHolder2();
                    textViewHolder.title = (TextView) view.findViewById(2131297472);
                    textViewHolder.subtitle = (TextView) view.findViewById(2131297473);
                    textViewHolder.status = (TextView) view.findViewById(2131297474);
                    view.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextHolder2) view.getTag();
                }
                RequestParams.bindText((HashMap) activity.marketingGroups.get(i), "Text", textViewHolder.title);
                textViewHolder.status.setVisibility(View.GONE);
                textViewHolder.subtitle.setVisibility(View.GONE);
                return view;
            }
            case 2: {
                CompanyHolder mapViewHolder;
                if (view == null) {
                    view = inflater.inflate(2131493051, (ViewGroup) null);
                    mapViewHolder = new CompanyHolder();
                    mapViewHolder.title = (TextView) view.findViewById(2131297472);
                    mapViewHolder.subtitle = (TextView) view.findViewById(2131297473);
                    mapViewHolder.status = (TextView) view.findViewById(2131297474);
                    view.setTag(mapViewHolder);
                } else {
                    mapViewHolder = (CompanyHolder) view.getTag();
                }
                // Dealer rows read the COMPANYNAME key, unlike the other two name lists.
                RequestParams.bindText((HashMap) activity.dealers.get(i), "COMPANYNAME", mapViewHolder.title);
                mapViewHolder.status.setVisibility(View.GONE);
                mapViewHolder.subtitle.setVisibility(View.GONE);
                return view;
            }
            default: {
                ItemDetailViews orderViewHolder;
                if (view == null) {
                    // Order rows use their own layout, with eleven labels and four image buttons.
                    view = inflater.inflate(2131493093, (ViewGroup) null);
                    orderViewHolder = new ItemDetailViews();
                    orderViewHolder.productName = (TextView) view.findViewById(2131297758);
                    orderViewHolder.netAmount = (TextView) view.findViewById(2131297768);
                    orderViewHolder.plantName = (TextView) view.findViewById(2131297885);
                    orderViewHolder.usage = (TextView) view.findViewById(2131297753);
                    orderViewHolder.dose = (TextView) view.findViewById(2131297837);
                    orderViewHolder.customerEndProduct = (TextView) view.findViewById(2131297611);
                    orderViewHolder.mainApp = (TextView) view.findViewById(2131297576);
                    orderViewHolder.reqOn = (TextView) view.findViewById(2131297888);
                    orderViewHolder.techDetails = (TextView) view.findViewById(2131297786);
                    orderViewHolder.subApp = (TextView) view.findViewById(2131297685);
                    orderViewHolder.summary = (TextView) view.findViewById(2131297820);
                    orderViewHolder.decreaseButton = (ImageView) view.findViewById(2131296927);
                    orderViewHolder.increaseButton = (ImageView) view.findViewById(2131296937);
                    orderViewHolder.removeButton = (ImageView) view.findViewById(2131296901);
                    orderViewHolder.detailsButton = (ImageView) view.findViewById(2131296899);
                    view.setTag(orderViewHolder);
                } else {
                    orderViewHolder = (ItemDetailViews) view.getTag();
                }
                // Elements of orderItemList must be HashMaps, or this cast throws.
                HashMap hashMapRow = (HashMap) activity.orderItemList.get(i);

                // The float read here becomes, through decimalFormat, the text of the netAmount
                // label.
                float floatPrice = FormUtils.appendAndParseFloat("MyQty", FormUtils.logAndReturn(hashMapRow, new StringBuilder("="), "Map", ""), hashMapRow);
                StringUtils.logDebug(hashMapRow.get("Kbetr") + "");

                // Each call fills one row label and hands back the next field's text
                String productCode = RequestParams.bindAndRead(hashMapRow, "Maktx", orderViewHolder.productName, "MyQtyType");
                String plantName = RequestParams.setAndRead(orderViewHolder.plantName, productCode, hashMapRow, "Plantname");
                String usage = RequestParams.setAndRead(orderViewHolder.usage, plantName, hashMapRow, "MyUsage");
                String reqOnDate = RequestParams.setAndRead(orderViewHolder.reqOn, usage, hashMapRow, "MyReqOn");
                String techDetails = RequestParams.setAndRead(orderViewHolder.techDetails, reqOnDate, hashMapRow, "MyTechItemDetails");
                String dose = RequestParams.setAndRead(orderViewHolder.dose, techDetails, hashMapRow, "MyDose");
                String customerProd = RequestParams.setAndRead(orderViewHolder.customerEndProduct, dose, hashMapRow, "MyCustomerEndProduct");
                String mainApp = RequestParams.setAndRead(orderViewHolder.mainApp, customerProd, hashMapRow, "MyMainApp");
                String fullText = RequestParams.setAndRead(orderViewHolder.subApp, mainApp, hashMapRow, "MySubApp");
                orderViewHolder.summary.setText(fullText);
                String formattedPrice = StringUtils.decimalFormat.format(floatPrice);
                orderViewHolder.netAmount.setText(formattedPrice);
                // Listeners are rebuilt on each bind, so a recycled view never keeps a listener
                // tied to an older position or row map.
                ItemActionClickListener mapListener = new ItemActionClickListener(this, hashMapRow, i, 1);
                orderViewHolder.detailsButton.setOnClickListener(mapListener);
                // The remove, decrease and increase buttons map to RowClickListener actions 0, 1
                // and 2.
                RowClickListener quantityListener = new RowClickListener(this, i, 0);
                orderViewHolder.removeButton.setOnClickListener(quantityListener);
                RowClickListener addQuantityListener = new RowClickListener(this, i, 1);
                orderViewHolder.decreaseButton.setOnClickListener(addQuantityListener);
                RowClickListener decreaseQuantityListener = new RowClickListener(this, i, 2);
                orderViewHolder.increaseButton.setOnClickListener(decreaseQuantityListener);
                return view;
            }
        }
    }

    /**
     * Example: MyQty 999 stays 999 when increased, MyQty 1 stays 1 when decreased, and MyQty 5
     * becomes 6 or 4. A value below 1, such as 0.5, cannot be lowered but can be raised to 1.5.
     * The result is stored under MyQty as a Float.
     */
    public void changeQty(int i, boolean increase) {
        // Step the current amount up or down by 1, kept between 1 and 999
        HashMap hashMap = (HashMap) activity.orderItemList.get(i);
        float f = FormUtils.getFloatValue("MyQty", hashMap);

        // Increase or decrease based on the flag
        if (increase) {
            if (f < 999.0f) {
                f++;
            }
        } else {
            if (f > 1.0f) {
                f--;
            }
        }
        hashMap.put("MyQty", f);

        activity.orderItemList.set(i, hashMap);
        // Rebinding refreshes the netAmount label and hands new positions to the row listeners.
        notifyDataSetChanged();
    }
}
