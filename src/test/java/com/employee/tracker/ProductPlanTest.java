package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The product plan job: home tile "Product Plan" -> ProductPlan_Activity (this month's products)
 * -> a product -> ProductPlan_Update_Activity (a target per packing) -> SaveEmployeeProductPlanV2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ProductPlanTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the product plan from the home tile and the first product's packings. */
    static ProductPlan_Update_Activity openFirstProduct(HomeActivity home) {
        DealersTest.tapTile(home, "Product Plan");
        ProductPlan_Activity plans = AppRun.next(ProductPlan_Activity.class);
        AppRun.await("the products", () -> plans.listView.getAdapter() != null && plans.listView.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = AppRun.texts(plans.getWindow().getDecorView());
        assertTrue(shown.contains(new SimpleDateFormat("MMM-yyyy", Locale.US).format(new Date())));
        assertTrue(shown.contains("Harvest Gold | Cotton Seed GH-121 BG-II"));
        plans.listView.performItemClick(plans.listView.getChildAt(0), 0, 0);
        ProductPlan_Update_Activity update = AppRun.next(ProductPlan_Update_Activity.class);
        AppRun.await("the packings", () -> update.planListView.getAdapter() != null && update.planListView.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return update;
    }

    static EditText qty(ProductPlan_Update_Activity update) {
        return update.planListView.getChildAt(0).findViewById(R.id.id_7f0901fa);
    }

    @Test
    public void aPackingTargetIsSavedAndShownWhenTheProductIsOpenedAgain() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        ProductPlan_Update_Activity update = openFirstProduct(home);
        List<String> shown = AppRun.texts(update.getWindow().getDecorView());
        assertTrue(shown.contains("Harvest Gold (Cotton Seed GH-121 BG-II)"));
        assertEquals("", qty(update).getText().toString());
        qty(update).setText("12");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowToast.reset();
        update.targetLayout.performClick();
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Product plan saved", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());

        ProductPlan_Update_Activity again = openFirstProduct(home);
        assertEquals("12.00", qty(again).getText().toString());
    }
}
