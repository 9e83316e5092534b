/*
 * Robolectric tests that drive the dealer update form and the dealer location dialog from a
 * dealer's visit screen, each time through the popup menu of its tab. The helper open opens the
 * form, pickDate fills date fields through the date picker, and each test then reopens the screen
 * and compares what comes back with what was entered. The same visit screen is used for both opens
 * in the first test. The location test feeds simulated device fixes through moveTo before each
 * dialog is opened, then checks the saved position in the dialog and in the map link of the dealer
 * list.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui2.DealerLocationDialog;
import app.util.AppUtils;

import com.google.android.gms.maps.model.LatLng;

/**
 * A dealer's extra contacts, their dates and licence numbers (Dealer_Update_Activity): from the visit screen's
 * menu, Update Dealer; the saved values (MANAGEDEALERADDITIONALINFO) show when the form is opened
 * again (GETDEALERADDITIONALINFO). From the same menu, Dealer Location: the dealer's location on the
 * map, set from the device's position and saved (UPDATEDEALERLATLNG), read back when it opens again
 * (GETDEALERLOCATIONINFO).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DealerUpdateTest {

    @Before
    public void start() {
        AppRun.start();
    }

    private static Dealer_Update_Activity open(Party_Visit_Details_Activity visit) {
        AppRun.tap(visit.tabOneLayout);
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Update Dealer");
        Dealer_Update_Activity update = AppRun.next(Dealer_Update_Activity.class);
        // Both conditions are needed: the name shows the dealer has loaded, and a showing progress
        // dialog means a request is still running; the licence fields are awaited separately by
        // the caller.
        AppRun.await("the dealer", () -> update.dealerNameText.getText().length() > 0 && !update.progressDialog.isShowing());
        return update;
    }

    /**
     * Month is zero-based, as DatePickerDialog.updateDate takes it, so (2020, 1, 11) shows as
     * 11-Feb-2020.
     */
    private static void pickDate(TextView field, int year, int month, int day) {
        AppRun.tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Only confirming with the positive button writes the date into the field; the wait then
        // lets the text appear.
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await("the date", () -> field.getText().length() > 0);
    }

    @Test
    public void savedContactsShowWhenTheFormIsOpenedAgain() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = VisitsTest.visitScreen(dealers);

        Dealer_Update_Activity update = open(visit);
        assertEquals("Krishna Agro Centre", update.dealerNameText.getText().toString());
        // the dealer's licence numbers as the company holds them
        AppRun.await("the licences", () -> update.seedsLicNoField.length() > 0);
        assertEquals(List.of("SL/1/2023", "FL/1/2023", "PL/1/2023"), List.of(update.seedsLicNoField.getText().toString(),
                update.fertilizerLicNoField.getText().toString(), update.pesticideLicNoField.getText().toString()));
        update.contactPerson2Field.setText("Ramesh Patel");
        update.mobile2Field.setText("9825011122");
        update.contactPerson3Field.setText("Suresh Patel");
        update.fertilizerLicNoField.setText("FL/RJT/2291");
        pickDate(update.dob2Field, 2026, 4, 14);
        // Month 2 is March, so this picks 31 March 2027.
        pickDate(update.fertilizerExpiryField, 2027, 2, 31);
        // The shown text is kept as it is so the reopened form and the history can be compared
        // with it exactly, whatever date format the field uses.
        String born = update.dob2Field.getText().toString();
        String expires = update.fertilizerExpiryField.getText().toString();
        assertTrue(born, born.contains("2026"));
        assertTrue(expires, expires.contains("2027"));
        // Picking two dates leaves the other date fields empty, so each field is filled only by
        // its own picker.
        assertEquals("", update.dob3Field.getText().toString());
        // each date picked shows in its own field
        TextView[] dated = {update.doa2Field, update.dob3Field, update.doa3Field, update.pesticideExpiryField};
        // The three arrays line up by index, for example field dob3Field, zero-based date {1985,
        // 8, 9} and shown text 09-Sep-1985.
        String[] shown = {"11-Feb-2020", "09-Sep-1985", "21-Nov-2012", "30-Jun-2028"};
        int[][] days = {{2020, 1, 11}, {1985, 8, 9}, {2012, 10, 21}, {2028, 5, 30}};
        for (int i = 0; i < dated.length; i++) {
            pickDate(dated[i], days[i][0], days[i][1], days[i][2]);
            assertEquals(shown[i], dated[i].getText().toString());
        }
        AppRun.tap(update.saveCard);
        // The form finishes once the save has gone through, so the toast is read only after that.
        AppRun.await("the save", update::isFinishing);
        assertEquals("Dealer updated", ShadowToast.getTextOfLatestToast());

        // Opened again from the same visit screen, so the values must come from what was saved.
        Dealer_Update_Activity again = open(visit);
        // open waits only for the dealer name, so the saved contacts are awaited on their own.
        AppRun.await("the saved contacts", () -> again.contactPerson2Field.getText().length() > 0);
        assertEquals("Ramesh Patel", again.contactPerson2Field.getText().toString());
        assertEquals("9825011122", again.mobile2Field.getText().toString());
        assertEquals("Suresh Patel", again.contactPerson3Field.getText().toString());
        // The third mobile was never typed and must stay empty after the round trip.
        assertEquals("", again.mobile3Field.getText().toString());
        assertEquals("FL/RJT/2291", again.fertilizerLicNoField.getText().toString());
        assertEquals(born, again.dob2Field.getText().toString());
        assertEquals(expires, again.fertilizerExpiryField.getText().toString());
        TextView[] saved = {again.doa2Field, again.dob3Field, again.doa3Field, again.pesticideExpiryField};
        for (int i = 0; i < saved.length; i++) {
            assertEquals(shown[i], saved[i].getText().toString());
        }

        // checked in, the dealer's history heads with that visit and the licences with the expiries picked
        again.onBackPressed();
        AppRun.tap(visit.getWindow().getDecorView(), "Check in");
        // After check-in dealerCityText reads Check out, which is what ends this wait.
        AppRun.await("the check-in", () -> visit.dealerCityText.getText().toString().equals("Check out"));
        visit.onBackPressed();
        com.employee.dealer.Dealer_History_Activity history = DealersTest.history(dealers);
        String visited = AppRun.texts(history.headerEmailText).get(0);
        // The date is dd-MMM-yyyy with a 12-hour time; (?s) lets the final .* span lines up to the
        // visit count of 1.
        assertTrue(visited, visited.matches("Last Visit: \\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d [AP]M\nVisited By: Amit Shah\n(?s).*Total Visit: 1"));
        // (scrolled down to the licences, as a user scrolls)
        ((android.view.View) history.statusText.getParent().getParent()).scrollTo(0, history.statusText.getTop());
        AppRun.settle();
        // The seeds licence line has no expiry; the fertilizer line carries the typed number and
        // the picked expiry, and the pesticide line the expiry from the loop.
        assertEquals(List.of("Seeds License No: SL/1/2023\nFertilizer License No: FL/RJT/2291 - Expire On: " + expires
                + "\nPesticide License No: PL/1/2023 - Expire On: 30-Jun-2028"), AppRun.texts(history.statusText));
    }

    /** The device reports a position until the home screen's location client has saved it. */
    static void moveTo(HomeActivity home, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // An accuracy of 8 metres is set on the simulated fix.
        fix.setAccuracy(8);
        AppRun.await("the position", () -> {
            // The time is renewed on each poll so every simulated fix is newer than the one
            // before, and polling goes on until AppUtils reports exactly these coordinates.
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            return AppUtils.getLatitude(home) == latitude && AppUtils.getLongitude(home) == longitude;
        });
    }

    /** Opens the visit screen of the dealer list's row at, and its menu's Dealer Location. */
    private static DealerLocationDialog dealerLocation(DealerListActivity dealers, int at) {
        // scrolled to the row, as the user does
        AppRun.await("the row", () -> {
            // The selection is set again on each poll until the list has laid out a range of rows
            // that includes the wanted one.
            dealers.dealerList.setSelection(at);
            return dealers.dealerList.getChildCount() > 0 && dealers.dealerList.getFirstVisiblePosition() <= at
                    && dealers.dealerList.getLastVisiblePosition() >= at;
        });
        HomeSessionTest.noRecentTap();
        // Child views are indexed from the first visible row, so for row 1 with row 0 first
        // visible this is child 1.
        AppRun.tap(dealers.dealerList.getChildAt(at - dealers.dealerList.getFirstVisiblePosition()).findViewById(R.id.item_icon));
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Visit");
        Party_Visit_Details_Activity visit = AppRun.next(Party_Visit_Details_Activity.class);
        AppRun.await("the dealer", () -> visit.dealerNameText.getText().length() > 0);
        AppRun.tap(visit.tabOneLayout);
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Dealer Location");
        AppRun.settle();
        DealerLocationDialog dialog = null;
        // The last DealerLocationDialog among the shown dialogs is kept; the result is null if
        // none is showing.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof DealerLocationDialog ? (DealerLocationDialog) shown : dialog;
        }
        return dialog;
    }

    /** The latitude and longitude the dialog shows. */
    private static List<String> shownPosition(DealerLocationDialog dialog) {
        return List.of(dialog.latitudeText.getText().toString(), dialog.longitudeText.getText().toString());
    }

    @Test
    public void aDealersLocationIsSavedAndShownAgain() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        // One latitude and longitude pair for each of the list's first two rows.
        double[][] at = {{22.3039, 70.8022}, {21.9612, 70.7939}};
        for (int dealer = 0; dealer < 2; dealer++) {
            // at the dealer's shop, the dialog shows where the device is; Save stores it
            moveTo(home, at[dealer][0], at[dealer][1]);
            DealerLocationDialog dialog = dealerLocation(dealers, dealer);
            // Concatenating with an empty string gives Double.toString, for example 22.3039, which
            // is the text the dialog must show.
            assertEquals(List.of("" + at[dealer][0], "" + at[dealer][1]), shownPosition(dialog));
            List<String> shown = AppRun.texts(dialog.getWindow().getDecorView());
            // The labels and values must appear next to each other in this order among the
            // dialog's texts.
            assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, List.of("Latitude", "" + at[dealer][0], "Longitude", "" + at[dealer][1])) >= 0);
            assertEquals(new LatLng(at[dealer][0], at[dealer][1]), dialog.googleMap.getCameraPosition().target);
            // Clearing the toasts makes sure the check after Save reads the toast of this save and
            // not an earlier one.
            ShadowToast.reset();
            HomeSessionTest.tap(dialog.getWindow().getDecorView(), "Save");
            AppRun.await("the save", () -> !dialog.isShowing());
            assertEquals("Record updated successfully.", ShadowToast.getTextOfLatestToast());
            // Back to the dealer list through the static instance, so the next pass can open the
            // next row.
            Party_Visit_Details_Activity.instance.onBackPressed();
        }
        // the first dealer's location comes back from the server, away from the device
        DealerLocationDialog again = dealerLocation(dealers, 0);
        // The saved position loads after the dialog opens, so it is awaited; the device is still
        // at the second dealer's position at this point.
        AppRun.await("the saved location", () -> shownPosition(again).equals(List.of("" + at[0][0], "" + at[0][1])));
        assertEquals(new LatLng(at[0][0], at[0][1]), again.googleMap.getCameraPosition().target);
        // the dealer list read again: Show on map sends the saved position and the address to the maps app
        Party_Visit_Details_Activity.instance.onBackPressed();
        // A new dealer list is opened from home, so its rows are read again.
        PickerSteps.pick(DealersTest.rowMenu(DealersTest.dealerList(home)), "Show on map");
        android.content.Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The destination carries the saved coordinates of the first dealer, followed by its
        // address in parentheses.
        assertEquals("http://maps.google.com/maps?daddr=22.3039,70.8022 (Near APMC Market, Rajkot)", map.getDataString());
    }
}
