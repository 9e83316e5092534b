/*
 * Merges one edited product map into the hosting activity's list during doInBackground, then sums
 * MyQty over that list for onPostExecute to show in the fragment's quantity label. Kind 0 works on
 * Add_Order_Activity_4's cartItems and productItems for a ProductTypeFragment, and any other kind
 * works on Add_Order_Activity_6's itemList and selectedItems for an OrderProductFragment. A line
 * matches on equal ProductID and PackingID. A matched line with no quantity left is removed, and
 * if it had MyIsUpdate set, a copy flagged for deletion is queued first. totalQuantity carries the
 * sum from doInBackground to onPostExecute.
 */
package app.order.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BackgroundTask;
import app.listener.FormUtils;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.R;

import java.util.HashMap;
import java.util.Objects;

/**
 * Updates order item lists asynchronously.
 * Kind mapping:
 * 0: ProductTypeFragment - update quantity totals and product list
 * other: OrderProductFragment - update cart totals and product list
 */
public final class OrderItemUpdater extends BackgroundTask {
    public final int kind;
    public final Fragment activity;
    public final HashMap items;
    /**
     * Added to in doInBackground and never reset there, so a second run of the same instance would
     * add onto the first total.
     */
    public float totalQuantity = 0.0f;

    public OrderItemUpdater(Fragment fragment, HashMap data, int kind) {
        super(2);
        this.kind = kind;
        this.activity = fragment;
        this.items = data;
    }

