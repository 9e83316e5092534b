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

    private static void awaitRows(Dealer_Stock_Activity stock) {
        AppRun.await("the stock rows", () -> stock.stockListView.getAdapter() != null && stock.stockListView.getAdapter().getCount() > 0);
    }

    /** Opens the stock screen from its home tile and picks the dealer in the dialog it shows. */
    private static Dealer_Stock_Activity openForDealer(String dealer) {
        return openForDealer("9898054321", "amit@123", dealer);
    }

    /** The same, signed in as user. */
    private static Dealer_Stock_Activity openForDealer(String user, String password, String dealer) {
        HomeActivity home = PickerSteps.home(user, password);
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
        PickerSteps.pick(dealers.employeeList, dealer);
        assertEquals(dealer, stock.dealerNameText.getText().toString());
        // the dealer's check-in data first, then its stock: the loader is gone when both are in
        AppRun.await("the dealer's stock", () -> !stock.dealerStateIds.isEmpty() && !stock.progressDialog.isShowing());
        awaitRows(stock);
        return stock;
    }

    /** The row of the list at position as the screen shows it. */
    private static DealerStockHolder shownRow(ListView list, int position) {
        return (DealerStockHolder) list.getChildAt(position - list.getFirstVisiblePosition()).getTag();
    }

    /** Taps the stock cell of the shown row at position and types keys on the keypad. */
    private static void typeStock(Dealer_Stock_Activity stock, int position, View... keys) {
        AppRun.tap(shownRow(stock.stockListView, position).stockLayout);
        assertEquals(View.VISIBLE, stock.inputPanel.getVisibility());
        for (View key : keys) {
            AppRun.tap(key);
            AppRun.settle();
        }
    }

    @Test
    public void stockEnteredOnTheKeypadIsSavedAndShownAgain() {
        Dealer_Stock_Activity stock = openForDealer("Kisan Seva Kendra");
        // a product type picked on the types' strip lists its products' packings
        AppRun.tap(stock.stockRecyclerView, "Seeds(1)");
        AppRun.await("the seed rows", () -> stock.stockListView.getChildCount() == 1);
        String seed = shownRow(stock.stockListView, 0).titleText.getText().toString();
        typeStock(stock, 0, stock.productNameText, stock.availableQtyText); // keypad 1, 2
        AppRun.tap(stock.specialRateText2); // Close
        AppRun.tap(stock.stockRecyclerView, "Fertilizers(1)");
        AppRun.await("the fertilizer rows", () -> stock.stockListView.getChildCount() == 2);
        String fertilizer = shownRow(stock.stockListView, 0).titleText.getText().toString();
        assertTrue(seed + " / " + fertilizer, seed.startsWith("GH-121 ") && fertilizer.startsWith("GH-NPK19 "));
        typeStock(stock, 0, stock.categoryText, stock.saveButtonText); // keypad 6, 0
        assertEquals("60|", shownRow(stock.stockListView, 0).stockText.getText().toString());

        ShadowToast.reset();
        AppRun.tap(stock.keypadCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Stock updated", ShadowToast.getTextOfLatestToast());
        assertTrue(stock.isFinishing());

        // the screen reopens for the dealer with all types' rows and the saved stock
        Dealer_Stock_Activity again = AppRun.next(Dealer_Stock_Activity.class);
        assertEquals("Kisan Seva Kendra", again.dealerNameText.getText().toString());
        awaitRows(again);
        AppRun.settle();
        assertEquals(seed, shownRow(again.stockListView, 0).titleText.getText().toString());
        // (the seeded seed is a focus product: its FocusType 1 also draws the edit marker)
        assertEquals("12", shownRow(again.stockListView, 0).stockText.getText().toString().replace("|", ""));
        assertEquals(fertilizer, shownRow(again.stockListView, 1).titleText.getText().toString());
        assertEquals("60", shownRow(again.stockListView, 1).stockText.getText().toString());
    }

    /**
     * The manager picks a dealer in Gujarat, whose micronutrients include one sold in Gujarat only
     * (Zinc EDTA), then a dealer in Rajasthan, whose stock is asked for in Rajasthan: it has none.
     * Saving with nothing entered only asks for a quantity.
     */
    @Test
    public void savingWithNothingEnteredOnlyAsksForAQuantity() {
        Dealer_Stock_Activity stock = openForDealer("9824012345", "rajesh@123", "Kisan Seva Kendra");
        AppRun.tap(stock.stockRecyclerView, "Micronutrients(1)");
        AppRun.await("the micronutrient rows", () -> stock.stockListView.getChildCount() == 2);
        assertTrue(shownRow(stock.stockListView, 0).titleText.getText().toString().startsWith("GH-ZN12 "));
        AppRun.tap(stock.filterLayout);
        PickerSteps.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Sardar Agri Inputs");
        assertEquals("Sardar Agri Inputs", stock.dealerNameText.getText().toString());
        AppRun.await("the second dealer's stock", () -> !stock.dealerStateIds.isEmpty() && !stock.progressDialog.isShowing());
        AppRun.settle();
        assertEquals(0, stock.stockListView.getChildCount());
        ShadowToast.reset();
        AppRun.tap(stock.keypadCard);
        assertEquals("Please enter the stock quantity", ShadowToast.getTextOfLatestToast());
        assertFalse(stock.isFinishing());
    }
}
