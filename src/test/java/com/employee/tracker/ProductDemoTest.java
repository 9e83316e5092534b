package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.ErrorDialog;
import app.listener2.DetailDialog;
import app.util.AppUtils;

/**
 * Product demos: the Product Demo tile -> Product_Demo_Activity -> add -> Product_Demo_Add_Activity
 * (farmer, place, product and volume, crop details, photo) -> ManageEmployeeProductDemo -> the demo
 * in the list; its row menu's reviews (Product_Demo_Review_Activity), photos
 * (Product_Demo_Photo_Activity) and follow-ups (Product_Demo_Followup_Add_Activity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone of the screenshots' size
public class ProductDemoTest {

    @Before
    public void start() {
        AppRun.start();
        AppRun.server.setting("ShowActivityHeadInProductDemo", "1");
    }

    /** Creates a demo of GH-121 (2 Ltr) on cotton for the farmer, with a photo, from the list's add form. */
    static void createDemo(Product_Demo_Activity list, String farmer, String mobile) {
        createDemo(list, farmer, mobile, add -> { });
    }

    /** As createDemo, with more (a second product, a second photo) done on the form before its save. */
    static void createDemo(Product_Demo_Activity list, String farmer, String mobile, java.util.function.Consumer<Product_Demo_Add_Activity> more) {
        AppRun.tap(list.addButton);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Add_Activity add = AppRun.next(Product_Demo_Add_Activity.class);
        AppRun.await("the form's lists", () -> add.talukaList.size() > 0 && add.cityNameList.size() > 0);
        FieldWork.type(add.farmerNameInput, farmer);
        FieldWork.type(add.farmerMobileInput, mobile);
        FieldWork.type(add.pincodeInput, "422303");
        AppRun.settle();
        place(add.cropInput, "Maharashtra"); // the state
        place(add.productInput, "Nashik"); // the district
        place(add.talukaInput, "Niphad");
        assertEquals(List.of(2, 4, 7), List.of(add.stateId, add.districtId, add.talukaId)); // as the lookups found them
        FieldWork.type(add.cityInput, "Niphad");
        product(add);
        cropDetails(add);
        AppRun.tap(add.dateInput);
        FieldWork.pick("Farmer Training"); // the activity head
        FieldWork.type(add.commentsInput, "Farmer keen on a second plot");
        AppRun.tap(add.photoView1);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
        FieldWork.takePhoto(add);
        assertTrue(add.photoPath1.length() > 100);
        more.accept(add);
        AppRun.tap(add.photoCard); // "Save"
        AppRun.await("the save", add::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        FieldWork.shownRow(list.demoList, farmer);
    }

    /** Picks text in the list that field (state, district, taluka) drops down once focused. */
    static void place(MaterialAutoCompleteTextView field, String text) {
        AppRun.await("the list of " + text, () -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.requestFocus();
        FieldWork.chooseMenu(text);
        AppRun.settle();
    }

    /** Adds GH-121 (2 Ltr) through the form's product search and its volume dialog. */
    static void product(Product_Demo_Add_Activity add) {
        product(add, "GH-121", "2");
    }

    /** Adds the product of the code (its volume given) through the form's product search and its volume dialog. */
    static void product(Product_Demo_Add_Activity add, String code, String quantity) {
        int before = add.selectedProducts.size();
        FieldWork.type(add.villageInput, "GH-"); // the product search
        AppRun.settle();
        AppRun.await("the product suggestions", () -> add.productList.contains(code));
        FieldWork.type(add.villageInput, code);
        AppRun.await("the volume dialog", () -> ShadowDialog.getLatestDialog() instanceof DetailDialog && ShadowDialog.getLatestDialog().isShowing());
        DetailDialog volume = (DetailDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) volume.dateView).setText(quantity);
        FieldWork.press(volume.getWindow().getDecorView(), "OK");
        assertEquals(before + 1, add.selectedProducts.size());
    }

    /** Fills the form's crop section (the company's demos record the crop and its problem). */
    static void cropDetails(Product_Demo_Add_Activity add) {
        FieldWork.type(add.cropNameInput, "Cotton");
        add.farmerProblemInCropInput.requestFocus(); // focused, it drops down the crop problems
        FieldWork.chooseMenu("Moderate pest attack");
        FieldWork.type(add.cropAgeInput, "45");
        AppRun.tap(add.timeToSpareInput);
        FieldWork.pick("1 Hour");
        FieldWork.type(add.waterInDemoInput, "15");
        FieldWork.type(add.demoAreaInput, "1 Acre");
    }

    /**
     * Reviews the farmer's demo from its row menu (Demo reviews -> add) with the result "Good", the
     * details and, when asked, two photos; returns once the review shows in the demo's reviews and
     * as the demo's last review in the list.
     */
    static void review(Product_Demo_Activity list, String farmer, String details, boolean photos) {
        AppRun.tap(FieldWork.shownRow(list.demoList, farmer).findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Demo reviews");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Review_List_Activity reviews = AppRun.next(Product_Demo_Review_List_Activity.class);
        AppRun.await("the reviews", () -> reviews.reviewListView.getAdapter() != null);
        AppRun.tap(reviews.addButton);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(reviews);
        Product_Demo_Review_Activity review = AppRun.next(Product_Demo_Review_Activity.class);
        AppRun.await("the results", () -> review.resultList.size() > 0);
        AppRun.tap(review.resultInput);
        FieldWork.pick("Good");
        FieldWork.type(review.reviewDetailsInput, details);
        if (photos) {
            for (View photo : new View[]{review.photoView1, review.photoView2}) {
                AppRun.tap(photo);
                AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
                FieldWork.takePhoto(review);
            }
            assertTrue(review.photoPath1.length() > 100 && review.photoPath2.length() > 100);
        }
        AppRun.tap(review.getWindow().getDecorView(), "Save");
        AppRun.await("the review's save", review::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(reviews);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(reviews);
        FieldWork.shownRow(reviews.reviewListView, details);
        reviews.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        FieldWork.shownRow(list.demoList, details);
    }

    @Test
    public void createADemoAndFindItInTheList() throws Exception {
        java.io.File store = AppRun.storeFile();
        AppRun.server.setting("ShowActivityHeadInProductDemo", "1");
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        assertTrue(list.dateFromButton.getTop() < list.dateToButton.getTop()); // From before Filter
        // a demo of two products with two photos
        createDemo(list, "Kanji Bhai Vekariya", "9822233344", add -> {
            product(add, "GH-NPK19", "5");
            AppRun.tap(add.photoView2);
            AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
            FieldWork.takePhoto(add);
        });
        assertTrue(FieldWork.rows(list.demoList).contains("GH-121 - 2 Ltr, GH-NPK19 - 5 Ltr"));
        org.json.JSONObject demo = AppRun.storedRow(store, "ProductDemos");
        assertEquals(List.of(4, 7), List.of(demo.getInt("DistrictID"), demo.getInt("FTalukaID")));
        review(list, "Kanji Bhai Vekariya", "Sucking pests under control", true);
        // opened for edit from its row menu, the form shows the demo's saved values (its village
        // in City, the product search empty), its products and its two photos (not the review's)
        AppRun.tap(FieldWork.shownRow(list.demoList, "Kanji Bhai Vekariya").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Edit");
        Product_Demo_Add_Activity edit = AppRun.next(Product_Demo_Add_Activity.class);
        AppRun.await("the demo", () -> edit.farmerNameInput.length() > 0);
        AppRun.settle();
        assertEquals(List.of("Farmer Training", "Moderate pest attack", "Niphad", "", "Farmer keen on a second plot", "15", "1 Acre", "Maharashtra", "Nashik"),
                List.of(edit.dateInput.getText().toString(), edit.farmerProblemInCropInput.getText().toString(), edit.cityInput.getText().toString(),
                        edit.villageInput.getText().toString(), edit.commentsInput.getText().toString(), edit.waterInDemoInput.getText().toString(),
                        edit.demoAreaInput.getText().toString(), edit.cropInput.getText().toString(), edit.productInput.getText().toString()));
        assertEquals("Niphad", edit.talukaInput.getText().toString());
        assertTrue(FieldWork.rows(edit.productListView).containsAll(List.of("Cotton Seed GH-121 BG-II", "2.0 Ltr", "Water Soluble NPK 19:19:19", "5.0 Ltr")));
        AppRun.await("the demo's photos", () -> edit.photoPath2.length() > 0);
        AppRun.settle();
        assertTrue(edit.photoPath3.isEmpty());
        // saved again unchanged, the demo keeps its activity head, products, taluka, status and photos
        AppRun.tap(edit.photoCard); // "Save"
        AppRun.await("the save", edit::isFinishing);
        demo = AppRun.storedRow(store, "ProductDemos");
        org.json.JSONArray products = AppRun.storedRows(store, "DemoProducts");
        assertEquals(List.of(3, 4, 7, 1, 2, 1, 2), List.of(demo.getInt("ActivityHeadID"), demo.getInt("DistrictID"), demo.getInt("FTalukaID"), demo.getInt("STATUS"),
                products.length(), products.getJSONObject(0).getInt("FProductID"), products.getJSONObject(1).getInt("FProductID")));
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.tap(FieldWork.shownRow(list.demoList, "Kanji Bhai Vekariya").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Demo photos");
        Product_Demo_Photo_Activity photos = AppRun.next(Product_Demo_Photo_Activity.class);
        AppRun.await("the photos", () -> photos.firstTypeGrid.getAdapter() != null && photos.firstTypeGrid.getAdapter().getCount() == 2);
        assertEquals(List.of("Demo photo", "Demo photo"), FieldWork.rows(photos.firstTypeGrid));
    }

    @Test
    public void reviewADemoWithPhotosAndFindThemAmongItsPhotos() throws java.io.IOException {
        java.io.File store = AppRun.storeFile();
        AppRun.server.setting("ShowActivityHeadInProductDemo", "1");
        // a manager's demo
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn("9824012345", "rajesh@123"), "Product Demo", Product_Demo_Activity.class);
        createDemo(list, "Kanji Bhai Vekariya", "9822233344");
        // the status filter (a new demo is Pending) keeps the demos of the status picked
        AppRun.tap(list.dateToButton);
        FieldWork.pick("Completed");
        AppRun.settle();
        assertFalse(FieldWork.rows(list.demoList).contains("Kanji Bhai Vekariya"));
        AppRun.tap(list.dateToButton);
        FieldWork.pick("Pending");
        FieldWork.shownRow(list.demoList, "Kanji Bhai Vekariya");
        review(list, "Kanji Bhai Vekariya", "Sucking pests under control", true);
        // the review saved, the demo's report opens
        WebView_Activity report = AppRun.next(WebView_Activity.class);
        assertTrue(AppRun.texts(report.getWindow().getDecorView()).contains("Product Demo Report"));
        report.finish();
        AppRun.tap(FieldWork.shownRow(list.demoList, "Kanji Bhai Vekariya").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Demo photos");
        Product_Demo_Photo_Activity photos = AppRun.next(Product_Demo_Photo_Activity.class);
        // The photo taken with the demo, then the review's two, each captioned with its kind
        // (and the review's with its photo's number).
        AppRun.await("the photos", () -> photos.secondTypeGrid.getAdapter() != null);
        assertEquals(List.of("Demo photo"), FieldWork.rows(photos.firstTypeGrid));
        assertEquals(List.of("Review photo\n1", "Review photo\n2"), FieldWork.rows(photos.secondTypeGrid));
        FieldWork.shownRow(photos.secondTypeGrid, "Review photo\n2");
        assertTrue(String.valueOf(((java.util.HashMap) photos.secondTypePhotos.get(1)).get("DemoPhoto")).startsWith("http"));
        photos.finish();
        // a team member picked (the load fails as the connection drops; Retry loads it again):
        // the list shows that member's demos, and the member's name above them
        AppRun.tap(list.findViewById(R.id.team_expand_iv));
        AppRun.failThenRetry(store, () -> {
            AppRun.tap(list.findViewById(R.id.team_spinner_ll));
            FieldWork.pick("Amit Shah");
        });
        AppRun.settle();
        assertEquals("Amit Shah", list.summaryText.getText().toString());
        assertFalse(FieldWork.rows(list.demoList).contains("Kanji Bhai Vekariya"));
    }

    @Test
    public void addFollowUpsToAReviewedDemoAndFindThemInItsList() {
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        createDemo(list, "Naran Bhai Dhola", "9822200011");
        review(list, "Naran Bhai Dhola", "Leaf curl reduced", false);
        AppRun.tap(FieldWork.shownRow(list.demoList, "Naran Bhai Dhola").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Follow-ups"); // offered once the demo has a review
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Followup_Activity followups = AppRun.next(Product_Demo_Followup_Activity.class);
        AppRun.await("the follow-ups", () -> followups.followupListView.getAdapter() != null);
        for (String[] followup : new String[][]{{"Phone Call", "Farmer reports fewer whiteflies"}, {"Field Visit", "Second spray advised"}}) {
            AppRun.tap(followups.addFollowupButton);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(followups);
            Product_Demo_Followup_Add_Activity add = AppRun.next(Product_Demo_Followup_Add_Activity.class);
            AppRun.await("the follow-up types", () -> add.followupTypes.size() > 0);
            AppRun.tap(add.dateInput);
            FieldWork.pick(followup[0]);
            FieldWork.type(add.commentsInput, followup[1]);
            assertTrue(AppRun.texts(add.getWindow().getDecorView()).containsAll(List.of("Add photo", "Save")));
            // a photo from the camera, then one picked from the gallery
            AppRun.tap(add.photoView);
            if (followup[0].equals("Phone Call")) {
                AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
                FieldWork.takePhoto(add);
            } else {
                AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton); // "Photo"
                android.content.Intent pick = shadowOf(add).getNextStartedActivity();
                shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK,
                        new android.content.Intent().setData(android.net.Uri.parse("content://media/internal/images/media/7781")));
            }
            AppRun.await("the photo's preview", () -> add.photoPreview.isShown());
            Runnable save = () -> AppRun.tap(add.getWindow().getDecorView(), "Save");
            // the first save fails as the connection drops; its Retry sends it again
            if (followup[0].equals("Phone Call")) {
                AppRun.failThenRetry(null, save);
            } else {
                save.run();
            }
            AppRun.await("the follow-up's save", add::isFinishing);
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(followups);
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(followups);
            // the follow-up's row shows its photo
            assertEquals(View.VISIBLE, FieldWork.shownRow(followups.followupListView, followup[1]).findViewById(R.id.ivProduct).getVisibility());
        }
        assertTrue(FieldWork.rows(followups.followupListView).containsAll(java.util.List.of("Phone Call", "Field Visit", "Farmer reports fewer whiteflies")));
    }

    @Test
    public void aDemoIsNotSavedWithoutItsRequiredFieldsAndAFailedSaveIsSentAgainOnRetry() {
        // the company's demos take their photos with the camera only
        AppRun.server.setting("CameraOnlyModules", "PARTYVISIT,EXPENSEBILLS,PRODUCTDEMO");
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        AppRun.tap(list.addButton);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Add_Activity add = AppRun.next(Product_Demo_Add_Activity.class);
        AppRun.await("the form's lists", () -> add.talukaList.size() > 0);
        AppRun.tap(add.photoCard);
        assertEquals("Please enter the farmer name", String.valueOf(add.farmerNameInput.getError()));
        FieldWork.type(add.farmerNameInput, "Naran Bhai Dhola");
        AppRun.tap(add.photoCard);
        assertEquals("Please enter the farmer mobile number", String.valueOf(add.farmerMobileInput.getError()));
        FieldWork.type(add.farmerMobileInput, "98222");
        AppRun.tap(add.photoCard);
        assertEquals("Please enter a valid 10-digit mobile number", String.valueOf(add.farmerMobileInput.getError()));
        FieldWork.type(add.farmerMobileInput, "9822200011");
        AppRun.tap(add.photoCard);
        assertEquals("Please enter the pincode", ShadowToast.getTextOfLatestToast());
        FieldWork.type(add.pincodeInput, "360311");
        AppRun.tap(add.photoCard);
        assertEquals("Please select the state", ShadowToast.getTextOfLatestToast());
        FieldWork.type(add.cropInput, "Gujarat");
        FieldWork.type(add.productInput, "Rajkot");
        FieldWork.type(add.talukaInput, "Gondal");
        FieldWork.type(add.cityInput, "Gondal");
        AppRun.tap(add.photoCard);
        assertEquals("Please select at least one product", ShadowToast.getTextOfLatestToast());

        // A product is added only with its volume.
        FieldWork.type(add.villageInput, "NEEM");
        AppRun.await("the product suggestions", () -> add.productList.contains("GH-NEEM"));
        FieldWork.type(add.villageInput, "GH-NEEM");
        AppRun.await("the volume dialog", () -> ShadowDialog.getLatestDialog() instanceof DetailDialog);
        DetailDialog volume = (DetailDialog) ShadowDialog.getLatestDialog();
        FieldWork.press(volume.getWindow().getDecorView(), "OK");
        assertEquals("Please enter volume", String.valueOf(((TextInputEditText) volume.dateView).getError()));
        assertTrue(volume.isShowing());
        ((TextInputEditText) volume.dateView).setText("500");
        FieldWork.press(volume.getWindow().getDecorView(), "OK");
        assertEquals(1, add.selectedProducts.size());
        AppRun.tap(add.photoCard);
        assertEquals("Please enter the crop name", ShadowToast.getTextOfLatestToast());
        cropDetails(add);
        AppRun.tap(add.photoView1); // straight to the camera
        FieldWork.takePhoto(add);

        // The server fails the save: its answer is shown; Retry sends the demo again.
        FieldWork.saveFailsThenRetry(add, add.photoCard);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        // the demo keeps its photo
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.tap(FieldWork.shownRow(list.demoList, "Naran Bhai Dhola").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Demo photos");
        Product_Demo_Photo_Activity photos = AppRun.next(Product_Demo_Photo_Activity.class);
        AppRun.await("the photos", () -> photos.firstTypeGrid.getAdapter() != null);
        assertEquals(List.of("Demo photo"), FieldWork.rows(photos.firstTypeGrid));
    }
}
