package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.ErrorDialog;
import app.ui2.CropInfoDialog;
import app.ui2.OrderRowHolder;
import app.util.AppUtils;

/**
 * Farmers: the Farmers tile -> Farmer_Activity -> add -> Farmer_Add_Activity (state, district,
 * taluka, photo) -> AddFarmerMeetingV2 -> the farmer in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone of the screenshots' size
public class FarmerTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the list's add form and fills it for a Kharif cotton farmer in Gondal, with a photo. */
    static Farmer_Add_Activity fillFarmer(Farmer_Activity list, String name, String mobile) {
        AppRun.await("the farmer list", () -> list.farmerAdapter != null);
        AppRun.tap(list.addFarmerButton);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Farmer_Add_Activity add = AppRun.next(Farmer_Add_Activity.class);
        AppRun.await("the form's lists", () -> add.cropList.size() > 0 && add.activityHeadMap.size() > 0 && add.talukaList.contains("Cotton"));
        FieldWork.type(add.nameInput, name);
        FieldWork.type(add.mobileInput, mobile);
        AppRun.tap(add.locationInput);
        FieldWork.pick("Gujarat");
        AppRun.await("the districts", () -> add.seasonList.size() > 0);
        AppRun.tap(add.districtInput);
        FieldWork.pick("Rajkot");
        FieldWork.type(add.talukaDropdown, "Gondal");
        FieldWork.type(add.villageDropdown, "Gondal");
        FieldWork.type(add.pincodeInput, "360311");
        FieldWork.type(add.secondaryDropdownB, "Kharif");
        FieldWork.type(add.secondaryDropdownC, "Cotton");
        AppRun.tap(add.backImage);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
        FieldWork.takePhoto(add);
        return add;
    }

    /** Registers a farmer through the list's add form (fillFarmer) and waits for them in the list. */
    static void register(Farmer_Activity list, String name, String mobile) {
        Farmer_Add_Activity add = fillFarmer(list, name, mobile);
        AppRun.tap(add.stateCard);
        AppRun.await("the farmer's save", add::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        FieldWork.shownRow(list.farmerListView, name);
    }

    @Test
    public void registerAFarmerAndFindThemInTheList() {
        Farmer_Activity list = FieldWork.openTile(FieldWork.signIn(), "Farmers", Farmer_Activity.class);
        // the search field heads the list
        assertTrue(FieldWork.onScreen(list.searchInput) && list.searchInput.getBottom() <= ((View) list.farmerListView.getParent()).getTop());
        Farmer_Add_Activity add = fillFarmer(list, "Ramesh Patel", "9811122233");
        assertTrue(add.photoPath.length() > 100);
        AppRun.tap(add.stateCard);
        AppRun.await("the save", add::isFinishing);
        assertEquals("Farmer registered successfully", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // The new farmer's row shows the photo taken (the server's copy), not the stand-in picture.
        OrderRowHolder row = (OrderRowHolder) FieldWork.shownRow(list.farmerListView, "Ramesh Patel").getTag();
        ImageView photo = row.photoImage;
        // the photo heads the row, above the farmer's name, and the More button comes after
        assertTrue(FieldWork.onScreen(photo) && photo.getBottom() <= row.nameText.getTop() && row.nameText.getBottom() <= row.menuButton.getTop());
        // registered outside a meeting, the farmer carries no meeting tag
        assertFalse(FieldWork.onScreen(row.tagText));
        AppRun.await("the farmer's photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() > 48); // the stand-in picture's is 48 px
        register(list, "Jayesh Dobariya", "9811122244");
        // Each row shows when the farmer was entered.
        assertEquals(2, FieldWork.rows(list.farmerListView).stream()
                .filter(text -> text.matches("Entry On: \\d{2}-[A-Z][a-z]{2}-\\d{4} \\d{2}:\\d{2}:\\d{2} [AP]M")).count());
    }

    @Test
    public void addAFarmWithItsPhotoAndFindItAmongTheFarmersCrops() {
        Farmer_Activity list = FieldWork.openTile(FieldWork.signIn(), "Farmers", Farmer_Activity.class);
        register(list, "Bhavesh Sojitra", "9811100011"); // with a Kharif cotton crop
        AppRun.tap(FieldWork.shownRow(list.farmerListView, "Bhavesh Sojitra").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Add farm");
        Farm_Add_Activity farm = AppRun.next(Farm_Add_Activity.class);
        AppRun.await("the form's lists", () -> farm.cropOptions.size() > 0 && farm.hybridOptions.size() > 0);
        AppRun.tap(farm.farmPhotoCard);
        assertEquals("Please enter the certificate number", String.valueOf(farm.certificateInput.getError()));
        FieldWork.type(farm.certificateInput, "FS-2231");
        FieldWork.type(farm.cropSeasonInput, "Rabi");
        FieldWork.type(farm.cropNameInput, "Groundnut");
        FieldWork.type(farm.hybridCodeInput, "GG-20");
        AppRun.tap(farm.photo1View);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
        FieldWork.takePhoto(farm);
        assertTrue(farm.farmPhoto1Path.length() > 100);
        AppRun.tap(farm.farmPhotoCard);
        AppRun.await("the save", farm::isFinishing);
        assertEquals("Farm saved", ShadowToast.getTextOfLatestToast());

        // Row menu -> Crop info: both crops, the new farm with its photo.
        AppRun.tap(FieldWork.shownRow(list.farmerListView, "Bhavesh Sojitra").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Crop info");
        Farmer_CropInfo_Activity crops = AppRun.next(Farmer_CropInfo_Activity.class);
        FieldWork.shownRow(crops.cropInfoList, "Crop Name: Groundnut (GG-20)");
        assertTrue(FieldWork.rows(crops.cropInfoList).containsAll(java.util.List.of("Crop Name: Cotton ()", "Season: Rabi", "Total Land: FS-2231")));
        assertTrue(String.valueOf(crops.cropItems.get(1).get("FarmPhotoPath1")).startsWith("http"));

        // A crop's row menu -> More info: the farmer's crops to pick from, the farm's details.
        Farm_MoreInfo_Activity more = moreInfo(crops);
        AppRun.await("the farm's details", () -> more.cropNameView.getText().toString().endsWith("Groundnut (GG-20)"));

        // Each detail row opens its edit dialog; what is saved shows in the row, and stays after
        // another row's edit and a second edit of the same row.
        editCropInfo(more, "Spacing(Ft)", "4.5", "3", "2.5");
        assertEquals(List.of("Spacing(Ft)", "4.5", "3", "2.5"), AppRun.texts(FieldWork.shownRow(more.infoList, "Spacing(Ft)")));
        editCropInfo(more, "Isolation C", "200 m", "50 m");
        editCropInfo(more, "Spacing(Ft)", "5", "3.5", "2");
        FieldWork.tapRow(more.infoList, "Sowing Date");
        CropInfoDialog dates = (CropInfoDialog) ShadowDialog.getLatestDialog();
        assertFalse(FieldWork.onScreen(dates.editText1));
        AppRun.tap(dates.dateField1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 5, 14);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await("the date picked", () -> "14-Jun-2026".equals(dates.dateField1.getText().toString()));
        AppRun.tap(dates.cardView);
        AppRun.await("the date's save", () -> !dates.isShowing());

        // Reopened, the crop's details show what was saved.
        more.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(crops);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(crops);
        AppRun.settle();
        Farm_MoreInfo_Activity again = moreInfo(crops);
        assertEquals(List.of("Spacing(Ft)", "5", "3.5", "2"), AppRun.texts(FieldWork.shownRow(again.infoList, "Spacing(Ft)")));
        assertEquals(List.of("Isolation C", "200 m", "Isolation NC", "50 m"), AppRun.texts(FieldWork.shownRow(again.infoList, "Isolation C")));
        assertEquals(List.of("Sowing Date", "14-Jun-2026"), AppRun.texts(FieldWork.shownRow(again.infoList, "Sowing Date")));
    }

    /** The Groundnut crop's row menu -> More info, with the crop picked. */
    private static Farm_MoreInfo_Activity moreInfo(Farmer_CropInfo_Activity crops) {
        AppRun.tap(FieldWork.shownRow(crops.cropInfoList, "Crop Name: Groundnut (GG-20)").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("More info");
        Farm_MoreInfo_Activity more = AppRun.next(Farm_MoreInfo_Activity.class);
        FieldWork.pick("Groundnut");
        AppRun.await("the crop's details", () -> more.infoList.getAdapter() != null);
        return more;
    }

    /**
     * Taps the crop detail row titled title and saves the values in its dialog: three numbers, or
     * two texts (the others of the dialog's fields are not shown).
     */
    private static void editCropInfo(Farm_MoreInfo_Activity more, String title, String... values) {
        FieldWork.tapRow(more.infoList, title);
        CropInfoDialog dialog = (CropInfoDialog) ShadowDialog.getLatestDialog();
        TextInputEditText[] fields = values.length == 2 ? new TextInputEditText[]{dialog.stringField1, dialog.stringField2}
                : new TextInputEditText[]{dialog.editText1, dialog.editText2, dialog.editText3};
        for (int i = 0; i < values.length; i++) {
            FieldWork.type(fields[i], values[i]);
        }
        assertFalse(FieldWork.onScreen(dialog.dateField3));
        AppRun.tap(dialog.cardView);
        AppRun.await("the crop detail's save", () -> !dialog.isShowing());
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFarmerIsNotSavedWithoutTheRequiredFieldsAndAFailedSaveIsSentAgainOnRetry() {
        FieldWork.signIn();
        Farmer_Add_Activity add = Robolectric.buildActivity(Farmer_Add_Activity.class).setup().get();
        AppRun.await("the form's lists", () -> add.cropList.size() > 0 && add.activityHeadMap.size() > 0);
        FieldWork.type(add.secondaryDropdownB, "Kharif");
        AppRun.tap(add.stateCard);
        assertEquals("Please select a caste", String.valueOf(add.secondaryDropdownC.getError()));
        FieldWork.type(add.secondaryDropdownB, "");
        AppRun.tap(add.stateCard);
        assertEquals("Please enter the farmer's name", String.valueOf(add.nameInput.getError()));
        FieldWork.type(add.nameInput, "Suresh Vaghela");
        AppRun.tap(add.stateCard);
        assertEquals("Please enter the farmer's mobile number", String.valueOf(add.mobileInput.getError()));
        FieldWork.type(add.mobileInput, "9811144455");
        AppRun.tap(add.stateCard);
        assertEquals("Please select a state", ShadowToast.getTextOfLatestToast());
        AppRun.tap(add.locationInput);
        FieldWork.pick("Gujarat");
        AppRun.await("the districts", () -> add.seasonList.size() > 0);
        AppRun.tap(add.districtInput);
        FieldWork.pick("Rajkot");
        FieldWork.type(add.talukaDropdown, "Gondal");
        AppRun.tap(add.stateCard);
        assertEquals("Please enter the village", ShadowToast.getTextOfLatestToast());
        FieldWork.type(add.villageDropdown, "Gondal");
        AppRun.tap(add.stateCard);
        assertEquals("Please enter the pincode", String.valueOf(add.pincodeInput.getError()));
        FieldWork.type(add.pincodeInput, "360311");
        FieldWork.type(add.emailInput, "suresh@");
        AppRun.tap(add.stateCard);
        assertEquals("Invalid email address", String.valueOf(add.emailInput.getError()));
        FieldWork.type(add.emailInput, "");

        // The server fails the save: its answer is shown; Retry sends the farmer again.
        FieldWork.saveFailsThenRetry(add, add.stateCard);
        assertEquals("Farmer saved without crop information", ShadowToast.getTextOfLatestToast());
    }
}
