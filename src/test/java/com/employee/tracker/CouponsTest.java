package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Coupons from the home tile: the employee's coupon schemes show as cards with the amount, the
 * title and how many of the scheme's coupons the employee still holds; coupons booked to a dealer
 * show in the assign tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CouponsTest {

    @Before
    public void start() {
        AppRun.start();
    }

    @Test
    public void tileShowsTheEmployeesCouponCards() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        Coupan_Activity coupons = PickerSteps.openTile(home, "Coupons", Coupan_Activity.class);
        View pager = coupons.findViewById(R.id.myViewpagerCoupan);
        AppRun.await("the coupon cards", () -> !AppRun.texts(pager).isEmpty());
        List<String> shown = AppRun.texts(pager);
        assertTrue(shown.toString(), shown.contains("Amount: 500\nKharif 2026 farmer coupon"));
        // Amit holds GHC-1004 and GHC-1005 of the Kharif scheme, neither given to a dealer yet
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, List.of("Coupons in hand", "2")) >= 0);
        // the cards swiped in turn: each stays on screen with the coupons of its own scheme that
        // Amit holds under it (the Rabi scheme's GHR-2001, then the Kharif scheme's two)
        AppRun.settle();
        for (int card : new int[] {1, 0}) {
            coupons.expandableCouponList.setAdapter(null);
            coupons.couponPager.setCurrentItem(card, true);
            AppRun.awaitScroll(coupons.couponPager, "the card's coupons", () -> coupons.expandableCouponList.getAdapter() != null);
            AppRun.settle();
            assertEquals(card, coupons.couponPager.getCurrentItem());
            assertEquals(card == 1 ? List.of("GHR-2001") : List.of("GHC-1004", "GHC-1005"),
                    FieldWork.rows(coupons.expandableCouponList).stream().filter(text -> text.startsWith("GH")).toList());
        }
    }

    /**
     * Amit books two of his coupons to a dealer: he ticks them under the scheme's card, Book opens
     * the payment form with the coupons, and the payment is saved; his manager's assign tab, for
     * Amit, shows both booked to the dealer.
     */
    @Test
    public void couponsBookedToADealerShowInTheAssignTab() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        Coupan_Activity coupons = PickerSteps.openTile(home, "Coupons", Coupan_Activity.class);
        AppRun.await("the scheme's coupons", () -> coupons.expandableCouponList.getVisibility() == View.VISIBLE
                && coupons.expandableCouponList.getAdapter() != null && coupons.expandableCouponList.getAdapter().getCount() > 0);
        ListAdapter held = coupons.expandableCouponList.getAdapter();
        assertEquals(2, held.getCount());
        assertTrue(FieldWork.rows(coupons.expandableCouponList).containsAll(List.of("GHC-1004", "GHC-1005")));
        AppRun.await("the held coupons' rows", () -> coupons.expandableCouponList.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // the Book button counts the ticked coupons in the background after each tick
            AppRun.tap(coupons.expandableCouponList.getChildAt(i).findViewById(R.id.id_7f090331));
            String label = "Book Coupon(" + (i + 1) + ")";
            AppRun.await(label, () -> coupons.filterCard.getVisibility() == View.VISIBLE
                    && coupons.assignLabel.getText().toString().equals(label));
        }
        AppRun.tap(coupons.filterCard);
        Payment_Add_Activity form = AppRun.next(Payment_Add_Activity.class);
        assertEquals("GHC-1004,GHC-1005", form.couponNoField.getText().toString());
        PaymentTest.fill(form, "Krishna Agro Centre", "Cash");
        AppRun.await("the amount", () -> form.amountField.getText().toString().equals("1000"));
        ShadowToast.reset();
        AppRun.tap(form.cameraCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());

        // back on the coupons, the booked coupons are no longer offered: the card counts none held
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(coupons);
        AppRun.await("the coupons reloaded", () -> coupons.countView.getVisibility() == View.VISIBLE);
        List<String> shown = AppRun.texts(coupons.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("No coupons found", "0")) && !shown.contains("GHC-1004"));

        HomeActivity.logout(home);
        Coupan_Activity team = PickerSteps.openTile(PickerSteps.home("9824012345", "rajesh@123"), "Coupons", Coupan_Activity.class);
        AppRun.await("his own coupons", () -> team.expandableCouponList.getAdapter() != null && !team.loading);
        AppRun.tap(team.assignTab);
        AppRun.tap(team.findViewById(R.id.image_toogle));
        AppRun.await("the team", () -> team.items.size() > 0);
        // the team's coupons show at once, Amit's among them
        AppRun.await("the team's coupons", () -> AppRun.texts(team.couponListView).containsAll(List.of("GHC-1004", "GHC-1005", "GHR-2001")));
        // Priya picked first, then Amit
        List<HashMap<String, Object>> teams = team.coupons;
        AppRun.tap(team.findViewById(R.id.linearOne));
        PickerSteps.pick("Priya Desai");
        AppRun.await("Priya's coupons", () -> team.coupons != teams);
        assertTrue(team.employeeNameView.getText().toString().endsWith("Priya Desai"));
        AppRun.tap(team.findViewById(R.id.linearOne));
        PickerSteps.pick("Amit Shah");
        // the assign tab's rows as they show on the screen (his Rabi coupon, not booked, last)
        AppRun.await("Amit's coupons", () -> team.couponListView.getChildCount() == 3);
        for (int i = 0; i < 2; i++) {
            List<String> row = AppRun.texts(team.couponListView.getChildAt(i));
            assertTrue(row.toString(), row.containsAll(List.of("GHC-100" + (4 + i), "Krishna Agro Centre", "Amit Shah", "Booked")));
        }
        // a past week's range: the two booked today drop out, his coupon not yet booked (no date) stays
        java.util.Calendar weekAgo = java.util.Calendar.getInstance();
        weekAgo.add(java.util.Calendar.DATE, -7);
        AppRun.tap(team.filterIcon);
        app.dialog.DateRangeDialog range = (app.dialog.DateRangeDialog) PickerSteps.dialog();
        LeaveTest.pickDate(range.startDateInput, weekAgo);
        LeaveTest.pickDate(range.endDateInput, weekAgo);
        AppRun.tap(range.getWindow().getDecorView(), "Apply");
        AppRun.await("the week's coupons", () -> team.couponListView.getChildCount() == 1);
        assertTrue(AppRun.texts(team.couponListView).toString(), AppRun.texts(team.couponListView).contains("GHR-2001"));
        // the panel hidden, Amit no longer filters the list nor names it under "Filter by
        // employee": it is the manager's own again (none)
        List<HashMap<String, Object>> amits = team.coupons;
        AppRun.tap(team.findViewById(R.id.image_toogle));
        AppRun.await("the own coupons", () -> team.coupons != amits);
        AppRun.settle();
        assertEquals(0, team.couponListView.getChildCount());
        assertFalse(AppRun.texts(team.getWindow().getDecorView()).toString().contains("Amit Shah"));
    }
}
