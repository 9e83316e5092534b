package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.ui2.GridFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders, returns and dispatch, as the app joins them: the order screen the OrderScreen setting
 * picks (the stand-in's seed: "1", Add_Order_Activity), the order list (DealerOrder_Activity) and
 * its detail, approval, returns. A tall screen, so the home tile grid is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OrdersTest {

    @Before
    public void start() throws ReflectiveOperationException {
        AppRun.start();
        // The app's double-tap guard is static, and each test's clock starts again from zero.
        java.lang.reflect.Field last = app.util.AppUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Grants location and turns GPS on, as the home tiles need before they open a module. */
    private static HomeActivity home(String user, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return AppRun.signIn(user, password);
    }

    /** Clicks the shown view whose text is text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRun.tap(view);
    }

    /** The shown dialog of the given class. */
    static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    /** Taps the row of the shown list that holds text, as a finger on that row would. */
    static void clickRow(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" in " + texts(root));
        }
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        assertTrue("not on screen: " + text, FieldWork.onScreen(view));
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /** The texts a list row or dialog shows, the part scrolled below the screen's edge included. */
    static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).trim().length() > 0) {
            out.add(String.valueOf(((TextView) view).getText()).trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the Orders tile: a new order for Krishna Agro Centre, product GH-121 picked. */
    static Add_Order_Activity pickAProduct(HomeActivity home) {
        Add_Order_Activity add = newOrder(home);
        pickProduct(add, "Cotton", "GH-121");
        return add;
    }

    /** From the Orders tile: a new order (the OrderScreen "1" screen) for Krishna Agro Centre. */
    static Add_Order_Activity newOrder(HomeActivity home) {
        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity orders = AppRun.next(DealerOrder_Activity.class);
        AppRun.tap(orders.fabAdd);
        Add_Order_Activity add = AppRun.next(Add_Order_Activity.class);
        AppRun.await("the dealers", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Krishna Agro Centre") != null);
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Krishna Agro Centre");
        AppRun.await("the dealer's details", () -> add.balanceText.getText().length() > 0);
        return add;
    }

    /** Searches the products for search and picks the row of code: a quantity field per packing. */
    static void pickProduct(Add_Order_Activity add, String search, String code) {
        add.searchEdt.setText(search);
        AppRun.await("the products", () -> find(add.productListView, code) != null);
        clickRow(add.productListView, code);
    }

    /** Searches and picks the product of code: qty cases of its first packing, none of the others, added to the cart. */
    static void addToCart(Add_Order_Activity add, String search, String code, String qty) {
        pickProduct(add, search, code);
        for (int i = 0; i < add.qtyEdits.size(); i++) {
            ((TextView) add.qtyEdits.get(i)).setText(i == 0 ? qty : "0");
        }
        click(add.getWindow().getDecorView(), "Add to cart");
    }

    /** The order of pickAProduct, 2 cases of GH-121, saved. */
    static Add_Order_Activity saveAnOrder(HomeActivity home) {
        Add_Order_Activity add = pickAProduct(home);
        ((TextView) add.qtyEdits.get(0)).setText("2");
        click(add.getWindow().getDecorView(), "Add to cart");
        add.orderTypeDrop.setText("Morbi"); // the delivery destination
        ShadowToast.reset();
        click(add.getWindow().getDecorView(), "Save order");
        return add;
    }

    @Test
    public void takeAnOrderAndFindItInTheOrderList() throws org.json.JSONException {
        AppRun.server.setting("AllowOrderWithScheme", "1");
        AppRun.server.setting("DepoSelectionInOrder", "1");
        HomeActivity home = home("9898054321", "amit@123");
        Add_Order_Activity add = pickAProduct(home);
        // the company's order scheme setting on: the scheme picker lists the dealer schemes by type
        AppRun.tap(add.schemeInput);
        assertEquals(List.of("Booking", "Payment", "Booking"), PickerSteps.rows());
        PickerSteps.pick("Payment");
        assertEquals("Payment", add.schemeInput.getText().toString());
        ((TextView) add.qtyEdits.get(0)).setText("2");
        AppRun.tap(add.getWindow().getDecorView(), "Add to cart");
        shadowOf(Looper.getMainLooper()).idle();
        // the cart row's buttons: Increase to 3 cases, "−" back to 2
        AppRun.tap(add.productListView.getChildAt(0).findViewById(R.id.id_7f0902a9));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(add.productListView).toString(), AppRun.texts(add.productListView).contains("Total units: 60"));
        AppRun.tap(add.productListView.getChildAt(0).findViewById(R.id.id_7f09029f));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(add.productListView).toString(), AppRun.texts(add.productListView).contains("Total units: 40"));
        // the depot, the dispatch date (ten days on), the delivery destination and a note
        AppRun.tap(add.depoInput);
        PickerSteps.pick("Rajkot Depot");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 10);
        AppRun.tap(add.dispatchDateText);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        String dispatch = app.util.AppUtils.formatDate(day.getTime());
        AppRun.await("the dispatch date", () -> add.dispatchDateText.getText().toString().equals(dispatch));
        add.orderTypeDrop.setText("Morbi");
        add.transportInput.setText("Patel Roadlines");
        add.remarksInput.setText("Unload at the back gate");
        ShadowToast.reset();
        AppRun.tap(add.getWindow().getDecorView(), "Save order");
        WebView_Activity receipt = AppRun.next(WebView_Activity.class);
        assertEquals("Order saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Order Receipt", receipt.getIntent().getStringExtra("TITLE"));
        assertTrue(add.isFinishing());
        assertEquals(2, lastOrder(add).getInt("SchemeID"));

        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity list = AppRun.next(DealerOrder_Activity.class);
        AppRun.await("the orders", () -> find(list.orderList, "Krishna Agro Centre") != null);
        List<String> row = texts((View) find(list.orderList, "Krishna Agro Centre").getParent());
        assertTrue(row.toString(), row.containsAll(List.of("Pending", "1 item(s), Rs. 34560.00")));
        clickRow(list.orderList, "Krishna Agro Centre");
        AppRun.await("the order's lines", () -> find(shown(app.ui2.OrderDetailsDialog.class).getWindow().getDecorView(), "Pending Qty: 2") != null);
        assertTrue(texts(shown(app.ui2.OrderDetailsDialog.class).getWindow().getDecorView()).contains(row.get(0)));
        // the details show the order's note, its ship-to (the dealer) and delivery destination
        app.ui2.OrderDetailsDialog details = (app.ui2.OrderDetailsDialog) shown(app.ui2.OrderDetailsDialog.class);
        assertEquals(List.of("Unload at the back gate", "Krishna Agro Centre", "Morbi"), List.of(details.orderDetails.getText().toString(),
                details.shipToView.getText().toString(), details.deliveryView.getText().toString()));
        // opened again for edit (its row menu's Edit), it shows what was saved, its line in cases
        // of 20 units; saved again unchanged, it shows the same when opened once more
        details.dismiss();
        for (int round = 0; round < 2; round++) {
            View order = find(list.orderList, "Krishna Agro Centre");
            while (!(order.getParent() instanceof AdapterView)) {
                order = (View) order.getParent();
            }
            AppRun.tap(order.findViewById(R.id.id_7f0902a7));
            shadowOf(Looper.getMainLooper()).idle();
            clickRow(popups().get(popups().size() - 1), "Edit");
            Add_Order_Activity edit = AppRun.next(Add_Order_Activity.class);
            AppRun.await("the order", () -> edit.dealerNameText.getText().length() > 0);
            assertEquals(List.of(dispatch, "Early Payment 1.5%", "Rajkot Depot", "Unload at the back gate", "Morbi", "Patel Roadlines"),
                    List.of(edit.dispatchDateText.getText().toString(), edit.schemeInput.getText().toString(), edit.depoInput.getText().toString(),
                    edit.remarksInput.getText().toString(), edit.deliveryDestinationInput.getText().toString(), edit.transportInput.getText().toString()));
            // (the cart shows once Add to cart is tapped: here with nothing more added)
            addToCart(edit, "Neem", "GH-NEEM", "0");
            shadowOf(Looper.getMainLooper()).idle();
            List<String> line = texts(edit.productListView);
            assertTrue(line.toString(), line.containsAll(List.of("GH-121", "Total units: 40")));
            AppRun.tap(edit.getWindow().getDecorView(), "Save order");
            AppRun.next(WebView_Activity.class);
        }
        // the dealer's history heads with the order: its time, who took it, and the business it adds
        com.employee.dealer.Dealer_History_Activity history = DealersTest.history(DealersTest.dealerList(home));
        assertTrue(texts(history.headerEmailText).get(0), texts(history.headerEmailText).get(0).matches("(?s).*Last Order: \\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d [AP]M\nOrder By: Amit Shah\n.*"));
        assertTrue(texts(history.headerPhoneText).get(0), texts(history.headerPhoneText).get(0).contains("Total Business: 34560.00"));
    }

    /**
     * The order's details count each line's cases at the case price (units per case times the
     * unit price) and name the packing, as the order list's total does.
     */
    @Test
    public void theOrderDetailsCountTheUnitsPerCase() {
        HomeActivity home = home("9898054321", "amit@123");
        Add_Order_Activity add = newOrder(home);
        addToCart(add, "NutriMax", "GH-NPK19", "7");
        addToCart(add, "Neem", "GH-NEEM", "3");
        click(add.getWindow().getDecorView(), "Save order");
        AppRun.next(WebView_Activity.class);

        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity list = AppRun.next(DealerOrder_Activity.class);
        AppRun.await("the orders", () -> find(list.orderList, "Krishna Agro Centre") != null);
        assertTrue(texts(list.orderList).toString(), texts(list.orderList).contains("2 item(s), Rs. 43975.00"));
        clickRow(list.orderList, "Krishna Agro Centre");
        app.ui2.OrderDetailsDialog dialog = (app.ui2.OrderDetailsDialog) shown(app.ui2.OrderDetailsDialog.class);
        View details = dialog.getWindow().getDecorView();
        AppRun.await("the order's lines", () -> find(details, "Pending Qty: 7") != null);
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("NutriMax 19 - 1 Kg Pouch - 25", "₹ 3625.00", "₹ 25375.00",
                "Neem Shield - 500 ml Bottle - 20", "₹ 6200.00", "₹ 18600.00")));
        assertEquals("₹ 43975", dialog.totalView.getText().toString());
    }

    /**
     * The dealer's details fail their check (the app's sign-in has expired and signing in again is
     * refused once): the screen asks for them again and shows them, and the dealer picker stays closed. A product sold in the dealer's state only (Gujarat)
     * is found, and not for a dealer in Rajasthan. A line without a quantity stays out of the cart, a line taken off with its Remove
     * button leaves it, and an order with an empty cart is not sent.
     */
    @Test
    public void anOrderNeedsAProductWithAQuantity() throws java.io.IOException {
        DealersTest.tapTile(home("9824012345", "rajesh@123"), "Orders");
        AppRun.tap(AppRun.next(DealerOrder_Activity.class).fabAdd);
        Add_Order_Activity add = AppRun.next(Add_Order_Activity.class);
        Dialog dealers = ShadowDialog.getLatestDialog();
        AppRun.await("the dealers", () -> find(dealers.getWindow().getDecorView(), "Krishna Agro Centre") != null);
        AppRun.restartServer(null); // a fresh stand-in: the app's token is no longer known
        AppRun.signInFails(1); // and its sign-in again fails
        clickRow(dealers.getWindow().getDecorView(), "Krishna Agro Centre");
        AppRun.await("the dealer's details asked for again", () -> add.balanceText.getText().length() > 0);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("the dealer picker again", dialog instanceof app.dialog.EmployeeSelectDialog && dialog.isShowing());
        }
        assertEquals("Krishna Agro Centre", add.dealerNameText.getText().toString());
        pickProduct(add, "Zinc", "GH-ZN12");
        for (Object qty : add.qtyEdits) {
            ((TextView) qty).setText("0");
        }
        click(add.getWindow().getDecorView(), "Add to cart");
        pickProduct(add, "Cotton", "GH-121");
        ((TextView) add.qtyEdits.get(0)).setText("2");
        AppRun.tap(add.getWindow().getDecorView(), "Add to cart");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(add.productListView).contains("GH-121"));
        AppRun.tap(add.productListView.getChildAt(0).findViewById(R.id.id_7f090285));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, add.productListView.getChildCount());
        AppRun.tap(add.getWindow().getDecorView(), "Save order");
        assertEquals("Please add at least one product", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(add).getNextStartedActivity());
        assertFalse(add.isFinishing());
        // a dealer in Rajasthan is not offered it
        AppRun.tap(add.dealerLayout);
        AppRun.await("the dealers", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sardar Agri Inputs") != null);
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sardar Agri Inputs");
        AppRun.settle();
        add.searchEdt.setText("Zinc");
        AppRun.settle();
        assertNull(find(add.productListView, "GH-ZN12"));
    }

    /**
     * The manager approves a pending order from its row menu, one of its lines taken off: the row
     * and the server's list say so.
     * The list's reload and the order's report, each failed with the stand-in stopped, are sent
     * again on Retry once it runs.
     */
    @Test
    public void approveAnOrder() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = home("9824012345", "rajesh@123");
        // an order of 2 cases of GH-121 and 3 of Neem Shield
        Add_Order_Activity add = newOrder(home);
        addToCart(add, "Cotton", "GH-121", "2");
        addToCart(add, "Neem", "GH-NEEM", "3");
        add.orderTypeDrop.setText("Morbi");
        click(add.getWindow().getDecorView(), "Save order");
        AppRun.next(WebView_Activity.class);
        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity list = AppRun.next(DealerOrder_Activity.class);
        AppRun.await("the orders and the approval setting", () -> find(list.orderList, "Krishna Agro Centre") != null && list.canEdit);
        View row = find(list.orderList, "Krishna Agro Centre");
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.id_7f0902a7));
        shadowOf(Looper.getMainLooper()).idle();
        View menu = popups().get(popups().size() - 1);
        assertTrue(AppRun.texts(menu).toString(), AppRun.texts(menu).containsAll(List.of("Approve", "Reject")));
        clickRow(menu, "Approve");
        Dialog details = shown(app.order.ui.OrderDetailsDialog.class);
        // the order's lines are listed: the Neem Shield line is taken off, and one more case of the
        // other is approved
        android.widget.ListView lines = ((app.order.ui.OrderDetailsDialog) details).transactionListView;
        AppRun.await("the order's lines", () -> lines.getChildCount() > 1);
        int neem = AppRun.texts(lines.getChildAt(0)).toString().contains("Neem") ? 0 : 1;
        AppRun.tap(lines.getChildAt(neem).findViewById(R.id.img_delete));
        AppRun.settle();
        AppRun.tap(lines.getChildAt(0).findViewById(R.id.img_plus));
        AppRun.settle();
        assertEquals("3.00", ((TextView) lines.getChildAt(0).findViewById(R.id.item_qty)).getText().toString());
        ((TextView) details.findViewById(R.id.inputReason)).setText("Stock available");
        AppRun.tap(details.getWindow().getDecorView(), "Approve");
        AppRun.await("the status update", () -> !details.isShowing());
        // the line taken off is deleted, and no other
        assertEquals(1, AppRun.storedRows(store, "OrderLines").length());
        assertEquals(3, AppRun.storedRow(store, "OrderLines").getInt("Qty"));
        assertEquals("Record updated successfully.", ShadowToast.getTextOfLatestToast());
        List<String> shown = texts(list.orderList);
        assertTrue(shown.toString(), shown.contains("Confirm"));

        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity again = AppRun.next(DealerOrder_Activity.class);
        AppRun.await("the orders", () -> find(again.orderList, "Krishna Agro Centre") != null);
        assertTrue(texts(again.orderList).contains("Approved"));
        // the row's last line shows whole inside the list
        // (3 cases approved at the case price of 17280.00)
        TextView last = HomeSessionTest.shown(again.orderList, "1 item(s), Rs. 51840.00");
        android.graphics.Rect at = new android.graphics.Rect();
        assertTrue(last.getGlobalVisibleRect(at) && at.height() == last.getHeight());

        // the list's reload fails, and Retry loads it again from its first page
        AppRun.failThenRetry(store, () -> AppRun.tap(again.filterIcon));
        AppRun.await("the orders again", () -> !again.pageItems.isEmpty() && find(again.orderList, "Krishna Agro Centre") != null);
        // the order's report fails, and Retry opens the order's receipt
        View order = find(again.orderList, "Krishna Agro Centre");
        while (!(order.getParent() instanceof AdapterView)) {
            order = (View) order.getParent();
        }
        View menuButton = order.findViewById(R.id.id_7f0902a7);
        AppRun.failThenRetry(store, () -> {
            AppRun.tap(menuButton);
            shadowOf(Looper.getMainLooper()).idle();
            clickRow(popups().get(popups().size() - 1), "Report");
        });
        WebView_Activity receipt = AppRun.next(WebView_Activity.class);
        assertEquals("Order Receipt", receipt.getIntent().getStringExtra("TITLE"));
        assertTrue(receipt.getIntent().getStringExtra("PAGEURL").endsWith(String.valueOf(again.selectedOrder.get("OrderID"))));
    }

    /** Opens the LR form of the list's row from its menu's "Update invoice". */
    private static Dialog lrForm(LR_List_Activity lr, int row) {
        AppRun.tap(lr.orderList.getChildAt(row).findViewById(R.id.item_icon));
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(popups().get(popups().size() - 1), "Update invoice");
        return shown(app.ui2.InvoiceFormDialog.class);
    }

    /** Opens the row's LR form and fills its LR number, destination (Rajkot), bags and invoice number (INV-LR number). */
    private static Dialog lrForm(LR_List_Activity lr, int row, String lrNo, String bags) {
        Dialog form = lrForm(lr, row);
        ((TextView) form.findViewById(R.id.edt_lr_number_update)).setText(lrNo);
        ((TextView) form.findViewById(R.id.edt_destination_date_update)).setText("Rajkot");
        ((TextView) form.findViewById(R.id.edt_bags)).setText(bags);
        ((TextView) form.findViewById(R.id.edt_invoice_no)).setText("INV-" + lrNo);
        return form;
    }

    /**
     * Dispatch: from the LR list a row opens its order's details (closed by its Close), the LRs of two
     * orders are entered (update rights), and the list shows them with the counts of its LRs (total,
     * pending, updated); until its LR a row shows the order's destination and no LR values. An updated
     * LR's card reads clearly; the team panel opens the employee picker and the filter icon beside it
     * the date filter, the panel hidden too.
     */
    @Test
    public void enterTheLrOfAnOrder() {
        HomeActivity home = home("9824012345", "rajesh@123");
        saveAnOrder(home);
        AppRun.next(WebView_Activity.class);
        saveAnOrder(home);
        AppRun.next(WebView_Activity.class);
        DealersTest.tapTile(home, "LR Details");
        LR_List_Activity lr = AppRun.next(LR_List_Activity.class);
        AppRun.await("the orders' LR rows", () -> lr.orderList.getChildCount() > 1);
        AppRun.settle();
        // the status tabs show their words above the counts: 2 orders, both LRs pending
        List<String> shown = AppRun.texts(lr.getWindow().getDecorView());
        assertEquals(List.of("All", "Pending", "Updated", "Total", "2", "Pending", "2", "Updated", "0"), shown.subList(shown.indexOf("All"), shown.indexOf("All") + 9));
        // before an LR a row has no invoice, LR number or bags, and the order's destination
        String rows = String.join(" ", texts(lr.orderList));
        assertTrue(rows, rows.contains("Invoice No.: \nDelivery: Morbi\n") && rows.contains("LR No.: \n") && !rows.contains("null"));
        // the order line of a row ends with what the order holds: its items and total
        assertTrue(rows, rows.contains(", 1 item(s), Rs. 34560.00\nInvoice No.: "));
        // a tap on each row opens its order's details
        for (int row = 0; row < 2; row++) {
            String title = texts(lr.orderList.getChildAt(row)).get(0);
            clickRow(lr.orderList, title);
            AppRun.settle();
            app.ui2.OrderDetailsDialog details = (app.ui2.OrderDetailsDialog) shown(app.ui2.OrderDetailsDialog.class);
            assertTrue(title, title.contains("Order No.: " + details.orderNoView.getText()));
            AppRun.tap(details.getWindow().getDecorView(), "Close");
            assertFalse(details.isShowing());
        }
        Dialog form = lrForm(lr, 0, "LR-7781", "20");
        ((TextView) form.findViewById(R.id.edt_transporter_name_update)).setText("Patel Roadlines");
        // a photo of the LR picked from the gallery: the form keeps it, shown and held for the save
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        app.ui2.InvoiceFormDialog lrForm = (app.ui2.InvoiceFormDialog) form;
        AppRun.tap(lrForm.photoView);
        AppRun.tap(((app.dialog.CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton); // "Photo"
        android.content.Intent pick = shadowOf(lr).getNextStartedActivity();
        while (!android.content.Intent.ACTION_PICK.equals(pick.getAction())) {
            pick = shadowOf(lr).getNextStartedActivity();
        }
        // (the host's MediaStore hands back its own picture of the Uri)
        android.net.Uri photo = android.net.Uri.parse("content://media/internal/images/media/7781");
        shadowOf(lr).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(photo));
        AppRun.await("the photo kept", () -> !lrForm.photoPath.isEmpty());
        assertTrue(lrForm.photoView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        AppRun.tap(form.findViewById(R.id.card_ch_img_cam));
        AppRun.await("the LR saved", () -> !form.isShowing());
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        AppRun.await("the list again", () -> String.join(" ", texts(lr.orderList)).contains("LR No.: LR-7781"));
        rows = String.join(" ", texts(lr.orderList));
        assertTrue(rows, rows.contains("Invoice No.: INV-LR-7781\nDelivery: Rajkot\n") && rows.contains("Bags: 20"));
        // the transporter typed for the LR shows in its row and in its form opened again; the order
        // without an LR keeps its own
        assertTrue(rows, rows.contains("Transport: Patel Roadlines") && rows.contains("Transport: Shree Ganesh Roadways"));
        int updated = texts(lr.orderList.getChildAt(0)).toString().contains("LR-7781") ? 0 : 1;
        // the order's details show its LR: number, date and photo
        clickRow(lr.orderList, texts(lr.orderList.getChildAt(updated)).get(0));
        app.ui2.OrderDetailsDialog details = (app.ui2.OrderDetailsDialog) shown(app.ui2.OrderDetailsDialog.class);
        AppRun.await("the order's LR", () -> details.detailList.getChildCount() > 0);
        assertEquals(List.of("LR-7781", ((TextView) lrForm.findViewById(R.id.edt_lr_date)).getText().toString()), texts(details.detailList));
        // (the photo in place of the placeholder: the picture picked, as large)
        int pickedWidth = ((android.graphics.drawable.BitmapDrawable) lrForm.photoView.getDrawable()).getBitmap().getWidth();
        AppRun.await("the LR's photo", () -> {
            // (the row as it is now: the list may have bound it again)
            android.widget.ImageView lrPhoto = details.detailList.getChildAt(0).findViewById(R.id.img_photo);
            return lrPhoto.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) lrPhoto.getDrawable()).getBitmap().getWidth() == pickedWidth;
        });
        AppRun.tap(details.getWindow().getDecorView(), "Close");
        // the LR's row menu offers its photo, and its form opened again shows it
        AppRun.tap(lr.orderList.getChildAt(updated).findViewById(R.id.item_icon));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(popups().get(popups().size() - 1)).toString(), AppRun.texts(popups().get(popups().size() - 1)).contains("Invoice"));
        clickRow(popups().get(popups().size() - 1), "Update invoice");
        app.ui2.InvoiceFormDialog again = (app.ui2.InvoiceFormDialog) shown(app.ui2.InvoiceFormDialog.class);
        assertEquals("Patel Roadlines", ((TextView) again.findViewById(R.id.edt_transporter_name_update)).getText().toString());
        AppRun.await("the LR's photo", () -> !again.photoPath.isEmpty() && again.photoView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        again.dismiss();
        // each status tab shows its word and lists only the LRs of its status: LR Pending the one
        // without an LR, LR Updated the one entered, All both
        int[] tabs = {R.id.lyt_employee_input, R.id.lyt_status_input, R.id.lyt_date_input};
        List<String> words = List.of("Pending", "Updated", "All");
        List<String> listed = List.of("LR No.:", "LR No.: LR-7781", "LR No.:|LR No.: LR-7781");
        for (int t = 0; t < 3; t++) {
            assertEquals(List.of(words.get(t)), AppRun.texts(lr.findViewById(tabs[t])));
            List<?> before = lr.pendingEntries;
            AppRun.tap(lr.findViewById(tabs[t]));
            AppRun.await("the " + words.get(t) + " LRs", () -> lr.pendingEntries != before);
            AppRun.settle();
            List<String> lrNos = new java.util.ArrayList<>();
            for (String row : texts(lr.orderList)) {
                lrNos.add(row.substring(row.indexOf("LR No.: "), row.indexOf("LR Date")).trim());
            }
            java.util.Collections.sort(lrNos);
            assertEquals(listed.get(t), String.join("|", lrNos));
        }
        // the second order's LR entered: the counts show both LRs updated, under the status tabs
        Dialog second = lrForm(lr, 1, "LR-7782", "12");
        AppRun.tap(second.findViewById(R.id.card_ch_img_cam));
        AppRun.await("the list again", () -> String.join(" ", texts(lr.orderList)).contains("LR No.: LR-7782"));
        AppRun.settle();
        shown = AppRun.texts(lr.getWindow().getDecorView());
        assertEquals(List.of("All", "Pending", "Updated", "Total", "2", "Pending", "0", "Updated", "2"), shown.subList(shown.indexOf("All"), shown.indexOf("All") + 9));
        // its order's details: the LR saved with no photo offers no photo button (the one with a photo does)
        for (int row = 0; row < 2; row++) {
            clickRow(lr.orderList, texts(lr.orderList.getChildAt(row)).get(0));
            app.ui2.OrderDetailsDialog lrDetails = (app.ui2.OrderDetailsDialog) shown(app.ui2.OrderDetailsDialog.class);
            AppRun.await("the order's LR", () -> lrDetails.detailList.getChildCount() > 0);
            boolean withPhoto = texts(lrDetails.detailList).contains("LR-7781");
            assertEquals(withPhoto ? View.VISIBLE : View.GONE, lrDetails.detailList.getChildAt(0).findViewById(R.id.btn_photo).getVisibility());
            AppRun.tap(lrDetails.getWindow().getDecorView(), "Close");
        }
        // an updated LR's card reads clearly (its text at least 4.5:1) and is told apart from a pending one's
        androidx.cardview.widget.CardView card = lr.orderList.getChildAt(0).findViewById(R.id.cardView);
        int back = card.getCardBackgroundColor().getDefaultColor();
        int text = ((TextView) card.findViewById(R.id.item_title)).getCurrentTextColor();
        assertTrue(Integer.toHexString(back), androidx.core.graphics.ColorUtils.calculateContrast(text, back) >= 4.5
                && back != lr.getColor(R.color.colorAccentLight) && back != lr.getColor(R.color.colorPrimaryLight));
        // the team panel, shown by its toggle, opens the employee picker by its caption; hidden
        // again, the filter icon beside it stays and opens the date filter
        AppRun.tap(lr.findViewById(R.id.img_expand_collapse));
        AppRun.tap(lr.getWindow().getDecorView(), "Employee");
        assertTrue(PickerSteps.rows().contains("Amit Shah"));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(lr.findViewById(R.id.img_expand_collapse));
        AppRun.settle();
        AppRun.tap(lr.findViewById(R.id.filter_icon));
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog.DateRangeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The newest order as the server keeps it, read back as the app reads an order (MyOrders). */
    static org.json.JSONObject lastOrder(Context context) throws org.json.JSONException {
        String[] answer = new String[1];
        new app.net.ApiRequest(context, "WSRest/KCaller.svc/MyOrders", app.request.RequestParams.crateHeaderParam("AuthKey", ""), new app.util.ResultCallback() {
            @Override public void onSuccess2(String result) { answer[0] = result; }
            @Override public void onError(int code, String message) { answer[0] = message; }
        }).execute();
        AppRun.await("the order read back", () -> answer[0] != null);
        return new org.json.JSONArray(app.util.AppUtils.getData(answer[0])).getJSONObject(0);
    }

    /** The shown windows, popups included (a ListPopupWindow is no dialog). */
    @SuppressWarnings("unchecked")
    static List<View> popups() {
        try {
            java.lang.reflect.Field f = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
            f.setAccessible(true);
            return (List<View>) f.get(android.view.WindowManagerGlobal.getInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
