package com.employee.tracker;

import static com.employee.tracker.OrdersTest.click;
import static com.employee.tracker.OrdersTest.find;
import static com.employee.tracker.OrdersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order-entry screens the company's OrderScreen setting picks for the Orders tile's add
 * button ("1", the seed's, is OrdersTest's): "2" Add_Order_Activity_2, "3" M20_Add_Order_Activity,
 * "4" Add_Order_Activity_4, "5" Add_Order_Activity_5 and "6" Add_Order_Activity_6 each take an
 * order of two lines for a dealer, which shows in the order list with the total of its lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OrderEntryVariantsTest {

    @Before
    public void start() {
        AppRun.start();
    }

    private HomeActivity home;

    /** The company sets OrderScreen on its server; the user signs in and taps the Orders tile's add button. */
    private <T extends Activity> T orderScreen(String setting, Class<T> screen) {
        AppRun.server.setting("OrderScreen", setting);
        home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity orders = AppRun.next(DealerOrder_Activity.class);
        AppRun.tap(orders.fabAdd);
        return AppRun.next(screen);
    }

    /** The order list from the Orders tile shows the order for the dealer with its total. */
    private DealerOrder_Activity listed(String dealer, String info) {
        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity list = AppRun.next(DealerOrder_Activity.class);
        AppRun.await("the orders", () -> find(list.orderList, dealer) != null);
        List<String> row = texts((View) find(list.orderList, dealer).getParent());
        assertTrue(row.toString(), row.contains(info));
        return list;
    }

    /** Taps a key or button that shows on the screen and waits for what it starts (the cart's update among them), as a user waits between taps. */
    private static void tap(View view) {
        AppRun.tap(view);
        AppRun.settle();
    }

    /** The row of the list at position, as the list shows it on the screen. */
    private static View row(android.widget.ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Variant 2's line dialog: a product searched and its row tapped, the rate it shows, the rate typed, the quantity. */
    private static void addLine(Add_Order_Activity_2 add, String search, String code, String rate, String typedRate, String qty) {
        AppRun.tap(add.optionalLayout);
        app.listener2.ProductEntryDialog2 line = (app.listener2.ProductEntryDialog2) ShadowDialog.getLatestDialog();
        line.productNameInput.setText(search);
        AppRun.await("the products", () -> find(line.suggestionList, code) != null);
        OrdersTest.clickRow(line.suggestionList, code);
        assertEquals(rate, line.priceInput.getText().toString());
        line.priceInput.setText(typedRate);
        line.quantityInput.setText(qty);
        click(line.getWindow().getDecorView(), "OK");
    }

    /** The lines of an order as the server keeps them, read back as the order's details read them. */
    private static org.json.JSONArray lines(Activity activity, int orderId) throws org.json.JSONException {
        String[] answer = new String[1];
        java.util.HashMap<String, Object> params = app.request.RequestParams.crateHeaderParam("AuthKey", "");
        params.put("OrderID", String.valueOf(orderId));
        new app.net.ApiRequest(activity, "WSRest/KCaller.svc/MyOrderTransactionDetails", params, new app.util.ResultCallback() {
            @Override public void onSuccess2(String result) { answer[0] = result; }
            @Override public void onError(int code, String message) { answer[0] = message; }
        }).execute();
        AppRun.await("the order's lines read back", () -> answer[0] != null);
        return new org.json.JSONObject(app.util.AppUtils.getData(answer[0])).getJSONArray("Table");
    }

    /**
     * Variant 2 with the company's scheme, size, depot, vessel and order-file settings on: dealer
     * searched and picked; the depot's vessels, the grades, sizes and dealer schemes listed and one
     * of each picked (a vessel typed); a file attached; the contact person picker opens on one tap with the
     * dealer's contact persons.
     * Two lines lock the dealer search; taken off again, they free it. Two
     * lines (NutriMax has two packings), one at a rate typed over the product's; that line's
     * competitors (the product's two and one added); the Cr/Dr toggle asks for the rows' rates
     * again; saved, and the order's scheme, grade, size, vessel, file, contact person and competitors read back.
     */
    @Test
    public void variant2() throws Exception {
        for (String on : List.of("AllowOrderWithScheme", "ShowSize", "DepoSelectionInOrder", "ShowVesselNameInOrder", "IsOrderFile")) {
            AppRun.server.setting(on, "1");
        }
        Add_Order_Activity_2 add = orderScreen("2", Add_Order_Activity_2.class);
        add.dealerSearchInput.setText("Krishna");
        AppRun.await("the dealers", () -> find(add.dealerResultList, "Krishna Agro Centre") != null);
        OrdersTest.clickRow(add.dealerResultList, "Krishna Agro Centre");
        AppRun.await("the dealer", () -> add.dealerMap.size() > 0);
        // the contact person picker opens on one tap, with the dealer's contact persons
        AppRun.settle();
        tap(add.depotInput);
        assertTrue(PickerSteps.dialog() instanceof app.dialog.SearchDialog && PickerSteps.dialog().isShowing());
        assertEquals(List.of("Mahesh Bhai Patel", "Jignesh Patel"), PickerSteps.rows());
        PickerSteps.pick("Jignesh Patel");
        tap(add.gradeInput);
        PickerSteps.pick("Ahmedabad Depot");
        ListAdapter vessels = add.productSearchInput.getAdapter();
        assertEquals(List.of("MV Sagar Kanya", "MV Kutch Pride"), List.of(vessels.getItem(0), vessels.getItem(1)));
        tap(add.deliverDestinationInput);
        assertEquals(List.of("A", "B", "C"), PickerSteps.rows());
        PickerSteps.pick("B");
        tap(add.schemeInput);
        assertEquals(List.of("Small", "Bulk"), PickerSteps.rows());
        PickerSteps.pick("Bulk");
        tap(add.preferredTransportInput);
        assertEquals(List.of("Booking", "Payment", "Booking"), PickerSteps.rows());
        PickerSteps.pick("Payment");
        assertEquals(List.of("B", "Bulk", "Payment"), List.of(add.deliverDestinationInput.getText().toString(),
                add.schemeInput.getText().toString(), add.preferredTransportInput.getText().toString()));
        // the file chooser's pick comes back to the screen, which names the file
        tap(add.pickerLayout);
        java.io.File file = new java.io.File(add.getFilesDir(), "po.pdf");
        java.nio.file.Files.write(file.toPath(), new byte[200]);
        org.robolectric.Shadows.shadowOf(add).receiveResult(org.robolectric.Shadows.shadowOf(add).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        assertEquals("po.pdf", add.summaryText.getText().toString());
        // a line in locks the dealer search (Zinc EDTA, sold only in Gujarat, is offered for this Gujarat dealer);
        // the lines' remove buttons take both off, which frees it
        addLine(add, "Cotton", "GH-121", "864", "864", "2");
        addLine(add, "Zinc", "GH-ZN12", "180", "180", "1");
        AppRun.await("the two lines", () -> add.itemListView.getChildCount() == 2);
        assertFalse(add.dealerSearchInput.isFocusable() || add.dealerSearchInput.isFocusableInTouchMode());
        AppRun.settle();
        tap(row(add.itemListView, 0).findViewById(2131296901));
        assertFalse(add.dealerSearchInput.isFocusable() || add.dealerSearchInput.isFocusableInTouchMode());
        tap(row(add.itemListView, 0).findViewById(2131296901));
        assertEquals(0, add.orderItems.size());
        assertTrue(add.dealerSearchInput.isFocusable() && add.dealerSearchInput.isFocusableInTouchMode());
        addLine(add, "Cotton", "GH-121", "864", "900", "2");
        addLine(add, "NutriMax", "GH-NPK19", "145", "145", "7");
        AppRun.await("the two lines", () -> add.itemListView.getChildCount() == 2);
        AppRun.settle();
        // the form, taller than the screen, scrolls to its foot and back
        int foot = add.scrollView.getChildAt(0).getHeight() - add.scrollView.getHeight();
        assertTrue(foot + " px below the screen", foot > 0);
        add.scrollView.smoothScrollTo(0, foot);
        AppRun.awaitScroll(add.scrollView, "the form's foot", () -> add.scrollView.getScrollY() == foot);
        add.scrollView.smoothScrollTo(0, 0);
        AppRun.awaitScroll(add.scrollView, "the form's top", () -> add.scrollView.getScrollY() == 0);
        // the Cotton line's competitors: the product's two, and one added
        tap(row(add.itemListView, 0).findViewById(2131296899));
        app.listener2.CompetitorDialog competitors = (app.listener2.CompetitorDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the product's competitors", () -> competitors.listView.getAdapter() != null && competitors.listView.getAdapter().getCount() == 2);
        competitors.nameInput.setText("AgroStar");
        competitors.priceInput.setText("850");
        AppRun.tap(competitors.getWindow().getDecorView(), "Add");
        AppRun.tap(competitors.getWindow().getDecorView(), "OK");
        // the Cr/Dr toggle asks for the rows' rates again: the typed 900 gives way to the product's 864
        assertTrue(texts(row(add.itemListView, 0)).toString(), texts(row(add.itemListView, 0)).containsAll(List.of("900", "1800")));
        tap(add.clearItemsText);
        assertTrue(texts(row(add.itemListView, 0)).toString(), texts(row(add.itemListView, 0)).containsAll(List.of("864", "1728")));
        // one of the depot's vessels typed as it is listed
        add.productSearchInput.setText("MV Sagar Kanya");
        AppRun.settle();
        AppRun.tap(add.cardLayout);
        AppRun.await("the order saved", () -> "Order saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        org.json.JSONObject order = OrdersTest.lastOrder(add);
        assertEquals(List.of(2, 2, 2, 1, "pdf", 2, "Jignesh Patel"), List.of(order.getInt("SchemeID"), order.getInt("GradeID"), order.getInt("sizeid"),
                order.getInt("FVesselID"), order.getString("OrderFileExt"), order.getInt("ShipToDealerID"), order.getString("SHIPTOPARTYNAME")));
        org.json.JSONArray cotton = lines(add, order.getInt("OrderID")).getJSONObject(0).getJSONArray("Competitors");
        assertEquals(List.of("Kisan Gold", "FieldMax", "AgroStar 850.0"), List.of(cotton.getJSONObject(0).getString("Name"), cotton.getJSONObject(1).getString("Name"),
                cotton.getJSONObject(2).getString("Name") + " " + cotton.getJSONObject(2).getDouble("Price")));
        listed("Krishna Agro Centre", "2 item(s), Rs. 2743.00");
    }

    /** Variant 5's line dialog: a product searched and its row tapped, the quantity, the depot's scheme shown, added. */
    private static void addLine(com.employee.order.Add_Order_Activity_5 add, String search, String code, String qty) {
        AppRun.tap(add.personLayout);
        app.order.ui.ProductLineDialog line = (app.order.ui.ProductLineDialog) ShadowDialog.getLatestDialog();
        line.productCodeInput.setText(search);
        AppRun.await("the products", () -> find(line.suggestionList, code) != null);
        OrdersTest.clickRow(line.suggestionList, code);
        AppRun.await("the price", () -> line.priceInput.getText().length() > 0);
        line.quantityInput.setText(qty);
        AppRun.settle();
        // the depot's scheme, and the dialog's Close and Add at its foot
        assertTrue(AppRun.texts(line.getWindow().getDecorView()).containsAll(List.of("Saurashtra Booking Scheme 2%", "Close", "Add")));
        // the discount fields' captions: the percent, then the amount the percent gives
        assertEquals(List.of("Discount percent", "Discount amount"), List.of(String.valueOf(((com.google.android.material.textfield.TextInputLayout) line.discountPercentInput.getParent().getParent()).getHint()),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) line.discountAmountInput.getParent().getParent()).getHint())));
        // each discount type picked shows the field typed for it: Percentage the percent, Amount the amount without the percent
        tap(line.discountTypeInput);
        OrdersTest.clickRow(PickerSteps.dialog().getWindow().getDecorView(), "Percentage");
        assertTrue(line.discountPercentInput.isShown());
        tap(line.discountTypeInput);
        OrdersTest.clickRow(PickerSteps.dialog().getWindow().getDecorView(), "Amount");
        assertEquals(List.of(false, true), List.of(line.discountPercentInput.isShown(), line.discountAmountInput.isShown()));
        tap(line.expandPanel);
    }

    /**
     * Variant 5: a dealer served from Rajkot Depot searched and picked (the depot and its scheme
     * follow), two lines of products with two packings at their prices (3 at 310, 4 at 145); the
     * lines lock the dealer search, and taken off again they free it (the first time Zinc EDTA, sold
     * only in Gujarat, for this Gujarat dealer); the depot picker opens on one
     * tap before and after; the two lines again, saved; the order's details name each line's packing.
     */
    @Test
    public void variant5() {
        com.employee.order.Add_Order_Activity_5 add = orderScreen("5", com.employee.order.Add_Order_Activity_5.class);
        add.dealerSearchEditText.setText("Kisan");
        AppRun.await("the dealers", () -> find(add.dealerListView, "Kisan Seva Kendra") != null);
        OrdersTest.clickRow(add.dealerListView, "Kisan Seva Kendra");
        AppRun.await("the dealer's depot", () -> add.pickerEditText.getText().toString().equals("Rajkot Depot"));
        AppRun.settle();
        for (int round = 0; round < 2; round++) {
            tap(add.pickerEditText);
            assertTrue(PickerSteps.dialog() instanceof app.dialog.SearchDialog && PickerSteps.dialog().isShowing());
            PickerSteps.pick("Rajkot Depot");
            addLine(add, round == 0 ? "Zinc" : "Neem", round == 0 ? "GH-ZN12" : "GH-NEEM", "3");
            addLine(add, "NutriMax", "GH-NPK19", "4");
            assertEquals(2, add.schemeListView.getAdapter().getCount());
            assertFalse(add.dealerSearchEditText.isFocusable() || add.dealerSearchEditText.isFocusableInTouchMode());
            if (round == 0) {
                tap(row(add.schemeListView, 1).findViewById(2131296901));
                assertFalse(add.dealerSearchEditText.isFocusable() || add.dealerSearchEditText.isFocusableInTouchMode());
                tap(row(add.schemeListView, 0).findViewById(2131296901));
                assertEquals(0, add.schemeListView.getAdapter().getCount());
                assertTrue(add.dealerSearchEditText.isFocusable() && add.dealerSearchEditText.isFocusableInTouchMode());
            }
        }
        AppRun.tap(add.schemeLabelCard);
        AppRun.await("the order saved", () -> "Order saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        OrdersTest.clickRow(listed("Kisan Seva Kendra", "2 item(s), Rs. 1510.00").orderList, "Kisan Seva Kendra");
        View details = OrdersTest.shown(app.ui2.OrderDetailsDialog.class).getWindow().getDecorView();
        AppRun.await("the order's lines", () -> find(details, "Pending Qty: 4") != null);
        List<String> shown = AppRun.texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("Neem Shield - 500 ml Bottle - 20", "NutriMax 19 - 1 Kg Pouch - 25")));
    }

    /** The M20 add-item dialog: the dealer's line of code picked, its quantity typed (usage: the first), added. */
    private static void addLine(app.listener2.InvoiceListDialog2 items, String code, String qty) {
        PickerSteps.pick(items.listView, code);
        AppRun.await("the line's product", () -> ShadowDialog.getLatestDialog() instanceof app.listener2.ItemEditDialog);
        app.listener2.ItemEditDialog line = (app.listener2.ItemEditDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the first usage", () -> line.usageInput.getText().toString().equals("Commercial"));
        line.qtyInput.setText(qty);
        AppRun.tap(line.firstRow);
    }

    /**
     * The M20 order screen (OrderScreen 3): the order type from the company's order types, the
     * dealer picked brings its country and currency; two of the dealer's lines (5 of GH-121 at 864,
     * 6 of GH-NPK19 at 145) taken from the add-item dialog, saved with the Inco term picked (FOB,
     * with the company's ShowIncoTermInOrder on).
     */
    @Test
    public void variantM20() throws Exception {
        java.io.File store = AppRun.storeFile();
        AppRun.server.setting("ShowIncoTermInOrder", "1");
        com.employee.m20.M20_Add_Order_Activity add = orderScreen("3", com.employee.m20.M20_Add_Order_Activity.class);
        AppRun.await("the order types", () -> add.orderTypeMap.size() > 0);
        AppRun.tap(add.customerInput);
        android.widget.ListView types = PickerSteps.shownList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppRun.await("the order types", () -> types.getChildCount() == 2);
        assertEquals(List.of("Regular Order", "Booking Order"), AppRun.texts(types));
        PickerSteps.pick("Booking Order");
        assertEquals("Booking Order", add.customerInput.getText().toString());
        add.dealerSearchInput.setText("Krishna");
        AppRun.await("the dealers", () -> find(add.dealerListView, "Krishna Agro Centre") != null);
        OrdersTest.clickRow(add.dealerListView, "Krishna Agro Centre");
        AppRun.await("the dealer's country", () -> add.customerInfo.size() > 0);
        assertEquals(List.of("India", "INR"), List.of(add.incoTermInput.getText().toString(), add.currencyInput.getText().toString()));
        assertEquals(View.GONE, add.dealerListView.getVisibility());
        AppRun.tap(add.pickerLayout);
        app.listener2.InvoiceListDialog2 items = (app.listener2.InvoiceListDialog2) ShadowDialog.getLatestDialog();
        addLine(items, "GH-121", "5");
        addLine(items, "GH-NPK19", "6");
        AppRun.await("the lines taken", () -> items.invoices.size() == 2);
        AppRun.tap(items.findViewById(2131297046));
        // each line shows its product's unit after the product (the lines scrolled to)
        AppRun.settle();
        add.productListView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, add.productListView.getWidth(), add.productListView.getHeight()), true);
        AppRun.settle();
        assertTrue(texts(add.productListView).toString(), java.util.Collections.frequency(texts(add.productListView), "Nos") == 2);
        AppRun.tap(add.portInput);
        PickerSteps.pick("FOB");
        assertEquals("FOB", add.portInput.getText().toString());
        AppRun.tap(add.submitCard);
        AppRun.await("the order saved", () -> "Order saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppRun.storedRow(store, "Orders").getInt("IncoTermID"));
        DealerOrder_Activity list = listed("Krishna Agro Centre", "2 item(s), Rs. 5190.00");

        // opened again with Edit: it shows the order type, sell-to, ship-to, country, currency and
        // Inco term saved, and saves again as loaded, keeping its lines and Inco term
        AppRun.await("the row laid out", () -> list.orderList.getChildCount() > 0);
        AppRun.tap(list.orderList.getChildAt(0).findViewById(2131296935));
        PickerSteps.pick(PickerSteps.shownList(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()), "Edit");
        com.employee.m20.M20_Add_Order_Activity edit = AppRun.next(com.employee.m20.M20_Add_Order_Activity.class);
        AppRun.await("the order's lines", () -> edit.orderItems.size() == 2 && edit.orderTypeMap.size() > 0);
        assertEquals("Near APMC Market, Rajkot", edit.emptyLabel.getText().toString());
        assertEquals(List.of("Booking Order", "Krishna Agro Centre", "Krishna Agro Centre", "India", "INR", "FOB"),
                List.of(edit.customerInput.getText().toString(), edit.dealerSearchInput.getText().toString(), edit.shipToSearchInput.getText().toString(),
                        edit.incoTermInput.getText().toString(), edit.currencyInput.getText().toString(), edit.portInput.getText().toString()));
        ShadowToast.reset();
        AppRun.tap(edit.submitCard);
        AppRun.await("the order saved", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Order saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppRun.storedRow(store, "Orders").getInt("IncoTermID"));
        listed("Krishna Agro Centre", "2 item(s), Rs. 5190.00");
    }

    /**
     * Variant 4: dealer picked, two products' unit quantities typed on the keypad (10 at 864, 5 at
     * 145), the second taken off again on the second page, the cart's summary (its total 8640) confirmed.
     */
    @Test
    public void variant4() {
        com.employee.order.Add_Order_Activity_4 add = orderScreen("4", com.employee.order.Add_Order_Activity_4.class);
        AppRun.await("the dealers", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.EmployeeSelectDialog);
        PaymentTest.pick(((app.dialog.EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Krishna Agro Centre");
        app.order.ui.ProductTypeFragment products = (app.order.ui.ProductTypeFragment) add.pagerAdapter.fragments.get(0);
        AppRun.settle();
        // the product rows as they show on the screen, the keypad's keys as they show when a row is tapped
        AppRun.await("the products", () -> find(products.listView, "1) GH-121") != null);
        OrdersTest.clickRow(products.listView, "1) GH-121");
        AppRun.settle();
        tap(products.firstOption); // 1
        tap(products.tenthOption); // 0
        tap(products.thirteenthOption); // Close
        assertEquals(View.GONE, products.buttonBar.getVisibility());
        products.listView.setSelection(1);
        AppRun.await("the second product", () -> find(products.listView, "2) GH-NPK19") != null);
        OrdersTest.clickRow(products.listView, "2) GH-NPK19");
        AppRun.settle();
        tap(products.fifthOption); // 5
        tap(products.thirteenthOption);
        tap(products.confirmLayout);
        app.order.ui.OrderFragment order = (app.order.ui.OrderFragment) add.pagerAdapter.fragments.get(1);
        AppRun.awaitScroll(add.viewPager, "the second page", () -> add.viewPager.getScrollX() == add.viewPager.getWidth());
        assertTrue(AppRun.texts(order.itemList).toString(), AppRun.texts(order.itemList).contains("1) GH-121"));
        // the second page's remove button takes the second line off again
        tap(row(order.itemList, 1).findViewById(R.id.img_delete));
        assertFalse(texts(order.itemList).toString(), texts(order.itemList).contains("2) GH-NPK19"));
        tap(order.attachCard);
        app.order.ui.OrderItemsDialog summary = (app.order.ui.OrderItemsDialog) ShadowDialog.getLatestDialog();
        assertEquals("8640", summary.titleText.getText().toString());
        AppRun.tap(summary.secondCard);
        AppRun.await("the order saved", () -> "Order saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        listed("Krishna Agro Centre", "1 item(s), Rs. 8640.00");
    }

    /**
     * Variant 6: dealer and depot picked, cases added with the rows' case steppers (2 cases of 20
     * at 864, 1 case of 25 at 145), the cart's summary (its total 38185) confirmed.
     */
    @Test
    public void variant6() {
        com.employee.order.Add_Order_Activity_6 add = orderScreen("6", com.employee.order.Add_Order_Activity_6.class);
        AppRun.await("the dealers", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.EmployeeSelectDialog);
        PickerSteps.pick(((app.dialog.EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Krishna Agro Centre");
        AppRun.await("the depots", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.SearchDialog);
        PickerSteps.pick("Ahmedabad Depot");
        app.order.ui.OrderProductFragment products = (app.order.ui.OrderProductFragment) add.pagerAdapter.fragments.get(0);
        AppRun.await("the products", () -> products.listView.getAdapter() != null && products.listView.getAdapter().getCount() > 1);
        AppRun.settle();
        // a row shows whole, its steppers side by side: three cases added, one taken off again
        View first = row(products.listView, 0);
        assertTrue(first.getBottom() + " in " + products.listView.getHeight(), first.getTop() >= 0 && first.getBottom() <= products.listView.getHeight());
        for (int i = 0; i < 3; i++) {
            tap(row(products.listView, 0).findViewById(R.id.img_down_box));
        }
        tap(row(products.listView, 0).findViewById(R.id.img_up_box));
        assertTrue(AppRun.texts(products.listView).toString(), AppRun.texts(products.listView).contains("Amount: 34560.00"));
        products.listView.setSelection(1);
        AppRun.settle();
        tap(row(products.listView, 1).findViewById(R.id.img_down_box));
        tap(products.searchContainer);
        app.order.ui.OrderEntryFragment order = (app.order.ui.OrderEntryFragment) add.pagerAdapter.fragments.get(1);
        AppRun.awaitScroll(add.viewPager, "the second page", () -> add.viewPager.getScrollX() == add.viewPager.getWidth());
        tap(order.fileCard);
        app.order.ui.OrderItemsDialog summary = (app.order.ui.OrderItemsDialog) ShadowDialog.getLatestDialog();
        assertEquals("38185", summary.titleText.getText().toString());
        AppRun.tap(summary.secondCard);
        AppRun.await("the order saved", () -> "Order saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        listed("Krishna Agro Centre", "2 item(s), Rs. 38185.00");
    }
}
