/*
 * Feeds one of three lists held by Order_Return_Add_Activity to a list view: company names, return
 * items or products. The list is chosen once, by the mode fixed at construction. getCount and
 * getView read the activity's list directly, so after notifyDataSetChanged the adapter shows
 * whatever that list now holds. Return item rows carry remove, edit and info buttons whose
 * listeners get this adapter and the row position. changeQuantity steps an item's MYQTY and
 * redraws. Each mode inflates its own row layout and view holder.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.R;

import app.listener.FormUtils;
import app.util.StringUtils;
import app.request.RequestParams;

import java.util.HashMap;

/**
 * Adapter class for Order_Return_Add_Activity.
 *
 * Mode:
 *   0 — company names (companyList)
 *   1 — return items (returnItems) with quantity, invoice, batch, remarks and action buttons
 *   other — products (productList) with code, group, packing and details
 */
public final class OrderReturnAdapter extends BaseAdapter {

    /** List type shown by this adapter */
    public final int mode;
    /** Outer activity holding the lists */
    public final Order_Return_Add_Activity activity;

    // ─── Common fields ────────────────────────────────────────────────────────
    public final LayoutInflater inflater;

    /**
     * Constructor — every mode follows the same pattern.
     */
    public OrderReturnAdapter(Order_Return_Add_Activity activity, int mode) {
        // All three branches do the same thing: keep the activity and get its layout inflater
        // through the layout_inflater system service name.
        this.mode = mode;
        switch (mode) {
            case 0:
                this.activity = activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                break;
            case 1:
                this.activity = activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                break;
            default:
                this.activity = activity;
                this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                break;
        }
    }

