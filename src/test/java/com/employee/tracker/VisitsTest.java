/*
 * Drives a dealer visit end to end: the first dealer row's menu opens the visit screen, check-in
 * flips its button to check-out, and the check-out screen takes an activity, remarks and a photo
 * before submitting. The photo helper completes the camera screen and hands its result back to the
 * asking screen by hand. The first test also checks the party visit list's tabs, row menu and
 * balance order, then a manager's employee filter; failures are injected through a store file
 * around the check-out and a tab load. The second test makes the check-in fail by pointing the
 * base URL elsewhere, retries it once the URL is restored, and checks the check-out's remarks
 * rule.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.ErrorDialog;
import app.util.AppUtils;

import com.employee.camera.Camera_Activity;

/**
 * Visiting a dealer: the dealer row's menu opens the visit screen, which checks in and then out
 * (remarks, what was done, a photo); the visit then shows in the party visit list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VisitsTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /**
     * Depth-first: the first ListView in child order wins, and null comes back when the tree holds
     * none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the menu of the dealer list's first row and taps the entry. */
    static void rowMenu(DealerListActivity list, String entry) {
        // Rows come from a load after the screen opens, so the wait is needed before the first
        // child exists.
        AppRun.await("the rows", () -> list.dealerList.getChildCount() > 0);
        AppRun.tap(list.dealerList.getChildAt(0).findViewById(R.id.item_icon));
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The click below uses the menu's child views, which exist only once the popup's list has
        // laid out.
        AppRun.await("the menu", () -> menu.getChildCount() > 0);
        // The index into the menu's gathered texts doubles as position and child index, so it
        // lines up only while each menu row yields one text.
        int at = AppRun.texts(menu).indexOf(entry);
        menu.performItemClick(menu.getChildAt(at), at, at);
    }

    /** Takes a photo with the app's camera screen and hands it back to the screen that asked. */
    static void takePhoto(Activity screen) {
        Camera_Activity camera = AppRun.next(Camera_Activity.class);
        // The capture button is tapped only after imageCapture is set, and the finishing wait then
        // marks the photo as taken.
        AppRun.await("the camera", () -> camera.imageCapture != null);
        AppRun.tap(camera.captureButton);
        AppRun.await("the photo", camera::isFinishing);
        // Results do not travel between activities by themselves here: the intent the screen
        // started for a result is fetched, and the camera's result code and intent are delivered
        // to it.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    static Party_Visit_Details_Activity visitScreen(DealerListActivity list) {
        rowMenu(list, "Visit");
        Party_Visit_Details_Activity visit = AppRun.next(Party_Visit_Details_Activity.class);
        // A non-empty dealer name marks the visit details as loaded.
        AppRun.await("the dealer", () -> visit.dealerNameText.getText().length() > 0);
        return visit;
    }

    @Test
    public void checkInAndOutOfAVisitListsItAsVisited() throws Exception {
        // The same file is handed to the failure helpers and read back by storedRow, tying the
        // injected failures and the stored check-in record together.
        java.io.File store = AppRun.storeFile();
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity list = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = visitScreen(list);
        assertEquals("Krishna Agro Centre", visit.dealerNameText.getText().toString());
        assertEquals("Visit Pending", visit.dealerAddressText.getText().toString());
        assertEquals("Check in", visit.dealerCityText.getText().toString());
        // each figure under its caption; the check-in button and the banks entry once each
        List<String> shown = AppRun.texts(visit.getWindow().getDecorView());
        // indexOfSubList needs the texts contiguous and in this order, so each caption must be
        // followed directly by its figure.
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, List.of("Phone no", "9825011111")) >= 0
                && java.util.Collections.indexOfSubList(shown, List.of("Current balance", "48500.00 Dr", "Opening balance", "38800.00 Dr",
                "Debit", "48500", "Credit", "9700", "Overdue", "12000")) >= 0);
        // Exactly one "Check in" and one "Company banks", so neither is shown twice.
        assertEquals(1, java.util.Collections.frequency(shown, "Check in"));
        assertEquals(1, java.util.Collections.frequency(shown, "Company banks"));

        AppRun.tap(visit.getWindow().getDecorView(), "Check in");
        AppRun.await("the check-in", () -> visit.dealerCityText.getText().toString().equals("Check out"));
        assertEquals("Checked in successfully", ShadowToast.getTextOfLatestToast());

        AppRun.tap(visit.getWindow().getDecorView(), "Check out");
        CheckOut_Activity out = AppRun.next(CheckOut_Activity.class);
        AppRun.await("what can be done on a visit", () -> out.visitList.getAdapter() != null && out.visitList.getChildCount() > 0);
        int discussed = AppRun.texts(out.visitList).indexOf("Order discussed");
        // The activity is picked by the position of its text in the list, with the same index used
        // as child, position and id.
        out.visitList.performItemClick(out.visitList.getChildAt(discussed), discussed, discussed);
        out.remarksInput.setText("Kharif booking discussed");
        // Camera and media permissions are granted before the photo view is tapped, so the tap
        // leads to the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AppRun.tap(out.photoView);
        takePhoto(out);
        assertTrue(out.visitPhoto.length() > 0);
        // the visit saved, the check-out sent after it fails (the server stopped, as a dropped
        // connection): with the server back, Retry sends the check-out
        AppRun.failNextThenRetry(store, () -> AppRun.tap(out.submitCard));
        AppRun.await("the check-out", out::isFinishing);
        assertEquals("Note added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(visit.isFinishing());
        // Retry sent the check-out itself: the stand-in's check-in record has its check-out time
        assertTrue(AppRun.storedRow(store, "CheckInOut").optString("CheckOutOn").length() > 0);

        // Reopening from the same dealer list shows the saved state: status "Visited" and the
        // check-in control hidden.
        Party_Visit_Details_Activity again = visitScreen(list);
        assertEquals("Visited", again.dealerAddressText.getText().toString());
        assertEquals(View.GONE, again.checkInLayout.getVisibility());

        DealersTest.tapTile(home, "Party Visits");
        Party_Visit_Activity visits = AppRun.next(Party_Visit_Activity.class);
        AppRun.await("the visits", () -> visits.partiesList.getChildCount() > 0);
        List<String> row = AppRun.texts(visits.partiesList.getChildAt(0));
        // The row holds two texts: the dealer with its city, then the employee with city and
        // status on a second line.
        assertEquals(List.of("Krishna Agro Centre (Rajkot)", "Amit Shah (Rajkot)\nVisited"), row);
        // the visited tab's load fails, and Retry loads the list again from its first page
        AppRun.failThenRetry(store, () -> AppRun.tap(visits.tabDoneLayout));
        // Waits on both the backing list and the shown rows, so a half-done reload from the first
        // page does not pass.
        AppRun.await("the visits again", () -> !visits.parties.isEmpty() && visits.partiesList.getChildCount() > 0);
        assertEquals(row, AppRun.texts(visits.partiesList.getChildAt(0)));
        // the visit's row menu names the entry that opens the cancel-visit dialog for what it does
        AppRun.tap(visits.partiesList.getChildAt(0).findViewById(R.id.id_7f0902a7));
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        AppRun.await("the visit's menu", () -> menu.getChildCount() > 0);
        assertEquals(List.of("Check in", "Cancel visit"), AppRun.texts(menu));
        // Dismissed so the following tab taps reach the screen, not the popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // the Pending tab lists no visit (the one made is done), All lists it, and so does the order picked by balance
        AppRun.tap(visits.tabPendingLayout);
        // isLoading going false marks each tab's load as finished before counting rows.
        AppRun.await("the pending visits", () -> !visits.isLoading);
        assertEquals(0, visits.partiesList.getAdapter().getCount());
        AppRun.tap(visits.tabAllLayout);
        AppRun.await("all the visits", () -> !visits.isLoading);
        assertEquals(row, AppRun.texts(visits.partiesList.getChildAt(0)));
        // This icon leads to the picker from which the balance order is chosen.
        AppRun.tap(visits.clearSearchIcon);
        PickerSteps.pick("By Balance");
        AppRun.await("the visits by balance", () -> !visits.isLoading);
        assertEquals(row, AppRun.texts(visits.partiesList.getChildAt(0)));

        // the manager's team panel: its picker lists the team, and the employee picked filters the visits
        AttendanceTest.logout(home);
        DealersTest.tapTile(AppRun.signIn("9824012345", "rajesh@123"), "Party Visits");
        Party_Visit_Activity team = AppRun.next(Party_Visit_Activity.class);
        // The search bar is expanded first; its standard layout then opens the employee picker.
        AppRun.tap(team.findViewById(R.id._search_btn_expand));
        AppRun.await("the team's visits", () -> team.partiesList.getChildCount() > 0);
        AppRun.tap(team.findViewById(R.id._search_std_layout));
        assertEquals(List.of("Rajesh Patel", "Amit Shah", "Priya Desai"), PickerSteps.rows());
        PickerSteps.pick("Priya Desai");
        AppRun.settle();
        // The picked employee has no visits, so the filtered list shows no rows.
        assertEquals(0, team.partiesList.getChildCount());
    }

    @Test
    public void aFailedCheckInOffersRetryAndCheckOutNeedsRemarks() {
        // visits are not among the camera-only modules: the photo is chosen in the capture dialog
        AppRun.server.setting("CameraOnlyModules", "EXPENSEBILLS");
        HomeActivity home = AppRun.signIn("9727011122", "priya@123");
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity list = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = visitScreen(list);
        assertEquals("Shree Umiya Fertilizers", visit.dealerNameText.getText().toString());

        AppRun.settle();
        // The working base URL is kept so it can be restored before the retry.
        String server = AppUtils.getBaseUrl(visit);
        AppUtils.saveBaseUrl(visit, "http://127.0.0.1:1/");
        AppRun.tap(visit.getWindow().getDecorView(), "Check in");
        // Waits until the error dialog's negative button exists, since that button is tapped as
        // the retry.
        AppRun.await("the failure", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog
                && ((ErrorDialog) ShadowDialog.getLatestDialog()).negativeButton != null);
        ErrorDialog failure = (ErrorDialog) ShadowDialog.getLatestDialog();
        // The failed check-in leaves the button label unchanged.
        assertEquals("Check in", visit.dealerCityText.getText().toString());
        // Restored before the retry tap, so the retried check-in reaches the server.
        AppUtils.saveBaseUrl(visit, server);
        AppRun.tap(failure.negativeButton);
        AppRun.await("the check-in", () -> visit.dealerCityText.getText().toString().equals("Check out"));
        assertEquals("Checked in successfully", ShadowToast.getTextOfLatestToast());

        AppRun.tap(visit.getWindow().getDecorView(), "Check out");
        CheckOut_Activity out = AppRun.next(CheckOut_Activity.class);
        AppRun.await("what can be done on a visit", () -> out.visitList.getAdapter() != null);
        AppRun.tap(out.submitCard);
        // Submitting with no remarks sets the error on the remarks field and keeps the screen
        // open.
        assertEquals("Please enter the visit remarks", String.valueOf(out.remarksInput.getError()));
        assertFalse(out.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AppRun.tap(out.photoView);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
        takePhoto(out);
        assertTrue(out.visitPhoto.length() > 0);
        // A fresh details load still shows "Check out", so the check-in stays recorded while no
        // check-out has been sent.
        visit.loadDetails();
        AppRun.await("the details", () -> !visit.progressDialog.isShowing());
        assertEquals("Check out", visit.dealerCityText.getText().toString());
    }
}
