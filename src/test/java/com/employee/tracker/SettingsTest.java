package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ListDialog;
import app.ui2.ChangePasswordDialog;
import app.ui2.ImageRowHolder;
import app.ui2.ImageViewerDialog;
import app.ui2.LanguageDialog;
import app.util.AppUtils;

/**
 * Settings and company pages from the drawer: the password changed in the Settings group's dialog
 * is the one the next sign-in needs; the language chosen there restarts the app in it; the Company
 * group's profile, documents, image gallery, help and tutorials show what the server holds; the
 * drawer header's menu opens the ID card and the visiting card with the employee's details and
 * shares the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest {

    @Before
    public void start() {
        AppRun.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Opens the drawer's Change Password dialog. */
    private static ChangePasswordDialog passwordDialog(HomeActivity home) {
        HomeSessionTest.drawer(home, "Settings", "Change Password");
        ChangePasswordDialog dialog = (ChangePasswordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void fill(ChangePasswordDialog dialog, String old, String fresh, String confirm) {
        dialog.oldPasswordInput.setText(old);
        dialog.newPasswordInput.setText(fresh);
        dialog.confirmPasswordInput.setText(confirm);
        HomeSessionTest.tap(dialog.getWindow().getDecorView(), "Save");
    }

    /** Changes the password with the dialog and waits for the server's answer. */
    private static void change(HomeActivity home, String old, String fresh) {
        ChangePasswordDialog dialog = passwordDialog(home);
        ShadowToast.reset();
        fill(dialog, old, fresh, fresh);
        AppRun.await("the password change", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** The session ends (HomeSessionTest walks the drawer's logout) and the app starts again. */
    private static LoginActivity logout(HomeActivity home) {
        HomeActivity.logout(home);
        AppRun.next(LoginActivity.class);
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = AppRun.next(LoginActivity.class);
        AppRun.await("company.txt", () -> !AppUtils.getServerUrl(login.getApplicationContext()).isEmpty());
        return login;
    }

    private static void submit(LoginActivity login, String user, String password) {
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        login.rememberCheckBox.setChecked(true);
        login.btLogin.performClick();
    }

    @Test
    public void theChangedPasswordIsTheOneTheNextSignInNeeds() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        AppRun.settle();
        change(home, "amit@123", "amit@456");

        LoginActivity login = logout(home);
        ShadowToast.reset();
        submit(login, "9898054321", "amit@123");
        AppRun.await("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username and password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        submit(login, "9898054321", "amit@456");
        HomeActivity again = AppRun.next(HomeActivity.class);
        assertEquals("Amit Shah", again.lblEmpName.getText().toString());
    }

    @Test
    public void aPasswordChangeNeedsTheOldPasswordAndAConfirmedNewOne() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        ChangePasswordDialog dialog = passwordDialog(home);
        fill(dialog, "amit@999", "amit@456", "amit@456");
        assertEquals("The old password is wrong", String.valueOf(dialog.oldPasswordInput.getError()));
        fill(dialog, "amit@123", "amit@456", "amit@457");
        assertEquals("The passwords do not match", String.valueOf(dialog.confirmPasswordInput.getError()));
        fill(dialog, "amit@123", "", "");
        assertEquals("Please enter a new password", String.valueOf(dialog.newPasswordInput.getError()));
        assertTrue(dialog.isShowing());
    }

    /** Opens the drawer's language dialog (its group and entry as the drawer shows them) once its grid shows the languages. */
    private static LanguageDialog languages(HomeActivity home, String settings, String language) {
        HomeSessionTest.drawer(home, settings, language);
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the languages", () -> HomeSessionTest.shown(dialog.gridView, "English") != null);
        return dialog;
    }

    /** The text colour of a language's cell: the current language's differs from the others'. */
    private static int colour(LanguageDialog dialog, String language) {
        return HomeSessionTest.shown(dialog.gridView, language).getCurrentTextColor();
    }

    /** The contrast of a language's name with its cell's card (WCAG: 4.5 and up reads as normal text). */
    private static double contrast(LanguageDialog dialog, String language) {
        android.widget.TextView name = HomeSessionTest.shown(dialog.gridView, language);
        int card = ((androidx.cardview.widget.CardView) name.getParent()).getCardBackgroundColor().getDefaultColor();
        double a = androidx.core.graphics.ColorUtils.calculateLuminance(name.getCurrentTextColor());
        double b = androidx.core.graphics.ColorUtils.calculateLuminance(card);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    /** The app starts again at its first screen and shows the home screen's day status text. */
    private static HomeActivity restartedWith(String dayStatus) {
        AppRun.next(MainActivity.class);
        HomeActivity again = AppRun.next(HomeActivity.class);
        AppRun.await("\"" + dayStatus + "\" shown", () -> HomeSessionTest.shown(again.getWindow().getDecorView(), dayStatus) != null);
        return again;
    }

    @Test
    public void theChosenLanguageRestartsTheAppInIt() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        LanguageDialog dialog = languages(home, "Settings", "Language");
        int current = colour(dialog, "English");
        assertNotEquals(current, colour(dialog, "हिन्दी"));
        assertTrue(contrast(dialog, "English") >= 4.5 && contrast(dialog, "हिन्दी") >= 4.5);
        FieldWork.pick("हिन्दी");
        assertFalse(dialog.isShowing());

        // the app starts again in Hindi: the home screen and the drawer speak it, the dialog marks it
        HomeActivity again = restartedWith("दिन की शुरुआत");
        assertEquals("hi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        LanguageDialog reopened = languages(again, "सेटिंग्स", "भाषा");
        assertEquals(current, colour(reopened, "हिन्दी"));
        assertNotEquals(current, colour(reopened, "English"));

        // and English back again restores English
        FieldWork.pick("English");
        restartedWith("Day start");
    }

    @Test
    public void theCompanyProfileShowsTheCompanysAddressContactsAndTaxNumbers() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Company", "Company Profile");
        CompanyProfileActivity profile = AppRun.next(CompanyProfileActivity.class);
        AppRun.await("the company's details", () -> AppRun.texts(profile.getWindow().getDecorView()).contains("079-26580001"));
        // each value under its caption
        java.util.List<String> shown = AppRun.texts(profile.getWindow().getDecorView());
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, java.util.List.of(
                "Address", "402, Shivalik Plaza, Ashram Road, Ahmedabad", "Pincode", "380009", "Phone 1", "079-26580000",
                "Phone 2", "079-26580001", "Email 1", "info@greenharvest.example", "Email 2", "sales@greenharvest.example")) >= 0);
        // the rest, scrolled down to as the user does
        android.widget.ScrollView page = (android.widget.ScrollView) profile.findViewById(R.id.titleview).getParent().getParent();
        AppRun.await("the licences", () -> {
            page.scrollTo(0, page.getChildAt(0).getHeight());
            return AppRun.texts(page).contains("Seed licence GJ-AHD-2024-118");
        });
        shown = AppRun.texts(page);
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, java.util.List.of(
                "CGST no.", "24AABCG1234K1Z5", "SGST no.", "24AABCG1234K1Z5", "Licences", "Seed licence GJ-AHD-2024-118")) >= 0);
    }

    /** Opens the document from the list and waits for its page in the viewer. */
    private static PDF_Viewer_Activity viewer(Company_Document_Activity documents) {
        PickerSteps.pick(documents.documentList, "Kharif 2026 price list");
        PDF_Viewer_Activity viewer = AppRun.next(PDF_Viewer_Activity.class);
        AppRun.await("the document's page", () -> viewer.pageListView.getAdapter() != null && viewer.pageListView.getAdapter().getCount() > 0);
        return viewer;
    }

    @Test
    public void aCompanyDocumentOpensInTheViewer() throws java.io.IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Company", "Company Documents");
        Company_Document_Activity documents = AppRun.next(Company_Document_Activity.class);
        PDF_Viewer_Activity viewer = viewer(documents);
        assertTrue(AppRun.texts(viewer.getWindow().getDecorView()).contains("Kharif 2026 price list"));
        // the document's page shows, drawn from the PDF the viewer fetched
        assertEquals(1, viewer.pageItems.size());
        String content = new String(Files.readAllBytes(Paths.get(viewer.tempFilePath)), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("(Kharif 2026 price list)"));
        // opened, it hands the file to no app by itself, and closed untouched it removes the file
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(viewer);
        assertFalse(new java.io.File(viewer.tempFilePath).exists());
        // handed to another app by Share or by View, the file outlives the viewer
        for (boolean share : new boolean[] {true, false}) {
            PDF_Viewer_Activity again = viewer(documents);
            AppRun.tap(share ? again.shareButton : again.viewButton);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again);
            assertTrue(new java.io.File(again.tempFilePath).exists());
        }

        // the bank's QR is shared with the account's details as its text
        documents.finish();
        // the drawer's Company group is still open
        HomeSessionTest.drawer(home, "Bank Details", null);
        app.dialog.BankListDialog banks = (app.dialog.BankListDialog) ShadowDialog.getLatestDialog();
        // both banks listed with their fields
        java.util.List<java.util.List<String>> accounts = java.util.List.of(
                java.util.List.of("State Bank of India", "30012345678", "Green Harvest Agro Pvt. Ltd.", "SBIN0001234", "Ashram Road, Ahmedabad"),
                java.util.List.of("HDFC Bank", "50200012345678", "Green Harvest Agro Pvt. Ltd.", "HDFC0000123", "Navrangpura, Ahmedabad"));
        AppRun.await("the banks", () -> banks.listView.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(accounts.get(i), AppRun.texts(banks.listView.getChildAt(i)));
        }
        // each bank's QR is shared with that account's details as its text
        for (int i = 0; i < 2; i++) {
            View qr = banks.listView.getChildAt(i).findViewById(R.id.upi_image);
            AppRun.await("the bank's QR", qr::isShown);
            AppRun.tap(qr);
            Intent[] chooser = {null};
            AppRun.await("the share", () -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            java.util.List<String> account = accounts.get(i);
            assertEquals("Bank Name: " + account.get(0) + "\nAccount Number: " + account.get(1) + "\nAccount Name: " + account.get(2)
                    + "\nIFSC Code: " + account.get(3) + "\nBranch Address: " + account.get(4), share.getStringExtra(Intent.EXTRA_TEXT));
            // with its own QR image (the first bank's is a dot, the second's a 106-pixel code)
            try (java.io.InputStream image = RuntimeEnvironment.getApplication().getContentResolver()
                    .openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
                assertEquals(i == 0 ? 1 : 106, android.graphics.BitmapFactory.decodeStream(image).getWidth());
            }
        }
        // the dialog closes by its Close control
        AppRun.tap(banks.getWindow().getDecorView(), "Close");
        assertFalse(banks.isShowing());
    }

    @Test
    public void theImageGalleryShowsTheServersPictures() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Company", "Image Gallery");
        Image_Gallery_Activity gallery = AppRun.next(Image_Gallery_Activity.class);
        // the search field heads the pictures
        assertTrue(FieldWork.onScreen(gallery.searchEditText) && gallery.searchEditText.getBottom() <= gallery.gridView.getTop());
        AppRun.await("the picture", () -> HomeSessionTest.shown(gallery.gridView, "Cotton field day, Rajkot") != null);
        View cell = FieldWork.row(gallery.gridView, "Cotton field day, Rajkot");
        View photo = cell.findViewById(R.id.id_7f090272); // the photo, not the cell's Download button
        AppRun.await("the picture loaded", () -> picture(photo) != null);
        assertEquals(16, picture(photo).getWidth());
        gallery.gridView.performItemClick(cell, 0, 0);
        ImageViewerDialog viewer = (ImageViewerDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the picture in the viewer", () -> picture(viewer.pager) != null);
        assertEquals(16, picture(viewer.pager).getWidth());
    }

    /** The loaded picture (a bitmap drawable) of the first image view under root that has one. */
    private static android.graphics.Bitmap picture(View root) {
        if (root instanceof ImageView && ((ImageView) root).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) root).getDrawable()).getBitmap();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.graphics.Bitmap found = picture(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aHelpTutorialPlaysItsVideo() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Company", "Help");
        Help_Tutorial_Activity help = AppRun.next(Help_Tutorial_Activity.class);
        AppRun.await("the help tutorials", () -> HomeSessionTest.shown(help.listView, "Starting your day") != null);
        assertFalse(FieldWork.rows(help.listView).contains("Cotton sowing guide"));
        ((ImageRowHolder) FieldWork.row(help.listView, "Starting your day").getTag()).thumbnailImage.performClick();
        Video_View_Activity video = AppRun.next(Video_View_Activity.class);
        assertEquals("https://www.youtube.com/watch?v=GHdaystart1", shadowOf(video.webView).getLastLoadedUrl());
    }

    @Test
    public void theTutorialsListWhatTheServerHolds() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Company", "Tutorials");
        Help_Tutorial_Activity tutorials = AppRun.next(Help_Tutorial_Activity.class);
        AppRun.await("the tutorials", () -> AppRun.texts(tutorials.listView).contains("Cotton sowing guide"));
    }

    /** Opens the drawer header's menu and picks the row with the given text. */
    private static void headerMenu(HomeActivity home, String row) {
        AppRun.tap(home.findViewById(R.id.group_menu_icon));
        home.findViewById(R.id.nav_header_card).performClick();
        ListDialog menu = (ListDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the header menu's " + row, () -> HomeSessionTest.shown(menu.listView, row) != null);
        View shown = HomeSessionTest.shown(menu.listView, row);
        while (shown.getParent() != menu.listView) {
            shown = (View) shown.getParent();
        }
        int position = menu.listView.getPositionForView(shown);
        menu.listView.performItemClick(shown, position, menu.listView.getItemIdAtPosition(position));
    }

    @Test
    public void theHeaderMenuOpensTheVisitingCardAndSharesTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        headerMenu(home, "Visiting card");
        Visiting_Card_Activity card = AppRun.next(Visiting_Card_Activity.class);
        // the card's picture comes from the server's VisitingCardURL setting: without one it closes
        assertFalse(card.isFinishing());
        AppRun.await("the employee on the card", () -> AppRun.texts(card.cardLayout).containsAll(
                java.util.List.of("Amit Shah", "Sales Officer", "9898054321", "amit.shah@greenharvest.example")));

        headerMenu(home, "Share app");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void theIdCardShowsTheSignedInEmployeesDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = AppRun.signIn("9824012345", "rajesh@123");
        headerMenu(home, "ID card");
        ICard_Activity card = AppRun.next(ICard_Activity.class);
        AppRun.await("the employee on the card", () -> AppRun.texts(card.cardLayout).contains("Rajesh Patel"));
        assertTrue(AppRun.texts(card.cardLayout).containsAll(java.util.List.of(
                "Area Sales Manager", "GH001", "9824012345, 9426012345", "14-Aug-1982", "B+", "01-Apr-2015")));
        // no leaving date: its row is not shown
        assertEquals(View.GONE, card.leavingDateRow.getVisibility());
        // the saved card opens in another app through a chooser titled with the employee
        AppRun.await("the card saved", () -> card.savedMessageLayout.isShown());
        AppRun.tap(card.saveImage);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Rajesh Patel(Area Sales Manager) - Green Harvest Agro Pvt. Ltd.",
                String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
    }

    /** Whether the sound list's row showing name carries the chosen mark. */
    private static boolean chosen(com.employee.fcm.Notification_Ring_Activity sounds, String name) {
        View row = FieldWork.row(sounds.LV_Ringtone, name);
        android.graphics.drawable.Drawable mark = ((ImageView) row.findViewById(R.id.img_right)).getDrawable();
        return shadowOf(mark).getCreatedFromResId() == R.drawable.ic_check_circle_24dp;
    }

    @Test
    public void aPickedNotificationSoundPlaysAndStaysChosen() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Settings", "Notification History");
        com.employee.fcm.Notification_Ring_Activity sounds = AppRun.next(com.employee.fcm.Notification_Ring_Activity.class);
        assertTrue(chosen(sounds, "Ringtone 1"));
        PickerSteps.pick(sounds.LV_Ringtone, "Ringtone 3");
        // the sound plays as a preview, and the list marks it instead of the first
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(sounds.mediaPlayer).getState());
        AppRun.await("the mark moved", () -> chosen(sounds, "Ringtone 3") && !chosen(sounds, "Ringtone 1"));
        sounds.finish();
        HomeSessionTest.noRecentTap();
        // the drawer's Settings group is still open
        HomeSessionTest.drawer(home, "Notification History", null);
        com.employee.fcm.Notification_Ring_Activity again = AppRun.next(com.employee.fcm.Notification_Ring_Activity.class);
        assertTrue(chosen(again, "Ringtone 3"));
    }
}
