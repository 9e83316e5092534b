package com.employee.tracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.employee.camera.Camera_Activity;

import app.dialog.ErrorDialog;
import app.ui2.CardViewHolder3;
import app.util.AppUtils;
import app.ui2.MenuAdapter;

/**
 * Steps the field-work job tests (farmers, product demos, farmer meetings) share: sign-in on a
 * phone with location and camera allowed, a home tile, a pick in a search dialog, a photo from
 * the camera screen, the rows of a list.
 */
final class FieldWork {

    private FieldWork() {
    }

    /** Permissions and GPS a field phone has; the home screen opens no module without them. */
    static HomeActivity signIn() {
        return signIn("9898054321", "amit@123");
    }

    /** The same phone, signed in as the given user. */
    static HomeActivity signIn(String user, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return AppRun.signIn(user, password);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MenuAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the home tile with the given title and returns the screen it opens. */
    static <T extends Activity> T openTile(HomeActivity home, String title, Class<T> screen) {
        View root = home.getWindow().getDecorView();
        AppRun.await("the menu tiles", () -> find(root) != null && find(root).getAdapter().getItemCount() > 0);
        RecyclerView grid = find(root);
        MenuAdapter adapter = (MenuAdapter) grid.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(((HashMap) adapter.fragment.items.get(i)).get("MenuTitle"))) {
                position = i;
            }
        }
        assertTrue("no tile " + title, position >= 0);
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        ((CardViewHolder3) grid.findViewHolderForAdapterPosition(position)).cardView.performClick();
        return AppRun.next(screen);
    }

    /** The texts of every row of a list (scrolling through it), in order. */
    static List<String> rows(AbsListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(AppRun.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Picks the row with the given text in the list or search dialog the app shows. */
    static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.await("the dialog's rows", () -> list(dialog.getWindow().getDecorView()) != null
                && list(dialog.getWindow().getDecorView()).getAdapter().getCount() > 0);
        AbsListView list = list(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRun.texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the dialog");
    }

    private static AbsListView list(View view) {
        if (view instanceof AbsListView) {
            return ((AbsListView) view).getAdapter() != null ? (AbsListView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Takes a picture on the camera screen the app started and hands its answer back to host. */
    static void takePhoto(Activity host) {
        Camera_Activity camera = AppRun.next(Camera_Activity.class);
        AppRun.await("the camera", () -> camera.imageCapture != null);
        camera.captureButton.performClick();
        AppRun.await("the photo", camera::isFinishing);
        shadowOf(host).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Presses the shown view whose text is the given one, under root. */
    static void press(View root, String text) {
        View view = withText(root, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRun.tap(view);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into a field that is on screen, as a user taps it and types. */
    static void type(android.widget.TextView field, String text) {
        assertTrue("not on screen: " + field, onScreen(field));
        field.requestFocus();
        field.setText(text);
    }

    /** Whether view, scrolled into sight as a user scrolls, shows on screen with a size. */
    static boolean onScreen(View view) {
        // what the screen has still to draw first (a field typed in scrolls itself into sight)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * The row of list that shows text, once the app has filled it, scrolled to as a user scrolls
     * until the text shows: the text must be on screen.
     */
    static View shownRow(AbsListView list, String text) {
        AppRun.await("a row " + text, () -> rows(list).contains(text));
        AppRun.settle(); // a load still on its way would draw the rows again
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppRun.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.setSelection(i);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                View label = row == null ? null : withText(row, text);
                if (label != null) {
                    android.graphics.Rect place = new android.graphics.Rect(0, 0, label.getWidth(), label.getHeight());
                    if (label != row) {
                        ((ViewGroup) row).offsetDescendantRectToMyCoords(label, place);
                    }
                    list.scrollListBy(Math.max(0, row.getTop() + place.bottom - list.getHeight() + list.getPaddingBottom()));
                    assertTrue("not on screen: " + text, onScreen(label));
                    return list.getChildAt(i - list.getFirstVisiblePosition());
                }
            }
        }
        throw new AssertionError("no row " + text + " on screen");
    }

    /** Taps the row of list that shows text, as a user taps it on screen. */
    static void tapRow(AbsListView list, String text) {
        View row = shownRow(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Sets the time in the time picker the app shows and presses OK. */
    static void chooseTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The shown row of a list that shows the given text, scrolled to. */
    static View row(AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppRun.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the entry with the given text in the popup menu the app shows. */
    static void chooseMenu(String text) {
        AbsListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View entry = menu.getAdapter().getView(i, null, menu);
            if (AppRun.texts(entry).contains(text)) {
                menu.performItemClick(entry, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + text + " in " + rows(menu));
    }
    /**
     * The server fails the save that tapping save sends: its answer ("Response Code: 404") is shown
     * and the form stays; Retry sends it again to the server, now up, and the form closes.
     */
    static void saveFailsThenRetry(Activity form, View save) {
        // the home screen's start-up checks answer first (failed, they would sign the user out)
        AppRun.settle();
        String base = AppUtils.getBaseUrl(form);
        AppUtils.saveBaseUrl(form, base + "down/");
        save.performClick();
        AppRun.await("the error", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ErrorDialog error = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.messageText.getText().toString().startsWith("Response Code: 404"));
        assertFalse(form.isFinishing());
        AppUtils.saveBaseUrl(form, base);
        error.negativeButton.performClick();
        AppRun.await("the save", form::isFinishing);
    }
}
