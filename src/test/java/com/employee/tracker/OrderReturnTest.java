package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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
        AppRun.tap(list.addReturnButton);
        Order_Return_Add_Activity form = AppRun.next(Order_Return_Add_Activity.class);
        PickerSteps.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, dealer);
        assertEquals(dealer, form.dealerLabel.getText().toString());
        return form;
    }

    /** Presses view and returns the toast it shows. */
    private static String toastOf(android.view.View view) {
        ShadowToast.reset();
        AppRun.tap(view);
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

    /** A line: the product searched and its result row tapped, its quantity in QTY, invoice and batch, "Add product". */
    private static void addLine(Order_Return_Add_Activity form, String search, String code, String qty, String invoice) {
        form.productSearch.setText(search);
        PickerSteps.pick(form.productListView, code);
        form.quantityInput.setText(qty);
        AppRun.tap(form.lrInput);
        PickerSteps.pick(((ListDialog) ShadowDialog.getLatestDialog()).listView, "QTY");
        form.itemInvoiceInput.setText(invoice);
        form.itemBatchInput.setText("B-12");
        AppRun.tap(form.dealerCard);
    }

    @Test
    public void returnMadeForADealerShowsInTheReturnList() {
        Order_Return_Activity list = openList();
        Order_Return_Add_Activity form = addFor(list, "Kisan Seva Kendra");
        // the party searched and picked shows its address, and its prompt goes
        form.dealerSearch.setText("Kisan");
        PickerSteps.pick(form.dealerResultList, "Kisan Seva Kendra");
        assertEquals("Station Road, Gondal", form.addressText.getText().toString());
        assertTrue(form.addressText.isShown());
        assertFalse(form.companyErrorText.isShown());

        addLine(form, "Harvest", "GH-121", "4", "INV-771");
        addLine(form, "Neem", "GH-NEEM", "2", "INV-772");
        List<String> lines = PaymentTest.rows(form.cartListView);
        assertTrue(lines.toString(), lines.contains("Harvest Gold") && lines.contains("Neem Shield"));
        assertEquals(2, form.returnItems.size());

        ShadowToast.reset();
        AppRun.tap(form.lrCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> PaymentTest.rows(list.returnListView).contains("Kisan Seva Kendra"));
    }
}
