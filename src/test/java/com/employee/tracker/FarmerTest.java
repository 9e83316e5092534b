package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.ErrorDialog;
import app.util.AppUtils;

/**
 * Farmers: the Farmers tile -> Farmer_Activity -> add -> Farmer_Add_Activity (state, district,
 * taluka, photo) -> AddFarmerMeetingV2 -> the farmer in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmerTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the list's add form and fills it for a Kharif cotton farmer in Gondal, with a photo. */
    static Farmer_Add_Activity fillFarmer(Farmer_Activity list, String name, String mobile) {
        AppRun.await("the farmer list", () -> list.farmerAdapter != null);
        list.addFarmerButton.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Farmer_Add_Activity add = AppRun.next(Farmer_Add_Activity.class);
        AppRun.await("the form's lists", () -> add.cropList.size() > 0 && add.activityHeadMap.size() > 0 && add.talukaList.contains("Cotton"));
        add.nameInput.setText(name);
        add.mobileInput.setText(mobile);
        add.locationInput.performClick();
        FieldWork.pick("Gujarat");
        AppRun.await("the districts", () -> add.seasonList.size() > 0);
        add.districtInput.performClick();
        FieldWork.pick("Rajkot");
        add.talukaDropdown.setText("Gondal");
        add.villageDropdown.setText("Gondal");
        add.pincodeInput.setText("360311");
        add.secondaryDropdownB.setText("Kharif");
        add.secondaryDropdownC.setText("Cotton");
        add.backImage.performClick();
        ((CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick(); // "Camera"
        FieldWork.takePhoto(add);
        return add;
    }

    @Test
    public void registerAFarmerAndFindThemInTheList() {
        Farmer_Activity list = FieldWork.openTile(FieldWork.signIn(), "Farmers", Farmer_Activity.class);
        Farmer_Add_Activity add = fillFarmer(list, "Ramesh Patel", "9811122233");
        assertTrue(add.photoPath.length() > 100);
        add.stateCard.performClick();
        AppRun.await("the save", add::isFinishing);
        assertEquals("Farmer registered successfully", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the new farmer in the list", () -> FieldWork.rows(list.farmerListView).contains("Ramesh Patel"));
    }

    @Test
    public void aFarmerIsNotSavedWithoutTheRequiredFieldsAndAFailedSaveIsSentAgainOnRetry() {
        FieldWork.signIn();
        Farmer_Add_Activity add = Robolectric.buildActivity(Farmer_Add_Activity.class).setup().get();
        AppRun.await("the form's lists", () -> add.cropList.size() > 0 && add.activityHeadMap.size() > 0);
        add.secondaryDropdownB.setText("Kharif");
        add.stateCard.performClick();
        assertEquals("Please select a caste", String.valueOf(add.secondaryDropdownC.getError()));
        add.secondaryDropdownB.setText("");
        add.stateCard.performClick();
        assertEquals("Please enter the farmer's name", String.valueOf(add.nameInput.getError()));
        add.nameInput.setText("Suresh Vaghela");
        add.stateCard.performClick();
        assertEquals("Please enter the farmer's mobile number", String.valueOf(add.mobileInput.getError()));
        add.mobileInput.setText("9811144455");
        add.stateCard.performClick();
        assertEquals("Please select a state", ShadowToast.getTextOfLatestToast());
        add.locationInput.performClick();
        FieldWork.pick("Gujarat");
        AppRun.await("the districts", () -> add.seasonList.size() > 0);
        add.districtInput.performClick();
        FieldWork.pick("Rajkot");
        add.talukaDropdown.setText("Gondal");
        add.stateCard.performClick();
        assertEquals("Please enter the village", ShadowToast.getTextOfLatestToast());
        add.villageDropdown.setText("Gondal");
        add.stateCard.performClick();
        assertEquals("Please enter the pincode", String.valueOf(add.pincodeInput.getError()));
        add.pincodeInput.setText("360311");
        add.emailInput.setText("suresh@");
        add.stateCard.performClick();
        assertEquals("Invalid email address", String.valueOf(add.emailInput.getError()));
        add.emailInput.setText("");

        // The server fails the save: its answer is shown; Retry sends the farmer again.
        FieldWork.saveFailsThenRetry(add, add.stateCard);
        assertEquals("Please add the crop information", ShadowToast.getTextOfLatestToast());
    }
}
