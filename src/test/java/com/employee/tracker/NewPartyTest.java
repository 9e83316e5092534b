/*
 * Drives the new-party screens through Robolectric. The helpers open the party list from its home
 * tile and wait for it to load, then open the add form and wait until its state, district and
 * group lists have arrived. The tests fill and save the form, read the party back after restarting
 * the list, and run its visit check-in and check-out. They also filter the list by a manager's
 * team, fill the form from a photographed visiting card, and walk the form's field checks down to
 * a failed save that succeeds on retry. A last test checks the states and districts of the dealer
 * picker's new-party dialog in the payment form.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.view.View;

import androidx.camera.core.StandInCamera;
import androidx.test.platform.app.InstrumentationRegistry;

import app.dialog.CaptureDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * New (temporary) parties: the "New Parties" home tile opens their list, its add button the form
 * (state, then districts from the server; priority, visit type, a photo from the camera; or
 * filled from a visiting card's photo); the saved party then shows in the list the app returns to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewPartyTest {

    @Before
    public void start() {
        AppRun.start();
    }

    static NewParty_Activity partyList(HomeActivity home) {
        NewParty_Activity list = FieldWork.openTile(home, "New Parties", NewParty_Activity.class);
        // isLoading turns false once the list's request has answered; reading rows earlier could
        // see an empty list.
        AppRun.await("the parties", () -> !list.isLoading);
        return list;
    }

    static NewPartyAdd_Activity partyForm(NewParty_Activity list) {
        AppRun.tap(list.addPartyButton);
        NewPartyAdd_Activity form = AppRun.next(NewPartyAdd_Activity.class);
        // The states come once the countries have (India chosen for the user).
        AppRun.await("the form's lists", () -> form.stateList.size() > 0 && form.districtList.size() > 0 && form.groupList.size() > 0);
        return form;
    }

    @Test
    public void addedPartyShowsInTheList() throws java.io.IOException {
        // Kept for the failed check-in near the end, where AppRun.failThenRetry takes it.
        java.io.File store = AppRun.storeFile();
        HomeActivity home = FieldWork.signIn();
        NewParty_Activity list = partyList(home);
        NewPartyAdd_Activity form = partyForm(list);

        // the state list follows the country picked
        AppRun.tap(form.sourceInput);
        FieldWork.pick("United Arab Emirates");
        // Picking another country reloads the states; settling lets that request answer before the
        // state picker is opened.
        AppRun.settle();
        AppRun.tap(form.groupInput);
        assertEquals(List.of("Dubai", "Abu Dhabi"), PickerSteps.rows());
        // Cancel closes the state picker without a choice, so the country can be switched back.
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        AppRun.tap(form.sourceInput);
        FieldWork.pick("India");
        assertEquals("India", form.sourceInput.getText().toString());
        AppRun.settle();
        AppRun.tap(form.groupInput);
        assertEquals(List.of("Gujarat", "Maharashtra", "Rajasthan"), PickerSteps.rows());
        FieldWork.pick("Gujarat");
        // Picking a state loads its districts from the server into the district field's choices.
        AppRun.await("the districts", () -> !DealersTest.choices(form.districtInput).isEmpty());
        assertEquals(List.of("Ahmedabad", "Rajkot", "Vadodara"), DealersTest.choices(form.districtInput));
        form.nameInput.setText("Kisan Seva Kendra");
        form.mobileInput.setText("9825011111");
        form.contactPersonInput.setText("Ramesh Patel");
        form.commentsInput.setText("Wants seed dealership");
        // talukaPicker takes the priority and dateInput the visit type, as the values picked show;
        // the list row later reads "Priority: High".
        AppRun.tap(form.talukaPicker);
        FieldWork.pick("High");
        AppRun.tap(form.dateInput);
        FieldWork.pick("Follow-up");
        // The district is typed into the field rather than picked from its choices.
        form.districtInput.setText("Rajkot");
        // The photo view opens the capture dialog; its camera button starts the capture that
        // takePhoto completes.
        AppRun.tap(form.photoView);
        ((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick();
        FieldWork.takePhoto(form);
        // photoCard is the form's save: it runs the field checks, and the form finishes only after
        // the server accepts.
        AppRun.tap(form.photoCard);
        AppRun.await("the save", form::isFinishing);
        assertEquals("New party added", ShadowToast.getTextOfLatestToast());

        // Restart then start, as Android does when the list comes back, reloads the parties.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> !list.isLoading && FieldWork.rows(list.partyListView).contains("Kisan Seva Kendra"));
        List<String> rows = FieldWork.rows(list.partyListView);
        // with the contact person typed
        assertTrue(rows.toString(), rows.containsAll(List.of("Kisan Seva Kendra", "9825011111", "Ramesh Patel", "Priority: High", "Status: Pending")));

        // Its visit: the row's menu opens the visit screen; the first tap checks in, the second
        // opens the follow-up (check-out) form, which needs a comment.
        AppRun.tap(FieldWork.row(list.partyListView, "Kisan Seva Kendra").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Visit");
        NewParty_Visit_Activity visit = AppRun.next(NewParty_Visit_Activity.class);
        assertTrue(AppRun.texts(visit.getWindow().getDecorView()).containsAll(List.of("Kisan Seva Kendra", "Mobile: 9825011111")));
        assertEquals("Check in", visit.checkInLabel.getText().toString());
        assertEquals(1, java.util.Collections.frequency(AppRun.texts(visit.getWindow().getDecorView()), "Check in"));
        AppRun.tap(visit.checkOutIcon);
        // The first tap is done when the static checkInStatus reaches 2, after which the label
        // turns to Check out.
        AppRun.await("the check-in", () -> NewParty_Visit_Activity.checkInStatus == 2);
        assertEquals("Checked in successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Check out", visit.checkInLabel.getText().toString());
        AppRun.tap(visit.checkOutIcon);
        Party_FollowUp_Activity followUp = AppRun.next(Party_FollowUp_Activity.class);
        // visitTypeCard submits the follow-up; with no comment it sets an error on the comment
        // field and the form stays open.
        AppRun.tap(followUp.visitTypeCard);
        assertEquals("Please enter a comment", String.valueOf(followUp.commentInput.getError()));
        followUp.commentInput.setText("Will visit with samples");
        AppRun.tap(followUp.visitTypeInput);
        FieldWork.pick("Personal visit");
        assertEquals("Personal visit", followUp.visitTypeInput.getText().toString());
        AppRun.tap(followUp.visitTypeCard);
        AppRun.await("the check-out", followUp::isFinishing);
        assertEquals("Record updated successfully.", ShadowToast.getTextOfLatestToast());
        // back on the visit screen (the check-in setting on), the visit shows as done: no check-in
        // or check-out row, and the visit listed
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(visit);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(visit);
        AppRun.await("the visit done", () -> FieldWork.rows(visit.visitListView).contains("Will visit with samples"));
        assertEquals(View.GONE, visit.checkInLayout.getVisibility());
        // One visit: the check-in and the check-out make a single entry.
        assertEquals(1, visit.visitListView.getAdapter().getCount());

        // Reopened, the visit screen's history shows the follow-up's comment.
        AppRun.tap(FieldWork.row(list.partyListView, "Kisan Seva Kendra").findViewById(R.id.id_7f0902a7));
        FieldWork.chooseMenu("Visit");
        NewParty_Visit_Activity again = AppRun.next(NewParty_Visit_Activity.class);
        AppRun.await("the visits", () -> again.visitListView.getAdapter() != null && again.visitListView.getAdapter().getCount() == 1);
        List<String> visited = AppRun.texts(again.visitListView.getAdapter().getView(0, null, again.visitListView));
        assertTrue(visited.toString(), visited.contains("Will visit with samples"));

        // a check-in whose request fails (the server stopped, as a dropped connection): with the
        // server back, Retry reloads the visits
        AppRun.failThenRetry(store, () -> {
            AppRun.tap(again.checkOutIcon);
            // Clearing the adapter makes the wait after Retry see the reloaded visits, not the old
            // ones.
            again.visitListView.setAdapter(null);
        });
        AppRun.await("the visits again", () -> again.visitListView.getAdapter() != null && again.visitListView.getAdapter().getCount() == 1);
        assertTrue(AppRun.texts(again.visitListView.getAdapter().getView(0, null, again.visitListView)).contains("Will visit with samples"));

        // the manager's team panel: its picker lists the team, and the employee picked filters the parties
        AttendanceTest.logout(home);
        NewParty_Activity team = partyList(FieldWork.signIn("9824012345", "rajesh@123"));
        // The team toggle shows the team's parties, which include the one the first user added.
        AppRun.tap(team.findViewById(R.id.faculty_gallery_filter_linear_layout_image_view));
        AppRun.await("the team's parties", () -> !team.isLoading && FieldWork.rows(team.partyListView).contains("Kisan Seva Kendra"));
        AppRun.tap(team.findViewById(R.id.faculty_gallery_filter_linear_layout));
        // The picker lists the manager first, then the team.
        assertEquals(List.of("Rajesh Patel", "Amit Shah", "Priya Desai"), PickerSteps.rows());
        PickerSteps.pick("Priya Desai");
        AppRun.settle();
        // The employee picked has no new parties, so the list empties.
        assertEquals(List.of(), FieldWork.rows(team.partyListView));
    }

    /**
     * The dealer picker's add button (payment form) opens the new-party dialog: its state field
     * lists the states, and the state picked loads its districts.
     */
    @Test
    public void theDealerPickersNewPartyDialogListsTheStates() {
        // The payment form opens with the dealer picker, whose add button opens the new-party
        // dialog.
        DealerPayment_Activity payments = PaymentTest.openTile(PaymentTest.signIn("9898054321", "amit@123"), "Payments", DealerPayment_Activity.class);
        AppRun.tap(payments.addPaymentButton);
        AppRun.next(Payment_Add_Activity.class);
        AppRun.tap(((app.dialog.EmployeeSelectDialog) ShadowDialog.getLatestDialog()).addButton);
        app.ui2.NewPartyDialog party = (app.ui2.NewPartyDialog) ShadowDialog.getLatestDialog();
        AppRun.tap(party.stateField);
        // Unlike the add form, whose states follow the country picked, this field lists the states
        // of every country at once.
        assertEquals(List.of("Gujarat", "Maharashtra", "Rajasthan", "Dubai", "Abu Dhabi"), PickerSteps.rows());
        FieldWork.pick("Gujarat");
        assertEquals("Gujarat", party.stateField.getText().toString());
        AppRun.await("the districts", () -> !DealersTest.choices(party.districtField).isEmpty());
        assertEquals(List.of("Ahmedabad", "Rajkot", "Vadodara"), DealersTest.choices(party.districtField));
    }

    /**
     * The form's "Take photo" card photographs a visiting card: the text ML Kit's recognizer reads
     * on it fills the contact person, the party's name, its mobile, e-mail, address and pin code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVisitingCardFillsTheForm() {
        NewPartyAdd_Activity form = partyForm(partyList(FieldWork.signIn()));
        // The camera delivers this rendered card for the next capture; the NATIVE graphics mode
        // draws its text in real pixels the recognizer can read.
        StandInCamera.setPicture(BarcodeTest.card("Kavita Rao", "Rao Seeds & Fertilizers", "Ph: 99887 66554",
                "kavita.rao@raoseeds.com", "Plot 7, GIDC Estate, Rajkot 360003"));
        // The camera card shows on a fresh form before any photo is taken.
        assertTrue(form.cameraCard.isShown());
        AppRun.tap(form.cameraCard);
        FieldWork.takePhoto(form);
        // Cleared right after the capture so later captures don't get the card.
        StandInCamera.setPicture(null);
        // Recognition runs in the background; the contact person being filled marks it as done.
        AppRun.await("the card's text", () -> form.contactPersonInput.getText().length() > 0);
        // The mobile loses its prefix and spaces ("Ph: 99887 66554" gives 9988766554), and the pin
        // code is taken from the address's end.
        assertEquals(List.of("Kavita Rao", "Rao Seeds & Fertilizers", "9988766554", "kavita.rao@raoseeds.com",
                "Plot 7, GIDC Estate, Rajkot 360003", "360003"), List.of(form.contactPersonInput.getText().toString(),
                form.nameInput.getText().toString(), form.mobileInput.getText().toString(), form.emailInput.getText().toString(),
                form.addressInput.getText().toString(), form.pincodeInput.getText().toString()));
    }

    @Test
    public void partyFormStopsOnMissingFieldsAndRetriesWhenTheServerFails() {
        NewPartyAdd_Activity form = partyForm(partyList(FieldWork.signIn()));
        // Each tap on the save card stops at the first failing check, so the fields are filled one
        // at a time in the form's check order: state, name, mobile, contact person, e-mail,
        // comment.
        AppRun.tap(form.photoCard);
        // A missing state is reported by a toast, the other checks by an error on their field.
        assertEquals("Please select a state", ShadowToast.getTextOfLatestToast());
        AppRun.tap(form.groupInput);
        FieldWork.pick("Maharashtra");
        assertEquals("Maharashtra", form.groupInput.getText().toString());
        AppRun.tap(form.photoCard);
        assertEquals("Please enter the party name", String.valueOf(form.nameInput.getError()));
        form.nameInput.setText("Sai Krishi Seva");
        AppRun.tap(form.photoCard);
        assertEquals("Please enter a valid mobile number", String.valueOf(form.mobileInput.getError()));
        form.mobileInput.setText("9822033333");
        AppRun.tap(form.photoCard);
        assertEquals("Please enter the contact person", String.valueOf(form.contactPersonInput.getError()));
        form.contactPersonInput.setText("Vijay Jadhav");
        form.emailInput.setText("vijay.jadhav");
        AppRun.tap(form.photoCard);
        assertEquals("Please enter a valid email address", String.valueOf(form.emailInput.getError()));
        // An empty e-mail passes; only a malformed one is refused.
        form.emailInput.setText("");
        AppRun.tap(form.photoCard);
        assertEquals("Please enter a comment", String.valueOf(form.commentsInput.getError()));
        form.commentsInput.setText("Call back next week");

        // saveFailsThenRetry makes the save's request fail and then retries it; the toast
        // afterwards shows the retried save went through.
        FieldWork.saveFailsThenRetry(form, form.photoCard);
        assertEquals("New party added", ShadowToast.getTextOfLatestToast());
    }
}
