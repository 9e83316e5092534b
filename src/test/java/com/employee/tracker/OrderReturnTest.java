package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderReturnTest {

    @Before
    public void start() {
        AppRun.start();
    }

    @Test
    public void returnMadeForADealerShowsInTheReturnList() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        // The drawer's "Order Return" entry (group Sales) shows only when HomeScreen.loaded is set,
        // and nothing sets it: start the list as that entry's handler does.
        home.startActivity(new android.content.Intent(home, Order_Return_Activity.class));
        Order_Return_Activity list = AppRun.next(Order_Return_Activity.class);
        list.addReturnButton.performClick();
        Order_Return_Add_Activity form = AppRun.next(Order_Return_Add_Activity.class);
        PaymentTest.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Kisan Seva Kendra");
        assertEquals("Kisan Seva Kendra", form.dealerLabel.getText().toString());

        form.productSearch.setText("Harvest");
        PaymentTest.pick(form.productListView, "GH-121");
        form.quantityInput.setText("4");
        form.lrInput.performClick();
        PaymentTest.pick(((ListDialog) ShadowDialog.getLatestDialog()).listView, "QTY");
        ((android.widget.TextView) form.findViewById(R.id.item_invoice)).setText("INV-771");
        ((android.widget.TextView) form.findViewById(R.id.item_batch)).setText("B-12");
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
