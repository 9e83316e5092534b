package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.ui2.OptionsDialog;
import app.util.AppUtils;

/**
 * The home session jobs as the app joins them: a home tile and a drawer entry open their screens,
 * the drawer's Sync re-reads the server's data and restarts the app, the drawer's logout ends the
 * session; the settings and diagnostic screens the host opens; and the guards in front of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeSessionTest {

    @Before
    public void start() {
        AppRun.start();
        noRecentTap();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Forgets the last guarded tap (AppUtils' 1 s double-tap guard): its time is a static of the
     * app that outlives a test, while the test clock starts again.
     */
    static void noRecentTap() {
        try {
            java.lang.reflect.Field last = AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1_000_000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown text view under root whose text is text, or null. */
    static TextView shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown label text: the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        AppRun.await("\"" + text + "\" shown", () -> shown(root, text) != null);
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        View target = view;
        // a drawer or dialog still sliding in: its word shows once it is in place (it moves on as
        // the screen draws its frames)
        AppRun.await("\"" + text + "\" on screen", () -> {
            target.getRootView().draw(new android.graphics.Canvas());
            return FieldWork.onScreen(target);
        });
        AppRun.tap(view);
    }

    /** Opens the drawer from the title bar's menu icon and taps the group, then its entry. */
    static void drawer(HomeActivity home, String group, String entry) {
        // (the home screen started again rebuilds its menu: its groups are read once they are back)
        AppRun.await("the home's menu", () -> !app.ui2.HomeScreen.groupItems.isEmpty());
        if (!((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerVisible(android.view.Gravity.START)) {
            AppRun.tap(home.findViewById(R.id.group_menu_icon));
        }
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        for (String label : entry == null ? new String[] {group} : new String[] {group, entry}) {
            // scrolled down row by row, as the user does, when the entry is below the drawer's fold
            int[] top = {0};
            AppRun.await("drawer entry " + label, () -> {
                if (shown(list, label) == null && list.getCount() > 0) {
                    list.setSelection(top[0]++ % list.getCount());
                }
                return shown(list, label) != null;
            });
            View row = shown(list, label);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    @Test
    public void aTileAndADrawerEntryOpenTheirScreens() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        tap(home.viewPager, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        AppRun.await("the dealer list", () -> shown(dealers.getWindow().getDecorView(), "Krishna Agro Centre") != null);

        // Amit has no team: none of the 14 lists with a team panel shows its team toggle
        Object[][] lists = {
                {"Product Demo", Product_Demo_Activity.class, R.id.team_expand_iv},
                {"Activities", Activity_Activity.class, R.id.arrow},
                {"New Parties", NewParty_Activity.class, R.id.faculty_gallery_filter_linear_layout_image_view},
                {"LR Details", LR_List_Activity.class, R.id.img_expand_collapse},
                {"Farmer Meetings", Meeting_Schedule_Activity.class, R.id.btnToggle},
                {"Farmers", Farmer_Activity.class, R.id.hierarchyButton},
                {"Payments", DealerPayment_Activity.class, R.id.FilterExpandBtn},
                {"Leave", LeaveActivity.class, R.id.img_expand_collapse},
                {"Orders", DealerOrder_Activity.class, R.id.FilterExpandBtn},
                {"Party Visits", Party_Visit_Activity.class, R.id._search_btn_expand},
                {"Sample Orders", com.employee.m20.M20_Sample_List_Activity.class, R.id.id_7f090288},
                {"Sample Follow-ups", com.employee.m20.FollowUp_List_Activity.class, R.id.ImageExpandFixedFilter1},
                {"Quotations", com.employee.m20.M20_Quotation_List_Activity.class, R.id.iv_downline}};
        for (Object[] list : lists) {
            DealersTest.tapTile(home, (String) list[0]);
            assertFalse((String) list[0], AppRun.next((Class<? extends android.app.Activity>) list[1]).findViewById((int) list[2]).isShown());
        }
        drawer(home, "Visits", null);
        assertFalse("My Tour", AppRun.next(MyTour_Activity.class).findViewById(R.id.btnToggle).isShown());

        drawer(home, "Settings", "Profile");
        ProfileActivity profile = AppRun.next(ProfileActivity.class);
        assertNotNull(shown(profile.getWindow().getDecorView(), "Amit Shah"));
    }

    @Test
    public void syncReloadsTheServerDataAndRestartsTheApp() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        Context app = RuntimeEnvironment.getApplication();
        drawer(home, "Settings", "Sync");
        AppRun.next(Sync_Activity.class);
        AppRun.next(MainActivity.class);
        // the cache Sync cleared holds the server's settings again, and the session is kept
        assertTrue(ApiClient.getSettings(app).contains("IsAttendanceImage"));
        HomeActivity again = AppRun.next(HomeActivity.class);
        assertEquals("Amit Shah", again.lblEmpName.getText().toString());
    }

    @Test
    public void logoutEndsTheSession() {
        HomeActivity home = AppRun.signIn("9727011122", "priya@123");
        // the home screen's own loads answer first: one arriving after the logout writes the session again
        AppRun.settle();
        AppRun.tap(home.findViewById(R.id.group_menu_icon));
        tap(home.findViewById(R.id.nav_footer), "Logout");
        Dialog question = ShadowDialog.getLatestDialog();
        tap(question.getWindow().getDecorView(), "Logout");
        AppRun.next(LoginActivity.class);
        assertEquals("", AppUtils.getPrefString(RuntimeEnvironment.getApplication(), "EmployeeID"));
        // the next start asks for the sign-in again
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(AppRun.next(LoginActivity.class));
    }

    @Test
    public void homeActionsWaitForTheirConditions() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        Context app = RuntimeEnvironment.getApplication();
        // logout asked and declined: the session stays
        AppRun.tap(home.findViewById(R.id.group_menu_icon));
        tap(home.findViewById(R.id.nav_footer), "Logout");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", AppUtils.getPrefString(app, "EmployeeID"));

        // no network: Sync asks for it and does not start
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        drawer(home, "Settings", "Sync");
        assertEquals("Please start your internet.", ShadowToast.getTextOfLatestToast());

        // location permission taken back: a tile explains instead of opening its screen
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the drawer swiped closed, as a user does before using the tiles under it
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        AppRun.awaitScroll(drawer, "the drawer closed", () -> !drawer.isDrawerVisible(android.view.Gravity.START));
        long later = SystemClock.elapsedRealtime() + 1000;
        AppRun.await("a second between two taps", () -> SystemClock.elapsedRealtime() > later);
        tap(home.viewPager, "Orders");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation instanceof OptionsDialog && explanation.isShowing());
    }

    /**
     * The summary page (third tab): the period's date shows beside its type on one line, and its
     * tap opens the period's picker; each card's popup lists the modules of its group from the
     * server's menu, and a row opens its module.
     */
    @Test
    public void theSummaryCardsListTheModulesThatOpen() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        AppRun.tap(home.tabOrderLayout);
        AppRun.awaitScroll(home.viewPager, "the summary page", () -> home.viewPager.getScrollX() == 2 * home.viewPager.getWidth());
        AppRun.settle();
        app.ui2.SummaryFragment summary = (app.ui2.SummaryFragment) home.homePagerAdapter.tabFragments.get(2);
        AppRun.await("the period", () -> summary.dateView.getText().length() > 0 && !summary.loading);
        assertEquals(1, summary.dateView.getLineCount());
        AppRun.tap(summary.dateView);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        String[][] cards = {{"Sales and field work", "Dealers", "Farmer Meetings"}, {"Activities, expenses and leave", "Activities", "Leave"},
                {"Plans and reports", "Collection Plan", "Reports"}};
        for (String[] card : cards) {
            AppRun.tap(summary.rootView, card[0]);
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            java.util.List<String> rows = FieldWork.rows(PickerSteps.shownList(popup.getContentView()));
            assertTrue(rows.toString(), rows.contains(card[1]) && rows.contains(card[2]) && rows.contains("Orders") == (card[1] == "Dealers"));
            if (card[1] != "Collection Plan") {
                popup.dismiss(); // a tap outside it
            }
        }
        PickerSteps.pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Collection Plan");
        AppRun.next(Collection_List_Activity.class);
    }

    /**
     * The screens the host opens without extras (nothing in the app starts them): SettingsActivity,
     * whose status bar's home icon goes back to the home screen, and TestActivity, which lists
     * whether the app's folders exist and the device's details.
     */
    @Test
    public void theSettingsAndDiagnosticScreensTheHostOpensShowTheirContent() {
        AppRun.signIn("9898054321", "amit@123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(AppRun.texts(settings.getWindow().getDecorView()).contains("Settings"));
        AppRun.tap(settings.findViewById(R.id.statusHome));
        assertEquals("Amit Shah", AppRun.next(HomeActivity.class).lblEmpName.getText().toString());
        assertTrue(settings.isFinishing());

        TestActivity diagnostic = Robolectric.buildActivity(TestActivity.class).setup().get();
        String shown = diagnostic.resultText.getText().toString();
        assertTrue(shown, shown.contains("1) exists") && shown.contains("5) exists") && shown.contains("Device Details: "));
    }

    /**
     * The home screen's update check at sign-in: with a newer version in the Play Store, the app
     * starts the store's immediate update.
     */
    @Test
    public void aNewerVersionInTheStoreStartsTheUpdateAtSignIn() {
        com.google.android.play.core.appupdate.testing.FakeAppUpdateManager store = (com.google.android.play.core.appupdate.testing.FakeAppUpdateManager)
                com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(2, com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE);
        AppRun.signIn("9898054321", "amit@123");
        AppRun.await("the store's update screen", store::isImmediateFlowVisible);
    }
}
