package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.StandInCamera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.employee.mlkit.ImageToTextActivity;

/**
 * The scanner (BarcodeScannerActivity) from the home header's scan icon, with the camera not
 * allowed: the QR type picked, a code typed in the scanner's manual code field opens the product's
 * details (BarcodeDetailsActivity, GETPRODUCTFROMQR); and the guards on the code. With the camera
 * allowed, a code the camera sees does the same (ML Kit's scanner reads it from the frame); the
 * text reader shows the text of its photo.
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
        AppRun.tap(home.imgLogout);
        BarcodeScannerActivity scanner = AppRun.next(BarcodeScannerActivity.class);
        PickerSteps.pick("Product QR");
        assertEquals(View.VISIBLE, scanner.hintCard.getVisibility());
        return scanner;
    }

    /** Opens the scanner, picks the QR type and types the code. */
    private static BarcodeScannerActivity scan(HomeActivity home, String code) {
        BarcodeScannerActivity scanner = open(home);
        scanner.manualEntry.setText(code);
        AppRun.tap(scanner.findLayout);
        return scanner;
    }

    @Test
    public void aTypedCodeOpensTheProductsDetails() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        BarcodeScannerActivity scanner = scan(home, "2");
        BarcodeDetailsActivity details = AppRun.next(BarcodeDetailsActivity.class);
        AppRun.await("the product", () -> details.titleView.getVisibility() == View.VISIBLE);
        // the product's own details: its name, code, and each packing with its rate
        assertEquals(java.util.List.of("Water Soluble NPK 19:19:19\nCode: GH-NPK19\n1 Kg Pouch: Rs. 145.00\n25 Kg Bag: Rs. 3350.00", "Product QR"),
                AppRun.texts(details.getWindow().getDecorView()));
        assertTrue(scanner.isFinishing());

        // again from the home screen, another product's code
        scan(home, "4");
        BarcodeDetailsActivity zinc = AppRun.next(BarcodeDetailsActivity.class);
        AppRun.await("the product", () -> zinc.titleView.getVisibility() == View.VISIBLE);
        assertTrue(AppRun.texts(zinc.getWindow().getDecorView()).contains("Zinc EDTA 12%\nCode: GH-ZN12\n250 g Packet: Rs. 180.00\n1 Kg Packet: Rs. 650.00"));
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
     * from the context ML Kit's provider starts); the first frame, the camera's plain picture, shows
     * no code, and a frame that shows a product's QR code opens that product's details.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withTheCameraAllowedACodeInViewOpensTheProductsDetails() throws WriterException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        BarcodeScannerActivity scanner = open(home);
        AppRun.await("the camera's frames bound to the scanner", () -> scanner.analysis != null);
        BitMatrix code = new QRCodeWriter().encode("3", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(StandInCamera.WIDTH, StandInCamera.HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame.setPixel(200 + x, 120 + y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        StandInCamera.sendFrame(frame);
        BarcodeDetailsActivity details = AppRun.next(BarcodeDetailsActivity.class);
        AppRun.await("the product", () -> details.titleView.getVisibility() == View.VISIBLE);
        assertTrue(details.titleView.getText().toString().startsWith("Neem Oil 1500 ppm\nCode: GH-NEEM\n"));
        assertTrue(scanner.isFinishing());
    }

    /** A white card with the given lines of text (40 px, black), as the camera sees it. */
    static Bitmap card(String... lines) {
        Bitmap card = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        for (int i = 0; i < lines.length; i++) {
            new Canvas(card).drawText(lines[i], 50, 90 + i * 90, paint);
        }
        return card;
    }

    /**
     * The text reader (ImageToTextActivity), which the host opens (nothing in the app starts it):
     * its button asks for the camera first, then opens it; the photo's text (the name, phone, e-mail
     * and address ML Kit's text recognizer reads on it) shows in its result view.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTextReaderShowsThePhotosText() {
        ImageToTextActivity reader = Robolectric.buildActivity(ImageToTextActivity.class).setup().get();
        AppRun.tap(reader.startCameraButton);
        assertTrue(java.util.Arrays.asList(shadowOf(reader).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        StandInCamera.setPicture(card("Anil Joshi", "Phone 98111 22334", "anil.joshi@example.com", "5, Ring Road, Surat 395002"));
        AppRun.tap(reader.startCameraButton);
        FieldWork.takePhoto(reader);
        StandInCamera.setPicture(null);
        AppRun.await("the photo's text", () -> reader.resultText.getText().length() > 0);
        assertEquals("Anil Joshi\n9811122334\nanil.joshi@example.com\n5, Ring Road, Surat 395002", reader.resultText.getText().toString());
    }
}
