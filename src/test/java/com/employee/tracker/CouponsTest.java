package com.employee.tracker;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Coupons from the home tile: the employee's coupon schemes show as cards with the amount, the
 * title and how many of the scheme's coupons the employee still holds.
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
        assertTrue(shown.toString(), shown.contains("2"));
    }
}
