package com.employee.tracker;

import static com.employee.tracker.OrdersTest.*;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScratchOrder {
    @Test
    public void run() throws Exception {
        AppRun.start();
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Orders");
        DealerOrder_Activity orders = AppRun.next(DealerOrder_Activity.class);
        orders.fabAdd.performClick();
        Add_Order_Activity add = AppRun.next(Add_Order_Activity.class);
        AppRun.await("the dealers", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Krishna Agro Centre") != null);
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Krishna Agro Centre");
        AppRun.await("the dealer's details", () -> add.balanceText.getText().length() > 0);
        add.searchEdt.setText("NutriMax");
        AppRun.await("x", () -> add.productListView.getChildCount() > 0);
        System.out.println("LIST " + texts(add.productListView));
        clickRow(add.productListView, "GH-NPK19");
        System.out.println("AFTER " + texts(add.getWindow().getDecorView()));
    }
}
