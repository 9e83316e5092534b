package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A dealer's extra contacts, their dates and licence numbers (Dealer_Update_Activity): from the visit screen's
 * menu, Update Dealer; the saved values (MANAGEDEALERADDITIONALINFO) show when the form is opened
 * again (GETDEALERADDITIONALINFO).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DealerUpdateTest {

    @Before
    public void start() {
        AppRun.start();
    }

    private static Dealer_Update_Activity open(Party_Visit_Details_Activity visit) {
        visit.tabOneLayout.performClick();
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Update Dealer");
        Dealer_Update_Activity update = AppRun.next(Dealer_Update_Activity.class);
        AppRun.await("the dealer", () -> update.dealerNameText.getText().length() > 0 && !update.progressDialog.isShowing());
        return update;
    }

    private static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        update.contactPerson2Field.setText("Ramesh Patel");
        update.mobile2Field.setText("9825011122");
        update.contactPerson3Field.setText("Suresh Patel");
        update.fertilizerLicNoField.setText("FL/RJT/2291");
        pickDate(update.dob2Field, 2026, 4, 14);
        pickDate(update.fertilizerExpiryField, 2027, 2, 31);
        String born = update.dob2Field.getText().toString();
        String expires = update.fertilizerExpiryField.getText().toString();
        assertTrue(born, born.contains("2026"));
        assertTrue(expires, expires.contains("2027"));
        assertEquals("", update.dob3Field.getText().toString());
        update.saveCard.performClick();
        AppRun.await("the save", update::isFinishing);
        assertEquals("Dealer updated", ShadowToast.getTextOfLatestToast());

        Dealer_Update_Activity again = open(visit);
        AppRun.await("the saved contacts", () -> again.contactPerson2Field.getText().length() > 0);
        assertEquals("Ramesh Patel", again.contactPerson2Field.getText().toString());
        assertEquals("9825011122", again.mobile2Field.getText().toString());
        assertEquals("Suresh Patel", again.contactPerson3Field.getText().toString());
        assertEquals("", again.mobile3Field.getText().toString());
        assertEquals("FL/RJT/2291", again.fertilizerLicNoField.getText().toString());
        assertEquals(born, again.dob2Field.getText().toString());
        assertEquals(expires, again.fertilizerExpiryField.getText().toString());
        assertEquals("", again.dob3Field.getText().toString());
    }
}
