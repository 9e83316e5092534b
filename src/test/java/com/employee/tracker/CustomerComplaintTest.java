package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.customercomplain.Customer_Complain_Add_Activity;

/** Customer complaints: a complaint raised from the Customer Complaints tile shows in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CustomerComplaintTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens a new complaint from the list and picks the dealer (after the missing-dealer check; then the missing-problem-type check). */
    private static Customer_Complain_Add_Activity newComplaint(HomeActivity home) {
        Customer_Complain_Activity list = PickerSteps.openTile(home, "Customer Complaints", Customer_Complain_Activity.class);
        AppRun.tap(list.addButton);
        Customer_Complain_Add_Activity form = AppRun.next(Customer_Complain_Add_Activity.class);

        ShadowToast.reset();
        AppRun.tap(form.dealerName1);
        assertEquals("Please select dealer", ShadowToast.getTextOfLatestToast());

        form.dealerName.setText("Krishna");
        AppRun.await("the dealer rows", () -> form.dealerResults.size() > 0);
        form.dealerName.setText("Krishna Agro Centre");
        AppRun.await("the dealer", () -> form.SelectedDealerHashMap.size() > 0);
        // with the dealer but no problem type picked, save asks for it and the form stays open
        AppRun.tap(form.dealerName1);
        assertEquals("Please select problem type", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // the due date picked shows in its field
        AppRun.tap(form.etDueDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 24);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await("the due date", () -> form.etDueDate.getText().length() > 0);
        assertEquals("24-Dec-2026", form.etDueDate.getText().toString());
        return form;
    }

    /** Fills source, item, employee and subject, saves, and returns the first row of the reopened list. */
    private static List<String> saveAndReopen(HomeActivity home, Customer_Complain_Add_Activity form) {
        // each picker shows the list the screen holds when it is tapped: wait for the server's lists
        AppRun.await("the picker lists", () -> form.dealerList.size() > 0 && form.sourceList.size() > 0 && form.priorityList.size() > 0);
        AppRun.tap(form.etSource);
        PickerSteps.pick("Quality issue");
        AppRun.tap(form.editTextItemRemarks);
        PickerSteps.pickFirst();
        AppRun.tap(form.etEmployee);
        PickerSteps.pickFirst();
        form.etSubject.setText("Poor germination");
        ShadowToast.reset();
        AppRun.tap(form.dealerName1);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());

        Customer_Complain_Activity again = PickerSteps.openTile(home, "Customer Complaints", Customer_Complain_Activity.class);
        AppRun.await("the complaint row", () -> again.complaintList.getAdapter() != null && again.complaintList.getAdapter().getCount() > 0);
        return AppRun.texts(again.complaintList.getAdapter().getView(0, null, again.complaintList));
    }

    /** The rows the list shows once the status is picked on its status filter. */
    private static List<String> filtered(Customer_Complain_Activity list, String status, int count) {
        AppRun.tap(list.clearSearchIcon);
        PickerSteps.pick(status);
        AppRun.await("the " + status + " complaints", () -> list.complaintList.getAdapter().getCount() == count);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            List<String> row = AppRun.texts(list.complaintList.getAdapter().getView(i, null, list.complaintList));
            assertTrue(row.toString(), row.contains(status));
            rows.add(row.get(0));
        }
        return rows;
    }

    /** The colour of the list's card at position (its status's colour). */
    private static int cardColour(Customer_Complain_Activity list, int position) {
        android.view.View row = list.complaintList.getAdapter().getView(position, null, list.complaintList);
        return ((androidx.cardview.widget.CardView) row.findViewById(R.id.id_7f0900b7)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * A complaint against the dealer's invoice (an order saved before): the invoice picker lists it
     * and fills the invoice fields; the saved complaint shows in the reopened list.
     */
    @Test
    public void complaintAgainstTheDealersInvoiceShowsInTheList() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        OrdersTest.saveAnOrder(home);
        AppRun.next(WebView_Activity.class);
        Customer_Complain_Add_Activity form = newComplaint(home);
        AppRun.await("the dealer's invoices", () -> form.attachmentItems.size() > 0);
        AppRun.tap(form.etInvoiceNo);
        PickerSteps.pickFirst();
        assertTrue(form.etInvoiceNo.getText().toString(), form.etInvoiceNo.getText().toString().matches("SO\\d+"));
        assertTrue(form.etInvoiceDate.getText().toString(), form.etInvoiceDate.getText().toString().matches("\\d\\d-\\w{3}-\\d{4}"));
        // the invoice's product (the cotton seed) shows its QC rows: lot, characteristic, text, spec, result, unit, remark
        AppRun.await("the QC rows", () -> form.itemList.getAdapter() != null && form.itemList.getAdapter().getCount() == 2);
        AppRun.settle();
        assertTrue(form.itemList.isShown());
        form.itemList.requestRectangleOnScreen(new android.graphics.Rect(0, 0, form.itemList.getWidth(), form.itemList.getHeight()), true);
        AppRun.settle();
        List<String> qc = AppRun.texts(form.itemList);
        assertTrue(qc.toString(), qc.containsAll(List.of("890000000101", "0010", "Germination", "Min. 75 %", "82", "%", "Percent", "Passed", "Genetic purity")));
        List<String> row = saveAndReopen(home, form);
        assertTrue(row.toString(), row.contains("Krishna Agro Centre") && row.contains("Poor germination"));
        // the QC rows shown went with the complaint
        String sent = AppRun.storedRow(store, "Complaints").get("QCSpecificationList").toString();
        assertTrue(sent, sent.contains("Germination") && sent.contains("Genetic purity"));
        // its card shows its ticket number (the seed holds 2), today's date and the problem type picked
        String today = new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US).format(new java.util.Date());
        assertTrue(row.toString(), row.containsAll(List.of("3", today, "Quality issue")));
        // the status filter: each status picked in turn lists only its complaints
        Customer_Complain_Activity list = PickerSteps.openTile(home, "Customer Complaints", Customer_Complain_Activity.class);
        AppRun.await("the complaints", () -> list.complaintList.getAdapter() != null && list.complaintList.getAdapter().getCount() == 3);
        assertEquals(List.of("Two bags short"), filtered(list, "Closed", 1));
        int closed = cardColour(list, 0);
        assertEquals(List.of("Poor germination", "Torn bags in the last lot"), filtered(list, "Open", 2));
        // an Open card and the Closed one differ in colour
        assertNotEquals(closed, cardColour(list, 0));

        // Amit has no team: no team toggle. The manager's toggle shows the panel, whose tap opens
        // the employee search, and the list follows the employee picked (Priya: none, Amit: his 3)
        assertFalse(list.findViewById(R.id.img_ExpandSearch).isShown());
        HomeActivity.logout(home);
        Customer_Complain_Activity team = PickerSteps.openTile(AppRun.signIn("9824012345", "rajesh@123"), "Customer Complaints", Customer_Complain_Activity.class);
        AppRun.tap(team.findViewById(R.id.img_ExpandSearch));
        AppRun.tap(team.getWindow().getDecorView(), "Select employee");
        PickerSteps.pick("Priya Desai");
        AppRun.await("Priya's complaints", () -> team.complaintList.getAdapter().getCount() == 0);
        AppRun.tap(team.getWindow().getDecorView(), "Select employee");
        PickerSteps.pick("Amit Shah");
        AppRun.await("Amit's complaints", () -> team.complaintList.getAdapter().getCount() == 3);
    }
}
