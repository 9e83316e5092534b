package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.dialog.MessageDialog;
import app.dialog.MultiModeDialog;

/**
 * The payments job: record a dealer payment from the payment list's add button, see it in the
 * list; a payment against bills; the manager's approval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PaymentTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Signs in (location granted, as the home screen's modules need). */
    static HomeActivity signIn(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return AppRun.signIn(user, password);
    }

    /** Taps the home tile with the given title and brings up the screen it opens. */
    static <T extends Activity> T openTile(HomeActivity home, String title, Class<T> screen) {
        View[] tile = new View[1];
        AppRun.await("the " + title + " tile", () -> (tile[0] = find(home.getWindow().getDecorView(), title)) != null);
        View card = tile[0];
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        return AppRun.next(screen);
    }

    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 2000);
            }
        }
        if (view instanceof TextView && view.getId() == R.id.txt_menu_title
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the row showing text in the list dialog the form opened. */
    static void pick(ListView list, String text) {
        AppRun.await(text + " in the list", () -> row(list, text) >= 0);
        int row = row(list, text);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The texts of the list's rows, as its adapter draws them. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(AppRun.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static int row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (AppRun.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** From the payment list's add button: the dealer picked, the mode and the amount entered. */
    static Payment_Add_Activity newPayment(DealerPayment_Activity list, String dealer, String mode, String amount) {
        AppRun.tap(list.addPaymentButton);
        Payment_Add_Activity form = AppRun.next(Payment_Add_Activity.class);
        fill(form, dealer, mode);
        form.amountField.setText(amount);
        return form;
    }

    /** On the payment form the app opened: the dealer picked (in the dialog it opens with) and the mode. */
    static void fill(Payment_Add_Activity form, String dealer, String mode) {
        EmployeeSelectDialog dealers = (EmployeeSelectDialog) ShadowDialog.getLatestDialog();
        pick(dealers.employeeList, dealer);
        assertEquals(dealer, form.dealerNameView.getText().toString());
        AppRun.await("the payment modes", () -> form.chequeList.size() > 0);
        AppRun.tap(form.billSearchField);
        ListDialog modes = (ListDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(modes.getWindow().getDecorView()).contains("Select payment mode"));
        pick(modes.listView, mode);
        if (form.paymentTypeLayout.getVisibility() == View.VISIBLE) {
            // the company's settings ask for a payment type (when they are cached before the form opens)
            AppRun.await("the payment types", () -> form.bankSearchResults.size() > 0);
            AppRun.tap(form.paymentTypeField);
            PickerSteps.pickFirst();
        }
    }

    /** Saves the form; back on the list (the form finished), which reloads on start. */
    static void save(Payment_Add_Activity form, DealerPayment_Activity list, String dealer) {
        ShadowToast.reset();
        AppRun.tap(form.getWindow().getDecorView(), "Save");
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> rows(list.paymentList).contains(dealer));
    }

    /** A failed balance load and a failed save are each sent again on Retry. */
    @Test
    public void paymentRecordedFromTheListShowsInIt() {
        HomeActivity home = signIn("9898054321", "amit@123");
        DealerPayment_Activity list = openTile(home, "Payments", DealerPayment_Activity.class);
        Payment_Add_Activity form = newPayment(list, "Krishna Agro Centre", "Cheque", "7500");
        assertEquals("Opening balance: 38800.00 Dr", form.statusText.getText().toString());
        AppRun.failThenRetry(null, () -> {
            AppRun.tap(form.chequeLayout);
            pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Kisan Seva Kendra");
        });
        AppRun.await("the balance", () -> form.statusText.getText().toString().equals("Opening balance: 19000.40 Dr"));
        assertEquals("Current balance: 23750.50 Dr", form.infoText.getText().toString());
        form.chequeNoField.setText("004512");
        form.remarksField.setText("Part payment");
        ShadowToast.reset();
        AppRun.failThenRetry(null, () -> AppRun.tap(form.getWindow().getDecorView(), "Save"));
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> rows(list.paymentList).contains("Kisan Seva Kendra"));
        assertTrue(rows(list.paymentList).toString(), rows(list.paymentList).containsAll(List.of("004512", "Pending", "7500.00")));
        // The mode picked (Cheque), as the server's list answers it.
        assertEquals(2, ((java.util.HashMap) list.payments.get(0)).get("PaymentMode"));
        // the list's payment-mode filter: Cheque keeps the cheque payment, Cash leaves it out
        for (String mode : new String[] {"Cheque", "Cash"}) {
            AppRun.tap(list.exportLayout);
            pick(((ListDialog) ShadowDialog.getLatestDialog()).listView, mode);
            AppRun.await(mode + "'s payments", () -> list.pendingText.getText().toString().equals(mode)
                    && rows(list.paymentList).contains("004512") == mode.equals("Cheque"));
        }
        // the dealer's history heads with the payment: its day and who took it
        DealerListActivity dealers = DealersTest.dealerList(home);
        DealersTest.search(dealers, "Kisan");
        com.employee.dealer.Dealer_History_Activity history = DealersTest.history(dealers);
        assertTrue(AppRun.texts(history.headerEmailText).get(0), AppRun.texts(history.headerEmailText).get(0)
                .contains("Last Payment: " + app.util.AppUtils.formatDate(new java.util.Date()) + "\nPayment By: Amit Shah"));
    }

    /**
     * One dealer's payments (PaymentActivity): nothing in the app starts it, so the host does, with
     * the extras it reads (the dealer's ID and NAME); it lists the payment recorded from the list.
     */
    @Test
    public void hostStartedDealerPaymentsListThePayment() {
        DealerPayment_Activity list = openTile(signIn("9898054321", "amit@123"), "Payments", DealerPayment_Activity.class);
        Payment_Add_Activity form = newPayment(list, "Kisan Seva Kendra", "Cash", "2500");
        save(form, list, "Kisan Seva Kendra");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("ID", 2).putExtra("NAME", "Kisan Seva Kendra");
        PaymentActivity payments = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        AppRun.await("the dealer's payments", () -> rows(payments.paymentsList).containsAll(List.of("2500", "Pending")));
        assertEquals("Kisan Seva Kendra", payments.dealerNameText.getText().toString());
    }

    /** Opens the bill-wise screen from the form's reference field and waits for the dealer's bills. */
    private static Payment_AgainstBill_Activity bills(Payment_Add_Activity form, int count) {
        AppRun.tap(form.getWindow().getDecorView(), "Adjust against bills");
        Payment_AgainstBill_Activity bills = AppRun.next(Payment_AgainstBill_Activity.class);
        AppRun.await("the bills", () -> bills.billListView.getAdapter() != null && bills.billListView.getAdapter().getCount() == count
                && bills.billListView.getChildCount() == count);
        return bills;
    }

    /**
     * A payment against two of the dealer's bills (two orders saved before): the bill-wise screen
     * shows what is paid of the amount and what is left; the payment saves with its split, and the
     * bills show what is left of each when the screen is opened again.
     */
    @Test
    public void paymentAgainstTwoBillsSavesItsSplit() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        OrdersTest.saveAnOrder(home);
        AppRun.next(WebView_Activity.class);
        OrdersTest.saveAnOrder(home);
        AppRun.next(WebView_Activity.class);
        DealerPayment_Activity list = openTile(home, "Payments", DealerPayment_Activity.class);
        Payment_Add_Activity form = newPayment(list, "Krishna Agro Centre", "Cash", "50000");
        Payment_AgainstBill_Activity bills = bills(form, 2);
        // each bill's amount and what is pending of it, under their captions
        for (int i = 0; i < 2; i++) {
            assertEquals(List.of("Bill amount", "34560", "Pending", "34560"), AppRun.texts(bills.billListView.getChildAt(i)).subList(2, 6));
        }
        ((TextView) bills.billListView.getChildAt(0).findViewById(R.id.id_7f0900fd)).setText("30000");
        ((TextView) bills.billListView.getChildAt(1).findViewById(R.id.id_7f0900fd)).setText("15000");
        AppRun.await("the totals", () -> bills.balanceView.getText().toString().equals("5000"));
        assertEquals(List.of("50000", "45000"), List.of(bills.totalView.getText().toString(), bills.pendingView.getText().toString()));
        // the payment's amount, what is adjusted against the bills and its balance, each captioned
        List<String> shown = AppRun.texts(bills.getWindow().getDecorView());
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, List.of("Amount", "50000", "Adjusted amount", "45000", "Balance", "5000")) >= 0);
        AppRun.tap(bills.backCard);
        assertTrue(bills.isFinishing());
        save(form, list, "Krishna Agro Centre");
        assertTrue(rows(list.paymentList).toString(), rows(list.paymentList).contains("50000.00"));

        Payment_AgainstBill_Activity again = bills(newPayment(list, "Krishna Agro Centre", "Cash", "1000"), 2);
        assertEquals(List.of("4560", "19560"), List.of(AppRun.texts(again.billListView.getChildAt(0)).get(5), AppRun.texts(again.billListView.getChildAt(1)).get(5)));
    }

    /**
     * The manager records a cheque payment with the cheque's photo (the capture dialog's Camera),
     * approves it from its row menu (Clear, with the clearing date), and the list shows it cleared.
     */
    @Test
    public void managerApprovesAChequePaymentWithItsPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        DealerPayment_Activity list = openTile(signIn("9824012345", "rajesh@123"), "Payments", DealerPayment_Activity.class);
        Payment_Add_Activity form = newPayment(list, "Kisan Seva Kendra", "Cheque", "7500");
        form.chequeNoField.setText("004513");
        AppRun.tap(form.chequePhotoView);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera");
        ExpenseTest.takePhoto(form);
        assertEquals(View.VISIBLE, form.attachImageView.getVisibility());
        save(form, list, "Kisan Seva Kendra");
        assertTrue(rows(list.paymentList).toString(), rows(list.paymentList).contains("Pending"));

        list.paymentList.getAdapter().getView(0, null, list.paymentList).findViewById(R.id.item_icon).performClick();
        pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Clear");
        MultiModeDialog approve = (MultiModeDialog) ShadowDialog.getLatestDialog();
        ((View) approve.firstIcon).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await("the clearing date", () -> approve.detailView != null);
        ((View) approve.cardView).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).contentLayout.performClick();
        AppRun.await("the approval", () -> rows(list.paymentList).contains("Clear"));

        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> rows(list.paymentList).contains("Clear"));
        assertTrue(String.valueOf(((java.util.HashMap) list.payments.get(0)).get("ChqPhoto")).endsWith(".jpg"));
    }
}
