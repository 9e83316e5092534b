package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.MultiModeDialog;
import app.dialog.SearchDialog;
import app.util.AppUtils;

/**
 * The tour job: the pending-plan popup at sign-in (or the drawer) -> MyTour_Activity -> add ->
 * MyTour_Add_Activity: plan rows (date, place, purpose) -> MANAGETOURPLANNING, back in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TourPlanTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Priya (whose next week's plan is due) signs in and taps "Tour plan" in the popup. */
    static MyTour_Activity openTours() {
        AppRun.signIn("9727011122", "priya@123");
        AppRun.await("the pending-plan popup", () -> ShadowDialog.getLatestDialog() instanceof MultiModeDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(popup.getWindow().getDecorView()).contains("Next week's tour plan is due"));
        AppRun.tap(popup.findViewById(R.id.cv_amount));
        MyTour_Activity tours = AppRun.next(MyTour_Activity.class);
        AppRun.await("the tours", () -> !tours.requestHelper.isShowing());
        return tours;
    }

    static MyTour_Add_Activity openForm(MyTour_Activity tours) {
        AppRun.tap(tours.addButton);
        MyTour_Add_Activity add = AppRun.next(MyTour_Add_Activity.class);
        AppRun.await("the purposes", () -> add.cityOptions.size() > 0);
        return add;
    }

    static void pickDate(MyTour_Add_Activity add, Calendar day) {
        AppRun.tap(add.dateInput);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the purpose at the given row of the purpose search. */
    static void pickPurpose(MyTour_Add_Activity add, int row) {
        AppRun.tap(add.cityInput);
        SearchDialog purposes = (SearchDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the purposes' rows", () -> purposes.resultList.getAdapter() != null && purposes.resultList.getAdapter().getCount() > row);
        purposes.resultList.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the city picker of the plan's parties and picks the city named. */
    static ListView pickCity(View form, String city) {
        HomeSessionTest.tap(form, "Select dealers");
        ListView cities = PickerSteps.shownList(PickerSteps.dialog().getWindow().getDecorView());
        PickerSteps.pick(city);
        AppRun.settle();
        return cities;
    }

    static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPlannedDayFromThePendingPopupShowsInTheToursList() throws Exception {
        // a manager opens the team panel: the employee picker lists the team, and the one picked shows in the filter's label
        HomeActivity boss = PickerSteps.home("9824012345", "rajesh@123"); // (the drawer needs the location permission)
        HomeSessionTest.drawer(boss, "Visits", null);
        MyTour_Activity team = AppRun.next(MyTour_Activity.class);
        AppRun.tap(team.findViewById(R.id.btnToggle));
        AppRun.tap(team.getWindow().getDecorView(), "Employee");
        assertEquals(List.of("Rajesh Patel", "Amit Shah", "Priya Desai"), PickerSteps.rows());
        PickerSteps.pick("Priya Desai");
        AppRun.settle();
        assertEquals("Priya Desai", team.dateRangeLabel.getText().toString());
        // logged out from the drawer (swiped closed after "Visits", then opened again by its icon)
        androidx.drawerlayout.widget.DrawerLayout drawer = boss.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        AppRun.awaitScroll(drawer, "the drawer closed", () -> !drawer.isOpen());
        AppRun.tap(boss.findViewById(R.id.group_menu_icon));
        AppRun.awaitScroll(drawer, "the drawer open", drawer::isOpen);
        HomeSessionTest.tap(boss.findViewById(R.id.nav_footer), "Logout");
        HomeSessionTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Logout");

        MyTour_Activity tours = openTours();
        MyTour_Add_Activity add = openForm(tours);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(add, day);
        pickPurpose(add, 1);
        View form = add.getWindow().getDecorView();
        // the parties of two cities, each ticked as it is picked (the company's IsPartySelectionInDayStart shows the picker)
        ListView cities = pickCity(form, "Vadodara");
        assertEquals(List.of(true, false), AttendanceTest.ticks(cities));
        PickerSteps.pick("Padra");
        AppRun.settle();
        assertEquals(List.of(true, true), AttendanceTest.ticks(cities));
        HomeSessionTest.tap(PickerSteps.dialog().getWindow().getDecorView(), "(2) Done");
        AppRun.settle();
        assertEquals(List.of("Vadodara", "Padra"), AppRun.texts(add.tourList));
        // the note (the places to visit) is filled with the cities picked, and the purpose picked stays
        assertEquals("Vadodara,Padra", add.noteInput.getText().toString());
        assertEquals("Farmer Meeting", add.cityInput.getText().toString());
        AppRun.tap(form, "Add");
        shadowOf(Looper.getMainLooper()).idle();
        String date = AppUtils.formatDate(day.getTime());
        // the dealers' picker under its label, then Add, the plan rows added and Save, which ends the form
        List<String> shown = AppRun.texts(form);
        assertEquals(List.of("City", "Select dealers", "Add", date, "Vadodara,Padra", "Farmer Meeting", "Save"),
                shown.subList(shown.indexOf("City"), shown.size()));
        assertEquals("3,4", add.planDetails.getJSONObject(0).getString("DealerIDs"));
        assertEquals("", add.noteInput.getText().toString());

        ShadowToast.reset();
        AppRun.tap(form, "Save");
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Tour plan saved", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        tours.tourList.setAdapter(null); // so that the wait below is for the reloaded list
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(tours);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(tours);
        AppRun.await("the tours", () -> tours.tourList.getAdapter() != null && tours.tourList.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(date, "Employee : Priya Desai", "Planning to visit : Vadodara,Padra", "Visited places :",
                "Parties : Shree Umiya Fertilizers, Jay Jalaram Krushi Bhandar", "Purpose : Farmer Meeting"), AppRun.texts(tours.tourList.getChildAt(0)));
    }

    @Test
    public void aRowNeedsDateNotePurposeAndADealerForAVisitAndSavingNeedsARow() {
        MyTour_Add_Activity add = openForm(openTours());
        assertEquals("Please add at least one plan", toast(() -> AppRun.tap(add.dateCard)));
        assertEquals("Please select a date", toast(() -> AppRun.tap(add.locationCard)));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(add, day);
        AppRun.tap(add.locationCard);
        assertEquals("Please enter a note", add.noteInput.getError().toString());
        FieldWork.type(add.noteInput, "Anand");
        // a city picked (it fills the note and clears its error), then taken off by its row's remove icon
        pickCity(add.getWindow().getDecorView(), "Padra");
        HomeSessionTest.tap(PickerSteps.dialog().getWindow().getDecorView(), "(1) Done");
        AppRun.settle();
        assertEquals(List.of("Padra"), AppRun.texts(add.tourList));
        assertNull(add.noteInput.getError());
        AppRun.tap(add.tourList.getChildAt(0).findViewById(R.id.img_icon));
        assertEquals(0, add.tourList.getAdapter().getCount());
        assertEquals(View.GONE, add.statesView.getVisibility());
        assertEquals("Please select at least one dealer", toast(() -> AppRun.tap(add.locationCard)));
        // two rows added, then taken off by their remove icons: the form's empty message shows, and saving needs a row again
        for (String city : List.of("Padra", "Vadodara")) {
            pickDate(add, day);
            pickCity(add.getWindow().getDecorView(), city);
            HomeSessionTest.tap(PickerSteps.dialog().getWindow().getDecorView(), "(1) Done");
            AppRun.settle();
            AppRun.tap(add.locationCard);
        }
        assertEquals(2, add.planDetails.length());
        assertFalse(AppRun.texts(add.getWindow().getDecorView()).contains("Please add at least one plan"));
        for (int removed = 0; removed < 2; removed++) {
            AppRun.settle();
            AppRun.tap(add.itemList.getChildAt(0).findViewById(R.id.img_icon));
        }
        assertEquals(0, add.planDetails.length());
        assertEquals(0, add.itemList.getAdapter().getCount());
        assertTrue(AppRun.texts(add.getWindow().getDecorView()).contains("Please add at least one plan"));
        assertEquals("Please add at least one plan", toast(() -> AppRun.tap(add.dateCard)));
        assertFalse(add.isFinishing());
    }
}
