/*
 * Robolectric tests of the farmer meeting flow. A meeting is scheduled, started from its row menu,
 * given farmers as members, closed with times, counts, a dealer and notes, and given photos. A
 * second test walks the schedule form's checks in order and the retry after a failed save. Before
 * each child screen the meeting list is stopped by hand, and afterwards it is restarted and
 * started, so that it reloads. The single meeting is always found in the list by its agenda text,
 * and the later steps depend on the earlier ones in the same test.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ErrorDialog;
import app.dialog.MessageDialog;
import app.util.AppUtils;

/**
 * Farmer meetings: the Farmer Meetings tile -> Meeting_Schedule_Activity -> add ->
 * Meeting_Schedule_Add_Activity -> MANAGE_MEETINGSCHEDULE -> the meeting in the list; its
 * members (Meeting_Available_Member_Activity -> Farmer_Add_Activity -> AddFarmerMeetingV2); start;
 * close (Meeting_Close_Activity -> MANAGE_MEETINGTRANSACTION) and photos.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmerMeetingTest {

    @Before
    public void start() {
        // Each test begins from a fresh app run.
        AppRun.start();
    }

    @Test
    public void scheduleAMeetingRegisterAFarmerAndCloseIt() {
        HomeActivity home = FieldWork.signIn();
        // openTile is called with home's Farmer Meetings tile and the class of the list screen it
        // opens.
        Meeting_Schedule_Activity list = FieldWork.openTile(home, "Farmer Meetings", Meeting_Schedule_Activity.class);
        list.addButton.performClick();
        // The list is stopped as it would be once the add screen covers it. The restart and start
        // calls after each save depend on this.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Meeting_Schedule_Add_Activity add = AppRun.next(Meeting_Schedule_Add_Activity.class);
        AppRun.await("the states", () -> add.stateList.size() > 0);
        // tourStartInput opens the state picker. The districts only load once a state is chosen,
        // so the wait comes before tourEndInput is used to pick the district.
        add.tourStartInput.performClick();
        FieldWork.pick("Gujarat");
        AppRun.await("the districts", () -> add.districtList.size() > 0);
        add.tourEndInput.performClick();
        FieldWork.pick("Rajkot");
        add.fromTimeInput.performClick();
        // chooseTime sets the picker to 10:00. The to-time is set later to 12:30, after it.
        FieldWork.chooseTime(10, 0);
        add.toTimeInput.performClick();
        FieldWork.chooseTime(12, 30);
        add.talukaField.setText("Gondal");
        add.villageField.setText("Gondal");
        add.pincodeInput.setText("360311");
        add.addressField.setText("Panchayat hall, Gondal");
        add.agendaField.setText("Pink bollworm control in cotton");
        add.expenseField.setText("1500");
        add.submitCard.performClick();
        AppRun.await("the save", add::isFinishing);
        // The toast is read once the add screen is finishing, so it is the save's toast.
        assertEquals("Meeting saved", ShadowToast.getTextOfLatestToast());
        // Restart followed by start mirrors a return to the list, and that is what makes it load
        // the new meeting.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the meeting in the list", () -> FieldWork.rows(list.scheduleList).contains("Pink bollworm control in cotton"));

        // Update status -> accept: the meeting is started.
        FieldWork.row(list.scheduleList, "Pink bollworm control in cotton").findViewById(R.id.item_icon).performClick();
        // The Update status item opens a MessageDialog. Tapping its content layout accepts it.
        FieldWork.chooseMenu("Update status");
        ((MessageDialog) ShadowDialog.getLatestDialog()).contentLayout.performClick();
        // The row's status changes to Started once the update has been answered.
        AppRun.await("the start", () -> FieldWork.rows(list.scheduleList).contains("Started"));
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());

        // Available members -> add two farmers to the meeting -> the farmers among its members.
        FieldWork.row(list.scheduleList, "Pink bollworm control in cotton").findViewById(R.id.item_icon).performClick();
        // Each farmer form is started from the member screen, which is stopped and later started
        // again around it.
        FieldWork.chooseMenu("Available members");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Meeting_Available_Member_Activity members = AppRun.next(Meeting_Available_Member_Activity.class);
        AppRun.await("the members", () -> members.memberListView.getAdapter() != null);
        // Two farmers are added through the same steps, and each is checked as a member before the
        // next.
        for (String[] member : new String[][]{{"Ramesh Patel", "9811122233"}, {"Hitesh Ghodasara", "9811122255"}}) {
            members.addMemberButton.performClick();
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(members);
            Farmer_Add_Activity farmer = AppRun.next(Farmer_Add_Activity.class);
            // The form's crop and activity-head lists must be loaded before its pickers are used.
            AppRun.await("the form's lists", () -> farmer.cropList.size() > 0 && farmer.activityHeadMap.size() > 0);
            farmer.nameInput.setText(member[0]);
            farmer.mobileInput.setText(member[1]);
            farmer.locationInput.performClick();
            FieldWork.pick("Gujarat");
            // The wait for districts watches seasonList. The district picker is opened only once
            // it fills.
            AppRun.await("the districts", () -> farmer.seasonList.size() > 0);
            farmer.districtInput.performClick();
            FieldWork.pick("Rajkot");
            farmer.talukaDropdown.setText("Gondal");
            farmer.villageDropdown.setText("Gondal");
            farmer.pincodeInput.setText("360311");
            // The back image opens a CaptureDialog, and its Camera button starts the camera
            // screen.
            farmer.backImage.performClick();
            ((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick(); // "Camera"
            FieldWork.takePhoto(farmer);
            // stateCard acts as the farmer form's save. With no crop entered, the toast says so.
            farmer.stateCard.performClick();
            AppRun.await("the farmer's save", farmer::isFinishing);
            assertEquals("Farmer saved without crop information", ShadowToast.getTextOfLatestToast());
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(members);
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(members);
            AppRun.await("the farmer among the members", () -> FieldWork.rows(members.memberListView).contains(member[0]));
        }
        // Checked after the loop: the first farmer is still listed after the second was added.
        assertTrue(FieldWork.rows(members.memberListView).contains("Ramesh Patel"));
        members.finish();
        // the Farmers list tags a farmer added at the meeting
        Farmer_Activity farmers = FieldWork.openTile(home, "Farmers", Farmer_Activity.class);
        // The row view's tag is an OrderRowHolder. Its tagText must be on screen and read exactly
        // Meeting.
        app.ui2.OrderRowHolder farmer = (app.ui2.OrderRowHolder) FieldWork.shownRow(farmers.farmerListView, "Ramesh Patel").getTag();
        assertTrue(AppRun.texts(farmer.tagText).toString(), FieldWork.onScreen(farmer.tagText) && AppRun.texts(farmer.tagText).equals(java.util.List.of("Meeting")));
        farmers.finish();

        // Close meeting: the times, members, expense, dealer and notes -> MANAGE_MEETINGTRANSACTION -> Closed.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // Waiting for Started confirms that the list has reloaded before its row menu is used.
        AppRun.await("the list again", () -> FieldWork.rows(list.scheduleList).contains("Started"));
        FieldWork.row(list.scheduleList, "Pink bollworm control in cotton").findViewById(R.id.item_icon).performClick();
        FieldWork.chooseMenu("Close meeting");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Meeting_Close_Activity close = AppRun.next(Meeting_Close_Activity.class);
        close.fromDateField.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        close.fromTimeField.performClick();
        FieldWork.chooseTime(10, 15);
        // the end date picked (tomorrow) shows in its field
        AppRun.tap(close.toDateField);
        // Tomorrow is found with Calendar.add, which rolls over month and year ends.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DATE, 1);
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        to.updateDate(next.get(java.util.Calendar.YEAR), next.get(java.util.Calendar.MONTH), next.get(java.util.Calendar.DAY_OF_MONTH));
        AppRun.tap(to.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await("the end date", () -> close.toDateField.getText().toString().equals(app.util.AppUtils.formatDate(next.getTime())));
        close.toTimeField.performClick();
        FieldWork.chooseTime(12, 45);
        // The members count, total expense and expense note are typed here. The dealer and staff
        // follow.
        close.membersCountField.setText("24");
        close.totalExpenseField.setText("1350");
        close.aboutExpenseField.setText("Hall rent and tea");
        close.dealerField.performClick();
        FieldWork.pick("Krishna Agro Centre");
        // The dealer dialog allows several picks. Its confirm layout counts them as (1) Done
        // before it is tapped.
        EmployeeSelectDialog dealers = (EmployeeSelectDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the pick", () -> AppRun.texts(dealers.confirmLayout).contains("(1) Done"));
        dealers.confirmLayout.performClick();
        // Closing the dialog writes the picked dealer's name into dealerField.
        AppRun.await("the dealer", () -> close.dealerField.getText().toString().equals("Krishna Agro Centre"));
        close.aboutField.setText("Spray schedule for pink bollworm explained");
        close.staffAvailableField.setText("Amit Shah");
        // The update button sends the close. The screen finishes once the save is answered.
        close.findViewById(R.id.update_button).performClick();
        AppRun.await("the close", close::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // The row's status becomes Closed after the list is started again.
        AppRun.await("the closed meeting", () -> FieldWork.rows(list.scheduleList).contains("Closed"));
        // reopened (the menu keeps Close meeting), the form shows what was typed and picked
        AppRun.tap(FieldWork.shownRow(list.scheduleList, "Pink bollworm control in cotton").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Close meeting");
        Meeting_Close_Activity reopened = AppRun.next(Meeting_Close_Activity.class);
        // The saved texts are loaded into the reopened form, so the wait is on aboutField having
        // text before anything is read.
        AppRun.await("the close form's texts", () -> reopened.aboutField.length() > 0);
        // The three note fields must actually be on screen, not only filled.
        assertTrue(FieldWork.onScreen(reopened.aboutExpenseField) && FieldWork.onScreen(reopened.aboutField) && FieldWork.onScreen(reopened.staffAvailableField));
        assertEquals(java.util.List.of("Hall rent and tea", "Spray schedule for pink bollworm explained", "Amit Shah", "10:15 AM", "12:45 PM", "Krishna Agro Centre"),
                java.util.List.of(reopened.aboutExpenseField.getText().toString(), reopened.aboutField.getText().toString(), reopened.staffAvailableField.getText().toString(),
                        reopened.fromTimeField.getText().toString(), reopened.toTimeField.getText().toString(), reopened.dealerField.getText().toString()));
        // the to-date field shows the end date saved (tomorrow), not the start date
        assertEquals(AppUtils.formatDate(next.getTime()), reopened.toDateField.getText().toString());
        // Only this reopened form is closed. The list stays stopped until its next start call.
        reopened.finish();

        // Photos: a meeting photo from the camera -> ManageFarmerMeetingPhotos -> the meeting carries its address.
        FieldWork.row(list.scheduleList, "Pink bollworm control in cotton").findViewById(R.id.item_icon).performClick();
        FieldWork.chooseMenu("Photos");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        MeetingPhotosActivity photos = AppRun.next(MeetingPhotosActivity.class);
        // The first photo slot opens the CaptureDialog, whose Camera button starts the camera
        // screen.
        photos.meetingPhoto1View.performClick();
        ((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick(); // "Camera"
        FieldWork.takePhoto(photos);
        // Once the picture is taken, meetingPhoto1 holds more than 100 characters, so the form has
        // kept the photo.
        assertTrue(photos.meetingPhoto1.length() > 100);
        photos.addPhotoCard.performClick();
        AppRun.await("the photos' save", photos::isFinishing);
        // addPhotoCard saves the photos, and the screen finishes with the Activity added toast.
        assertEquals("Activity added", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // isEmpty is checked first so that get(0) does not throw while the list is still empty
        // during polling. Once saved, the URL starts with http.
        AppRun.await("the meeting's photo", () -> !list.filteredSchedules.isEmpty() && String.valueOf(list.filteredSchedules.get(0).get("MeetingPhoto1URL")).startsWith("http"));

        // A second photo later keeps the first: the photo screen reopened loads both.
        MeetingPhotosActivity second = photos(list);
        AppRun.tap(second.meetingPhoto2View);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
        FieldWork.takePhoto(second);
        AppRun.tap(second.addPhotoCard);
        AppRun.await("the photos' save", second::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // Only the second URL is awaited here. The first is checked below through what the screen
        // loads.
        AppRun.await("the second photo", () -> String.valueOf(list.filteredSchedules.get(0).get("MeetingPhoto2URL")).startsWith("http"));
        MeetingPhotosActivity both = photos(list);
        // Each slot must hold a loaded bitmap, not the camera icon, so the first photo survived
        // the second save.
        AppRun.await("both photos", () -> loaded(both.meetingPhoto1View) && loaded(both.meetingPhoto2View));
    }

    /** The meeting's row menu -> Photos. */
    private static MeetingPhotosActivity photos(Meeting_Schedule_Activity list) {
        // shownRow returns the row's view as drawn in the list, so its icon can be tapped.
        AppRun.tap(FieldWork.shownRow(list.scheduleList, "Pink bollworm control in cotton").findViewById(R.id.item_icon));
        FieldWork.chooseMenu("Photos");
        // Stopped like the other child screens, so that the caller's restart and start reload the
        // list.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        return AppRun.next(MeetingPhotosActivity.class);
    }

    /** Whether view shows a photo loaded (larger than the layout's 96 px camera icon). */
    private static boolean loaded(android.widget.ImageView view) {
        // True only for a bitmap wider than 96 px. For example, the 96 px icon gives false and a
        // 97 px photo gives true.
        return view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 96;
    }

    @Test
    public void aMeetingIsNotScheduledWithoutItsRequiredFieldsAndAFailedSaveIsSentAgainOnRetry() {
        FieldWork.signIn();
        // The add screen is built directly, without the list, after signing in.
        Meeting_Schedule_Add_Activity add = Robolectric.buildActivity(Meeting_Schedule_Add_Activity.class).setup().get();
        AppRun.await("the states", () -> add.stateList.size() > 0);
        // With nothing filled in, the first check to fail is the from time. Each later submit
        // fails at the next missing field.
        add.submitCard.performClick();
        assertEquals("Please select the meeting from time", ShadowToast.getTextOfLatestToast());
        add.fromTimeInput.performClick();
        FieldWork.chooseTime(9, 0);
        add.submitCard.performClick();
        assertEquals("Please select the meeting to time", ShadowToast.getTextOfLatestToast());
        add.toTimeInput.performClick();
        FieldWork.chooseTime(11, 0);
        // The place comes prefilled from the employee's own state, district, taluka and village.
        assertEquals("Gujarat", add.tourStartInput.getText().toString());
        // Clearing the taluka reaches its check. The village, address, agenda and expense are then
        // cleared or left empty one at a time.
        add.talukaField.setText("");
        add.submitCard.performClick();
        assertEquals("Please select a taluka", ShadowToast.getTextOfLatestToast());
        add.talukaField.setText("Jetpur");
        add.villageField.setText("");
        add.submitCard.performClick();
        assertEquals("Please select a village", ShadowToast.getTextOfLatestToast());
        add.villageField.setText("Navagadh");
        add.addressField.setText("");
        add.submitCard.performClick();
        // The last three checks put errors on their fields instead of showing toasts.
        assertEquals("Please enter the address", String.valueOf(add.addressField.getError()));
        add.addressField.setText("Krushi mandir, Navagadh");
        add.submitCard.performClick();
        assertEquals("Please enter the meeting agenda", String.valueOf(add.agendaField.getError()));
        add.agendaField.setText("Drip irrigation for groundnut");
        add.submitCard.performClick();
        assertEquals("Please enter the travel expense", String.valueOf(add.expenseField.getError()));
        add.expenseField.setText("800");

        // The server fails the save: its answer is shown; Retry sends the meeting again.
        FieldWork.saveFailsThenRetry(add, add.submitCard);
        // After the retry, the last toast is the successful save's.
        assertEquals("Meeting saved", ShadowToast.getTextOfLatestToast());
    }
}
