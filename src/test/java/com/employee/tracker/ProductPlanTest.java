package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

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
 * -> a product -> ProductPlan_Update_Activity (a target per packing) -> SaveEmployeeProductPlanV2; the
 * list then shows each product's target quantity (value) and the month's total; a manager's plan
 * list follows the employee and the product type picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ProductPlanTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the product plan (this month's products) from the home tile. */
    static ProductPlan_Activity openPlans(HomeActivity home) {
        DealersTest.tapTile(home, "Product Plan");
        ProductPlan_Activity plans = AppRun.next(ProductPlan_Activity.class);
        AppRun.await("the products", () -> plans.listView.getAdapter() != null && plans.listView.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(plans.getWindow().getDecorView()).contains(new SimpleDateFormat("MMM-yyyy", Locale.US).format(new Date())));
        return plans;
    }

    /** Opens a product's packings from the plan's list. */
    static ProductPlan_Update_Activity openProduct(ProductPlan_Activity plans, int row) {
        plans.listView.performItemClick(plans.listView.getChildAt(row), row, row);
        ProductPlan_Update_Activity update = AppRun.next(ProductPlan_Update_Activity.class);
        AppRun.await("the packings", () -> update.planListView.getAdapter() != null && update.planListView.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return update;
    }

    static EditText qty(ProductPlan_Update_Activity update) {
        return update.planListView.getChildAt(0).findViewById(R.id.id_7f0901fa);
    }

    /** Types the first packing's target and saves the plan. */
    static void save(ProductPlan_Update_Activity update, String target) {
        assertEquals("", qty(update).getText().toString());
        qty(update).setText(target);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        assertTrue(AppRun.texts(update.getWindow().getDecorView()).containsAll(List.of("Rate", "Quantity", "Qty", "Total", "Submit")));
        AppRun.tap(update.getWindow().getDecorView(), "Submit");
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Product plan saved", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());
    }

    /** Back on the plan list from a product's plan: its rows, once the screen has settled. */
    static List<String> back(ProductPlan_Activity plans) {
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(plans);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(plans);
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return FieldWork.rows(plans.listView);
    }

    /** Picks row in the picker that control opens; the plan list reloads from page 1 for it. */
    static List<String> pick(ProductPlan_Activity plans, android.view.View control, String row) {
        AppRun.tap(control);
        PickerSteps.pick(row);
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return FieldWork.rows(plans.listView);
    }

    /** As a manager: the targets saved, then the plan of each employee and each product type picked. */
    @Test
    public void targetsOfTwoProductsAreSavedAndShownWhenThePlanIsOpenedAgain() {
        HomeActivity home = AppRun.signIn("9824012345", "rajesh@123");
        ProductPlan_Activity plans = openPlans(home);
        ProductPlan_Update_Activity first = openProduct(plans, 0);
        assertTrue(AppRun.texts(first.getWindow().getDecorView()).contains("Harvest Gold (Cotton Seed GH-121 BG-II)"));
        save(first, "35");
        // back on the list, it shows the new figures and the month's total
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "35 (30240)"), back(plans).subList(0, 2));
        assertEquals("30240.00", plans.totalView.getText().toString());
        ProductPlan_Update_Activity second = openProduct(plans, 1);
        assertTrue(AppRun.texts(second.getWindow().getDecorView()).contains("NutriMax 19 (Water Soluble NPK 19:19:19)"));
        save(second, "18");
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "35 (30240)", "NutriMax 19 | Water Soluble NPK 19:19:19", "18 (2610)"),
                back(plans).subList(0, 4));
        assertEquals("32850.00", plans.totalView.getText().toString());
        android.view.View employee = plans.findViewById(R.id.id_7f090318);
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "0 (0)", "NutriMax 19 | Water Soluble NPK 19:19:19", "0 (0)",
                "Neem Shield | Neem Oil 1500 ppm", "0 (0)", "ZincPlus | Zinc EDTA 12%", "0 (0)"), pick(plans, employee, "Amit Shah"));
        assertEquals(List.of("Select employee", "Amit Shah"), AppRun.texts(employee));
        assertEquals("0.00", plans.totalView.getText().toString());
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "35 (30240)", "NutriMax 19 | Water Soluble NPK 19:19:19", "18 (2610)",
                "Neem Shield | Neem Oil 1500 ppm", "0 (0)", "ZincPlus | Zinc EDTA 12%", "0 (0)"), pick(plans, employee, "Rajesh Patel"));
        assertEquals(List.of("NutriMax 19 | Water Soluble NPK 19:19:19", "18 (2610)"), pick(plans, plans.clearButton, "Fertilizers"));
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "35 (30240)"), pick(plans, plans.clearButton, "Seeds"));
        // the plan types: Budget has no targets yet, Monthly has the ones saved
        AppRun.tap(plans.planTypeLayout);
        assertEquals(List.of("Monthly", "Budget"), PickerSteps.rows());
        PickerSteps.pick("Budget");
        AppRun.settle();
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "0 (0)"), FieldWork.rows(plans.listView));
        assertEquals("Budget", plans.typeText.getText().toString());
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "35 (30240)"), pick(plans, plans.planTypeLayout, "Monthly"));
        ProductPlan_Update_Activity again = openProduct(plans, 0);
        assertEquals("35.00", qty(again).getText().toString());
        // a new target saved, the list still shows the old one until its Refresh button (drawn with its word) reloads the month's Monthly Seeds plan
        qty(again).setText("40");
        AppRun.tap(again.getWindow().getDecorView(), "Submit");
        AppRun.await("the save", again::isFinishing);
        assertEquals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "35 (30240)"), FieldWork.rows(plans.listView));
        java.util.ArrayList<android.view.View> refresh = new java.util.ArrayList<>();
        plans.getWindow().getDecorView().findViewsWithText(refresh, "Refresh", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(refresh.toString(), refresh.size() == 1 && ((android.widget.ImageView) refresh.get(0)).getDrawable() != null);
        AppRun.tap(refresh.get(0));
        AppRun.await("the reloaded plan", () -> FieldWork.rows(plans.listView).equals(List.of("Harvest Gold | Cotton Seed GH-121 BG-II", "40 (34560)")));
    }
}
