/*
 * Robolectric tests for the app's report screens. Each test signs in, opens a screen through taps
 * or an explicit Intent, waits for its list or page, and then checks the URL the WebView last
 * loaded against the base address of `AppRun.server`. Some tests then fetch that URL to check the
 * page body. Two helpers do the shared work: `tapChild` finds and clicks an entry in an expandable
 * list, and `fetch` downloads a page as text.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DateRangeDialog;
import app.ui2.SummaryFragment;

/**
 * Reports and documents: a server report from the Reports tile (its web page served by the
 * stand-in), one over a chosen date range, a signed report opened with a fresh token, the business
 * summary tab and its drill-down; the web pages the host opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ReportsTest {

    @Before
    public void start() {
        // Runs before every test, so each test starts from the setup `AppRun.start` provides.
        AppRun.start();
    }

    /** Expands the group with the given label and taps its child with the given label. */
    static void tapChild(ExpandableListView list, String group, String child) {
        // Labels match by substring, so "Sales" matches any group whose text contains it. If a
        // matching group lacks the child, the search goes on to the later groups.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (!String.valueOf(list.getExpandableListAdapter().getGroup(g)).contains(group)) {
                continue;
            }
            // Expanding puts the group's children into the flat list, so the packed child position
            // below maps to a row that can be clicked.
            list.expandGroup(g);
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (String.valueOf(list.getExpandableListAdapter().getChild(g, c)).contains(child)) {
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The click goes to the list's item-click handling with no row view and an id
                    // of 0. The helper returns after the first match.
                    list.performItemClick(null, flat, 0);
                    return;
                }
            }
        }
        // Reached only when no group holding the child label matched. The message names both
        // labels, so a renamed entry shows up clearly in the failure.
        throw new AssertionError(group + " / " + child + " not in the list");
    }

    /**
     * Reads the whole response body as UTF-8 text. The try-with-resources closes the stream, and
     * any IOException fails the calling test.
     */
    static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void serverReportOpensFromTheReportsTile() throws IOException {
        HomeActivity home = NotificationsTest.signIn();
        NotificationsTest.tile(home, "Reports");
        Report_Activity reports = AppRun.next(Report_Activity.class);
        // The adapter is set only once the report list has loaded, so both the null check and a
        // non-empty group count are needed before tapping.
        AppRun.await("the report list", () -> reports.groupList.getExpandableListAdapter() != null
                && reports.groupList.getExpandableListAdapter().getGroupCount() > 0);
        // the list loaded, no dialog (the loading ripple) is left over it, and a tap on a report opens it
        AppRun.settle();
        // Passes only if no dialog is still showing. The message lists every dialog shown, to help
        // when one is left over.
        assertTrue(ShadowDialog.getShownDialogs().toString(), ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        OrdersTest.clickRow(reports.groupList, "Attendance");
        AppRun.settle();
        // The first click picks the "Attendance" row; the second, after settling, picks the "Day
        // Summary" row.
        OrdersTest.clickRow(reports.groupList, "Day Summary");
        Report_View_Activity report = AppRun.next(Report_View_Activity.class);
        assertEquals("Day Summary", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        String url = shadowOf(report.webView).getLastLoadedUrl();
        // The loaded address must lie on the server's base URL and carry the day-summary path with
        // `empid=2`.
        assertTrue(url, url.startsWith(AppRun.server.baseUrl()) && url.contains("Arpt/FrmEmpDaySummary.aspx?empid=2"));
        String page = fetch(url);
        // Fetches the page the WebView points at and checks that it names its form and the
        // employee.
        assertTrue(page, page.contains("FrmEmpDaySummary") && page.contains("Amit Shah"));
    }

    @Test
    public void signedReportOpensWithAFreshToken() throws IOException {
        HomeActivity home = NotificationsTest.signIn();
        NotificationsTest.tile(home, "Reports");
        Report_Activity reports = AppRun.next(Report_Activity.class);
        AppRun.await("the report list", () -> reports.groupList.getExpandableListAdapter() != null
                && reports.groupList.getExpandableListAdapter().getGroupCount() > 0);
        tapChild(reports.groupList, "Sales", "Sales Dashboard");
        WebView_Activity page = AppRun.next(WebView_Activity.class);
        String url = shadowOf(page.mainWebView).getLastLoadedUrl();
        // `Pattern.quote` makes the base URL's dots and colons literal, and `/?` allows an
        // optional slash after it. The token must be exactly 32 lowercase hex digits, so for
        // example `token=0123456789abcdef0123456789abcdef` matches.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(AppRun.server.baseUrl()) + "/?Arpt/FrmSalesDashboard\\.aspx\\?token=[0-9a-f]{32}"));
        assertTrue(fetch(url).contains("FrmSalesDashboard"));
    }

    @Test
    public void businessSummaryDrillsDown() {
        HomeActivity home = NotificationsTest.signIn();
        AppRun.tap(home.tabOrderLayout);
        // A one-element array lets the lambda below store the fragment it finds, since a lambda
        // cannot assign a local variable.
        SummaryFragment[] summary = new SummaryFragment[1];
        AppRun.await("the business summary", () -> {
            // Scans every attached fragment and keeps the last `SummaryFragment` whose adapter has
            // at least one group. The wait ends once one is found.
            for (Object f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SummaryFragment && ((SummaryFragment) f).adapter != null
                        && ((SummaryFragment) f).adapter.getGroupCount() > 0) {
                    summary[0] = (SummaryFragment) f;
                }
            }
            return summary[0] != null;
        });
        // Waits until the summary tab's views show "Sales Orders" before tapping into its list.
        AppRun.awaitScroll(home.viewPager, "the summary tab on screen", () -> AppRun.texts(summary[0].rootView).contains("Sales Orders"));
        tapChild(summary[0].expandableList, "Sales", "Sales Orders");
        BusinessSummery_Details_Activity details = AppRun.next(BusinessSummery_Details_Activity.class);
        AppRun.await("the summary details", () -> details.detailList.getAdapter() != null);
        // The expected range text uses today's date, formatted the same way the app formats API
        // dates, so the check holds on any day.
        String today = app.util.AppUtils.formatApiDate(new java.util.Date());
        assertEquals("Sales Orders", ((TextView) details.findViewById(R.id.header_title)).getText().toString());
        // Exactly two spaces sit on each side of the dash.
        assertEquals("Today  -  " + today, details.rangeView.getText().toString());
        assertEquals("Employee", details.titleView.getText().toString());
        assertEquals("Orders", details.value1View.getText().toString());
        assertEquals("Amount", details.value2View.getText().toString());
    }

    /** Picks the given day in the date picker the app has just shown. */
    private static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // `updateDate` takes a zero-based month, so 10 means November.
        picker.updateDate(year, month, day);
        AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Idling the main looper runs the work posted by the positive button, so the chosen date
        // is in place before the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void dateRangeReportTakesTheChosenRange() {
        HomeActivity home = NotificationsTest.signIn();
        NotificationsTest.tile(home, "Reports");
        Report_Activity reports = AppRun.next(Report_Activity.class);
        AppRun.await("the report list", () -> reports.groupList.getExpandableListAdapter() != null
                && reports.groupList.getExpandableListAdapter().getGroupCount() > 0);
        tapChild(reports.groupList, "Sales", "Sales Register");
        Report_View_Activity report = AppRun.next(Report_View_Activity.class);
        assertEquals(android.view.View.VISIBLE, report.dateRangeCard.getVisibility());
        // Before any range is chosen, the report URL carries no date parameters.
        assertFalse(shadowOf(report.webView).getLastLoadedUrl().contains("fromdate"));

        AppRun.tap(report.dateRangeCard);
        // The tap posts the dialog's opening; idling the looper shows it so it can be fetched as
        // the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DateRangeDialog range = (DateRangeDialog) ShadowDialog.getLatestDialog();
        android.view.View dialog = range.getWindow().getDecorView();
        // Applying before any dates are picked must raise the from-after-to toast and leave the
        // dialog open.
        AppRun.tap(dialog, "Apply");
        assertEquals("The from date must not be after the to date", ShadowToast.getTextOfLatestToast());
        assertTrue(range.isShowing());

        AppRun.tap(range.startDateInput);
        // Month 10 with days 1 and 30 gives 01-Nov-2026 to 30-Nov-2026, as checked below.
        pickDate(2026, 10, 1);
        AppRun.tap(range.endDateInput);
        pickDate(2026, 10, 30);
        AppRun.tap(dialog, "Apply");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(range.isShowing());
        assertEquals("01-Nov-2026", report.startDateView.getText().toString());
        assertEquals("30-Nov-2026", report.endDateView.getText().toString());
        String url = shadowOf(report.webView).getLastLoadedUrl();
        // Applying reloads the report with `empid=2` and both dates in dd-MMM-yyyy form.
        assertTrue(url, url.contains("empid=2") && url.contains("fromdate=01-Nov-2026") && url.contains("todate=30-Nov-2026"));

        // Close leaves the range as it was
        AppRun.tap(report.dateRangeCard);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DateRangeDialog again = (DateRangeDialog) ShadowDialog.getLatestDialog();
        AppRun.tap(again.startDateInput);
        // Month 9 is October. It is picked and then discarded by Close, so the start date must
        // stay 01-Nov-2026.
        pickDate(2026, 9, 1);
        AppRun.tap(again.getWindow().getDecorView(), "Close");
        assertFalse(again.isShowing());
        assertEquals("01-Nov-2026", report.startDateView.getText().toString());
    }

    /**
     * The two web page screens nothing in the app starts (WebView_General_Activity,
     * WebView_Only_Activity): the host opens them with PAGEURL, a path on the company's server (or
     * a full address), and TITLE.
     */
    @Test
    public void theWebPagesTheHostOpensShowTheirTitleAndPage() throws IOException {
        HomeActivity home = NotificationsTest.signIn();
        // Here PAGEURL is a server-relative path; the activity must prefix it with the base URL,
        // as the pattern below checks.
        Intent general = new Intent(home, WebView_General_Activity.class)
                .putExtra("PAGEURL", "Arpt/FrmEmpDaySummary.aspx?empid=2").putExtra("TITLE", "Day summary");
        WebView_General_Activity page = Robolectric.buildActivity(WebView_General_Activity.class, general).setup().get();
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("Day summary"));
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(AppRun.server.baseUrl()) + "/?Arpt/FrmEmpDaySummary\\.aspx\\?empid=2"));
        assertTrue(fetch(url).contains("Amit Shah"));
        AppRun.tap(page.findViewById(R.id.backButton));
        // The back button finishes the activity.
        assertTrue(page.isFinishing());

        // The full URL loaded above is passed as PAGEURL, and this screen must load it unchanged.
        Intent only = new Intent(home, WebView_Only_Activity.class).putExtra("PAGEURL", url).putExtra("TITLE", "Day summary");
        WebView_Only_Activity bare = Robolectric.buildActivity(WebView_Only_Activity.class, only).setup().get();
        assertTrue(AppRun.texts(bare.getWindow().getDecorView()).contains("Day summary"));
        assertEquals(url, shadowOf(bare.webView).getLastLoadedUrl());
    }
}
