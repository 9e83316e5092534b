package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.employee.mlkit.ImageToTextActivity;

/**
 * The scanner (BarcodeScannerActivity) from the home header's scan icon, with the camera not
 * allowed: the QR type picked, a code typed in the scanner's manual code field opens the product's
 * details (BarcodeDetailsActivity, GETPRODUCTFROMQR); and the guards on the code. With the camera
 * allowed, the camera's frames go to ML Kit's scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BarcodeTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the scanner from the home header icon and picks the QR type. */
    private static BarcodeScannerActivity open(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.imgLogout.performClick();
        BarcodeScannerActivity scanner = AppRun.next(BarcodeScannerActivity.class);
        PickerSteps.pick("Product QR");
        assertEquals(View.VISIBLE, scanner.hintCard.getVisibility());
        return scanner;
    }

    /** Opens the scanner, picks the QR type and types the code. */
    private static BarcodeScannerActivity scan(HomeActivity home, String code) {
        BarcodeScannerActivity scanner = open(home);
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

    /**
     * The camera allowed: the scanner binds the camera's frames to ML Kit's barcode scanner (made
     * from the context ML Kit's provider starts). ML Kit's native scanner does not load on this
     * host (see the README), so the code is still typed.
     */
    @Test
    public void withTheCameraAllowedTheFramesGoToMlKit() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        BarcodeScannerActivity scanner = open(home);
        AppRun.await("the camera's frames bound to the scanner", () -> scanner.analysis != null);
        assertFalse(scanner.isFinishing());
    }

    /**
     * The text reader (ImageToTextActivity), which the host opens (nothing in the app starts it):
     * its button asks for the camera first, then opens it; the photo goes to ML Kit's text
     * recognizer, whose native library does not load on this host, so no text shows.
     */
    @Test
    public void theTextReaderTakesAPhotoForMlKit() {
        ImageToTextActivity reader = Robolectric.buildActivity(ImageToTextActivity.class).setup().get();
        reader.startCameraButton.performClick();
        assertTrue(java.util.Arrays.asList(shadowOf(reader).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        reader.startCameraButton.performClick();
        FieldWork.takePhoto(reader);
        assertFalse(reader.isFinishing());
    }
}
