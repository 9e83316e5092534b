package com.employee.tracker;

import static com.employee.tracker.OrdersTest.click;
import static com.employee.tracker.OrdersTest.find;
import static com.employee.tracker.OrdersTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
 * button ("2" Add_Order_Activity_2, "3" M20_Add_Order_Activity, "4" Add_Order_Activity_4, "5"
 * Add_Order_Activity_5, "6" Add_Order_Activity_6; "1", the seed's, is OrdersTest's): each takes an
 * order of two lines for a dealer, and the order shows in the order list with its total.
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
        orders.fabAdd.performClick();
        return AppRun.next(screen);
    }

    /** The order list from the Orders tile shows the order for the dealer with its total. */
    private void listed(String dealer, String info) {
        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity list = AppRun.next(DealerOrder_Activity.class);
        AppRun.await("the orders", () -> find(list.orderList, dealer) != null);
        List<String> row = texts((View) find(list.orderList, dealer).getParent());
        assertTrue(row.toString(), row.contains(info));
    }

    /** Variant 2's line dialog: a product searched and picked, its rate when the server gives none, the quantity. */
    private static void addLine(Add_Order_Activity_2 add, String search, String code, String rate, String qty) {
        add.optionalLayout.performClick();
        app.listener2.ProductEntryDialog2 line = (app.listener2.ProductEntryDialog2) ShadowDialog.getLatestDialog();
        line.productNameInput.setText(search);
        PickerSteps.pick(line.suggestionList, code);
        if (rate != null) {
            line.priceInput.setText(rate);
        }
        line.quantityInput.setText(qty);
        click(line.getWindow().getDecorView(), "OK");
    }

    /** Variant 2: dealer searched and picked, two lines (the rate typed where the server gives none), saved. */
    @Test
    public void variant2() {
        Add_Order_Activity_2 add = orderScreen("2", Add_Order_Activity_2.class);
        add.dealerSearchInput.setText("Krishna");
        AppRun.await("the dealers", () -> find(add.dealerResultList, "Krishna Agro Centre") != null);
        OrdersTest.clickRow(add.dealerResultList, "Krishna Agro Centre");
        AppRun.await("the dealer", () -> add.dealerMap.size() > 0);
        addLine(add, "Cotton", "GH-121", null, "2");
        addLine(add, "NutriMax", "GH-NPK19", "145", "7");
        add.cardLayout.performClick();
        AppRun.await("the order saved", () -> "Order saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        listed("Krishna Agro Centre", "2 item(s), Rs. 2743.00");
    }
}
