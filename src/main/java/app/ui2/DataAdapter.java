/*
 * Fills the list views of OrderDetailsDialog from the dialog's own lists, with the constructor's
 * viewType choosing the data and the layout. Type 0 shows one row per entry of lineList, with LR
 * number and date text, a thumbnail loaded with Picasso, and an arrow button that carries the
 * row's map. Every other type shows one row per entry of pendingList, with a one-based serial
 * number, name, price, remarks, quantity, pending quantity and a computed line total. Rows are
 * recycled by keeping a holder object in the view's tag.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.events.ClickHandler;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.StringUtils;
import com.employee.tracker.R;

import java.util.HashMap;
import java.util.Locale;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

// ═══════════════════════════════════════════════════════════════════
//  List adapter for OrderDetailsDialog
//  viewType 0: LR rows, other types: order item rows
// ═══════════════════════════════════════════════════════════════════
public final class DataAdapter extends BaseAdapter {
    public final int viewType;
    public final OrderDetailsDialog owner;
    public final LayoutInflater inflater;

    public DataAdapter(OrderDetailsDialog owner, int viewType) {
        this.viewType = viewType;
        // Both branches store the same owner and inflater, so viewType matters only in getCount
        // and getView.
        switch (viewType) {
            case 1:
                this.owner = owner;
                this.inflater = (LayoutInflater) owner.activity.getSystemService(
                        android.content.Context.LAYOUT_INFLATER_SERVICE);
                break;
            default:
                this.owner = owner;
                this.inflater = (LayoutInflater) owner.activity.getSystemService(
                        android.content.Context.LAYOUT_INFLATER_SERVICE);
                break;
        }
    }

    @Override
    public final int getCount() {
        // Type 0 counts lineList and every other type counts pendingList, so these must be the
        // same lists getView reads.
        switch (viewType) {
            case 0:
                return owner.lineList.size();
            default:
                return owner.pendingList.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        // The position itself is returned rather than the row map, so callers that want the data
        // read the owner's list.
        switch (viewType) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType) {
            case 0:
                LeaveViewHolder holder0;
                // A new row is inflated and its views are looked up once; a recycled row gets its
                // holder back from the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(2131493064, null);
                    holder0 = new LeaveViewHolder();
                    holder0.titleText = (TextView) convertView.findViewById(R.id.txt_date);
                    holder0.subtitleText = (TextView) convertView.findViewById(R.id.txt_activity);
                    holder0.arrowImage = (ImageView) convertView.findViewById(R.id.btn_photo);
                    holder0.iconImage = (ImageView) convertView.findViewById(R.id.img_photo);
                    convertView.setTag(holder0);
                } else {
                    holder0 = (LeaveViewHolder) convertView.getTag();
                }

                HashMap item0 =
                        (HashMap) owner.lineList.get(position);

                // The helpers fill the title and subtitle views, and the value the second one
                // returns is used below as the photo location.
                String itemDate = RequestParams.setFieldAndGet(item0, "LRNumber", holder0.titleText, "LRDATE");
                String itemLocation = RequestParams.setTextAndGet(holder0.subtitleText, itemDate, item0, "LRPhoto");
                RequestCreator request;
                if (itemLocation.toLowerCase(Locale.ROOT).contains("http")) {
                    String imageUrl0 = itemLocation.replaceAll(" ", "%20");
                    request = Picasso.get().load(imageUrl0);
                    request.placeholder(2131165453);
                    request.error(2131165453);
                } else {
                    // A location without "http" loads that same drawable, so a recycled row never
                    // keeps a previous row's image.
                    request = Picasso.get().load(2131165453);
                }
                request.into(holder0.iconImage, null);
                String imageUrl1 = itemLocation;
                // The arrow is shown only for http locations that do not mention no-image.png.
                if (imageUrl1.toLowerCase(Locale.ROOT).contains("http")
                        && !imageUrl1.toLowerCase(Locale.ROOT).contains("no-image.png")) {
                    String imageUrl2 = imageUrl1.replaceAll(" ", "%20");
                    holder0.arrowImage.setVisibility(View.VISIBLE);
                } else {
                    holder0.arrowImage.setVisibility(View.GONE);
                }
                // The click listener carries the row's map and is attached even while the arrow is
                // hidden.
                holder0.arrowImage.setOnClickListener(new ClickHandler(15, this, item0));
                break;

            default:
                OrderItemHolder holder1;
                if (convertView == null) {
                    convertView = inflater.inflate(2131493178, null);
                    holder1 = new OrderItemHolder();
                    holder1.indexView = (TextView) convertView.findViewById(R.id.txt_sr);
                    holder1.nameView = (TextView) convertView.findViewById(R.id.txtprodnm);
                    holder1.quantityHintView = (TextView) convertView.findViewById(R.id.txtimeis);
                    holder1.quantityView = (TextView) convertView.findViewById(R.id.txtseesize);
                    holder1.priceView = (TextView) convertView.findViewById(R.id.txtgateprice);
                    holder1.totalView = (TextView) convertView.findViewById(R.id.txtordrate);
                    holder1.pendingView = (TextView) convertView.findViewById(R.id.txtpendingqty);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (OrderItemHolder) convertView.getTag();
                }

                // Serial numbers start at 1, so position 0 shows "1".
                int pos = position + 1;

                HashMap item1 =
                        (HashMap) owner.pendingList.get(position);

                // The name joins three fields with " - ", for example "Seed - 1kg - 10".
                String nameText = StringUtils.asString(item1.get("TradeName"))
                        + " - " + StringUtils.asString(item1.get("Packing"))
                        + " - " + StringUtils.asString(item1.get("SizeOfCash"));
                holder1.nameView.setText(nameText);
                holder1.indexView.setText("" + pos);
                String priceText = "₹ ".concat(StringUtils.asString(item1.get("QtyPrice")));
                // These chained helpers fill the price and quantity-hint views, and the string
                // returned by the second one becomes the quantity view's text.
                String remarksText = RequestParams.setTextAndGet(holder1.priceView, priceText, item1, "Remarks");
                String qtyStr = RequestParams.setTextAndGet(holder1.quantityHintView, remarksText, item1, "Quantity");
                holder1.quantityView.setText(qtyStr);
                holder1.pendingView.setText("Pending Qty: ".concat(StringUtils.asString(item1.get("PendingQty"))));
                float quantity = StringUtils.toFloat(StringUtils.asString(item1.get("Quantity")));
                float price = StringUtils.toFloat(StringUtils.asString(item1.get("QtyPrice")));
                // The line total is price times quantity as floats; for example, QtyPrice 12.5 and
                // Quantity 3 give 37.5, which is formatted with amountFormat after "₹ ".
                float total = price * quantity;
                holder1.totalView.setText(FormUtils.formatAndAppend(StringUtils.amountFormat, total, new StringBuilder("₹ ")));
                break;
        }
        return convertView;
    }
}
