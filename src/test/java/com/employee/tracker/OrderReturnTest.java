package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class OrderReturnTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Signs in and opens the return list. */
    private static Order_Return_Activity openList() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Sales", "Order Return");
        return AppRun.next(Order_Return_Activity.class);
    }

    /** Opens the form from the list's add button and picks the dealer in the dialog it shows. */
    private static Order_Return_Add_Activity addFor(Order_Return_Activity list, String dealer) {
        list.addReturnButton.performClick();
        Order_Return_Add_Activity form = AppRun.next(Order_Return_Add_Activity.class);
        PaymentTest.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, dealer);
        assertEquals(dealer, form.dealerLabel.getText().toString());
        return form;
    }

    /** Presses view and returns the toast it shows. */
    private static String toastOf(android.view.View view) {
        ShadowToast.reset();
        view.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyCartAndIncompleteItemsAreRefused() {
        Order_Return_Add_Activity form = addFor(openList(), "Kisan Seva Kendra");
        assertEquals("Please add at least one item", toastOf(form.lrCard));
        assertEquals("Please enter a quantity", toastOf(form.dealerCard));
        form.quantityInput.setText("0");
        assertEquals("Please enter a valid quantity", toastOf(form.dealerCard));
        form.quantityInput.setText("2");
        assertEquals("Select type", toastOf(form.dealerCard));
        assertEquals(0, form.returnItems.size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void returnMadeForADealerShowsInTheReturnList() {
        Order_Return_Activity list = openList();
        Order_Return_Add_Activity form = addFor(list, "Kisan Seva Kendra");

        form.productSearch.setText("Harvest");
        PaymentTest.pick(form.productListView, "GH-121");
        form.quantityInput.setText("4");
        form.lrInput.performClick();
        PaymentTest.pick(((ListDialog) ShadowDialog.getLatestDialog()).listView, "QTY");
        form.itemInvoiceInput.setText("INV-771");
        form.itemBatchInput.setText("B-12");
        form.dealerCard.performClick();
        assertTrue(PaymentTest.rows(form.cartListView).toString(), PaymentTest.rows(form.cartListView).contains("Harvest Gold"));

        ShadowToast.reset();
        form.lrCard.performClick();
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> PaymentTest.rows(list.returnListView).contains("Kisan Seva Kendra"));
    }
}
