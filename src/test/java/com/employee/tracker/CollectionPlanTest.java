package com.employee.tracker;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The weekly collection plan: from the home tile's dealer list to one dealer's weeks of the month
 * with its ageing, plan the weeks and a target, save, and find the plan again on reopening.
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
        plan.summaryCard.performClick();
        LedgerActivity ledger = AppRun.next(LedgerActivity.class);
        assertEquals("Krishna Agro Centre", ledger.txtTitle.getText().toString());
        assertEquals(5001, ledger.dealerAccountId);
        ledger.finish();

        plan.achievementLayout.performClick();
        assertEquals(plan.getString(R.string.enter_target_amount), ShadowToast.getTextOfLatestToast());

        week(plan, 1).setText("12000");
        week(plan, 2).setText("8000");
        AppRun.await("the plan total", () -> plan.totalPlanView.getText().toString().equals("20000.00"));
        plan.targetInput.setText("30000");
        plan.achievementLayout.performClick();
        AppRun.await("the plan saved", plan::isFinishing);
        assertEquals(plan.getString(R.string.string_7f1204e5), ShadowToast.getTextOfLatestToast());

        CollectionUpdateActivity again = open(list, "Krishna Agro Centre (Rajkot)");
        AppRun.await("the saved plan's total", () -> again.totalPlanView.getText().toString().equals("20000.00"));
        assertEquals("12000", week(again, 1).getText().toString());
        assertEquals("8000", week(again, 2).getText().toString());
        assertEquals("", week(again, 0).getText().toString());
    }
}
