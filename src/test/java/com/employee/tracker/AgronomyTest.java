package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;

/**
 * Agronomy: the Farmers tile -> a farmer's row menu -> Field inspection -> the crop picker ->
 * Farmer_Field_Inspection_Activity -> add -> Farmer_Field_Inspection_Add_Activity ->
 * PROD_ManageFieldInspection -> the inspection in the list (PROD_GETFIELDINSPECTION).
 */
@RunWith(RobolectricTestRunner.class)
public class AgronomyTest {

    @Before
    public void start() {
        AppRun.start();
    }

    @Test
    public void recordAFieldInspectionForAFarmersCropAndFindItInTheList() {
        // A farmer with a cotton crop, registered through the app (the stand-in seeds no farmers).
        Farmer_Activity list = FieldWork.openTile(FieldWork.signIn(), "Farmers", Farmer_Activity.class);
        Farmer_Add_Activity add = FarmerTest.fillFarmer(list, "Kishan Desai", "9811177788");
        add.stateCard.performClick();
        AppRun.await("the farmer's save", add::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the farmer in the list", () -> FieldWork.rows(list.farmerListView).contains("Kishan Desai"));

        // Row menu -> Field inspection -> pick the crop: the inspection screen for it.
        FieldWork.row(list.farmerListView, "Kishan Desai").findViewById(R.id.id_7f0902a7).performClick();
        FieldWork.chooseMenu("Field inspection");
        Farmer_Field_Inspection_Activity inspections = AppRun.next(Farmer_Field_Inspection_Activity.class);
        FieldWork.pick("Cotton");
        AppRun.await("the crop's inspections", () -> inspections.inspectionList.getAdapter() != null);
        assertTrue(inspections.cropNameText.getText().toString().startsWith("Crop: Cotton"));

        // Add: crop stage and crop health are required; a save the server fails is sent again on
        // Retry and closes the form.
        inspections.addInspectionButton.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(inspections);
        Farmer_Field_Inspection_Add_Activity form = AppRun.next(Farmer_Field_Inspection_Add_Activity.class);
        form.saveCard.performClick();
        assertEquals("Please enter the crop stage", ShadowToast.getTextOfLatestToast());
        form.cropStageInput.setText("Crossing");
        form.saveCard.performClick();
        assertEquals("Please enter the crop health", ShadowToast.getTextOfLatestToast());
        form.cropHealthInput.setText("Good");
        form.yieldInput.setText("850");
        FieldWork.saveFailsThenRetry(form, form.saveCard);
        assertEquals("Inspection added", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(inspections);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(inspections);
        AppRun.await("the inspection in the list", () -> FieldWork.rows(inspections.inspectionList).contains("Crossing"));
    }
}
