package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * in the list; its row menu's reviews (Product_Demo_Review_Activity), photos
 * (Product_Demo_Photo_Activity) and follow-ups (Product_Demo_Followup_Add_Activity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDemoTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Creates a demo of GH-121 (2 Ltr) on cotton for the farmer, with a photo, from the list's add form. */
    static void createDemo(Product_Demo_Activity list, String farmer, String mobile) {
        list.addButton.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Add_Activity add = AppRun.next(Product_Demo_Add_Activity.class);
        AppRun.await("the form's lists", () -> add.talukaList.size() > 0 && add.cityNameList.size() > 0);
        add.farmerNameInput.setText(farmer);
        add.farmerMobileInput.setText(mobile);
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
        AppRun.await("the new demo in the list", () -> FieldWork.rows(list.demoList).contains(farmer));
    }

    /**
     * Reviews the farmer's demo from its row menu (Demo reviews -> add) with the result "Good", the
     * details and, when asked, two photos; returns once the review shows in the demo's reviews and
     * as the demo's last review in the list.
     */
    static void review(Product_Demo_Activity list, String farmer, String details, boolean photos) {
        FieldWork.row(list.demoList, farmer).findViewById(R.id.item_icon).performClick();
        FieldWork.chooseMenu("Demo reviews");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Review_List_Activity reviews = AppRun.next(Product_Demo_Review_List_Activity.class);
        AppRun.await("the reviews", () -> reviews.reviewListView.getAdapter() != null);
        reviews.addButton.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(reviews);
        Product_Demo_Review_Activity review = AppRun.next(Product_Demo_Review_Activity.class);
        AppRun.await("the results", () -> review.resultList.size() > 0);
        review.resultInput.performClick();
        FieldWork.pick("Good");
        review.reviewDetailsInput.setText(details);
        if (photos) {
            for (View photo : new View[]{review.photoView1, review.photoView2}) {
                photo.performClick();
                ((CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick(); // "Camera"
                FieldWork.takePhoto(review);
            }
            assertTrue(review.photoPath1.length() > 100 && review.photoPath2.length() > 100);
        }
        review.reviewCard.performClick();
        AppRun.await("the review's save", review::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(reviews);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(reviews);
        AppRun.await("the review in the list", () -> FieldWork.rows(reviews.reviewListView).contains(details));
        reviews.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the demo's last review", () -> FieldWork.rows(list.demoList).contains(details));
    }

    @Test
    public void createADemoAndFindItInTheList() {
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        createDemo(list, "Kanji Bhai Vekariya", "9822233344");
        assertTrue(FieldWork.rows(list.demoList).contains("GH-121 - 2 Ltr"));
    }

    @Test
    public void reviewADemoWithPhotosAndFindThemAmongItsPhotos() {
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        createDemo(list, "Kanji Bhai Vekariya", "9822233344");
        review(list, "Kanji Bhai Vekariya", "Sucking pests under control", true);
        FieldWork.row(list.demoList, "Kanji Bhai Vekariya").findViewById(R.id.item_icon).performClick();
        FieldWork.chooseMenu("Demo photos");
        Product_Demo_Photo_Activity photos = AppRun.next(Product_Demo_Photo_Activity.class);
        // The photo taken with the demo, then the review's two.
        AppRun.await("the photos", () -> photos.secondTypeGrid.getAdapter() != null);
        assertEquals(1, photos.firstTypeGrid.getAdapter().getCount());
        assertEquals(2, photos.secondTypeGrid.getAdapter().getCount());
        assertTrue(String.valueOf(((java.util.HashMap) photos.secondTypePhotos.get(1)).get("DemoPhoto")).startsWith("http"));
    }

    @Test
    public void addFollowUpsToAReviewedDemoAndFindThemInItsList() {
        Product_Demo_Activity list = FieldWork.openTile(FieldWork.signIn(), "Product Demo", Product_Demo_Activity.class);
        createDemo(list, "Naran Bhai Dhola", "9822200011");
        review(list, "Naran Bhai Dhola", "Leaf curl reduced", false);
        FieldWork.row(list.demoList, "Naran Bhai Dhola").findViewById(R.id.item_icon).performClick();
        FieldWork.chooseMenu("Follow-ups"); // offered once the demo has a review
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Product_Demo_Followup_Activity followups = AppRun.next(Product_Demo_Followup_Activity.class);
        AppRun.await("the follow-ups", () -> followups.followupListView.getAdapter() != null);
        for (String[] followup : new String[][]{{"Phone Call", "Farmer reports fewer whiteflies"}, {"Field Visit", "Second spray advised"}}) {
            followups.addFollowupButton.performClick();
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(followups);
            Product_Demo_Followup_Add_Activity add = AppRun.next(Product_Demo_Followup_Add_Activity.class);
            AppRun.await("the follow-up types", () -> add.followupTypes.size() > 0);
            add.dateInput.performClick();
            FieldWork.pick(followup[0]);
            add.commentsInput.setText(followup[1]);
            add.photoCard.performClick();
            AppRun.await("the follow-up's save", add::isFinishing);
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(followups);
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(followups);
            AppRun.await("the follow-up in the list", () -> FieldWork.rows(followups.followupListView).contains(followup[1]));
        }
        assertTrue(FieldWork.rows(followups.followupListView).containsAll(java.util.List.of("Phone Call", "Field Visit", "Farmer reports fewer whiteflies")));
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
