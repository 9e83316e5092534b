package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The weekly collection plan: from the home tile's dealer list to one dealer's weeks of the month
 * with its ageing, plan the weeks and a target, save, and find the target in the dealer's row and
 * the plan again on reopening; the dealer's ledger from the plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CollectionPlanTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the dealer's plan from the list and waits for its weeks (with their saved plans). */
    private static CollectionUpdateActivity open(Collection_List_Activity list, String dealer) {
        PickerSteps.pick(list.dealerListView, dealer);
        CollectionUpdateActivity plan = AppRun.next(CollectionUpdateActivity.class);
        AppRun.await("the weeks of the month", () -> plan.weekAdapter != null && plan.weekAdapter.getCount() > 0);
        return plan;
    }

    /** The plan field of the week row with the caption, on screen. */
    private static EditText week(CollectionUpdateActivity plan, String caption) {
        return FieldWork.shownRow(plan.weekList, caption).findViewById(R.id.id_7f0901be);
    }

    @Test
    public void weeklyPlanSavedShowsOnReopening() {
        HomeActivity home = PaymentTest.signIn("9898054321", "amit@123");
        Collection_List_Activity list = PaymentTest.openTile(home, "Collection Plan", Collection_List_Activity.class);
        CollectionUpdateActivity plan = open(list, "Krishna Agro Centre (Rajkot)");
        assertEquals("Krishna Agro Centre", plan.companyNameView.getText().toString());
        AppRun.await("the dealer's ageing", () -> plan.lessThan30View.getText().length() > 0);
        assertEquals("36500", plan.lessThan30View.getText().toString());
        // under 60 days: the dealer's 30 to 60 days' dues
        assertEquals("12000", plan.lessThan60View.getText().toString());

        // the weeks are captioned by their number
        List<String> weeks = FieldWork.rows(plan.weekList);
        assertTrue(weeks.toString(), weeks.containsAll(List.of("Week 1", "Week 2", "Week 3", "Week 4")));
        AppRun.tap(plan.achievementLayout);
        assertEquals(plan.getString(R.string.enter_target_amount), ShadowToast.getTextOfLatestToast());

        week(plan, "Week 2").setText("12000");
        week(plan, "Week 3").setText("8000");
        AppRun.await("the plan total", () -> plan.totalPlanView.getText().toString().equals("20000.00"));
        plan.targetInput.setText("30000");
        AppRun.tap(plan.achievementLayout);
        AppRun.await("the plan saved", plan::isFinishing);
        assertEquals(plan.getString(R.string.string_7f1204e5), ShadowToast.getTextOfLatestToast());

        // back on the list (it reloads after a plan), the dealer's row shows the month's target
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the dealer's target", () -> FieldWork.rows(list.dealerListView).contains("30000.00"));
        // a tap on the month opens the month picker: the list follows the month picked, another one (no target) and back
        for (boolean other : new boolean[] {true, false}) {
            AppRun.tap(list.getWindow().getDecorView(), list.monthLabel.getText().toString());
            AppRun.settle();
            app.util.DatePickerFragment months = (app.util.DatePickerFragment) list.getSupportFragmentManager().findFragmentByTag("MonthYearPickerDialog");
            assertTrue("the month picker shows", months != null && months.getDialog().isShowing());
            months.monthPicker.setValue(other ? months.monthPicker.getValue() % 12 + 1 : months.monthPicker.getValue());
            AppRun.tap(((android.app.AlertDialog) months.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            AppRun.await("the month's list", () -> list.monthLabel.getText().toString().equals(app.util.AppUtils.getMonthYear()) != other
                    && FieldWork.rows(list.dealerListView).contains("Krishna Agro Centre (Rajkot)") && FieldWork.rows(list.dealerListView).contains("30000.00") != other);
        }

        CollectionUpdateActivity again = open(list, "Krishna Agro Centre (Rajkot)");
        AppRun.await("the saved plan's total", () -> again.totalPlanView.getText().toString().equals("20000.00"));
        assertEquals("12000", week(again, "Week 2").getText().toString());
        assertEquals("8000", week(again, "Week 3").getText().toString());
        assertEquals("", week(again, "Week 1").getText().toString());
    }

    /** A manager picks an employee of the team on the list and sees that employee's dealers. */
    @Test
    public void aManagerSeesThePickedEmployeesDealers() {
        Collection_List_Activity list = PaymentTest.openTile(PaymentTest.signIn("9824012345", "rajesh@123"), "Collection Plan", Collection_List_Activity.class);
        String[][] picks = {{"Priya Desai", "Shree Umiya Fertilizers (Vadodara)", "Krishna Agro Centre (Rajkot)"},
                {"Amit Shah", "Krishna Agro Centre (Rajkot)", "Shree Umiya Fertilizers (Vadodara)"}};
        for (String[] pick : picks) {
            AppRun.tap(list.findViewById(R.id.ll_hierarchy));
            assertTrue(PickerSteps.rows().containsAll(List.of("Amit Shah", "Priya Desai")));
            PickerSteps.pick(pick[0]);
            AppRun.await(pick[0] + "'s dealers", () -> FieldWork.rows(list.dealerListView).contains(pick[1]));
            assertTrue(!FieldWork.rows(list.dealerListView).contains(pick[2]) && AppRun.texts(list.getWindow().getDecorView()).contains(pick[0]));
        }
    }

    /** The ledger's first page, once the screen shows its pages, and the downloaded PDF's text. */
    private static android.graphics.Bitmap page(LedgerActivity ledger, String year) {
        AppRun.await("the ledger's pages", () -> ledger.reportListView.getAdapter() != null && ledger.reportListView.getAdapter().getCount() > 0);
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.Loader.loadPDF(new java.io.File(ledger.filePath))) {
            String text = new org.apache.pdfbox.text.PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Ledger Krishna Agro Centre") && text.contains("Year " + year));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return (android.graphics.Bitmap) ledger.reportEntries.get(0);
    }

    /**
     * The dealer's ledger from the plan's summary card: the ledger and year the server offers are
     * chosen and the dealer's ledger of that year shows as pages; choosing another year shows that
     * year's.
     */
    @Test
    public void ledgerFromTheSummaryCardFetchesTheChosenYear() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Collection_List_Activity list = PaymentTest.openTile(PaymentTest.signIn("9898054321", "amit@123"), "Collection Plan", Collection_List_Activity.class);
        CollectionUpdateActivity plan = open(list, "Krishna Agro Centre (Rajkot)");
        AppRun.await("the dealer's ageing", () -> plan.lessThan30View.getText().length() > 0);
        AppRun.tap(plan.summaryCard);
        LedgerActivity ledger = AppRun.next(LedgerActivity.class);
        assertEquals("Krishna Agro Centre", ledger.txtTitle.getText().toString());
        android.graphics.Bitmap first = page(ledger, "2024-2025");
        DealerTransactionsTest.pageFillsTheWidth(ledger.reportListView, first);
        assertEquals(List.of("Dealer Ledger", "2024-2025"), List.of(ledger.txtOpen.getText().toString(), ledger.txtExport.getText().toString()));

        AppRun.tap(ledger.txtExport);
        PickerSteps.pick("2025-2026");
        assertEquals("2025-2026", ledger.txtExport.getText().toString());
        assertTrue("another page shows", !page(ledger, "2025-2026").sameAs(first));

        // another dealer picked from the header: the ledger shows his name
        AppRun.tap(ledger.lnrHeader);
        AppRun.await("the dealers", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.EmployeeSelectDialog);
        PaymentTest.pick(((app.dialog.EmployeeSelectDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).employeeList, "Kisan Seva Kendra");
        AppRun.await("the dealer's name", () -> ledger.txtTitle.getText().toString().equals("Kisan Seva Kendra"));
    }
}
