package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.EmployeeSelectDialog;
import app.ui2.DealerStockHolder;

/**
 * Dealer stock: the home tile opens the stock screen, the user picks a dealer, taps a product's
 * stock field, types the quantity on the screen's keypad and saves; the screen reopens with the
 * saved stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DealerStockTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** The first row's view as the list draws it. */
    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    private static void awaitRows(Dealer_Stock_Activity stock) {
        AppRun.await("the stock rows", () -> stock.stockListView.getAdapter() != null && stock.stockListView.getAdapter().getCount() > 0);
    }

    /** Opens the stock screen from its home tile and picks the dealer in the dialog it shows. */
    private static Dealer_Stock_Activity openForDealer(String dealer) {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Dealer Stock");
        Dealer_Stock_Activity stock = AppRun.next(Dealer_Stock_Activity.class);
        EmployeeSelectDialog dealers = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof EmployeeSelectDialog) {
                dealers = (EmployeeSelectDialog) dialog;
            }
        }
        // the product type tabs (their "ALL" is the type the stock list asks for) come first
        AppRun.await("the product types", () -> stock.productTypeIds.containsKey("ProductTypeID"));
        PaymentTest.pick(dealers.employeeList, dealer);
        assertEquals(dealer, stock.dealerNameText.getText().toString());
        // the dealer's check-in data first, then its stock: the loader is gone when both are in
        AppRun.await("the dealer's stock", () -> !stock.dealerStateIds.isEmpty() && !stock.progressDialog.isShowing());
        awaitRows(stock);
        return stock;
    }

    @Test
    public void stockEnteredOnTheKeypadIsSavedAndShownAgain() {
        Dealer_Stock_Activity stock = openForDealer("Kisan Seva Kendra");

        View first = row(stock.stockListView);
        DealerStockHolder holder = (DealerStockHolder) first.getTag();
        String product = holder.titleText.getText().toString();
        assertEquals(View.VISIBLE, holder.stockLayout.getVisibility());
        holder.stockLayout.performClick();
        assertEquals(View.VISIBLE, stock.inputPanel.getVisibility());
        stock.productNameText.performClick(); // keypad 1
        stock.availableQtyText.performClick(); // keypad 2
        assertEquals("12|", ((DealerStockHolder) row(stock.stockListView).getTag()).stockText.getText().toString());

        AppRun.settle();
        ShadowToast.reset();
        stock.keypadCard.performClick();
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Stock updated", ShadowToast.getTextOfLatestToast());
        assertTrue(stock.isFinishing());

        Dealer_Stock_Activity again = AppRun.next(Dealer_Stock_Activity.class);
        assertEquals("Kisan Seva Kendra", again.dealerNameText.getText().toString());
        awaitRows(again);
        DealerStockHolder shown = (DealerStockHolder) row(again.stockListView).getTag();
        assertEquals(product, shown.titleText.getText().toString());
        // (the seeded product is a focus product: its FocusType 1 also draws the edit marker)
        assertEquals("12", shown.stockText.getText().toString().replace("|", ""));
    }

    @Test
    public void savingWithNothingEnteredOnlyAsksForAQuantity() {
        Dealer_Stock_Activity stock = openForDealer("Kisan Seva Kendra");
        ShadowToast.reset();
        stock.keypadCard.performClick();
        assertEquals("Please enter the stock quantity", ShadowToast.getTextOfLatestToast());
        assertFalse(stock.isFinishing());
    }
}
