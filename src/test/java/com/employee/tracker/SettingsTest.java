package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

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
import app.util.AppUtils;

/**
 * Settings and company pages from the drawer: the password changed in the Settings group's dialog
 * is the one the next sign-in needs; the Company group's tutorials list what the server holds; the
 * drawer header's menu opens the visiting card and shares the app.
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

    @Test
    public void theTutorialsListWhatTheServerHolds() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Company", "Tutorials");
        Help_Tutorial_Activity tutorials = AppRun.next(Help_Tutorial_Activity.class);
        AppRun.await("the tutorials", () -> AppRun.texts(tutorials.listView).contains("Cotton sowing guide"));
    }

    /** Opens the drawer header's menu and picks the row with the given text. */
    private static void headerMenu(HomeActivity home, String row) {
        home.findViewById(R.id.group_menu_icon).performClick();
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

        headerMenu(home, "Share app");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + home.getPackageName()));
    }
}
