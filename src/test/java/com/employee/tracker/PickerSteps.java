package com.employee.tracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui2.GridFragment;

/**
 * Test steps a user takes on the screens: open a home tile, pick a row of a list or of the picker
 * dialog that is up, wait a while for the app's background answers.
 */
final class PickerSteps {

    private PickerSteps() {
    }

    /**
     * Signs in and opens the home tile with the given title (the module screens need the location
     * permission and GPS on, as on a device in the field).
     */
    static HomeActivity home(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return AppRun.signIn(user, password);
    }

    /** Taps the home tile titled title, scrolling the tile grid down until it shows. */
    static <T extends Activity> T openTile(HomeActivity home, String title, Class<T> screen) {
        View root = home.getWindow().getDecorView();
        RecyclerView grid = ((GridFragment) home.getSupportFragmentManager().getFragments().get(0)).recyclerView;
        AppRun.await("the tile " + title, () -> {
            if (find(root, title) != null) {
                return true;
            }
            grid.scrollBy(0, 300);
            return false;
        });
        View tile = find(root, title);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        return AppRun.next(screen);
    }

    /** The shown text view under root whose text is text, else null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of list that shows text, once the app has filled the list. */
    static void pick(ListView list, String text) {
        AppRun.await("a row " + text, () -> list.getAdapter() != null);
        FieldWork.tapRow(list, text);
    }

    /** Taps the row showing text in the picker dialog that is up. */
    static void pick(String text) {
        pick(shownList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), text);
    }

    /** The rows of the picker dialog that is up, once it shows them. */
    static java.util.List<String> rows() {
        ListView rows = shownList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppRun.await("the picker's rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return FieldWork.rows(rows);
    }

    /** Taps the first row of the picker dialog that is up, once it has rows. */
    static void pickFirst() {
        ListView list = shownList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppRun.await("a row to pick on screen", () -> list.getChildCount() > 0);
        assertTrue("not on screen: the first row", FieldWork.onScreen(list.getChildAt(0)));
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
    }

    /** The rows the picker dialog that is up shows. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static ListView shownList(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = shownList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
