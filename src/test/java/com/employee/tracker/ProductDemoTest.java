package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.ErrorDialog;
import app.listener2.DetailDialog;
import app.util.AppUtils;

/**
 * Product demos: the Product Demo tile -> Product_Demo_Activity -> add -> Product_Demo_Add_Activity
 * (farmer, place, product and volume, crop details, photo) -> ManageEmployeeProductDemo -> the demo
 * in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDemoTest {

    @Before
    public void start() {
        AppRun.start();
    }

    @Test
    public void createADemoAndFindItInTheList() {
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        list.addButton.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Add_Activity add = AppRun.next(Product_Demo_Add_Activity.class);
        AppRun.await("the form's lists", () -> add.talukaList.size() > 0 && add.cityNameList.size() > 0);
        add.farmerNameInput.setText("Kanji Bhai Vekariya");
        add.farmerMobileInput.setText("9822233344");
        add.pincodeInput.setText("360311");
        add.cropInput.setText("Gujarat");
        add.productInput.setText("Rajkot");
        add.talukaInput.setText("Gondal");
        add.cityInput.setText("Gondal");
        add.villageInput.setText("GH-");
        AppRun.await("the product suggestions", () -> add.productList.contains("GH-121"));
        add.villageInput.setText("GH-121");
        AppRun.await("the volume dialog", () -> ShadowDialog.getLatestDialog() instanceof DetailDialog);
        DetailDialog volume = (DetailDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) volume.dateView).setText("2");
        FieldWork.press(volume.getWindow().getDecorView(), "OK");
        assertEquals(1, add.selectedProducts.size());
        add.cropNameInput.setText("Cotton");
        add.farmerProblemInCropInput.setText("Sucking pests");
        add.cropAgeInput.setText("45");
        add.timeToSpareInput.performClick();
        FieldWork.pick("1 Hour");
        add.waterInDemoInput.setText("15");
        add.demoAreaInput.setText("1 Acre");
        add.photoView1.performClick();
        ((CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick(); // "Camera"
        FieldWork.takePhoto(add);
        assertTrue(add.photoPath1.length() > 100);
        add.photoCard.performClick();
        AppRun.await("the save", add::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the new demo in the list", () -> FieldWork.rows(list.demoList).contains("Kanji Bhai Vekariya"));
        assertTrue(FieldWork.rows(list.demoList).contains("GH-121 - 2 Ltr"));
    }

    @Test
    public void aDemoIsNotSavedWithoutItsRequiredFieldsAndAFailedSaveIsSentAgainOnRetry() {
        FieldWork.signIn();
        Product_Demo_Add_Activity add = Robolectric.buildActivity(Product_Demo_Add_Activity.class).setup().get();
        AppRun.await("the form's lists", () -> add.talukaList.size() > 0);
        add.photoCard.performClick();
        assertEquals("Please enter the farmer name", String.valueOf(add.farmerNameInput.getError()));
        add.farmerNameInput.setText("Naran Bhai Dhola");
        add.photoCard.performClick();
        assertEquals("Please enter the farmer mobile number", String.valueOf(add.farmerMobileInput.getError()));
        add.farmerMobileInput.setText("98222");
        add.photoCard.performClick();
        assertEquals("Please enter a valid 10-digit mobile number", String.valueOf(add.farmerMobileInput.getError()));
        add.farmerMobileInput.setText("9822200011");
        add.photoCard.performClick();
        assertEquals("Please enter the pincode", ShadowToast.getTextOfLatestToast());
        add.pincodeInput.setText("360311");
        add.photoCard.performClick();
        assertEquals("Please select the state", ShadowToast.getTextOfLatestToast());
        add.cropInput.setText("Gujarat");
        add.productInput.setText("Rajkot");
        add.talukaInput.setText("Gondal");
        add.cityInput.setText("Gondal");
        add.photoCard.performClick();
        assertEquals("Please select at least one product", ShadowToast.getTextOfLatestToast());

        // A product is added only with its volume.
        add.villageInput.setText("NEEM");
        AppRun.await("the product suggestions", () -> add.productList.contains("GH-NEEM"));
        add.villageInput.setText("GH-NEEM");
        AppRun.await("the volume dialog", () -> ShadowDialog.getLatestDialog() instanceof DetailDialog);
        DetailDialog volume = (DetailDialog) ShadowDialog.getLatestDialog();
        FieldWork.press(volume.getWindow().getDecorView(), "OK");
        assertEquals("Please enter volume", String.valueOf(((TextInputEditText) volume.dateView).getError()));
        assertTrue(volume.isShowing());
        ((TextInputEditText) volume.dateView).setText("500");
        FieldWork.press(volume.getWindow().getDecorView(), "OK");
        assertEquals(1, add.selectedProducts.size());

        // The server fails the save: its answer is shown; Retry sends the demo again.
        FieldWork.saveFailsThenRetry(add, add.photoCard);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
    }
}
