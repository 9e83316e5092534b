package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The weekly collection plan: from the home tile's dealer list to one dealer's weeks of the month
 * with its ageing, plan the weeks and a target, save, and find the target in the dealer's row and
 * the plan again on reopening; the dealer's ledger from the plan.
 */
@RunWith(RobolectricTestRunner.class)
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

    /** The week row's plan field, as the list draws it. */
    private static EditText week(CollectionUpdateActivity plan, int row) {
        ListAdapter weeks = plan.weekList.getAdapter();
        View view = weeks.getView(row, null, plan.weekList);
        return view.findViewById(R.id.id_7f0901be);
    }

    @Test
    public void weeklyPlanSavedShowsOnReopening() {
        HomeActivity home = PaymentTest.signIn("9898054321", "amit@123");
        Collection_List_Activity list = PaymentTest.openTile(home, "Collection Plan", Collection_List_Activity.class);
        CollectionUpdateActivity plan = open(list, "Krishna Agro Centre (Rajkot)");
        assertEquals("Krishna Agro Centre", plan.companyNameView.getText().toString());
        AppRun.await("the dealer's ageing", () -> plan.lessThan30View.getText().length() > 0);
        assertEquals("36500", plan.lessThan30View.getText().toString());

        plan.achievementLayout.performClick();
        assertEquals(plan.getString(R.string.enter_target_amount), ShadowToast.getTextOfLatestToast());

        week(plan, 1).setText("12000");
        week(plan, 2).setText("8000");
        AppRun.await("the plan total", () -> plan.totalPlanView.getText().toString().equals("20000.00"));
        plan.targetInput.setText("30000");
        plan.achievementLayout.performClick();
        AppRun.await("the plan saved", plan::isFinishing);
        assertEquals(plan.getString(R.string.string_7f1204e5), ShadowToast.getTextOfLatestToast());

        // back on the list (it reloads after a plan), the dealer's row shows the month's target
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the dealer's target", () -> FieldWork.rows(list.dealerListView).contains("30000.00"));

        CollectionUpdateActivity again = open(list, "Krishna Agro Centre (Rajkot)");
        AppRun.await("the saved plan's total", () -> again.totalPlanView.getText().toString().equals("20000.00"));
        assertEquals("12000", week(again, 1).getText().toString());
        assertEquals("8000", week(again, 2).getText().toString());
        assertEquals("", week(again, 0).getText().toString());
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
        plan.summaryCard.performClick();
        LedgerActivity ledger = AppRun.next(LedgerActivity.class);
        assertEquals("Krishna Agro Centre", ledger.txtTitle.getText().toString());
        android.graphics.Bitmap first = page(ledger, "2024-2025");
        DealerTransactionsTest.pageFillsTheWidth(ledger.reportListView, first);
        assertEquals(List.of("Dealer Ledger", "2024-2025"), List.of(ledger.txtOpen.getText().toString(), ledger.txtExport.getText().toString()));

        ledger.txtExport.performClick();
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
