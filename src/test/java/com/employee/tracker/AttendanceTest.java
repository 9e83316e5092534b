package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import com.employee.alarm.Location_Foregound_Service;
import com.employee.camera.Camera_Activity;

import app.ui2.FeedMapFragment;
import app.util.AppUtils;

/**
 * The attendance jobs as the app joins them: the home day button starts the working day (with
 * its photo) and tracking, then ends it; a manager reviews and approves the team's attendance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AttendanceTest {

    @Before
    public void start() {
        AppRun.start();
        HomeSessionTest.noRecentTap();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /** Takes a picture in the app's camera screen and hands it back to the screen that asked. */
    static void takePhoto(Activity screen) {
        Camera_Activity camera = AppRun.next(Camera_Activity.class);
        AppRun.await("the camera", () -> camera.imageCapture != null);
        AppRun.tap(camera.captureButton);
        AppRun.await("the picture", camera::isFinishing);
        shadowOf(screen).receiveResult(new Intent(screen, Camera_Activity.class),
                shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The texts the latest dialog shows. */
    static java.util.List<String> dialogTexts() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Starts the day from the home day button by a four-wheeler, outstation, with a note, a photo
     * and the km reading.
     */
    static Day_Start_Activity startDay(HomeActivity home) {
        AppRun.tap(home.findViewById(R.id.rlWeather));
        Day_Start_Activity day = AppRun.next(Day_Start_Activity.class);
        AppRun.await("the form's lists", () -> !day.cityList.isEmpty() && !day.headquarterList.isEmpty() && !day.vehicleTypes.isEmpty());
        View form = day.getWindow().getDecorView();
        HomeSessionTest.tap(form, "Two Wheeler");
        assertEquals("Search vehicle", pickerTitle());
        PickerSteps.pick("Four Wheeler");
        HomeSessionTest.tap(form, "Local");
        assertEquals("Search headquarter", pickerTitle());
        PickerSteps.pick("Outstation");
        // the form shows what was picked, each in its own field
        assertEquals(java.util.List.of("Day start", "Four Wheeler", "Outstation", "Dealer Visit"), AppRun.texts(form).subList(0, 4));
        // a dealer visit names its parties on the plan card (the company's IsPartySelectionInDayStart):
        // two of the employee's cities, each ticked as it is picked and listed on the form
        ListView cities = planCities(form);
        java.util.List<String> picked = java.util.List.of(AppRun.texts(cities.getChildAt(0)).get(0), AppRun.texts(cities.getChildAt(1)).get(0));
        picked.forEach(PickerSteps::pick);
        AppRun.settle();
        assertEquals(java.util.List.of(true, true), ticks(cities).subList(0, 2));
        HomeSessionTest.tap(PickerSteps.dialog().getWindow().getDecorView(), "(2) Done");
        AppRun.settle();
        assertTrue(AppRun.texts(form).toString(), AppRun.texts(form).containsAll(picked));
        day.kmEdit.setText("1250");
        day.batteryEdit.setText("Rajkot market");
        AppRun.tap(day.dayPhotoView);
        takePhoto(day);
        submit(day);
        AppRun.await("the answer", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.ActionDialog);
        AppRun.settle();
        return day;
    }

    @Test
    public void startAndEndTheDay() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        View dayButton = home.findViewById(R.id.rlWeather);
        assertTrue(AppRun.texts(dayButton).contains("Day start"));
        Day_Start_Activity day = startDay(home);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Your day has started"));
        // the day's record holds the parties of the two cities picked (Rajkot's and Gondal's dealers)
        String started = AppUtils.getString(day, "DayStartedResult");
        assertTrue(started, started.contains("\"PlanToVisitPartyIDs\":\"1,2\""));
        // tracking starts with the day
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Location_Foregound_Service.class.getName(), service.getComponent().getClassName());
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertTrue(day.isFinishing());

        // back on the home screen the day button now ends the day
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(home);
        assertTrue(AppRun.texts(dayButton).toString(), AppRun.texts(dayButton).contains("Day end"));
        HomeSessionTest.noRecentTap();
        AppRun.tap(dayButton);
        Day_End_Activity end = AppRun.next(Day_End_Activity.class);
        AppRun.await("the form", () -> !end.selectedVehicle.isEmpty() && !end.openingKmInput.getText().toString().isEmpty());
        // the form shows the day's start: its km, vehicle, headquarter and purpose
        assertEquals("1250", end.openingKmInput.getText().toString());
        java.util.List<String> shown = AppRun.texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of("Four Wheeler", "Outstation", "Dealer Visit()")));
        end.closingKmInput.setText("1310");
        end.visitedPlacesInput.setText("Rajkot, Gondal");
        end.remarksInput.setText("Two orders");
        AppRun.tap(end.photoView);
        takePhoto(end);
        HomeSessionTest.noRecentTap();
        AppRun.tap(end.headQuarterLayout);
        assertTrue(dialogTexts().contains("Do you want to end your day now?"));
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        AppRun.await("the answer", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.ActionDialog);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Your day has ended."));
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Day summary");
        Intent summary = shadowOf(end).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), summary.getComponent().getClassName());
        assertTrue(summary.getStringExtra("PAGEURL"), summary.getStringExtra("PAGEURL").contains("FrmEmpDaySummary.aspx?empid=2"));
        assertTrue(end.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(home);
        assertEquals(2, home.screenMode);

        // the day's tour card, planned from Visits, shows the places given at the day end
        HomeSessionTest.drawer(home, "Visits", null);
        MyTour_Activity tours = AppRun.next(MyTour_Activity.class);
        MyTour_Add_Activity plan = TourPlanTest.openForm(tours);
        TourPlanTest.pickDate(plan, java.util.Calendar.getInstance());
        TourPlanTest.pickPurpose(plan, 1);
        TourPlanTest.pickCity(plan.getWindow().getDecorView(), "Rajkot");
        HomeSessionTest.tap(PickerSteps.dialog().getWindow().getDecorView(), "(1) Done");
        AppRun.settle();
        AppRun.tap(plan.getWindow().getDecorView(), "Add");
        AppRun.settle();
        AppRun.tap(plan.getWindow().getDecorView(), "Save");
        AppRun.await("the plan saved", plan::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(tours);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(tours);
        AppRun.await("the tour", () -> tours.tourList.getAdapter() != null && tours.tourList.getAdapter().getCount() > 0);
        AppRun.settle();
        assertTrue(AppRun.texts(tours.tourList).toString(), AppRun.texts(tours.tourList).contains("Visited places : Rajkot, Gondal"));
        tours.finish();
        // the manager's Attendance: the menu of Amit's row offers the day's end and start photos
        logout(home);
        HomeActivity manager = AppRun.signIn("9824012345", "rajesh@123");
        HomeSessionTest.drawer(manager, "Attendance", null);
        Attandence_Activity list = AppRun.next(Attandence_Activity.class);
        TimelineTest.rowMenu(list, "Amit Shah", "End photo");
        TimelineTest.rowMenu(list, "Amit Shah", "Start photo");
    }

    /** The search field's prompt of the picker that is up: what it asks for. */
    static String pickerTitle() {
        return String.valueOf(((android.widget.TextView) PickerSteps.dialog().findViewById(R.id.id_7f09013f)).getHint());
    }

    /** Opens the plan card's city picker and waits for its rows. */
    static ListView planCities(View form) {
        HomeSessionTest.tap(form, "Select plan");
        ListView cities = PickerSteps.shownList(PickerSteps.dialog().getWindow().getDecorView());
        AppRun.await("the cities", () -> cities.getChildCount() > 1);
        return cities;
    }

    /** Whether each row of the city picker shows its tick (each row of its list, wherever it is scrolled). */
    static java.util.List<Boolean> ticks(ListView cities) {
        java.util.List<Boolean> ticks = new java.util.ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            android.widget.ImageView tick = cities.getAdapter().getView(i, null, cities).findViewById(R.id.img_right);
            ticks.add(shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_circle_24dp);
        }
        return ticks;
    }

    /** Taps the day-start form's Submit, a second after any earlier tap. */
    static void submit(Day_Start_Activity day) {
        HomeSessionTest.noRecentTap();
        HomeSessionTest.tap(day.getWindow().getDecorView(), "Submit");
    }

    @Test
    public void dayStartStopsOnMissingEntries() {
        HomeActivity home = AppRun.signIn("9824012345", "rajesh@123");
        AppRun.tap(home.findViewById(R.id.rlWeather));
        Day_Start_Activity day = AppRun.next(Day_Start_Activity.class);
        AppRun.await("the form's lists", () -> !day.cityList.isEmpty() && !day.headquarterList.isEmpty() && !day.vehicleTypes.isEmpty());
        submit(day);
        assertEquals("Please enter a note", String.valueOf(day.batteryEdit.getError()));
        day.batteryEdit.setText("Morbi dealers");
        submit(day);
        assertEquals("Please take the day start photo", ShadowToast.getTextOfLatestToast());
        AppRun.tap(day.dayPhotoView);
        takePhoto(day);
        submit(day);
        assertEquals("Please select at least one dealer", ShadowToast.getTextOfLatestToast());
        // one city picked: only its row shows ticked
        ListView cities = planCities(day.getWindow().getDecorView());
        PickerSteps.pick("Rajkot");
        AppRun.settle();
        assertEquals("Rajkot", FieldWork.rows(cities).get(0));
        assertEquals(java.util.List.of(true, false, false, false, false), ticks(cities));
        HomeSessionTest.tap(PickerSteps.dialog().getWindow().getDecorView(), "(1) Done");
        submit(day);
        assertEquals("Please enter the km reading", String.valueOf(day.kmEdit.getError()));
        // nothing was sent: no answer comes, the day is not started
        AppRun.await("a moment", () -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof app.dialog.ActionDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** The list's row showing text, scrolled to row by row as the user does. */
    static View row(ExpandableListView list, String text) {
        int[] top = {0};
        AppRun.await("the row " + text, () -> {
            if (HomeSessionTest.shown(list, text) == null && list.getCount() > 0) {
                list.setSelection(top[0]++ % list.getCount());
            }
            return HomeSessionTest.shown(list, text) != null;
        });
        return HomeSessionTest.shown(list, text);
    }

    /** The list's card showing name: the member's own (with its tick box) or, under it, his day's. */
    static View card(ExpandableListView list, String name, boolean member) {
        View card = row(list, name);
        while (card.getParent() != list) {
            card = (View) card.getParent();
        }
        int at = list.getPositionForView(card) + (member ? 0 : 1);
        list.setSelection(at);
        AppRun.await("the card", () -> at >= list.getFirstVisiblePosition() && at <= list.getLastVisiblePosition());
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /** Ends the session from the drawer footer's Logout. */
    static void logout(HomeActivity home) {
        AppRun.tap(home.findViewById(R.id.group_menu_icon));
        HomeSessionTest.tap(home.findViewById(R.id.nav_footer), "Logout");
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Logout");
    }

    @Test
    public void aManagerApprovesTheTeamsAttendance() {
        HomeActivity priya = AppRun.signIn("9727011122", "priya@123");
        startDay(priya);
        logout(priya);

        HomeActivity amit = AppRun.signIn("9898054321", "amit@123");
        startDay(amit);
        // a notification opens the day summary for Amit: it lists him alone (no one reports to him)
        Robolectric.buildService(com.employee.fcm.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(NotificationsTest.push("Attendance", "Your day is to be verified", "24"));
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        AppRun.tap(amit.findViewById(R.id.statusNot));
        NotificationActivity history = AppRun.next(NotificationActivity.class);
        AppRun.await("the notifications", () -> history.notificationListView.getAdapter() != null);
        PickerSteps.pick(history.notificationListView, "Attendance");
        Attandence_Activity own = AppRun.next(Attandence_Activity.class);
        AppRun.await("his day", () -> own.expandableList.getExpandableListAdapter() != null && own.expandableList.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(1, own.expandableList.getExpandableListAdapter().getGroupCount());
        assertNotNull(row(own.expandableList, "Amit Shah"));
        logout(amit);

        HomeActivity home = AppRun.signIn("9824012345", "rajesh@123");
        HomeSessionTest.drawer(home, "Attendance", null);
        Attandence_Activity first = AppRun.next(Attandence_Activity.class);
        // Amit's day rejected from its card's menu, with the reason the form fills in ("NA")
        AppRun.tap(card(first.expandableList, "Amit Shah", false).findViewById(R.id.imgVerify));
        ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
        AppRun.await("the menu", () -> AppRun.texts(menu.getListView()).equals(java.util.List.of("Approve", "Reject")));
        menu.performItemClick(1);
        ShadowToast.reset();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Submit");
        AppRun.await("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        // Again from the home screen: Amit's rejected day has no tick box, Priya's has one
        HomeSessionTest.drawer(home, "Attendance", null);
        Attandence_Activity list = AppRun.next(Attandence_Activity.class);
        assertEquals(View.GONE, card(list.expandableList, "Amit Shah", true).findViewById(R.id.arrowViews).getVisibility());
        assertEquals(View.VISIBLE, card(list.expandableList, "Priya Desai", true).findViewById(R.id.arrowViews).getVisibility());
        // the whole team is counted by day status: the manager has not started his day, Priya and Amit have
        int pending = Integer.parseInt(list.firstValueView.getText().toString());
        int started = Integer.parseInt(list.secondValueView.getText().toString());
        assertEquals(3, pending + started + Integer.parseInt(list.thirdValueView.getText().toString()));
        assertTrue(pending >= 1 && started >= 1);
        // the Started tile keeps only the members whose day runs
        HomeSessionTest.tap(list.getWindow().getDecorView(), "Started");
        AppRun.await("the filter", () -> list.expandableList.getExpandableListAdapter().getGroupCount() == started);
        long drawn = SystemClock.uptimeMillis() + 500;
        AppRun.await("the list drawn", () -> SystemClock.uptimeMillis() > drawn);

        // Priya's day selected and approved
        View row = row(list.expandableList, "Priya Desai");
        while (row.getParent() != list.expandableList) {
            row = (View) row.getParent();
        }
        int position = list.expandableList.getPositionForView(row);
        list.expandableList.performItemClick(row, position, list.expandableList.getItemIdAtPosition(position));
        AppRun.await("the selection", () -> list.summaryLayout.getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        HomeSessionTest.noRecentTap();
        HomeSessionTest.tap(list.summaryLayout, "(1) Present");
        AppRun.await("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        // the list is read again (looked at once it has loaded, as the screen swaps its rows while
        // loading): Priya's day shows who verified it
        AppRun.settle();
        AppRun.await("the verified row", () -> AppRun.texts(card(list.expandableList, "Priya Desai", true)).contains("Rajesh Patel"));

        // Again from the home screen: Priya's row keeps her own name beside the verifier's.
        HomeSessionTest.drawer(home, "Attendance", null);
        Attandence_Activity reopened = AppRun.next(Attandence_Activity.class);
        AppRun.await("Priya's verified row", () -> AppRun.texts(card(reopened.expandableList, "Priya Desai", true))
                .containsAll(java.util.List.of("Priya Desai", "Rajesh Patel")));
        // Again from the home screen, Amit's rejected day approved after all from its card's menu:
        // the day is read again on the same screen (the spinner goes), and its card shows who
        // verified it and offers the menu no more
        HomeSessionTest.drawer(home, "Attendance", null);
        Attandence_Activity last = AppRun.next(Attandence_Activity.class);
        AppRun.tap(card(last.expandableList, "Amit Shah", false).findViewById(R.id.imgVerify));
        ShadowToast.reset();
        FieldWork.tapRow(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "Approve");
        AppRun.await("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        assertFalse(last.progressDialog.isShowing());
        AppRun.await("the approved card", () -> {
            View day = card(last.expandableList, "Amit Shah", false);
            return AppRun.texts(day).containsAll(java.util.List.of("Amit Shah", "Rajesh Patel"))
                    && day.findViewById(R.id.imgVerify).getVisibility() == View.GONE;
        });
    }

    /** Starts the day; the host then starts the tracking service the day start asked for. */
    static ServiceController<Location_Foregound_Service> startTracking(HomeActivity home) {
        startDay(home);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(Location_Foregound_Service.class, service).create().startCommand(0, 1);
    }

    /**
     * The device reports a position (again and again, as GPS does, until the service has it); then
     * the service's upload timer comes round (its minute is not waited out) and stores and sends it.
     */
    static void report(Location_Foregound_Service service, double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        AppRun.await("the position", () -> {
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            return service.currentLocation != null && service.currentLocation.getLatitude() == latitude;
        });
        service.new UploadTask().run();
        SharedPreferences offline = app.getSharedPreferences("LocationOfflineData", 0);
        AppRun.await("the upload", () -> service.lastLocation != null && service.lastLocation.getLatitude() == latitude
                && offline.getString("LocationOffline", "").isEmpty());
    }

    @Test
    public void theManagersTrackingShowsTheDevicesPositions() throws java.io.IOException {
        HomeActivity priya = AppRun.signIn("9727011122", "priya@123");
        ServiceController<Location_Foregound_Service> tracking = startTracking(priya);
        report(tracking.get(), 22.3072, 73.1812);
        report(tracking.get(), 22.3105, 73.1660);
        // nothing in the app opens the map screen: the host starts it; its map marks the last
        // tracked position, with the camera on it
        ActivityController<Map_Activity> map = Robolectric.buildActivity(Map_Activity.class).setup();
        AppRun.await("the map's refresh", () -> map.get().googleMap != null && mapMarkers(map.get().googleMap).size() == 1);
        LatLng last = new LatLng(22.3105, 73.1660);
        assertEquals(last, mapMarkers(map.get().googleMap).get(0).getPosition());
        assertEquals(last, map.get().googleMap.getCameraPosition().target);
        assertEquals(Map_Activity.ZOOM, map.get().googleMap.getCameraPosition().zoom, 0);
        map.pause().stop().destroy();
        tracking.destroy();
        logout(priya);

        HomeActivity home = AppRun.signIn("9824012345", "rajesh@123");
        HomeSessionTest.drawer(home, "Attendance", null);
        TimelineTest.rowMenu(AppRun.next(Attandence_Activity.class), "Priya Desai", "Tracking");
        WebView_Activity page = AppRun.next(WebView_Activity.class);
        String track = ReportsTest.fetch(shadowOf(page.mainWebView).getLastLoadedUrl());
        assertTrue(track, track.contains("22.3072") && track.contains("22.3105"));
    }

    /** The markers the map holds (the stand-in renderer's, drawn by none). */
    static java.util.List<Marker> mapMarkers(GoogleMap map) {
        return ReflectionHelpers.getField(map, "markers");
    }

    /** Taps the row of the team map's feed that shows name, scrolled to row by row as the user does. */
    static void tapFeedRow(FeedMapFragment feed, String name) {
        int[] top = {0};
        AppRun.await("the row " + name, () -> {
            if (HomeSessionTest.shown(feed.feedList, name) == null) {
                feed.feedList.setSelection(top[0]++ % feed.feedList.getCount());
            }
            return HomeSessionTest.shown(feed.feedList, name) != null;
        });
        View row = HomeSessionTest.shown(feed.feedList, name);
        while (row.getParent() != feed.feedList) {
            row = (View) row.getParent();
        }
        int position = feed.feedList.getPositionForView(row);
        feed.feedList.performItemClick(row, position, position);
    }

    @Test
    public void theTeamMapRowShowsTheLastPosition() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100));
        HomeActivity priya = AppRun.signIn("9727011122", "priya@123");
        ServiceController<Location_Foregound_Service> priyaTracking = startTracking(priya);
        report(priyaTracking.get(), 22.3072, 73.1812);
        priyaTracking.destroy();
        logout(priya);
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        ServiceController<Location_Foregound_Service> tracking = startTracking(home);
        report(tracking.get(), 22.2916, 70.7932);
        tracking.destroy();
        HomeSessionTest.noRecentTap();
        AppRun.tap(home.tabQuoteLayout);
        // the tab loads the feed again (the map loaded it once ready, before the position was sent)
        AppRun.settle();
        FeedMapFragment feed = (FeedMapFragment) home.homePagerAdapter.tabFragments.get(1);
        AppRun.await("the team's rows", () -> feed.feedList.getAdapter() != null && feed.feedList.getAdapter().getCount() > 0);
        assertEquals(java.util.List.of("Amit Shah", "Sales Officer", "Rajkot", AppUtils.formatDate(new java.util.Date()), "76%", "ON"),
                AppRun.texts(feed.feedList.getAdapter().getView(0, null, feed.feedList)));
        logout(home);

        // the manager's team map: a marker for each member whose device sent a position
        HomeActivity manager = AppRun.signIn("9824012345", "rajesh@123");
        HomeSessionTest.noRecentTap();
        AppRun.tap(manager.tabQuoteLayout);
        AppRun.settle();
        FeedMapFragment team = (FeedMapFragment) manager.homePagerAdapter.tabFragments.get(1);
        AppRun.await("the team's markers", () -> team.feedList.getAdapter() != null && team.feedList.getAdapter().getCount() == 3
                && team.map != null && mapMarkers(team.map).size() == 2);
        assertEquals(1, team.map.getMapType());
        LatLng priyaAt = new LatLng(22.3072, 73.1812);
        Marker priyaMarker = null;
        for (Marker marker : mapMarkers(team.map)) {
            priyaMarker = "3".equals(marker.getTag()) ? marker : priyaMarker;
            assertTrue(marker.getTag() + "", "2".equals(marker.getTag()) ? marker.getPosition().equals(new LatLng(22.2916, 70.7932))
                    : marker.getPosition().equals(priyaAt));
        }
        // a row's tap takes the camera to the member's marker and opens its window
        tapFeedRow(team, "Priya Desai");
        assertEquals(priyaAt, team.map.getCameraPosition().target);
        assertTrue(priyaMarker.isInfoWindowShown());
        // the manager's own device has sent none: the app says so and the camera stays
        ShadowToast.reset();
        tapFeedRow(team, "Rajesh Patel");
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
        assertEquals(priyaAt, team.map.getCameraPosition().target);

        // the State picker lists the seeded states; a state picked shows its members only
        for (String state : new String[] {"Maharashtra", "Gujarat"}) {
            HomeSessionTest.tap(team.rootView, "State");
            assertEquals(java.util.List.of("India", "Gujarat", "Maharashtra", "Rajasthan", "Dubai", "Abu Dhabi"), PickerSteps.rows());
            PickerSteps.pick(state);
            AppRun.settle();
            assertEquals(state, team.titleView.getText().toString());
            assertEquals(state.equals("Gujarat") ? 3 : 0, team.feedList.getAdapter().getCount());
        }
        // the map type button cycles the map's type
        assertEquals("Map type", team.closeButton.getContentDescription().toString());
        AppRun.tap(team.closeButton);
        assertEquals("Map type: Satellite", ShadowToast.getTextOfLatestToast());
        assertEquals(2, team.map.getMapType());
    }
}
