/*
 * Item-click handler for the order return screen. Mode 0 reacts to a company pick by storing the
 * chosen map and showing its name and address. Any other mode reacts to a product pick: it clears
 * the entry fields and rebuilds the packing choices from parallel lists split out of the product's
 * PackingNames, Packing and Details values. The click position indexes straight into companyList
 * or productList, so those lists must follow the adapter's order.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.employee.tracker.Order_Return_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.StringUtils;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Order_Return_Add_Activity activity;

    public ItemClickHandler(Order_Return_Add_Activity order_Return_Add_Activity, int i) {
        this.mode = i;
        this.activity = order_Return_Add_Activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        switch (this.mode) {
            case 0:
                Order_Return_Add_Activity order_Return_Add_Activity = this.activity;
                // Company picks are ignored in edit mode, or when the position lies beyond
                // companyList; the previous selection then stays.
                if (!order_Return_Add_Activity.isEditMode && order_Return_Add_Activity.companyList.size() > i) {
                    order_Return_Add_Activity.selectedCompany = (HashMap) order_Return_Add_Activity.companyList.get(i);
                    FormUtils.setTextFromMap(order_Return_Add_Activity.companyInput, "COMPANYNAME", order_Return_Add_Activity.selectedCompany);
                    RequestParams.setMapText(order_Return_Add_Activity.selectedCompany, "ADDRESS_DETAILS", order_Return_Add_Activity.addressText);
                    // 0 is VISIBLE and 8 is GONE: the address appears and the company error is
                    // hidden only after an accepted pick.
                    order_Return_Add_Activity.addressText.setVisibility(0);
                    order_Return_Add_Activity.companyErrorText.setVisibility(8);
                    return;
                }
                return;
            default:
                Order_Return_Add_Activity order_Return_Add_Activity2 = this.activity;
                // productList must hold an entry at this position.
                HashMap hashMap = (HashMap) order_Return_Add_Activity2.productList.get(i);
                // Every entry field, plus the selected product ID and code, is cleared first, so a
                // product without packings leaves the form empty.
                order_Return_Add_Activity2.packingInput.setText("");
                order_Return_Add_Activity2.quantityInput.setText("");
                order_Return_Add_Activity2.freeQuantityInput.setText("");
                order_Return_Add_Activity2.rateInput.setText("");
                order_Return_Add_Activity2.amountInput.setText("");
                order_Return_Add_Activity2.remarksInput.setText("");
                order_Return_Add_Activity2.selectedProductId = 0;
                order_Return_Add_Activity2.selectedProductCode = "";
                try {
                    // The three lists are read as parallel: position n of PackingNames pairs with
                    // position n of Packing and of Details.
                    ArrayList packingIds = StringUtils.splitList(StringUtils.asString(hashMap.get("PackingNames")));
                    ArrayList packings = StringUtils.splitList(StringUtils.asString(hashMap.get("Packing")));
                    ArrayList details = StringUtils.splitList(StringUtils.asString(hashMap.get("Details")));
                    StringUtils.splitList(StringUtils.asString(hashMap.get("FINAL_PRICE")));
                    StringUtils.splitList(StringUtils.asString(hashMap.get("PACKINGWISE_STOCK")));
                    // Details are shown only when at least one packing ID exists; otherwise the
                    // layout keeps its previous visibility.
                    if (packingIds.size() > 0) {
                        order_Return_Add_Activity2.productDetailsLayout.setVisibility(0);
                        order_Return_Add_Activity2.productCodeText.setText(StringUtils.asString(hashMap.get("Code")));
                        order_Return_Add_Activity2.selectedProductId = StringUtils.toInt("" + hashMap.get("ProductID"));
                        order_Return_Add_Activity2.selectedProductCode = StringUtils.asString(hashMap.get("Code"));
                        order_Return_Add_Activity2.productTradeName = StringUtils.asString(hashMap.get("TradeName"));
                        order_Return_Add_Activity2.packingList = new ArrayList();
                        for (int index = 0; index < packingIds.size(); index++) {
                            String str = (String) packingIds.get(index);
                            // A shorter Packing or Details list yields empty strings for the
                            // missing positions, so pairing never fails on length.
                            String str2 = packings.size() > index ? (String) packings.get(index) : "";
                            String str3 = details.size() > index ? (String) details.get(index) : "";
                            try {
                                HashMap hashMap2 = new HashMap();
                                hashMap2.put("Packing", str2);
                                hashMap2.put("PackingID", str);
                                hashMap2.put("SizeOfCase", str3);
                                // The visible label joins packing and details: packing "1L" with
                                // details "12" gives "1L/12".
                                hashMap2.put("Text", str2 + "/" + str3);
                                order_Return_Add_Activity2.packingList.add(hashMap2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (order_Return_Add_Activity2.packingList.size() > 0) {
                            // The first packing is preselected and its Text shown in packingInput.
                            order_Return_Add_Activity2.selectedPacking = (HashMap) order_Return_Add_Activity2.packingList.get(0);
                            order_Return_Add_Activity2.packingInput.setText(StringUtils.asString(order_Return_Add_Activity2.selectedPacking.get("Text")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The batch text is cleared and the stock layout hidden on every product pick,
                // even when parsing failed.
                order_Return_Add_Activity2.batchInput.setText("");
                order_Return_Add_Activity2.stockLayout.setVisibility(8);
                return;
        }
    }
}