    @Override // BackgroundTask
    public final void onPreExecute() {
        // Neither kind does any preparation here.
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // BackgroundTask
    public final void doInBackground() {
        switch (kind) {
            case 0:
                // An empty map skips the merge, but the total is still recomputed.
                if (items.size() > 0) {
                    int i = 0;
                    while (true) {
                        // Reaching the end of cartItems means no entry matched, so items is
                        // appended whatever its quantities.
                        if (i >= ((Add_Order_Activity_4) activity.getActivity()).cartItems.size()) {
                            ((Add_Order_Activity_4) activity.getActivity()).cartItems.add(items);
                            break;
                        }
                        HashMap cartItem = (HashMap) ((Add_Order_Activity_4) activity.getActivity()).cartItems.get(i);
                        // Both IDs are compared with Objects.equals, so a null ID only matches
                        // another null.
                        if (Objects.equals(cartItem.get("ProductID"), items.get("ProductID")) && Objects.equals(cartItem.get("PackingID"), items.get("PackingID"))) {
                            // Quantities are read from the list's own entry, not from items; items
                            // only supplies the IDs to match.
                            float qty = FormUtils.getFloatValue("MyQty", cartItem);
                            float bagQty = FormUtils.getFloatValue("MyBagQty", cartItem);
                            // Kind 0 keeps a line while either MyQty or MyBagQty is positive,
                            // writing the existing entry back at the same index.
                            if (qty > 0.0f || bagQty > 0.0f) {
                                ((Add_Order_Activity_4) activity.getActivity()).cartItems.set(i, cartItem);
                            } else {
                                // Only a line flagged MyIsUpdate leaves a deletion record.
                                // Example: ProductID 7, PackingID 2 with MyQty 0, MyBagQty 0 and
                                // MyIsUpdate true adds a copy with MyIsDelete true to
                                // productItems, then the line is removed; with MyIsUpdate false it
                                // is just removed.
                                if (StringUtils.asBoolean(((HashMap) ((Add_Order_Activity_4) activity.getActivity()).cartItems.get(i)).get("MyIsUpdate"))) {
                                    HashMap deletedItem = (HashMap) ((Add_Order_Activity_4) activity.getActivity()).cartItems.get(i);
                                    // A shallow copy, so setting the three flags leaves the
                                    // removed map unchanged, though the values themselves are
                                    // shared.
                                    HashMap copy = new HashMap();
                                    for (Object key : deletedItem.keySet()) {
                                        copy.put(key, deletedItem.get(key));
                                    }
                                    copy.put("MyIsUpdate", false);
                                    copy.put("MyIsNew", false);
                                    copy.put("MyIsDelete", true);
                                    ((Add_Order_Activity_4) activity.getActivity()).productItems.add(copy);
                                }
                                ((Add_Order_Activity_4) activity.getActivity()).cartItems.remove(i);
                            }
                            // The loop stops at the first match, so at most one line changes per
                            // run.
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // Only MyQty is summed and MyBagQty is not added. Example: lines with MyQty 2 and
                // 3.5 give a total of 5.5.
                for (int j = 0; j < ((Add_Order_Activity_4) activity.getActivity()).cartItems.size(); j++) {
                    HashMap cartItem2 = (HashMap) ((Add_Order_Activity_4) activity.getActivity()).cartItems.get(j);
                    float qty2 = FormUtils.getFloatValue("MyQty", cartItem2);
                    StringUtils.toInt(StringUtils.asString(cartItem2.get("MyBagQty")));
                    StringUtils.toInt(StringUtils.asString(cartItem2.get("QtyInCaseLtrKg")));
                    totalQuantity += qty2;
                }
                break;
            default:
                // Same merge as kind 0 but on itemList: a line stays only while MyQty alone is
                // positive, and deletion copies go to selectedItems.
                if (items.size() > 0) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= ((Add_Order_Activity_6) activity.getActivity()).itemList.size()) {
                            ((Add_Order_Activity_6) activity.getActivity()).itemList.add(items);
                            break;
                        }
                        HashMap cartItem3 = (HashMap) ((Add_Order_Activity_6) activity.getActivity()).itemList.get(i2);
                        if (Objects.equals(cartItem3.get("ProductID"), items.get("ProductID")) && Objects.equals(cartItem3.get("PackingID"), items.get("PackingID"))) {
                            float qty3 = FormUtils.getFloatValue("MyQty", cartItem3);
                            if (qty3 > 0.0f) {
                                ((Add_Order_Activity_6) activity.getActivity()).itemList.set(i2, cartItem3);
                            } else {
                                if (StringUtils.asBoolean(((HashMap) ((Add_Order_Activity_6) activity.getActivity()).itemList.get(i2)).get("MyIsUpdate"))) {
                                    HashMap deletedItem2 = (HashMap) ((Add_Order_Activity_6) activity.getActivity()).itemList.get(i2);
                                    HashMap copy2 = new HashMap();
                                    for (Object key2 : deletedItem2.keySet()) {
                                        copy2.put(key2, deletedItem2.get(key2));
                                    }
                                    copy2.put("MyIsUpdate", false);
                                    copy2.put("MyIsNew", false);
                                    copy2.put("MyIsDelete", true);
                                    ((Add_Order_Activity_6) activity.getActivity()).selectedItems.add(copy2);
                                }
                                ((Add_Order_Activity_6) activity.getActivity()).itemList.remove(i2);
                            }
                            break;
                        } else {
                            i2++;
                        }
                    }
                }
                // Sums MyQty over itemList the same way as kind 0.
                for (int j2 = 0; j2 < ((Add_Order_Activity_6) activity.getActivity()).itemList.size(); j2++) {
                    float qty4 = FormUtils.getFloatValue("MyQty", (HashMap) ((Add_Order_Activity_6) activity.getActivity()).itemList.get(j2));
                    totalQuantity += qty4;
                }
                break;
        }
    }

    @Override // BackgroundTask
    public final void onPostExecute() {
        switch (kind) {
            case 0:
                TextView textView = ((ProductTypeFragment) activity).totalText;
                // The label shows the prompt_quantity string, a colon and the total formatted with
                // StringUtils.decimalFormat.
                textView.setText(((ProductTypeFragment) activity).getResources().getString(R.string.prompt_quantity) + ": " + StringUtils.decimalFormat.format(totalQuantity));
                break;
            default:
                // Any other kind writes the same text into the OrderProductFragment's emptyText.
                TextView textView2 = ((OrderProductFragment) activity).emptyText;
                textView2.setText(((OrderProductFragment) activity).getResources().getString(R.string.prompt_quantity) + ": " + StringUtils.decimalFormat.format(totalQuantity));
                break;
        }
    }
}
