package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.camera.core.StandInCamera;
import androidx.test.platform.app.InstrumentationRegistry;

import com.employee.camera.Camera_Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CaptureDialog;
import app.dialog.ListDialog;

/**
 * The activity log job: home tile "Activities" -> Activity_Activity -> add -> Activity_Add_Activity
 * (head, date, title, comments, photo) -> MANAGEEMPLOYEEACTIVITIES, back in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ActivityLogTest {

    @Before
    public void start() {
        AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Takes a picture on the camera screen the app started and hands its answer back to host. */
    static void takePhoto(Activity host) {
        ExpenseTest.takePhoto(host);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity_Add_Activity openForm(Activity_Activity list) {
        AppRun.tap(list.addButton);
        Activity_Add_Activity add = AppRun.next(Activity_Add_Activity.class);
        AppRun.await("the activity heads", () -> add.headList.size() > 0);
        return add;
    }

    static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLoggedActivityWithAPhotoShowsInTheList() {
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        DealersTest.tapTile(home, "Activities");
        Activity_Activity list = AppRun.next(Activity_Activity.class);
        Activity_Add_Activity add = openForm(list);
        AppRun.tap(add.dateField);
        ((ListDialog) ShadowDialog.getLatestDialog()).listView.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        add.titleInput.setText("Training at Jetpur");
        add.commentsInput.setText("40 farmers came");
        String day = add.dateInput.getText().toString(); // the date the form shows (today)
        assertTrue(AppRun.texts(add.getWindow().getDecorView()).contains("Farmer Training"));
        AppRun.tap(add.photoView);
        ((CaptureDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick();
        takePhoto(add);

        ShadowToast.reset();
        AppRun.tap(add.photoCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Activity saved", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        list.activityList.setAdapter(null); // so that the wait below is for the reloaded list
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        AppRun.await("the list", () -> list.activityList.getAdapter() != null && list.activityList.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> row = AppRun.texts(list.activityList.getChildAt(0));
        List<String> logged = List.of("Training at Jetpur(Farmer Training)", day, "Amit Shah", "40 farmers came");
        assertEquals(logged, row);
        // the row shows the photo taken (the server's copy of the camera's 640x480 picture, cropped
        // round), not the bundled 48 px product picture
        android.widget.ImageView photo = list.activityList.getChildAt(0).findViewById(R.id.img_thumb);
        AppRun.await("the activity's photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == StandInCamera.HEIGHT);

        // the manager opens the team panel and sees the team's activities, then picks an employee
        // of the team and sees that employee's activities
        AttendanceTest.logout(home);
        DealersTest.tapTile(AppRun.signIn("9824012345", "rajesh@123"), "Activities");
        Activity_Activity team = AppRun.next(Activity_Activity.class);
        assertEquals(List.of(), FieldWork.rows(team.activityList));
        AppRun.tap(team.findViewById(R.id.arrow));
        AppRun.await("the team's activities", () -> FieldWork.rows(team.activityList).contains("Training at Jetpur(Farmer Training)"));
        for (String employee : new String[] {"Priya Desai", "Amit Shah"}) {
            team.activityList.setAdapter(null);
            AppRun.tap(team.findViewById(R.id.layouthierarchy));
            assertTrue(PickerSteps.rows().containsAll(List.of("Amit Shah", "Priya Desai")));
            PickerSteps.pick(employee);
            AppRun.await("the employee's activities", () -> team.activityList.getAdapter() != null);
            AppRun.settle();
            assertEquals(employee.equals("Amit Shah") ? logged : List.of(),
                    FieldWork.rows(team.activityList));
        }
        // the panel hidden, the employee picked no longer filters the list nor names it: it is
        // the manager's own again, where he has logged none
        team.activityList.setAdapter(null);
        AppRun.tap(team.findViewById(R.id.arrow));
        AppRun.await("the own activities", () -> team.activityList.getAdapter() != null);
        AppRun.settle();
        assertEquals(List.of(), FieldWork.rows(team.activityList));
        assertFalse(AppRun.texts(team.getWindow().getDecorView()).toString().contains("Amit Shah"));
    }

    @Test
    public void anActivityNeedsATitleAndAPhoto() {
        DealersTest.tapTile(AppRun.signIn("9898054321", "amit@123"), "Activities");
        Activity_Add_Activity add = openForm(AppRun.next(Activity_Activity.class));
        AppRun.tap(add.photoCard);
        assertEquals("Please enter a title", add.titleInput.getError().toString());
        add.titleInput.setText("Wall painting at Gondal");
        assertEquals("Please take a photo", toast(() -> add.photoCard.performClick()));
        assertFalse(add.isFinishing());
    }
}
