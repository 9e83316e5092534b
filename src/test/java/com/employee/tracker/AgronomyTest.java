package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.SharedState;
import app.dialog.CaptureDialog;

/**
 * Agronomy: the Farmers tile -> a farmer's row menu -> Field inspection -> the crop picker ->
 * Farmer_Field_Inspection_Activity -> add -> Farmer_Field_Inspection_Add_Activity ->
 * PROD_ManageFieldInspection -> the inspection in the list (PROD_GETFIELDINSPECTION); the row
 * menu's Agronomy visit -> Agronomy_Visit_Activity: FARMERCHECKIN -> Agronomy_Visit_Add_Activity ->
 * FarmerCheckOut -> the visit in the list (PROD_GetAgronomyPracticeInfo).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone of the screenshots' size
public class AgronomyTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** The error dialogs on screen. */
    static List<android.app.Dialog> errors() {
        List<android.app.Dialog> shown = new java.util.ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof app.dialog.ErrorDialog && dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    @Test
    public void recordAFieldInspectionForAFarmersCropAndFindItInTheList() {
        // A farmer with a cotton crop, registered through the app (the stand-in seeds no farmers).
        HomeActivity home = FieldWork.signIn();
        Farmer_Activity list = FieldWork.openTile(home, "Farmers", Farmer_Activity.class);
        FarmerTest.register(list, "Kishan Desai", "9811177788");

        // Row menu -> Field inspection -> pick the crop: the inspection screen for it.
        AppRun.tap(FieldWork.shownRow(list.farmerListView, "Kishan Desai").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Field inspection");
        Farmer_Field_Inspection_Activity inspections = AppRun.next(Farmer_Field_Inspection_Activity.class);
        FieldWork.pick("Cotton");
        AppRun.await("the crop's inspections", () -> inspections.inspectionList.getAdapter() != null);
        assertTrue(inspections.cropNameText.getText().toString().startsWith("Crop: Cotton"));

        // Add: crop stage and crop health are required; a save the server fails is sent again on
        // Retry and closes the form.
        AppRun.tap(inspections.addInspectionButton);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(inspections);
        Farmer_Field_Inspection_Add_Activity form = AppRun.next(Farmer_Field_Inspection_Add_Activity.class);
        // the form's fields (the crop picker among them) come before its Save
        assertTrue(AppRun.texts(form.getWindow().getDecorView()).contains("Select crop"));
        assertTrue(form.findViewById(R.id.back_card).getBottom() <= form.saveCard.getTop());
        AppRun.tap(form.saveCard);
        assertEquals("Please enter the crop stage", ShadowToast.getTextOfLatestToast());
        FieldWork.type(form.cropStageInput, "Crossing");
        AppRun.tap(form.saveCard);
        assertEquals("Please enter the crop health", ShadowToast.getTextOfLatestToast());
        form.cropHealthInput.requestFocus(); // focused, it drops down the crop health codes
        FieldWork.chooseMenu("Moderate pest attack");
        FieldWork.type(form.yieldInput, "850");
        FieldWork.saveFailsThenRetry(form, form.saveCard);
        assertEquals("Inspection added", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(inspections);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(inspections);
        FieldWork.shownRow(inspections.inspectionList, "Crossing");
        assertTrue(FieldWork.rows(inspections.inspectionList).contains("Moderate pest attack")); // the crop health picked
        assertTrue(FieldWork.rows(inspections.inspectionList).contains("Amit Shah")); // the observer

        // Again from the home screen: two pickings of the crop, each row showing who entered it.
        Farmer_Activity again = FieldWork.openTile(home, "Farmers", Farmer_Activity.class);
        AppRun.tap(FieldWork.shownRow(again.farmerListView, "Kishan Desai").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Picking and drying");
        Farmer_PickingDrying_Activity pickings = AppRun.next(Farmer_PickingDrying_Activity.class);
        FieldWork.pick("Cotton");
        for (String[] picking : new String[][] {{"P-101", "420"}, {"P-102", "385"}}) {
            AppRun.tap(pickings.addButton);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(pickings);
            Farmer_PickingDrying_Add_Activity picked = AppRun.next(Farmer_PickingDrying_Add_Activity.class);
            assertTrue(AppRun.texts(picked.getWindow().getDecorView()).contains("Select crop"));
            assertTrue(picked.secondCard.getBottom() <= picked.firstCard.getTop());
            FieldWork.type(picked.pickingNoEditText, picking[0]);
            // the weight is required: a picking of no weight is not saved
            AppRun.tap(picked.firstCard);
            AppRun.settle();
            assertEquals("Please enter the weight in kg", ShadowToast.getTextOfLatestToast());
            assertTrue(!picked.isFinishing());
            FieldWork.type(picked.weightEditText, picking[1]);
            AppRun.tap(picked.firstCard);
            AppRun.await("the save", picked::isFinishing);
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(pickings);
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(pickings);
            View row = FieldWork.shownRow(pickings.pickingList, picking[1]);
            assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).contains("Amit Shah"));
        }
        assertEquals(2, pickings.pickingList.getAdapter().getCount()); // the two pickings, none of 0 kg
    }

    @Test
    public void checkInAtAFarmersCropRecordTheVisitAndCheckOut() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = FieldWork.signIn();
        DealerUpdateTest.moveTo(home, 22.3039, 70.8022); // the field's position
        Farmer_Activity list = FieldWork.openTile(home, "Farmers", Farmer_Activity.class);
        FarmerTest.register(list, "Kishan Desai", "9811177788");
        AppRun.tap(FieldWork.shownRow(list.farmerListView, "Kishan Desai").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Agronomy visit");
        Agronomy_Visit_Activity visit = AppRun.next(Agronomy_Visit_Activity.class);
        // the crop picked, its visit state and its visits fail to load (the server stopped, as a
        // dropped connection): with the server back, each error's Retry asks for its own
        AppRun.settle();
        AppRun.server.stop();
        FieldWork.pick("Cotton");
        AppRun.await("the two errors", () -> errors().size() == 2);
        AppRun.restartServer(store);
        for (android.app.Dialog error : errors()) {
            AppRun.tap(error.getWindow().getDecorView(), "Retry");
        }
        AppRun.await("the crop's visit state and visits", () -> visit.statusText.length() > 0 && visit.visitList.getAdapter() != null);

        // The crop's CheckInStatus: 1 check in next, 2 checked in (the icon opens the visit form).
        AppRun.tap(visit.actionIcon);
        AppRun.await("the check-in", () -> "2".equals(String.valueOf(SharedState.valueMap.get("CheckInStatus"))));
        assertEquals("Checked in successfully", ShadowToast.getTextOfLatestToast());
        AppRun.tap(visit.actionIcon);
        Agronomy_Visit_Add_Activity form = AppRun.next(Agronomy_Visit_Add_Activity.class);

        // Two suggestions (a product is required for each), then the visit is saved and checked out.
        AppRun.tap(form.pickerLayout);
        assertEquals("Hybrid cannot be blank", ShadowToast.getTextOfLatestToast());
        form.cropTypeInput.requestFocus(); // focused, it drops down the crop problems
        FieldWork.chooseMenu("Severe pest attack");
        FieldWork.type(form.hybridInput, "GH-121");
        AppRun.tap(form.pickerLayout);
        AppRun.await("the first suggestion", () -> form.visitItems.size() == 1);
        FieldWork.type(form.cropTypeInput, "Pink bollworm");
        FieldWork.type(form.hybridInput, "GH-NEEM");
        // its quantity's unit and its irrigation type, each from its own picker
        FieldWork.type(form.areaInput, "250");
        AppRun.tap(form.quantityInput);
        FieldWork.pick("ML");
        AppRun.tap(form.irrigationInput);
        FieldWork.pick("Spray");
        assertEquals(List.of("ML", "Spray", "Pink bollworm"), List.of(form.quantityInput.getText().toString(),
                form.irrigationInput.getText().toString(), form.cropTypeInput.getText().toString()));
        AppRun.tap(form.pickerLayout);
        AppRun.await("the second suggestion", () -> form.visitItems.size() == 2);
        AppRun.tap(form.visitsCard);
        AppRun.await("the check-out", form::isFinishing);
        shadowOf(visit).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("1", String.valueOf(SharedState.valueMap.get("CheckInStatus"))); // checked out
        org.json.JSONObject checkOut = AppRun.storedRow(store, "FarmerVisits"); // sent from where the device is
        assertEquals(List.of("22.3039", "70.8022"), List.of(String.valueOf(checkOut.opt("Lat")), String.valueOf(checkOut.opt("Lng"))));

        // Reopened, the crop's visits list the day's visit with its problems.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(visit);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(visit);
        View row = FieldWork.shownRow(visit.visitList, "Severe pest attack, Pink bollworm");
        // the stand-in keeps the second suggestion with its volume's unit and its irrigation type
        // (not drip), under its own problem
        org.json.JSONObject second = new org.json.JSONArray(String.valueOf(((java.util.HashMap) visit.visits.get(0)).get("SuggestionList"))).getJSONObject(1);
        assertEquals(List.of("Pink bollworm", "250 ML", false), List.of(second.get("Suggestion"), second.get("Volume"), second.get("InDrip")));
        // the row's report opens the company's agronomy report of the farmer's crop (on its website)
        AppRun.tap(row.findViewById(R.id.id_7f0902b6));
        WebView_Activity report = AppRun.next(WebView_Activity.class);
        assertEquals(AppRun.server.baseUrl() + "Arpt/Prod_ARptAgronomyPractices.aspx?empid=2&fmrid=" + SharedState.valueMap.get("FProd_FarmerID")
                + "&crpid=" + SharedState.valueMap.get("Prod_CropInformationID"), report.getIntent().getStringExtra("PAGEURL"));

        // The farmer's crop list shows the crop's last visit: today, by the visitor.
        AppRun.tap(FieldWork.shownRow(list.farmerListView, "Kishan Desai").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Crop info");
        Farmer_CropInfo_Activity crops = AppRun.next(Farmer_CropInfo_Activity.class);
        View crop = FieldWork.shownRow(crops.cropInfoList, "Visited By: Amit Shah");
        assertTrue(AppRun.texts(crop).toString(), AppRun.texts(crop).contains("Last Visited On: " + app.util.AppUtils.formatDate(new java.util.Date())));
    }
}
