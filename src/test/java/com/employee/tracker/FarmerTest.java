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

    /** Registers a farmer through the list's add form (fillFarmer) and waits for them in the list. */
    static void register(Farmer_Activity list, String name, String mobile) {
        Farmer_Add_Activity add = fillFarmer(list, name, mobile);
        add.stateCard.performClick();
        AppRun.await("the farmer's save", add::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the farmer in the list", () -> FieldWork.rows(list.farmerListView).contains(name));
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
        register(list, "Jayesh Dobariya", "9811122244");
        // Each row shows when the farmer was entered.
        assertEquals(2, FieldWork.rows(list.farmerListView).stream()
                .filter(text -> text.matches("Entry On: \\d{2}-[A-Z][a-z]{2}-\\d{4} \\d{2}:\\d{2}:\\d{2} [AP]M")).count());
    }

    @Test
    public void addAFarmWithItsPhotoAndFindItAmongTheFarmersCrops() {
        Farmer_Activity list = FieldWork.openTile(FieldWork.signIn(), "Farmers", Farmer_Activity.class);
        register(list, "Bhavesh Sojitra", "9811100011"); // with a Kharif cotton crop
        FieldWork.row(list.farmerListView, "Bhavesh Sojitra").findViewById(R.id.id_7f0902a7).performClick();
        FieldWork.chooseMenu("Add farm");
        Farm_Add_Activity farm = AppRun.next(Farm_Add_Activity.class);
        AppRun.await("the form's lists", () -> farm.cropOptions.size() > 0 && farm.hybridOptions.size() > 0);
        farm.farmPhotoCard.performClick();
        assertEquals("Please enter the certificate number", String.valueOf(farm.certificateInput.getError()));
        farm.certificateInput.setText("FS-2231");
        farm.cropSeasonInput.setText("Rabi");
        farm.cropNameInput.setText("Groundnut");
        farm.hybridCodeInput.setText("GG-20");
        farm.photo1View.performClick();
        ((CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick(); // "Camera"
        FieldWork.takePhoto(farm);
        assertTrue(farm.farmPhoto1Path.length() > 100);
        farm.farmPhotoCard.performClick();
        AppRun.await("the save", farm::isFinishing);
        assertEquals("Farm saved", ShadowToast.getTextOfLatestToast());

        // Row menu -> Crop info: both crops, the new farm with its photo.
        FieldWork.row(list.farmerListView, "Bhavesh Sojitra").findViewById(R.id.id_7f0902a7).performClick();
        FieldWork.chooseMenu("Crop info");
        Farmer_CropInfo_Activity crops = AppRun.next(Farmer_CropInfo_Activity.class);
        AppRun.await("the crops", () -> FieldWork.rows(crops.cropInfoList).contains("Crop Name: Groundnut (GG-20)"));
        assertTrue(FieldWork.rows(crops.cropInfoList).containsAll(java.util.List.of("Crop Name: Cotton ()", "Season: Rabi", "Total Land: FS-2231")));
        assertTrue(String.valueOf(crops.cropItems.get(1).get("FarmPhotoPath1")).startsWith("http"));

        // A crop's row menu -> More info: the farmer's crops to pick from, the farm's details.
        FieldWork.row(crops.cropInfoList, "Crop Name: Groundnut (GG-20)").findViewById(R.id.id_7f0902a7).performClick();
        FieldWork.chooseMenu("More info");
        Farm_MoreInfo_Activity more = AppRun.next(Farm_MoreInfo_Activity.class);
        FieldWork.pick("Groundnut");
        AppRun.await("the farm's details", () -> more.cropNameView.getText().toString().endsWith("Groundnut (GG-20)"));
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
        assertEquals("Farmer saved without crop information", ShadowToast.getTextOfLatestToast());
    }
}
