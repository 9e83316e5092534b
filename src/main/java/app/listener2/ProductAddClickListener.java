/*
 * Handles two buttons of ProductEntryDialog2. Mode 0 validates the chosen product and adds it to
 * Add_Order_Activity_2's order, and any other mode only dismisses the dialog. Adding checks, in
 * order, that the product is not already in competitorList, that a product has been picked, that
 * the quantity is positive and that the price is positive. The first failed check shows a message
 * and stops. On success the formatted quantity and price go into selectedItems, which is appended
 * to the activity's orderItems before the list adapter is rebuilt.
 */
package app.listener2;

import android.app.Activity;
import android.view.View;

import com.employee.tracker.Add_Order_Activity_2;

import app.listener.FormUtils;
import app.ui2.AddOrderCallbacks2;
import app.ui2.OrderItemAdapter2;
import app.util.AppUtils;
import app.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProductAddClickListener implements android.view.View.OnClickListener
{
    public final int mode;
    public final ProductEntryDialog2 dialog;

    public ProductAddClickListener(ProductEntryDialog2 producteditdialog, int i)
    {
        mode = i;
        dialog = producteditdialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
        case 0:
            {
                // Linear scan for a duplicate. A row with the same ProductID breaks out of the
                // loop and falls through to the "already added" message.
                int i = 0;
                ProductEntryDialog2 producteditdialog;
                while (true)
                {
                    producteditdialog = this.dialog;
                    // Reaching the end of the list means no duplicate was found, so the remaining
                    // checks run here, inside the loop.
                    if (i >= producteditdialog.competitorList.size())
                    {
                        Activity activity;
                        int messageId;
                        // FieldTextWatcher mode 0 empties originalItems whenever the product text
                        // changes, so an empty map means no product has been picked since the last
                        // edit.
                        if (producteditdialog.originalItems.size() != 0)
                        {
                            float f = FormUtils.getFloatText(producteditdialog.quantityInput);
                            float f1 = FormUtils.getFloatText(producteditdialog.priceInput);
                            // Both values must be strictly greater than zero, and quantity is
                            // checked first. Quantity 0 with price 5 shows the quantity message.
                            // Quantity 3 with price 0 shows the price message.
                            if (f > 0.0F)
                            {
                                if (f1 > 0.0F)
                                {
                                    HashMap selectedItems = producteditdialog.selectedItems;
                                    NumberFormat numberformat = StringUtils.numberFormat;
                                    // Both values use the shared StringUtils number format. This
                                    // replaces the raw MyPrice text that was stored while typing.
                                    selectedItems.put("MyQty", numberformat.format(f));
                                    producteditdialog.selectedItems.put("MyPrice", numberformat.format(f1));
                                    producteditdialog.dismiss();
                                    AddOrderCallbacks2 callbacks = producteditdialog.callback;
                                    HashMap item = producteditdialog.selectedItems;
                                    Add_Order_Activity_2 orderActivity = callbacks.activity;
                                    // The selectedItems map itself is appended, not a copy, so
                                    // later changes to it also change the added row.
                                    orderActivity.orderItems.add(item);
                                    ArrayList list = orderActivity.orderItems;
                                    if (list.size() > 0)
                                    {
                                        orderActivity.orderItemsList.setVisibility(0);
                                        // A new OrderItemAdapter2 is built on each add, so the
                                        // list rebinds every row.
                                        OrderItemAdapter2 adapter = orderActivity.itemAdapter = new OrderItemAdapter2(orderActivity, 1);
                                        orderActivity.orderItemsList.setAdapter(adapter);
                                    } else
                                    {
                                        orderActivity.orderItemsList.setVisibility(8);
                                    }
                                    // the selection stays editable only while no item is added
                                    if (list.size() == 0)
                                    {
                                        orderActivity.selectionInput.setFocusable(true);
                                        orderActivity.selectionInput.setFocusableInTouchMode(true);
                                        return;
                                    }
                                    orderActivity.selectionInput.setFocusable(false);
                                    orderActivity.selectionInput.setFocusableInTouchMode(false);
                                    return;
                                }
                                activity = producteditdialog.activity;
                                messageId = 2131887003;
                            } else
                            {
                                activity = producteditdialog.activity;
                                messageId = 2131887005;
                            }
                        } else
                        {
                            activity = producteditdialog.activity;
                            messageId = 2131887056;
                        }
                        FormUtils.showStringResToast(activity, messageId, activity, 1);
                        return;
                    }
                    // The picked product's ProductID is turned into a string before it is compared
                    // with each existing row.
                    if (FormUtils.isFieldEqual((HashMap)producteditdialog.competitorList.get(i), "ProductID", StringUtils.toStr(producteditdialog.originalItems.get("ProductID"))))
                    {
                        break;
                    }
                    i++;
                }
                AppUtils.showMessage(1, producteditdialog.activity, "This product already added");
                return;
            }

        default:
            this.dialog.dismiss();
            return;
        }
    }
}
