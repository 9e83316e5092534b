package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The scanner (BarcodeScannerActivity) from the home header's scan icon, with the camera not
 * allowed: the QR type picked, a code typed in the scanner's manual code field opens the product's
 * details (BarcodeDetailsActivity, GETPRODUCTFROMQR); and the guards on the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BarcodeTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the scanner from the home header icon, picks the QR type and types the code. */
    private static BarcodeScannerActivity scan(HomeActivity home, String code) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.imgLogout.performClick();
        BarcodeScannerActivity scanner = AppRun.next(BarcodeScannerActivity.class);
        PickerSteps.pick("Product QR");
        assertEquals(View.VISIBLE, scanner.hintCard.getVisibility());
        scanner.manualEntry.setText(code);
        scanner.findLayout.performClick();
        return scanner;
    }

    @Test
    public void aTypedCodeOpensTheProductsDetails() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        BarcodeScannerActivity scanner = scan(home, "2");
        BarcodeDetailsActivity details = AppRun.next(BarcodeDetailsActivity.class);
        AppRun.await("the product", () -> details.titleView.getVisibility() == View.VISIBLE);
        assertEquals("QR-GH-NPK19", details.titleView.getText().toString());
        assertTrue(AppRun.texts(details.getWindow().getDecorView()).contains("Product QR"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anEmptyUnreadableOrUnknownCodeFindsNoProduct() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        BarcodeScannerActivity scanner = scan(home, "");
        assertEquals("Please enter a barcode", String.valueOf(scanner.manualEntry.getError()));
        assertFalse(scanner.isFinishing());

        scan(home, "ABC");
        BarcodeDetailsActivity details = AppRun.next(BarcodeDetailsActivity.class);
        assertTrue(details.isFinishing());
        assertEquals("No details found for this barcode", ShadowToast.getTextOfLatestToast());

        scan(home, "999");
        BarcodeDetailsActivity unknown = AppRun.next(BarcodeDetailsActivity.class);
        AppRun.await("the answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Data Not Found."));
        assertEquals(View.GONE, unknown.titleView.getVisibility());
    }
}
