/*
 * Robolectric tests that drive the expense screens from end to end. They sign in, open the
 * Expenses tile, fill the bill form, take a photo through the camera screen, and then read the
 * expandable bill list. The static helpers build on each other: newBill opens the form from the
 * list and picks a type, submitBill fills the form and saves it and then starts the list again,
 * rowMenu finds a bill, scrolls to it, expands its group and picks a popup item, and confirm reads
 * the confirmation dialog and accepts it. The list is always read through its adapter, so bills in
 * collapsed groups or off screen still count.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import app.ui2.DetailDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.employee.camera.Camera_Activity;
import com.employee.expense.Expense_Add_Activity_New;

import app.dialog.SearchDialog;

/**
 * The expenses job: submit an expense bill with a photo from the expense list's add button and
 * see it in the list; the rules the bill form rests on. The older bill form (Expense_Add_Activity)
 * has no entry in the app: the host starts it, without extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExpenseTest {

    @Before
    public void start() {
        AppRun.start();
        // The camera and image-reading permissions are granted on the shadow application before
        // each test, because every test that saves a bill goes through the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Takes a picture on the camera screen the app started and hands its answer back to host. */
    static void takePhoto(Activity host) {
        // The capture button is clicked only once imageCapture is set. The test then waits for the
        // camera screen to finish, so its result code and result intent are final before they are
        // handed on.
        Camera_Activity camera = AppRun.next(Camera_Activity.class);
        AppRun.await("the camera", () -> camera.imageCapture != null);
        camera.captureButton.performClick();
        AppRun.await("the photo", camera::isFinishing);
        // Robolectric matches the camera's own starting intent against the host's pending request,
        // so the host's result handler gets the request code it used.
        shadowOf(host).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The texts of the bill list's groups and rows, as its adapter draws them. */
    static List<String> rows(ExpandableListView list) {
        // Each group is drawn as expanded, and each child is told whether it is the last in its
        // group, as the list itself would draw them. For example, with two groups holding one and
        // two children, the texts come out as group 0, its child, group 1, and then its two
        // children.
        List<String> out = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The null check sits in the loop condition, so a list with no adapter yet gives an empty
        // result instead of throwing. This lets awaits keep polling while the list loads.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            out.addAll(AppRun.texts(adapter.getGroupView(g, true, null, list)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                out.addAll(AppRun.texts(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list)));
            }
        }
        return out;
    }

    /** The texts of the bill row (as its adapter draws it) that shows text. */
    static List<String> bill(ExpandableListView list, String text) {
        // Returns the first child row whose texts include text exactly. Group rows are skipped.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                List<String> row = AppRun.texts(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list));
                if (row.contains(text)) {
                    return row;
                }
            }
        }
        // No match gives an empty list, so a later contains check fails with a readable message
        // instead of a null error.
        return List.of();
    }

    /** Opens the add form from the list and picks the bill type. */
    static Expense_Add_Activity_New newBill(Expense_Activity list, String type) {
        AppRun.tap(list.addButton);
        // The list is stopped by hand, as it would be once the form covers it. submitBill later
        // calls callActivityOnStart on it so that the list's start handling runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        Expense_Add_Activity_New form = AppRun.next(Expense_Add_Activity_New.class);
        // The type picker lists billTypeList, so it is opened only once that list has loaded.
        AppRun.await("the bill types", () -> form.billTypeList.size() > 0);
        form.billTypeInput.performClick();
        PaymentTest.pick(((SearchDialog) ShadowDialog.getLatestDialog()).resultList, type);
        return form;
    }

    /** Picks the day so many days back in the date field's picker: the field shows it. */
    static String pickDaysBack(android.widget.TextView field, int days) {
        AppRun.tap(field);
        // For example, with days 2 and a date of the 1st, Calendar.add rolls back into the
        // previous month.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, -days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The wait compares the field with AppUtils.formatDate for the same day. The returned text
        // is what the bill's row is later expected to contain.
        AppRun.await("the date", () -> field.getText().toString().equals(app.util.AppUtils.formatDate(day.getTime())));
        return field.getText().toString();
    }

    /** Amit submits a Food bill of the amount with a photo from the expense list; the list it returns to. */
    static Expense_Activity submitBill(HomeActivity home, String amount) {
        // Opens the Expenses tile and hands on to the overload that takes the list.
        return submitBill(PaymentTest.openTile(home, "Expenses", Expense_Activity.class), amount);
    }

    static Expense_Activity submitBill(Expense_Activity list, String amount) {
        // Every bill made through this path is a Food bill.
        return submitBill(list, newBill(list, "Food"), amount);
    }

    static Expense_Activity submitBill(Expense_Activity list, Expense_Add_Activity_New form, String amount) {
        form.amountInput.setText(amount);
        form.commentsInput.setText("Lunch at Rajkot APMC");
        form.attachPhotoButton.performClick();
        // takePhoto delivers the camera's result to the form before submit is tapped, so the form
        // holds the photo when it validates.
        takePhoto(form);
        // The toast is reset so that the await sees only the toast raised by this save.
        ShadowToast.reset();
        form.submitCard.performClick();
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Bill saved", ShadowToast.getTextOfLatestToast());
        // The form closes itself after a successful save.
        assertTrue(form.isFinishing());
        // Starting the list again is what reloads it with the new bill. newBill stopped it
        // earlier.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        return list;
    }

    /** Signs out of home and in as the manager; his expense list showing Amit's bills. */
    static Expense_Activity managersList(HomeActivity home) {
        // The same home screen is logged out and reused for the manager's sign-in.
        HomeActivity.logout(home);
        Expense_Activity list = PaymentTest.openTile(PaymentTest.signIn("9824012345", "rajesh@123"), "Expenses", Expense_Activity.class);
        // the team panel opened: the team's bills show
        AppRun.tap(list.findViewById(R.id.img_Caret));
        // The team panel first shows bills from the whole team. The test waits for both earlier
        // amounts before picking the employee.
        AppRun.await("the team's bills", () -> rows(list.billList).containsAll(List.of("Amit Shah", "₹ 350", "₹ 120")));
        // The employee picker is opened only once filteredItems holds the team.
        AppRun.await("the team", () -> list.filteredItems.size() > 0);
        // The ll_Drawer view opens the SearchDialog that is used to pick the employee.
        AppRun.tap(list.findViewById(R.id.ll_Drawer));
        PaymentTest.pick(((SearchDialog) ShadowDialog.getLatestDialog()).resultList, "Amit Shah");
        // the employee's bills replace what the screen loaded first
        AppRun.settle();
        return list;
    }

    /**
     * Opens the row menu of the bill that shows text (its group opened and the list scrolled to it,
     * as the user does) and picks the item.
     */
    static void rowMenu(Expense_Activity list, String text, String item) {
        // Child views are built from the adapter to find the matching row, then the real list is
        // scrolled so that a laid-out view exists to tap.
        ExpandableListView bills = list.billList;
        ExpandableListAdapter adapter = bills.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (AppRun.texts(adapter.getChildView(g, c, false, null, bills)).contains(text)) {
                    // getChildAt counts only the visible children, so each flat position has the
                    // first visible position subtracted.
                    int group = bills.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
                    bills.setSelection(group);
                    AppRun.await("the group on screen", () -> bills.getChildAt(group - bills.getFirstVisiblePosition()) != null);
                    // Clicking a group toggles it, so an open group is left alone.
                    if (!bills.isGroupExpanded(g)) {
                        bills.performItemClick(bills.getChildAt(group - bills.getFirstVisiblePosition()), group, bills.getItemIdAtPosition(group));
                    }
                    // The child's flat position is taken after the group is expanded, because
                    // child positions follow the open groups before them. For example, with group
                    // 0 open and holding two children, group 1's first child sits at flat position
                    // 4.
                    int flat = bills.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    bills.setSelection(flat);
                    // A one-element array carries the found view out of the lambda, since a
                    // captured local must stay effectively final.
                    View[] row = new View[1];
                    AppRun.await("the bill " + text, () -> (row[0] = bills.getChildAt(flat - bills.getFirstVisiblePosition())) != null);
                    // The imgVerify icon opens the row's popup menu. That popup is the latest one
                    // recorded on the application shadow.
                    AppRun.tap(row[0].findViewById(R.id.imgVerify));
                    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                    PaymentTest.pick((ListView) popup.getContentView(), item);
                    return;
                }
            }
        }
        // Reached only when no child row of any group shows text.
        throw new AssertionError("no bill " + text);
    }

    /** The words of the confirmation the app asks for, then its Submit tapped. */
    static List<String> confirm() {
        // The decor view of the latest dialog holds both the title and the message.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.await("the confirmation", () -> HomeSessionTest.shown(dialog, "Submit") != null);
        // The words are read before Submit is tapped, while the dialog is still showing.
        List<String> words = AppRun.texts(dialog);
        // Reset here so that the caller's await catches only the toast that follows this Submit.
        ShadowToast.reset();
        AppRun.tap(dialog, "Submit");
        return words;
    }

    @Test
    public void billWithPhotoSubmittedShowsInTheListAndTheManagerApprovesOneAndRejectsOne() {
        // The employee account submits the bills. The manager reviews them later in this same
        // test.
        HomeActivity home = PaymentTest.signIn("9898054321", "amit@123");
        Expense_Activity list = submitBill(home, "350");
        AppRun.await("the list", () -> rows(list.billList).contains("Amit Shah"));
        assertTrue(rows(list.billList).toString(), rows(list.billList).containsAll(List.of("Food", "₹ 350", "Pending")));
        // groupItems holds the raw rows behind the list. Its first entry's PhotoPath ends in .jpg,
        // so the photo's file path was saved with the bill.
        assertTrue(String.valueOf(((HashMap) list.groupItems.get(0)).get("PhotoPath")).endsWith(".jpg"));
        submitBill(list, "120");
        AppRun.await("the second bill", () -> rows(list.billList).contains("₹ 120"));
        // a Food bill and a Miscellaneous bill saved with the dates picked, which their rows show
        Expense_Add_Activity_New food = newBill(list, "Food");
        // For a Food bill the picked date goes into otherTitleInput. A Miscellaneous bill uses
        // dateInput instead.
        String foodDay = pickDaysBack(food.otherTitleInput, 2);
        submitBill(list, food, "95");
        Expense_Add_Activity_New misc = newBill(list, "Miscellaneous");
        String miscDay = pickDaysBack(misc.dateInput, 3);
        misc.miscTitleInput.setText("Courier of order forms");
        submitBill(list, misc, "60");
        AppRun.await("the dated bills", () -> rows(list.billList).contains("₹ 60"));
        // Each dated bill's row shows exactly the text its date field showed when it was picked.
        assertTrue(bill(list.billList, "₹ 95").toString(), bill(list.billList, "₹ 95").contains(foodDay));
        assertTrue(bill(list.billList, "₹ 60").toString(), bill(list.billList, "₹ 60").contains(miscDay));
        // the own vehicle's travel mode shows in its field
        Expense_Add_Activity_New form = newBill(list, "Travel (Own Vehicle)");
        // The travel modes load after the type is picked. The picker is opened only once they have
        // arrived.
        AppRun.await("the travel modes", () -> form.travelModeList.size() > 0);
        AppRun.tap(form.secondInput);
        PaymentTest.pick(((SearchDialog) ShadowDialog.getLatestDialog()).resultList, "Train");
        AppRun.await("the travel mode", () -> form.secondInput.getText().toString().equals("Train"));
        // This form is closed without saving, and the list is started as it would be on returning
        // to it.
        form.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);

        Expense_Activity team = managersList(home);
        AppRun.await("Amit's bills", () -> rows(team.billList).containsAll(List.of("₹ 350", "₹ 120")));
        // Choosing Accept opens a DetailDialog rather than going straight to a confirmation.
        rowMenu(team, "₹ 350", "Accept");
        AppRun.await("the approval form", () -> ShadowDialog.getLatestDialog() instanceof DetailDialog);
        DetailDialog approval = (DetailDialog) ShadowDialog.getLatestDialog();
        // The amount comes prefilled with two decimals. Changing it to 300 is why the approved
        // bill later shows ₹ 300.
        assertEquals("350.00", approval.amountField.getText().toString());
        approval.amountField.setText("300");
        AppRun.tap(approval.dateField);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await("the date", () -> approval.date != null);
        // Approve leads to the confirmation that confirm() reads and accepts.
        AppRun.tap(approval.getWindow().getDecorView(), "Approve");
        assertTrue(confirm().containsAll(List.of("Approve", "Do you want to approve this expense?")));
        AppRun.await("the approval", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());

        rowMenu(team, "₹ 120", "Reject");
        assertTrue(confirm().containsAll(List.of("Reject", "Do you want to reject this expense?")));
        AppRun.await("the rejection", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        // As the server now answers the list.
        ArrayList shown = team.groupItems;
        // The reference to the old groupItems is kept so that the wait can tell when the start has
        // put a new list in its place.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(team);
        AppRun.await("the list again", () -> team.groupItems != shown);
        assertTrue(bill(team.billList, "₹ 300").toString(), bill(team.billList, "₹ 300").contains("Approved"));
        assertTrue(bill(team.billList, "₹ 120").toString(), bill(team.billList, "₹ 120").contains("Rejected"));
        // each status tab shows its word and lists only the bills of its status: the two bills
        // left pending, the approved one, the rejected one
        int[] tabs = {R.id.topView, R.id.ll_DateFilter, R.id.ll_MemberFilter};
        List<String> words = List.of("Pending", "Approved", "Rejected");
        // Four bills were submitted and one of each of two was approved or rejected. That leaves
        // the 95 and 60 bills pending, the 350 bill approved as 300, and the 120 bill rejected.
        List<List<String>> amounts = List.of(List.of("₹ 60", "₹ 95"), List.of("₹ 300"), List.of("₹ 120"));
        for (int t = 0; t < 3; t++) {
            assertEquals(List.of(words.get(t)), AppRun.texts(team.findViewById(tabs[t])));
            // A change in the groupTitles reference marks that the tapped tab's data has arrived.
            Object before = team.groupTitles;
            AppRun.tap(team.findViewById(tabs[t]));
            AppRun.await("the " + words.get(t) + " bills", () -> team.groupTitles != before);
            AppRun.settle();
            List<String> shownRows = rows(team.billList);
            // Only the status words are kept from the rows. Their set has a single member exactly
            // when every listed bill has the tab's status.
            shownRows.retainAll(words);
            assertEquals(java.util.Set.of(words.get(t)), new java.util.HashSet<>(shownRows));
            assertTrue(rows(team.billList).toString(), rows(team.billList).containsAll(amounts.get(t)));
        }
        // the panel hidden, Amit no longer filters the list nor names it: it is the manager's own
        // again (none)
        ArrayList picked = team.groupItems;
        // A second tap on the caret hides the team panel, and the list reloads for the signed-in
        // manager.
        AppRun.tap(team.findViewById(R.id.img_Caret));
        AppRun.await("the own bills", () -> team.groupItems != picked);
        AppRun.settle();
        // The manager has no bills of his own, so the adapter draws no rows at all.
        assertEquals(List.of(), rows(team.billList));
        assertFalse(AppRun.texts(team.getWindow().getDecorView()).toString().contains("Amit Shah"));
    }

    @Test
    public void hotelBillWithoutGstShowsInTheListAndIsDeletedOnConfirm() {
        HomeActivity home = PaymentTest.signIn("9898054321", "amit@123");
        Expense_Activity list = PaymentTest.openTile(home, "Expenses", Expense_Activity.class);
        Expense_Add_Activity_New form = newBill(list, "Hotel");
        // the layout already reads "With GST": the loaded choices check it
        AppRun.await("the GST choices", () -> form.gstFirstRadio.isChecked());
        form.hotelTitleInput.setText("Hotel Sayaji");
        form.hotelLocationInput.setText("Rajkot");
        form.roomCountInput.setText("2");
        form.amountInput.setText("3200");
        form.attachPhotoButton.performClick();
        takePhoto(form);
        form.submitCard.performClick();
        // With GST chosen and no GST number entered, submit stops with an error on gstNumberInput.
        assertEquals("Please enter the GST number", String.valueOf(form.gstNumberInput.getError()));
        // Choosing the second radio turns off the first, so the next submit no longer asks for a
        // number.
        form.gstSecondRadio.performClick();
        assertFalse(form.gstFirstRadio.isChecked());
        ShadowToast.reset();
        form.submitCard.performClick();
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Bill saved", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> rows(list.billList).contains("Hotel"));
        assertTrue(rows(list.billList).toString(), rows(list.billList).containsAll(List.of("Hotel", "₹ 3200", "Pending")));

        // The Hotel row is found by its type text, since only one hotel bill exists.
        rowMenu(list, "Hotel", "Delete");
        assertTrue(confirm().containsAll(List.of("Delete", "Do you want to delete this expense?")));
        AppRun.await("the delete", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Bill deleted", ShadowToast.getTextOfLatestToast());
        ArrayList shown = list.groupItems;
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // The wait needs both a new groupItems and no Hotel row, so a reload that still lists the
        // bill does not end it.
        AppRun.await("the list again", () -> list.groupItems != shown && !rows(list.billList).contains("Hotel"));
    }

    @Test
    public void twoBillsDeletedOneAfterTheOtherFromTheSameList() throws Exception {
        // storeFile is the app's local data file. It is read directly to check what the deletes
        // leave behind.
        java.io.File store = AppRun.storeFile();
        Expense_Activity list = submitBill(PaymentTest.signIn("9898054321", "amit@123"), "350");
        submitBill(list, "120");
        AppRun.await("the two bills", () -> rows(list.billList).containsAll(List.of("₹ 350", "₹ 120")));
        // the newer bill, listed first, then the other, the list not loaded again in between
        rowMenu(list, "₹ 120", "Delete");
        confirm();
        AppRun.await("the first delete", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Bill deleted", ShadowToast.getTextOfLatestToast());
        // After the first delete, one Billing row is left in the store, and it is the 350 bill.
        assertEquals(1, AppRun.storedRows(store, "Billing").length());
        assertEquals(350, AppRun.storedRow(store, "Billing").getInt("ActualAmount"));
        // The list drops the deleted bill in place, without being loaded again.
        assertTrue(rows(list.billList).toString(), rows(list.billList).contains("₹ 350") && !rows(list.billList).contains("₹ 120"));
        rowMenu(list, "₹ 350", "Delete");
        confirm();
        AppRun.await("the second delete", () -> ShadowToast.getLatestToast() != null);
        // settle lets the list's update after the second delete finish before it is read.
        AppRun.settle();
        assertEquals("Bill deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppRun.storedRows(store, "Billing").length());
        assertFalse(rows(list.billList).toString(), rows(list.billList).contains("₹ 350"));
    }

    @Test
    public void olderBillFormTheHostStartsSavesABillThatShowsInTheList() {
        HomeActivity home = PaymentTest.signIn("9898054321", "amit@123");
        // The form is built straight from its class with no extras, since no screen in the app
        // opens it.
        Expense_Add_Activity form = Robolectric.buildActivity(Expense_Add_Activity.class).setup().get();
        // This form's type list is travelModes. Its field is clicked only once that list has
        // loaded.
        AppRun.await("the bill types", () -> form.travelModes.size() > 0);
        // Clicking employeeField opens the SearchDialog in which the bill type is picked.
        form.employeeField.performClick();
        PaymentTest.pick(((SearchDialog) ShadowDialog.getLatestDialog()).resultList, "Food");
        form.amountField.setText("180");
        // photoCard works as this form's save. The first tap, made with no title, puts an error on
        // billTypeDropdown.
        form.photoCard.performClick();
        assertEquals("Please enter the bill title", String.valueOf(form.billTypeDropdown.getError()));
        form.billTypeDropdown.setText("Dinner at Gondal");
        // billTypeDropdown holds the bill title on this form.
        form.attachPhotoButton.performClick();
        takePhoto(form);
        ShadowToast.reset();
        form.photoCard.performClick();
        // The wait is on the form finishing, and the toast is checked afterwards.
        AppRun.await("the save", form::isFinishing);
        assertEquals("Bill saved", ShadowToast.getTextOfLatestToast());

        Expense_Activity list = PaymentTest.openTile(home, "Expenses", Expense_Activity.class);
        // Opening the tile builds a new list, which loads the bill saved by the older form.
        AppRun.await("the list", () -> rows(list.billList).contains("Food"));
        assertTrue(rows(list.billList).toString(), rows(list.billList).containsAll(List.of("Food", "₹ 180", "Pending")));
    }
}
