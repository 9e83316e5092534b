package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import app.dialog.CaptureDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OrderReturnTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Opens the return list from home. */
    private static Order_Return_Activity openList(HomeActivity home) {
        HomeSessionTest.drawer(home, "Sales", "Order Return");
        return AppRun.next(Order_Return_Activity.class);
    }

    /** Opens the form from the list's add button and picks the dealer in the dialog it shows. */
    private static Order_Return_Add_Activity addFor(Order_Return_Activity list, String dealer) {
        AppRun.tap(list.addReturnButton);
        Order_Return_Add_Activity form = AppRun.next(Order_Return_Add_Activity.class);
        PickerSteps.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, dealer);
        assertEquals(dealer, form.dealerLabel.getText().toString());
        return form;
    }

    /** Presses view and returns the toast it shows. */
    private static String toastOf(android.view.View view) {
        ShadowToast.reset();
        AppRun.tap(view);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyCartAndIncompleteItemsAreRefused() {
        Order_Return_Add_Activity form = addFor(openList(AppRun.signIn("9898054321", "amit@123")), "Kisan Seva Kendra");
        assertEquals("Please add at least one item", toastOf(form.lrCard));
        assertEquals("Please enter a quantity", toastOf(form.dealerCard));
        form.quantityInput.setText("0");
        assertEquals("Please enter a valid quantity", toastOf(form.dealerCard));
        form.quantityInput.setText("2");
        assertEquals("Select type", toastOf(form.dealerCard));
        assertEquals(0, form.returnItems.size());
        assertFalse(form.isFinishing());
    }

    /** A line: the product searched and its result row tapped, its quantity in QTY, invoice and batch, "Add product". */
    private static void addLine(Order_Return_Add_Activity form, String search, String code, String qty, String invoice) {
        form.productSearch.setText(search);
        PickerSteps.pick(form.productListView, code);
        form.quantityInput.setText(qty);
        AppRun.tap(form.lrInput);
        PickerSteps.pick(((ListDialog) ShadowDialog.getLatestDialog()).listView, "QTY");
        form.itemInvoiceInput.setText(invoice);
        form.itemBatchInput.setText("B-12");
        AppRun.tap(form.dealerCard);
    }

    /** The bytes of the photo the server stored under address ({BASE}files/NAME) in the store file. */
    private static byte[] storedPhoto(org.json.JSONObject stored, String address) throws org.json.JSONException {
        return android.util.Base64.decode(stored.getJSONObject("_files").getString(address.substring(address.lastIndexOf('/') + 1)), 0);
    }

    /** The photo the view shows, as the app encodes it for the save. */
    private static byte[] shownPhoto(android.widget.ImageView view) {
        return android.util.Base64.decode(app.util.AppUtils.encodeBitmap(((BitmapDrawable) view.getDrawable()).getBitmap()), 0);
    }

    /**
     * A return for the dealer picked in the dialog (its details asked for again by Retry after a
     * dropped connection fill its transport and destination), its reference photo taken with the
     * camera and its LR photo picked from the gallery before any line (once the permissions asked
     * for are granted), two lines, its typed fields; saved by Retry after a dropped connection,
     * listed with its transport, destination and reason, and stored with its fields and photos.
     */
    @Test
    public void returnMadeForADealerShowsInTheReturnList() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        Order_Return_Activity list = openList(home);
        AppRun.tap(list.addReturnButton);
        Order_Return_Add_Activity form = AppRun.next(Order_Return_Add_Activity.class);
        AppRun.failThenRetry(store, () -> PickerSteps.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Kisan Seva Kendra"));
        AppRun.await("the dealer's destination", () -> form.deliveryDestinationView.getText().toString().equals("Gondal"));
        assertEquals(List.of("Kisan Seva Kendra", "Shree Ganesh Roadways"),
                List.of(form.dealerLabel.getText().toString(), form.transportDropdown.getText().toString()));
        // the party searched and picked shows its address, and its prompt goes
        form.dealerSearch.setText("Kisan");
        PickerSteps.pick(form.dealerResultList, "Kisan Seva Kendra");
        assertEquals("Station Road, Gondal", form.addressText.getText().toString());
        assertTrue(form.addressText.isShown());
        assertFalse(form.companyErrorText.isShown());

        // the photos before any line: the first press asks for the permissions, then each takes its photo
        AppRun.tap(form.photoRefButton);
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA), List.of(asked));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CaptureDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        form.onRequestPermissionsResult(7, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppRun.tap(form.photoRefButton);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton); // "Camera"
        FieldWork.takePhoto(form);
        AppRun.tap(form.photoLrButton);
        AppRun.tap(((CaptureDialog) ShadowDialog.getLatestDialog()).galleryButton); // "Photo"
        Intent pick = shadowOf(form).getNextStartedActivity();
        while (!Intent.ACTION_PICK.equals(pick.getAction())) {
            pick = shadowOf(form).getNextStartedActivity();
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/internal/images/media/4417")));
        AppRun.await("the LR photo", () -> form.photoLrButton.getDrawable() instanceof BitmapDrawable);
        assertTrue(form.photoRefButton.getDrawable() instanceof BitmapDrawable);
        assertEquals(0, form.returnItems.size());

        // Zinc EDTA, sold only in Gujarat, is offered for this Gujarat dealer
        form.productSearch.setText("Zinc");
        FieldWork.shownRow(form.productListView, "GH-ZN12");
        addLine(form, "Harvest", "GH-121", "4", "INV-771");
        addLine(form, "Neem", "GH-NEEM", "2", "INV-772");
        List<String> lines = PaymentTest.rows(form.cartListView);
        assertTrue(lines.toString(), lines.contains("Harvest Gold") && lines.contains("Neem Shield"));
        assertEquals(2, form.returnItems.size());
        FieldWork.type(form.lrNoInput, "LR-5521");
        FieldWork.type(form.refNoInput, "DN-318");
        FieldWork.type(form.reasonInput, "Leaking bottles");
        FieldWork.type(form.commentsInput, "Lot 7 damaged in transit");

        // the save fails (the connection dropped): Retry sends the return
        ShadowToast.reset();
        AppRun.failThenRetry(store, () -> AppRun.tap(form.lrCard));
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> PaymentTest.rows(list.returnListView).contains("Kisan Seva Kendra"));
        List<String> listed = PaymentTest.rows(list.returnListView);
        assertTrue(listed.toString(), listed.containsAll(List.of("Shree Ganesh Roadways, Gondal", "Leaking bottles")));
        org.json.JSONObject stored = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(store.toPath()), "UTF-8"));
        org.json.JSONArray returns = stored.getJSONArray("Returns");
        assertEquals(1, returns.length());
        org.json.JSONObject saved = returns.getJSONObject(0);
        assertEquals(List.of("LR-5521", "DN-318", "Leaking bottles", "Lot 7 damaged in transit", "Gondal", "Shree Ganesh Roadways"),
                List.of(saved.getString("LRNo"), saved.getString("RefNo"), saved.getString("Reason"), saved.getString("Comments"),
                        saved.getString("DeliverDestination"), saved.getString("PreferedTransport")));
        assertTrue(java.util.Arrays.equals(shownPhoto(form.photoRefButton), storedPhoto(stored, saved.getString("ImageRef"))));
        assertTrue(java.util.Arrays.equals(shownPhoto(form.photoLrButton), storedPhoto(stored, saved.getString("ImageLR"))));

        // the dealer chooser under the dealer name, by its word: the dealer picked shows and the
        // list follows it (Krishna Agro Centre has no return, Kisan Seva Kendra the one saved)
        AppRun.tap(list.getWindow().getDecorView(), "Select dealer");
        PickerSteps.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Krishna Agro Centre");
        AppRun.await("Krishna's returns", () -> PaymentTest.rows(list.returnListView).isEmpty());
        assertEquals("Krishna Agro Centre", list.dealerNameView.getText().toString());
        AppRun.tap(list.getWindow().getDecorView(), "Select dealer");
        PickerSteps.pick(((EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Kisan Seva Kendra");
        AppRun.await("Kisan's returns", () -> PaymentTest.rows(list.returnListView).contains("Kisan Seva Kendra"));

        // the manager's toggle shows the team panel, whose tap opens the employee search: the list
        // follows the employee picked (Priya has no return, Amit his one)
        HomeActivity.logout(home);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the camera's and gallery's
        Order_Return_Activity team = openList(AppRun.signIn("9824012345", "rajesh@123"));
        AppRun.tap(team.findViewById(R.id.faculty_gallery_filter_linear_layout_image_view));
        AppRun.tap(team.getWindow().getDecorView(), "Select employee");
        PickerSteps.pick("Priya Desai");
        AppRun.await("Priya's returns", () -> PaymentTest.rows(team.returnListView).isEmpty());
        AppRun.tap(team.getWindow().getDecorView(), "Select employee");
        PickerSteps.pick("Amit Shah");
        AppRun.await("Amit's returns", () -> PaymentTest.rows(team.returnListView).contains("Kisan Seva Kendra"));
    }
}