    /**
     * Steps a return item's quantity up (while below 999) or down (while above 1).
     */
    public void changeQuantity(int position, boolean isIncrease) {
        // Reads MYQTY as a float from the item map, moves it one step and stores it back as text
        // formatted by numberFormat. Bounds: increasing takes 5 to 6 but leaves 999 at 999, and
        // decreasing leaves 1 at 1.
        Order_Return_Add_Activity activity = this.activity;
        HashMap product = (HashMap) activity.returnItems.get(position);
        float qty = FormUtils.getFloatValue("MYQTY", product);
        if (isIncrease) {
            if (qty < 999.0f) {
                qty += 1.0f;
            }
        } else if (qty > 1.0f) {
            qty -= 1.0f;
        }
        product.put("MYQTY", StringUtils.numberFormat.format(qty));
        // The same map is put back at its position, then notifyDataSetChanged redraws the rows
        // with the new quantity.
        activity.returnItems.set(position, product);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // mode picks which list is counted. companyList, returnItems or productList must be
        // non-null for its mode.
        switch (mode) {
            case 0:
                return activity.companyList.size();
            case 1:
                return activity.returnItems.size();
            default:
                return activity.productList.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        // Every mode returns the boxed position, not the row's map, so callers must index the
        // activity's list themselves.
        switch (mode) {
            case 0:
                return Integer.valueOf(position);
            case 1:
                return Integer.valueOf(position);
            default:
                return Integer.valueOf(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Row ids equal positions in every mode, so an id follows the position, not the item, when
        // the list changes.
        switch (mode) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Each mode uses its own layout and holder type. Recycled rows come from this adapter,
        // whose mode never changes, so the getTag casts below match.
        switch (mode) {

            // ── Case 0: Company name list ──
            case 0: {
                PresumRowHolder presumHolder;
                // Views are looked up once per inflated row and cached in the tag, so later binds
                // reuse them without searching again.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.row_presume, null);
                    presumHolder = new PresumRowHolder();
                    presumHolder.titleText = (TextView) convertView.findViewById(R.id.presumTxtP);
                    presumHolder.subtitleText = (TextView) convertView.findViewById(R.id.presumTxtPrice);
                    presumHolder.mainText = (TextView) convertView.findViewById(R.id.presumTxtQty);
                    convertView.setTag(presumHolder);
                } else {
                    presumHolder = (PresumRowHolder) convertView.getTag();
                }

                HashMap itemMap = (HashMap) activity.companyList.get(position);
                RequestParams.showValue(itemMap, "COMPANYNAME", presumHolder.titleText);

                // Company rows show only the name. The price and quantity texts of the shared row
                // layout are hidden with GONE.
                presumHolder.mainText.setVisibility(8);
                presumHolder.subtitleText.setVisibility(8);
                break;
            }

            // ── Case 1: Return item list with action buttons ───
            case 1: {
                ProductRowHolder productHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.row_product, null);
                    productHolder = new ProductRowHolder();
                    productHolder.productNameText = (TextView) convertView.findViewById(R.id.productItemTxtProduct);
                    productHolder.packingText = (TextView) convertView.findViewById(R.id.productItemTxtBatch);
                    productHolder.caseSizeText = (TextView) convertView.findViewById(R.id.productItmeTxtRemark);
                    productHolder.quantityText = (TextView) convertView.findViewById(2131297768);
                    productHolder.invoiceText = (TextView) convertView.findViewById(R.id.productItemTxtInvoice);
                    productHolder.batchText = (TextView) convertView.findViewById(2131297515);
                    productHolder.remarksText = (TextView) convertView.findViewById(R.id.productItemSkuName);
                    productHolder.editImage = (ImageView) convertView.findViewById(2131296927);
                    productHolder.infoImage = (ImageView) convertView.findViewById(R.id.imgInfo);
                    productHolder.removeImage = (ImageView) convertView.findViewById(R.id.imgRemove);
                    convertView.setTag(productHolder);
                } else {
                    productHolder = (ProductRowHolder) convertView.getTag();
                }

                HashMap salesItem = (HashMap) activity.returnItems.get(position);
                // Each helper call receives the text returned by the previous call and names the
                // next key. The text returned by the last call is set on remarksText.
                String itemText = RequestParams.showValueAndGet(salesItem, "PTradeName", productHolder.productNameText, "Packing");
                itemText = RequestParams.showTextAndGet(productHolder.packingText, itemText, salesItem, "SizeOfCase");
                itemText = RequestParams.showTextAndGet(productHolder.caseSizeText, itemText, salesItem, "MYQTY");
                itemText = RequestParams.showTextAndGet(productHolder.quantityText, itemText, salesItem, "MyInvoiceNo");
                itemText = RequestParams.showTextAndGet(productHolder.invoiceText, itemText, salesItem, "MYBatchNo");
                itemText = RequestParams.showTextAndGet(productHolder.batchText, itemText, salesItem, "MYRemarks");
                productHolder.remarksText.setText(itemText);

                final int pos = position;
                // Listeners are created on every bind rather than once per inflated view, so a
                // recycled row's buttons act on its current position. Index 0 goes on remove, 1 on
                // edit and 2 on info.
                ItemActionListener deleteLayout = new ItemActionListener(this, pos, 0);
                productHolder.removeImage.setOnClickListener(deleteLayout);

                ItemActionListener altDeleteLayout = new ItemActionListener(this, pos, 1);
                productHolder.editImage.setOnClickListener(altDeleteLayout);

                ItemActionListener altAltDeleteLayout = new ItemActionListener(this, pos, 2);
                productHolder.infoImage.setOnClickListener(altAltDeleteLayout);
                break;
            }

            // ── Other modes: Product list ──────────
            default: {
                SummaryViews summaryHolder;
                // Product rows reuse the summary layout, with its edit area hidden once at
                // inflation. Recycled views keep it hidden.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.row_summary, null);
                    summaryHolder = new SummaryViews();
                    summaryHolder.labelText = (TextView) convertView.findViewById(R.id.productItemTxtProduct);
                    summaryHolder.valueText = (TextView) convertView.findViewById(2131297542);
                    summaryHolder.dateText = (TextView) convertView.findViewById(R.id.productItemTxtBatch);
                    summaryHolder.amountText = (TextView) convertView.findViewById(R.id.productItmeTxtRemark);
                    TextView clearText = (TextView) convertView.findViewById(2131297884);
                    LinearLayout imgEdtLayout = (LinearLayout) convertView.findViewById(2131297155);
                    imgEdtLayout.setVisibility(8);
                    convertView.setTag(summaryHolder);
                } else {
                    summaryHolder = (SummaryViews) convertView.getTag();
                }

                HashMap listItem = (HashMap) activity.productList.get(position);
                // Chains the same way as return items: Code, GroupName, Packing and Details are
                // passed in order, and the last returned text goes into amountText.
                String text = RequestParams.showValueAndGet(listItem, "Code", summaryHolder.labelText, "GroupName");
                text = RequestParams.showTextAndGet(summaryHolder.valueText, text, listItem, "Packing");
                text = RequestParams.showTextAndGet(summaryHolder.dateText, text, listItem, "Details");
                summaryHolder.amountText.setText(text);
                break;
            }
        }
        // Returns the recycled view when one was given, otherwise the newly inflated one.
        return convertView;
    }
}
